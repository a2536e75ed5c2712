/*
 * Sends state packets (-1 with one code byte) and checks which fallback handler the dispatcher
 * gets and how the game and scene states move. Code 10 installs Mode and 12 installs Offline, each
 * also becoming GameMidlet.gameState; 9 after the slots brings back Mode2. Code 8 enters a level
 * slot and 9 leaves it. The reset puts the shared globals into the after-login state so each test
 * starts from the world mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

public class ModesTest {
    @BeforeClass
    public static void host() {
        Host.start();
    }

    private static void state(int code) throws Exception {
        PacketDispatcher.getInstance().handlePacket(new Host.Bytes(-1).b(code).packet());
    }

    @Before
    public void reset() {
        // As after the login: the world mode's fallback is installed, nothing is pending.
        Mode2.register();
        GameMidlet.gameState = 0;
        LevelData.currentLevel = -1;
        WorldState.clear();
        Scene.state = Scene.transition = Scene.nextState = Scene.nextId = -1;
        WorldState.returnState = 0;
        Settings.touchControls = false;
        Engine.stateMachine = StateManager.getInstance();
        Engine.tutorialEnabled = false;
        GameMidlet.player = new PlayerCharacter();
    }

    @Test
    public void areaThenSlotsInstallTheirFallbacks() throws Exception {
        state(10);
        assertSame(Mode.instance, PacketDispatcher.getInstance().fallbackHandler);
        assertEquals(10, GameMidlet.gameState);
        state(12);
        assertSame(Offline.instance, PacketDispatcher.getInstance().fallbackHandler);
        assertEquals(12, GameMidlet.gameState);
    }

    @Test
    public void backFromTheSlotsReturnsToTheWorldStateThenState24() throws Exception {
        // Both of the remaining tests start with the state manager in state 5.
        StateManager.getInstance().setState(5, 0);
        state(12);
        state(9);
        assertSame(Mode2.instance, PacketDispatcher.getInstance().fallbackHandler);
        // Leaving the slots puts the scene into state 24.
        assertEquals(24, Scene.state);
    }

    @Test
    public void aLevelSlotIsEnteredAndLeftForTheWorldState() throws Exception {
        StateManager.getInstance().setState(5, 0);
        WorldState.slot = 2;
        // Code 8 with slot 2 sets scene 59, marks a pending exit and sets the player's move state
        // to 4; code 9 then restores scene 5, the state set above, and clears the slot and the
        // flag.
        state(8);
        assertEquals(59, Scene.state);
        assertTrue(WorldState.getInstance().pendingExit);
        assertEquals(4, GameMidlet.player.moveState);
        state(9);
        assertEquals(5, Scene.state);
        assertEquals(-1, WorldState.slot);
        assertFalse(WorldState.getInstance().pendingExit);
    }
}
