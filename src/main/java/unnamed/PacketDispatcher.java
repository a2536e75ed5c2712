/*
 * Turns incoming server packets into updates of the game client's shared static state and screens,
 * such as WorldState, Map, Engine, ChatPanel and GameMidlet.player. handlePacket switches on the
 * packet type, reads the fields from the packet stream in a fixed wire order and passes the
 * decoded values to a model or screen. A packet goes on to fallbackHandler if the first switch
 * ends with break, does not know its type, or throws while decoding. When fallbackHandler is null,
 * a second switch handles the plain message and login packets instead. Static helpers decode the
 * entity, trader and slot blocks that several packet types share. handleMove and handleMessage are
 * public entry points that handlePacket never calls.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * Dispatcher for connection events and packets. A single shared copy is kept in the static
 * instance field, and fallbackHandler chains it to one other handler that sees the packets this
 * class does not finish.
 */
public final class PacketDispatcher extends DataWriter implements PacketListener {

    /**
     * Lazily created shared dispatcher that getInstance returns. It stays null until getInstance
     * is first called.
     */
    private static PacketDispatcher instance;

    /**
     * Receives every packet that leaves the first switch without returning: break cases, unknown
     * types, and any packet whose decoding threw. While it is non-null the second switch never
     * runs, so packets -5 and -4 are only handled here when no fallback is set. Case 50 also
     * checks it against three specific instances before handling map entry.
     */
    public Handler fallbackHandler;

    /**
     * Builds a SceneRouter and drops the reference, so only that constructor's own effects remain.
     * Each new dispatcher does this again, including the one getInstance creates.
     */
    public PacketDispatcher() {
        new SceneRouter();
    }

    /**
     * Creates the dispatcher on the first call and returns the same object afterwards. A
     * dispatcher built directly with new is a separate object and is not stored here.
     */
    public static PacketDispatcher getInstance() {
        if (instance == null) {
            instance = new PacketDispatcher();
        }
        return instance;
    }

    /**
     * Activates the UI manager before showing the enter notice, so the notice appears on an active
     * UI.
     */
    public final void enter() {
        UiManager.activate();
        Engine.showNotice(Strings.enterMessage);
    }

    /**
     * Returns the client to its disconnected state. It tears down the UI and dialogs, moves
     * gameState to 8, and shows either a loading screen or a plain notice. It then drops the
     * cached chat and menu singletons, clears loaded images, runs the current screen's back action
     * and refreshes. Screens.getCurrent() must be a GameScreen here, or the casts below throw.
     */
    public final void reset() {
        UiManager.deactivate();
        Engine.hideDialog();
        GameMidlet.gameState = 8;
        // When the connection screen itself is current, only a notice is shown. Any other screen
        // gets a fresh LoadingScreen stored in Session, with loadingActive set, so the loading
        // state can be found later.
        if (Engine.screenState != ServerConnection.instance) {
            Session.loadingActive = true;
            Session.loadingScreen = new LoadingScreen();
            Engine.showLoading(Strings.resetMessage, Session.loadingScreen);
        } else {
            Engine.showNotice(Strings.resetMessage);
        }
        // Clearing these references makes the next ChatPanel.getInstance() and
        // MenuManager.getInstance() calls in handlePacket build new panels instead of reusing
        // panels from the old session.
        Engine.pendingScreen = null;
        ChatPanel.instance = null;
        MenuManager.instance = null;
        ImageLoader.instance.clear();
        // Runs the back action only when one is set, so a screen without a back action is left as
        // is before the refresh.
        if (((GameScreen) Screens.getCurrent()).backItem.action != null) {
            ((GameScreen) Screens.getCurrent()).backItem.action.perform();
        }
        Refresher.refresh();
    }

