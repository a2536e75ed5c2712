/*
 * Plain record of a notice: a short id, its text and a kind byte.
 */
package unnamed;

public final class Notice {

	public short id;

	public String text;

	public byte kind;

	public Notice() {
	}

	public Notice(short id) {
		this.id = id;
	}
}
