package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        assertEquals("v2", new PacketReader(sent[0].type, sent[0].payload()).stream.readUTF());
        assertNull(Engine.activeScreen);
    }

    @Test
    public void plainMessageClosesWithOk() throws Exception {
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
        assertEquals(3, new PacketReader(sent[0].type, sent[0].payload()).stream.readByte());
    }
}