    /**
     * Decodes one packet by type. Every read consumes the stream in order, so the field order in
     * each case must match the server exactly; one extra or missing read shifts every later field.
     * A case that returns has fully consumed the packet. Break, the default, or a caught exception
     * lead to the fallback step after the switch, which then sees the stream wherever decoding
     * stopped.
     */
    public final void handlePacket(PacketReader msg) {
        try {
            switch (msg.type) {
                // Two list layouts share one packet. Type 0 reads id, level, icon, name,
                // description and extra per row and leaves prices null. Type 1 reads id, name,
                // description, level, icon, price and extra. Any other type reads nothing more and
                // calls showList with a null title and null arrays.
                case -107: {
                    byte listType = msg.stream().readByte();
                    String title = null;
                    String[] names = null;
                    String[] descriptions = null;
                    String[] extras = null;
                    short[] levels = null;
                    short[] ids = null;
                    short[] icons = null;
                    int[] prices = null;
                    if (listType == 0) {
                        title = msg.stream().readUTF();
                        short count;
                        names = new String[count = msg.stream().readShort()];
                        levels = new short[count];
                        descriptions = new String[count];
                        extras = new String[count];
                        ids = new short[count];
                        icons = new short[count];
                        for (short b = 0; b < count; b++) {
                            ids[b] = msg.stream().readShort();
                            levels[b] = msg.stream().readShort();
                            icons[b] = msg.stream().readShort();
                            names[b] = msg.stream().readUTF();
                            descriptions[b] = msg.stream().readUTF();
                            extras[b] = msg.stream().readUTF();
                        }
                    } else if (listType == 1) {
                        title = msg.stream().readUTF();
                        short count;
                        ids = new short[count = msg.stream().readShort()];
                        names = new String[count];
                        levels = new short[count];
                        prices = new int[count];
                        extras = new String[count];
                        icons = new short[count];
                        descriptions = new String[count];
                        for (short b = 0; b < count; b++) {
                            ids[b] = msg.stream().readShort();
                            names[b] = msg.stream().readUTF();
                            descriptions[b] = msg.stream().readUTF();
                            levels[b] = msg.stream().readShort();
                            icons[b] = msg.stream().readShort();
                            prices[b] = msg.stream().readInt();
                            extras[b] = msg.stream().readUTF();
                        }
                    }
                    // getInstance is called only for its side effect of creating the panel,
                    // because showList is reached statically.
                    ChatPanel.getInstance();
                    ChatPanel.showList(listType, title, names, levels, ids, descriptions, extras, prices, icons);
                    return;
                }
                // Builds a selectable list. Each AreaSelectCommand gets the row's position in the
                // packet, not the server id, while the server id is stored on the AreaItem. For
                // example, the third row gets command index 2 whatever its id is. The case ends
                // with break, so the packet also goes on to the fallback step.
                case -105: {
                    byte count = msg.stream().readByte();
                    Vector entries = new Vector();
                    for (byte b = 0; b < count; b++) {
                        short entryId = msg.stream().readShort();
                        String entryName = msg.stream().readUTF();
                        entries.addElement(new AreaItem(entryName, new AreaSelectCommand(b), entryId));
                    }
                    Engine.hideDialog();
                    Area.getInstance();
                    Area.setEntries(entries);
                    break;
                }
                // Updates one visible player. A byte of 0 means the next short is a speed; any
                // other value means it is a new id. An unknown player stops decoding before the
                // selector byte is read, and the packet still goes on to the fallback step.
                case -103: {
                    PlayerCharacter player = Map.findPlayer(msg.stream().readInt());
                    if (player == null) {
                        break;
                    }
                    if (msg.stream().readByte() == 0) {
                        player.speed = msg.stream().readShort();
                        break;
                    }
                    player.id = msg.stream().readShort();
                    break;
                }
                // Stores a money value in slot 3 of a player's stats, the same slot that case -33
                // adds to. In cache mode the player is looked up in Cache instead of on the map;
                // no player found means nothing changes.
                case -102: {
                    int uniqueId = msg.stream().readInt();
                    int money = msg.stream().readInt();
                    PlayerCharacter player;
                    if (Settings.cacheMode) {
                        player = Cache.findPlayer(uniqueId);
                    } else {
                        player = Map.findPlayer(uniqueId);
                    }
                    if (player != null) {
                        player.stats[3] = money;
                    }
                    return;
                }
                // Action 1 appends a new Item built from name, cost and height. Any other action
                // removes only the first item whose id matches and reads no further fields. Both
                // paths then refresh the battle item list when a battle is on screen, and the HUD,
                // with the overlay variant if the map has one.
                case -101: {
                    byte action = msg.stream().readByte();
                    short itemId = msg.stream().readShort();
                    if (action == 1) {
                        Item item = new Item();
                        item.id = itemId;
                        item.name = msg.stream().readUTF();
                        item.cost = msg.stream().readShort();
                        item.height = msg.stream().readByte();
                        WorldState.items.addElement(item);
                        if (Engine.screenState == Battle.getInstance()) {
                            Battle.getInstance().refreshItems();
                        }
                        if (Map.overlay != null) {
                            Hud.getInstance().refreshWithOverlay();
                            break;
                        }
                        Hud.getInstance().refresh();
                        break;
                    }
                    for (int b = 0; b < WorldState.items.size(); b++) {
                        if (((Item) WorldState.items.elementAt(b)).id == itemId) {
                            WorldState.items.removeElementAt(b);
                            break;
                        }
                    }
                    if (Engine.screenState == Battle.getInstance()) {
                        Battle.getInstance().refreshItems();
                    }
                    if (Map.overlay != null) {
                        Hud.getInstance().refreshWithOverlay();
                        break;
                    }
                    Hud.getInstance().refresh();
                    break;
                }
                // Fills a list of players with their name, skills, position, direction, health,
                // speed and appearance parts. Health arrives as the missing percentage, so a byte
                // of 30 becomes hpPercent 70. The trader and slot blocks follow only when the
                // short before them is positive; otherwise both stay null.
                case -99: {
                    byte listType = msg.stream().readByte();
                    byte count = msg.stream().readByte();
                    Vector players = new Vector();
                    for (byte b = 0; b < count; b++) {
                        PlayerCharacter player = new PlayerCharacter();
                        player.uniqueId = msg.stream().readInt();
                        player.setName(msg.stream().readUTF());
                        byte skillCount = msg.stream().readByte();
                        for (byte j = 0; j < skillCount; j++) {
                            player.addSkill(new Skill(msg.stream().readShort()));
                        }
                        player.x = msg.stream().readShort();
                        player.y = msg.stream().readShort();
                        player.direction = msg.stream().readByte();
                        player.hpPercent = (byte) (100 - msg.stream().readByte());
                        player.speed = msg.stream().readShort();
                        byte partCount = msg.stream().readByte();
                        player.parts = new String[partCount];
                        for (byte j = 0; j < partCount; j++) {
                            player.parts[j] = msg.stream().readUTF();
                        }
                        players.addElement(player);
                    }
                    short extraCount = msg.stream().readShort();
                    Vector traders = null;
                    Vector slots = null;
                    if (extraCount > 0) {
                        // Traders must be read before slots because that is their order on the
                        // wire. Swapping these two calls would decode each block from the other's
                        // bytes.
                        traders = readTraders(msg);
                        slots = readSlots(msg);
                    }
                    WorldState.getInstance();
                    WorldState.showNpcList(listType, players, traders, slots);
                    break;
                }
                // Receives an icon image as a length-prefixed byte block. It is cached under the
                // decimal string of its id only if the image decodes to non-null, so a failed
                // decode leaves any earlier entry for that id in place.
                case -98: {
                    short iconId = msg.stream().readShort();
                    byte[] data = new byte[msg.stream().readShort()];
                    msg.stream().read(data);
                    Image image;
                    if ((image = ImageArchive.createImage(data)) != null) {
                        Icons.iconCache.put(String.valueOf(iconId), new ImageHolder(image));
                    }
                    return;
                }
                // The rest of the packet is a card definition. Only the first parsed card is kept,
                // keyed by its id as a string, and then every map entity of type 0 is cast to
                // PlayerCharacter and told to refresh its look so it uses the new card.
                case -97: {
                    byte[] data = new byte[msg.stream().available()];
                    msg.stream().read(data);
                    Card card = (Card) Icons.parseCards(data, true).elementAt(0);
                    Icons.cards.put(new StringBuffer().append(card.id).toString(), card);
                    for (int b = 0; b < Map.entities.size(); b++) {
                        Entity entity = (Entity) Map.entities.elementAt(b);
                        if (entity.type == 0) {
                            ((PlayerCharacter) entity).refreshLook();
                        }
                    }
                    return;
                }
                // Hides any dialog, closes all world panels and resets the camera, setting its
                // offset to 0 after the reset call.
                case -96: {
                    Engine.hideDialog();
                    WorldState.getInstance();
                    WorldState.closeAll();
                    Camera.getInstance().reset();
                    Camera.getInstance().offset = 0;
                    return;
                }
                // A part index followed by map data that runs to the end of the packet. Because
                // available() sizes the buffer, nothing may follow this data in the packet.
                case -94: {
                    byte part = msg.stream().readByte();
                    byte[] data = new byte[msg.stream().available()];
                    msg.stream().read(data);
                    Map.loadMapData(part, data);
                    return;
                }
                // Reads a scene: type, id, a short that is skipped, layer, and a length-prefixed
                // data block. Then come an optional id list (only if its count is positive), an
                // optional image (only if its size is positive), and the optional trader and slot
                // blocks. A value of zero or less for the image size leaves image null.
                case -93: {
                    byte sceneType = msg.stream().readByte();
                    byte sceneId = msg.stream().readByte();
                    msg.stream().readShort();
                    byte layer = msg.stream().readByte();
                    byte[] sceneData = new byte[msg.stream().readShort()];
                    msg.stream().read(sceneData);
                    short[] ids = null;
                    byte idCount;
                    if ((idCount = msg.stream().readByte()) > 0) {
                        ids = new short[idCount];
                        for (byte b = 0; b < idCount; b++) {
                            ids[b] = msg.stream().readShort();
                        }
                    }
                    short imageSize = msg.stream().readShort();
                    Image image = null;
                    if (imageSize > 0) {
                        byte[] imageData = new byte[imageSize];
                        msg.stream().read(imageData);
                        image = ImageArchive.createImage(imageData);
                    }
                    short extraCount = msg.stream().readShort();
                    Vector traders = null;
                    Vector slots = null;
                    if (extraCount > 0) {
                        traders = readTraders(msg);
                        slots = readSlots(msg);
                    }
                    WorldState.getInstance();
                    WorldState.showScene(sceneData, sceneType, sceneId, layer, image, ids, traders, slots);
                    return;
                }
                // Both length-prefixed blocks pass through readLength. A negative length, or one
                // longer than the bytes left, throws IOException before any array is allocated;
                // the throw is caught below and the packet goes on to the fallback step. After the
                // tokens are read, the active quest is closed and the map ids are set so that no
                // current map is selected.
                case -92: {
                    msg.stream().readByte();
                    byte[] data = new byte[readLength(msg)];
                    msg.stream().read(data);
                    int length = readLength(msg);
                    msg.stream().readByte();
                    byte[] extraData = new byte[length];
                    // Copies the second block one byte at a time. readLength has already checked
                    // that this many bytes remain, so the loop cannot run past the stream.
                    for (int i = 0; i < length; i++) {
                        extraData[i] = msg.stream().readByte();
                    }
                    byte tokenCount = msg.stream().readByte();
                    Vector tokens = new Vector();
                    for (byte b = 0; b < tokenCount; b++) {
                        Token token = new Token();
                        msg.stream().readByte();
                        token.length = msg.stream().readShort();
                        token.text = msg.stream().readUTF();
                        token.flags = msg.stream().readByte();
                        token.kind = msg.stream().readByte();
                        tokens.addElement(token);
                    }
                    Quest.active = false;
                    Quest.getInstance().close();
                    Map.mapId = -1;
                    Map.nextMapId = -108;
                    Map.nextZoneId = -1;
                    return;
                }
                // Both types carry a level and a text. The mode passed on is 0 for -53 and 1 for
                // -90, which is the only difference between them.
                case -90:
                case -53: {
                    byte level = msg.stream().readByte();
                    String text = msg.stream().readUTF();
                    SceneRouter.showPrompt(level, (byte) (msg.type == -53 ? 0 : 1), text);
                    return;
                }
                case -89:
                    // The two reads are Java method arguments, evaluated left to right, so the
                    // boolean is read before the text, matching the wire order.
                    ChatPanel.getInstance().addMessage(msg.stream().readBoolean(), msg.stream().readUTF());
                    return;
                case -88: {
                    ChatPanel.getInstance();
                    ChatPanel.clear();
                    return;
                }
                // Decodes two skill lists that have the same three fields, id, level and
                // description, separated by a point total and a skill type. Both counts are
                // shorts, so a negative count simply yields an empty list.
                case -87: {
                    short count = msg.stream().readShort();
                    Vector skills = new Vector();
                    for (int i = 0; i < count; i++) {
                        Skill skill = new Skill();
                        skill.id = msg.stream().readShort();
                        skill.level = msg.stream().readByte();
                        skill.description = msg.stream().readUTF();
                        skills.addElement(skill);
                    }
                    int points = msg.stream().readInt();
                    byte skillType = msg.stream().readByte();
                    short otherCount = msg.stream().readShort();
                    Vector otherSkills = new Vector();
                    for (int i = 0; i < otherCount; i++) {
                        Skill skill = new Skill();
                        skill.id = msg.stream().readShort();
                        skill.level = msg.stream().readByte();
                        skill.description = msg.stream().readUTF();
                        otherSkills.addElement(skill);
                    }
                    ChatPanel.getInstance().showSkills(skills, otherSkills, points, skillType);
                    return;
                }
                // Reads offers for one owner. The first byte of each offer is skipped, then item
                // id and price follow.
                case -85: {
                    int ownerId = msg.stream().readInt();
                    byte count = msg.stream().readByte();
                    Vector offers = new Vector();
                    for (int i = 0; i < count; i++) {
                        Offer offer = new Offer();
                        msg.stream().readByte();
                        offer.itemId = msg.stream().readShort();
                        offer.price = msg.stream().readShort();
                        offers.addElement(offer);
                    }
                    WorldState.getInstance();
                    WorldState.showOffers(ownerId, offers);
                    return;
                }
                // The kind and id bytes are always read. Ids 5 and 2 end the packet with nothing
                // applied. Kind 0 describes a companion or a timed effect. Any other kind carries
                // an effect template made of an image, frames, step sequences and a play order.
                case -84: {
                    byte kind = msg.stream().readByte();
                    byte effectId;
                    if ((effectId = msg.stream().readByte()) != 5 && effectId != 2) {
                        // An unknown effect id triggers a request through the tutorial first, so
                        // its template can arrive later. The companion is still built and shown
                        // right away.
                        if (kind == 0) {
                            if (Icons.getEffect(effectId) == null) {
                                Tutorial.getInstance().requestEffect((short) effectId);
                            }
                            Companion companion = new Companion();
                            companion.id = effectId;
                            companion.kind = msg.stream().readByte();
                            companion.level = companion.baseLevel = msg.stream().readByte();
                            // Companion kind 4 is handled below as a timed effect. Other kinds
                            // read an icon and a move type: type 1 adds a speed, type 2 adds a
                            // path of point pairs, and any other type adds neither. Then kind 0
                            // reads a duration while other kinds read a fixed position.
                            if (companion.kind != 4) {
                                companion.iconId = msg.stream().readShort();
                                companion.moveType = msg.stream().readByte();
                                if (companion.moveType == 1) {
                                    companion.speed = msg.stream().readShort();
                                } else if (companion.moveType == 2) {
                                    byte pointCount = msg.stream().readByte();
                                    companion.pathX = new short[pointCount];
                                    companion.pathY = new short[pointCount];
                                    for (int i = 0; i < pointCount; i++) {
                                        companion.pathX[i] = msg.stream().readShort();
                                        companion.pathY[i] = msg.stream().readShort();
                                    }
                                }
                                if (companion.kind == 0) {
                                    companion.duration = msg.stream().readInt();
                                } else {
                                    companion.x = msg.stream().readShort();
                                    companion.y = msg.stream().readShort();
                                }
                                WorldState.getInstance();
                                WorldState.addCompanion(companion);
                                return;
                            }
                            // The duration and level are read before the duplicate check, so the
                            // stream is consumed either way. An effect whose id is already in
                            // Engine.activeEffects is not started a second time.
                            short duration = msg.stream().readShort();
                            byte effectLevel = msg.stream().readByte();
                            if (Engine.activeEffects.size() > 0) {
                                for (int i = 0; i < Engine.activeEffects.size(); i++) {
                                    if (((Effect) Engine.activeEffects.elementAt(i)).id == effectId) {
                                        return;
                                    }
                                }
                            }
                            TimedEffect timedEffect = new TimedEffect(2, duration);
                            timedEffect.level = effectLevel;
                            timedEffect.id = effectId;
                            timedEffect.start();
                            return;
                        }
                        // Frame and step fields arrive as signed bytes and widen to short, so each
                        // offset lies in the range -128 to 127. Every count is a byte, and a
                        // negative count would make the array allocation throw.
                        EffectTemplate template = new EffectTemplate();
                        template.id = effectId;
                        byte[] imageData = new byte[msg.stream().readShort()];
                        msg.stream().read(imageData);
                        template.image = ImageArchive.createImage(imageData);
                        byte frameCount = msg.stream().readByte();
                        template.frames = new Frame[frameCount];
                        for (int i = 0; i < frameCount; i++) {
                            template.frames[i] = new Frame();
                            template.frames[i].index = msg.stream().readByte();
                            template.frames[i].x = msg.stream().readByte();
                            template.frames[i].y = msg.stream().readByte();
                            template.frames[i].width = msg.stream().readByte();
                            template.frames[i].height = msg.stream().readByte();
                        }
                        byte sequenceCount = msg.stream().readByte();
                        template.sequences = new Sequence[sequenceCount];
                        for (int i = 0; i < sequenceCount; i++) {
                            template.sequences[i] = new Sequence();
                            byte stepCount = msg.stream().readByte();
                            template.sequences[i].offsetsX = new short[stepCount];
                            template.sequences[i].offsetsY = new short[stepCount];
                            template.sequences[i].frameIds = new byte[stepCount];
                            for (int j = 0; j < stepCount; j++) {
                                template.sequences[i].offsetsX[j] = msg.stream().readByte();
                                template.sequences[i].offsetsY[j] = msg.stream().readByte();
                                template.sequences[i].frameIds[j] = msg.stream().readByte();
                            }
                        }
                        byte orderCount = msg.stream().readByte();
                        template.order = new byte[orderCount];
                        for (int i = 0; i < orderCount; i++) {
                            template.order[i] = msg.stream().readByte();
                        }
                        Icons.effects.addElement(template);
                        return;
                    }
                    return;
                }
                // Reads a shop list of id, name and cost per item, without the height that case
                // -101 also reads.
                case -83: {
                    byte count = msg.stream().readByte();
                    Vector items = new Vector();
                    for (int i = 0; i < count; i++) {
                        Item item = new Item();
                        item.id = msg.stream().readShort();
                        item.name = msg.stream().readUTF();
                        item.cost = msg.stream().readShort();
                        items.addElement(item);
                    }
                    WorldState.getInstance();
                    WorldState.showShop(items);
                    return;
                }
                case -82: {
                    int uniqueId = msg.stream().readInt();
                    short iconId = msg.stream().readShort();
                    WorldState.getInstance();
                    WorldState.updateIcon(uniqueId, iconId);
                    return;
                }
                // Counts the dashes in the name to pick the path. A name with other than two
                // dashes that is not the current sound is stored and any dialog is hidden. A name
                // with exactly two dashes, or the current sound, is cached and played at once. For
                // example, a name with one dash that differs from currentName is only stored.
                case -81: {
                    String soundName = msg.stream().readUTF();
                    int dashCount = 0;
                    for (int i = 0; i < soundName.length(); i++) {
                        if (soundName.charAt(i) == '-') {
                            dashCount++;
                        }
                    }
                    // The sound bytes run to the end of the packet and are read before the
                    // decision, so both paths get the full data.
                    byte[] soundData = new byte[msg.stream().available()];
                    msg.stream().read(soundData);
                    if (dashCount != 2 && !soundName.equals(Sounds.currentName)) {
                        Sounds.getInstance().store(soundData, soundName);
                        Engine.hideDialog();
                        return;
                    }
                    Sounds.cache.put(soundName, soundData);
                    Sounds.getInstance().play(soundName);
                    return;
                }
                // The same layout as -98, but the image goes into Icons.imageCache instead of
                // iconCache.
                case -80: {
                    short iconId = msg.stream().readShort();
                    byte[] data = new byte[msg.stream().readShort()];
                    msg.stream().read(data);
                    Image image;
                    if ((image = ImageArchive.createImage(data)) != null) {
                        Icons.imageCache.put(String.valueOf(iconId), new ImageHolder(image));
                    }
                    return;
                }
                // List type 1 carries an extra string per row that is read but not passed on. A
                // count of zero or less returns without showing anything.
                case -78: {
                    byte listType = msg.stream().readByte();
                    int id = msg.stream().readInt();
                    byte type = msg.stream().readByte();
                    String name = msg.stream().readUTF();
                    short count;
                    if ((count = msg.stream().readShort()) > 0) {
                        short[] ids = new short[count];
                        String[] names = new String[count];
                        String[] strings = null;
                        if (listType == 1) {
                            strings = new String[count];
                        }
                        for (int i = 0; i < count; i++) {
                            ids[i] = msg.stream().readShort();
                            names[i] = msg.stream().readUTF();
                            if (listType == 1) {
                                strings[i] = msg.stream().readUTF();
                            }
                        }
                        WorldState.getInstance();
                        WorldState.showChoices(listType, type, name, ids, id, names);
                        return;
                    }
                    return;
                }
                // The answers are always read, but the question is shown only when the battle
                // screen is not current.
                case -77: {
                    int questionId = msg.stream().readInt();
                    byte questionType = msg.stream().readByte();
                    String textLabel = msg.stream().readUTF();
                    byte answerCount;
                    String[] answers = new String[answerCount = msg.stream().readByte()];
                    for (int i = 0; i < answerCount; i++) {
                        answers[i] = msg.stream().readUTF();
                    }
                    if (Battle.instance != Engine.screenState) {
                        WorldState.getInstance();
                        WorldState.showQuestion(questionId, questionType, textLabel, answers);
                    }
                    return;
                }
                // The position arrives in tiles and is scaled to pixels. With a tileSize of 16, a
                // byte of 3 gives 48.
                case -74: {
                    Slot slot = new Slot();
                    slot.id = msg.stream().readShort();
                    slot.x = Map.tileSize * msg.stream().readByte();
                    slot.y = Map.tileSize * msg.stream().readByte();
                    ChatPanel.getInstance().showSlot(slot);
                    return;
                }
                case -70: {
                    int uniqueId = msg.stream().readInt();
                    byte hpPercent = (byte) (100 - msg.stream().readByte());
                    WorldState.getInstance();
                    WorldState.setHpPercent(uniqueId, hpPercent);
                    return;
                }
                // Each info entry starts with a type byte. Type 1 reads an icon and a day count,
                // and -1 days builds the unlimited label instead of a count. Types 2, 3 and 4 each
                // read one int into value, width or height. Any other type reads nothing more but
                // is still added to the list.
                case -64: {
                    int itemId = msg.stream().readInt();
                    short iconId = msg.stream().readShort();
                    byte count = msg.stream().readByte();
                    Vector infos = new Vector();
                    for (int i = 0; i < count; i++) {
                        ItemInfo itemInfo = new ItemInfo();
                        itemInfo.type = msg.stream().readByte();
                        switch (itemInfo.type) {
                            case 1: {
                                itemInfo.iconId = msg.stream().readShort();
                                byte days;
                                if ((days = msg.stream().readByte()) == -1) {
                                    itemInfo.label = new StringBuffer(ByteStrings.decodeLabel(new byte[]{}, "")).append(Strings.unlimitedLabel)
                                            .append(ByteStrings.decodeSeparator(new byte[]{77}, "")).toString();
                                    break;
                                }
                                itemInfo.label = new StringBuffer(ByteStrings.decodeText(new byte[]{74}, "")).append(days)
                                        .append(" ").append(Strings.durationLabel).append(ByteStrings.decodePart(new byte[]{}, ""))
                                        .toString();
                                break;
                            }
                            case 2:
                                itemInfo.value = msg.stream().readInt();
                                break;
                            case 3:
                                itemInfo.width = msg.stream().readInt();
                                break;
                            case 4:
                                itemInfo.height = msg.stream().readInt();
                                break;
                            default:
                                break;
                        }
                        infos.addElement(itemInfo);
                    }
                    Inventory.getInstance().showItemInfo(itemId, iconId, infos);
                    return;
                }
                case -63:
                    Map.setMode(msg.stream().readByte());
                    return;
                // Sets the account panel text and hides loading. This case ends with break, so the
                // packet also goes on to the fallback step.
                case -62:
                    ServerConnection.getInstance().accountPanel.setText(msg.stream().readUTF());
                    ServerConnection.getInstance().hideLoading();
                    break;
                // The image is optional and present only if bytes remain after the style byte. The
                // popup is shown first and the image attached afterwards.
                case -60: {
                    int targetId = msg.stream().readInt();
                    byte targetType = msg.stream().readByte();
                    String text = msg.stream().readUTF();
                    byte style = msg.stream().readByte();
                    byte[] imageData = null;
                    if (msg.stream().available() > 0) {
                        imageData = new byte[msg.stream().readShort()];
                        msg.stream().read(imageData);
                    }
                    Engine.popup.show(text, new Target(targetId, targetType), style);
                    if (imageData != null) {
                        Engine.popup.setImage(ImageArchive.createImage(imageData));
                    }
                    return;
                }
                // A menu is ignored, with its options left unread, while a menu other than the
                // default one is open. The default menu counts as free and is cleared. Option
                // icons, then title, subtitle and per-option enabled flags, are each read only if
                // bytes remain, so older, shorter packets still decode with zero icons and null
                // extras.
                case -59: {
                    if (Engine.activeMenu == Engine.defaultMenu) {
                        Engine.activeMenu = null;
                    }
                    if (Engine.activeMenu != null) {
                        return;
                    }
                    int menuId = msg.stream().readInt();
                    byte menuType = msg.stream().readByte();
                    byte optionCount;
                    String[] options = new String[optionCount = msg.stream().readByte()];
                    short[] optionIcons = new short[optionCount];
                    for (int i = 0; i < optionCount; i++) {
                        options[i] = msg.stream().readUTF();
                    }
                    if (msg.stream().available() > 0) {
                        for (int i = 0; i < optionCount; i++) {
                            optionIcons[i] = msg.stream().readShort();
                        }
                    }
                    String title = null;
                    String subtitle = null;
                    boolean[] enabled = null;
                    if (msg.stream().available() > 0) {
                        title = msg.stream().readUTF();
                        subtitle = msg.stream().readUTF();
                        enabled = new boolean[optionCount];
                        for (int i = 0; i < optionCount; i++) {
                            enabled[i] = msg.stream().readBoolean();
                        }
                    }
                    SceneRouter.showMenu(menuId, menuType, options, title, subtitle, enabled);
                    return;
                }
                // Images are keyed by the decimal string of their id. The style defaults to -1
                // when the packet ends after the text. Clearing Dialog.instance makes getInstance
                // build a fresh dialog, so no content from an earlier dialog is carried over.
                case -58: {
                    byte imageCount = msg.stream().readByte();
                    Hashtable images = new Hashtable();
                    for (int i = 0; i < imageCount; i++) {
                        short imageId = msg.stream().readShort();
                        byte[] imageData = new byte[msg.stream().readShort()];
                        msg.stream().read(imageData);
                        Image image = ImageArchive.createImage(imageData);
                        images.put(String.valueOf(imageId), image);
                    }
                    String title = msg.stream().readUTF();
                    String text = msg.stream().readUTF();
                    byte style = -1;
                    if (msg.stream().available() > 0) {
                        style = msg.stream().readByte();
                    }
                    Dialog.instance = null;
                    Dialog.getInstance().setContent(images, title, text, style);
                    Dialog.getInstance().show();
                    return;
                }
                // Replaces any open dialog with a two-part message, then goes on to the fallback
                // step because it ends with break.
                case -54: {
                    String title = msg.stream().readUTF();
                    String first = msg.stream().readUTF();
                    String second = msg.stream().readUTF();
                    Engine.hideDialog();
                    Engine.showDialog(title, new Message(first, second));
                    break;
                }
                // The int after the error text is read and skipped, so only the text reaches
                // onError.
                case -52: {
                    String text = msg.stream().readUTF();
                    msg.stream().readInt();
                    ServerConnection.getInstance().onError(text);
                    return;
                }
                // Like -94, the data block runs to the end of the packet, but it goes to
                // ImageLoader.
                case -51: {
                    byte part = msg.stream().readByte();
                    byte[] mapData = new byte[msg.stream().available()];
                    msg.stream().read(mapData);
                    ImageLoader.instance.loadData(mapData, part);
                    return;
                }
                case -50: {
                    String loadingMsg = msg.stream().readUTF();
                    byte skin = msg.stream().readByte();
                    ImageLoader.instance.requestData(loadingMsg, skin);
                    return;
                }
                // Reuses showChoices with list type 0, id -1 and no names. The ids stay null when
                // the count is zero or less.
                case -49: {
                    byte type = msg.stream().readByte();
                    String name = msg.stream().readUTF();
                    short[] ids = null;
                    short count;
                    if ((count = msg.stream().readShort()) > 0) {
                        ids = new short[count];
                        for (int i = 0; i < count; i++) {
                            ids[i] = msg.stream().readShort();
                        }
                    }
                    WorldState.getInstance();
                    WorldState.showChoices((byte) 0, type, name, ids, -1, null);
                    return;
                }
                case -48: {
                    int uniqueId = msg.stream().readInt();
                    short titleId = msg.stream().readShort();
                    WorldState.getInstance();
                    WorldState.setTitle(uniqueId, titleId);
                    return;
                }
                case -47: {
                    Vector skills = new Vector();
                    short count = msg.stream().readShort();
                    for (int i = 0; i < count; i++) {
                        Skill skill = new Skill();
                        skill.id = msg.stream().readShort();
                        skill.level = msg.stream().readByte();
                        skill.description = msg.stream().readUTF();
                        skills.addElement(skill);
                    }
                    WorldState.getInstance();
                    WorldState.setSkills(skills);
                    return;
                }
                // Guild records come first. The ranks follow as a separate run of bytes, one per
                // guild in the same order, so the second loop must run only after all records are
                // read. The leading short of each record is skipped.
                case -42: {
                    Vector guilds = new Vector();
                    byte count = msg.stream().readByte();
                    for (int i = 0; i < count; i++) {
                        Guild guild = new Guild();
                        msg.stream().readShort();
                        guild.name = msg.stream().readUTF();
                        guild.leader = msg.stream().readUTF();
                        guild.description = msg.stream().readUTF();
                        guild.notice = msg.stream().readUTF();
                        guild.rules = msg.stream().readUTF();
                        guild.points = new Vector();
                        byte pointCount = msg.stream().readByte();
                        for (int j = 0; j < pointCount; j++) {
                            Reward reward = new Reward();
                            reward.kind = msg.stream().readByte();
                            reward.x = msg.stream().readByte();
                            reward.y = msg.stream().readByte();
                            guild.points.addElement(reward);
                        }
                        guilds.addElement(guild);
                    }
                    for (int i = 0; i < count; i++) {
                        ((Guild) guilds.elementAt(i)).rank = msg.stream().readByte();
                    }
                    Icons.setGuilds(guilds);
                    return;
                }
                // A guild id of -1 carries no value int, and guildValue stays 0. Vitals are
                // applied to the local player before the guild is set.
                case -38: {
                    short guildId = msg.stream().readShort();
                    int guildValue = 0;
                    if (guildId != -1) {
                        guildValue = msg.stream().readInt();
                    }
                    int hp = msg.stream().readInt();
                    int mp = msg.stream().readInt();
                    int energy = msg.stream().readInt();
                    GameMidlet.player.setVitals(hp, mp, energy);
                    WorldState.getInstance();
                    WorldState.setGuild(guildId, guildValue);
                    return;
                }
                case -36: {
                    int uniqueId = msg.stream().readInt();
                    short action = msg.stream().readShort();
                    WorldState.getInstance();
                    WorldState.setAction(uniqueId, action);
                    return;
                }
                case -35: {
                    boolean enabled = msg.stream().readBoolean();
                    Music.getInstance();
                    Music.setEnabled(enabled);
                    return;
                }
                // Money changes only for a non-zero amount from a source other than 1, 2 or 5, and
                // then the amount floats above the player. The vitals are read in every case, so
                // skipping the money change does not shift the stream.
                case -33: {
                    int amount = msg.stream().readInt();
                    byte source = msg.stream().readByte();
                    if (amount != 0 && source != 1 && source != 2 && source != 5) {
                        PlayerCharacter localPlayer = GameMidlet.player;
                        localPlayer.setMoney(localPlayer.stats[3] + amount);
                        Engine.addFloatingText(new StringBuffer(String.valueOf(amount))
                                .append(ByteStrings.decode(new byte[]{}, "")).toString(),
                                GameMidlet.player.x, GameMidlet.player.y, 0, -1);
                    }
                    int hp = msg.stream().readInt();
                    int mp = msg.stream().readInt();
                    int energy = msg.stream().readInt();
                    GameMidlet.player.setVitals(hp, mp, energy);
                    return;
                }
                // Quest type 2 carries a title and detail and leaves text null. Every other type
                // carries only text. The case ends with break, so the quest packet also goes on to
                // the fallback step.
                case -25: {
                    byte questType = msg.stream().readByte();
                    String text = null;
                    String title = null;
                    String detail = null;
                    if (questType == 2) {
                        title = msg.stream().readUTF();
                        detail = msg.stream().readUTF();
                    } else {
                        text = msg.stream().readUTF();
                    }
                    Quest.getInstance();
                    Quest.show(questType, text, title, detail);
                    break;
                }
                // Unless the guild id is -1, an int and a byte follow and are skipped. The name
                // and three ints are always read.
                case -24: {
                    short guildId;
                    if ((guildId = msg.stream().readShort()) != -1) {
                        msg.stream().readInt();
                        msg.stream().readByte();
                    }
                    String guildName = msg.stream().readUTF();
                    int first = msg.stream().readInt();
                    int second = msg.stream().readInt();
                    int third = msg.stream().readInt();
                    WorldState.getInstance();
                    WorldState.showGuildInfo(guildId, guildName, first, second, third);
                    return;
                }
                // Has no count; entries are read until the stream is empty. Each entry has four
                // strings and the third is skipped. A packet cut short mid-entry throws, the list
                // is never shown, and the packet goes on to the fallback step.
                case -23: {
                    Vector friends = new Vector();
                    while (msg.stream().available() > 0) {
                        FriendEntry entry = new FriendEntry();
                        entry.name = msg.stream().readUTF();
                        entry.status = msg.stream().readUTF();
                        msg.stream().readUTF();
                        entry.info = msg.stream().readUTF();
                        friends.addElement(entry);
                    }
                    FriendList.getInstance().setEntries(friends);
                    FriendList.getInstance().open(Engine.screenState);
                    Engine.hideDialog();
                    return;
                }
                // Partner data follows only when the partner id is not -1; otherwise the defaults
                // above are passed, with extraId -1 and empty strings. extraText is read only when
                // extraId is not -1. An optional trailing short sets the level on the shown stats,
                // on GameMidlet.stats and on the local player at once.
                case -22: {
                    int uniqueId = msg.stream().readInt();
                    Stats stats = new Stats();
                    stats.level = msg.stream().readByte();
                    stats.job = msg.stream().readByte();
                    stats.strength = msg.stream().readByte();
                    stats.dexterity = msg.stream().readByte();
                    stats.intelligence = msg.stream().readByte();
                    stats.vitality = msg.stream().readByte();
                    stats.freePoints = msg.stream().readByte();
                    PlayerCharacter partner = null;
                    int partnerId = msg.stream().readInt();
                    String partnerInfo = "";
                    String partnerTitle = "";
                    short partnerIcon = 0;
                    byte partnerType = 0;
                    byte partnerLevel = 0;
                    short extraId = -1;
                    String extraText = "";
                    if (partnerId != -1) {
                        partner = new PlayerCharacter();
                        partner.uniqueId = partnerId;
                        partner.setName(msg.stream().readUTF());
                        byte skillCount = msg.stream().readByte();
                        for (int i = 0; i < skillCount; i++) {
                            partner.addSkill(new Skill(msg.stream().readShort()));
                        }
                        partnerInfo = msg.stream().readUTF();
                        partnerIcon = msg.stream().readShort();
                        partnerType = msg.stream().readByte();
                        partnerLevel = msg.stream().readByte();
                        partnerTitle = msg.stream().readUTF();
                        if ((extraId = msg.stream().readShort()) != -1) {
                            extraText = msg.stream().readUTF();
                        }
                    }
                    if (msg.stream().available() > 0) {
                        PlayerCharacter localPlayer = GameMidlet.player;
                        Stats playerStats = GameMidlet.stats;
                        short level = msg.stream().readShort();
                        stats.level = level;
                        playerStats.level = level;
                        localPlayer.level = level;
                    }
                    WorldState.getInstance();
                    WorldState.showPlayerInfo(uniqueId, stats, partner, partnerInfo, partnerIcon, partnerType, partnerLevel,
                            partnerTitle, extraId, extraText);
                    return;
                }
                // Builds a bare player holding only the id and name, for the invite view.
                case -21: {
                    PlayerCharacter player = new PlayerCharacter();
                    player.uniqueId = msg.stream().readInt();
                    player.name = msg.stream().readUTF();
                    String text = msg.stream().readUTF();
                    WorldState.getInstance();
                    WorldState.showInvite(player, text);
                    return;
                }
                // The name and id are decoded, but only the accepted flag and text reach the view.
                case -19: {
                    Creature creature = new PlayerCharacter();
                    creature.uniqueId = msg.stream().readInt();
                    creature.name = msg.stream().readUTF();
                    boolean accepted = msg.stream().readBoolean();
                    String text = msg.stream().readUTF();
                    WorldState.getInstance();
                    WorldState.showInviteResult(accepted, text);
                    return;
                }
                // Stores the login code and message, reports the message as a connection error and
                // reloads icons. The case ends with break, so the packet also goes on to the
                // fallback step.
                case -17:
                    GameMidlet.loginCode = msg.stream().readByte();
                    GameMidlet.loginMessage = msg.stream().readUTF();
                    ServerConnection.getInstance().onError(GameMidlet.loginMessage);
                    Icons.reload();
                    break;
                case -12: {
                    String first = msg.stream().readUTF();
                    String second = msg.stream().readUTF();
                    ServerConnection.getInstance().onAccount(first, second);
                    break;
                }
                // The flag is optional and defaults to false when no bytes remain.
                case -10: {
                    String text = msg.stream().readUTF();
                    boolean flag = false;
                    if (msg.stream().available() > 0) {
                        flag = msg.stream().readBoolean();
                    }
                    SceneRouter.showScreen(text, flag);
                    return;
                }
                case -9:
                    Engine.showNotice(msg.stream().readUTF());
                    return;
                case -8:
                    Engine.showMessage(msg.stream().readUTF());
                    return;
                case -7:
                    SceneRouter.showAlert(msg.stream().readUTF(), msg.stream().readUTF());
                    return;
                // Counts an unread entry only when the menu screen is not current, and the entry
                // is added either way.
                case -6: {
                    int entryId = msg.stream().readInt();
                    String sender = msg.stream().readUTF();
                    String text = msg.stream().readUTF();
                    if (Engine.screenState != MenuManager.getInstance()) {
                        CanvasScreen.unreadCount++;
                    }
                    MenuManager.getInstance().addEntry(entryId, sender, text);
                    return;
                }
                case -1:
                    SceneRouter.changeState(msg.stream().readByte());
                    return;
                // A leading int of -1 means nothing follows and no notice is shown. Otherwise the
                // experience is run through a throwaway PlayerCharacter so that its derived level
                // and levelPercent can be shown in the notice with the four stats.
                case 34:
                    if (msg.stream().readInt() != -1) {
                        String name = msg.stream().readUTF();
                        int id = msg.stream().readInt();
                        msg.stream().readShort();
                        int experience = msg.stream().readInt();
                        int firstStat = msg.stream().readInt();
                        int secondStat = msg.stream().readInt();
                        int thirdStat = msg.stream().readInt();
                        int fourthStat = msg.stream().readInt();
                        PlayerCharacter player = new PlayerCharacter();
                        player.setExperience(experience);
                        Engine.showNotice(new StringBuffer(String.valueOf(Strings.infoHeader)).append(name).append(ByteStrings.decodeText(new byte[]{}, ""))
                                .append(Strings.infoIdLabel).append(id)
                                .append(ByteStrings.decodePart(new byte[]{}, ""))
                                .append(player.level).append(ByteStrings.decodeText(new byte[]{79}, "")).append(player.levelPercent)
                                .append(ByteStrings.decodeLabel(new byte[]{}, "")).append(Strings.firstStatLabel)
                                .append(ByteStrings.decodeSeparator(new byte[]{15, 66}, "")).append(firstStat)
                                .append(ByteStrings.decodeLabel(new byte[]{}, "")).append(Strings.secondStatLabel)
                                .append(ByteStrings.decodeSeparator(new byte[]{}, "")).append(secondStat)
                                .append(ByteStrings.decodeSuffix(new byte[]{31, 68}, "")).append(Strings.thirdStatLabel)
                                .append(ByteStrings.decodeSeparator(new byte[]{}, "")).append(thirdStat)
                                .append(ByteStrings.decodePart(new byte[]{}, "")).append(Strings.fourthStatLabel)
                                .append(ByteStrings.decode(new byte[]{}, "")).append(fourthStat).toString());
                    }
                    return;
                // Map entry is handled here only when fallbackHandler is one of the three listed
                // instances. Otherwise break hands the whole unread packet to the fallback step.
                case 50: {
                    if (fallbackHandler != Mode.instance && fallbackHandler != Mode2.instance && fallbackHandler != Region.instance) {
                        break;
                    }
                    byte eventId = msg.stream().readByte();
                    byte mapId = msg.stream().readByte();
                    short spawnX = 0;
                    short spawnY = 0;
                    Vector players = new Vector();
                    // Map ids -1 and -2 carry no spawn point or entities, so spawn stays 0,0 and
                    // players stays an empty Vector instead of null.
                    if (mapId != -1 && mapId != -2) {
                        spawnX = msg.stream().readShort();
                        spawnY = msg.stream().readShort();
                        players = readEntities(msg);
                    }
                    short extraCount = msg.stream().readShort();
                    Vector traders = null;
                    Vector slots = null;
                    if (extraCount > 0) {
                        traders = readTraders(msg);
                        slots = readSlots(msg);
                    }
                    // In gameState 9 one short id per player follows the trader and slot blocks.
                    // It must be read after them and in the same order as readEntities returned
                    // the entities. This assumes the first entries are players, because each is
                    // cast to PlayerCharacter.
                    if (GameMidlet.gameState == 9) {
                        for (int i = 0; i < players.size(); i++) {
                            ((PlayerCharacter) players.elementAt(i)).id = msg.stream().readShort();
                        }
                    }
                    WorldState.getInstance().enterMap(eventId, mapId, spawnX, spawnY, players, traders, slots);
                    // Checked after enterMap, so it uses the map id that entry just set. Map 21
                    // restarts the step counter, the region and the tutorial, then refreshes the
                    // screen.
                    if (Map.mapId == 21) {
                        Engine.stepCounter = 0;
                        Region.reset();
                        Tutorial.getInstance().setStep(0);
                        Engine.refreshScreen();
                    }
                    break;
                }
                // Event type 0 carries kind, icon, start and end times and a position. Note that
                // showEvent takes the end time before the icon. Any other type carries two ints
                // for an update.
                case 89: {
                    byte eventType = msg.stream().readByte();
                    msg.stream().available();
                    if (eventType == 0) {
                        byte eventKind = msg.stream().readByte();
                        short eventIcon = msg.stream().readShort();
                        int startTime = msg.stream().readInt();
                        int endTime = msg.stream().readInt();
                        short eventX = msg.stream().readShort();
                        short eventY = msg.stream().readShort();
                        WorldState.getInstance();
                        WorldState.showEvent(eventKind, endTime, eventIcon, startTime, eventX, eventY);
                        return;
                    }
                    int first = msg.stream().readInt();
                    int second = msg.stream().readInt();
                    WorldState.getInstance();
                    WorldState.updateEvent(first, second);
                    return;
                }
                // Skips one byte, then passes two bytes and two shorts; as Java arguments they are
                // evaluated, and read, left to right.
                case 122: {
                    msg.stream().readByte();
                    Map.moveObject(msg.stream().readByte(), msg.stream().readByte(), msg.stream().readShort(), msg.stream().readShort());
                    return;
                }
                default:
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached after a break, an unknown type, or a caught exception. With a fallback set, the
        // packet goes there and the second switch is skipped. The stream is not rewound, so the
        // fallback reads from wherever the first switch stopped.
        if (fallbackHandler != null) {
            fallbackHandler.handlePacket(msg);
            return;
        }
        try {
            switch (msg.type) {
                case -5:
                    SceneRouter.showMessage(msg.stream().readUTF());
                    break;
                // The field order follows the login layout. Skill ids come early, while their
                // levels and descriptions come later in a second loop over the player's skill
                // list. Several fields are optional and read only when bytes remain. Money is read
                // only when moneyVisible is set.
                case -4: {
                    // login: the local player's full state
                    ServerConnection.getInstance().hideLoading();
                    (GameMidlet.player = new PlayerCharacter()).uniqueId = msg.stream().readInt();
                    byte skillCount = msg.stream().readByte();
                    GameMidlet.player.skills = new Vector();
                    for (int i = 0; i < skillCount; i++) {
                        Skill skill = new Skill();
                        skill.id = msg.stream().readShort();
                        GameMidlet.player.addSkill(skill);
                    }
                    GameMidlet.player.classId = msg.stream().readByte();
                    GameMidlet.stats.level = msg.stream().readByte();
                    GameMidlet.stats.job = msg.stream().readByte();
                    GameMidlet.player.setPoints(msg.stream().readInt());
                    GameMidlet.stats.strength = msg.stream().readByte();
                    GameMidlet.stats.dexterity = msg.stream().readByte();
                    GameMidlet.stats.intelligence = msg.stream().readByte();
                    GameMidlet.stats.vitality = msg.stream().readByte();
                    GameMidlet.stats.freePoints = msg.stream().readByte();
                    // Stores a value in slot 2 of the player's stats before the direction is read.
                    GameMidlet.player.stats[2] = msg.stream().readInt();
                    GameMidlet.player.direction = msg.stream().readByte();
                    for (int i = 0; i < GameMidlet.player.skills.size(); i++) {
                        Skill skill = (Skill) GameMidlet.player.skills.elementAt(i);
                        skill.level = msg.stream().readByte();
                        skill.description = msg.stream().readUTF();
                    }
                    GameMidlet.player.speed = msg.stream().readShort();
                    WorldState.titles = new Vector();
                    byte titleCount = msg.stream().readByte();
                    for (int i = 0; i < titleCount; i++) {
                        Item item = new Item();
                        item.name = msg.stream().readUTF();
                        item.cost = msg.stream().readShort();
                        WorldState.titles.addElement(item);
                    }
                    WorldState.items = new Vector();
                    byte itemCount = msg.stream().readByte();
                    for (int i = 0; i < itemCount; i++) {
                        Item item = new Item();
                        item.id = msg.stream().readShort();
                        item.name = msg.stream().readUTF();
                        item.cost = msg.stream().readShort();
                        WorldState.items.addElement(item);
                    }
                    WorldState.getInstance().optionEnabled = msg.stream().readBoolean();
                    // Item heights come as one byte per item, in the order the items were read
                    // above, and only if any bytes remain.
                    if (msg.stream().available() > 0) {
                        for (int i = 0; i < itemCount; i++) {
                            ((Item) WorldState.items.elementAt(i)).height = msg.stream().readByte();
                        }
                    }
                    if (msg.stream().available() > 0) {
                        Engine.regionType = msg.stream().readByte();
                    }
                    // This short overwrites the byte level read earlier, in both stats and the
                    // player.
                    GameMidlet.player.level = GameMidlet.stats.level = msg.stream().readShort();
                    // Region types 1 and 2 switch the active label to the alternate one. With the
                    // region byte absent, the value from an earlier session or the field's default
                    // decides.
                    if (Engine.regionType == 1 || Engine.regionType == 2) {
                        Strings.activeLabel = Strings.alternateLabel;
                    }
                    GameMidlet.player.id = msg.stream().readShort();
                    if (msg.stream().available() > 0) {
                        WorldState.moneyVisible = msg.stream().readBoolean();
                    }
                    // moneyVisible keeps its earlier value when the flag byte is missing, and that
                    // value decides whether a money int is read.
                    if (WorldState.moneyVisible) {
                        GameMidlet.player.stats[3] = msg.stream().readInt();
                    }
                    WorldState.buffs = new Vector();
                    byte buffCount = msg.stream().readByte();
                    for (int i = 0; i < buffCount; i++) {
                        Buff buff = new Buff();
                        buff.id = msg.stream().readShort();
                        buff.name = msg.stream().readUTF();
                        buff.value = msg.stream().readShort();
                        buff.duration = msg.stream().readInt();
                        buff.type = msg.stream().readByte();
                        WorldState.buffs.addElement(buff);
                    }
                    GameMidlet.player.setMaxHp(msg.stream().readInt());
                    GameMidlet.player.setMaxMp(msg.stream().readInt());
                    // Skips one byte before the name; the UI state is reset and refreshed only
                    // after the whole profile is read.
                    msg.stream().readByte();
                    GameMidlet.player.setName(msg.stream().readUTF());
                    SceneRouter.resetState();
                    UiManager.refresh();
                    return;
                }
                default:
                    return;
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Decodes a map's entity block column by column. First come every player's identity, skills,
     * position and direction, then all states, all health values and all speeds as separate runs,
     * then the NPCs, then optional waypoints. An IOException stops decoding and returns the
     * entities read so far with no error reported.
     */
    public static Vector readEntities(PacketReader msg) {
        Vector entities = new Vector();
        try {
            byte playerCount = msg.stream.readByte();
            for (int i = 0; i < playerCount; i++) {
                PlayerCharacter player = new PlayerCharacter();
                player.uniqueId = msg.stream.readInt();
                player.setName(msg.stream.readUTF());
                byte skillCount = msg.stream.readByte();
                for (int j = 0; j < skillCount; j++) {
                    player.addSkill(new Skill(msg.stream.readShort()));
                }
                player.x = msg.stream.readShort();
                player.y = msg.stream.readShort();
                player.direction = msg.stream.readByte();
                entities.addElement(player);
            }
            // Each of these runs must loop over exactly playerCount, so the n-th value lands on
            // the n-th player added above, before any NPC is appended.
            for (int i = 0; i < playerCount; i++) {
                ((PlayerCharacter) entities.elementAt(i)).state = msg.stream.readByte();
            }
            // Health arrives as the missing percentage, so a byte of 25 becomes hpPercent 75.
            for (int i = 0; i < playerCount; i++) {
                ((PlayerCharacter) entities.elementAt(i)).hpPercent = (byte) (100 - msg.stream.readByte());
            }
            for (int i = 0; i < playerCount; i++) {
                ((PlayerCharacter) entities.elementAt(i)).speed = msg.stream.readShort();
            }
            byte npcCount = msg.stream.readByte();
            for (int i = 0; i < npcCount; i++) {
                Npc npc = new Npc();
                npc.type = msg.stream.readByte();
                npc.templateId = msg.stream.readShort();
                npc.uniqueId = msg.stream.readInt();
                npc.x = msg.stream.readShort();
                npc.y = msg.stream.readShort();
                entities.addElement(npc);
            }
            // Waypoints from the previous map are dropped first. They stay null when the packet
            // ends here or the count is zero or less.
            Map.waypoints = null;
            byte waypointCount = 0;
            if (msg.stream.available() > 0) {
                waypointCount = msg.stream.readByte();
            }
            if (waypointCount > 0) {
                Map.waypoints = new Vector();
                for (int i = 0; i < waypointCount; i++) {
                    Reward waypoint = new Reward();
                    waypoint.kind = msg.stream.readShort();
                    waypoint.x = msg.stream.readShort();
                    waypoint.y = msg.stream.readShort();
                    waypoint.flag = msg.stream.readByte();
                    Map.waypoints.addElement(waypoint);
                }
                return entities;
            }
            return entities;
        } catch (IOException exception) {
        }
        return entities;
    }

    /**
     * Reads an int length and rejects it unless it fits in the bytes still left. For example, a
     * length of 10 with 6 bytes available throws IOException, so no oversized array is ever
     * allocated.
     */
    private static int readLength(PacketReader msg) throws IOException {
        int length = msg.stream().readInt();
        if (length < 0 || length > msg.stream().available()) {
            throw new IOException("Invalid length: " + length);
        }
        return length;
    }

    /**
     * Decodes the slot block that follows the trader block. Each slot is marked visible. Any
     * exception ends decoding and returns the slots read so far.
     */
    private static Vector readSlots(PacketReader msg) {
        Vector slots = new Vector();
        try {
            byte count = msg.stream.readByte();
            for (int i = 0; i < count; i++) {
                Slot slot = new Slot();
                slot.type = msg.stream.readByte();
                slot.id = msg.stream.readByte();
                slot.x = msg.stream.readByte();
                slot.y = msg.stream.readByte();
                slot.visible = true;
                slots.addElement(slot);
            }
            return slots;
        } catch (Exception exception) {
        }
        return slots;
    }

    /**
     * Decodes the trader block that comes before the slot block. Each trader's goods are byte
     * pairs held in Reward objects. An IOException returns the traders built so far, leaving the
     * stream wherever decoding stopped.
     */
    private static Vector readTraders(PacketReader msg) {
        Vector traders = new Vector();
        try {
            byte count = msg.stream.readByte();
            for (int i = 0; i < count; i++) {
                Trader trader = new Trader();
                trader.id = msg.stream.readByte();
                trader.iconId = msg.stream.readShort();
                trader.type = msg.stream.readByte();
                trader.x = msg.stream.readShort();
                trader.y = msg.stream.readShort();
                byte goodsCount = msg.stream.readByte();
                trader.goods = new Vector();
                for (int j = 0; j < goodsCount; j++) {
                    Reward row = new Reward();
                    row.x = msg.stream.readByte();
                    row.y = msg.stream.readByte();
                    trader.goods.addElement(row);
                }
                traders.addElement(trader);
            }
            return traders;
        } catch (IOException exception) {
        }
        return traders;
    }

    /**
     * Moves one entity. The speed is optional and stays 0 when the packet ends after the walk
     * byte. An IOException reaches the caller.
     */
    public static void handleMove(PacketReader msg) throws IOException {
        int uniqueId = msg.stream.readInt();
        short x = msg.stream.readShort();
        short y = msg.stream.readShort();
        byte walk = msg.stream.readByte();
        short speed = 0;
        if (msg.stream.available() > 0) {
            speed = msg.stream.readShort();
        }
        WorldState.getInstance();
        WorldState.moveEntity(uniqueId, x, y, walk, speed);
    }

    /**
     * The same text goes both to the UI message list and to the world chat display for the sender.
     */
    public static void handleMessage(PacketReader msg) throws IOException {
        int senderId = msg.stream.readInt();
        String message;
        UiManager.addMessage(message = msg.stream.readUTF(), senderId);
        WorldState.getInstance();
        WorldState.showChat(senderId, message);
    }
}
