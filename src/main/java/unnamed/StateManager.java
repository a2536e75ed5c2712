package unnamed;

/**
 * Enters the client's scene states (Scene.state) and shows the screen each names: 25 the area,
 * any other state the world screen (the editor region 21, the level states 57 + slot, and the
 * world states, the others).
 */
public class StateManager {
    /**
     * Created on first use by getInstance.
     */
    private static StateManager instance;

    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    /**
     * Enters the state (arg 0 a fresh entry, -1 a return: the screen is the same) and shows its
     * screen, then enters the state queued in Scene.nextState with Scene.nextId, if any. Entering
     * a world state records it as WorldState.returnState, the state world mode (9) goes back to.
     */
    public void setState(int state, int arg) {
        Scene.state = state;
        CanvasScreen screen;
        if (state == 25) {
            screen = Area.getInstance();
        } else {
            screen = WorldState.getInstance();
            // State 21 and the level states from 57 up are not recorded, so world mode goes back
            // to the last plain world state.
            if (state != 21 && state < 57) {
                WorldState.returnState = state;
            }
        }
        // The screen the tutorial's messages are shown over when a level starts (state 8).
        WorldState.stateScreen = screen;
        // A list over the screen left (the lobby's tables) closes with it.
        Engine.overlay = null;
        Engine.enterScreen(null, screen);
        // Cleared before the recursive call, so the queued state is entered once and a state
        // queued during that entry chains on instead of repeating.
        if (Scene.nextState != -1) {
            int next = Scene.nextState;
            Scene.nextState = -1;
            // The queued state is entered with Scene.nextId as its arg.
            setState(next, Scene.nextId);
        }
    }

    /** Enters the state afresh. */
    public void setState(int state) {
        setState(state, 0);
    }
}
