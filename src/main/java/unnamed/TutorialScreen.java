/*
 * Runs the scripted tutorial steps for several maps, each kept by its own static counter. Each
 * show method loads its text set from Strings on first use, records the screen its box belongs to,
 * and may rebuild the shared position and key tables, place a label of kind -9 and move the
 * camera, before wrapLines splits the text into pages. render paints the box and update withholds
 * keys while that screen is current with nothing over it. advance turns pages and, on the last
 * page, picks the next step by Map.mapId. The show methods call Engine.tutorial.wrapLines, so
 * Engine.tutorial must be set before them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TutorialScreen extends GameScreen {
	/**
	 * Step counters: phase serves map 25, stepIndex map 9, pageStep map 23, lineNo map 57,
	 * tutorialStep map 24, hintIndex the quest hints and gStep map 13. Each is incremented after
	 * its step is shown, so it points one past the step on screen.
	 */
	public static int phase= 0;
	public static int stepIndex=0;
	private static int pageStep= 0, lineNo= 0, tutorialStep= 0, hintIndex= 0;
	public static int gStep= 0;
	/**
	 * Position and key tables for the current step set; the show methods replace them, so they
	 * hold whichever set was built last.
	 */
	private static short[] xPositions;
	private static short[] yPositions;
	private static byte[] keyCodes;
	/**
	 * Set by showResult; once true, isKeyAllowed accepts every key.
	 */
	public static boolean finished = false;
	private static String[][] tutorialTexts;
	private static String[][] introTexts;
	private static String[][] messages;
	private static String[][] hints;
	private String[][] helpTexts;
	private String[][] finalTexts;
	String[][] extraTexts;
	/**
	 * One wrapped line array per text entry; pageIndex selects the page shown.
	 */
	private static String[][] pageLines;
	/**
	 * True while the box is shown steadily with its soft key label; advance clears it after the
	 * last page, and render then blinks the box.
	 */
	public static boolean active = false;
	private static int boxTop, boxHeight, pageIndex;
	private int margin;
	/**
	 * The screen a step belongs to; update and render act only while it is Engine.currentScreen.
	 */
	private static CanvasScreen stepScreen;
	/**
	 * Hint target for each quest hint; showNextHint runs one index past this array before ending.
	 */
	private static byte[] hintOrder = {3,7,4,1,5};
	private String[][] stepTexts;
	public byte frame = 0;
	static int counter =0;

	/**
	 * Fields are static, so a new instance resets pageIndex and the flags but keeps every step
	 * counter.
	 */
	public TutorialScreen() {
		finished = false;
		active = true;
		margin = 10;
		pageIndex = 0;
		okItem = new MenuItem("", new EmptyHandler());
		backItem = new MenuItem(Strings.backLabel, new SoftKeyHandler());
	}

	public final void onShow() {}

	public final void update() {
		if(active){super.update();}
		if (active && stepScreen == Engine.currentScreen && Engine.popup == null &&
		Engine.pendingScreen == null) {

			// The key states at 2, 4, 6 and 8 are cleared each frame while text is loaded, so the
			// screen below does not act on them.
			if (pageLines != null){
			Engine.keyStates[6] = Engine.keyStates[4] = Engine.keyStates[2] = Engine.keyStates[8] = false;}

			// Soft keys and fire are swallowed until the last page, except on the battle screen.
			if (pageLines !=null && pageIndex < pageLines.length - 1 &&
			Engine.currentScreen != Battle.getInstance()) {
				Engine.softLeftPressed = Engine.softRightPressed = Engine.firePressed = false;
			}
		}
	}

	/**
	 * Sizes the box for pageLines[pageIndex]; both must already be valid.
	 */
	private static void layoutText() {
		// The box height is the text lines plus padding on both sides; it never drops below two
		// lines. For example, padding 4 and smallFontHeight 12 with one line gives 8 + 12 = 20, raised to 8 +
		// 24 = 32.
		boxHeight = GameScreen.padding << 1;
		boxHeight += pageLines[pageIndex].length * GameScreen.smallFontHeight;
		if (boxHeight < (GameScreen.padding << 1) + (GameScreen.smallFontHeight <<
		1)) {
			boxHeight = (GameScreen.padding << 1) + (GameScreen.smallFontHeight <<
			1);
		}
		boxTop = 5;
	}

	public final void render(Graphics g) {
		if (stepScreen == Engine.currentScreen && Engine.popup == null &&
		Engine.pendingScreen == null) {
			// The screen below is drawn first; the box is then drawn at offsetY, and once text is
			// shown the translation moves on to world coordinates.
			Engine.drawCurrentScreen(g);
			g.translate(0, Engine.offsetY);
			// When not active, the box is skipped for 3 of every 20 ticks (tick % 20 of 0 to 2),
			// which makes it blink.
			if (active || (Engine.tick % 20 > 2)) {
				ChatBubble.draw(g,margin, boxTop,Engine.screenWidth - (margin <<1), boxHeight, 0xffffff,1,(byte)0);
				if (pageLines != null && pageLines[pageIndex] != null) {
					int offset = 0;
					// A single line is lifted 2 pixels. With boxTop 5, boxHeight 32 and line
					// height 12, y = 5 + 16 - 6 + 0 - 2 = 13; x is the box's middle.
					if (pageLines[pageIndex].length == 1) {
						offset = 2;
					}
					for (int i = 0; i < pageLines[pageIndex].length; i = i+1) {
						Engine.font.drawString(g,pageLines[pageIndex][i], margin + ((Engine.screenWidth - (margin << 1)) / 2), boxTop + (boxHeight / 2) - (pageLines[pageIndex].length * GameScreen.smallFontHeight / 2) + (i * GameScreen.smallFontHeight) - offset, 2);
					}
					frame++;
					if (frame>=8) {
						frame = 0;
					}
					if (Engine.currentScreen == Quest.instance) {
					g.translate(-Quest.viewX+ Quest.getInstance().originX,
					-Quest.viewY+Quest.getInstance().originY);} else {
					g.translate(-Camera.getInstance().x,
					-Camera.getInstance().y);}
				}
			}
			if (active) {
				super.render(g);
				// The soft key label shows for 4 of every 10 ticks, or steadily in the pressed
				// font while pressTimer is above 0.
				if (Engine.tick % 10 > 5 || Engine.pressTimer > 0) {
					BitmapFont font = Engine.softKeyFont;
					if (Engine.pressTimer > 0) {
						font = Engine.pressedFont;
					}
					font.drawString(g, Strings.softKeyLabel,
					Engine.softKeys[1].x + (CanvasScreen.softKeyWidth/2),
					Engine.softKeys[1].y + (Engine.softKeyHeight/2)-(GameScreen.softKeyHeight/2), 2);
				}
			}
		}
	}

	
		/**
		 * hintIndex runs from 0 to hintOrder.length; the last hint has no target, and the call
		 * after it ends the tutorial. hints[hintIndex] is read up to index hintOrder.length.
		 */
		public static final void showNextHint() {
	if (hintIndex == hintOrder.length+1) {
			Engine.tutorial= null;
			Engine.tutorialMode= false;
	} else {
		if (hints == null) {
			hints = Strings.hintTexts();

		}
			stepScreen = Quest.instance;
			active = true;
			if (hintIndex < hintOrder.length) {
				Quest.getInstance().hintTarget = hintOrder[hintIndex];
			}
			Engine.tutorial.wrapLines(hints[hintIndex]);
			hintIndex++;
	}
}
   /**
    * Each text entry becomes a page wrapped to the box width less 35 * scale; with width 240,
    * margin 10 and scale 1 that is 240 - 20 - 35 = 185. pageIndex is left as it is.
    */
   final void wrapLines(String[] text) {
		pageLines = new String[text.length][];

		for (int i = 0; i < pageLines.length; i = i+1) {
			pageLines[i]= Engine.font.wrap(text[i], Engine.screenWidth - (margin << 1) - (GameScreen.scale*35));

		}
		layoutText();
		active = true;
	}

	/**
	 * Map 9. Step 0 shows text only; steps 1 and 2 move the camera to their x position and add a
	 * label there; at step 3 the result is shown.
	 */
	public static final void showPhaseOne() {
		if (tutorialTexts == null) {
			tutorialTexts = Strings.tutorialTexts();
		}
		stepScreen = WorldState.instance;
		xPositions = new short[3];
		xPositions[0] = 180;
		xPositions[1] = 312;
		xPositions[2] = 720;

		keyCodes = new byte[3];
		keyCodes[0] = 108;
		keyCodes[1] = 100;
		keyCodes[2] = 107;

		if (stepIndex != 0) {
			if (stepIndex == xPositions.length) {
				showResult(288, 150);
				return;
			}
			Camera.getInstance().moveTo(xPositions[stepIndex] * scale,
			20*scale);
			Camera.tracking = true;
		}
		if (stepIndex != 0) {
			Label hand = new Label(-9, xPositions[stepIndex], 50, 20);
			Map.entities.addElement(hand);
			Map.updateEntities(Map.entities);
		}


		Engine.tutorial.wrapLines(tutorialTexts[stepIndex]);
		stepIndex++;
	}

		/**
		 * Map 23, same pattern as showPhaseOne with pageStep: step 0 shows text only, and step 3
		 * shows the result at (640, 150).
		 */
		public final void showPhaseTwo() {
			if (stepTexts == null) {
				stepTexts = Strings.stepTexts();
			}
			stepScreen = WorldState.instance;

			xPositions = new short[3];

			xPositions[0] = 865;
			xPositions[1] = 445;
			xPositions[2] = 95;

			keyCodes = new byte[5];
			keyCodes[0] = 57;
			keyCodes[1] = 104;
			keyCodes[2] = 58;
			keyCodes[3] = 100;
			keyCodes[4] = 107;

		if (pageStep!=0) {
			//if this is the final phase, show the result
			if (pageStep == xPositions.length) {
				showResult(640, 150);
				return;
			}

			//if this is neither the first nor the last phase, spawn the next hand
			Camera.getInstance().moveTo(xPositions[pageStep] * scale,
			20*scale);
			Camera.tracking = true;
			Label hand = new Label(-9, xPositions[pageStep], 50, 20);
			Map.entities.addElement(hand);
			Map.updateEntities(Map.entities);
		}
			Engine.tutorial.wrapLines(stepTexts[pageStep]);
			pageStep++;
		}

	/**
	 * Map 25. The tables are built only at phase 0; later phases reuse them unless another step
	 * method replaced them in between. The -1 entries are the phases nextPhase passes over.
	 */
	public static void setScreen(CanvasScreen screen) {
		if (introTexts == null) {
			introTexts = Strings.introTexts();
		}
		stepScreen = screen;
		if (phase == 0) {
			xPositions = new short[] { 372, -1, -1, 220 };
			yPositions = new short[] { 25, -1, -1, 25 };
			keyCodes = new byte[] { 52, -1, -1, 24 };
		} else if (phase == introTexts.length) {
			showResult(170, 150);
			return;
		}

		// Labels from phase 0 are cleared before the next one is added.
		if (phase == 1) {
			removeHints();
		}

		Label hand = new Label(-9, xPositions[phase], yPositions[phase], 20);
		Map.entities.addElement(hand);
		Map.updateEntities(Map.entities);
		Camera.getInstance().moveTo(xPositions[phase]
		* GameScreen.scale, 20*GameScreen.scale);
		Camera.tracking = true;

		Engine.tutorial.wrapLines(introTexts[phase]);
		phase++;
	}

	/** Map 25: the phase of the next step; phases marked -1 are used by no step and are passed. */
	static int nextPhase() {
		removeHints();
		while (phase < xPositions.length && xPositions[phase] == -1) {
			phase++;
		}
		return phase;
	}

	/**
	 * Whether the step shown waits for a key of its own. The quest hints, map 24's steps and map
	 * 57's steps past its keys go on once their text is read.
	 */
	static boolean waitsForKey() {
		if (stepScreen == Quest.instance || Map.mapId == 24) {
			return false;
		}
		return Map.mapId != 57 || lineNo <= keyCodes.length;
	}

	/** True while a step runs and its box paints: its screen is current and nothing stands over it. */
	static boolean isShown() {
		return Engine.tutorial != null && stepScreen == Engine.currentScreen && Engine.popup == null
		&& Engine.pendingScreen == null;
	}

	/**
	 * A key is allowed only if it matches keyCodes[counter - 1], the key of the step on screen.
	 * For example, after step 0 of map 9, stepIndex is 1, so only keyCodes[0] passes. Maps not
	 * listed reject every key until finished.
	 */
	public static boolean isKeyAllowed(int keyCode) {
		if (finished) {
			return true;
		}
		switch (Map.mapId) {
			case 9:
				if (stepIndex - 1 < keyCodes.length
				&& keyCode == keyCodes[stepIndex - 1]) {
					return true;
				}
			break;

			case 23:
				if (pageStep - 1 < keyCodes.length
				&& keyCode == keyCodes[pageStep - 1]) {
					return true;
				}
			break;

			case 25:
				if (phase <= keyCodes.length && keyCode == keyCodes[phase
				- 1]) {
					return true;
				}
			break;

			case 57:
				if (lineNo <= keyCodes.length
				&& keyCode == keyCodes[lineNo - 1]) {
					return true;
				}
			break;

			default:
			break;
		}
		return false;
	}

	/**
	 * Map 24. At step 0 five positions are read from Area; steps 0 to 2 share position 0, and
	 * steps 3 to 6 use positions 1 to 4.
	 */
	private void showTutorialPhase() {
		if (finalTexts == null) {
			finalTexts = Strings.finalTexts();
	}
	 
	stepScreen = Area.instance;
	
	if (tutorialStep == 0) {			
			xPositions = new short[5];
			xPositions[0] = (short) ((Area.getInstance().points[0].x * Map.tileSize)+
			12);
			xPositions[1] = (short) (Area.startPoint.x +12);
			xPositions[2] = (short) Area.markerX;
			xPositions[3] = (short) Area.focusEntity.posX;
			xPositions[4] = (short) (Area.endPoint.x +12);

			yPositions = new short[5];
			yPositions[0] = 36;
			yPositions[1] = 36;
			yPositions[2] = (short)(Area.markerY+15);
			yPositions[3] = 36;
			yPositions[4] = 36;
		}
		
		int index = tutorialStep;
	if (tutorialStep < 3) {
			index = 0;
		} else if (index == 3) {
			index = 1;
		} else if (index == 4) {
			index = 2;
		} else if (index == 5) {
			index = 3;
		} else if (index == 6) {
			 index = 4;
		}
		// Steps 3 and 6 only move the camera; the other steps also add a label.
		if (tutorialStep < 3 || tutorialStep == 4
				|| tutorialStep == 5) {

			//spawn hand at current position
			Label hand = new Label(-9, xPositions[index],
			yPositions[index], 20);
			Map.entities.addElement(hand);
			Map.updateEntities(Map.entities);
		}

		Camera.getInstance().moveTo(xPositions[index]
				* GameScreen.scale, 36*GameScreen.scale);
		Camera.tracking = true;

		Engine.tutorial.wrapLines(finalTexts[tutorialStep]);
		tutorialStep++;
		// Clearing Area's back item leaves that screen without a back action during the step.
		Area.getInstance().backItem = null;
	}

	/**
	 * Map 57. Step 0 adds a label at x + 12, y 135 and centres the camera on it; when lineNo
	 * reaches helpTexts.length the result is shown instead.
	 */
	public final void startMessages(CanvasScreen screen) {
		if (helpTexts == null) {
			helpTexts = Strings.helpTexts();
		}
		stepScreen = screen;
		if (lineNo== 0) {
			xPositions = new short[] { 192}; 
			keyCodes = new byte[] {56};
			Label hand = new Label(-9, xPositions[lineNo]+12, 135, 20);
			Map.entities.addElement(hand);
			Map.updateEntities(Map.entities);
			Camera.getInstance().moveTo((xPositions[lineNo]+12) * GameScreen.scale,
			130*GameScreen.scale);
		}
		else if (lineNo== helpTexts.length){
			showResult(180, 240);
			return;
		} else {
		Camera.tracking = true;
		}
		Engine.tutorial.wrapLines(helpTexts[lineNo]);
		lineNo++;
	}

