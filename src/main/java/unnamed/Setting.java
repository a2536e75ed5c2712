/*
 * Plain record of user options: audio levels, display flags, language and player name.
 */
package unnamed;

public final class Setting {
	public byte music;
	public byte sound;
	public byte vibration;
	public boolean fullScreen;
	public boolean showHints;
	public int language;
	public String playerName;
}
