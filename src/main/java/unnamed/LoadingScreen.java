package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A plain screen with a text and a moving bar while the game waits.
 */
public class LoadingScreen extends GameScreen {
    public String text = "";

    /** The command of the Back item: back to the login screen. */
    public static final int BACK = 1;

    public LoadingScreen() {
        backItem = new MenuItem(TextData.textBack, BACK);
    }

    public void onCommand(int command, int param) {
        if (command == BACK) {
            // Cleared before leaving, so the loading no longer counts as active.
            Session.loadingActive = false;
            Engine.enterScreen(null, ServerConnection.getInstance());
            return;
        }
        super.onCommand(command, param);
    }

    public void render(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Engine.width, Engine.height);
        BitmapFont f = Engine.softKeyFont;
        f.draw(g, text, Engine.centerX, Engine.centerY - f.height, 2);
        // Moves 3 pixels a tick and wraps after 50, so the bar's left edge stays between centerX -
        // 30 and centerX + 19.
        int barX = Engine.centerX - 30 + (Engine.tick * 3) % 50;
        g.setColor(Highlight.getInstance().lightColor);
        g.fillRect(barX, Engine.centerY + 4, 10, 4);
        super.render(g);
    }
}
