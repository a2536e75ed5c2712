package unnamed;

public class IntroScreen extends GameScreen {

}
