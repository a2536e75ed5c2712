package unnamed;

public class Effect {
    public int id;

    public void start() {
    }
}
