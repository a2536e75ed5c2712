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
    public static void showList(byte listType, String title, String[] names, short[] levels, short[] ids, String[] descriptions, String[] extras, int[] prices, short[] iconIds) {
        Vector rows = new Vector();
        for (int i = 0; i < names.length; i++) {
            if (listType == 0) {
                rows.addElement(new MenuItem(names[i], new EnterWorldAction(levels[i], names[i])));
            } else {
                ItemDef item = new ItemDef();
                item.id = ids[i];
                item.iconId = iconIds[i];
                item.name = names[i];
                item.price = prices[i];
                Refresher.putItem(item);
                final String description = descriptions[i];
                rows.addElement(new MenuItem(names[i] + " " + prices[i], new Drawer() {
                    public void perform() {
                        Engine.showMessage(description);
                    }
                }));
            }
        }
        // The list opens over the panel, whose items a chosen level then sets (EnterWorldAction).
        Engine.enterScreen(null, getInstance());
        PopupList.getInstance().showAt(rows, 2, 0);
        PopupList.iconIds = iconIds;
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
    public void showSkills(Vector skills, Vector otherSkills, int points, byte skillType) {
        main.GameMidlet.player.setPoints(points);
        Vector rows = new Vector();
        for (int i = 0; i < skills.size() + otherSkills.size(); i++) {
            Skill skill = (Skill) (i < skills.size() ? skills.elementAt(i) : otherSkills.elementAt(i - skills.size()));
            rows.addElement(new MenuItem(skill.description + " " + skill.level, 6, skill.id));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
    }

    /** Makes a -74 slot (tile position) the spawn point the next level entry uses. */
    public void showSlot(Slot slot) {
        spawnX = slot.x / Map.tileSize;
        spawnY = slot.y / Map.tileSize;
    }

    public int level;

    /** Back to the world screen. */
    public void close() {
        Engine.enterScreen(null, WorldState.getInstance());
    }

    /** -89: a chat line; a set flag draws it highlighted. */
    public void addMessage(boolean bold, String text) {
        messages.addElement(text);
        highlighted.addElement(new Boolean(bold));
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
        int lineY = Engine.height - Engine.softKeyHeight - GameScreen.smallFontHeight;
        for (int i = messages.size() - 1; i >= 0 && lineY >= 0; i--) {
            BitmapFont font = ((Boolean) highlighted.elementAt(i)).booleanValue() ? Engine.boldFont : Engine.font;
            font.drawString(g, (String) messages.elementAt(i), 2 * GameScreen.scale, lineY, 0);
            lineY -= GameScreen.smallFontHeight;
        }
        if (entered) {
            Engine.boldFont.drawString(g, String.valueOf(level), Engine.width / 2, 2 * GameScreen.scale, 2);
        }
        super.render(g);
    }
}
