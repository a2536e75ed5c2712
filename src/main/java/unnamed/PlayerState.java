package unnamed;

import javax.microedition.lcdui.Image;

public class PlayerState {
    private static PlayerState instance;

    public static PlayerState get() {
        if (instance == null) {
            instance = new PlayerState();
        }
        return instance;
    }

    public boolean hasNews;

    public short newsId;

    public String newsText;

    public short newsLevel;

    public byte newsKind;

    public byte newsArg1;

    public byte newsArg2;

    public boolean offsetView;

    public boolean panelVisible;

    public static PlayerState getInstance() {
        return get();
    }

    public byte nextSlot;

    public static byte[][] frameTable;

    public static Image stunImage;

    public static Image[] hitImages;

    public static Image freezeImage;

    public static Image[] freezeImages;

    public void apply(Minion[] a0, short a1, boolean a2, boolean a3) {
    }

    public short roundTime;

    public long roundStart;

    public Minion[] members;

    public byte selectedIndex;

    public HeroStats heroStats;

    public int pauseTimer;

    public boolean showValues;
}
