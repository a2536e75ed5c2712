package unnamed;

/**
 * The name form of a new account: a first-name and a last-name field in the option menu, whose OK
 * sends both (ConfirmNamesAction).
 */
public class NameInputPopup {
    public static String title = "New account";

    public static String[][] labels = {{"First name", ""}, {"Last name", ""}};

    public static String sendLabel = "Send";

    /** The form's two fields: first name, last name. */
    public static Panel[] panels;

    /** Opens the form over the current screen. */
    public static void activate() {
        // New fields on every open, so a reopened form starts empty; the menu and
        // ConfirmNamesAction are given this same array.
        panels = new Panel[] {new Panel(), new Panel()};
        OptionMenu.getInstance().open(panels, title, labels, new MenuItem(sendLabel, new ConfirmNamesAction(panels)));
        Engine.openMenu = OptionMenu.getInstance();
    }

    /** Closes the form. */
    public static void deactivate() {
        Engine.openMenu = null;
    }
}
