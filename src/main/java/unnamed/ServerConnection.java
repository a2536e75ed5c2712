package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The login screen: an account field and a password field; Login connects to the server and
 * sends both, New account opens the name form.
 */
public class ServerConnection extends GameScreen {
    public static ServerConnection instance;

    public static ServerConnection getInstance() {
        if (instance == null) {
            instance = new ServerConnection();
        }
        return instance;
    }

    /** The outgoing packet type of the login: utf account, utf password. */
    public static final byte LOGIN = 100;

    /** The command of the New account item. */
    public static final int NEW_ACCOUNT = 1;

    public static String title = "Log in";

    public static String accountLabel = "Account";

    public static String passwordLabel = "Password";

    public static String loginLabel = "Login";

    public static String newAccountLabel = "New account";

    public Panel accountPanel;

    public Panel passwordPanel;

    /** The field the keys type into: 0 account, 1 password. */
    public int selected;

    /** True from Login until the server answers. */
    public boolean loading;

    /** The server's last error, shown under the fields. */
    public String error;

    public ServerConnection() {
        accountPanel = new Panel();
        passwordPanel = new Panel();
        // OK runs login; the back item carries NEW_ACCOUNT, which onCommand handles.
        okItem = new MenuItem(loginLabel, new Drawer() {
            public void perform() {
                login();
            }
        });
        backItem = new MenuItem(newAccountLabel, NEW_ACCOUNT);
        layout();
    }

    private void layout() {
        // Fields sit 10 pixels in from each side, so on a 240-wide screen they are 220 wide.
        int fieldWidth = Engine.width - 20;
        int labelHeight = Engine.font.height;
        accountPanel.width = passwordPanel.width = fieldWidth;
        accountPanel.left = passwordPanel.left = 10;
        // With a bold font of 14 and a font of 12, this is 10 + 14 + 12 + 4 = 40. The label goes 2
        // pixels above the field's label line.
        accountPanel.top = 10 + Engine.boldFont.height + labelHeight + 4;
        // The password field follows the account field, with its own label row.
        passwordPanel.top = accountPanel.top + accountPanel.height + labelHeight + 6;
    }

    /** Connects when not connected, and sends the account and password. */
    public void login() {
        error = null;
        // Only hideLoading or onError clears the waiting state; the old error goes at once.
        loading = true;
        // Connect is called on every login, before the packet is written.
        Network.connect();
        DataWriter w = new DataWriter();
        w.open(LOGIN);
        w.writeUTF(accountPanel.text);
        w.writeUTF(passwordPanel.text);
        w.close();
    }

    public void onShow() {
        // Layout is redone on each show, and the account field gets the focus.
        layout();
        selected = 0;
    }

    /** The server answered: stop waiting, and take down the waiting box. */
    public void hideLoading() {
        loading = false;
        Engine.refresh();
    }

    /** The server refused: stop waiting and show its text. */
    public void onError(String text) {
        loading = false;
        error = text;
    }

    /** The server's account and password fill the fields. */
    public void onAccount(String account, String password) {
        accountPanel.setText(account);
        passwordPanel.setText(password);
    }

    public void update() {
        // The field switches only while no box is on top of this screen; up or down move the focus
        // either way.
        if (Engine.topScreen() == this && (Engine.isKeyHeld(2) || Engine.isKeyHeld(8))) {
            selected = 1 - selected;
        }
        // Both fields are made visible on every update.
        accountPanel.setVisible(true);
        passwordPanel.setVisible(true);
        accountPanel.tick();
        passwordPanel.tick();
        // The alt item is the clear item of the field in focus, so it follows selected.
        altItem = current().clearItem();
        super.update();
    }

    private Panel current() {
        return selected == 0 ? accountPanel : passwordPanel;
    }

    public void onKeyPressed(int keyCode) {
        current().onKeyPressed(keyCode);
    }

    public void onCommand(int command, int param) {
        if (command == NEW_ACCOUNT) {
            // The connection is made before the name form opens.
            Network.connect();
            NameInputPopup.activate();
            return;
        }
        super.onCommand(command, param);
    }

    public void render(Graphics g) {
        Highlight h = Highlight.getInstance();
        g.setColor(h.backColor);
        g.fillRect(0, 0, Engine.width, Engine.height);
        Engine.boldFont.draw(g, title, Engine.centerX, 6, 2);
        Engine.font.draw(g, accountLabel, 10, accountPanel.top - Engine.font.height - 2, 0);
        Engine.font.draw(g, passwordLabel, 10, passwordPanel.top - Engine.font.height - 2, 0);
        // The frame is drawn 2 pixels around the field in focus.
        Highlight.draw(g, current().left - 2, current().top - 2, current().width + 4, current().height + 4);
        accountPanel.render(g);
        passwordPanel.render(g);
        int y = passwordPanel.top + passwordPanel.height + 6;
        // The waiting text takes the place of the error while waiting.
        if (loading) {
            Engine.font.draw(g, Strings.waitingLabel, Engine.centerX, y, 2);
        } else if (error != null) {
            // The error is wrapped to the fields' width.
            String[] lines = Engine.font.wrap(error, Engine.width - 20);
            for (int i = 0; i < lines.length; i++) {
                Engine.font.draw(g, lines[i], Engine.centerX, y + i * Engine.font.height, 2);
            }
        }
        super.render(g);
    }
}
