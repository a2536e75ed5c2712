/*
 * Exercises the server-driven menus. A -59 packet opens either a popup list (type 2) or a titled
 * options dialog (type 1). Choosing a row queues a -57 answer holding the menu id, the menu type
 * and the row index. Keys and pointer frames are simulated by setting Engine's input fields,
 * calling update on the overlay or grid, then clearing them. A packet 60 opens a grid whose chosen
 * cell is sent as packet 61.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        // The menus need the engine's fonts and menu items (core's side of the join).
        Assume.assumeNotNull(Engine.font);
        PacketDispatcher.getInstance().fallbackHandler = null;
        Engine.overlay = null;
        Engine.activeMenu = Engine.defaultMenu = null;
        Flags.pending = false;
        UiManager.useDialog = true;
        // Drains packets queued by earlier tests, so each test counts only its own.
        Host.takeSent();
    }

    private static Host.Bytes menu(int id, int type) throws Exception {
        // Int id, type byte, a count of 3 and the three row texts; callers append the extra fields
        // that type 1 needs.
        return new Host.Bytes(-59).i(id).b(type).b(3).utf("Buy").utf("Sell").utf("Leave");
    }

    /** One key press of the direction (2 up, 8 down) on the overlay. */
    private static void press(int key) {
        // The flag is set for this single update only, so each call is one press.
        Engine.pendingKeys[key] = true;
        Engine.overlay.update();
        Engine.pendingKeys[key] = false;
    }

    private static byte[] choice(int id, int type, int index) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The expected answer payload: int id, byte type, byte row index, six bytes in all, e.g.
        // (700, 2, 1).
        out.writeInt(id);
        out.writeByte(type);
        out.writeByte(index);
        return bytes.toByteArray();
    }

    @Test
    public void choosingTheSecondOptionSendsIndexOne() throws Exception {
        PacketDispatcher.getInstance().handlePacket(menu(700, 2).packet());
        PopupList list = PopupList.getInstance();
        assertEquals(list, Engine.overlay);
        // One step down moves the highlight from row 0 to row 1, so choosing sends index 1.
        press(8);
        list.onCommand(0, 0);
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(-57, sent[0].type);
        assertArrayEquals(choice(700, 2, 1), sent[0].payload());
    }

    @Test
    public void aDisabledOptionOfTheDialogSendsNothing() throws Exception {
        // Type 1 adds three shorts, a title, a prompt and one enabled flag per row; here row 1,
        // "Sell", is disabled.
        PacketDispatcher.getInstance().handlePacket(menu(701, 1).s(0).s(0).s(0)
                .utf("Shop").utf("What will it be?").bool(true).bool(false).bool(true).packet());
        OptionsDialog dialog = OptionsDialog.getInstance();
        assertEquals(dialog, Engine.overlay);
        press(8);
        // Running the disabled row queues nothing.
        dialog.runCommand(0);
        assertEquals(0, Host.takeSent().length);
        // The dialog is set as overlay again so the next press reaches it.
        Engine.overlay = dialog;
        // Up returns to row 0, which is enabled, so index 0 is sent.
        press(2);
        dialog.runCommand(0);
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertArrayEquals(choice(701, 1, 0), sent[0].payload());
    }

    @Test
    public void aNewTitledMenuStartsAtItsFirstRow() throws Exception {
        PacketDispatcher.getInstance().handlePacket(menu(702, 1).s(0).s(0).s(0)
                .utf("Shop").utf("What will it be?").bool(true).bool(true).bool(true).packet());
        // Two presses leave this menu's highlight on row 2.
        press(8);
        press(8);
        OptionsDialog.getInstance().runCommand(0);
        Host.takeSent();
        // A one-row menu, id 703, follows; its answer carries index 0, so the highlight of the
        // previous menu is not kept.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-59).i(703).b(1).b(1).utf("Yes").s(0)
                .utf("Quest").utf("Take it?").bool(true).packet());
        OptionsDialog.getInstance().runCommand(0);
        assertArrayEquals(choice(703, 1, 0), Host.takeSent()[0].payload());
    }

    private static void colours() throws Exception {
        // Count byte 6 followed by six byte values.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(60).b(6)
                .b(-32).b(28).b(3).b(-1).b(-100).b(73).packet());
    }

    /** One key of the frame (6 right, 8 down) on the grid. */
    private static void step(GridMenu grid, int key) {
        Engine.pendingKeys[key] = true;
        grid.update();
        Engine.pendingKeys[key] = false;
    }

    @Test
    public void theGridSendsTheChosenCellThenSkipsOneUpdate() throws Exception {
        Mode2.register();
        UiManager.suppressed = false;
        WorldState world = WorldState.getInstance();
        Engine.currentScreen = world;
        colours();
        GridMenu grid = GridMenu.getInstance();
        assertSame(grid, Engine.currentScreen);
        // Right then down ends on the cell whose index, 5, is the one-byte payload checked below.
        step(grid, 6);
        step(grid, 8);
        grid.okItem.execute();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(61, sent[0].type);
        assertArrayEquals(new byte[] {5}, sent[0].payload());
        // After the choice the world screen is current again; the next colour packet leaves it
        // there and only the one after it reopens the grid.
        assertSame(world, Engine.currentScreen);
        colours();
        assertSame(world, Engine.currentScreen);
        colours();
        assertSame(grid, Engine.currentScreen);
    }

    /** One frame of the pointer on the overlay: a press, or a release, at (x, y), coming from lastY. */
    private static void touch(boolean press, int x, int y, int lastY) {
        // Pressed and held both follow press; released is its opposite.
        Engine.pointerPressed = Engine.pointerHeld = press;
        Engine.pointerReleased = !press;
        Engine.pointerX = x;
        Engine.pointerY = y;
        Engine.lastPointerY = lastY;
        // Only a press records the press point, so a release frame keeps the point where the touch
        // began.
        if (press) {
            Engine.pressX = x;
            Engine.pressY = y;
        }
        Engine.overlay.update();
        // All three flags are cleared so the next frame starts with no press or release pending.
        Engine.pointerPressed = Engine.pointerHeld = Engine.pointerReleased = false;
    }

    /** A drag in the list that runs no row ends there: a later release outside closes the list. */
    @Test
    public void aReleaseOutsideClosesTheListAfterADragInIt() throws Exception {
        PacketDispatcher.getInstance().handlePacket(menu(704, 2).packet());
        PopupList list = PopupList.getInstance();
        list.onHide();
        int x = list.left + 5;
        int y = list.top + 5;
        // Press 5 pixels inside the list's corner, then release 25 pixels lower: a drag that runs
        // no row and leaves the list open.
        touch(true, x, y, y);
        touch(false, x, y + 25, y);
        assertSame(list, Engine.overlay);
        assertEquals(0, Host.takeSent().length);
        // A release 30 pixels above the list's top then closes it.
        touch(false, x, list.top - 30, list.top - 30);
        assertNull(Engine.overlay);
    }

    /** A press in the dialog's list released beyond the dialog ends the touch and closes nothing. */
    @Test
    public void aDragOutOfTheDialogEndsItsTouch() throws Exception {
        PacketDispatcher.getInstance().handlePacket(menu(705, 1).s(0).s(0).s(0)
                .utf("Shop").utf("What will it be?").bool(true).bool(true).bool(true).packet());
        OptionsDialog dialog = OptionsDialog.getInstance();
        // Press at (61, 68), release at x 200 on the same row: the first release only ends the
        // touch, and a second release there closes the dialog.
        touch(true, 61, 68, 68);
        touch(false, 200, 68, 68);
        assertSame(dialog, Engine.overlay);
        touch(false, 200, 68, 68);
        assertNull(Engine.overlay);
    }
}
