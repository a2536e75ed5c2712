package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The resources the server streams: icons (-98), images (-80), looks (-97), effect templates
 * (-84), sheets (-51) and guilds (-42). Caches are keyed by the id's decimal string.
 */
public class Icons {
    /** Sprites by id: made from effect templates, or added for one-off effects. */
    private static Hashtable sprites = new Hashtable();

    /** Sheet images by index, as the -51 parts deliver them. */
    private static Hashtable sheets = new Hashtable();

    /** Object templates by id. */
    private static Hashtable templates = new Hashtable();

    /** The guild list of the last -42. */
    public static Vector guilds = new Vector();

    /**
     * Counts down from -1, one id per addSprite call; after -32768 a short decrement wraps to
     * 32767.
     */
    private static short nextSpriteId = -1;

    /**
     * The sprite of an id: one added by addSprite, else one built once from the effect template of
     * that id; null when neither is known.
     */
    public static Sprite getSprite(short id) {
        Sprite sprite = (Sprite) sprites.get(String.valueOf(id));
        // Only ids in the byte range can name an effect template, as getEffect takes a byte;
        // outside it the cast would wrap (300 would read as 44).
        if (sprite == null && id >= Byte.MIN_VALUE && id <= Byte.MAX_VALUE) {
            EffectTemplate template = getEffect((byte) id);
            // A template without an image builds and caches nothing, so a later call tries again
            // once the image is there.
            if (template != null && template.image != null) {
                sprite = new Sprite();
                sprite.image = template.image;
                sprite.frames = template.frames;
                // Cached, so later calls with this id share the same sprite until reload clears
                // it.
                sprites.put(String.valueOf(id), sprite);
            }
        }
        return sprite;
    }

    /** Keeps a sprite under a new id of its own (negative, apart from the effect ids) and answers it. */
    public static short addSprite(Sprite sprite) {
        // Post-decrement: the first call answers -1, the next -2, and so on.
        short id = nextSpriteId--;
        sprites.put(String.valueOf(id), sprite);
        return id;
    }

    /**
     * Replaced whole by ImageLoader's part 0; empty until then.
     */
    public static Frame[] frames = new Frame[0];

    /** The sheet of an index, or an ImageHolder() (index -1) when it has not arrived. */
    public static ImageHolder getSheet(int index) {
        ImageHolder holder = (ImageHolder) sheets.get(String.valueOf(index));
        // A miss answers a fresh holder that is not stored, so a later putSheet is seen on the
        // next call.
        return holder != null ? holder : new ImageHolder();
    }

    /** Stores a sheet image under its index (ImageLoader's parts). */
    public static void putSheet(int index, Image image) {
        sheets.put(String.valueOf(index), new ImageHolder(image));
    }

    /**
     * The template stored under this id, or null.
     */
    public static ObjectTemplate getTemplate(short id) {
        return (ObjectTemplate) templates.get(String.valueOf(id));
    }

    /** Keeps an object template under its id (ImageLoader's part 0). */
    public static void putTemplate(ObjectTemplate template) {
        templates.put(String.valueOf(template.id), template);
    }

    /** The icon of an id from the -98 cache, or an ImageHolder() (index -1) when absent. */
    public static ImageHolder getImage(short id) {
        ImageHolder holder = (ImageHolder) iconCache.get(String.valueOf(id));
        return holder != null ? holder : new ImageHolder();
    }

    public static Hashtable iconCache = new Hashtable();

