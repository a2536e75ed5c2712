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
    }

    @Test
    public void aValidIconIsCachedUnderItsIdAndBadBytesAreNot() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB), "png", png);
        byte[] bytes = png.toByteArray();
        Host.Bytes good = new Host.Bytes(-98).s(7).s(bytes.length);
        good.out.write(bytes);
        PacketDispatcher.getInstance().handlePacket(good.packet());
        assertEquals(0, Icons.getImage((short) 7).imageIndex);
        assertEquals(3, ((ImageHolder) Icons.iconCache.get("7")).height);

        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-98).s(8).s(3).b(1).b(2).b(3).packet());
        assertNull(Icons.iconCache.get("8"));
        assertEquals(-1, Icons.getImage((short) 8).imageIndex);
        assertEquals(1, Icons.iconCache.size());
    }
}
