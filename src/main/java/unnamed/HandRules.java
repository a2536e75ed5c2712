package unnamed;

/**
 * The rules of the shedding game. A card byte's rank is value / 4 (0 the lowest, 12 the highest,
 * the "two" that runs may not hold) and its suit value % 4; a higher byte beats a lower one.
 * Kinds: -1 none, 0 single, 1 run (three or more ranks in a row), 2 pair, 3 triple,
 * 4 three pairs in a row, 5 four pairs in a row, 6 four of a kind.
 */
public class HandRules {
    /** The rank that may not be part of a run or of pairs in a row. */
    private static final int TOP_RANK = 12;

    /** Answers the kind of the cards, in any order; the array is left as it is. */
    public static byte classify(byte[] cards) {
        int n = cards.length;
        if (n == 0) {
            return -1;
        }
        // Sorts a copy so the caller's array keeps its order.
        byte[] sorted = new byte[n];
        System.arraycopy(cards, 0, sorted, 0, n);
        sort(sorted);
        if (n == 1) {
            return 0;
        }
        // Same-rank sets are tested before the top-rank rule, so a pair of twos counts; five alike
        // is none.
        if (sameRank(sorted, 0, n)) {
            switch (n) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 6;
            default:
                return -1;
            }
        }
        // Sorted lowest first, so the last card has the highest rank; a two in any mixed set rules
        // out runs and pairs in a row.
        if (sorted[n - 1] / 4 == TOP_RANK) {
            return -1;
        }
        if (n >= 3) {
            boolean run = true;
            for (int i = 1; i < n; i++) {
                // Each rank must be exactly one above the previous, so a repeated rank breaks the
                // run.
                if (sorted[i] / 4 != sorted[i - 1] / 4 + 1) {
                    run = false;
                    break;
                }
            }
            if (run) {
                return 1;
            }
        }
        if (n == 6 || n == 8) {
            for (int i = 0; i < n; i += 2) {
                // Ranks 1,1,2,2,3,3 (bytes 4,5,8,9,12,13) pass as kind 4; a gap or an unmatched
                // pair answers none.
                if (!sameRank(sorted, i, 2) || (i > 0 && sorted[i] / 4 != sorted[i - 2] / 4 + 1)) {
                    return -1;
                }
            }
            return (byte) (n == 6 ? 4 : 5);
        }
        return -1;
    }

    /** Sorts the cards in place, lowest first. */
    public static void sort(byte[] cards) {
        for (int i = 1; i < cards.length; i++) {
            byte card = cards[i];
            int j = i - 1;
            // Strict > leaves equal bytes in their order.
            while (j >= 0 && cards[j] > card) {
                cards[j + 1] = cards[j];
                j--;
            }
            cards[j + 1] = card;
        }
    }

    private static boolean sameRank(byte[] cards, int from, int count) {
        // A count of 1 or less always answers true.
        for (int i = from + 1; i < from + count; i++) {
            if (cards[i] / 4 != cards[from] / 4) {
                return false;
            }
        }
        return true;
    }
}
