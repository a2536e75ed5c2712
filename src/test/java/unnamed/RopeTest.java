/*
 * Checks the rope packets handled under Mode2. Packet 82 with the local player's id hangs a
 * RopeChain from that player and stores it both in WorldState.ropes and as RopeManager's own rope;
 * 85 with the same id removes it. An 84 for an id with no rope leaves other ropes and the
 * manager's next state untouched. Each test rebuilds a small world: scale 1, no ropes, player 77
 * on the map, and animation card 5 with 15 parts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

public class RopeTest {
    @BeforeClass
    public static void host() {
        Host.start();
        FixedTrig.initTables();
    }

    @Before
    public void world() {
        GameScreen.scale = 1;
        WorldState.ropes = new Vector();
        Map.entities = new Vector();
        PlayerCharacter player = new PlayerCharacter();
        player.id = 77;
        player.cardId = 5;
        player.setAction((byte) 2);
        GameMidlet.player = player;
        Map.entities.addElement(player);
        // the player's look: a card whose parts 3 and 14 are the hands
        AnimationData card = new AnimationData();
        card.id = 5;
        card.partIds = new int[15];
        card.partX = new int[15];
        card.partY = new int[15];
        // The card is stored under the id's decimal string "5", matching the player's cardId.
        Icons.cards = new Hashtable();
        Icons.cards.put("5", card);
        Icons.frames = new Frame[] {new Frame()};
        Mode2.register();
    }

    /** 82 hangs a chain from the local player, 85 takes it away. */
    @Test
    public void castThenEndAddsAndRemovesTheChain() throws Exception {
        // The test needs Map.findActor to find the local player among the map's characters.
        Assume.assumeTrue(Map.findActor(77) == GameMidlet.player);
        // Id 77 is the local player set up above.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(82).i(77).packet());
        assertEquals(1, WorldState.ropes.size());
        RopeChain rope = (RopeChain) WorldState.ropes.elementAt(0);
        assertSame(rope, RopeManager.getInstance().ownRope);
        assertSame(GameMidlet.player, rope.owner);

        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(85).i(77).packet());
        assertEquals(0, WorldState.ropes.size());
    }

    /** An 84 for an actor without a rope changes nothing. */
    @Test
    public void reelWithoutRopeChangesNothing() throws Exception {
        RopeChain other = new RopeChain();
        other.attachTo(GameMidlet.player);
        WorldState.ropes.addElement(other);
        RopeManager rope = RopeManager.getInstance();
        rope.nextState = -1;
        // Id 99 has no rope, so the other rope's phase and reeled flag and the manager's next
        // state must stay as set here.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(84).i(99).s(3).packet());
        assertEquals(1, WorldState.ropes.size());
        assertEquals(0, other.phase);
        assertEquals(false, other.reeled);
        assertEquals(-1, rope.nextState);
    }
}
