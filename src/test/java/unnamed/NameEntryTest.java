/*
 * Checks the name form's OK key. With both names filled it queues one -62 packet holding the first
 * then the last name as UTF strings, and closes the form. With an empty first name it queues
 * nothing, sets WorldState.error to the empty-name message and shows the message screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class NameEntryTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        Host.takeSent();
        Engine.hideDialog();
        WorldState.error = null;
    }

    /** The name form, opened with the names typed in. */
    private static Panel[] form(String first, String last) {
        // The form is opened before its two panels are filled, first name in panel 0 and last name
        // in panel 1.
        NameInputPopup.activate();
        Panel[] panels = NameInputPopup.panels;
        panels[0].setText(first);
        panels[1].setText(last);
        return panels;
    }

    @Test
    public void confirmSendsBothNamesInOrder() throws Exception {
        form("Ann", "Lee");
        Engine.openMenu.okItem.execute();
        PacketReader[] sent = Host.takeSent();
        assertEquals(1, sent.length);
        assertEquals(-62, sent[0].type);
        // The payload is read back in order through a new reader of the same type.
        DataInputStream in = new PacketReader((byte) -62, sent[0].payload()).stream;
        assertEquals("Ann", in.readUTF());
        assertEquals("Lee", in.readUTF());
        assertNull(Engine.openMenu);
    }

    @Test
    public void anEmptyNameSendsNothingAndSaysWhy() {
        form("", "Lee");
        Engine.openMenu.okItem.execute();
        assertEquals(0, Host.takeSent().length);
        assertEquals(WorldState.emptyNameError, WorldState.error);
        assertEquals(Engine.messageScreen, Engine.activeScreen);
    }
}
