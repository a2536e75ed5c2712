/*
 * Assembles outgoing packets: open creates a PacketReader for a packet id, the write methods
 * append values to its outStream, and close hands the reader to Registry's readerPool and closes
 * its streams. Calls must run in that order, as sendItemRequest does.
 */
package unnamed;

import java.io.IOException;

public class DataWriter {
    public PacketReader reader;

    public final void writeInt(int value) {
        try {
            reader.outStream.writeInt(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void writeByte(int value) {
        try {
            reader.outStream.writeByte(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void writeShort(int value) {
        try {
            reader.outStream.writeShort(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void writeUTF(String value) {
        try {
            reader.outStream.writeUTF(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void writeBoolean(boolean value) {
        try {
            reader.outStream.writeBoolean(value);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void close() {
        // The reader goes back to the pool before its streams are closed, and this writer still
        // points at it until the next open.
        Registry.getInstance().readerPool.items.addElement(reader);
        PacketReader closingReader = reader;
        try {
            if (closingReader.inStream != null) {
                closingReader.inStream.close();
            }
            if (closingReader.outStream == null) {
                return;
            }
            closingReader.outStream.close();
        } catch (IOException ex) {
        }
    }

    public final void open(byte packetId) {
        reader = new PacketReader(packetId);
    }

    public final void sendItemRequest(int targetId, int itemId, int count) {
        // Body after packet id -65 is the int target id, the short item id and then the byte
        // count, in that order.
        open((byte) -65);
        writeInt(targetId);
        writeShort(itemId);
        writeByte(count);
        close();
    }
}
