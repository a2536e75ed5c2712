package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tile table (J19): seated from the lobby, then driven by its packets through the handler. */
public class CardTableTest {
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
        Network.instance.listener.handlePacket(deal.i(0).i(3).packet());
    }

    @Test
    public void dealFillsTheHandInOrder() throws Exception {
        deal(7, 0);
        Card2[] hand = CardGameScreen.getInstance().handCards;
        int[] sorted = {0, 4, 13, 14, 20, 26, 33, 38, 47, -1};
        for (int i = 0; i < 10; i++) {
            assertEquals(sorted[i], hand[i].tile);
        }
    }

    @Test
    public void packetOfAnotherTableOrSeatChangesNothing() throws Exception {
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
        assertEquals(9, screen.movingIndex);
        assertEquals(47, screen.handCards[8].tile);
    }

    @Test
    public void resumeKeepsAllFourDiscardsOfASeat() throws Exception {
        Host.Bytes resume = new Host.Bytes(62).b(7).b(0).b(0).i(1).i(1).i(0).b(-1).b(-1).b(-1).b(-1);
        Network.instance.listener.handlePacket(resume.b(-1).b(8).b(9).b(10).b(11).packet());
        assertEquals(11, CardGameScreen.getInstance().placedCards[1][3].tile);
    }
}
