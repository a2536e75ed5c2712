package unnamed;

/**
 * Stand-in: the code keeps some of its own strings hidden in byte arrays. This class decodes
 * nothing; every decode method answers its key argument unchanged, an opaque name.
 */
public final class StringCodec {
    /**
     * Answers key unchanged; data and charset are not read.
     */
    public static String decode(byte[] data, String key, String charset) {
        return key;
    }
}
