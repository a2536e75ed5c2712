/*
 * Checks how packets fill the world's item lists. A -101 packet adds or removes one item in
 * WorldState.items, chosen by its first byte. A -83 packet fills the shop list with its entries in
 * order. A -107 level list whose count is a short opens the popup list. Before each test the
 * fallback handler, selection and overlay are dropped and the items are emptied.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ListsTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        PacketDispatcher.getInstance().fallbackHandler = null;
        Engine.selection = null;
        Engine.overlay = null;
        WorldState.items.removeAllElements();
    }

    @Test
    public void addingThenRemovingAnItemLeavesTheItemsAsBefore() throws Exception {
        Item kept = new Item();
        kept.id = 3;
        WorldState.items.addElement(kept);
        // Flag byte 1 adds: id 9, the name "Lamp", then a short and a byte; the new item goes
        // after the existing one at index 1.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-101).b(1).s(9).utf("Lamp").s(12).b(2).packet());
        assertEquals(2, WorldState.items.size());
        assertEquals("Lamp", ((Item) WorldState.items.elementAt(1)).name);
        // Flag byte 0 removes by id alone, leaving the unrelated item 3, the same object, at index
        // 0.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-101).b(0).s(9).packet());
        assertEquals(1, WorldState.items.size());
        assertSame(kept, WorldState.items.elementAt(0));
    }

    @Test
    public void aShopListsItsItemsInOrder() throws Exception {
        // Count byte 2, then for each item an id short, a name and a cost short.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-83).b(2)
                .s(5).utf("Rope").s(30).s(9).utf("Lamp").s(12).packet());
        Vector shop = WorldState.shop;
        assertEquals(2, shop.size());
        assertEquals(5, ((Item) shop.elementAt(0)).id);
        assertEquals("Lamp", ((Item) shop.elementAt(1)).name);
        assertEquals(12, ((Item) shop.elementAt(1)).cost);
    }

    /** A level list longer than a byte can count (its count is a short) still shows. */
    @Test
    public void aListOfMoreThan127EntriesShows() throws Exception {
        // Byte 0, a title, then a count short of 130, above a signed byte's maximum of 127.
        Host.Bytes list = new Host.Bytes(-107).b(0).utf("Levels").s(130);
        for (int i = 0; i < 130; i++) {
            // Each entry is three shorts then three strings, the last two empty.
            list.s(i).s(i).s(0).utf("L" + i).utf("").utf("");
        }
        PacketDispatcher.getInstance().handlePacket(list.packet());
        assertSame(PopupList.getInstance(), Engine.overlay);
    }
}
