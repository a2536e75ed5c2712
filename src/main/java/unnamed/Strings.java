/*
 * Holds the game's display texts as static fields and as methods that build string tables. None of
 * the fields is final, so any text can be reassigned at run time. Each table method builds a fresh
 * array on every call, so a caller may change what it gets without touching later calls. A table
 * row is one step and each string in it one page of that step's messages.
 */
package unnamed;

/**
 * The game's own texts and labels.
 */
public final class Strings {
    /**
     * These turn messages and the button labels below are separate fields even where they hold the
     * same word, as passText, passLabel and actionLabel all do, so each can change alone.
     */
    public static String dealtText = "Tiles dealt";

    public static String turnStartText = "Your turn starts";

    public static String passText = "Pass";

    public static String yourTurnText = "Your turn";

    public static String otherTurnText = "Waiting for the others";

    /**
     * Answers the root path "/" on every call; baseUrl and TextData.getBasePath answer the same.
     */
    public static String getResourcePath() {
        return "/";
    }

    /**
     * CANCEL and cancelLabel hold the same text in separate fields.
     */
    public static String OK = "OK";

    public static String CANCEL = "Cancel";

    public static String meldLabel = "Meld";

    public static String passLabel = "Pass";

    public static String finishLabel = "Finish";

    public static String baseUrl() {
        return "/";
    }

    /**
     * Refusals for a meld selection: too many tiles, fewer than two, or tiles that form no set or
     * run.
     */
    public static String tooManyTiles = "Too many tiles selected";

    public static String needTwoTiles = "Select at least two tiles";

    public static String invalidMeld = "Those tiles make no set or run";

    public static String notYourTurn = "It is not your turn";

    public static String turnWord() {
        return "turn";
    }

    public static String tooManyGroups = "Too many groups";

    public static String noSelection = "Nothing selected";

    public static String cannotPlace = "That tile cannot go there";

    public static String meldFailed = "The meld was refused";

    public static String takeFailed = "The tile could not be taken";

    public static String endMessage = "Game over";

    public static String popupPrimaryLabel = "Chat";

    public static String popupSecondaryLabel = "Mail";

    public static String menuLabel = "Menu";

    public static String enterMessage = "Connected";

    public static String resetMessage = "Connection lost";

    public static String unlimitedLabel = "Unlimited";

    public static String durationLabel = "days";

    /**
     * The four stat labels carry their own leading space and trailing colon, so a value can be
     * joined straight after each one. The fields run from the fourth stat down to the first.
     */
    public static String fourthStatLabel = " Vit: ";

    public static String thirdStatLabel = " Int: ";

    public static String secondStatLabel = " Dex: ";

    public static String firstStatLabel = " Str: ";

    /**
     * infoHeader ends in a space and infoIdLabel has spaces on both sides, so they join to names
     * and ids directly.
     */
    public static String infoIdLabel = " ID: ";

    public static String infoHeader = "Player ";

    public static String activeLabel = "Gold";

    public static String alternateLabel = "Coins";

    public static String enterLabel = "Enter";

    public static String backLabel = "Back";

    public static String cancelLabel = "Cancel";

    public static String actionLabel = "Pass";

    public static String submitPrompt = "Pass this turn?";

    /**
     * Seven names, from index 0 "Single" to index 6 "Four of a kind"; any index outside 0 to 6
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] kindLabels = {"Single", "Run", "Pair", "Triple", "Three pairs", "Four pairs", "Four of a kind"};

    public static String needSelectionText = "Select cards first";

    public static String invalidPlayText = "That play does not beat the table";

    /**
     * Answers the same fixed text on every call.
     */
    public static String turnLabel() {
        return "to play";
    }

    public static String turnText = " plays";

    public static String waitingLabel = "Waiting";

    public static String markerArchive = "markers";

    public static String hitText = "Hit!";

    public static String missText = "Missed!";

    /**
     * The prefix ends in a space and the suffix has none, so text placed between them needs no
     * spacing of its own.
     */
    public static String playerPrefix = "Player ";

