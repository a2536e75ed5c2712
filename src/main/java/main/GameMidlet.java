package main;

import unnamed.PlayerCharacter;
import unnamed.Stats;

public class GameMidlet extends javax.microedition.midlet.MIDlet {
    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static PlayerCharacter player;

    public static PlayerCharacter localPlayer;

    public static int state;

    public static Stats stats;

    public static int loginCode;

    public static String loginMessage;

    public static int gameState;
}
