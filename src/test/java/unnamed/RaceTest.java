package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RaceTest {
    @BeforeClass
    public static void host() {
        Host.start();
        // The trig tables are filled once for the whole class before any racer moves.
        FixedTrig.initTables();
    }

    /** Entering the race screen installs MessageHandler; packets then go through the dispatcher. */
    @Before
    public void enterRace() {
        PacketDispatcher.getInstance().fallbackHandler = null;
        // Nulling the members means the racers packet must build the array itself.
        PlayerState.get().members = null;
        PlayerState.get().onShow();
    }

    static void send(Host.Bytes bytes) {
        PacketDispatcher.getInstance().handlePacket(bytes.packet());
    }

    /** Packet 1 with a zero first byte: six racers (id, kind, start x, start y) and a count. */
    static void sendRacers() throws Exception {
        // A leading 0 selects the racer list. Each racer is an id, a kind, an x short and a y
        // short. For example, racer 2 is id 12, kind 2, x 10, y 42.
        Host.Bytes b = new Host.Bytes(1).b(0);
        for (int i = 0; i < 6; i++) {
            b.b(10 + i).b(i).s(5 * i).s(40 + i);
        }
        // A trailing short with the value 0 follows the six racers.
        send(b.s(0));
    }

    @Test
    public void racersFillTheMembersInOrder() throws Exception {
        sendRacers();
        Minion[] members = PlayerState.get().members;
        assertEquals(6, members.length);
        for (int i = 0; i < 6; i++) {
            assertEquals(10 + i, ((Actor) members[i]).id);
            assertEquals(i, members[i].kind);
            assertEquals(5 * i, members[i].posX);
            assertEquals(40 + i, members[i].posY);
        }
    }

    /** Packet 1 with paths: each racer runs pathX[i] ticks at pathY[i] pixels a tick. */
    @Test
    public void pathsSetEachRacersSteps() throws Exception {
        sendRacers();
        Minion first = PlayerState.get().members[0];
        // A leading 1 selects paths. Racers are sent from id 15 down to 10, so matching must go by
        // id and not by position.
        Host.Bytes b = new Host.Bytes(1).b(1).bool(false);
        for (int i = 5; i >= 0; i--) {
            // Each racer is an id, a new x of 100 + i, a step count of 2, then (8, i) and (4, 2i).
            // Racer 3 gets x 103, steps {3, 6} and durations {8, 4}.
            b.b(10 + i).s(100 + i).b(2).s(8).s(i).s(4).s(2 * i);
        }
        send(b.s(0).s(60));
        // The paths update the existing array rather than building a new one.
        assertSame(first, PlayerState.get().members[0]);
        for (int i = 0; i < 6; i++) {
            Minion m = PlayerState.get().members[i];
            assertArrayEquals(new short[] {(short) i, (short) (2 * i)}, m.steps);
            assertArrayEquals(new short[] {8, 4}, m.durations);
            assertEquals(100 + i, m.posX);
        }
    }

    /** Packet 10: the race screen's text holds the hero's name, level and stats. */
    @Test
    public void heroStatsShowOnTheRaceScreen() throws Exception {
        // The fields are level 7, the name, a zero byte, then HP, Atk, Def and Spd as ints.
        send(new Host.Bytes(10).b(7).utf("Ann").b(0).i(120).i(15).i(9).i(6));
        java.util.Vector lines = PlayerState.get().textLines();
        assertTrue(lines.contains("Ann Lv 7"));
        assertTrue(lines.contains("HP 120 Atk 15 Def 9 Spd 6"));
    }

    /** A negative step count ends the message: no racer gets a path. */
    @Test
    public void negativeStepCountIsDropped() throws Exception {
        sendRacers();
        // Racer 10's step count is -1. Nothing after it is applied, and every racer keeps its
        // start x of 5 × i.
        send(new Host.Bytes(1).b(1).bool(false).b(10).s(100).b(-1).s(0).s(60));
        for (int i = 0; i < 6; i++) {
            assertNull(PlayerState.get().members[i].steps);
            assertEquals(5 * i, PlayerState.get().members[i].posX);
        }
    }
}
