/*
 * Plain record of a player profile: names, server, avatar, signature, id and friends.
 */
package unnamed;

import java.util.Vector;

public final class ProfileData {

	public String nickname;

	public String server;
	public String avatar;

	public Vector friends;

	public String name;

	public String signature;

	public int id;
}
