package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What Actor.update()/paint(g) run: by default the actor's own updateLogic()/render(g).
 */
public class Behavior {
    public Actor actor;

    /**
     * Holds the actor whose updateLogic and render it forwards to.
     */
    public Behavior(Actor actor) {
        this.actor = actor;
    }

    public void update() {
        actor.updateLogic();
    }

    public void paint(Graphics g) {
        actor.render(g);
    }
}
