package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The mail screen: keeps the mail of -6 and lists it, newest first. Showing it marks all mail
 * read (CanvasScreen.unreadCount counts what arrives while it is not shown); back returns to the
 * world screen.
 */
public class MenuManager extends GameScreen {
    public static MenuManager instance;

    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    /** -6: keeps a mail (id, sender, text). */
    public void addEntry(int id, String sender, String text) {
        // The id is boxed so the Vector can hold it.
        entries.addElement(new Object[] {new Integer(id), sender, text});
    }

    /** The mail, oldest first, each {Integer id, String sender, String text}. */
    public Vector entries = new Vector();

    public MenuManager() {
        backItem = new MenuItem(TextData.textBack, new CloseMenuAction());
    }

    public void onShow() {
        // Clears the unread count whenever the screen is shown.
        CanvasScreen.unreadCount = 0;
    }

    /** Each mail as its sender (bold) over its text, newest first. */
    public void render(Graphics g) {
        g.setColor(Highlight.getInstance().backColor);
        g.fillRect(0, 0, Engine.width, Engine.height);
        int lineY = 2 * GameScreen.scale;
        // Runs from the newest mail and stops once a line would start below the screen, so older
        // mail is not drawn.
        for (int i = entries.size() - 1; i >= 0 && lineY < Engine.height; i--) {
            Object[] entry = (Object[]) entries.elementAt(i);
            Engine.boldFont.drawString(g, (String) entry[1], 2 * GameScreen.scale, lineY, 0);
            Engine.font.drawString(g, (String) entry[2], 2 * GameScreen.scale, lineY + GameScreen.smallFontHeight, 0);
            // Each mail takes two small-font lines: sender, then text.
            lineY += 2 * GameScreen.smallFontHeight;
        }
        super.render(g);
    }
}
