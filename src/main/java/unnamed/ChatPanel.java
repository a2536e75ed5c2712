package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The chat panel: the chat lines of -89 (cleared by -88), and the level entries whose
 * EnterWorldAction fills spawnX/Y, tileX/Y, level, entered and refreshNeeded. Its back item closes
 * it (CloseMenuAction).
 */
public class ChatPanel extends GameScreen {
    public static ChatPanel instance;

    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    /**
     * Shows a -107 list with its icons. Type 0 is a level list: a row enters its level
     * (EnterWorldAction). Type 1 is an item list: its rows (name and price) are kept as item
     * definitions, and a row shows the item's description.
     */
    public static void showList(byte a0, String a1, String[] a2, short[] a3, short[] a4, String[] a5, String[] a6, int[] a7, short[] a8) {
        Vector rows = new Vector();
        for (int i = 0; i < a2.length; i++) {
            if (a0 == 0) {
                rows.addElement(new MenuItem(a2[i], new EnterWorldAction(a3[i], a2[i])));
            } else {
                ItemDef item = new ItemDef();
                item.id = a4[i];
                item.iconId = a8[i];
                item.name = a2[i];
                item.price = a7[i];
                Refresher.putItem(item);
                final String description = a5[i];
                rows.addElement(new MenuItem(a2[i] + " " + a7[i], new Drawer() {
                    public void perform() {
                        Engine.showMessage(description);
                    }
                }));
            }
        }
        // The list opens over the panel, whose items a chosen level then sets (EnterWorldAction).
        Engine.enterScreen(null, getInstance());
        PopupList.getInstance().showAt(rows, 2, 0);
        PopupList.iconIds = a8;
    }

    /** -88: no chat lines. */
    public static void clear() {
        getInstance().messages.removeAllElements();
        getInstance().highlighted.removeAllElements();
        refreshNeeded = true;
    }

    /** Back to the panel's own items: no level entered, back closes the panel. */
    public void reset() {
        entered = false;
        refreshNeeded = true;
        okItem = null;
        altItem = null;
        backItem = new MenuItem(TextData.textBack, new CloseMenuAction());
    }

    public ChatPanel() {
        spawnX = spawnY = -1;
        reset();
    }

    /** The spawn tile of the current map (WorldState.enterMap), -1 when there is none. */
    public int spawnX;

    public int tileX;

    public int tileY;

    public int spawnY;

    public static boolean entered;

    public static boolean refreshNeeded;

    /**
     * Lists skills (-87): the player's first, then the others, each as description and level;
     * the free points go to the local player.
     */
    public void showSkills(Vector a0, Vector a1, int a2, byte a3) {
        main.GameMidlet.player.setPoints(a2);
        Vector rows = new Vector();
        for (int i = 0; i < a0.size() + a1.size(); i++) {
            Skill skill = (Skill) (i < a0.size() ? a0.elementAt(i) : a1.elementAt(i - a0.size()));
            rows.addElement(new MenuItem(skill.description + " " + skill.level, 6, skill.id));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
    }

    /** Makes a -74 slot (tile position) the spawn point the next level entry uses. */
    public void showSlot(Slot a0) {
        spawnX = a0.x / 24;
        spawnY = a0.y / 24;
    }

    public int level;

    /** Back to the world screen. */
    public void close() {
        Engine.enterScreen(null, WorldState.getInstance());
    }

    /** -89: a chat line; a set flag draws it highlighted. */
    public void addMessage(boolean a0, String a1) {
        messages.addElement(a1);
        highlighted.addElement(new Boolean(a0));
        refreshNeeded = true;
    }

    /** The chat lines, oldest first, and for each whether it is highlighted. */
    public Vector messages = new Vector();

    public Vector highlighted = new Vector();

    /** The newest chat lines that fit, from the bottom up; above them the entered level. */
    public void render(Graphics g) {
        refreshNeeded = false;
        g.setColor(Highlight.getInstance().backColor);
        g.fillRect(0, 0, Engine.width, Engine.height);
        int lineY = Engine.height - Engine.softKeyHeight - GameScreen.dirX;
        for (int i = messages.size() - 1; i >= 0 && lineY >= 0; i--) {
            BitmapFont font = ((Boolean) highlighted.elementAt(i)).booleanValue() ? Engine.boldFont : Engine.font;
            font.drawString(g, (String) messages.elementAt(i), 2 * GameScreen.scale, lineY, 0);
            lineY -= GameScreen.dirX;
        }
        if (entered) {
            Engine.boldFont.drawString(g, String.valueOf(level), Engine.width / 2, 2 * GameScreen.scale, 2);
        }
        super.render(g);
    }
}
