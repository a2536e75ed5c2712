/*
 * Tests the shedding card game through the packet path and the card selection screen, with one
 * test that calls the hand classifier directly. Before each test, seat resets the engine's screen
 * size, the screen singleton and the offline handler, then dispatches a lobby packet that seats
 * four players. It then drains Host's sent packets, so each later takeSent call returns only what
 * that test caused. Most tests then deal five cards with dealFive, drive the screen by reflection,
 * keys or pointer fields, and check the cursor, the chosen flag or the packets sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shedding game: its rules, and a play checked against the cards on the table. */
public class SheddingTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void seat() throws Exception {
        // A fixed 176-pixel square with centre 88 and scale 1 makes card positions the same in
        // every run; the tap test aims at targetX and targetY laid out from these.
        Engine.width = Engine.height = 176;
        Engine.centerX = Engine.centerY = 88;
        GameScreen.scale = 1;
        // The Network object is created only once and kept for later tests; its listener receives
        // the deal and play packets.
        if (Network.instance == null) {
            Network.instance = new Network();
        }
        CardSelectionScreen.instance = null;
        Offline.instance = new Offline();
        PacketDispatcher.getInstance().fallbackHandler = Offline.instance;
        // the lobby's answer: shedding game, table 3, local seat 0 (player 101)
        Host.Bytes seated = new Host.Bytes(31).b(1).b(3).b(0).b(0).b(30);
        // Seat ids run 101 to 104 with names P0 to P3, so seat 0 is player 101 and 102 follows it.
        for (int i = 0; i < 4; i++) {
            seated.i(101 + i).utf("P" + i);
        }
        PacketDispatcher.getInstance().handlePacket(seated.packet());
        // Discards anything sent while seating, so a test that counts sent packets starts from
        // zero.
        Host.takeSent();
    }

    /**
     * Each int is cast to a byte before classify; every card value used here is below 128, so none
     * wraps.
     */
    private static byte kind(int... cards) {
        byte[] bytes = new byte[cards.length];
        for (int i = 0; i < cards.length; i++) {
            bytes[i] = (byte) cards[i];
        }
        return HandRules.classify(bytes);
    }

    @Test
    public void classifiesEachKindAndRefusesAMixedHand() {
        // Each case pins one card list to a kind code from 0 to 6; the three-card lists 0, 1, 4
        // and 40, 44, 48 are refused with -1.
        assertEquals(0, kind(30));
        assertEquals(1, kind(13, 4, 8, 0));
        assertEquals(2, kind(9, 8));
        assertEquals(3, kind(8, 10, 9));
        assertEquals(4, kind(0, 1, 4, 6, 9, 11));
        assertEquals(5, kind(0, 1, 4, 6, 9, 11, 13, 14));
        assertEquals(6, kind(11, 9, 10, 8));
        assertEquals(-1, kind(0, 1, 4));
        assertEquals(-1, kind(40, 44, 48));
    }

    /**
     * toggleSelected is private, so it is called by reflection after the cursor is moved; toggling
     * the same index twice undoes the choice.
     */
    private static void choose(CardSelectionScreen screen, int index) throws Exception {
        Method toggle = CardSelectionScreen.class.getDeclaredMethod("toggleSelected");
        toggle.setAccessible(true);
        screen.cursor = index;
        toggle.invoke(screen);
    }

    /** Deals the local player 40, 24, 30, 25 and 33; player 102 starts. */
    private static void dealFive() throws Exception {
        Network.instance.listener.handlePacket(new Host.Bytes(20).b(3).b(0).i(102).b(30).b(40).b(24).b(30).b(25).b(33).packet());
    }

    @Test
    public void playThatDoesNotBeatTheTableIsRefused() throws Exception {
        dealFive();
        // player 102 plays a pair of rank 5; the local player is next
        Network.instance.listener.handlePacket(new Host.Bytes(21).b(3).b(0).i(102).i(101).b(20).b(21).packet());
        CardSelectionScreen screen = CardSelectionScreen.getInstance();
        // A single card cannot answer the table's pair, so submitting it sends no packet.
        choose(screen, 2);
        screen.onSubmit();
        assertEquals(0, Host.takeSent().length);
        // The first call unselects index 2; indexes 0 and 1 then form the pair that is sent.
        choose(screen, 2);
        choose(screen, 0);
        choose(screen, 1);
        screen.onSubmit();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(21, sent[0].type);
        byte[] play = sent[0].payload();
        // The first payload byte is not checked; the next two are the played cards.
        assertEquals(3, play.length);
        assertEquals(24, play[1]);
        assertEquals(25, play[2]);
    }

    /** A key held over frames moves the cursor one card; a tap between two frames is not lost. */
    @Test
    public void onePressMovesTheCursorOneCard() throws Exception {
        dealFive();
        Engine.currentScreen = CardSelectionScreen.getInstance();
        Engine.tutorialMode = false;
        Engine.tutorial = null;
        Engine.activeScreen = null;
        Engine.keyDown(Canvas.KEY_NUM6);
        Engine.step();
        Engine.step();
        // A key held across two frames moves the cursor only once, to 3.
        assertEquals(3, CardSelectionScreen.getInstance().cursor);
        Engine.keyUp(Canvas.KEY_NUM6);
        // Down and up both happen before the next step, so the press must be kept until that
        // frame; the cursor then reaches 4, the last card.
        Engine.keyDown(Canvas.KEY_NUM6);
        Engine.keyUp(Canvas.KEY_NUM6);
        Engine.step();
        assertEquals(4, CardSelectionScreen.getInstance().cursor);
    }

    /** A tap on the right part of the last card, which is wider than the spacing, takes that card. */
    @Test
    public void tapOnTheLastCardsRightPartChoosesIt() throws Exception {
        dealFive();
        CardSelectionScreen screen = CardSelectionScreen.getInstance();
        Field hand = CardSelectionScreen.class.getDeclaredField("listItems");
        hand.setAccessible(true);
        Card2 last = (Card2) ((Vector) hand.get(screen)).lastElement();
        // The point lies 20 right of and 20 above the last card's target, past where the next card
        // would sit; pressX and pointerX are equal, so press and release fall on the same spot.
        Engine.pressX = Engine.pointerX = last.targetX + 20;
        Engine.pressY = Engine.pointerY = last.targetY - 20;
        Engine.pointerPressed = Engine.pointerHeld = true;
        screen.updateInput();
        // The first updateInput sees the press and the second sees the release; the choice is
        // checked only after the release.
        Engine.pointerPressed = Engine.pointerHeld = false;
        Engine.pointerReleased = true;
        screen.updateInput();
        Engine.pointerReleased = false;
        assertEquals(4, screen.cursor);
        assertTrue(last.chosen);
    }

    /** Once the local player has played the whole hand, the select and down keys find no card. */
    @Test
    public void keysOnAnEmptyHandDoNothing() throws Exception {
        dealFive();
        // Player 101 plays all five cards, which leaves the local hand empty.
        Network.instance.listener.handlePacket(new Host.Bytes(21).b(3).b(0).i(101).i(102)
                .b(24).b(25).b(30).b(33).b(40).packet());
        Engine.pendingKeys[2] = Engine.pendingKeys[8] = true;
        // The test passes as long as updateInput throws nothing; finally clears the two pending
        // keys so they cannot leak into later tests.
        try {
            CardSelectionScreen.getInstance().updateInput();
        } finally {
            Engine.pendingKeys[2] = Engine.pendingKeys[8] = false;
        }
    }
}
