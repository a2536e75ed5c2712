package unnamed;

import javax.microedition.lcdui.Image;

public class Overlay {
    public static void hide() {
    }

    public static void clear() {
    }

    public static boolean visible;

    public static void pause() {
    }

    public static void play(Image[] a0) {
    }
}
