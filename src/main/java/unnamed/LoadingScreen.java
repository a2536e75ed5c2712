package unnamed;

public class LoadingScreen extends GameScreen {

}
