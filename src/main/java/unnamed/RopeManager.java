package unnamed;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The rope game's client side: updates and draws every chain in WorldState.ropes, sends the local
 * player's cast (82) and reel (84), and plays the result frames of packet 91 in the Overlay.
 * The local player may cast in the idle state, reel in the active state and waits in the rest
 * state; a queued nextState is taken once no result is playing.
 */
public class RopeManager {
    private static RopeManager instance;

    public static RopeManager getInstance() {
        if (instance == null) {
            instance = new RopeManager();
        }
        return instance;
    }

    /** Packet types of the cast and the reel; the server answers each with the same type. */
    public static final byte CAST = 82;

    public static final byte REEL = 84;

    /** Milliseconds each result frame is shown. */
    public static final int FRAME_TIME = 300;

    /**
     * It starts in the rest state, so no cast is possible until a state is queued.
     */
    public RopeManager() {
        ownRope = new RopeChain();
        idleState = 0;
        activeState = 1;
        restState = 2;
        state = restState;
        nextState = -1;
    }

    public RopeChain ownRope;

    public int state;

    public int idleState;

    /** A new round: no state queued and no result playing. */
    public void resetRound() {
        nextState = -1;
        // Clears the frames and hides the overlay, with mode 0.
        finish(0);
        resultCode = 0;
        startTime = 0;
    }

    /** The chain held by the actor with this id, or null. */
    public static RopeChain findRope(int actorId) {
        for (int i = 0; i < WorldState.ropes.size(); i++) {
            RopeChain rope = (RopeChain) WorldState.ropes.elementAt(i);
            // Chains without an owner are skipped.
            if (rope.owner != null && rope.owner.id == actorId) {
                return rope;
            }
        }
        return null;
    }

    public int nextState;

    public int activeState;

    public int restState;

    /** Packet 88: the actor's rope will bring up the reward; the local player's result is kept. */
    public static void applyMove(int actorId, byte target, byte value, int result, short reward) {
        RopeChain rope = findRope(actorId);
        if (rope != null) {
            // The reward is kept in the chain's phase.
            rope.phase = reward;
        }
        // Only the local player's result is kept; other actors' results are dropped.
        if (actorId == GameMidlet.player.id) {
            getInstance().resultCode = result;
        }
    }

    /** Packet 87: the local player's result code. */
    public static void applyResult(int actorId, byte result) {
        if (actorId == GameMidlet.player.id) {
            getInstance().resultCode = result;
        }
    }

    public long startTime;

    public int frameIndex;

    public int mode;

    public Image[] frames;

    /** One flag per result frame, set once the frame has been shown. */
    public byte[] frameFlags;

    public int resultCode;

    /** Ends the result display: the frames are dropped, the overlay hidden, the mode set. */
    public void finish(int newMode) {
        mode = newMode;
        frames = null;
        frameFlags = null;
        frameIndex = 0;
        Overlay.hide();
    }

    public void update() {
        for (int i = 0; i < WorldState.ropes.size(); i++) {
            ((RopeChain) WorldState.ropes.elementAt(i)).update();
        }
        // While a result plays, update stops here: no queued state is taken and the fire key is
        // not read.
        if (mode == 2 && frames != null) {
            // While the overlay is paused, the frame index stays where it was.
            if (!Overlay.paused) {
                // One frame per 300 ms: 950 ms since the start gives frame 3. Past the end, the
                // last frame stays.
                int index = (int) ((System.currentTimeMillis() - startTime) / FRAME_TIME);
                if (index >= frames.length) {
                    index = frames.length - 1;
                }
                frameIndex = index;
                frameFlags[index] = 1;
            }
            return;
        }
        // A queued state is taken only once no result is playing.
        if (nextState != -1) {
            state = nextState;
            nextState = -1;
        }
        // A cast or a reel takes the fire press: it runs no soft-key item as well.
        if (Engine.firePressed) {
            if (state == idleState) {
                GameMidlet.player.setAction((byte) 2);
                send(CAST);
                state = activeState;
                // The press is used up only when a packet was sent; otherwise the soft keys still
                // get it.
                Engine.firePressed = false;
            } else if (state == activeState && ownRope.stage == 1) {
                send(REEL);
                state = restState;
                Engine.firePressed = false;
            }
        }
    }

    private static void send(byte type) {
        // Cast and reel packets carry only their type.
        DataWriter writer = new DataWriter();
        writer.open(type);
        writer.close();
    }

    /** Draws each chain as lines through its screen segments, its two ripples, then the overlay. */
    public void paint(Graphics g) {
        // Every chain is drawn in the one color of the map.
        g.setColor(RopeChain.COLORS[Map.colorIndex]);
        for (int i = 0; i < WorldState.ropes.size(); i++) {
            RopeChain rope = (RopeChain) WorldState.ropes.elementAt(i);
            // Chains without an owner, waiting for a reset, or with an animation tick other than
            // -1 are not drawn.
            if (rope.owner == null || rope.pendingReset || rope.animTick != -1) {
                continue;
            }
            // segmentCount points give segmentCount - 1 lines.
            for (int s = 0; s < rope.segmentCount - 1; s++) {
                g.drawLine(rope.screenSegments[s].x, rope.screenSegments[s].y,
                        rope.screenSegments[s + 1].x, rope.screenSegments[s + 1].y);
            }
            if (rope.stage != 0) {
                for (int t = 0; t < rope.tails.length; t++) {
                    Reward tail = rope.tails[t];
                    // An x of -10 marks a ripple that is not shown.
                    if (tail.x != -10) {
                        // With timer 12 and scale 2, r = (2 + 1) * 2 = 6: an ellipse 12 wide and 6
                        // high, centred on the tail.
                        int r = (tail.timer / 5 + 1) * GameScreen.scale;
                        g.drawArc(tail.x - r, tail.y - r / 2, r * 2, r, 0, 360);
                    }
                }
            }
        }
        // The overlay is drawn in screen coordinates, and the translation is then restored.
        int dx = g.getTranslateX();
        int dy = g.getTranslateY();
        g.translate(-dx, -dy);
        Overlay.paint(g);
        g.translate(dx, dy);
    }
}
