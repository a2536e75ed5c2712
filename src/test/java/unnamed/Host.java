package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Test support: sets up MicroEmulator's default device once, without a display, so that fonts and
 * images work; builds incoming packets from bytes and reads back the packets the client queued.
 */
public final class Host {
    /**
     * Guards the one-time setup. Every test class calls start, and only the first call builds the
     * device.
     */
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        // Set before the emulator is built so that AWT never looks for a display.
        System.setProperty("java.awt.headless", "true");
        try {
            Headless headless = new Headless();
            // Headless keeps its emulator in a private field, so reflection is used to reach it
            // and call initParams.
            Field field = Headless.class.getDeclaredField("emulator");
            field.setAccessible(true);
            Common common = (Common) field.get(headless);
            // The option "--rms memory" keeps record stores in memory, so tests leave no files
            // behind.
            common.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory"})),
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                    J2SEDevice.class);
        } catch (Exception e) {
            // A failed setup fails the calling class. Because started stays false, the next class
            // tries again.
            throw new IllegalStateException(e);
        }
        // Set only after initParams returns.
        started = true;
    }

    /** A packet builder: write the payload's fields, then call packet(). */
    public static final class Bytes {
        private final byte type;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        public final DataOutputStream out = new DataOutputStream(buffer);

        public Bytes(int type) {
            // The type is cut to one signed byte. For example, -89 stays -89, while 130 would
            // become -126.
            this.type = (byte) type;
        }

        public Bytes b(int v) throws IOException { out.writeByte(v); return this; }
        public Bytes bool(boolean v) throws IOException { out.writeBoolean(v); return this; }
        public Bytes s(int v) throws IOException { out.writeShort(v); return this; }
        public Bytes i(int v) throws IOException { out.writeInt(v); return this; }
        /**
         * writeUTF writes a two-byte length followed by the modified UTF-8 bytes.
         */
        public Bytes utf(String v) throws IOException { out.writeUTF(v); return this; }

        public PacketReader packet() {
            // toByteArray copies what has been written so far, so the builder can keep growing
            // after this call.
            return new PacketReader(type, buffer.toByteArray());
        }
    }

    /** Empties the outgoing queue and answers what was in it. */
    public static PacketReader[] takeSent() {
        // Packets the client sends are queued here until the test takes them.
        java.util.Vector items = Registry.getInstance().readerPool.items;
        PacketReader[] sent = new PacketReader[items.size()];
        items.copyInto(sent);
        // Emptying the queue means each caller sees only what was sent since the last call; reset
        // methods call this and discard the result.
        items.removeAllElements();
        return sent;
    }
}
