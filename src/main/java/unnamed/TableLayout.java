package unnamed;

public class TableLayout {
    public static void setFlag() {
    }
}
