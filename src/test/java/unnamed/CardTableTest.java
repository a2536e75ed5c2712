/*
 * Seats the local player at table 7, seat 0, by passing the lobby's packet to PacketDispatcher
 * with Offline as the fallback. Table packets are then fed to Network.instance.listener, and the
 * tests read back CardGameScreen's hand, its private slot states (by reflection), its painted
 * pixels and the packets it sends through Host. Setup clears CardGameScreen.instance, fixes a 176
 * by 176 screen at scale 1, and drains the packets that seating sent, so each test starts from a
 * freshly seated screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tile table: seated from the lobby, then driven by its packets through the handler. */
public class CardTableTest {
    /**
     * Nine tiles dealt unsorted. Sorted, they are 0, 4, 13, 14, 20, 26, 33, 38, 47, and the later
     * tests address them by slot in that order.
     */
    private static final int[] HAND = {47, 0, 38, 4, 13, 33, 14, 26, 20};

    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void seat() throws Exception {
        Engine.width = Engine.height = 176;
        Engine.centerX = Engine.centerY = 88;
        GameScreen.scale = 1;
        if (Engine.display == null) {
            // An empty Canvas gives Engine.display a value. It is created once and reused by later
            // tests.
            Engine.display = new Canvas() {
                protected void paint(Graphics g) {
                }
            };
        }
        if (Network.instance == null) {
            Network.instance = new Network();
        }
        CardGameScreen.instance = null;
        Offline.instance = new Offline();
        PacketDispatcher.getInstance().fallbackHandler = Offline.instance;
        // the lobby's answer: tile game, table 7, local seat 0
        Host.Bytes seated = new Host.Bytes(31).b(0).b(7).b(0).b(0).b(30);
        for (int i = 0; i < 4; i++) {
            seated.i(101 + i).utf("P" + i);
        }
        PacketDispatcher.getInstance().handlePacket(seated.packet());
        Host.takeSent();
    }

    private static void deal(int table, int seat) throws Exception {
        Host.Bytes deal = new Host.Bytes(20).b(table).b(seat).b(30);
        for (int i = 0; i < HAND.length; i++) {
            deal.b(HAND[i]);
        }
        // The deal packet: table, seat, 30, the nine tiles, then the ints 0 and 3.
        Network.instance.listener.handlePacket(deal.i(0).i(3).packet());
    }

    @Test
    public void dealFillsTheHandInOrder() throws Exception {
        deal(7, 0);
        Card2[] hand = CardGameScreen.getInstance().handCards;
        // Slot 9, the tenth, stays -1 because the hand holds nine tiles in ascending order.
        int[] sorted = {0, 4, 13, 14, 20, 26, 33, 38, 47, -1};
        for (int i = 0; i < 10; i++) {
            assertEquals(sorted[i], hand[i].tile);
        }
    }

    @Test
    public void packetOfAnotherTableOrSeatChangesNothing() throws Exception {
        // Table 8 and seat 2 each differ from the seating's 7 and 0, so no round starts and slot 0
        // stays empty.
        deal(8, 0);
        deal(7, 2);
        assertFalse(Cache.roundActive);
        assertEquals(-1, CardGameScreen.getInstance().handCards[0].tile);
    }

    /** Seat 3 discards tile; the local player takes it with the tiles in slots a and b. */
    private static byte[] takeWith(int tile, int a, int b) throws Exception {
        deal(7, 0);
        Network.instance.listener.handlePacket(new Host.Bytes(21).b(7).b(0).i(0).i(3).b(tile).b(1).packet());
        CardGameScreen screen = CardGameScreen.getInstance();
        Field states = CardGameScreen.class.getDeclaredField("slotStates");
        states.setAccessible(true);
        int[] slotStates = (int[]) states.get(screen);
        // A state of 0 marks a slot, as the tap test shows, so these two hand tiles go with the
        // discard when command 30 runs. No packet sent means the group was refused.
        slotStates[a] = 0;
        slotStates[b] = 0;
        screen.onCommand(30, 0);
        PacketReader[] sent = Host.takeSent();
        if (sent.length == 0) {
            return null;
        }
        assertEquals(64, sent[0].type);
        return sent[0].payload();
    }

