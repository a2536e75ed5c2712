/*
 * Gives the root base path and the OK and Back labels.
 */
package unnamed;

public class TextData {
    public static String getBasePath() {
        return "/";
    }

    public static String textBack = "Back";

    public static String textOk = "OK";
}
