package unnamed;

/**
 * The game's own texts and labels.
 */
public final class Strings {
    public static String dealtText = "Tiles dealt";

    public static String turnStartText = "Your turn starts";

    public static String passText = "Pass";

    public static String yourTurnText = "Your turn";

    public static String otherTurnText = "Waiting for the others";

    public static String getResourcePath() {
        return "/";
    }

    public static String OK = "OK";

    public static String CANCEL = "Cancel";

    public static String meldLabel = "Meld";

    public static String passLabel = "Pass";

    public static String finishLabel = "Finish";

    public static String baseUrl() {
        return "/";
    }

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

    public static String popupPrimaryLabel = "Info";

    public static String popupSecondaryLabel = "Options";

    public static String enterMessage = "Connected";

    public static String resetMessage = "Connection lost";

    public static String unlimitedLabel = "Unlimited";

    public static String durationLabel = "days";

    public static String fourthStatLabel = " Vit: ";

    public static String thirdStatLabel = " Int: ";

    public static String secondStatLabel = " Dex: ";

    public static String firstStatLabel = " Str: ";

    public static String infoIdLabel = " ID: ";

    public static String infoHeader = "Player ";

    public static String activeLabel = "Gold";

    public static String alternateLabel = "Coins";

    public static String enterLabel = "Enter";

    public static String backLabel = "Back";

    public static String cancelLabel = "Pass";

    public static String actionLabel = "Play";

    public static String submitPrompt = "Pass this turn?";

    public static String[] kindLabels = {"Single", "Run", "Pair", "Triple", "Three pairs", "Four pairs", "Four of a kind"};

    public static String needSelectionText = "Select cards first";

    public static String invalidPlayText = "That play does not beat the table";

    public static String turnLabel() {
        return "to play";
    }

    public static String turnText = " plays";

    public static String waitingLabel = "Waiting";

    public static String markerArchive = "markers";

    public static String hitText = "Hit!";

    public static String missText = "Missed!";

    public static String playerPrefix = "Player ";

    public static String playerSuffix = "?";

    public static String welcomeMessage = "Welcome!";

    public static String softKeyLabel = "Next";

    public static String[][] hintTexts() {
        return null;
    }

    public static String[][] tutorialTexts() {
        return null;
    }

    public static String[][] stepTexts() {
        return null;
    }

    public static String[][] introTexts() {
        return null;
    }

    public static String[][] finalTexts() {
        return null;
    }

    public static String[][] helpTexts() {
        return null;
    }

    public static String[][] messageTexts() {
        return null;
    }

    public static String[] resultText() {
        return null;
    }
}
