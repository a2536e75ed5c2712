/*
 * Text token whose seed is drawn from RandomUtil.nextInt(9) when it is created.
 */
package unnamed;

public final class Token {

	public short length;

	public String text;

	public byte flags;
	public byte kind;

	public int seed;

	public Token() {
		super();
		this.seed = RandomUtil.nextInt(9);
	}
}
