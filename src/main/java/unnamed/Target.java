package unnamed;

public class Target {
    public Target(int a0, byte a1) {
    }
}
