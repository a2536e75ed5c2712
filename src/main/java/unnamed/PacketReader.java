package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One packet: a type byte and its payload. An outgoing packet is written into outStream (also
 * reached as out); an incoming one is read from stream, bounded to exactly its payload.
 */
public final class PacketReader {
    public byte type;

    public DataInputStream stream;

    public DataInputStream inStream;

    public DataOutputStream outStream;

    public DataOutputStream out;

    private ByteArrayOutputStream buffer;

    public PacketReader(byte type) {
        this.type = type;
        buffer = new ByteArrayOutputStream();
        // outStream and out are one stream; writes through either land in buffer.
        outStream = out = new DataOutputStream(buffer);
    }

    public PacketReader(byte type, byte[] payload) {
        this.type = type;
        // stream and inStream are one stream, so reading through either advances both.
        stream = inStream = new DataInputStream(new ByteArrayInputStream(payload));
    }

    /** The bytes written so far; still readable after the streams are closed. */
    public byte[] payload() {
        // Only for outgoing packets; an incoming one has no buffer.
        return buffer.toByteArray();
    }

    public DataInputStream getStream() {
        return stream;
    }

    public DataInputStream stream() {
        return stream;
    }
}