/**
 * Map 13. gStep 0 only sets the key table; steps 1 to 3 use position gStep - 1; later steps turn
 * camera tracking off.
 */
public static final void showLevelStep() {
		if (messages == null) {
			messages = Strings.messageTexts();
}
	stepScreen = WorldState.instance;
		if (gStep == 0) {
			keyCodes = new byte[] {56};
		}
		else if (gStep == messages.length){
			showResult(170, 170);
		return;
		} else {
		if (gStep < 4) {
			xPositions = new short[] { 12, 480, 230 }; 
			yPositions = new short[] { 110, 110, 12};
		Camera.getInstance().moveTo(xPositions[gStep-1]
				* scale, yPositions[gStep-1]*scale);
		Camera.tracking = true;

		Label hand = new Label(-9, xPositions[gStep-1], yPositions[gStep-1], 20);
		Map.entities.addElement(hand);
		Map.updateEntities(Map.entities);} else {Camera.tracking = false;}
		}
		Engine.tutorial.wrapLines(messages[gStep]);
		gStep++;
		}
		
	/**
	 * i is decremented because removeElement shifts the following elements down one place.
	 * Category 1 entities are cast to Label.
	 */
	private static void removeHints() {
		for (int i = 0; i < Map.entities.size(); i++) {
			Entity entity= (Entity)Map.entities.elementAt(i);
			if (entity.category == 1 &&
			((Label)entity).kind == -9) {
				Map.entities.removeElement(entity);
				i--;
			}
		}
	}
	
	/**
	 * Ends a step set: marks it finished, replaces all kind -9 labels with one at (x, y), centres
	 * the camera on it and shows the result text from the first page.
	 */
	private static void showResult(int x, int y) {
		pageIndex = 0;
		finished = true;
		removeHints();

		//spawn hand
		Label hand = new Label(-9, x, y, 20);
		Map.entities.addElement(hand);
		Map.updateEntities(Map.entities);
		Camera.getInstance().moveTo(x * scale,
		y * scale);
		Camera.tracking = true;

		Engine.tutorial.wrapLines(Strings.resultText());
	}

	/**
	 * Uses the same step-to-position mapping as showTutorialPhase. The check on tutorialStep 0
	 * comes first, so xPositions is not read before it is built. From step 5 on, index equals
	 * tutorialStep and fails against the five positions.
	 */
	public static void startTutorial() {
		int index = tutorialStep;
	if (tutorialStep < 3) {
			index = 0;
		} else if (index == 3) {
			index = 1;
		} else if (index == 4) {
			index = 2;
		}
		
		if (tutorialStep == 0 || index < xPositions.length) {
		Engine.tutorial = new TutorialScreen();
		Engine.tutorial.showTutorialPhase();
		}

}
	/**
	 * Zeroes every step counter except pageStep and turns tutorial mode on.
	 */
	public static void reset() {
		Engine.tutorialMode = true;
		phase = tutorialStep = gStep = stepIndex= hintIndex = lineNo= 0;
		finished = false;
		active = false;
	}

	/**
	 * Shows the next page if one remains; otherwise the map decides the next step, or the box goes
	 * inactive.
	 */
	public static void advance() {
		if (pageIndex < pageLines.length - 1) {
			pageIndex = pageIndex+1;
			active = true;
			layoutText();
			// On map 23, reaching step 1's last page adds the label for position 0 and moves the
			// camera there.
			if (Map.mapId == 23) {
				if (pageStep == 1
						&& pageIndex == pageLines.length
								- 1) {
					Camera.getInstance().moveTo(xPositions[0] * scale, 20 * scale);
					Camera.tracking = true;
					Label hand = new Label(-9, xPositions[pageStep - 1], 50,
						20);
					Map.entities.addElement(hand);
					Map.updateEntities(Map.entities);
					return;
				}
			} else if (Map.mapId == 9) {
				// On map 9, reaching step 1's last page moves straight on to step 1.
				if (stepIndex == 1
						&& pageIndex == pageLines.length
								- 1) {
					showPhaseOne();
					return;
				}
			}
		} else if (pageIndex == pageLines.length - 1) {
			Camera.tracking = false;
			if (100 == Map.mapId) {
				Engine.tutorial= null;
				return;
			}
			else if (Engine.currentScreen == Quest.instance && hints!=null) {
			if (hintIndex == hints.length) {
			showNextHint();
			return;
			}
		}
			if (Map.mapId == 24) {
				if (tutorialStep == 3 || tutorialStep == 4
				|| tutorialStep == 5
				|| tutorialStep == 6) {
				removeHints();
				// The new instance resets pageIndex to 0 before the next step's pages are wrapped.
				Engine.tutorial = new TutorialScreen();
				Engine.tutorial.showTutorialPhase();
				active = true;
				return;
				} else if (tutorialStep == 7 && active && !finished){
				showResult(470, 168);
				return;
				}
			} else if (Map.mapId == 25) {
				if (phase == introTexts.length-1) {
				Engine.tutorial= null;
				}
			} else if (Map.mapId == 13) {
				// Map 13 starts its next step from the first page unless the step set is finished.
				pageIndex = 0;
				if (!finished) {
				showLevelStep();
				return;
				}
			}
			boxTop = 5;

				active = false;
		}
	}
}
