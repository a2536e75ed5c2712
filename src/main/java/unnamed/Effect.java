package unnamed;

/**
 * An effect on the local player, active while it is in Engine.activeEffects.
 */
public class Effect {
    public int id;

    /** Makes the effect active. */
    public void start() {
        Engine.activeEffects.addElement(this);
    }

    /** Ends the effect. */
    public void stop() {
        Engine.activeEffects.removeElement(this);
    }
}
