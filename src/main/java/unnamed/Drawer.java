/*
 * One action behind perform(), handed to message boxes and menu items as commands.
 */
package unnamed;

public interface Drawer {
    void perform();
}
