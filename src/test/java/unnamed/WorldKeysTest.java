package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Keys on the world screen through the engine's key path: keyDown, then one frame. */
public class WorldKeysTest {
    @BeforeClass
    public static void host() {
        Host.start();
        FixedTrig.initTables();
    }

    @Before
    public void enterWorld() {
        Assume.assumeNotNull(Engine.font);
        Engine.display = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        Map.entities = new Vector();
        Map.mapId = 5;
        Engine.clearScreen();
        Engine.tutorial = null;
        Engine.tutorialMode = false;
        Region.reset();
        WorldState.getInstance().loadGame();
        // Drains what loadGame sent, so the last sent packet below is the test's own.
        Host.takeSent();
    }

    private static void press(int gameAction) {
        // Keys are given as game actions and turned into this canvas's key codes. One frame then
        // handles them.
        Engine.keyDown(Engine.display.getKeyCode(gameAction));
        Engine.step();
    }

    /** A first start on a map with no tutorial step: Down moves a -59 list, whose OK sends row 1. */
    @Test
    public void tutorialModeWithoutARunningStepLetsTheKeysThrough() throws Exception {
        Tutorial.getInstance().reset();
        // List 700 has two rows, Buy and Sell. One Down moves the cursor from row 0 to row 1.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-59).i(700).b(2).b(2).utf("Buy").utf("Sell").packet());
        press(Canvas.DOWN);
        PopupList.getInstance().onCommand(0, 0);
        PacketReader[] sent = Host.takeSent();
        // 700 = 2 * 256 + 188, so the id goes out as 0, 0, 2, 188. The last byte is row 1.
        assertArrayEquals(new byte[] {0, 0, 2, (byte) 188, 2, 1}, sent[sent.length - 1].payload());
    }

    /** Fire by a placed object starts the editor only: the world menu does not open too. */
    @Test
    public void oneFirePressStartsTheEditorAlone() {
        MapObject object = new MapObject();
        Map.entities.addElement(object);
        press(Canvas.FIRE);
        assertSame(object, Region.instance.object);
        // A null overlay means the world menu stayed shut.
        assertNull(Engine.overlay);
    }
}
