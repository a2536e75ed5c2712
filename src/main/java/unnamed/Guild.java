/*
 * A plain guild record of five strings, a rank and a Vector of points, all set and read directly.
 */
package unnamed;

import java.util.Vector;

public class Guild {
    public String name;

    public String leader;

    public String description;

    public String notice;

    public String rules;

    public Vector points;

    public int rank;
}
