package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A line of text: a text field typed into with the phone keys (multi-tap on 0-9, the character
 * itself for other printable keys, * or the clear key to delete) when editable is set, or a fixed
 * area that only shows its text.
 */
public class Panel {
    /** The letters each digit key cycles through. */
    private static final String[] KEY_LETTERS = {" 0", ".,?!-1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    /** Frames within which the same key cycles the last letter instead of adding one. */
    private static final int TAP_FRAMES = 12;

    public static String clearLabel = "Clear";

    public int height;

    public int width = 80;

    public int left;

    public int top;

    private boolean visible;

    private int lastKey = -1;

    private int tapIndex;

    private int tapTimer;

    private int blink;

    public Panel() {
        // Three pixels of padding above and below the text.
        height = Engine.font.height + 6;
        text = "";
        editable = true;
    }

    /** Counts down the multi-tap pause and the cursor's blink. */
    public void tick() {
        if (tapTimer > 0) {
            tapTimer--;
            if (tapTimer == 0) {
                // The pause has run out, so the next press of the same key adds a letter instead
                // of cycling.
                lastKey = -1;
            }
        }
        blink++;
        // Recomputed each frame because editable is public and may change between calls.
        hasSelection = visible && editable;
    }

    public void setVisible(boolean show) {
        visible = show;
        hasSelection = visible && editable;
    }

    /** The item that deletes the last character. */
    public MenuItem clearItem() {
        return new MenuItem(clearLabel, new Drawer() {
            public void perform() {
                deleteLast();
            }
        });
    }

    public boolean hasSelection;

    public void onKeyPressed(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            // KEY_NUM0 to KEY_NUM9 map to indexes 0 to 9.
            String letters = KEY_LETTERS[keyCode - Canvas.KEY_NUM0];
            // The same key again within TAP_FRAMES replaces the last letter with the next in its
            // cycle. For example, 2 pressed five times quickly gives a, b, c, 2, then a again.
            if (keyCode == lastKey && tapTimer > 0 && text.length() > 0) {
                tapIndex = (tapIndex + 1) % letters.length();
                text = text.substring(0, text.length() - 1) + letters.charAt(tapIndex);
            } else {
                tapIndex = 0;
                text += letters.charAt(0);
            }
            lastKey = keyCode;
            tapTimer = TAP_FRAMES;
        } else if (keyCode == Canvas.KEY_STAR || keyCode == -8 || keyCode == 8) {
            deleteLast();
        } else if (keyCode >= 32 && keyCode < 127) {
            text += (char) keyCode;
            lastKey = -1;
        }
    }

    /**
     * On empty text nothing is removed, but any cycle still ends.
     */
    private void deleteLast() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
        lastKey = -1;
    }

    public void render(Graphics g) {
        if (!visible) {
            return;
        }
        if (editable) {
            g.setColor(0xFFFFFF);
            g.fillRect(left, top, width, height);
            g.setColor(Highlight.getInstance().darkColor);
            g.drawRect(left, top, width - 1, height - 1);
        }
        int x = left + 3;
        // align 2 centres, 1 right-aligns and anything else left-aligns; x is the anchor for that
        // alignment.
        if (align == 2) {
            x = left + width / 2;
        } else if (align == 1) {
            x = left + width - 3;
        }
        Engine.font.draw(g, text, x, top + 3, align);
        // The cursor shows for 5 frames of every 10.
        if (editable && blink % 10 < 5) {
            int end = left + 3 + Engine.font.measure(text);
            g.setColor(0x000000);
            g.drawLine(end, top + 3, end, top + height - 4);
        }
    }

    public String text;

    public boolean editable;

    public void setText(String value) {
        text = value;
        // Ends any cycle, so the next digit adds a letter rather than replacing the last one of
        // the new text.
        lastKey = -1;
    }

    public int align;
}
