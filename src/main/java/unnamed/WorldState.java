package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class WorldState extends GameScreen {
    public static void clearError() {
    }

    public static boolean validate(Panel[] a0) {
        return false;
    }

    public static Vector items = new Vector();

    public static WorldState getInstance() {
        if (instance == null) {
            instance = new WorldState();
        }
        return instance;
    }

    public static void showNpcList(byte a0, Vector a1, Vector a2, Vector a3) {
    }

    public static void closeAll() {
    }

    public static void showScene(byte[] a0, byte a1, byte a2, byte a3, Image a4, short[] a5, Vector a6, Vector a7) {
    }

    public static void showOffers(int a0, Vector a1) {
        // The offers of the player a0: item name (or id) and price; a row dispatches command 6
        // with the item id.
        Vector rows = new Vector();
        short[] icons = new short[a1.size()];
        for (int i = 0; i < a1.size(); i++) {
            Offer offer = (Offer) a1.elementAt(i);
            ItemDef item = Refresher.getItem(offer.itemId);
            icons[i] = item.iconId;
            rows.addElement(new MenuItem((item.name != null ? item.name : String.valueOf(offer.itemId)) + " " + offer.price, 6, offer.itemId));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        PopupList.iconIds = icons;
    }

    /** The items (Item) of the shop shown last (-83), in order. */
    public static Vector shop;

    /** Puts a companion on the map in place of one with the same id; kind 0 starts at the player. */
    public static void addCompanion(Companion a0) {
        for (int i = Map.entities.size() - 1; i >= 0; i--) {
            Object entity = Map.entities.elementAt(i);
            if (entity instanceof Companion && ((Companion) entity).id == a0.id) {
                Map.entities.removeElementAt(i);
            }
        }
        if (a0.kind == 0) {
            a0.x = main.GameMidlet.player.x;
            a0.y = main.GameMidlet.player.y;
            a0.endTime = System.currentTimeMillis() + a0.duration * 1000L;
        }
        Map.entities.addElement(a0);
    }

    /** Lists the shop's items in order: name and cost; a row dispatches command 6 with the item id. */
    public static void showShop(Vector a0) {
        shop = a0;
        Vector rows = new Vector();
        for (int i = 0; i < a0.size(); i++) {
            Item item = (Item) a0.elementAt(i);
            rows.addElement(new MenuItem(item.name + " " + item.cost, 6, item.id));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
    }

    public static void updateIcon(int a0, short a1) {
    }

    public static void showChoices(byte a0, byte a1, String a2, short[] a3, int a4, String[] a5) {
    }

    public static void showQuestion(int a0, byte a1, String a2, String[] a3) {
    }

    public static void setHpPercent(int a0, byte a1) {
    }

    public static void setTitle(int a0, short a1) {
    }

    public static void setSkills(Vector a0) {
        main.GameMidlet.player.skills = a0;
    }

    /** The local player's guild (-1 for none) and rank in it. */
    public static void setGuild(short a0, int a1) {
        main.GameMidlet.player.faction = (byte) a0;
        main.GameMidlet.player.rank = a1;
    }

    public static void setAction(int a0, short a1) {
    }

    public static void showGuildInfo(short a0, String a1, int a2, int a3, int a4) {
        // A guild's name and its three values, one a line.
        Engine.showMessage(new StringBuffer(a1).append('\n').append(a2).append('\n').append(a3).append('\n').append(a4).toString());
    }

    /**
     * Shows a player's id, level and stats; with a partner, a second line of the partner's name,
     * level, title and info, and a third of the extra text when there is one.
     */
    public static void showPlayerInfo(int a0, Stats a1, PlayerCharacter a2, String a3, short a4, byte a5, byte a6, String a7, short a8, String a9) {
        StringBuffer text = new StringBuffer(Strings.infoHeader).append(a1.level).append(Strings.infoIdLabel).append(a0)
                .append(Strings.firstStatLabel).append(a1.strength).append(Strings.secondStatLabel).append(a1.dexterity)
                .append(Strings.thirdStatLabel).append(a1.intelligence).append(Strings.fourthStatLabel).append(a1.vitality);
        if (a2 != null) {
            text.append('\n').append(((Creature) a2).name).append(' ').append(a6).append(' ').append(a7).append(' ').append(a3);
            if (a8 != -1) {
                text.append('\n').append(a9);
            }
        }
        playerInfo = text.toString();
        Engine.showMessage(playerInfo);
    }

    /** The text of the last player info (-22). */
    public static String playerInfo;

    /** Asks whether to accept a player's invitation; accepting sends the answer (ConfirmHandler). */
    public static void showInvite(PlayerCharacter a0, String a1) {
        Engine.showDialog(a1, new ConfirmHandler(((Creature) a0).uniqueId));
    }

    /** Tells the answer to the player's invitation: a notice when accepted, a message when refused. */
    public static void showInviteResult(boolean a0, String a1) {
        if (a0) {
            Engine.showNotice(a1);
        } else {
            Engine.showMessage(a1);
        }
    }

    public static void showEvent(byte a0, int a1, short a2, int a3, short a4, short a5) {
    }

    public static void updateEvent(int a0, int a1) {
    }

    public static Vector titles;

    public static boolean moneyVisible;

    public static Vector buffs;

    public static void moveEntity(int a0, short a1, short a2, byte a3, short a4) {
    }

    public static void showChat(int a0, String a1) {
    }

    public static void clear() {
    }

    public static int pendingSlot;

    public static int slot;

    public static CanvasScreen pendingId;

    public static int returnState;

    public static void exitLevel() {
    }

    public static int queuedState;

    public static int savedIndex;

    public static Image arrowImage;

    public static int markerValue;

    public static void reset() {
    }

    public static void show(byte a0) {
    }

    public static void setValue(int a0, byte a1) {
    }

    public static Vector ropes;

    public static boolean ready;

    public static void selectEntity(int a0) {
    }

    public static void addPlayer(PlayerCharacter a0) {
    }

    public static void removeEntity(int a0) {
    }

    public void addEvent(int a0, int a1, int a2, short a3, int a4) {
    }

    public static WorldState instance;

    public void enterMap(byte a0, byte a1, short a2, short a3, Vector a4, Vector a5, Vector a6) {
    }

    public boolean optionEnabled;

    public void loadGame() {
    }

    public boolean pendingExit;

    public void restart() {
    }

    public void setBounds(int a0, int a1) {
    }
}
