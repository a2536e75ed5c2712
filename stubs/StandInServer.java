/*
 * A plain stand-in of the game's server, for running the client on this machine. It is not the
 * game's server: it has no game rules and no accounts. It listens on 127.0.0.1, prints every packet
 * the client sends (type and payload bytes) and sends the packets of a script.
 *
 * Run: java stubs/StandInServer.java PORT script.txt
 *
 * Framing, both ways: type byte, payload length (4-byte int), payload.
 * Script: one packet a line, its type then typed fields, e.g. "-9 utf:Welcome"; fields are
 * byte:N bool:true|false short:N int:N utf:TEXT hex:0a0b... ; a text runs, spaces and all, up to
 * the next typed field.
 * A line "on connect" or "on TYPE" starts a block sent when the client connects or sends a packet
 * of that type; "#" starts a comment. Lines typed on standard input are sent at once.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private static final Map<String, List<String>> blocks = new HashMap<>();
    private static DataOutputStream out;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        if (args.length > 1) {
            readScript(args[1]);
        }
        Thread console = new Thread(StandInServer::readConsole);
        console.setDaemon(true);
        console.start();
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("stand-in listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket socket = server.accept()) {
                    System.out.println("client connected");
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    synchronized (StandInServer.class) {
                        out = new DataOutputStream(socket.getOutputStream());
                    }
                    sendBlock("connect");
                    while (true) {
                        byte type = in.readByte();
                        byte[] payload = new byte[in.readInt()];
                        in.readFully(payload);
                        System.out.println("client sent " + type + " " + hex(payload) + "  \"" + printable(payload) + "\"");
                        sendBlock(String.valueOf(type));
                    }
                } catch (IOException e) {
                    System.out.println("client gone: " + e);
                }
                synchronized (StandInServer.class) {
                    out = null;
                }
            }
        }
    }

    private static void readScript(String path) throws IOException {
        List<String> current = null;
        for (String raw : Files.readAllLines(Paths.get(path))) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("on ")) {
                current = new ArrayList<>();
                blocks.put(line.substring(3).trim(), current);
            } else if (current != null) {
                current.add(line);
            }
        }
    }

    private static void readConsole() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    send(line.trim());
                }
            }
        } catch (IOException e) {
            System.out.println("input: " + e);
        }
    }

    private static void sendBlock(String key) {
        List<String> lines = blocks.get(key);
        if (lines != null) {
            for (String line : lines) {
                send(line);
            }
        }
    }

    /** Builds one packet from a script line and sends it. */
    private static synchronized void send(String line) {
        if (out == null) {
            System.out.println("no client: not sent: " + line);
            return;
        }
        try {
            String[] head = line.split("\\s+", 2);
            byte type = (byte) Integer.parseInt(head[0]);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream payload = new DataOutputStream(buffer);
            String[] tokens = head.length > 1 ? head[1].trim().split("\\s+") : new String[0];
            for (int t = 0; t < tokens.length; t++) {
                int colon = tokens[t].indexOf(':');
                String kind = tokens[t].substring(0, colon);
                String value = tokens[t].substring(colon + 1);
                if (kind.equals("utf")) {
                    // A text runs on, spaces and all, up to the next typed field.
                    while (t + 1 < tokens.length && !isField(tokens[t + 1])) {
                        value += " " + tokens[++t];
                    }
                }
                switch (kind) {
                    case "byte": payload.writeByte(Integer.parseInt(value)); break;
                    case "bool": payload.writeBoolean(Boolean.parseBoolean(value)); break;
                    case "short": payload.writeShort(Integer.parseInt(value)); break;
                    case "int": payload.writeInt(Integer.parseInt(value)); break;
                    case "utf": payload.writeUTF(value); break;
                    case "hex":
                        for (int i = 0; i + 1 < value.length(); i += 2) {
                            payload.writeByte(Integer.parseInt(value.substring(i, i + 2), 16));
                        }
                        break;
                    default: throw new IllegalArgumentException("unknown field " + kind);
                }
            }
            byte[] bytes = buffer.toByteArray();
            out.writeByte(type);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
            System.out.println("sent " + line);
        } catch (RuntimeException | IOException e) {
            System.out.println("not sent: " + line + ": " + e);
        }
    }

    private static boolean isField(String token) {
        return token.matches("(byte|bool|short|int|utf|hex):.*");
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    private static String printable(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(b >= 32 && b < 127 ? (char) b : '.');
        }
        return s.toString();
    }
}
