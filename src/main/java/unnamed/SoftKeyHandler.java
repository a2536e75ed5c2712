package unnamed;

/**
 * The tutorial box's soft key: turns the page, or goes on once the last page is read.
 */
public class SoftKeyHandler implements Drawer {
    public void perform() {
        // The page logic is all in TutorialScreen.advance.
        TutorialScreen.advance();
    }
}