    /**
     * Reads look records (AnimationData) while bytes remain, or only the first when single is set:
     * i id, i redirectId, s speed, s spriteId, b n, n x (s frameId, s offsetX, s offsetY),
     * b p, p x (s partId, s partX, s partY), b rows, rows x (b cols, cols x b frame).
     */
    public static Vector parseCards(byte[] data, boolean single) {
        Vector result = new Vector();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // On a byte array stream, available() is the count of bytes still unread.
            while (in.available() > 0) {
                AnimationData card = new AnimationData();
                card.id = in.readInt();
                card.redirectId = in.readInt();
                card.speed = in.readShort();
                card.spriteId = in.readShort();
                // Counts are read unsigned, 0 to 255.
                int count = in.readUnsignedByte();
                card.frameIds = new int[count];
                card.offsetX = new int[count];
                card.offsetY = new int[count];
                for (int i = 0; i < count; i++) {
                    card.frameIds[i] = in.readShort();
                    card.offsetX[i] = in.readShort();
                    card.offsetY[i] = in.readShort();
                }
                count = in.readUnsignedByte();
                card.partIds = new int[count];
                card.partX = new int[count];
                card.partY = new int[count];
                for (int i = 0; i < count; i++) {
                    card.partIds[i] = in.readShort();
                    card.partX[i] = in.readShort();
                    card.partY[i] = in.readShort();
                }
                count = in.readUnsignedByte();
                card.frameTable = new byte[count][];
                for (int i = 0; i < count; i++) {
                    card.frameTable[i] = new byte[in.readUnsignedByte()];
                    in.readFully(card.frameTable[i]);
                }
                // A record cut short throws before this line, so it is never added; records read
                // before it are still answered.
                result.addElement(card);
                if (single) {
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static Hashtable cards = new Hashtable();

    /** The effect template of an id (-84 with a kind other than 0), or null. */
    public static EffectTemplate getEffect(byte id) {
        // Linear search; with duplicate ids the first in the vector wins.
        for (int i = 0; i < effects.size(); i++) {
            EffectTemplate template = (EffectTemplate) effects.elementAt(i);
            if (template.id == id) {
                return template;
            }
        }
        return null;
    }

    public static Vector effects = new Vector();

    public static Hashtable imageCache = new Hashtable();

    public static void setGuilds(Vector newGuilds) {
        guilds = newGuilds;
    }

    /** Drops every streamed resource, so that the server sends them again. */
    public static void reload() {
        // The guild list, Icons.frames and the blank animation are kept.
        iconCache.clear();
        imageCache.clear();
        cards.clear();
        effects.removeAllElements();
        sprites.clear();
        sheets.clear();
        templates.clear();
    }

    /** The icon of an object id: the sheet frame of its template, or null while none is loaded. */
    public static CardIcon findIcon(short id) {
        ObjectTemplate template = getTemplate(id);
        if (template == null) {
            return null;
        }
        CardIcon icon = new CardIcon();
        icon.frameIndex = template.frame;
        return icon;
    }

    /** Same as getImage: the icon of an id, or an ImageHolder() (index -1) when absent. */
    public static ImageHolder get(short id) {
        return getImage(id);
    }

    /** Draws the icon of an id at x, y with the anchor; nothing while it is absent. */
    public static void draw(Graphics g, short id, int x, int y, int anchor) {
        ImageHolder holder = getImage(id);
        // Index -1 marks the empty holder of an icon not yet sent.
        if (holder.imageIndex != -1) {
            g.drawImage(holder.image, x, y, anchor);
        }
    }

    /**
     * The animation card with this id (from the cards the server sent, -97); an id with no
     * animation yet answers the blank one, which has nothing to draw (spriteId -1).
     */
    public static AnimationData getAnimation(int id) {
        // An entry that is not an AnimationData also answers the blank animation.
        Object card = cards == null ? null : cards.get(String.valueOf(id));
        if (card instanceof AnimationData) {
            return (AnimationData) card;
        }
        // Built once and shared by every caller, so it must not be changed.
        if (blankAnimation == null) {
            blankAnimation = new AnimationData();
            blankAnimation.id = -1;
            blankAnimation.spriteId = -1;
            blankAnimation.speed = 1;
            blankAnimation.frameIds = new int[] {0, 0, 0, 0, 0};
            blankAnimation.offsetX = new int[5];
            blankAnimation.offsetY = new int[5];
            blankAnimation.frameTable = new byte[][] {{0, 1}, {2, 3}};
        }
        return blankAnimation;
    }

    /** The animation of an id not sent yet: nothing to draw, speed 1, two idle and two walk frames. */
    private static AnimationData blankAnimation;

    /** The image of one animation frame; a frame not loaded answers an empty holder (index -1). */
    public static ImageHolder getFrameImage(int frameId) {
        // The frame id is cast to short, so 70000 would look up icon 4464.
        ImageHolder holder = getImage((short) frameId);
        return holder != null ? holder : new ImageHolder();
    }

    public static void drawIcon(Graphics g, int id, int x, int y, int anchor) {
        draw(g, (short) id, x, y, anchor);
    }

    /** The card with this id, or the card of fallbackId in its place while that one is not loaded. */
    public static Card getCard(int id, int fallbackId) {
        // Null when neither card is loaded.
        Card card = getCard(id);
        if (card == null) {
            card = getCard(fallbackId);
        }
        return card;
    }

    /** The card stored under its id by packet -97, or null. */
    public static Card getCard(int id) {
        return (Card) cards.get(String.valueOf(id));
    }
}
