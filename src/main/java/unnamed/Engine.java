package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Engine {
    public static int blockTicks;

    public static CanvasScreen currentHud;

    public static void refresh() {
    }

    public static long getTick() {
        return 0;
    }

    public static boolean hasLargeScreen;

    public static int canvasWidth;

    public static int tick;

    public static int screenWidth;

    public static int overlayCount;

    public static CanvasScreen currentScreen;

    public static Selection selection;

    /** Puts up the waiting indicator until the server answers an item request. */
    public static void showWaitingForItem() {
        showWaiting();
    }

    public static int screenHeight;

    public static int sizeClass;

    public static OptionMenu openMenu;

    public static UiManager uiManager;

    public static int insetBottom;

    public static BitmapFont font;

    public static boolean isKeyHeld(int a0) {
        return false;
    }

    public static void drawBackground(Graphics a0) {
    }

    public static UiSkin drawer;

    public static int width;

    public static int height;

    public static PassThroughScreen overlay;

    public static void confirm() {
    }

    public static boolean isKeyDown(int a0) {
        return false;
    }

    public static boolean pointerPressed;

    public static int lastPointerY;

    public static boolean contains(int a0, int a1, int a2, int a3) {
        return false;
    }

    public static int pointerY;

    public static boolean pointerHeld;

    public static int dragDeltaY() {
        return 0;
    }

    public static boolean pointerReleased;

    public static void resetClip(Graphics a0) {
    }

    public static UiSkin skin;

    public static BitmapFont smallFont;

    public static Canvas display;

    public static int centerX;

    public static int centerY;

    public static int bottomMargin;

    public static boolean touchMode;

    public static boolean tapped;

    public static int pointerX;

    public static int pointerDx() {
        return 0;
    }

    public static int pointerDy() {
        return 0;
    }

    public static boolean[] pendingKeys;

    public static boolean released;

    public static boolean isKey(int a0) {
        return false;
    }

    public static long nowMillis() {
        return 0;
    }

    public static int phase;

    public static int frame;

    public static BitmapFont textRenderer;

    public static void showWaiting() {
    }

    public static void hideDialog() {
    }

    public static CanvasScreen screenState;

    public static CanvasScreen pendingScreen;

    public static Map currentMap;

    public static Vector activeEffects = new Vector();

    public static Popup popup;

    public static Object activeMenu;

    public static Object defaultMenu;

    public static int stepCounter;

    public static void refreshScreen() {
    }

    public static int regionType;

    public static ScriptLines scriptLines;

    public static int viewWidth;

    public static void showMessage(String a0) {
    }

    public static UiSkin popupHost;

    public static void enterScreen(String a0, Vector a1) {
    }

    public static void enterScreen(String message, CanvasScreen screen) {
    }

    public static StateManager stateMachine;

    public static boolean tutorialEnabled;

    public static TutorialScreen tutorial;

    public static void clearScreen() {
    }

    public static BitmapFont bodyFont;

    public static void closeDialog() {
    }

    public static int topOffset;

    public static int bottom;

    public static int pressX;

    public static int pointerDeltaX() {
        return 0;
    }

    public static int pointerDeltaY() {
        return 0;
    }

    public static boolean compact;

    public static BitmapFont labelFont;

    public static int frameTick;

    public static void drawOverlay(Graphics a0) {
    }

    public static BitmapFont valueFont;

    public static BitmapFont numberFont;

    public static BitmapFont timerFont;

    public static void showMessage(String a0, int a1, RopeManager a2) {
    }

    /**
     * Plays an image once on the map as an ActorSprite: its square frames side by side, one per
     * tick. a0 is the list (0 entities, following the host a4; 1 sprites; 2 rewards; 3 effects).
     */
    public static void addEffect(int a0, int a1, int a2, Image a3, int a4) {
        Sprite sprite = new Sprite();
        sprite.image = a3;
        int size = a3.getHeight();
        int count = a3.getWidth() / size;
        sprite.frames = new Frame[count > 0 ? count : 1];
        for (int i = 0; i < sprite.frames.length; i++) {
            sprite.frames[i] = new Frame();
            sprite.frames[i].x = i * size;
            sprite.frames[i].width = count > 0 ? size : a3.getWidth();
            sprite.frames[i].height = size;
        }
        ActorSprite effect = new ActorSprite();
        effect.spriteId = Icons.addSprite(sprite);
        effect.listKind = (byte) a0;
        effect.timer = a4;
        effect.x = a1;
        effect.y = a2;
        switch (a0) {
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
    }

    public static void showDialog(String text, Drawer action) {
    }

    public static int layoutMode;

    public static UiSkin renderer;

    public static boolean[] keyStates;

    public static boolean softLeftPressed;

    public static boolean softRightPressed;

    public static boolean firePressed;

    public static void drawCurrentScreen(Graphics a0) {
    }

    public static int offsetY;

    public static int pressTimer;

    public static BitmapFont softKeyFont;

    public static BitmapFont pressedFont;

    public static SoftKey[] softKeys;

    public static int softKeyHeight;

    public static boolean tutorialMode;

    public static ModalScreen activeScreen;

    public static int mode;

    public static int fullHeight;

    public static int bottomBarHeight;

    public static boolean dirty;

    public static void invalidate() {
    }

    public static UiManager dispatcher;

    public static int dragDeltaX() {
        return 0;
    }

    public static int frameCount;

    public static BitmapFont boldFont;

    public static boolean inBounds(int a0, int a1, int a2, int a3) {
        return false;
    }

    public static void showLoading(String text, LoadingScreen screen) {
    }

    public static void showNotice(String a0) {
    }

    public static void showPrompt(String text, Drawer action) {
    }

    public static void openDialog(String text, int command) {
    }

    public static boolean isPointerIn(int a0, int a1, int a2, int a3) {
        return false;
    }

    /** A floating text at map position x, y (a MenuLabel over the world): shown after delay frames, with the given rank. */
    public static void addText(String text, int x, int y, int style, int color) {
        WorldState.labels.addElement(new MenuLabel(x, y, text, style, color));
    }

    public static void showScreen(String message, CanvasScreen screen) {
    }

    /** The same floating text as addText. */
    public static void addFloatingText(String a0, int a1, int a2, int a3, int a4) {
        addText(a0, a1, a2, a3, a4);
    }
}
