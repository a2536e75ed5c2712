package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The minion race screen and its state. Showing it installs MessageHandler as the dispatcher's
 * fallback, the way SceneRouter.changeState installs Mode or Offline; leaving gives the fallback
 * back to the handler it replaced. Each frame it runs the six members and draws them over the map's
 * entities, with their speech bubbles (packet 9 gives them to type-9 entities) and each finished
 * member's place; over them, top left, the race's text (textLines).
 */
public class PlayerState extends GameScreen {
    private static PlayerState instance;

    public static PlayerState get() {
        if (instance == null) {
            instance = new PlayerState();
        }
        return instance;
    }

    /** The command of the back item: leave the race. */
    public static final int LEAVE = 1;

    /** The fallback handler the race replaced. */
    private Handler worldHandler;

    public PlayerState() {
        // Creating the screen also replaces WorldState.arrowImage with a blank.
        backItem = new MenuItem(Strings.backLabel, LEAVE, this);
        stunImage = blank();
        freezeImage = blank();
        hitImages = new Image[] {blank(), blank(), blank()};
        freezeImages = new Image[] {blank(), blank(), blank(), blank(), blank()};
        WorldState.arrowImage = blank();
    }

    /** A transparent 1x1 placeholder for the effect images and the arrow over the selected racer. */
    private static Image blank() {
        // A single pixel with value 0 and alpha processing on draws nothing.
        return Image.createRGBImage(new int[1], 1, 1, true);
    }

    public boolean hasNews;

    public short newsId;

    public String newsText;

    public short newsLevel;

    public byte newsKind;

    public byte newsArg1;

    public byte newsArg2;

    public boolean offsetView;

    public boolean panelVisible;

    public static PlayerState getInstance() {
        return get();
    }

    public byte nextSlot;

    /** Sprite row per Minion state (0 done, 1 running, 2 stopped) and frame (0 to 11). */
    public static byte[][] frameTable = {
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {1, 1, 1, 2, 2, 2, 3, 3, 3, 2, 2, 2},
        {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4}
    };

    public static Image stunImage;

    public static Image[] hitImages;

    public static Image freezeImage;

    public static Image[] freezeImages;

    /**
     * Takes a race message. fresh: the units are the new members, placed at their start. Otherwise
     * the units (unless pathsOnly, where the members already hold their new paths) give the member
     * with the same id its start and path. Each member's path becomes what it runs by: pathX[i]
     * ticks at pathY[i] pixels a tick. The members wait waitTicks ticks before they run.
     */
    public void apply(Minion[] units, short waitTicks, boolean pathsOnly, boolean fresh) {
        if (fresh) {
            // The units array itself becomes the member list, and the slot and selection restart
            // at zero.
            members = units;
            nextSlot = 0;
            selectedIndex = 0;
            for (int i = 0; i < members.length; i++) {
                Minion m = members[i];
                m.entityId = m.id;
                m.spriteId = m.kind;
                // Only Y is placed here; X is set from startX below, for every member.
                m.posY = m.startY;
            }
        } else if (!pathsOnly) {
            // A unit whose id matches no member is ignored; only the first match is updated.
            for (int i = 0; i < units.length; i++) {
                for (int j = 0; j < members.length; j++) {
                    if (members[j].id == units[i].id) {
                        members[j].startX = units[i].startX;
                        members[j].pathX = units[i].pathX;
                        members[j].pathY = units[i].pathY;
                        break;
                    }
                }
            }
        }
        // Runs in all three cases, so every member restarts its path at its first segment from
        // startX, including members no unit named.
        for (int i = 0; i < members.length; i++) {
            Minion m = members[i];
            // durations and steps are the pathX and pathY arrays themselves, not copies.
            m.durations = m.pathX;
            m.steps = m.pathY;
            m.segment = 0;
            m.posX = m.startX;
        }
        pauseTimer = waitTicks;
        showValues = true;
    }

    /** The round's length in seconds (packet 1 with paths), counted from roundStart. */
    public short roundTime;

    public long roundStart;

    public Minion[] members;

    public byte selectedIndex;

    public HeroStats heroStats;

    public int pauseTimer;

    public boolean showValues;

    public void onShow() {
        // Created the first time the race is shown and reused after that.
        if (MessageHandler.instance == null) {
            MessageHandler.instance = new MessageHandler();
        }
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        // The old fallback is stored only when it is not already ours, so showing the screen twice
        // does not replace the world's handler with MessageHandler.
        if (dispatcher.fallbackHandler != MessageHandler.instance) {
            worldHandler = dispatcher.fallbackHandler;
        }
        dispatcher.fallbackHandler = MessageHandler.instance;
    }

    public void onHide() {
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        // The fallback is restored only if it is still ours; a handler installed meanwhile is left
        // in place.
        if (dispatcher.fallbackHandler == MessageHandler.instance) {
            dispatcher.fallbackHandler = worldHandler;
        }
    }

