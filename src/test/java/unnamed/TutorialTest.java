package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TutorialTest {
    @BeforeClass
    public static void host() {
        Host.start();
        FixedTrig.initTables();
    }

    @Before
    public void clean() {
        // The text box wraps its pages with Engine.font, which core sets up.
        Assume.assumeNotNull(Engine.font);
        // A fresh entity list, so nothing placed by another test is on the map.
        Map.entities = new Vector();
        // Keys that get through reach the world screen, which asks the canvas for game actions.
        Engine.display = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        Engine.activeScreen = null;
        Engine.popup = null;
        Engine.tutorialMode = false;
        Engine.tutorial = null;
        Tutorial.getInstance().reset();
    }

    /**
     * Map 9 through the key path: a key the step refuses is dropped, the step's key (108, 100,
     * 107) goes on to the next step once its text is read, and the result frees every key.
     */
    @Test
    public void onMap9OnlyTheStepsKeyGoesOnUntilTheResult() {
        Map.mapId = 9;
        Tutorial.getInstance().setStep(0);
        // On step 0 only that step's key, 108, passes. 100 belongs to a later step.
        assertTrue(TutorialScreen.isKeyAllowed(108));
        assertFalse(TutorialScreen.isKeyAllowed(100));
        // The first step's last page runs straight into the second step; its text is then read.
        TutorialScreen.advance();
        TutorialScreen.advance();
        TutorialScreen.advance();
        // After the three advances the step's text is read, so its key moves stepIndex on to 2.
        Engine.keyDown(108);
        assertEquals(2, TutorialScreen.stepIndex);
        Engine.keyDown(100);
        assertEquals(3, TutorialScreen.stepIndex);
        TutorialScreen.advance();
        Engine.keyDown(107);
        assertTrue(TutorialScreen.finished);
        // Once finished, keys no step named, such as 5, pass too.
        assertTrue(TutorialScreen.isKeyAllowed(100));
        assertTrue(TutorialScreen.isKeyAllowed(5));
    }

    /**
     * Map 25 through the key path: its phases marked -1 are passed, so the first step's key (52)
     * goes on to the last step, whose key (24) shows the result.
     */
    @Test
    public void onMap25TheStepKeysReachTheResult() {
        Map.mapId = 25;
        Tutorial.getInstance().setStep(0);
        // The loop ends only when the screen goes inactive. A step that never closes would hang
        // the test.
        while (TutorialScreen.active) {
            Engine.keyDown(Engine.SOFT_RIGHT);
        }
        Engine.keyDown(52);
        while (TutorialScreen.active) {
            Engine.keyDown(Engine.SOFT_RIGHT);
        }
        Engine.keyDown(24);
        assertTrue(TutorialScreen.finished);
    }

    /** Map 13: advance turns the first step's two pages before the next step shows. */
    @Test
    public void advancePagesThroughTheTextBeforeTheNextStep() {
        Map.mapId = 13;
        Tutorial.getInstance().setStep(0);
        // setStep(0) shows gStep 1. The first perform only turns the page, and the second moves on
        // to 2.
        assertEquals(1, TutorialScreen.gStep);
        new SoftKeyHandler().perform();
        assertEquals(1, TutorialScreen.gStep);
        new SoftKeyHandler().perform();
        assertEquals(2, TutorialScreen.gStep);
    }
}
