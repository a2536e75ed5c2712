package unnamed;

public class Config {
    public static Config active;

    public static Config defaults;
}
