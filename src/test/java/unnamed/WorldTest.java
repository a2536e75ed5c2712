/*
 * Tests how world packets change the map's entity list, positions, tiles and labels, and how the
 * packet fallback handler moves between the object editor and Mode2. enterMap resets Region,
 * registers Mode2 and sets the local player to id 11. It then dispatches packet 50, so every test
 * starts on map 5 with the same four entities. Each test then sends more packets through the
 * dispatcher and checks Map and WorldState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

public class WorldTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void enterMap() throws Exception {
        Region.reset();
        Mode2.register();
        GameMidlet.gameState = 0;
        GameMidlet.player = new PlayerCharacter();
        // Id 11 matches the first player record in packet 50, and the test below shows that
        // Map.findPlayer(11) returns this same object rather than a new one.
        GameMidlet.player.uniqueId = 11;
        // Packet 50 on map 5, spawn (2, 3): players 11 (the local one) at (40, 50) and 12 at
        // (70, 80), one NPC 13 at (100, 110), no waypoints, no traders, one marker slot at (4, 6).
        Host.Bytes p = new Host.Bytes(50).b(0).b(5).s(2).s(3).b(2);
        p.i(11).utf("Ann").b(0).s(40).s(50).b(0);
        p.i(12).utf("Bob").b(1).s(9).s(70).s(80).b(1);
        p.b(0).b(0).b(10).b(30).s(4).s(5);
        p.b(1).b(2).s(300).i(13).s(100).s(110);
        p.b(0).s(1).b(0).b(1).b(1).b(7).b(4).b(6);
        PacketDispatcher.getInstance().handlePacket(p.packet());
    }

    @Test
    public void packet50PlacesEntitiesWherePacketPutsThem() {
        assertEquals(5, Map.mapId);
        // The four entities are the two players, the NPC and the marker; the marker is the fourth,
        // at index 3.
        assertEquals(4, Map.entities.size());
        assertTrue(Map.findPlayer(11) == GameMidlet.player);
        assertEquals(40, GameMidlet.player.posX);
        assertEquals(50, GameMidlet.player.posY);
        PlayerCharacter bob = Map.findPlayer(12);
        assertEquals(70, bob.posX);
        assertEquals(80, bob.y);
        assertEquals(70, bob.hpPercent);
        Npc npc = (Npc) Map.findPlayer(13);
        assertEquals(300, npc.templateId);
        assertEquals(110, npc.posY);
        MapMarker marker = (MapMarker) Map.entities.elementAt(3);
        assertEquals(7, marker.iconId);
        // Marker slot x 4 times 24 gives posX 96.
        assertEquals(4 * 24, marker.posX);
        // The spawn x of 2 from the packet head ends up in ChatPanel.spawnX.
        assertEquals(2, ChatPanel.getInstance().spawnX);
    }

    @Test
    public void hpStatusChangesOnlyAKnownCharacter() throws Exception {
        // Byte 25 for Bob leaves him at 75; the second packet names id 99, which is not on the
        // map, so Bob stays at 75 and no entity is added.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-70).i(12).b(25).packet());
        assertEquals(75, Map.findPlayer(12).hpPercent);
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-70).i(99).b(60).packet());
        assertEquals(75, Map.findPlayer(12).hpPercent);
        assertEquals(4, Map.entities.size());
    }

    @Test
    public void moveWalksAtItsSpeedAndAnUnknownIdMovesNothing() throws Exception {
        // A move for unknown id 99 changes nothing; Bob's move to (80, 80) ends with the short 4.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(54).i(99).s(0).s(0).b(1).packet());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(54).i(12).s(80).s(80).b(1).s(4).packet());
        PlayerCharacter bob = Map.findPlayer(12);
        WorldState.getInstance().update();
        // Bob moves 4 units per update: 70 to 74, then 78, then 80, where he stops at the target
        // instead of overshooting to 82; the fourth update leaves him there.
        assertEquals(74, bob.posX);
        assertEquals(74, bob.x);
        WorldState.getInstance().update();
        WorldState.getInstance().update();
        WorldState.getInstance().update();
        assertEquals(80, bob.posX);
        assertEquals(40, GameMidlet.player.posX);
    }

    @Test
    public void mapDataGivesTileTypes() throws Exception {
        // The grid is 2 wide and 1 high with tiles 0 and 80; with 24-unit cells, x 10 is column 0,
        // x 30 is column 1 and x 50 is column 2, which is past the grid and gives -1.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-94).b(0).s(2).s(1).b(0).b(80).packet());
        assertTrue(Map.isClear(10, 10));
        assertEquals(80, Map.getTileType(30, 10));
        assertEquals(-1, Map.getTileType(50, 10));
    }

    @Test
    public void boundsLeaveTheTileGridItsRowLength() throws Exception {
        // A 10 by 8 grid where only entry 10 is 80, which is row 1, column 0 when rows are 10
        // long.
        Host.Bytes grid = new Host.Bytes(-94).b(0).s(10).s(8);
        for (int i = 0; i < 80; i++) {
            grid.b(i == 10 ? 80 : 0);
        }
        PacketDispatcher.getInstance().handlePacket(grid.packet());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(93).i(12).i(9).packet());
        assertEquals(12, Map.width);
        // Packet 93 sets Map.width to 12, yet y 24 still finds entry 10, so lookups keep the
        // grid's row length of 10; the render call must complete without an exception despite the
        // mismatch.
        assertEquals(80, Map.getTileType(0, 24));
        WorldState.getInstance().render(Image.createImage(176, 176).getGraphics());
    }

    @Test
    public void lookRecordReachesAPlayerPastACompanion() throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-84).b(0).b(1).b(0).b(1).s(3).b(0).i(60).packet());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(51).i(21).utf("Cid").b(0).s(60).s(60).b(1).b(0).s(0).s(0).packet());
        // Actor 21 is added by packet 51 and given 40 by packet 59; since the look for 40
        // redirects to 41, the actor ends with animation 41.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(59).i(21).i(40).s(0).s(0).packet());
        // Look 41, then look 40, which redirects to 41.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-97).i(41).i(0).s(1).s(0).b(0).b(0).b(0).packet());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-97).i(40).i(41).s(1).s(0).b(0).b(0).b(0).packet());
        assertEquals(41, Map.findActor(21).animationId);
    }

    @Test
    public void titleComesFromTheTitleList() throws Exception {
        Item title = new Item();
        title.name = "Knight";
        // Cost 6 is the value that the short 6 in packet -48 matches; the label joins name and
        // title with a space, and -1 clears the title.
        title.cost = 6;
        WorldState.titles = new java.util.Vector();
        WorldState.titles.addElement(title);
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-48).i(12).s(6).packet());
        assertEquals("Bob Knight", Map.findPlayer(12).label());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-48).i(12).s(-1).packet());
        assertNull(Map.findPlayer(12).title);
    }

    @Test
    public void objectEditorPassesPacketsOnUntilReset() throws Exception {
        // While the editor is the fallback handler, the move packet 54 still reaches player 12;
        // after reset, the fallback handler is Mode2.instance again.
        Region.edit(new MapObject(1, 48, 48, 0, (short) 5));
        assertTrue(PacketDispatcher.getInstance().fallbackHandler == Region.instance);
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(54).i(12).s(10).s(20).b(0).packet());
        assertEquals(10, Map.findPlayer(12).posX);
        Region.reset();
        assertTrue(PacketDispatcher.getInstance().fallbackHandler == Mode2.instance);
    }
}
