package main;

import javax.microedition.lcdui.Display;

import unnamed.Engine;
import unnamed.FixedTrig;
import unnamed.PlayerCharacter;
import unnamed.ResourceLoader;
import unnamed.ServerConnection;
import unnamed.Stats;

/**
 * The MIDlet the phone starts: sets up the engine and shows the login screen.
 */
public class GameMidlet extends javax.microedition.midlet.MIDlet {
    /** The running MIDlet, for its JAD attributes and for quitting. */
    public static GameMidlet instance;

    private boolean started;

    protected void startApp() {
        instance = this;
        // startApp runs again after every pause, so setup happens only on the first start, while
        // the display is set again on every start.
        if (!started) {
            started = true;
            // Setup runs in this order: trig tables, the saved-game lookup, the engine, then the
            // first screen with the server connection.
            FixedTrig.initTables();
            ResourceLoader.loadState = ResourceLoader.findSavedGame();
            Engine.start();
            Engine.enterScreen(null, ServerConnection.getInstance());
        }
        Display.getDisplay(this).setCurrent(Engine.display);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        Engine.stop();
    }

    /** Quits the game. */
    public void exit() {
        // The engine is stopped before notifyDestroyed tells the platform that the MIDlet is done.
        destroyApp(true);
        notifyDestroyed();
    }

    public static PlayerCharacter player;

    public static PlayerCharacter localPlayer;

    public static Stats stats = new Stats();

    public static int loginCode;

    public static String loginMessage;

    public static int gameState;
}
