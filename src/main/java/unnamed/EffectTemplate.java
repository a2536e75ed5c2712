/*
 * An effect kind's id and image, with its frame, sequence and order tables.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class EffectTemplate {
    public int id;

    public Image image;

    public Frame[] frames;

    public Sequence[] sequences;

    public byte[] order;
}
