package unnamed;

public class Tutorial {
    private static Tutorial instance;

    /** A new writer for one outgoing packet. */
    public static DataWriter createWriter() {
        // A new writer on every call.
        return new DataWriter();
    }

    public static Tutorial getInstance() {
        if (instance == null) {
            instance = new Tutorial();
        }
        return instance;
    }

    /** Asks the server for the template of an effect it has not sent yet (-41: b effectId). */
    public void requestEffect(short effectId) {
        DataWriter writer = createWriter();
        // Packet -41 carries a single byte: the effect id.
        writer.open((byte) -41);
        writer.writeByte(effectId);
        writer.close();
    }

    /**
     * Starts the tutorial of the map just entered at the given step, dropping the box of the map
     * before. Only in tutorial mode.
     */
    public void setStep(int step) {
        if (Engine.tutorialMode) {
            // The old map's box is dropped before showStep builds the new one.
            Engine.tutorial = null;
            showStep(step);
        }
    }

    /** A first start: the tutorial runs (tutorial mode, every sequence from its first step). */
    public void reset() {
        // The flag is set and the old box dropped before the world loads.
        TutorialScreen.reset();
        Engine.tutorialEnabled = true;
        Engine.tutorial = null;
        // The tutorial is played in the world, whose packets Mode2 handles.
        WorldState.getInstance().loadGame();
    }

    /**
     * Shows a step on a new tutorial box: on the quest screen the next hint; else the current map's
     * sequence, maps 9, 25 and 13 at the given step, maps 23, 24 (once its area is entered) and 57
     * at the step their sequence has reached. The camera goes back to the actor when the step's
     * pointing ends.
     */
    public void showStep(int step) {
        if (!Engine.tutorialMode) {
            return;
        }
        // There is no break, so when several actors match, the last one becomes the camera's
        // target.
        for (int i = 0; i < Map.entities.size(); i++) {
            Object entity = Map.entities.elementAt(i);
            if (entity instanceof Actor && ((Actor) entity).id == actorId) {
                Camera.getInstance().target = (Entity) entity;
            }
        }
        // The quest screen takes precedence over the map's sequence.
        if (Engine.currentScreen == Quest.instance) {
            Engine.tutorial = new TutorialScreen();
            TutorialScreen.showNextHint();
            return;
        }
        switch (Map.mapId) {
            case 9:
                TutorialScreen.stepIndex = step;
                Engine.tutorial = new TutorialScreen();
                TutorialScreen.showPhaseOne();
                break;
            case 23:
                Engine.tutorial = new TutorialScreen();
                Engine.tutorial.showPhaseTwo();
                break;
            case 25:
                // The phase is stored before the box is built.
                TutorialScreen.phase = step;
                Engine.tutorial = new TutorialScreen();
                TutorialScreen.setScreen(WorldState.instance);
                break;
            case 24:
                // Its steps point at the area's places, read once the area is loaded.
                if (Engine.currentScreen == Area.instance) {
                    TutorialScreen.startTutorial();
                }
                break;
            case 13:
                TutorialScreen.gStep = step;
                Engine.tutorial = new TutorialScreen();
                TutorialScreen.showLevelStep();
                break;
            case 57:
                Engine.tutorial = new TutorialScreen();
                Engine.tutorial.startMessages(WorldState.instance);
                break;
            // On other maps Engine.tutorial keeps whatever was set before.
            default:
                break;
        }
    }

    /** The step's key was pressed: the current map's sequence goes on from the step it reached. */
    public void nextStep() {
        // Maps 9 and 13 resume from their stored step and map 25 moves on through nextPhase. The
        // others pass 0, which maps 23, 24 and 57 ignore because their sequence keeps its own
        // step.
        switch (Map.mapId) {
            case 9:
                showStep(TutorialScreen.stepIndex);
                break;
            case 25:
                showStep(TutorialScreen.nextPhase());
                break;
            case 13:
                showStep(TutorialScreen.gStep);
                break;
            default:
                showStep(0);
                break;
        }
    }

    /** The id of the player the tutorial guides. */
    public void setActor(int id) {
        // Until this is called actorId is 0, and the camera goes to an actor with id 0.
        actorId = id;
    }

    /** Id of the player the tutorial guides; the camera follows it between pointings. */
    private int actorId;
}
