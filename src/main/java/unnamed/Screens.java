/*
 * Answers the screen the engine shows now, read from Engine.currentScreen.
 */
package unnamed;

public class Screens {
    public static CanvasScreen getCurrent() {
        return Engine.currentScreen;
    }
}
