package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The sounds the server sends (-81): kept in the record store, cached by name and played through
 * MIDP's media API (MIDI or WAV, by their header).
 */
public class Sounds {
    private static Sounds instance;

    /** The name of the sound wanted now and not yet here; it is played when it arrives. */
    public static String currentName;

    /** The record store of the sounds kept for later, one record per sound: utf name, bytes. */
    private static final String STORE = "sounds";

    private Player player;

    public static Sounds getInstance() {
        if (instance == null) {
            instance = new Sounds();
        }
        return instance;
    }

    /** The sound bytes by name. */
    public static Hashtable cache = new Hashtable();

    /** Keeps a sound in the record store for later. */
    public void store(byte[] data, String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // A record holds the UTF name, then the raw bytes; load reads them back in that order.
            out.writeUTF(name);
            out.write(data);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // Each store adds a record, so a name stored twice has two, and load returns the one
            // with the lower id.
            store.addRecord(record, 0, record.length);
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The bytes of a stored sound, or null. */
    private byte[] load(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                // Record ids run from 1 below the next id; deleted ids throw and are skipped.
                for (int id = 1; id < store.getNextRecordID(); id++) {
                    byte[] record;
                    try {
                        record = store.getRecord(id);
                    } catch (Exception ex) {
                        continue;
                    }
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
                    if (in.readUTF().equals(name)) {
                        // Everything after the name is the sound.
                        byte[] data = new byte[in.available()];
                        in.readFully(data);
                        return data;
                    }
                }
            } finally {
                // The store is closed even when a sound is returned.
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Plays a sound from the cache or the record store while music is on; a sound that is in
     * neither becomes currentName, to be played when it arrives.
     */
    public void play(String name) {
        byte[] data = (byte[]) cache.get(name);
        // A sound found in the store is cached, so the store is read once per name.
        if (data == null && (data = load(name)) != null) {
            cache.put(name, data);
        }
        if (data == null) {
            // A newer missing sound replaces the one wanted before.
            currentName = name;
            return;
        }
        // The wanted name is cleared once it plays, and also while music is off.
        if (name.equals(currentName)) {
            currentName = null;
        }
        if (!Music.enabled) {
            return;
        }
        // Only one player exists; the one before is closed first.
        stop();
        try {
            // MIDI files begin with "MThd"; any other data is played as WAV.
            boolean midi = data.length > 3 && data[0] == 'M' && data[1] == 'T' && data[2] == 'h' && data[3] == 'd';
            player = Manager.createPlayer(new ByteArrayInputStream(data), midi ? "audio/midi" : "audio/x-wav");
            player.start();
        } catch (Exception ex) {
            // When creating or starting the player fails, nothing plays and no player is kept.
            player = null;
        }
    }

    /** Stops the sound that is playing. */
    public void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
