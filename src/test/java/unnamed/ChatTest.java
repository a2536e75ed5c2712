/*
 * Drives the packet dispatcher with hand-built packets and checks two effects on the UI. Chat
 * lines collect in the chat panel until a clear packet (-88) empties it. Mail (-6) raises the
 * unread counter only while the mail menu is not Engine's screen state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChatTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Test
    public void twoLinesThenClearLeaveAnEmptyPanel() throws Exception {
        // Clears the panel singleton so the count below starts from these two lines only.
        ChatPanel.instance = null;
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-89).bool(false).utf("hi").packet());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-89).bool(true).utf("ho").packet());
        // Each -89 packet is a boolean then a text; both lines are kept whatever the boolean.
        assertEquals(2, ChatPanel.getInstance().messages.size());
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-88).packet());
        assertEquals(0, ChatPanel.getInstance().messages.size());
    }

    @Test
    public void mailCountsAsUnreadOnlyOffTheMailScreen() throws Exception {
        MenuManager.instance = null;
        CanvasScreen.unreadCount = 0;
        Engine.screenState = null;
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-6).i(1).utf("Bob").utf("Hello").packet());
        assertEquals(1, CanvasScreen.unreadCount);
        // With the mail menu as screen state, the second mail is listed (two entries) but the
        // unread count stays at 1.
        Engine.screenState = MenuManager.getInstance();
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-6).i(2).utf("Bob").utf("Again").packet());
        assertEquals(1, CanvasScreen.unreadCount);
        assertEquals(2, MenuManager.getInstance().entries.size());
        // Put back to null so later tests do not see the mail menu as the screen state.
        Engine.screenState = null;
    }
}