    public static String playerSuffix = "?";

    /**
     * Drawn by WelcomeScreen at half its centre height, over a dark fill.
     */
    public static String welcomeMessage = "Welcome!";

    public static String softKeyLabel = "Next";

    /** The race screen: the round's time left, the hero's stats, a finished racer's place. */
    public static String timeLeftLabel = "Time left ";

    /**
     * Five labels, Lv, HP, Atk, Def, Spd in that order, each ending in a space so a value can
     * follow directly.
     */
    public static String[] heroStatLabels = {" Lv ", "HP ", " Atk ", " Def ", " Spd "};

    /**
     * Six places, with index 0 for "1st"; a place index of 6 or more has no label here.
     */
    public static String[] placeLabels = {"1st", "2nd", "3rd", "4th", "5th", "6th"};

    /** Quest screen hints, one per hint target {3, 7, 4, 1, 5}, then the closing hint. */
    public static String[][] hintTexts() {
        // Six rows: rows 0 to 4 follow the hint targets in order and row 5 is the closing hint.
        // Only row 0 has two pages.
        return new String[][] {
            {"This is your quest book.", "Every quest you take is listed here."},
            {"Here you see what the quest asks of you."},
            {"The reward waits here for when you are done."},
            {"Pick a quest with the arrow keys."},
            {"Open a quest to read it all."},
            {"That is all! Come back to the book whenever you like."}
        };
    }

    /**
     * Map 9: the first steps. Step 0 runs straight into step 1 on its last page, which then shows
     * from its second page, so both share that line.
     */
    public static String[][] tutorialTexts() {
        // Three rows for steps 0 to 2; the last step has only one page.
        return new String[][] {
            {"Welcome to the island! I will show you around.", "First, let us learn to walk."},
            {"First, let us learn to walk.", "Walk over to the hand."},
            {"Well done! Now walk on to the next hand."}
        };
    }

    /** Map 23: three steps; the first hand shows on the last page of the first step. */
    public static String[][] stepTexts() {
        // Steps 0 and 1 have two pages each, and step 2 has one.
        return new String[][] {
            {"This is the market road.", "Traders wait along it. Go to the hand."},
            {"Here you can buy and sell.", "Step up to the hand."},
            {"The way out of town is over here."}
        };
    }

    /** Map 25: four steps of the intro, each with its hand. */
    public static String[][] introTexts() {
        // Only step 0 has two pages; steps 1 to 3 have one each.
        return new String[][] {
            {"Welcome home! This is your house.", "Walk to the hand to go in."},
            {"Your things are kept here."},
            {"You can rest here whenever you like."},
            {"The door takes you back outside."}
        };
    }

    /** Map 24: seven steps around the pond and its creatures. */
    public static String[][] finalTexts() {
        // Seven rows for steps 0 to 6; only step 0 has two pages.
        return new String[][] {
            {"This is the pond.", "Creatures live in it."},
            {"They look for food."},
            {"Watch them swim about."},
            {"The pond starts here."},
            {"Something to pick up lies here."},
            {"This one leads the others."},
            {"And here the pond ends."}
        };
    }

    /** Map 57: two steps of help. */
    public static String[][] helpTexts() {
        // Two single-page rows, for steps 0 and 1.
        return new String[][] {
            {"Press the key shown by the hand to go on."},
            {"You can always ask for help again."}
        };
    }

    /** Map 13: five steps; steps 1 to 3 point at the places they name. */
    public static String[][] messageTexts() {
        // Five rows: step 0 has two pages and steps 1 to 4 one each.
        return new String[][] {
            {"Time to choose your level.", "Follow the hand."},
            {"Start here."},
            {"The finish is over there."},
            {"Your score shows up here."},
            {"Good luck!"}
        };
    }

    /** The end of a tutorial. */
    public static String[] resultText() {
        // A flat array of two lines rather than a table of step rows.
        return new String[] {"Well done! You have finished this lesson.", "Off you go, and have fun!"};
    }
}
