package unnamed;

public class TimedEffect extends Effect {
    public TimedEffect(int a0, short a1) {
    }

    public int level;
}
