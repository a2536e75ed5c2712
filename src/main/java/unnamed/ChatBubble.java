package unnamed;

import javax.microedition.lcdui.Graphics;

public class ChatBubble {
    public static void draw(Graphics a0, int a1, int a2, int a3, int a4, int a5, int a6, byte a7) {
    }
}
