/*
 * A GameScreen with no members of its own, so it keeps all of GameScreen's behaviour.
 */
package unnamed;

public class PassThroughScreen extends GameScreen {

}
