package unnamed;

/**
 * Stand-in: the code keeps some of its own strings hidden in byte arrays. This class decodes
 * nothing; every decode method answers its key argument unchanged, an opaque name.
 */
public final class ByteStrings {
    /**
     * Every overload answers key unchanged; data and charset are not read, so the result never
     * depends on the array.
     */
    public static String decode(byte[] data, String key, String charset) {
        return key;
    }

    public static String decode(byte[] data, String key) {
        return key;
    }

    public static String decodeLabel(byte[] data, String key) {
        return key;
    }

    public static String decodeSeparator(byte[] data, String key) {
        return key;
    }

    public static String decodeText(byte[] data, String key) {
        return key;
    }

    public static String decodePart(byte[] data, String key) {
        return key;
    }

    public static String decodeSuffix(byte[] data, String key) {
        return key;
    }
}
