package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The screen that opens a tracked session: shows how long the session has run; its OK goes on to
 * the world screen.
 */
public class IntroScreen extends GameScreen {
    public IntroScreen() {
        okItem = new MenuItem(TextData.textOk, 1);
    }

    public void render(Graphics g) {
        g.setColor(Highlight.getInstance().darkColor);
        g.fillRect(0, 0, Engine.width, Engine.height);
        if (Session.tracker != null) {
            // Milliseconds to m:ss; 125000 ms shows as "2:05".
            long seconds = Session.tracker.elapsed() / 1000;
            Engine.softKeyFont.draw(g, seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60, Engine.centerX, Engine.centerY / 2, 2);
        }
        super.render(g);
    }

    public void onCommand(int command, int param) {
        // Command 1 is the OK item set up in the constructor.
        if (command == 1) {
            Engine.enterScreen(null, WorldState.getInstance());
            return;
        }
        super.onCommand(command, param);
    }
}
