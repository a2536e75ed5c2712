/*
 * A popup menu of MenuItems that takes over Engine.overlay, in one of two layouts. show builds a
 * horizontal strip of square cells with open true, and showAt builds a vertical list near the
 * bottom bar with open false. getInstance gives one shared popup. update turns keys and touch into
 * selection, drags, flings and taps. onHide animates the slide-in, the scroll easing and the
 * fling, and render draws whichever layout open selects. Activating an item closes the popup, then
 * runs the item's screen command, its action or a dispatcher command, in that order of preference.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PopupList extends PassThroughScreen {

    /**
     * MenuItems shown; count caches their number.
     */
    private Vector items;

    /**
     * clampSelection keeps this within 0..count-1, resetting any out-of-range value to 0.
     */
    public int selected;

    public int left;

    public int top;

    public int width;

    public int height;

    /**
     * Top of the vertical list area, used for hit tests and list drawing; onHide brings it to top.
     */
    private int baseY;

    /**
     * In the strip, both sides of each cell and the cell pitch; in the list, the row height.
     */
    public int itemHeight;

    public static NineSlice borderSlice;

    /**
     * True for the strip from show and false for the list from showAt; it also decides whether
     * pointer X or Y picks an item.
     */
    private boolean open = false;

    /**
     * Goal scroll offset; scrollY is the drawn offset that onHide eases toward it.
     */
    public int targetScroll;

    private int scrollY;

    /**
     * Remainder of the easing step in sixteenths of a pixel.
     */
    private int scrollAccel;

    private int scrollDelta;

    public int maxScroll;

    /**
     * Slide-in offset used in render; both show methods start it at Engine.height and onHide
     * halves it toward zero.
     */
    private int originY;

    private int count = 0;

    /**
     * Run when the popup closes without a choice. Both show methods reset it to null, so callers
     * must set it after showing.
     */
    public static Listener onClose;

    /**
     * Per-row icon ids, -1 for none; both show methods clear it.
     */
    public static short[] iconIds;

    private static PopupList instance;

    /**
     * Fling speed in tenths of a pixel per step.
     */
    private int flingVelocity;

    /**
     * Visible extent along the scroll axis: the width in the strip and the height in the list. It
     * is used to centre the selection and to limit overscroll.
     */
    private int viewWidth;

    private int pressScroll = 0;

    private int sampleY;

    private boolean dragging = false;

    /**
     * Measured in hundredths of a second from System.currentTimeMillis()/10, not in frames.
     */
    private long touchStartTime;

    private long frameCounter;

    private long sampleFrame;
    
    public PopupList(){
    	// Creates the soft keys at once, so they exist before any show call.
    	onShow();
    }

    public static PopupList getInstance() {
        if (instance == null) {
            instance = new PopupList();
        }
        return instance;
    }

    @Override
    public void onCommand(int command, int param) {
        switch (command) {
            case 0:
                activateSelected();
                break;
            case 1:
                open = false;
                Engine.overlay = null;
                if (onClose != null) {
                    onClose.run();
                }
                break;
        }
    }

    @Override
    public void onShow() {
        if (Engine.mode == 0) {
            backItem = new MenuItem(Strings.OK, 0);
        }
        altItem = new MenuItem(Strings.CANCEL, 1);
    }
    
    public void show(Vector items, int centerX, int cellWidth, int itemHeight) {
        // An empty vector leaves the popup as it was.
        if (items.size() == 0) {
            return;
        }
        if (Engine.mode > 0) {
            active = true;
        }
        count = items.size();
        originY = Engine.height;
        open = true;
        // The width is count cells plus padding and 4, limited to the screen: 4 cells of 40 with
        // padding 5 give 160 + 10 + 4 = 174.
        width = ((count * cellWidth) + (GameScreen.padding * 2) + 4);
        if (width > Engine.width) {
            width = Engine.width;
        }
        left = centerX - (width / 2);
        height = itemHeight + (GameScreen.padding * 2) + 4;
        if (left < 0) {
            left = 0;
        }
        // The strip sits above the bottom bar with a gap of twice the padding.
        top = (Engine.fullHeight - Engine.bottomBarHeight) - height - (GameScreen.padding * 2);
        baseY = top;
        this.itemHeight = itemHeight;
        this.items = items;
        // The previous selection is kept if it is still within range.
        clampSelection();
        // render lays cells at an itemHeight pitch, so the content length is count*itemHeight
        // minus the inner width, with a floor of 0.
        maxScroll = count * this.itemHeight - (width - (GameScreen.padding * 2) - 4);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        viewWidth = width;
        onClose = null;
        iconIds = null;
        Engine.overlay = this;
    }

    private void clampSelection() {
        if (selected < 0) {
            selected = 0;
        }
        if (selected >= count) {
            selected = 0;
        }
    }

    /**
     * Row height comes from CanvasScreen.scrollY. The width is the widest label plus 20, kept
     * between a third of the screen and the screen width minus 4. align 0 places the list on the
     * left, 1 on the right and anything else centred.
     */
    public void showAt(final Vector items, int align, int selectedIndex) {
        if (items.size() == 0) {
            return;
        }
        if (Engine.mode > 0) {
            active = true;
        }
        itemHeight = CanvasScreen.scrollY;
        iconIds = null;
        originY = Engine.height;
        this.items = items;
        count = this.items.size();
        height = 0;
        width = 0;
        for (int i = 0; i < count; i++) {
            int labelWidth;
            MenuItem item = (MenuItem) this.items.elementAt(i);
            if ((labelWidth = Engine.font.stringWidth(item.label) + 20) > width) {
                width = labelWidth;
            }
            height += itemHeight;
        }
        if (width < Engine.width / 3) {
            width = Engine.width / 3;
        }
        if (width > Engine.width - 4) {
            width = Engine.width - 4;
        }
        height += 4;
        if (align == 0) {
            left = 2 * (Engine.mode != 0 ? 2 : 1);
        } else if (align == 1) {
            left = (Engine.width - width) - 2;
        } else {
            left = (Engine.width >> 1) - (width >> 1);
        }
        // More than five items limit the height to five rows plus 4, and the rest scrolls. With 8
        // items of height 20, maxScroll is (8 - 5)*20 = 60.
        if (count > 5) {
            height = (CanvasScreen.scrollY * 5) + 4;
        }
        // By default the list sits above the bottom bar. Classic style measures from the full
        // height, screens shorter than 200 shift it down 10, and mode > 0 ignores the bar, drops
        // the OK key and, in mode 1, raises it by 7.
        top = (Engine.height - height) - GameScreen.padding - Engine.bottomBarHeight;
        if (Settings.classicStyle) {
            top = (Engine.fullHeight - Engine.bottomBarHeight) - height - 5;
        }
        if (Engine.height < 200) {
            top += 10;
        }
        // baseY starts one row above the bottom, and onHide moves it to top.
        baseY = Engine.height - itemHeight;
        if (Engine.mode > 0) {
            top = ((Engine.fullHeight - height) - GameScreen.padding) - 3;
            if (Engine.mode == 1) {
                top -= 7;
            }
            backItem = null;
        }
        open = false;
        selected = 0;
        // selectedIndex is used only when it is below the item count; otherwise the selection is
        // 0.
        if (selectedIndex < items.size()) {
            selected = selectedIndex;
        }
        maxScroll = (count - 5) * itemHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollY = targetScroll = 0;
        if (Engine.dirty) {
            Engine.invalidate();
        }
        onClose = null;
        // In the list the scroll axis is vertical, so viewWidth takes the height.
        viewWidth = height;
        Engine.overlay = this;
    }

    /**
     * The overlay is cleared before the item runs, so a handler that installs a new overlay keeps
     * it.
     */
    private void activateSelected() {
        open = false;
        Engine.overlay = null;
        MenuItem item = (MenuItem) items.elementAt(selected);
        if (item.screen != null) {
            item.screen.runCommand(item.command);
        } else if (item.action != null) {
            item.action.perform();
        } else {
            Engine.dispatcher.dispatch(item.command, item.param);
        }
    }

    @Override
    public void update() {
        super.update();
        frameCounter++;
        boolean moved = false;

		// Keys 1<<1 or 1<<2 move up and 1<<3 or the value 6 move down, wrapping; clearing active
		// shows the highlight.
		if (Engine.isKeyDown(1 << 1) || Engine.isKeyDown(1 << 2)) {
		    moved = true;
		    selected--;
		    if (selected < 0) {
		        selected = count - 1;
		    }
		    active = false;
		}
		
		else if (Engine.isKeyDown(1 << 3) || Engine.isKeyDown(6)) {
		    moved = true;
		    selected++;
		    if (selected > count - 1) {
		        selected = 0;
		    }
		    active = false;
		}
		
		
		
        // The press is claimed only inside the panel rectangle that list mode draws.
        if (Engine.pointerPressed) {
            if (Engine.contains(left - 2, baseY - 7, width + 4, height + 15)) {
                Engine.pointerPressed = false;
                pressScroll = scrollY;
                touchStartTime = System.currentTimeMillis() / 10;
                dragging = true;
            }
        }
        if (dragging) {
            // The list reads vertical drag and the strip reads horizontal drag.
            int dragDelta = Engine.dragDeltaY();
            if (open) {
                dragDelta = Engine.dragDeltaX();
            }
            long elapsed = (System.currentTimeMillis() / 10) - touchStartTime;
            if (Engine.pointerHeld) {
                // A sample is taken on every third Engine.frameCount, but stamped with this
                // popup's own frameCounter.
                if (Engine.frameCount % 3 == 0) {
                    sampleY = Engine.pointerY;
                    sampleFrame = frameCounter;
                }
                flingVelocity = 0;
                // A small drag selects the item under the pointer. In the list, with targetScroll
                // 20, pointerY 150, baseY 110 and itemHeight 20, that is (20 + 150 - 110)/20 = 3.
                if (Math.abs(dragDelta) < 20 * GameScreen.scale) {
                    selected = (targetScroll + Engine.pointerY - baseY) / itemHeight;
                    if (open) {
                        selected = (targetScroll + Engine.pointerX - left) / itemHeight;
                    }
                    clampSelection();
                }
                // A drag of 20 scaled pixels sets active. A hold of 100 to 200 ms clears it.
                if (FixedTrig.abs(dragDelta) >= 20 * GameScreen.scale) {
                    active = true;
                } else if (elapsed > 10 && elapsed < 20) {
                    active = false;
                }
                // The drag moves the goal directly, but at a third of the movement once it is past
                // either end. The drawn offset follows with no easing while the finger is held.
                targetScroll = pressScroll + dragDelta;
                if (targetScroll < 0 || targetScroll > maxScroll) {
                    targetScroll = pressScroll + (dragDelta / 3);
                }
                scrollY = targetScroll;
            }
            if (Engine.pointerReleased) {
                if (Engine.contains(left - 2, baseY - 7, width + 4, height + 15)) {
                    int delta;
                    int elapsedFrames = (int) (frameCounter - sampleFrame);
                    // A release that covered more than 40 pixels within 10 frames of the last
                    // sample starts a fling, but only when not already at an end; a sample on this
                    // very frame counts as one frame.
                    if ((FixedTrig.abs(delta = sampleY - Engine.pointerY) > 40) && (elapsedFrames < 10)) {
                        if (targetScroll > 0 && targetScroll < maxScroll) {
                            flingVelocity = (delta / Math.max(elapsedFrames, 1)) * 10;
                        }
                    }
                    // With no fresh sample, the next release sees a large frame count and does not
                    // fling.
                    sampleFrame = -1;
                    // A release within 100 ms clears active. If active is clear, the item under
                    // the pointer is chosen again and activated, which closes the popup.
                    if (Math.abs(dragDelta) < 20 * GameScreen.scale) {
                        if (elapsed <= 10) {
                            active = false;
                        }
                        if (!active) {
                            selected = (targetScroll + Engine.pointerY - baseY) / itemHeight;
                            if (open) {
                                selected = (targetScroll + Engine.pointerX - left) / itemHeight;
                            }
                            clampSelection();
                            activateSelected();
                        }
                    }
                    // A release outside the rectangle leaves dragging set, so the block below ends
                    // the drag without closing.
                    dragging = false;
                    Engine.pointerReleased = false;
                }
            }
        }
        // An unclaimed release with no drag in progress closes the popup and runs onClose.
        if (Engine.pointerReleased) {
            if (!dragging) {
                open = false;
                Engine.overlay = null;
                if (onClose != null) {
                    onClose.run();
                }
            }
            dragging = false;
            Engine.pointerReleased = false;
        }
        if (!moved) {
            return;
        }

        // Key moves recentre the selection, clamped to 0..maxScroll. With selected 6, itemHeight
        // 20 and viewWidth 104 the goal is 120 - 52 + 10 = 78, which clamps to a maxScroll of 60.
        targetScroll = (selected * itemHeight) - (viewWidth / 2) + (itemHeight / 2);
        if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
        } else if (targetScroll < 0) {
            targetScroll = 0;
        }
    }

    @Override
    public void render(Graphics graphics) {
        // A positive originY draws the popup lower, giving the slide-in.
        graphics.translate(0, originY);
        if (open) {

            MenuItem item;
            Engine.resetClip(graphics);

            //panel
            Engine.skin.drawPanel(graphics, left, top, width, height);

            // Cells are clipped to one cell height inside the padding and shifted left by scrollY.
            graphics.translate(left + GameScreen.padding + 2, top + GameScreen.padding + 2);
            graphics.setClip(0, 0, width - (GameScreen.padding * 2) - 4, itemHeight);
            graphics.translate(-scrollY, 0);
            int lastIndex;
            // Only the visible cells are painted. With scrollY 90, itemHeight 40 and width 174,
            // they run from 2 to 2 + 4 + 2 = 8, capped at count.
            int firstIndex = scrollY / itemHeight;
            if (firstIndex < 0) {
                firstIndex = 0;
            }
            if ((lastIndex = firstIndex + (width / itemHeight) + 2) > count) {
                lastIndex = count;
            }

            if (!active) {
                Highlight.draw(graphics, selected * itemHeight, 0, itemHeight, itemHeight);
            }

            for (int i = firstIndex; i < lastIndex; i++) {
                item = (MenuItem) items.elementAt(i);
                // Each item paints around its cell centre.
                item.paint(graphics, (i * itemHeight) + (itemHeight / 2), itemHeight / 2);
            }


            // The selected label is drawn in bold above the strip, so the clip is widened past the
            // cell row.
            if (selected >= 0 && selected < items.size()) {
                item = (MenuItem) items.elementAt(selected);
                graphics.setClip(scrollY - 50, -100, scrollY + Engine.width + 100, height + 200);
                int itemX = (selected * itemHeight) + (itemHeight / 2);

                // When the strip is wider than the screen, the label's x is kept between scrollY
                // and scrollY + Engine.width - 15 so it stays on screen.
                if (((count * itemHeight) + (GameScreen.padding * 2) + 10) > Engine.width) {
                    int halfWidth = Engine.boldFont.stringWidth(item.label) / 2;
                    if (itemX - halfWidth < scrollY) {
                        itemX = scrollY + halfWidth;
                    } else if (itemX + halfWidth > Engine.width + scrollY - 15) {
                        itemX = (Engine.width + scrollY) - halfWidth - 15;
                    }
                }

                Engine.boldFont.drawString(graphics, item.label, itemX, (-GameScreen.softKeyHeight - GameScreen.padding) - 6 - (GameScreen.scale == 2 ? 15 : 0), 2);
            }

            Engine.resetClip(graphics);

        } else if (count != 0) {
            // All translation is removed here, so originY does not shift the list layout.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            Engine.resetClip(graphics);
            // The panel rectangle is the same one update uses for hit tests.
            if (Settings.classicStyle) {
                Engine.skin.drawFlatPanel(graphics, left - 2, baseY - 7, width + 4, height + 15);
            } else {
                Engine.skin.drawPanel(graphics, left - 2, baseY - 7, width + 4, height + 15);
            }
            // Rows are clipped to the list area, inset 3 across and 1 down, and scrolled by
            // scrollY.
            graphics.setClip(left, baseY, width, height);
            graphics.translate(left + 3, baseY + 1);
            graphics.translate(0, -scrollY);
            // This offset centres the font vertically in each row.
            int textOffset = (itemHeight - GameScreen.fontHeight) / 2;
            for (int i = 0; i < count; i++) {
                graphics.setColor(0);

                if (!active && i == selected) {
                    if (Settings.classicStyle) {
                        graphics.setColor(0x008991);
                        graphics.fillRect(0, i * itemHeight, width - 6, itemHeight);
                    } else {
                        Engine.skin.drawHighlight(graphics, i * itemHeight, width - 6, itemHeight);
                    }
                }
                short iconWidth = 0;
                // An icon is drawn only for an id other than -1 that Icons.get resolves, and the
                // label shifts right by its width.
                if (iconIds != null && i < iconIds.length && iconIds[i] != -1) {
                    if (Icons.get(iconIds[i]) != null) {
                        iconWidth = Icons.get(iconIds[i]).width;
                        Icons.draw(graphics, iconIds[i], 3, (i * itemHeight) + textOffset + 1, 0);
                    }
                }
                if (Settings.classicStyle) {
                    Engine.boldFont.drawString(graphics, ((MenuItem) items.elementAt(i)).label, iconWidth + 5, (i * itemHeight) + textOffset, 0);
                } else {
                    Engine.skin.drawText(graphics, ((MenuItem) items.elementAt(i)).label, iconWidth + 5, (i * itemHeight) + textOffset, 0);
                }
            }
        }
        super.render(graphics);
    }

    public void onHide() {
        // originY halves toward zero each call, for example 240, 120, 60, 30, 15, 7, 3, 1, 0.
        if (originY != 0) {
            originY += (-originY) >> 1;
        }
        // A negative value would stick at -1, since (1)>>1 is 0, so it snaps to 0.
        if (originY == -1) {
            originY = 0;
        }
        // This is the same fling model as the options dialog, applied to scrollY, with overscroll
        // capped at half of viewWidth.
        if (flingVelocity != 0) {
            if (scrollY < 0 || scrollY > maxScroll) {
                flingVelocity -= flingVelocity / 4;
                scrollY += flingVelocity / 20;
                if ((flingVelocity / 10) <= 1) {
                    flingVelocity = 0;
                }
            }
            if (scrollY < 0) {
                if (scrollY < (-viewWidth) / 2) {
                    scrollY = (-viewWidth) / 2;
                    targetScroll = 0;
                    flingVelocity = 0;
                }
            } else if (scrollY > maxScroll) {
                if (scrollY > (viewWidth / 2) + maxScroll) {
                    scrollY = (viewWidth / 2) + maxScroll;
                    targetScroll = maxScroll;
                    flingVelocity = 0;
                }
            } else {
                scrollY += flingVelocity / 10;
            }
            targetScroll = scrollY;
            flingVelocity -= flingVelocity / 10;
            if ((flingVelocity / 10) == 0) {
                flingVelocity = 0;
            }
        } else if (scrollY < 0) {
            targetScroll = 0;
        } else if (scrollY > maxScroll) {
            targetScroll = maxScroll;
        }
        if (scrollY != targetScroll) {
            // Each step closes about a quarter of the gap, and the low four bits carry the
            // remainder in sixteenths.
            scrollDelta = (targetScroll - scrollY) << 2;
            scrollAccel += scrollDelta;
            scrollY += scrollAccel >> 4;
            scrollAccel &= 15;
        }
        // baseY moves a quarter of the way to top, at least one pixel, and the next assignment
        // sets it to top, so list mode draws and hit-tests from top after this call.
        if (baseY > top) {
            int step;
            if ((step = (baseY - top) >> 2) <= 0) {
                step = 1;
            }
            baseY -= step;
        }
        baseY = top;
    }
}
