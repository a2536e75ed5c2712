/*
 * Runs Area and Hunter against Map and Host's queue of sent packets. A test puts records in
 * Map.waypoints, loads and enters the area as player 77 (or places a Hunter by hand), and advances
 * the entities with tick. It then checks the layers, the targets, the positions and what was sent.
 * Setup gives each test fresh lists and a fresh player, and drains packets left by earlier tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

public class AreaTest {
    @BeforeClass
    public static void host() {
        Host.start();
        FixedTrig.initTables();
    }

    @Before
    public void clean() {
        Map.entities = new Vector();
        Map.waypoints = new Vector();
        GameMidlet.player = new PlayerCharacter();
        GameMidlet.player.id = 77;
        Host.takeSent();
    }

    /** An area record: kind, x, y, flag (Area's javadoc). */
    private static void record(int kind, int x, int y, int flag) {
        Reward r = new Reward(x, y);
        r.kind = kind;
        r.flag = flag;
        Map.waypoints.addElement(r);
    }

    private static void tick(int times) {
        for (int t = 0; t < times; t++) {
            // Size is re-read at each step, so an entity added during an update is updated in the
            // same pass.
            for (int i = 0; i < Map.entities.size(); i++) {
                ((Entity) Map.entities.elementAt(i)).update();
            }
        }
    }

    /** A mover reaching a collectible when hungry collects it and reports kind and its id. */
    @Test
    public void moverWithinReachCollectsAndReports() throws Exception {
        // Two records share the point 60, 36. Setting Area.current lets the test see collection
        // clear it to null.
        record(3, 60, 36, 0);
        record(1, 60, 36, 3);
        Area.current = "area";
        Area.load();
        Area.getInstance().enter(77, false);
        Collectible c = (Collectible) Area.layers[0].elementAt(0);
        tick(250);
        assertEquals(0, Area.layers[0].size());
        assertFalse(Map.minions.contains(c));
        assertNull(Area.current);
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(Area.COLLECT_PACKET, sent[0].type);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent[0].payload()));
        assertEquals(3, in.readByte());
        assertEquals(0, in.readInt());
    }

    /** With nothing to chase the pond's leader respawns on the pond grid; a follower keeps by it. */
    @Test
    public void leaderWithNoTargetRespawns() {
        record(6, 100, 200, 2);
        record(2, 0, 0, 4);
        Area.load();
        Area.getInstance().enter(77, false);
        // A Label at the head of the list makes tick and the searches below pass over an entity
        // that is no BubbleMover.
        Map.entities.insertElementAt(new Label(), 0);
        tick(1);
        Walker leader = null;
        Walker follower = null;
        for (int i = 0; i < Map.entities.size(); i++) {
            Object e = Map.entities.elementAt(i);
            if (e instanceof BubbleMover) {
                if (((BubbleMover) e).id == 0) {
                    leader = (Walker) e;
                } else {
                    follower = (Walker) e;
                }
            }
        }
        // The accepted targets form a four by two grid: x is 130, 154, 178 or 202 (130 + 24k for k
        // from 0 to 3), and y is 212 or 236.
        assertEquals(0, (leader.target.x - 130) % 24);
        assertTrue(leader.target.x >= 130 && leader.target.x <= 130 + 3 * 24);
        assertTrue(leader.target.y == 212 || leader.target.y == 236);
        assertTrue(FixedTrig.abs(follower.target.x - leader.x) <= 10);
    }

    /** The follower catches up with a player who walked away, along the points it dropped. */
    @Test
    public void hunterFollowsTheMovingPlayer() {
        // A free 40 x 40 map (part 0: width, height, tiles).
        byte[] map = new byte[4 + 40 * 40];
        // Width and height sit in bytes 1 and 3 of the four-byte header. The 1600 zero bytes after
        // it are the free tiles.
        map[1] = map[3] = 40;
        Map.width = Map.height = 40;
        Map.loadMapData((byte) 0, map);
        // A fixed seed makes the hunter's path, and so the 60-pixel check, repeat from run to run.
        RandomUtil.setSeed(7);
        PlayerCharacter player = GameMidlet.player;
        player.posX = 100;
        player.posY = 100;
        Hunter hunter = new Hunter(player);
        Map.entities.addElement(hunter);
        tick(5);
        player.posX = 400;
        player.posY = 300;
        tick(600);
        assertTrue(FixedTrig.distance(hunter.posX, hunter.posY, 400, 300) < 60);
    }
}
