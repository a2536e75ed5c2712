package unnamed;

public class RandomUtil {
    public static int nextInt(int a0) {
        return 0;
    }

    public static int nextInt(int a0, int a1) {
        return 0;
    }

    public static void setSeed(long a0) {
    }
}
