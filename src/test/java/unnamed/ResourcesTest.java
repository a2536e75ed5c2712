/*
 * Checks icon and effect packets. A -98 packet carries an icon id and a length-prefixed image;
 * only bytes that decode are stored, in Icons.iconCache under the id's decimal string. A -84 timed
 * effect starts once per id, and a missing template is asked for with a -41 packet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResourcesTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        PacketDispatcher.getInstance().fallbackHandler = null;
        Icons.iconCache.clear();
        Icons.effects.removeAllElements();
        Engine.activeEffects.removeAllElements();
        Host.takeSent();
    }

    @Test
    public void aValidIconIsCachedUnderItsIdAndBadBytesAreNot() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB), "png", png);
        byte[] bytes = png.toByteArray();
        // Id 7, the PNG's length as a short, then the raw bytes written straight to the stream.
        Host.Bytes good = new Host.Bytes(-98).s(7).s(bytes.length);
        good.out.write(bytes);
        PacketDispatcher.getInstance().handlePacket(good.packet());
        // A cached icon reports image index 0 and keeps the PNG's height of 3.
        assertEquals(0, Icons.getImage((short) 7).imageIndex);
        assertEquals(3, ((ImageHolder) Icons.iconCache.get("7")).height);

        // Three bytes that are not an image: nothing is cached, the lookup gives index -1 and the
        // cache still holds only icon 7.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-98).s(8).s(3).b(1).b(2).b(3).packet());
        assertNull(Icons.iconCache.get("8"));
        assertEquals(-1, Icons.getImage((short) 8).imageIndex);
        assertEquals(1, Icons.iconCache.size());
    }

    @Test
    public void aTimedEffectStartsOncePerIdAndItsMissingTemplateIsAskedFor() throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-84).b(0).b(7).b(4).b(1).s(20).b(2).packet());
        // The same id 7 with a different last byte: still one effect, which keeps level 2 from the
        // first packet.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-84).b(0).b(7).b(4).b(1).s(20).b(3).packet());
        assertEquals(1, Engine.activeEffects.size());
        assertEquals(2, ((TimedEffect) Engine.activeEffects.elementAt(0)).level);
        PacketReader[] sent = Host.takeSent();
        // Two requests are queued, one per packet; the first is -41 with id 7 as its first payload
        // byte.
        assertEquals(2, sent.length);
        assertEquals(-41, sent[0].type);
        assertEquals(7, sent[0].payload()[0]);
    }
}
