package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The welcome shown to a player: its OK goes on to the world screen.
 */
public class WelcomeScreen extends GameScreen {
    public WelcomeScreen() {
        // Command 1 is this OK item's, handled in onCommand.
        okItem = new MenuItem(TextData.textOk, 1);
    }

    public void render(Graphics g) {
        g.setColor(Highlight.getInstance().darkColor);
        g.fillRect(0, 0, Engine.width, Engine.height);
        // The text is drawn a quarter of the way down: centerY / 2.
        Engine.softKeyFont.draw(g, Strings.welcomeMessage, Engine.centerX, Engine.centerY / 2, 2);
        // Drawn last, so it paints over the background.
        super.render(g);
    }

    public void onCommand(int command, int param) {
        if (command == 1) {
            Engine.enterScreen(null, WorldState.getInstance());
            return;
        }
        // Every other command goes to the base screen.
        super.onCommand(command, param);
    }
}
