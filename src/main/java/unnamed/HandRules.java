package unnamed;

public class HandRules {
    public static byte classify(byte[] a0) {
        return 0;
    }

    public static void sort(byte[] a0) {
    }
}
