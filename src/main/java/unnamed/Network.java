package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMidlet;

/**
 * The connection to the game's server. Each packet, both ways, is framed as its type byte, its
 * payload length (an int) and the payload. A reader thread frames incoming packets and queues them
 * for the game loop, which hands them to the listener; a sender thread drains the outgoing queue
 * (Registry.readerPool.items) onto the socket.
 */
public class Network implements Runnable {
    /** The JAD or manifest attribute naming the server, host:port. */
    public static final String ADDRESS_ATTRIBUTE = "Game-Server";

    /** The system property naming the server when the MIDlet is started by class name. */
    public static final String ADDRESS_PROPERTY = "game.server";

    public static Network instance;

    public Handler listener;

    /** True while the socket is open. */
    public boolean connected;

    private StreamConnection connection;

    private DataInputStream in;

    private DataOutputStream out;

    /** Packets read and not yet handed to the listener, and the connect/drop events. */
    private final Vector incoming = new Vector();

    private static final Object CONNECTED = new Object();

    private static final Object DROPPED = new Object();

    /** The server address setting, host:port, or null when none is set. */
    public static String getAddress() {
        String address = null;
        // Without a MIDlet instance only the system property is read; when both are set, the
        // attribute wins.
        if (GameMidlet.instance != null) {
            address = GameMidlet.instance.getAppProperty(ADDRESS_ATTRIBUTE);
        }
        if (address == null) {
            address = System.getProperty(ADDRESS_PROPERTY);
        }
        return address;
    }

    /** Opens a new connection unless one is open; the world dispatcher is its listener. */
    public static void connect() {
        // An open connection is kept; a closed or dropped one is replaced by a new instance whose
        // own reader thread connects.
        if (instance != null && instance.connected) {
            return;
        }
        instance = new Network();
        instance.listener = PacketDispatcher.getInstance();
        // No fallback handler carries over from an earlier connection.
        PacketDispatcher.getInstance().fallbackHandler = null;
        new Thread(instance).start();
    }

    /** The reader thread: connects, starts the sender, then frames incoming packets until the connection drops. */
    public void run() {
        try {
            String address = getAddress();
            if (address == null) {
                throw new IOException("no server address: set " + ADDRESS_ATTRIBUTE + " or -D" + ADDRESS_PROPERTY);
            }
            connection = (StreamConnection) Connector.open("socket://" + address);
            in = connection.openDataInputStream();
            out = connection.openDataOutputStream();
            // Must be set before the sender starts, because its loop ends as soon as connected is
            // false.
            connected = true;
            incoming.addElement(CONNECTED);
            new Thread(new Runnable() {
                public void run() {
                    send();
                }
            }).start();
            while (connected) {
                // readFully waits for the whole payload, so each queued PacketReader holds exactly
                // one frame; the end of the stream throws and ends the loop.
                byte type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                incoming.addElement(new PacketReader(type, payload));
            }
        } catch (IOException e) {
            System.out.println("network: " + e.getMessage());
        }
        // Also reached when the connect itself fails, so a failed connect still queues DROPPED for
        // the game loop.
        close();
    }

    /** The sender: writes each queued packet in order while connected. */
    private void send() {
        // Shared with DataWriter.close(); packets queued before the connection opens stay queued
        // and go out first, in order.
        Vector queue = Registry.getInstance().readerPool.items;
        try {
            while (connected) {
                if (queue.isEmpty()) {
                    // Polls the queue every 20 ms.
                    Thread.sleep(20);
                    continue;
                }
                PacketReader packet = (PacketReader) queue.elementAt(0);
                queue.removeElementAt(0);
                byte[] payload = packet.payload();
                out.writeByte(packet.type);
                out.writeInt(payload.length);
                out.write(payload);
                out.flush();
            }
        } catch (IOException e) {
            // A failed write closes the socket, which ends the connection for the reader as well.
            close();
        } catch (InterruptedException e) {
            close();
        }
    }

    /** Closes the socket; the game loop then resets the game once. */
    public synchronized void close() {
        // True while connected, or when no socket was ever opened (a failed connect); false on a
        // repeat close. With the contains check, one drop queues DROPPED once. Synchronized
        // because both threads may call it.
        boolean wasOpen = connected || connection == null;
        connected = false;
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (wasOpen && !incoming.contains(DROPPED)) {
            incoming.addElement(DROPPED);
        }
    }

    /** On the game loop's thread: the connect and drop events and each packet read, in order. */
    public void dispatchIncoming() {
        // Runs on the game loop thread, so the dispatcher is only touched there, in arrival order.
        while (!incoming.isEmpty()) {
            Object item = incoming.elementAt(0);
            incoming.removeElementAt(0);
            if (item == CONNECTED) {
                PacketDispatcher.getInstance().enter();
            } else if (item == DROPPED) {
                ServerConnection.getInstance().loading = false;
                PacketDispatcher.getInstance().reset();
            } else {
                listener.handlePacket((PacketReader) item);
            }
        }
    }
}
