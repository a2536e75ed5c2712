/*
 * A modal dialog that shows a message box, a title and an entity beside a scrolling list of menu
 * rows, and runs the chosen row. getInstance builds one shared dialog. Callers fill rows,
 * itemEnabled, messageLines, title and entityId, and call reset before showing it. Each frame,
 * update turns keys and pointer state into selection changes, drags, flings and row activation.
 * onHide then advances the delayed tap and eases scrollTarget, which render uses as the drawn
 * offset, toward scrollY. All layout sizes are fixed in the constructor and multiplied by
 * GameScreen.scale.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsDialog extends PassThroughScreen {

    /**
     * Id passed to Map.getEntity in render; the entity it returns is drawn left of the list.
     */
    int entityId;

    /**
     * Screen position of the dialog, centred in the constructor; render translates by it and
     * pointer hit tests add it.
     */
    private int left;

    private int top;

    int width;

    private int height;

    /**
     * Offset of the list box from the dialog's top-left corner.
     */
    private int listX;

    private int listY;

    private int listWidth;

    /**
     * Visible list height: three rows plus 20 scaled pixels, the 10-pixel gap above the first row
     * and the same below.
     */
    int listHeight;

    int rowHeight;

    /**
     * Index into both rows and itemEnabled; key navigation wraps it at either end.
     */
    private int selectedRow;

    public static NineSlice borderSlice;

    /**
     * MenuItem entries, cast on every access.
     */
    Vector rows = new Vector();

    String title;

    String[] messageLines;

    /**
     * Parallel to rows; activateRow calls Engine.confirm for an enabled row and only closes the
     * dialog otherwise.
     */
    boolean[] itemEnabled;

    private static OptionsDialog instance;

    /**
     * Scroll value at the moment of the press, used as the base for rubber-band dragging past the
     * ends.
     */
    private int pressScroll = 0;

    /**
     * Pointer Y recorded every second frame while held; sampleFrame holds that frame, and the
     * fling speed on release is measured from the pair.
     */
    private int sampleY;

    /**
     * Frames left before a quick tap activates its row; onHide counts it down.
     */
    private int closeTimer;

    private int lastTouchY;

    private boolean touching = false;

    /**
     * Set when a press lands during a fling, so that touch only stops the fling and does not bring
     * the highlight back in the early-hold window.
     */
    private boolean hitRow = false;

    private long touchStartTime;

    /**
     * Incremented once per update; all touch timings here are counted in these frames.
     */
    private long frameCounter;

    private long sampleFrame;

    /**
     * Fling speed in tenths of a pixel per step; in range, onHide moves scrollTarget by
     * velocity/10.
     */
    private int flingVelocity;

    /**
     * In this class scrollY is the goal offset, and scrollTarget is the offset actually drawn.
     */
    private int scrollY;

    private int scrollTarget;

    /**
     * Carries the remainder of the easing step in sixteenths of a pixel between calls.
     */
    private int scrollAccel;

    private int scrollDelta;

    /**
     * Largest in-range offset; onHide pulls offsets below zero or above it back.
     */
    int maxScroll;

    // Border tiles for the list box.
    static {
        try {
            // The resource path from Strings is joined with a decoded file name, and the image is
            // cut with a 20 by 20 scaled-pixel size passed to NineSlice.
            borderSlice = new NineSlice(Image.createImage(new StringBuffer(String.valueOf(Strings.getResourcePath()))
                    .append(StringCodec.decode(new byte[]{76, 19, 2, 90, 3, 77, 19, 14, 19, 76, 22, 77, 23, 8, 15, 92, 86, 76, 19, 15,
                    4}, "cac9fb", "UTF-8")).toString()), 20 * GameScreen.scale, 20 * GameScreen.scale);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared dialog on the first call and returns the same object after that, so its
     * rows and state carry over between uses until reset.
     */
    public static OptionsDialog getInstance() {
        if (instance == null) {
            instance = new OptionsDialog();
        }
        return instance;
    }

    /**
     * At scale 1 this gives a 200x190 dialog, listX = 200 - 120 - 12 = 68 and listHeight = 3*30 +
     * 20 = 110. The OK and Cancel items use commands 0 and 1, the cases handled in runCommand.
     */
    public OptionsDialog() {
        
        width = (200 * GameScreen.scale);
        height = (190 * GameScreen.scale);
        left = (Engine.width - width) / 2;
        top = (Engine.height - height) / 2;
        listY = 70 * GameScreen.scale;
        listWidth = 120 * GameScreen.scale;
        listX = (width - listWidth) - (12 * GameScreen.scale);
        rowHeight = 30 * GameScreen.scale;
        listHeight = (rowHeight * 3) + (20 * GameScreen.scale);
        confirmItem = new MenuItem(Strings.OK, 0, this);
        altItem = new MenuItem(Strings.CANCEL, 1, this);
    }

    /** A new menu starts at its first row, scrolled to the top. */
    void reset() {
        selectedRow = scrollY = scrollTarget = 0;
    }

    @Override
    public void runCommand(int command) {
        switch (command) {
            case 0:
                activateRow();
                break;
            case 1:
                Engine.overlay = null;
                break;
        }
    }

    public void onHide() {
    	
        // A quick tap sets the countdown. When it reaches zero the row is activated, a few calls
        // after the release instead of on it.
        if (closeTimer > 0) {
            closeTimer--;
            if (closeTimer == 0) {
                activateRow();
            }
        }

        if (flingVelocity != 0) {
            // Past either end the fling loses a quarter per step and moves by only velocity/20, so
            // it dies out quickly in the overscroll area.
            if (scrollTarget < 0 || scrollTarget > maxScroll) {
                flingVelocity -= flingVelocity / 4;
                scrollTarget += flingVelocity / 20;
                if ((flingVelocity / 10) <= 1) {
                    flingVelocity = 0;
                }
            }
            if (scrollTarget < 0) {
                // Overscroll is capped at half the list height, -55 for a height of 110. At the
                // cap the goal snaps to the end and the fling stops.
                if (scrollTarget < (-listHeight) / 2) {
                    scrollTarget = (-listHeight) / 2;
                    scrollY = 0;
                    flingVelocity = 0;
                }
            } else if (scrollTarget > maxScroll) {
                if (scrollTarget > (listHeight / 2) + maxScroll) {
                    scrollTarget = (listHeight / 2) + maxScroll;
                    scrollY = maxScroll;
                    flingVelocity = 0;
                }
            } else {
                scrollTarget += flingVelocity / 10;
            }
            scrollY = scrollTarget;
            // Friction removes a tenth of the speed each step, for example 400, 360, 324. The
            // fling stops once the speed falls below 10.
            flingVelocity -= flingVelocity / 10;
            if ((flingVelocity / 10) == 0) {
                flingVelocity = 0;
            }
        } else if (scrollTarget < 0) {
            scrollY = 0;
        } else if (scrollTarget > maxScroll) {
            scrollY = maxScroll;
        }
        if (scrollTarget != scrollY) {
            // Four times the gap is added to the accumulator, whole sixteenths are applied, and
            // the low four bits stay as the remainder. Each step therefore closes about a quarter
            // of the gap: with goal 0 and drawn -40, the delta is 160 and the step is 10, so drawn
            // becomes -30. The shift and the mask also hold for negative values.
            scrollDelta = (scrollY - scrollTarget) << 2;
            scrollAccel += scrollDelta;
            scrollTarget += scrollAccel >> 4;
            scrollAccel &= 15;
        }
    }

    /**
     * Requires selectedRow to be a valid index in both itemEnabled and rows. The row's MenuItem
     * runs whether or not it is enabled.
     */
    private void activateRow() {
        if (itemEnabled[selectedRow]) {
            Engine.confirm();
        } else {
            Engine.overlay = null;
        }
        ((MenuItem) rows.elementAt(selectedRow)).execute();
    }

    @Override
    public void update() {
        // The base screen's per-frame work runs before the dialog's own input.
        super.update();
        frameCounter++;
        boolean moved = false;
        
        // Bit 1<<1 moves up and bit 1<<3 moves down, wrapping around; with three rows, up from 0
        // goes to 2. The else means only one move happens per frame.
        if (Engine.isKeyDown(1 << 1)) {
            selectedRow--;
            if (selectedRow < 0) {
                selectedRow = rows.size() - 1;
            }
            moved = true;
        }
        
        else if (Engine.isKeyDown(1 << 3)) {
            selectedRow++;
            if (selectedRow >= rows.size()) {
                selectedRow = 0;
            }
            moved = true;
        }


        // A press inside the list box is claimed by clearing Engine.pointerPressed, and the touch
        // starts. A press elsewhere leaves touching false.
        if (Engine.pointerPressed) {
            lastTouchY = Engine.lastPointerY;
            hitRow = false;
            if (Engine.contains(left + listX, top + listY, listWidth, listHeight)) {
                if (flingVelocity != 0) {
                    hitRow = true;
                }
                Engine.pointerPressed = false;
                pressScroll = scrollY;
                touchStartTime = frameCounter;
                touching = true;
            }
        }
        if (touching) {
            // Pointer movement since the previous frame, positive when the finger moves up.
            int dragDelta = lastTouchY - Engine.pointerY;
            lastTouchY = Engine.pointerY;
            long elapsed = frameCounter - touchStartTime;
            if (Engine.pointerHeld) {
                if (frameCounter % 2 == 0) {
                    sampleY = Engine.pointerY;
                    sampleFrame = frameCounter;
                }
                flingVelocity = 0;
                // A small movement selects the row under the finger: (scrollY + pointerY - (top +
                // listY + 10 scaled)) / rowHeight. At scale 1, with top 0, scrollY 0 and pointerY
                // 145, that is (145 - 80) / 30 = 2. Division truncates toward zero, so a point
                // less than one row above the first row also gives 0.
                if (Math.abs(dragDelta) < (10 * GameScreen.scale )) {
                    int yPos = (top + listY) + (10 * GameScreen.scale );
                    int row;
                    if ((row = ((scrollY + Engine.pointerY) - yPos)/rowHeight) >= 0) {
                        if (row < rows.size()) {
                            selectedRow = row;
                        }
                    }
                }
                
                // A drag of at least 10 scaled pixels sets active, which hides the highlight.
                // Holding still for 4 to 7 frames clears it, unless hitRow is set.
                if (FixedTrig.abs(Engine.dragDeltaY()) >= (10 * GameScreen.scale)) {
                    active = true;

                } else if (elapsed > 3 && elapsed < 8) {
                    int yPos = (top + listY) + (10 * GameScreen.scale);
                    int row;
                    if ((row = ((scrollY + Engine.pointerY) - yPos)/rowHeight) >= 0) {
                        if (row < rows.size() && !hitRow) {
                            active = false;
                        }
                    }
                }
                // scrollY follows the drag only while it is already outside 0..maxScroll, at half
                // the movement, with pressScroll kept as the running base.
                if (scrollY < 0 || scrollY > maxScroll) {
                    scrollY = pressScroll + (dragDelta / 2);
                    pressScroll = scrollY;
                }
                // While the finger is down the drawn offset equals the goal, so no easing happens.
                scrollTarget = scrollY;
            }
            if (Engine.pointerReleased) {
                if (Engine.contains(left, top, width, height)) {
                    hitRow = false;
                    int delta;
                    int elapsedFrames = (int) (frameCounter - sampleFrame);
                    // A fling starts only if scrollY is strictly inside the range. If the pointer
                    // moved 60 pixels in the 3 frames since the last sample, the velocity is
                    // 60/3*10 = 200. Math.max avoids dividing by zero when the sample was taken
                    // this frame.
                    if ((FixedTrig.abs(delta = sampleY - Engine.pointerY) > 40) && (elapsedFrames < 10)) {
                        if (scrollY > 0) {
                            if (scrollY < maxScroll) {
                                flingVelocity = (delta / Math.max(elapsedFrames, 1)) * 10;
                            }
                        }
                    }
                    // With no fresh sample, the next release sees a large frame count and does not
                    // fling.
                    sampleFrame = -1;
                    // A tap released within 4 frames clears active and activates the row 5 onHide
                    // steps later. A longer press activates at once, unless a drag set active.
                    if (Math.abs(dragDelta) < (10 * GameScreen.scale)) {
                        if (elapsed <= 4) {
                            active = false;
                            closeTimer = 5;
                        } else if (!active) {
                            activateRow();
                        }
                    }
                }
                // A drag that ends outside the dialog ends the touch too; it closes nothing.
                touching = false;
                Engine.pointerReleased = false;
            }
        } else if (Engine.pointerReleased) {
            if (!Engine.contains(left, top, width, height)) {
                Engine.pointerReleased = false;
                Engine.overlay = null;
            }
        }
        if (!moved) {
            return;
        }
        // Only key moves recentre the list on the selected row, clamped to 0..maxScroll. For row 4
        // with rowHeight 30 and listHeight 110, the goal is 120 - 55 + 15 = 80 before clamping.
        scrollY = (selectedRow * rowHeight) - (listHeight / 2) + (rowHeight / 2);
        if (scrollY > maxScroll) {
            scrollY = maxScroll;
        } else if (scrollY < 0) {
            scrollY = 0;
        }
    }

    public void render(Graphics graphics) {
    	
        // After the panel is drawn, everything below is positioned relative to the dialog's
        // corner.
        Engine.resetClip(graphics);
        Engine.skin.drawPanel(graphics, left, top, width, height, 0);
        graphics.translate(left, top);

        // Two nested rectangles make the message box: the outer one is 50 scaled pixels tall and
        // the inner one is inset by 3.
        graphics.setColor(0x0A9B9B);
        graphics.fillRect(12 * GameScreen.scale, 12 * GameScreen.scale, width - (24 * GameScreen.scale), 50 * GameScreen.scale);

        graphics.setColor(0xC0FFF8);
        graphics.fillRect(15 * GameScreen.scale, 15 * GameScreen.scale, width - (30 * GameScreen.scale), 44 * GameScreen.scale);
        for (int i = 0; i < messageLines.length; i++) {
            // Lines are centred vertically on the message box, about 37 scaled pixels from the
            // top, spaced by GameScreen.smallFontHeight.
            Engine.smallFont.drawString(graphics, messageLines[i], 20 * GameScreen.scale, 12 * GameScreen.scale + 25 * GameScreen.scale - ((messageLines.length * GameScreen.smallFontHeight) / 2) + (i * GameScreen.smallFontHeight), 0);
        }
        PlayerCharacter entity = Map.getEntity(entityId);
        // The title and the entity share the column left of the list at x = listX/2, with the
        // title above the list's vertical middle.
        Engine.font.drawString(graphics, title, listX / 2, (listY + (listHeight / 2)) - GameScreen.fontHeight - (20 * GameScreen.scale), 2);
        // The entity's offsetY adjusts where it sits beside the list.
        entity.draw(graphics, listX / 2, ((listY + (listHeight / 2)) + entity.offsetY), true);
        
        NineSlice ns = OptionsDialog.borderSlice;
        int boxX = listX;
        int boxY = listY;
        int boxW = listWidth;
        int boxH = listHeight;
        
        // By their positions, frames 0, 2, 5 and 7 are the corners, 1 and 6 the top and bottom
        // edges, and 3 and 4 the sides.
        ns.drawFrame(0, boxX, boxY, 0, graphics);
        ns.drawFrame(2, (boxX + boxW) - ns.frameWidth, boxY, 0, graphics);
        ns.drawFrame(5, boxX, (boxY + boxH) - ns.frameHeight, 0, graphics);
        ns.drawFrame(7, (boxX + boxW) - ns.frameWidth, (boxY + boxH) - ns.frameHeight, 0, graphics);
        for (int col = 0; col < (boxW - (ns.frameWidth << 1)) / ns.frameWidth; col++) {
            ns.drawFrame(1, boxX + ((col + 1) * ns.frameWidth), boxY, 0, graphics);
            ns.drawFrame(6, boxX + ((col + 1) * ns.frameWidth), (boxY + boxH) - ns.frameHeight, 0, graphics);
        }
        // A last edge tile aligned to the right end covers any remainder. For boxW 110 with
        // 20-pixel tiles, the loop fills 20..80 and this tile covers 70..90.
        ns.drawFrame(1, (boxX + boxW) - (ns.frameWidth << 1), boxY, 0, graphics);
        ns.drawFrame(6, (boxX + boxW) - (ns.frameWidth << 1), (boxY + boxH) - ns.frameHeight, 0, graphics);
        for (int row = 0; row < (boxH - (ns.frameHeight << 1)) / ns.frameHeight; row++) {
            ns.drawFrame(3, boxX, boxY + ((row + 1) * ns.frameHeight), 0, graphics);
            ns.drawFrame(4, (boxX + boxW) - ns.frameWidth, boxY + ((row + 1) * ns.frameHeight), 0, graphics);
        }
        ns.drawFrame(3, boxX, (boxY + boxH) - (ns.frameHeight << 1), 0, graphics);
        ns.drawFrame(4, (boxX + boxW) - ns.frameWidth, (boxY + boxH) - (ns.frameHeight << 1), 0, graphics);

        graphics.setColor(0x43C4C3);
        graphics.fillRect(boxX + ns.frameWidth, boxY + ns.frameHeight, boxW - (ns.frameWidth << 1), boxH - (ns.frameHeight << 1));

        // Rows are clipped to the list box and shifted by the drawn offset; the first row starts
        // 10 scaled pixels down.
        graphics.translate(listX, listY);
        graphics.setClip(0, 0, listWidth, listHeight);
        graphics.translate(0, -scrollTarget);

        for (int i = 0; i < rows.size(); i++) {
        	
            MenuItem row = (MenuItem) rows.elementAt(i);

            // The highlight is hidden while active is set, that is during a drag.
            if (i == selectedRow && !active) {
                graphics.setColor(0xA0E2BA);
                graphics.fillRect(4 * GameScreen.scale, (10 * GameScreen.scale) + (i * rowHeight), listWidth - (8 * GameScreen.scale), rowHeight);
            }
            Engine.font.drawString(graphics, row.label, 10 * GameScreen.scale, (10 * GameScreen.scale) + (i * rowHeight) + (rowHeight / 2) - (GameScreen.fontHeight / 2), 0);
        }
        super.render(graphics);
    }
}
