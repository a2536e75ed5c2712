package unnamed;

public class NameInputPopup {
    public static void deactivate() {
    }
}
