package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the object art the server streams after -50: part 0 is the frame and template table,
 * part n (n > 0) the PNG of sheet n - 1.
 */
public class ImageLoader {
    /**
     * The single loader the packets use.
     */
    public static ImageLoader instance = new ImageLoader();

    /** The skin asked for by the last -50, or -1. */
    public byte skin = -1;

    /** The number of parts loaded since. */
    public int loaded;

    public void clear() {
        skin = -1;
        loaded = 0;
    }

    /**
     * Part 0: s n, n x (s sheetId, s x, s y, s width, s height, s anchorX), then s m,
     * m x (s id, s frame, s offsetX, s offsetY, s sizeX, s sizeY). Other parts: one sheet's PNG.
     */
    public void loadData(byte[] data, byte part) {
        // Part n holds sheet n - 1: part 1 is sheet 0.
        if (part != 0) {
            Image image;
            // An image that fails to decode is neither stored nor counted in loaded.
            if ((image = ImageArchive.createImage(data)) != null) {
                Icons.putSheet(part - 1, image);
                loaded++;
            }
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            Frame[] frames = new Frame[in.readShort()];
            for (int i = 0; i < frames.length; i++) {
                Frame frame = new Frame();
                frame.index = i;
                frame.sheetId = frame.imageIndex = in.readShort();
                frame.srcX = frame.x = in.readShort();
                frame.srcY = frame.y = in.readShort();
                frame.width = in.readShort();
                frame.height = in.readShort();
                frame.anchorX = in.readShort();
                frames[i] = frame;
            }
            // Set only after the whole frame table is read; a table cut short leaves the earlier
            // frames.
            Icons.frames = frames;
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                ObjectTemplate template = new ObjectTemplate();
                template.id = in.readShort();
                template.frame = in.readShort();
                template.offsetX = in.readShort();
                template.offsetY = in.readShort();
                template.sizeX = in.readShort();
                template.sizeY = in.readShort();
                // Templates are stored as they are read, so a part cut short keeps those before
                // it, but loaded is not counted.
                Icons.putTemplate(template);
            }
            loaded++;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /** Shows the loading text and asks the server for the art of a skin (-40: b skin). */
    public void requestData(String loadingText, byte newSkin) {
        // Cleared first so that loaded counts only the parts of this request.
        clear();
        skin = newSkin;
        Engine.showNotice(loadingText);
        DataWriter writer = Tutorial.createWriter();
        writer.open((byte) -40);
        writer.writeByte(newSkin);
        writer.close();
    }
}
