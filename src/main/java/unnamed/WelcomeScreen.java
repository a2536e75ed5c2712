package unnamed;

public class WelcomeScreen extends GameScreen {

}
