package unnamed;

/**
 * The tutorial box's blank left soft key: the press is taken, so it reaches nothing below.
 */
public class EmptyHandler implements Drawer {
    public void perform() {
        Engine.softLeftPressed = false;
    }
}