    @Test
    public void meldTakesASetAndARunAndRefusesAMixedGroup() throws Exception {
        // Slots 2 and 3 hold 13 and 14; with 15, all three have tile / 4 = 3, and byte 5 is 0.
        // Slots 0 and 1 hold 0 and 4; with 8, tile % 4 stays 0 while tile / 4 rises 0, 1, 2, and
        // byte 5 is 1. Slots 0 and 3 with 8 give 0, 14, 8, which fits neither pattern, so nothing
        // is sent.
        byte[] set = takeWith(15, 2, 3);
        assertEquals(13, set[0]);
        assertEquals(14, set[1]);
        assertEquals(0, set[5]);
        byte[] run = takeWith(8, 0, 1);
        assertEquals(4, run[1]);
        assertEquals(1, run[5]);
        assertEquals(null, takeWith(8, 0, 3));
    }

    @Test
    public void drawnTileJoinsTheHandItKeeps() throws Exception {
        deal(7, 0);
        Network.instance.listener.handlePacket(new Host.Bytes(63).b(7).b(0).b(50).packet());
        CardGameScreen screen = CardGameScreen.getInstance();
        // The drawn 50 moves into the free slot 9, while 47 keeps slot 8.
        assertEquals(9, screen.movingIndex);
        assertEquals(47, screen.handCards[8].tile);
    }

    @Test
    public void resumeKeepsAllFourDiscardsOfASeat() throws Exception {
        Host.Bytes resume = new Host.Bytes(62).b(7).b(0).b(0).i(1).i(1).i(0).b(-1).b(-1).b(-1).b(-1);
        // The last four bytes are one seat's discards. The fourth, 11, must land in
        // placedCards[1][3].
        Network.instance.listener.handlePacket(resume.b(-1).b(8).b(9).b(10).b(11).packet());
        assertEquals(11, CardGameScreen.getInstance().placedCards[1][3].tile);
    }

    /** A tap on a hand tile without moving marks it, as the select key does. */
    @Test
    public void tapOnAHandTileMarksIt() throws Exception {
        deal(7, 0);
        CardGameScreen screen = CardGameScreen.getInstance();
        Card2 tile = screen.handCards[2];
        // Press and pointer coincide, so this counts as a tap. It lands one pixel right of targetX
        // minus half a tile, and 20 pixels above targetY minus half a tile.
        Engine.pressX = Engine.pointerX = tile.targetX - screen.cardWidth / 2 + 1;
        Engine.pressY = Engine.pointerY = tile.targetY - screen.cardHeight / 2 - 20;
        Engine.tapped = Engine.released = true;
        screen.update();
        Engine.tapped = Engine.released = false;
        Field states = CardGameScreen.class.getDeclaredField("slotStates");
        states.setAccessible(true);
        assertEquals(2, screen.cursor);
        assertEquals(0, ((int[]) states.get(screen))[2]);
    }

    private static int[] paintTiles() throws Exception {
        Image image = Image.createImage(176, 176);
        Method paint = CardGameScreen.class.getDeclaredMethod("paintTiles", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(CardGameScreen.getInstance(), image.getGraphics());
        int[] pixels = new int[176 * 176];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 176);
        return pixels;
    }

    /** Seat 2's lane (0) has no melds; seat 3 takes a set and a run, drawn on lane 1 all the same. */
    @Test
    public void meldsOfALaterSeatShowWhenLaneZeroHasNone() throws Exception {
        deal(7, 0);
        int[] before = paintTiles();
        // Packet 65 gives seat 3 two groups, 8, 9, 10 and 15, 19, 23, each ended by -1. The test
        // only needs the painted pixels to change.
        Network.instance.listener.handlePacket(new Host.Bytes(65).b(7).b(0).i(3).bool(true).bool(false)
                .i(0).i(0).i(0).i(0).b(8).b(9).b(10).b(-1).b(15).b(19).b(23).b(-1).packet());
        assertFalse(Arrays.equals(before, paintTiles()));
    }

    /** The local player draws, then lets the turn run out: the highest loose tile is discarded once. */
    @Test
    public void aTurnThatRunsOutDiscardsOnce() throws Exception {
        deal(7, 0);
        Network.instance.listener.handlePacket(new Host.Bytes(63).b(7).b(0).b(50).packet());
        CardGameScreen screen = CardGameScreen.getInstance();
        // Runs the draw animation to its end, for at most 20 frames, then drops whatever it sent.
        for (int i = 0; i < 20 && screen.isMoving; i++) {
            screen.updateAnimations();
        }
        Host.takeSent();
        // With the deadline expired, the second update checks that the timeout discards only once.
        // The tile sent as type 22 is 50, now the highest in the hand.
        screen.deadline = -1;
        screen.updateAnimations();
        screen.updateAnimations();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(22, sent[0].type);
        assertEquals(50, sent[0].payload()[0]);
    }
}
