package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's engine: the canvas and its game loop, the screen slots painted each frame (current
 * screen, tutorial, overlay, open menu, message box and popup), key and pointer state, fonts, and the
 * show* helpers that put messages up through one MessageScreen.
 */
public class Engine {
    public static int blockTicks;

    public static CanvasScreen currentHud;

    /** Takes down the waiting indicator that showWaiting() put up and asks for a repaint. */
    public static void refresh() {
        if (waiting) {
            waiting = false;
            if (activeScreen == messageScreen) {
                activeScreen = null;
            }
        }
        dirty = true;
        if (display != null) {
            display.repaint();
        }
    }

    public static long getTick() {
        return tick;
    }

    public static boolean hasLargeScreen;

    public static int canvasWidth = 176;

    public static int tick;

    public static int screenWidth = 176;

    public static int overlayCount;

    public static CanvasScreen currentScreen;

    public static Selection selection;

    /** Puts up the waiting indicator until the server answers an item request. */
    public static void showWaitingForItem() {
        showWaiting();
    }

    public static int screenHeight = 176;

    public static int sizeClass;

    public static OptionMenu openMenu;

    public static UiManager uiManager = new UiManager();

    public static int insetBottom;

    public static BitmapFont font = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0x000000);

    /** True while the key (a direction index: 2 up, 4 left, 6 right, 8 down, 5 fire) went down this frame. */
    public static boolean isKeyHeld(int key) {
        return pendingKeys[key];
    }

    /** Shades what is under a box or menu with a stipple of dark lines. */
    public static void drawBackground(Graphics g) {
        g.setColor(0x202020);
        for (int y = 0; y < softKeys[0].top; y += 3) {
            g.drawLine(0, y, width, y);
        }
    }

    public static UiSkin drawer = new UiSkin();

    public static int width = 176;

    public static int height = 176;

    public static PassThroughScreen overlay;

    /** Confirms the choice of the overlay: it is closed once its row has run. */
    public static void confirm() {
        overlay = null;
        refresh();
    }

    /** True when the key went down since the last frame: one press acts once, however long it is held. */
    public static boolean isKeyDown(int key) {
        return pendingKeys[key];
    }

    public static boolean pointerPressed;

    public static int lastPointerY;

    public static boolean contains(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static int pointerY;

    public static boolean pointerHeld;

    public static int dragDeltaY() {
        return pointerY - lastPointerY;
    }

    public static boolean pointerReleased;

    public static void resetClip(Graphics g) {
        g.setClip(0, 0, width, height);
    }

    public static UiSkin skin = drawer;

    public static BitmapFont smallFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0x000000);

    public static Canvas display;

    public static int centerX = 88;

    public static int centerY = 88;

    public static int bottomMargin;

    public static boolean touchMode;

    public static boolean tapped;

    public static int pointerX;

    public static int pointerDx() {
        return pointerX - pressX;
    }

    public static int pointerDy() {
        return pointerY - pressY;
    }

    /** The keys that went down since the last frame, by direction index. */
    public static boolean[] pendingKeys = new boolean[12];

    public static boolean released;

    /** True when the key went down since the last frame: one press acts once, however long it is held. */
    public static boolean isKey(int key) {
        return pendingKeys[key];
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static int phase;

    public static int frame;

    public static BitmapFont textRenderer = font;

    /** Puts up the waiting box until the server answers (refresh() takes it down). */
    public static void showWaiting() {
        getMessageScreen().showMessage(Strings.waitingLabel, 120, 2);
        waiting = true;
    }

    /** Closes the message box. */
    public static void hideDialog() {
        activeScreen = null;
        waiting = false;
    }

    public static CanvasScreen screenState;

    public static CanvasScreen pendingScreen;

    public static Map currentMap;

    public static Vector activeEffects = new Vector();

    public static Popup popup = new Popup();

    public static Object activeMenu;

    public static Object defaultMenu;

    public static int stepCounter;

    public static void refreshScreen() {
        refresh();
    }

    public static int regionType;

    public static ScriptLines scriptLines;

    public static int viewWidth = 176;

    /** A message box whose OK closes it. */
    public static void showMessage(String text) {
        getMessageScreen().showMessage(text, 120, 2);
    }

    public static UiSkin popupHost = new UiSkin();

    /** A message box whose soft keys are the given items (first OK, second Back). */
    public static void enterScreen(String text, Vector items) {
        MessageScreen ms = getMessageScreen();
        MenuItem ok = (MenuItem) items.elementAt(0);
        ms.showWithCallback(text, ok.action, 2);
        ms.okItem = ok;
        if (items.size() > 1) {
            ms.backItem = (MenuItem) items.elementAt(1);
        }
    }

    /** Makes the screen current and shows it; a message, when given, is shown above it. */
    public static void enterScreen(String message, CanvasScreen screen) {
        currentScreen = screenState = screen;
        screen.onShow();
        if (message != null) {
            showNotice(message);
        }
        refresh();
    }

    public static StateManager stateMachine = StateManager.getInstance();

    public static boolean tutorialEnabled;

    public static TutorialScreen tutorial;

    /** Clears everything over the current screen. */
    public static void clearScreen() {
        hideDialog();
        overlay = null;
        openMenu = null;
    }

    public static BitmapFont bodyFont = smallFont;

    public static void closeDialog() {
        hideDialog();
    }

    public static int topOffset;

    public static int bottom = 176;

    public static int pressX;

    public static int pressY;

    public static int pointerDeltaX() {
        return pointerX - pressX;
    }

    public static int pointerDeltaY() {
        return pointerY - pressY;
    }

    public static boolean compact = true;

    public static BitmapFont labelFont = smallFont;

    public static int frameTick;

    /** Back to screen coordinates and the whole screen, so that the next layer starts afresh. */
    private static void resetGraphics(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        resetClip(g);
    }

    /** Paints the layers above the current screen. */
    public static void drawOverlay(Graphics g) {
        // The tutorial repaints the current screen under its box, so it comes first.
        if (tutorial != null) {
            tutorial.render(g);
        }
        resetGraphics(g);
        if (overlay != null) {
            overlay.render(g);
        }
        resetGraphics(g);
        if (openMenu != null) {
            openMenu.render(g);
        }
        resetGraphics(g);
        if (activeScreen != null) {
            activeScreen.render(g);
        }
        resetGraphics(g);
    }

    public static BitmapFont valueFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFFFFF);

    public static BitmapFont numberFont = valueFont;

    public static BitmapFont timerFont = smallFont;

    /** A message box whose OK closes it and finishes the rope game's round, setting its mode to nextMode. */
    public static void showMessage(String text, final int nextMode, final RopeManager rope) {
        getMessageScreen().showWithCallback(text, new Drawer() {
            public void perform() {
                hideDialog();
                rope.finish(nextMode);
            }
        }, 2);
    }

    /**
     * Plays an image once on the map as an ActorSprite: its square frames side by side, one per
     * tick. listKind is the list (0 entities, following the host whose id is hostId; 1 sprites;
     * 2 rewards; 3 effects).
     */
    public static void addEffect(int listKind, int x, int y, Image image, int hostId) {
        Sprite sprite = new Sprite();
        sprite.image = image;
        int size = image.getHeight();
        int count = image.getWidth() / size;
        sprite.frames = new Frame[count > 0 ? count : 1];
        for (int i = 0; i < sprite.frames.length; i++) {
            sprite.frames[i] = new Frame();
            sprite.frames[i].x = i * size;
            sprite.frames[i].width = count > 0 ? size : image.getWidth();
            sprite.frames[i].height = size;
        }
        ActorSprite effect = new ActorSprite();
        effect.spriteId = Icons.addSprite(sprite);
        effect.listKind = (byte) listKind;
        effect.hostId = hostId;
        effect.x = x;
        effect.y = y;
        effect.behavior = new Behavior(effect);
        switch (listKind) {
            case 0:
                Map.entities.addElement(effect);
                break;
            case 1:
                Map.sprites.addElement(effect);
                break;
            case 2:
                Map.rewards.addElement(effect);
                break;
            default:
                Map.effects.addElement(effect);
                break;
        }
    }

    public static void showDialog(String text) {
        getMessageScreen().showMessage(text, 120, 2);
    }

    public static void showDialog(String text, Drawer action) {
        getMessageScreen().showWithCallback(text, action, 2);
    }

    public static int layoutMode;

    public static UiSkin renderer = drawer;

    /** The keys that are down, by direction index. */
    public static boolean[] keyStates = new boolean[12];

    public static boolean softLeftPressed;

    public static boolean softRightPressed;

    public static boolean firePressed;

    public static void drawCurrentScreen(Graphics g) {
        if (currentScreen != null) {
            currentScreen.render(g);
        }
    }

    public static int offsetY;

    public static int pressTimer;

    public static BitmapFont softKeyFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFFFFF);

    public static BitmapFont pressedFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFCC00);

    public static SoftKey[] softKeys = {new SoftKey(), new SoftKey(), new SoftKey()};

    public static int softKeyHeight;

    public static boolean tutorialMode;

    public static ModalScreen activeScreen;

    public static int mode;

    public static int fullHeight = 176;

    public static int bottomBarHeight;

    public static boolean dirty;

    public static void invalidate() {
        dirty = false;
        if (display != null) {
            display.repaint();
        }
    }

    public static UiManager dispatcher = uiManager;

    public static int dragDeltaX() {
        return pointerX - pressX;
    }

    public static int frameCount;

    public static BitmapFont boldFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0x000000);

    public static boolean inBounds(int x, int y, int w, int h) {
        return contains(x, y, w, h);
    }

    /** Makes the loading screen current with its text. */
    public static void showLoading(String text, LoadingScreen screen) {
        screen.text = text;
        enterScreen(null, screen);
    }

    /** A short notice in the message box; OK closes it. */
    public static void showNotice(String text) {
        getMessageScreen().showMessage(text, 120, 2);
    }

    /** A question in the message box; OK runs the action. */
    public static void showPrompt(String text, Drawer action) {
        getMessageScreen().showWithCallback(text, action, 2);
    }

    /** A message box whose OK hands the command to the screen below. */
    public static void openDialog(String text, int command) {
        getMessageScreen().showMessage(text, command, 2);
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return contains(x, y, w, h);
    }

    /** A floating text at map position x, y (a MenuLabel over the world): shown after delay frames, with the given rank. */
    public static void addText(String text, int x, int y, int delay, int rank) {
        WorldState.labels.addElement(new MenuLabel(x, y, text, delay, rank));
    }

    /** Makes the screen current, with the message shown above it. */
    public static void showScreen(String message, CanvasScreen screen) {
        enterScreen(message, screen);
    }

    /** The same floating text as addText. */
    public static void addFloatingText(String text, int x, int y, int delay, int rank) {
        addText(text, x, y, delay, rank);
    }

    /** The one message box every show* helper uses. */
    public static MessageScreen messageScreen;

    /** True while the waiting box is up. */
    public static boolean waiting;

    private static boolean running;

    static {
        layout(176, 176);
    }

    public static MessageScreen getMessageScreen() {
        if (messageScreen == null) {
            messageScreen = new MessageScreen();
        }
        return messageScreen;
    }

    /** Sets the screen metrics from the canvas size. */
    public static void layout(int w, int h) {
        width = canvasWidth = screenWidth = viewWidth = w;
        height = screenHeight = fullHeight = bottom = h;
        centerX = w / 2;
        centerY = h / 2;
        sizeClass = w >= 320 ? 1 : 0;
        hasLargeScreen = w >= 240;
        compact = w < 240;
        softKeyHeight = softKeyFont.height + 4;
        insetBottom = bottomBarHeight = bottomMargin = softKeyHeight;
        for (int i = 0; i < softKeys.length; i++) {
            softKeys[i].top = h - softKeyHeight;
            softKeys[i].y = h - softKeyHeight;
        }
        // Each soft key's box is a third of the row wide (CanvasScreen.softKeyWidth); the right one's
        // x is its box's left edge.
        CanvasScreen.softKeyWidth = w / 3;
        softKeys[0].x = 2;
        softKeys[1].x = w - CanvasScreen.softKeyWidth;
        softKeys[2].x = w / 2;
        GameScreen.scale = 1;
        GameScreen.padding = 4;
        GameScreen.fontHeight = font.height;
        GameScreen.smallFontHeight = smallFont.height;
        GameScreen.softKeyHeight = softKeyHeight;
        GameScreen.timerFontHeight = timerFont.height;
        GameScreen.labelGap = 2;
        CanvasScreen.itemHeight = CanvasScreen.scrollY = font.height + 4;
    }

    /** Sets up the canvas and starts the game loop. */
    public static void start() {
        GameCanvas canvas = new GameCanvas();
        display = canvas;
        layout(canvas.getWidth(), canvas.getHeight());
        running = true;
        new Thread(canvas).start();
    }

    public static void stop() {
        running = false;
    }

    /** The topmost screen: the one that gets the keys and whose soft keys are shown. */
    public static CanvasScreen topScreen() {
        if (activeScreen != null) {
            return activeScreen;
        }
        if (openMenu != null) {
            return openMenu;
        }
        if (overlay != null) {
            return overlay;
        }
        return currentScreen;
    }

    /** One frame's logic: packets, then every screen slot in painting order. */
    public static void step() {
        tick++;
        frame++;
        frameTick++;
        frameCount++;
        // A popup is ready for this frame's packets; between them it is null unless it is showing.
        if (popup == null) {
            popup = new Popup();
        }
        if (Network.instance != null) {
            Network.instance.dispatchIncoming();
        }
        if (!popup.isShowing()) {
            popup = null;
        }
        if (currentScreen != null) {
            currentScreen.update();
        }
        if (overlay != null) {
            overlay.update();
            if (overlay != null) {
                overlay.onHide();
            }
        }
        if (openMenu != null) {
            openMenu.update();
        }
        if (activeScreen != null) {
            activeScreen.update();
        }
        // A message box is modal over the tutorial: the tutorial waits until it is closed.
        if (tutorial != null && activeScreen == null) {
            tutorial.update();
        }
        runSoftKeys();
        for (int i = 0; i < pendingKeys.length; i++) {
            pendingKeys[i] = false;
        }
        softLeftPressed = softRightPressed = firePressed = false;
        pointerPressed = pointerReleased = tapped = released = false;
        if (pressTimer > 0) {
            pressTimer--;
        }
        if (blockTicks > 0) {
            blockTicks--;
        }
        if (CanvasScreen.transition > 0) {
            CanvasScreen.transition--;
        }
    }

    /** Runs the topmost screen's item for the soft key pressed this frame. */
    private static void runSoftKeys() {
        CanvasScreen top = topScreen();
        if (top == null) {
            return;
        }
        MenuItem ok = top.okItem != null ? top.okItem : top.confirmItem;
        if (softLeftPressed && ok != null) {
            ok.execute();
        } else if (softRightPressed && top.backItem != null) {
            top.backItem.execute();
        } else if (firePressed) {
            if (top.altItem != null) {
                top.altItem.execute();
            } else if (ok != null) {
                ok.execute();
            }
        }
    }

    /** Paints one frame. */
    public static void paint(Graphics g) {
        resetClip(g);
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        drawCurrentScreen(g);
        resetClip(g);
        CanvasScreen.paintTransition(g);
        drawOverlay(g);
        resetClip(g);
        CanvasScreen top = topScreen();
        // While its text shows, the tutorial's box has drawn its own soft keys.
        if (top != null && !(activeScreen == null && TutorialScreen.isShown() && TutorialScreen.active)) {
            drawer.drawSoftKeys(g, top.okItem != null ? top.okItem : top.confirmItem, top.backItem, top.altItem);
        }
    }

    /** The direction index of a key: 2 up, 4 left, 6 right, 8 down, 5 fire, the digit for 0-9; -1 for others. */
    public static int keyIndex(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode - Canvas.KEY_NUM0;
        }
        if (display == null) {
            return -1;
        }
        int action;
        try {
            action = display.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        switch (action) {
            case Canvas.UP:
                return 2;
            case Canvas.DOWN:
                return 8;
            case Canvas.LEFT:
                return 4;
            case Canvas.RIGHT:
                return 6;
            case Canvas.FIRE:
                return 5;
            default:
                return -1;
        }
    }

    /** A key went down: record it and hand it to the topmost screen. */
    public static void keyDown(int keyCode) {
        // While its box shows over its screen and no message box is up, the tutorial takes the keys:
        // with its text active the right soft key or fire pages on; otherwise only the keys its
        // running step allows get through (the soft keys, which the box itself holds back, aside).
        boolean tutorialKeys = tutorialMode && activeScreen == null && TutorialScreen.isShown();
        if (tutorialKeys && TutorialScreen.active && (keyCode == SOFT_RIGHT || keyIndex(keyCode) == 5)) {
            TutorialScreen.advance();
            // A step with no key of its own goes on once its text is read.
            if (!TutorialScreen.active && !TutorialScreen.finished && !TutorialScreen.waitsForKey()) {
                Tutorial.getInstance().nextStep();
            }
            return;
        }
        if (tutorialKeys && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            if (!TutorialScreen.isKeyAllowed(keyCode)) {
                return;
            }
            // The key the step's text asked for, once that text is read, goes on to the next step.
            if (tutorial != null && !TutorialScreen.active && !TutorialScreen.finished) {
                Tutorial.getInstance().nextStep();
            }
        }
        if (keyCode == SOFT_LEFT) {
            softLeftPressed = true;
            pressTimer = 3;
            return;
        }
        if (keyCode == SOFT_RIGHT) {
            softRightPressed = true;
            pressTimer = 3;
            return;
        }
        int index = keyIndex(keyCode);
        if (index == 5 && (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)) {
            firePressed = true;
        }
        if (index >= 0) {
            keyStates[index] = true;
            pendingKeys[index] = true;
        }
        CanvasScreen top = topScreen();
        if (top != null) {
            top.onKeyPressed(keyCode);
        }
    }

    public static void keyUp(int keyCode) {
        int index = keyIndex(keyCode);
        if (index >= 0) {
            keyStates[index] = false;
        }
        released = true;
    }

    public static final int SOFT_LEFT = -6;

    public static final int SOFT_RIGHT = -7;

    /** The canvas: feeds keys and pointer into the engine and runs the game loop. */
    private static final class GameCanvas extends Canvas implements Runnable {
        public void run() {
            while (running) {
                long start = System.currentTimeMillis();
                synchronized (Engine.class) {
                    try {
                        step();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                repaint();
                serviceRepaints();
                long left = 60 - (System.currentTimeMillis() - start);
                try {
                    Thread.sleep(left > 5 ? left : 5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        protected void paint(Graphics g) {
            synchronized (Engine.class) {
                try {
                    Engine.paint(g);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        protected void sizeChanged(int w, int h) {
            layout(w, h);
        }

        protected void keyPressed(int keyCode) {
            synchronized (Engine.class) {
                keyDown(keyCode);
            }
        }

        protected void keyReleased(int keyCode) {
            synchronized (Engine.class) {
                keyUp(keyCode);
            }
        }

        protected void pointerPressed(int x, int y) {
            Engine.pointerPressed = pointerHeld = tapped = true;
            pressX = pointerX = x;
            pressY = lastPointerY = pointerY = y;
        }

        protected void pointerDragged(int x, int y) {
            lastPointerY = pointerY;
            pointerX = x;
            pointerY = y;
        }

        protected void pointerReleased(int x, int y) {
            pointerHeld = false;
            Engine.pointerReleased = released = true;
            pointerX = x;
            pointerY = y;
        }
    }
}
