/*
 * A GameScreen that adds no members, so it behaves exactly as GameScreen does.
 */
package unnamed;

public class OverlayScreen extends GameScreen {

}
