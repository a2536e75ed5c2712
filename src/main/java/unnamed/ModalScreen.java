/*
 * A GameScreen that adds no fields or methods of its own.
 */
package unnamed;

public class ModalScreen extends GameScreen {

}
