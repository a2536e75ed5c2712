package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One card of the two table games. The tile game (CardGameScreen) names the card's byte tile and
 * moves it by x2/y2; the shedding game (CardSelectionScreen) names it value and moves it by
 * curX/curY. tile and value are always the same byte: rank = byte / 4, suit = byte % 4, -1 = no
 * card (drawn as a card back). Cards are painted centred on their position.
 */
public class Card2 {
    /** Large and small tile sizes of the tile game. */
    private static final int LARGE_W = 30;
    private static final int LARGE_H = 40;
    private static final int SMALL_W = 16;
    private static final int SMALL_H = 22;

    public byte value;

    public byte tile;

    public byte group;

    public boolean settled;

    public int x2;

    public int y2;

    public int targetX;

    public int targetY;

    public boolean chosen;

    public boolean faceUp;

    public int distance;

    public int curX;

    public int curY;

    /** A card of the shedding game. */
    public Card2(byte value) {
        this.value = value;
        this.tile = value;
    }

    /** A card whose face is shown as given (faceUp). */
    public Card2(byte tile, boolean faceUp) {
        this(tile);
        this.faceUp = faceUp;
    }

    /**
     * Moves the tile (x2, y2) half way to its target; answers -1 once it is there, 1 while it
     * still moves.
     */
    public int moveStep() {
        x2 += (targetX - x2) / 2;
        y2 += (targetY - y2) / 2;
        if (Math.abs(targetX - x2) <= 1 && Math.abs(targetY - y2) <= 1) {
            x2 = targetX;
            y2 = targetY;
            return -1;
        }
        return 1;
    }

    /**
     * Moves the card (curX, curY) half way to its target; answers 1 while it moves, -1 on the
     * step it arrives and 0 once it rests there.
     */
    public int animState() {
        if (curX == targetX && curY == targetY) {
            return 0;
        }
        curX += (targetX - curX) / 2;
        curY += (targetY - curY) / 2;
        if (Math.abs(targetX - curX) <= 1 && Math.abs(targetY - curY) <= 1) {
            curX = targetX;
            curY = targetY;
            return -1;
        }
        return 1;
    }

    public void paintLarge(Graphics g) {
        paintCard(g, x2, y2, LARGE_W, LARGE_H, tile, 1, false);
    }

    /** A small tile; sideways (for the left and right lanes) when rotated is true. */
    public void paintSmall(Graphics g, boolean rotated) {
        if (rotated) {
            paintCard(g, x2, y2, SMALL_H, SMALL_W, tile, 1, false);
        } else {
            paintCard(g, x2, y2, SMALL_W, SMALL_H, tile, 1, false);
        }
    }

    public void paintSmall(Graphics g) {
        paintSmall(g, false);
    }

    /** A large tile partly covered by the next one, drawn with a raised edge. */
    public void paintRaised(Graphics g) {
        paintCard(g, x2, y2, LARGE_W, LARGE_H, tile, 1, false);
        g.setColor(0x808080);
        g.drawLine(x2 - LARGE_W / 2 + 1, y2 + LARGE_H / 2, x2 + LARGE_W / 2, y2 + LARGE_H / 2);
        g.drawLine(x2 + LARGE_W / 2, y2 - LARGE_H / 2 + 1, x2 + LARGE_W / 2, y2 + LARGE_H / 2);
    }

    /** The small card of narrow screens; outlined when chosen or when marked is true. */
    public void paintCompact(Graphics g, boolean marked) {
        paintCard(g, curX, curY, faceWidth(), faceHeight(), value, 3, marked || chosen);
    }

    /** The card fully shown: the top card of a row, the dragged or a chosen card. */
    public void paintSelected(Graphics g) {
        paintCard(g, curX, curY, faceWidth(), faceHeight(), value, 3, chosen);
    }

    /** A card at rest in a row, covered by its right neighbour. */
    public void paintFace(Graphics g) {
        paintCard(g, curX, curY, faceWidth(), faceHeight(), value, 3, false);
    }

    /** A card on its way to its place. */
    public void paintMoving(Graphics g) {
        paintCard(g, curX, curY, faceWidth(), faceHeight(), value, 3, chosen);
    }

    /** Card size of the shedding game, as CardSelectionScreen lays it out. */
    private static int faceWidth() {
        if (GameScreen.scale == 2) {
            return 144;
        }
        return Engine.width < 150 ? 26 : 54;
    }

    private static int faceHeight() {
        if (GameScreen.scale == 2) {
            return 194;
        }
        return Engine.width < 150 ? 32 : 72;
    }

    /**
     * Draws a card of w by h centred on (x, y): a back for -1, else its rank number (rank +
     * firstRank) and its suit mark in the top left corner.
     */
    private static void paintCard(Graphics g, int x, int y, int w, int h, int card, int firstRank,
            boolean marked) {
        int left = x - w / 2;
        int top = y - h / 2;
        if (card == -1) {
            g.setColor(0x2050A0);
            g.fillRect(left, top, w, h);
            g.setColor(0xFFFFFF);
            g.drawRect(left + 2, top + 2, w - 5, h - 5);
        } else {
            g.setColor(0xFFFFFF);
            g.fillRect(left, top, w, h);
            int suit = card % 4;
            int color = suit < 2 ? 0x000000 : 0xC00000;
            g.setColor(color);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString(String.valueOf(card / 4 + firstRank), left + 2, top + 1, Graphics.TOP | Graphics.LEFT);
            int s = 5;
            int sx = left + 2;
            int sy = top + g.getFont().getHeight() + 1;
            switch (suit) {
            case 0:
                g.fillTriangle(sx, sy + s, sx + s, sy + s, sx + s / 2, sy);
                break;
            case 1:
                g.fillArc(sx, sy, s + 1, s + 1, 0, 360);
                break;
            case 2:
                g.fillTriangle(sx, sy + s / 2, sx + s, sy + s / 2, sx + s / 2, sy);
                g.fillTriangle(sx, sy + s / 2, sx + s, sy + s / 2, sx + s / 2, sy + s);
                break;
            default:
                g.fillTriangle(sx, sy, sx + s, sy, sx + s / 2, sy + s);
                break;
            }
        }
        g.setColor(marked ? 0xE0A000 : 0x000000);
        g.drawRect(left, top, w - 1, h - 1);
        if (marked) {
            g.drawRect(left + 1, top + 1, w - 3, h - 3);
        }
    }
}
