/*
 * Tests two dispatcher packets: the friend list (-23) and player info (-22). reset clears the
 * fallback handler, the friend entries and the stored player info, so each test sees only what its
 * own packet sets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SocialTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void reset() {
        PacketDispatcher.getInstance().fallbackHandler = null;
        FriendList.getInstance().setEntries(new java.util.Vector());
        WorldState.playerInfo = null;
    }

    @Test
    public void twoFriendsFillTheListInOrder() throws Exception {
        // Each friend takes four strings; the asserts show that the first is the name, the second
        // the status and the fourth the info, while the third is not checked.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-23)
                .utf("Ann").utf("online").utf("x").utf("hunter")
                .utf("Bob").utf("away").utf("y").utf("smith").packet());
        java.util.Vector entries = FriendList.getInstance().entries;
        assertEquals(2, entries.size());
        assertEquals("Ann", ((FriendEntry) entries.elementAt(0)).name);
        assertEquals("hunter", ((FriendEntry) entries.elementAt(0)).info);
        assertEquals("away", ((FriendEntry) entries.elementAt(1)).status);
    }

    @Test
    public void playerInfoWithoutPartnerShowsNoPartner() throws Exception {
        // The final int -1 is the partner id; the info text shows the first and fourth stats after
        // their labels and has no line break.
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-22).i(77)
                .b(12).b(1).b(20).b(21).b(22).b(23).b(4).i(-1).packet());
        String info = WorldState.playerInfo;
        assertTrue(info.indexOf(Strings.firstStatLabel + "20") >= 0);
        assertTrue(info.indexOf(Strings.fourthStatLabel + "23") >= 0);
        assertEquals(-1, info.indexOf('\n'));
    }
}
