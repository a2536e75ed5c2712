/*
 * Checks the message screens opened by server packets and their soft keys. An alert (-7) gets an
 * AlertText OK that sends its second text back and an ExitAction back key. A plain message (-90)
 * has an OK with no action that just closes it, and a prompt (-53) sends its id byte back. A
 * render test compares the box's pixels with and without touch controls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessagesTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        Host.takeSent();
        // Each test starts with no dialog showing, an empty outgoing queue and no fallback
        // handler.
        Engine.hideDialog();
        PacketDispatcher.getInstance().fallbackHandler = null;
    }

    @Test
    public void alertOkRunsAlertTextAndSendsItsText() throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-7).utf("New version").utf("v2").packet());
        assertSame(Engine.messageScreen, Engine.activeScreen);
        assertTrue(Engine.activeScreen.okItem.action instanceof AlertText);
        assertTrue(Engine.activeScreen.backItem.action instanceof ExitAction);
        Engine.activeScreen.okItem.execute();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(AlertText.ANSWER, sent[0].type);
        // The answer is read back as a UTF string; it is the packet's second text, "v2", not the
        // first.
        assertEquals("v2", new PacketReader(sent[0].type, sent[0].payload()).stream.readUTF());
        assertNull(Engine.activeScreen);
    }

    @Test
    public void plainMessageClosesWithOk() throws Exception {
        // A byte, 3, then the message text.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-90).b(3).utf("Hello").packet());
        assertSame(Engine.messageScreen, Engine.activeScreen);
        assertNull(Engine.activeScreen.okItem.action);
        Engine.activeScreen.okItem.execute();
        assertNull(Engine.activeScreen);
        assertEquals(0, Host.takeSent().length);
    }

    @Test
    public void promptOkSendsItsId() throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-53).b(3).utf("Join?").packet());
        assertTrue(Engine.activeScreen.okItem.action instanceof PromptAction);
        Engine.activeScreen.okItem.execute();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(PromptAction.ANSWER, sent[0].type);
        // The prompt's first byte, 3, comes back as the answer's first byte.
        assertEquals(3, new PacketReader(sent[0].type, sent[0].payload()).stream.readByte());
    }

    /** The box as drawn above the soft-key bar. */
    private static int[] boxPixels(boolean touch) {
        // Restored right after rendering so later tests draw without touch controls.
        Settings.touchControls = touch;
        Image image = Image.createImage(176, 176);
        Engine.activeScreen.render(image.getGraphics());
        Settings.touchControls = false;
        // Keeps only the rows above the first soft key's top: 176 times top pixels.
        int[] pixels = new int[176 * Engine.softKeys[0].top];
        image.getRGB(pixels, 0, 176, 0, 0, 176, Engine.softKeys[0].top);
        return pixels;
    }

    /** With touch controls the soft-key bar is drawn by the skin; the box stays as drawn. */
    @Test
    public void touchSoftKeysLeaveTheBoxAsDrawn() throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-90).b(3).utf("Hello").packet());
        int top = Engine.softKeys[0].top;
        // A top of 150 fixes the compared area at 176 × 150 pixels; the finally block restores the
        // old top even when the assertion fails.
        Engine.softKeys[0].top = 150;
        try {
            assertArrayEquals(boxPixels(false), boxPixels(true));
        } finally {
            Engine.softKeys[0].top = top;
        }
    }
}
