package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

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
        Map.entities = new Vector();
        Engine.tutorialMode = false;
        Engine.tutorial = null;
        Tutorial.getInstance().reset();
    }

    /** Map 9: each step lets through only its key (108, 100, 107); the result frees them all. */
    @Test
    public void onMap9OnlyTheStepsKeyIsAllowedUntilTheEnd() {
        Map.mapId = 9;
        Tutorial.getInstance().setStep(0);
        assertTrue(TutorialScreen.isKeyAllowed(108));
        assertFalse(TutorialScreen.isKeyAllowed(100));
        // The first step's last page runs straight into the second step.
        TutorialScreen.advance();
        assertTrue(TutorialScreen.isKeyAllowed(100));
        assertFalse(TutorialScreen.isKeyAllowed(108));
        Tutorial.getInstance().showStep(2);
        assertTrue(TutorialScreen.isKeyAllowed(107));
        assertFalse(TutorialScreen.isKeyAllowed(100));
        Tutorial.getInstance().showStep(3);
        assertTrue(TutorialScreen.finished);
        assertTrue(TutorialScreen.isKeyAllowed(100));
        assertTrue(TutorialScreen.isKeyAllowed(5));
    }

    /** Map 13: advance turns the first step's two pages before the next step shows. */
    @Test
    public void advancePagesThroughTheTextBeforeTheNextStep() {
        Map.mapId = 13;
        Tutorial.getInstance().setStep(0);
        assertEquals(1, TutorialScreen.gStep);
        new SoftKeyHandler().perform();
        assertEquals(1, TutorialScreen.gStep);
        new SoftKeyHandler().perform();
        assertEquals(2, TutorialScreen.gStep);
    }
}
