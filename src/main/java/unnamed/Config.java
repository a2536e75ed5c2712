package unnamed;

/**
 * The table settings in use (active) and the defaults a table starts with.
 */
public class Config {
    public static Config defaults = new Config();

    public static Config active;
}
