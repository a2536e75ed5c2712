package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A line of speech shown over an entity for a number of ticks.
 */
public class SpeechBubble {
    public int time;

    public String text;

    public byte style;

    public SpeechBubble(int ticks, String line, byte bubbleStyle) {
        time = ticks;
        text = line;
        style = bubbleStyle;
    }

    public void update() {
        // Counts down one per update; it may go below zero, since this class neither checks nor
        // removes the bubble.
        time--;
    }

    /** Draws the text in a box whose bottom centre is above (x, y). */
    public void paint(Graphics g, int x, int y) {
        Font font = g.getFont();
        // Three pixels of padding on each side, so a 40-pixel text makes a 46-wide box.
        int w = font.stringWidth(text) + 6;
        int h = font.getHeight() + 4;
        // The box's bottom sits 30 scaled pixels above y; at scale 2 that is 60 pixels up.
        int top = y - 30 * GameScreen.scale - h;
        g.setColor(0xFFFFFF);
        g.fillRect(x - w / 2, top, w, h);
        g.setColor(0);
        g.drawRect(x - w / 2, top, w, h);
        g.drawString(text, x, top + 2, Graphics.TOP | Graphics.HCENTER);
    }
}
