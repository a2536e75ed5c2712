/*
 * Integer trigonometry over whole degrees: a static block fills the sine table for 0 to 90
 * degrees, initTables derives cosine and tangent tables from it, and sin, cos and atan2 fold any
 * angle into that first quadrant by symmetry. initTables must run before cos or atan2, which read
 * the tables only it fills. distance gives an integer Euclidean distance by Newton iteration.
 */
package unnamed;

// Trigonometry in whole degrees with values scaled by 1024.
public final class FixedTrig {
    private static short[] sinTable;
    private static short[] cosTable;
    private static int[] tanTable;

    /**
     * Cosine is read from the sine table mirrored about 45 degrees, and tangent is sine shifted
     * left ten bits over cosine; at 90 the cosine entry is sinTable[0], which is 0, so
     * tanTable[90] becomes Integer.MAX_VALUE.
     */
    public static void initTables() {
        cosTable = new short[91];
        tanTable = new int[91];
        for (int degree = 0; degree <= 90; degree++) {
            cosTable[degree] = sinTable[90 - degree];
            if (cosTable[degree] == 0) {
                tanTable[degree] = Integer.MAX_VALUE;
            } else {
                tanTable[degree] = (sinTable[degree] << 10) / cosTable[degree];
            }
        }
    }

    public static final int sin(int degrees) {
        int normalizedAngle = normalizeAngle(degrees);
        // Second quadrant mirrors about 90 (120 reads sinTable[60]), third negates (200 gives
        // -sinTable[20]), fourth mirrors and negates (300 gives -sinTable[60]).
        if (normalizedAngle >= 0 && normalizedAngle < 90) {
            return sinTable[normalizedAngle];
        }
        if (normalizedAngle >= 90 && normalizedAngle < 180) {
            return sinTable[180 - normalizedAngle];
        }
        if (normalizedAngle >= 180 && normalizedAngle < 270) {
            return -sinTable[normalizedAngle - 180];
        }
        return -sinTable[360 - normalizedAngle];
    }

    public static final int cos(int degrees) {
        int normalizedAngle = normalizeAngle(degrees);
        if (normalizedAngle >= 0 && normalizedAngle < 90) {
            return cosTable[normalizedAngle];
        }
        // Cosine is negative in the second and third quadrants, e.g. 120 gives -cosTable[60], and
        // positive again from 270 on.
        if (normalizedAngle >= 90 && normalizedAngle < 180) {
            return -cosTable[180 - normalizedAngle];
        }
        if (normalizedAngle >= 180 && normalizedAngle < 270) {
            return -cosTable[normalizedAngle - 180];
        }
        return cosTable[360 - normalizedAngle];
    }

    public static final int atan2(int deltaX, int deltaY) {
        if (deltaX != 0) {
            int result;
            // Absolute slope scaled by 1024, so one first-quadrant search serves all four
            // quadrants.
            int lookupValue = Math.abs((deltaY << 10) / deltaX);
            int angle = 0;
            int degree = 0;
            // Finds the smallest degree whose tangent reaches the slope; it ends by degree 90 at
            // the latest because tanTable[90] is Integer.MAX_VALUE.
            while (true) {
                if (degree > 90) {
                    break;
                }
                if (tanTable[degree] >= lookupValue) {
                    angle = degree;
                    break;
                }
                degree++;
            }
            // With base angle a, negative x and non-negative y give 180 - a, both negative give
            // 180 + a, and negative y with non-negative x gives 360 - a.
            if (deltaY >= 0 && deltaX < 0) {
                angle = 180 - angle;
            }
            if (deltaY < 0 && deltaX < 0) {
                angle += 180;
            }
            if (deltaY < 0 && deltaX >= 0) {
                result = 360 - angle;
            } else {
                result = angle;
            }
            return result;
        }
        // Vertical case avoids dividing by zero; a deltaY of 0 here also yields 270.
        return deltaY > 0 ? 90 : 270;
    }

    /**
     * Adds or removes 360 only once, so only inputs from -360 to 719 land in 0 to 359; 720 becomes
     * 360.
     */
    public static final int normalizeAngle(int degrees) {
        int normalizedAngle = degrees;
        if (normalizedAngle >= 360) {
            normalizedAngle -= 360;
        }
        if (normalizedAngle < 0) {
            normalizedAngle += 360;
        }
        return normalizedAngle;
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    // Integer square root of the squared distance by Newton's method.
    public static int distance(int startX, int startY, int endX, int endY) {
        int radiusSquared = ((startX - endX) * (startX - endX)) + ((startY - endY) * (startY - endY));
        // Equal points give 0, and the loop needs a positive value to start from.
        if (radiusSquared <= 0) {
            return 0;
        }
        int guess = (radiusSquared + 1) / 2;
        do {
            int previousGuess = guess;
            // Integer Newton step (guess + n / guess) / 2; for points (0,0) and (3,4), n is 25 and
            // the guesses run 13, 6, 5, stopping once a step changes by at most 1.
            guess = (guess / 2) + (radiusSquared / (guess << 1));
            if (Math.abs(previousGuess - guess) <= 1) {
                return guess;
            }
        } while (true);
    }

    static {
        // Fills sine values for 0 to 90 degrees; entry 0 keeps the array default of 0.
        short[] values = new short[91];
        values[1] = 18;
        values[2] = 36;
        values[3] = 54;
        values[4] = 71;
        values[5] = 89;
        values[6] = 107;
        values[7] = 125;
        values[8] = 143;
        values[9] = 160;
        values[10] = 178;
        values[11] = 195;
        values[12] = 213;
        values[13] = 230;
        values[14] = 248;
        values[15] = 265;
        values[16] = 282;
        values[17] = 299;
        values[18] = 316;
        values[19] = 333;
        values[20] = 350;
        values[21] = 367;
        values[22] = 384;
        values[23] = 400;
        values[24] = 416;
        values[25] = 433;
        values[26] = 449;
        values[27] = 465;
        values[28] = 481;
        values[29] = 496;
        values[30] = 512;
        values[31] = 527;
        values[32] = 543;
        values[33] = 558;
        values[34] = 573;
        values[35] = 587;
        values[36] = 602;
        values[37] = 616;
        values[38] = 630;
        values[39] = 644;
        values[40] = 658;
        values[41] = 672;
        values[42] = 685;
        values[43] = 698;
        values[44] = 711;
        values[45] = 724;
        values[46] = 737;
        values[47] = 749;
        values[48] = 761;
        values[49] = 773;
        values[50] = 784;
        values[51] = 796;
        values[52] = 807;
        values[53] = 818;
        values[54] = 828;
        values[55] = 839;
        values[56] = 849;
        values[57] = 859;
        values[58] = 868;
        values[59] = 878;
        values[60] = 887;
        values[61] = 896;
        values[62] = 904;
        values[63] = 912;
        values[64] = 920;
        values[65] = 928;
        values[66] = 935;
        values[67] = 943;
        values[68] = 949;
        values[69] = 956;
        values[70] = 962;
        values[71] = 968;
        values[72] = 974;
        values[73] = 979;
        values[74] = 984;
        values[75] = 989;
        values[76] = 994;
        values[77] = 998;
        values[78] = 1002;
        values[79] = 1005;
        values[80] = 1008;
        values[81] = 1011;
        values[82] = 1014;
        values[83] = 1016;
        values[84] = 1018;
        values[85] = 1020;
        values[86] = 1022;
        values[87] = 1023;
        values[88] = 1023;
        values[89] = 1024;
        values[90] = 1024;
        sinTable = values;
    }
}
