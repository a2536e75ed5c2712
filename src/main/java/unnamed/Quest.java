package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The quest text screen (-25): a title and detail for type 2, else one text, scrolled with the
 * up and down keys (viewX/viewY) inside the area that starts at originX/originY.
 */
public class Quest extends GameScreen {
    /**
     * One quest screen for the whole run; getInstance returns the same one.
     */
    public static Quest get() {
        if (instance == null) {
            instance = new Quest();
        }
        return instance;
    }

    public static boolean active;

    public static Quest getInstance() {
        return get();
    }

    /** The lines shown, wrapped to the screen width. */
    public String[] lines = new String[0];

    /** The screen shown before the quest, shown again when it closes. */
    public CanvasScreen returnScreen;

    public Quest() {
        originX = padding + 2;
        originY = padding + 2;
        // The cursor triangle is 16 pixels times the scale, so at scale 2 it is 32 by 32.
        int size = 16 * scale;
        cursorSprite = new NineSlice(Highlight.triangle(size, true), size, size);
        okItem = new MenuItem(Strings.OK, 0);
    }

    public static void show(byte questType, String message, String title, String detail) {
        Quest quest = get();
        // Only type 2 uses the title and detail, joined by a newline; every other type shows the
        // message alone.
        String text = questType == 2 ? title + "\n" + detail : message;
        quest.lines = Engine.font.wrap(text, Engine.width - 2 * quest.originX);
        // The scroll is static and reset on each show, so new text always starts at the top.
        viewX = 0;
        viewY = 0;
        active = true;
        // Showing the quest again while it is current keeps the earlier return screen, so close
        // never comes back to the quest itself.
        if (Engine.currentScreen != quest) {
            quest.returnScreen = Engine.currentScreen;
        }
        Engine.enterScreen(null, quest);
        // In the tutorial the quest book shows its hints.
        if (Engine.tutorialMode) {
            Tutorial.getInstance().showStep(0);
        }
    }

    public static Quest instance;

    public static int viewX;

    public static int viewY;

    public NineSlice cursorSprite;

    /** Leaves the quest screen for the one shown before it. */
    public void close() {
        active = false;
        // If another screen has already replaced the quest, only the active flag is cleared.
        if (Engine.currentScreen == this) {
            Engine.enterScreen(null, returnScreen);
        }
    }

    public int originX;

    public int originY;

    public int hintTarget;

    public void update() {
        // Each key press scrolls by one line height.
        int lineHeight = CanvasScreen.scrollY;
        if (Engine.isKeyDown(1 << 1) || Engine.isKeyDown(1 << 2)) {
            viewY -= lineHeight;
        } else if (Engine.isKeyDown(1 << 3) || Engine.isKeyDown(6)) {
            viewY += lineHeight;
        }
        // Text height less the visible height: 20 lines of 12 with soft keys at 200 and originY 6
        // give 240 - 188 = 52.
        int maxY = lines.length * lineHeight - (Engine.softKeys[0].top - 2 * originY);
        if (viewY > maxY) {
            viewY = maxY;
        }
        // This check comes after the upper one, so text shorter than the area stays at 0.
        if (viewY < 0) {
            viewY = 0;
        }
    }

    public void render(Graphics g) {
        Engine.skin.drawPanel(g, 0, 0, Engine.width, Engine.height);
        // Lines are clipped to the inner area and drawn shifted by the scroll.
        g.setClip(originX, originY, Engine.width - 2 * originX, Engine.height - 2 * originY);
        g.translate(originX - viewX, originY - viewY);
        for (int i = 0; i < lines.length; i++) {
            Engine.font.drawString(g, lines[i], 0, i * CanvasScreen.scrollY, 0);
        }
        // While the hints show, the tutorial's hand points at the line the hint names.
        if (TutorialScreen.isShown()) {
            Label.draw(g, -9, Engine.width - 3 * originX, hintTarget * CanvasScreen.scrollY + CanvasScreen.scrollY / 2);
        }
        // The shift is undone before super.render, so the soft keys are drawn unscrolled.
        g.translate(viewX - originX, viewY - originY);
        Engine.resetClip(g);
        super.render(g);
    }

    public void onCommand(int command, int param) {
        // Command 0 is the OK item's command.
        if (command == 0) {
            close();
        }
    }
}
