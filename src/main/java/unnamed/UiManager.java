package unnamed;

public class UiManager {
    public static void activate() {
    }

    public static void deactivate() {
    }

    public static void refresh() {
    }

    public static void addMessage(String a0, int a1) {
    }

    public static boolean useDialog;

    public static boolean suppressed;

    public static void setCount(byte a0) {
    }

    public void onCommand(int a0, int a1) {
    }

    public void dispatch(int a0, int a1) {
    }
}
