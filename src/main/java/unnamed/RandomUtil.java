package unnamed;

import java.util.Random;

/**
 * The game's one source of random numbers.
 */
public final class RandomUtil {
    private static Random random = new Random();

    /** A number from 0 up to, not including, bound. */
    public static int nextInt(int bound) {
        // The unsigned shift clears the sign bit, so the result is never negative; a bound of 0 or
        // less gives 0.
        return bound <= 0 ? 0 : (random.nextInt() >>> 1) % bound;
    }

    /** A number from min up to, not including, max. */
    public static int nextInt(int min, int max) {
        // When max is not above min, min is returned.
        return min + nextInt(max - min);
    }

    public static void setSeed(long seed) {
        random = new Random(seed);
    }
}
