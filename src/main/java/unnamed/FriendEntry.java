/*
 * One friend row: FriendList shows name and status together, and shows info when the row is
 * chosen.
 */
package unnamed;

public class FriendEntry {
    public String name;

    public String status;

    public String info;
}
