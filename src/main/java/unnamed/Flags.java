/*
 * Holds one static flag, pending, that any code may set or read.
 */
package unnamed;

public class Flags {
    public static boolean pending;
}
