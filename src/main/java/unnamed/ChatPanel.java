package unnamed;

import java.util.Vector;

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
        PopupList.getInstance().showAt(rows, 2, 0);
        PopupList.iconIds = a8;
    }

    public static void clear() {
    }

    public void reset() {
    }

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

    public void close() {
    }

    public void addMessage(boolean a0, String a1) {
    }
}