    public void runCommand(int command) {
        if (command == LEAVE) {
            onHide();
            Engine.enterScreen(null, WorldState.getInstance());
        }
    }

    public void update() {
        // Nothing runs until a fresh race message sets the members.
        if (members == null) {
            return;
        }
        if (pauseTimer > 0) {
            pauseTimer--;
        }
        for (int i = 0; i < members.length; i++) {
            members[i].update();
        }
        // selectedIndex must lie within members; the camera follows that member in scaled pixels.
        Minion target = members[selectedIndex];
        Camera.get().target = target;
        Camera.get().moveTo(target.posX * Entity.zoom, target.posY * Entity.zoom);
        for (int i = 0; i < Map.entities.size(); i++) {
            Entity entity = (Entity) Map.entities.elementAt(i);
            if (entity instanceof Actor && ((Actor) entity).speech != null) {
                SpeechBubble speech = ((Actor) entity).speech;
                speech.update();
                // A finished bubble is dropped here, so render does not draw it.
                if (speech.time <= 0) {
                    ((Actor) entity).speech = null;
                }
            }
        }
    }

    public void render(Graphics g) {
        Engine.drawBackground(g);
        if (members != null) {
            Camera camera = Camera.get();
            // Map drawing is shifted by the camera; the matching translate below undoes it, so the
            // text and super.render use screen coordinates.
            g.translate(-camera.x, -camera.y);
            for (int i = 0; i < Map.entities.size(); i++) {
                ((Entity) Map.entities.elementAt(i)).paint(g);
            }
            for (int i = 0; i < members.length; i++) {
                members[i].paint(g);
                // Slot 10 means the member has no place yet; any other slot indexes placeLabels.
                if (members[i].getSlot() != 10) {
                    // The place label sits 2 scaled pixels right of the sprite's half width, one
                    // small-font line above the member's position.
                    Engine.valueFont.drawString(g, Strings.placeLabels[members[i].getSlot()], members[i].posX * Entity.zoom + Icons.getImage(members[i].spriteId).width / 2 + 2 * GameScreen.scale, members[i].posY * Entity.zoom - GameScreen.smallFontHeight, 0);
                }
            }
            // Bubbles are drawn after all entities and members, so they lie on top.
            for (int i = 0; i < Map.entities.size(); i++) {
                Entity entity = (Entity) Map.entities.elementAt(i);
                if (entity instanceof Actor && ((Actor) entity).speech != null) {
                    ((Actor) entity).speech.paint(g, entity.x * GameScreen.scale, entity.y * GameScreen.scale);
                }
            }
            g.translate(camera.x, camera.y);
        }
        Vector lines = textLines();
        // The text starts 2 scaled pixels from the top and wraps to the screen width minus 2
        // scaled pixels on each side; each line advances by smallFontHeight.
        int lineY = 2 * GameScreen.scale;
        for (int i = 0; i < lines.size(); i++) {
            String[] wrapped = Engine.valueFont.wrap((String) lines.elementAt(i), Engine.width - 4 * GameScreen.scale);
            for (int j = 0; j < wrapped.length; j++) {
                Engine.valueFont.drawString(g, wrapped[j], 2 * GameScreen.scale, lineY, 0);
                lineY += GameScreen.smallFontHeight;
            }
        }
        // Drawn last, over the race and its text.
        super.render(g);
    }

    /**
     * The race's text, top down: the round's time left (once a round has started), the news
     * (packet 2), the script lines (packet 8) and the hero's stats (packet 10).
     */
    public Vector textLines() {
        Vector lines = new Vector();
        // A roundStart of 0 means no round has started yet, so no time line is shown.
        if (roundStart > 0) {
            // Elapsed time is counted in whole seconds and never goes below 0. For example,
            // roundTime 90 after 35.4 s leaves 55, shown as 0:55; 65 is shown as 1:05.
            long left = Math.max(0, roundTime - (System.currentTimeMillis() - roundStart) / 1000);
            lines.addElement(Strings.timeLeftLabel + left / 60 + ":" + (left % 60 < 10 ? "0" : "") + left % 60);
        }
        if (hasNews) {
            lines.addElement(newsText);
        }
        if (Engine.scriptLines != null) {
            for (int i = 0; i < Engine.scriptLines.lines.length; i++) {
                lines.addElement(Engine.scriptLines.lines[i]);
            }
        }
        if (heroStats != null) {
            String[] labels = Strings.heroStatLabels;
            // heroStatLabels must hold at least five entries.
            lines.addElement(heroStats.name + labels[0] + heroStats.level);
            lines.addElement(labels[1] + heroStats.hp + labels[2] + heroStats.attack + labels[3] + heroStats.defense + labels[4] + heroStats.speed);
        }
        return lines;
    }
}
