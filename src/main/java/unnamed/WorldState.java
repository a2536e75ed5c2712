package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The world screen: the current Map's tiles and entities seen through the Camera, the floating
 * labels and the ropes. Packets place, move and change the entities through its static setters;
 * characters are found by uniqueId (PacketDispatcher's packets) or by id (Mode2's packets).
 */
public class WorldState extends GameScreen {
    /** Takes down the message that validate() put up. */
    public static void clearError() {
        // Only a message that validate() raised is hidden, so a dialog shown by other code stays
        // up when there is no error.
        if (error != null) {
            error = null;
            Engine.hideDialog();
        }
    }

    /** The name form's message: a name is empty. */
    public static String error;

    public static String emptyNameError = "Please enter both names";

    /** Refuses an empty name, showing why. */
    public static boolean validate(Panel[] panels) {
        for (int i = 0; i < panels.length; i++) {
            // trim() makes a name of spaces count as empty; the first empty panel ends the check,
            // and an empty array passes.
            if (panels[i].text.trim().length() == 0) {
                error = emptyNameError;
                Engine.showMessage(error);
                return false;
            }
        }
        return true;
    }

    public static Vector items = new Vector();

    /** The world screen's middle soft key opens the world menu (ShowMenuAction). */
    public WorldState() {
        altItem = new MenuItem(Strings.menuLabel, new ShowMenuAction());
    }

    public static WorldState getInstance() {
        if (instance == null) {
            instance = new WorldState();
        }
        return instance;
    }

    /**
     * -99: the listed characters join the current map (replacing one with the same uniqueId), with
     * the traders and the markers of the slots. The list type is not used here.
     */
    public static void showNpcList(byte listType, Vector characters, Vector traders, Vector slots) {
        for (int i = 0; i < characters.size(); i++) {
            Creature creature = (Creature) characters.elementAt(i);
            // The earlier entry for this uniqueId is dropped before the new one goes in, so a
            // character listed again keeps one entry; Vector.removeElement drops only the first
            // equal element.
            Map.entities.removeElement(Map.findPlayer(creature.uniqueId));
            place(creature);
        }
        placeExtras(traders, slots);
    }

    /** -96: closes every panel and overlay over the world and shows the world screen. */
    public static void closeAll() {
        // The overlay and the menu are cleared before the screen is entered, so the world screen
        // comes up with nothing over it.
        Engine.overlay = null;
        Engine.openMenu = null;
        Region.reset();
        Engine.enterScreen(null, getInstance());
    }

    /**
     * -93: a scene on the current map: the map id becomes the scene id, the scene data is map
     * data (-94) of the given layer (part), the image is drawn behind the tiles, and the traders and
     * markers join the map. The scene type and the id list are not used here.
     */
    public static void showScene(byte[] sceneData, byte sceneType, byte sceneId, byte layer, Image image, short[] ids, Vector traders, Vector slots) {
        // Both ids take the scene id, so code reading either one sees the same map.
        Map.mapId = Map.id = sceneId;
        Map.loadMapData(layer, sceneData);
        background = image;
        placeExtras(traders, slots);
    }

    /** The scene image of -93, drawn behind the map, or null. */
    public static Image background;

