package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A plain screen with a text and a moving bar while the game waits.
 */
public class LoadingScreen extends GameScreen {
    public String text = "";

    public void render(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Engine.width, Engine.height);
        BitmapFont f = Engine.softKeyFont;
        f.draw(g, text, Engine.centerX, Engine.centerY - f.height, 2);
        int barX = Engine.centerX - 30 + (Engine.tick * 3) % 50;
        g.setColor(Highlight.getInstance().lightColor);
        g.fillRect(barX, Engine.centerY + 4, 10, 4);
        super.render(g);
    }
}
