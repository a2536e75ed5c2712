/*
 * Feeds the login packet and the login-refusal packet through the dispatcher. A successful login
 * fills GameMidlet.player from its fields, installs Mode2's handler as the dispatcher's fallback
 * and makes the world state the current screen. A refusal stores the server's text on the
 * connection screen and clears its loading flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

public class LoginTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    /** The -4 login packet, for a player with one skill and no items. */
    static PacketReader login(String name) throws Exception {
        // Fields are read in this order: the int 4242 lands in uniqueId, the one skill carries the
        // text "Slash", the short 77 becomes id, and the name is read last.
        return new Host.Bytes(-4).i(4242).b(1).s(7).b(2).b(5).b(1).i(100)
                .b(10).b(11).b(12).b(13).b(3).i(50).b(1)
                .b(2).utf("Slash").s(4)
                .b(0).b(0).bool(false).b(0)
                .s(5).s(77).bool(false)
                .b(0).i(120).i(40).b(0).utf(name).packet();
    }

    @Test
    public void loginFillsTheLocalPlayerAndEntersTheWorld() throws Exception {
        // Cleared first, so the assertion below shows that the login itself installs Mode2's
        // handler.
        PacketDispatcher.getInstance().fallbackHandler = null;
        PacketDispatcher.getInstance().handlePacket(login("Ann"));
        assertEquals("Ann", GameMidlet.player.name);
        assertEquals(4242, GameMidlet.player.uniqueId);
        assertEquals(77, GameMidlet.player.id);
        assertEquals(5, GameMidlet.player.level);
        assertEquals(1, GameMidlet.player.skills.size());
        assertEquals("Slash", ((Skill) GameMidlet.player.skills.elementAt(0)).description);
        assertSame(Mode2.instance, PacketDispatcher.getInstance().fallbackHandler);
        assertSame(WorldState.getInstance(), Engine.currentScreen);
    }

    /** A -52 refusal stops the login screen's waiting and shows the server's text. */
    @Test
    public void refusedLoginShowsTheError() throws Exception {
        ServerConnection screen = ServerConnection.getInstance();
        // Set beforehand so the test can see the refusal clear it.
        screen.loading = true;
        // The text is followed by an int, here 0.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-52).utf("Wrong password").i(0).packet());
        assertEquals("Wrong password", screen.error);
        assertEquals(false, screen.loading);
    }
}