    public static void showOffers(int ownerId, Vector offers) {
        // The offers of the player ownerId: item name (or id) and price; a row dispatches command 6
        // with the item id.
        Vector rows = new Vector();
        // icons[i] is the icon of row i; the two line up by index with offers.
        short[] icons = new short[offers.size()];
        for (int i = 0; i < offers.size(); i++) {
            Offer offer = (Offer) offers.elementAt(i);
            ItemDef item = Refresher.getItem(offer.itemId);
            icons[i] = item.iconId;
            // A row reads as name and price, such as "Sword 120", or "42 120" when item 42 has no
            // name.
            rows.addElement(new MenuItem((item.name != null ? item.name : String.valueOf(offer.itemId)) + " " + offer.price, 6, offer.itemId));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        PopupList.iconIds = icons;
    }

    /** The items (Item) of the shop shown last (-83), in order. */
    public static Vector shop;

    /** Puts a companion on the map in place of one with the same id; kind 0 starts at the player. */
    public static void addCompanion(Companion companion) {
        // The loop walks backward so that removing an element does not skip the one after it;
        // every companion with this id goes, not only the first.
        for (int i = Map.entities.size() - 1; i >= 0; i--) {
            Object entity = Map.entities.elementAt(i);
            if (entity instanceof Companion && ((Companion) entity).id == companion.id) {
                Map.entities.removeElementAt(i);
            }
        }
        if (companion.kind == 0) {
            companion.x = main.GameMidlet.player.x;
            companion.y = main.GameMidlet.player.y;
            // 1000L makes the product a long: a duration of 30 ends 30,000 ms from now. Other
            // kinds keep the position and end time they arrived with.
            companion.endTime = System.currentTimeMillis() + companion.duration * 1000L;
        }
        Map.entities.addElement(companion);
    }

    /** Lists the shop's items in order: name and cost; a row dispatches command 6 with the item id. */
    public static void showShop(Vector shopItems) {
        // Kept in the order of the rows, so row i shows element i of shop.
        shop = shopItems;
        Vector rows = new Vector();
        for (int i = 0; i < shopItems.size(); i++) {
            Item item = (Item) shopItems.elementAt(i);
            rows.addElement(new MenuItem(item.name + " " + item.cost, 6, item.id));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
    }

    /** -82: the character's avatar icon. */
    public static void updateIcon(int uniqueId, short avatarId) {
        PlayerCharacter player = Map.findPlayer(uniqueId);
        if (player != null) {
            player.avatarId = avatarId;
        }
    }

    public static void showChoices(byte listType, byte type, String title, short[] ids, int listId, String[] names) {
        // The server's list under its title (-78, -49): one row per id in ids, labelled by names or,
        // without names, by the item of that id; a row sends the choice (OptionAction: listId, type, row).
        Vector rows = new Vector();
        for (int i = 0; ids != null && i < ids.length; i++) {
            // Without names, every id must have an item; with names, names needs an entry for each
            // id.
            String label = names != null ? names[i] : Refresher.getItem(ids[i]).name;
            rows.addElement(new MenuItem(label, new OptionAction(i, listId, type)));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        Engine.showNotice(title);
    }

    public static void showQuestion(int questionId, byte type, String question, String[] answers) {
        // The server's question (-77) over its answers; an answer is sent back
        // (OptionAction: questionId, type, answer).
        Vector rows = new Vector();
        for (int i = 0; i < answers.length; i++) {
            rows.addElement(new MenuItem(answers[i], new OptionAction(i, questionId, type)));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        Engine.showNotice(question);
    }

    /** -70: the character's health in percent. */
    public static void setHpPercent(int uniqueId, byte hpPercent) {
        PlayerCharacter player = Map.findPlayer(uniqueId);
        if (player != null) {
            player.hpPercent = hpPercent;
        }
    }

    /** -48: the character's title, the one of titles whose id (Item.cost) is given; -1 for none. */
    public static void setTitle(int uniqueId, short titleId) {
        PlayerCharacter player = Map.findPlayer(uniqueId);
        if (player == null) {
            return;
        }
        // It is cleared first, so an id that no title matches (such as -1) or a null list leaves
        // no title; when two titles share an id, the last one wins.
        player.title = null;
        for (int i = 0; titles != null && i < titles.size(); i++) {
            if (((Item) titles.elementAt(i)).cost == titleId) {
                player.title = ((Item) titles.elementAt(i)).name;
            }
        }
    }

    public static void setSkills(Vector skills) {
        main.GameMidlet.player.skills = skills;
    }

    /** The local player's guild (-1 for none) and rank in it. */
    public static void setGuild(short guildId, int rank) {
        // The cast keeps the low byte: -1 stays -1, but 300 would become 44.
        main.GameMidlet.player.faction = (byte) guildId;
        main.GameMidlet.player.rank = rank;
    }

    /** -36: the character starts an action pose. */
    public static void setAction(int uniqueId, short action) {
        PlayerCharacter player = Map.findPlayer(uniqueId);
        if (player != null) {
            // The cast to byte keeps only the low 8 bits of action.
            player.setAction((byte) action);
        }
    }

    /**
     * For a guild "Oaks" with 3, 10 and 2, the box reads "Oaks" and then "3 10 2".
     */
    public static void showGuildInfo(short guildId, String guildName, int first, int second, int third) {
        // A guild's name, then its three values on one line, so that the box holds them.
        Engine.showMessage(new StringBuffer(guildName).append('\n').append(first).append(' ').append(second).append(' ').append(third).toString());
    }

    /**
     * Shows a player's id, level and stats; with a partner, its OK shows a second box of the
     * partner's name, level, title and info, and a line of the extra text when there is one.
     */
    public static void showPlayerInfo(int uniqueId, Stats stats, PlayerCharacter partner, String partnerInfo, short partnerIcon, byte partnerType, byte partnerLevel, String partnerTitle, short extraId, String extraText) {
        StringBuffer text = new StringBuffer(Strings.infoHeader).append(stats.level).append(Strings.infoIdLabel).append(uniqueId)
                .append(Strings.firstStatLabel).append(stats.strength).append(Strings.secondStatLabel).append(stats.dexterity)
                .append(Strings.thirdStatLabel).append(stats.intelligence).append(Strings.fourthStatLabel).append(stats.vitality);
        playerInfo = text.toString();
        if (partner == null) {
            Engine.showMessage(playerInfo);
            return;
        }
        // The extra line is added only when extraId is not -1; the name, level, title and info are
        // separated by single spaces.
        final String partnerText = new StringBuffer(partner.name).append(' ').append(partnerLevel).append(' ').append(partnerTitle).append(' ')
                .append(partnerInfo).append(extraId != -1 ? "\n" + extraText : "").toString();
        // partnerText is final so that the anonymous Drawer can read it; the partner box comes
        // only from the first box's OK.
        Engine.showDialog(playerInfo, new Drawer() {
            public void perform() {
                Engine.showMessage(partnerText);
            }
        });
    }

    /** The text of the last player info (-22). */
    public static String playerInfo;

    /** Asks whether to accept a player's invitation; accepting sends the answer (ConfirmHandler). */
    public static void showInvite(PlayerCharacter inviter, String text) {
        Engine.showDialog(text, new ConfirmHandler(inviter.uniqueId));
    }

    /** Tells the answer to the player's invitation: a notice when accepted, a message when refused. */
    public static void showInviteResult(boolean accepted, String text) {
        if (accepted) {
            Engine.showNotice(text);
        } else {
            Engine.showMessage(text);
        }
    }

    /**
     * 89 type 0: a timed event of the given kind shows its icon as a marker at x, y (map pixels);
     * its countdown starts at end - start seconds.
     */
    public static void showEvent(byte kind, int endTime, short iconId, int startTime, short x, short y) {
        // Only the difference is kept: an event from 540 to 600 counts down from 60. Each call
        // adds another marker, and kind is not used.
        Area.remainingSeconds = endTime - startTime;
        Map.entities.addElement(new MapMarker(iconId, x, y));
    }

    /** 89 other types: the event counter (drawn by marker 846) and the remaining seconds. */
    public static void updateEvent(int counter, int remainingSeconds) {
        markerValue = counter;
        Area.remainingSeconds = remainingSeconds;
    }

    public static Vector titles;

    public static boolean moneyVisible;

    public static Vector buffs;

    /**
     * Mode2 54: the character walks to x, y (walk != 0, at the given speed when there is one) or is
     * put there at once. An unknown id moves nothing.
     */
    public static void moveEntity(int uniqueId, short x, short y, byte walk, short speed) {
        PlayerCharacter player = Map.findPlayer(uniqueId);
        if (player == null) {
            return;
        }
        if (walk == 0) {
            // With walk 0 the character is placed at once; its walking target and speed are left
            // as they were.
            player.setPosition(x, y, 0);
            return;
        }
        // A speed of 0 or less keeps the character's previous speed.
        if (speed > 0) {
            player.speed = speed;
        }
        player.targetX = x;
        player.targetY = y;
        player.walking = true;
    }

    /** Mode2 55: the message floats over the sender (found by id) for a moment. */
    public static void showChat(int senderId, String message) {
        PlayerCharacter player = Map.findActor(senderId);
        if (player != null) {
            // The label starts 40 map units above where the sender is when the message arrives; it
            // does not follow the sender. render multiplies label positions by Entity.zoom.
            labels.addElement(new MenuLabel(player.posX, player.posY - 40, message, 0, -1));
        }
    }

    /** Floating labels (MenuLabel) over the map: Engine.addText/addFloatingText and chat. */
    public static Vector labels = new Vector();

    public static void clear() {
        // Cleanup (state 3): empties the map and forgets the level, slot and queued states.
        if (Map.entities != null) {
            Map.entities.removeAllElements();
        }
        pendingSlot = -1;
        slot = -1;
        stateScreen = null;
        queuedState = -1;
        savedIndex = -1;
    }

    public static int pendingSlot = -1; // the lobby slot restored once on return (state 8); -1 none

    public static int slot = -1; // the level slot the player is in (scene state 57 + slot); -1 none

    public static CanvasScreen stateScreen; // the screen of the state entered last (StateManager)

    public static int returnState; // the world state that world mode (9) goes back to

    public static void exitLevel() {
        // Leaves the level slot the player is in for the world state.
        slot = -1;
        // slot and pendingExit are cleared before setState, so whatever setState runs already sees
        // the player out of the level. Here the second argument is -1, where restart() passes 0.
        getInstance().pendingExit = false;
        StateManager.getInstance().setState(returnState, -1);
    }

    public static int queuedState = -1; // entered at the next return to world mode (9); -1 none

    public static int savedIndex = -1; // set: the editor region (state 11) shows its tutorial step

    public static Image arrowImage;

    public static int markerValue;

    /** Drops the floating labels and the selection; the camera follows the local player again. */
    public static void reset() {
        labels.removeAllElements();
        ready = false;
        // The target is set before reset(), so the reset works with the local player as its
        // target.
        Camera.getInstance().target = GameMidlet.player;
        Camera.getInstance().reset();
    }

    /** Shows the world screen in the given view (13: the local player holds a rope). */
    public static void show(byte viewId) {
        view = viewId;
        Engine.enterScreen(null, getInstance());
    }

    public static byte view;

    /** Mode2 57: the character's state value. */
    public static void setValue(int actorId, byte state) {
        PlayerCharacter player = Map.findActor(actorId);
        if (player != null) {
            player.state = state;
        }
    }

    public static Vector ropes = new Vector();

    public static boolean ready;

    /** Mode2 53: the camera follows the character (null when the id is unknown). */
    public static void selectEntity(int actorId) {
        Camera.getInstance().target = Map.findActor(actorId);
        Camera.tracking = false;
    }

    /** Mode2 51: a player joins the map at its home position; its record's health is in percent. */
    public static void addPlayer(PlayerCharacter player) {
        // This record's health is a percent, so it is copied to the field that setHpPercent
        // writes.
        player.hpPercent = player.health;
        place(player);
    }

    /** Mode2 -68 kind 1: the character leaves the map. */
    public static void removeEntity(int actorId) {
        Map.entities.removeElement(Map.findActor(actorId));
    }

    /**
     * Mode2 58 (kind 0) and 59 (kind 1): the character's item becomes newItemId, which gives its
     * look (animationId) from now on. The map type and the flag are not used here.
     */
    public void addEvent(int kind, int actorId, int newItemId, short mapType, int flag) {
        PlayerCharacter player = Map.findActor(actorId);
        if (player != null) {
            // Both fields take the same value.
            player.cardId = player.animationId = newItemId;
        }
    }

    public static WorldState instance;

    /**
     * Packet 50: a new map with its characters, traders and the markers of its slots. The local
     * player takes the place of its own entry in the list, or stands on the spawn tile (which the
     * chat panel keeps for EnterWorldAction; -1 on maps -1 and -2, which have none). The camera
     * follows the local player and the world screen is shown.
     */
    public void enterMap(byte eventId, byte mapId, short spawnX, short spawnY, Vector characters, Vector traders, Vector slots) {
        Map.mapId = Map.id = mapId;
        // The zoom is taken from the screen scale before any entity is placed or drawn.
        Entity.zoom = Entity.pixelScale = GameScreen.scale;
        // A new Vector replaces the old one instead of clearing it, so the previous list is left
        // as it was for any code still holding it.
        Map.entities = new Vector();
        labels.removeAllElements();
        ChatPanel chatPanel = ChatPanel.getInstance();
        // Only the chat panel's copy gets -1 on maps -1 and -2; spawnY and the local player's
        // fallback position below still use the packet's values.
        chatPanel.spawnX = (mapId == -1 || mapId == -2) ? -1 : spawnX;
        chatPanel.spawnY = spawnY;
        PlayerCharacter local = GameMidlet.player;
        for (int i = 0; i < characters.size(); i++) {
            Creature creature = (Creature) characters.elementAt(i);
            // The local player keeps its own object and fields and takes only the listed position,
            // so the map holds that object and not the packet's copy.
            if (local != null && creature.uniqueId == local.uniqueId) {
                local.x = creature.x;
                local.y = creature.y;
                creature = local;
            }
            place(creature);
        }
        if (local != null && !Map.entities.contains(local)) {
            // Spawn tiles become map pixels: tile 5, 3 with a tileSize of 16 gives 80, 48.
            local.x = spawnX * Map.tileSize;
            local.y = spawnY * Map.tileSize;
            place(local);
        }
        placeExtras(traders, slots);
        // A null local player leaves the camera with no target.
        Camera.getInstance().target = local;
        Camera.getInstance().reset();
        Engine.enterScreen(null, this);
        Tutorial.getInstance().setStep(0);
    }

    /** Adds an entity whose packet filled x, y at that map position. */
    private static void place(Entity entity) {
        // The current position posX, posY starts at the packet's x, y.
        entity.posX = entity.x;
        entity.posY = entity.y;
        Map.entities.addElement(entity);
    }

    /** Adds the traders and, for each slot (in tiles), a MapMarker of its id; either may be null. */
    private static void placeExtras(Vector traders, Vector slots) {
        for (int i = 0; traders != null && i < traders.size(); i++) {
            place((Trader) traders.elementAt(i));
        }
        for (int i = 0; slots != null && i < slots.size(); i++) {
            Slot slot = (Slot) slots.elementAt(i);
            // Slot positions are in tiles: slot 2, 4 with a tileSize of 16 puts the marker at 32,
            // 64.
            Map.entities.addElement(new MapMarker(slot.id, slot.x * Map.tileSize, slot.y * Map.tileSize));
        }
    }

    /**
     * One frame: the entities (with the map's sprites, rewards and effects), the floating labels (a
     * label waits its delay, then rises and goes), the ropes and the camera.
     */
    public void update() {
        Map.updateEntities(Map.entities);
        Map.updateEntities(Map.sprites);
        Map.updateEntities(Map.rewards);
        Map.updateEntities(Map.effects);
        // The loop walks backward so that removing a label does not skip the next one.
        for (int i = labels.size() - 1; i >= 0; i--) {
            MenuLabel label = (MenuLabel) labels.elementAt(i);
            if (label.delay > 0) {
                label.delay--;
            } else if (++label.age > 20) {
                labels.removeElementAt(i);
            } else {
                label.y--;
            }
        }
        RopeManager.getInstance().update();
        Camera.getInstance().update();
    }

    /**
     * The map (scene image, then tiles), every entity, the floating labels and the ropes, in camera
     * coordinates; then the unread mail count.
     */
    public void render(Graphics g) {
        Camera camera = Camera.getInstance();
        g.setColor(0);
        // The screen is filled in screen coordinates before the translate, so everything under the
        // map is black.
        g.fillRect(0, 0, Engine.width, Engine.height);
        g.translate(-camera.x, -camera.y);
        if (background != null) {
            g.drawImage(background, 0, 0, 0);
        }
        // Map units become pixels: a tileSize of 16 at zoom 2 draws 32-pixel tiles.
        int tile = Map.tileSize * Entity.zoom;
        for (int row = 0; Map.tiles != null && row < Map.rows; row++) {
            for (int column = 0; column < Map.columns; column++) {
                // Tiles are stored row by row: row 2, column 3 of a 10-column map is index 23.
                int type = Map.tiles[row * Map.columns + column];
                // The division binds before the &, and 0x7f7f7f clears the bit each channel takes
                // from the one above, so every channel halves on its own: 0x010101 gives 0x000000,
                // not 0x008080. colorIndex must be 0 or 1.
                g.setColor(type == 0 ? TILE_COLORS[Map.colorIndex] : TILE_COLORS[Map.colorIndex] / 2 & 0x7f7f7f);
                g.fillRect(column * tile, row * tile, tile, tile);
            }
        }
        paintAll(g, Map.entities);
        paintAll(g, Map.sprites);
        paintAll(g, Map.rewards);
        paintAll(g, Map.effects);
        for (int i = 0; i < labels.size(); i++) {
            MenuLabel label = (MenuLabel) labels.elementAt(i);
            // A label that is still waiting is not drawn, just as update does not move it.
            if (label.delay > 0) {
                continue;
            }
            if (label.icon != null) {
                g.drawImage(label.icon, label.x * Entity.zoom, label.y * Entity.zoom, Graphics.HCENTER | Graphics.BOTTOM);
            }
            Engine.font.drawString(g, label.text, label.x * Entity.zoom, label.y * Entity.zoom, 2);
        }
        RopeManager.getInstance().paint(g);
        // The translate is undone before the mail count and the screen's own layer, which use
        // screen coordinates.
        g.translate(camera.x, camera.y);
        if (CanvasScreen.unreadCount > 0) {
            Engine.smallFont.drawString(g, String.valueOf(CanvasScreen.unreadCount), Engine.width - 4 * GameScreen.scale, 2 * GameScreen.scale, 2);
        }
        // This is called last, so whatever GameScreen.render draws sits over the world.
        super.render(g);
    }

    private static void paintAll(Graphics g, Vector entities) {
        for (int i = 0; i < entities.size(); i++) {
            ((Entity) entities.elementAt(i)).paint(g);
        }
    }

    /** Free tiles by day and by night (Map.colorIndex); other tiles are drawn darker. */
    public static final int[] TILE_COLORS = {0x6fa84f, 0x2f4f6f};

    /**
     * Keys: '*' opens the chat panel, '#' the mail; fire starts moving the first placed object
     * (Region); while it moves, the arrows move it a tile at a time.
     */
    /** The world menu's two entries (ShowMenuAction): 14 opens the chat panel, 15 the mail. */
    public void onCommand(int command, int param) {
        if (command == 14) {
            Engine.enterScreen(null, ChatPanel.getInstance());
        } else if (command == 15) {
            Engine.enterScreen(null, MenuManager.getInstance());
        } else {
            super.onCommand(command, param);
        }
    }

    public void onKeyPressed(int keyCode) {
        int action = Engine.display.getGameAction(keyCode);
        // While no object is being edited, only fire does anything.
        MapObject object = Region.instance == null ? null : Region.instance.object;
        if (object == null) {
            for (int i = 0; action == Canvas.FIRE && i < Map.entities.size(); i++) {
                // Objects with fromMap set are never picked; the first other MapObject in the list
                // is.
                if (Map.entities.elementAt(i) instanceof MapObject && !((MapObject) Map.entities.elementAt(i)).fromMap) {
                    Region.edit((MapObject) Map.entities.elementAt(i));
                    // The press that starts the editor runs no soft-key item (the world menu).
                    Engine.firePressed = false;
                    return;
                }
            }
            return;
        }
        if (action == Canvas.LEFT) {
            // Only posX and posY move, one tile for each press; x and y stay as they were.
            object.posX -= Map.tileSize;
        } else if (action == Canvas.RIGHT) {
            object.posX += Map.tileSize;
        } else if (action == Canvas.UP) {
            object.posY -= Map.tileSize;
        } else if (action == Canvas.DOWN) {
            object.posY += Map.tileSize;
        }
    }

    public boolean optionEnabled;

    /** Enters the world: installs the world's packet handler and shows this screen. */
    public void loadGame() {
        // The handler is installed before the screen is entered, so packets from that point on
        // reach Mode2.
        Mode2.register();
        Engine.enterScreen(null, this);
    }

    public boolean pendingExit; // from the return from a level (state 8) until it is left

    public void restart() {
        // Back in world mode (9) with nothing pending: clears what is over the screen and enters
        // the world state afresh.
        Engine.clearScreen();
        StateManager.getInstance().setState(returnState, 0);
    }

    /** Mode2 93: the map's width and height, in tiles; the tile grid keeps its own size. */
    public void setBounds(int width, int height) {
        Map.width = width;
        Map.height = height;
    }
}
