package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The card table screen that CardGameScreen (tile game) and CardSelectionScreen (shedding game)
 * build on: the table's seats and players, the turn clock, the soft-key items, speech bubbles
 * and the hooks the two screens override and call with super. The two screens name some of
 * the same things differently (players/actors, seatOrder/slotIndex, seatPoints/slotAnchors,
 * onShow/onEnter, onLeave/onExit, onSubmit/submitSelection, paintBoard/paintAll,
 * paintOverlay/drawHud, drawLabel/drawName); each pair is one thing here.
 * Players sit at indexes 0..3 of players, player i in seat i (seat -1 and id -1: empty seat).
 * Screen lanes: 0 top, 1 left, 2 bottom (the local player), 3 right.
 */
public class Cache extends GameScreen {
    /** Command of leaveItem and actionButton: submit the selection (a discard, a play). */
    private static final int SUBMIT = 40;

    /** Command of endItem and readyButton: ready for the next deal. */
    private static final int READY = 41;

    /** Command of the back item: leave the table. */
    private static final int LEAVE = 42;

    /** Command of busyItem: the table waits for the server; nothing to do. */
    private static final int WAIT = 43;

    /** Outgoing: ready for the next deal; no fields. */
    public static final byte READY_PACKET = 26;

    /** Outgoing: leave the table; no fields. */
    public static final byte LEAVE_PACKET = 27;

    /** Bubble slot of the table's centre, after the four seats. */
    private static final int CENTRE = 4;

    public static int playerCount;

    public static boolean roundStarted;

    public static long tickStart;

    public static byte dealerSeat;

    public static boolean roundActive;

    /** Index (and seat) of the local player at the table. */
    public static int seatIndex;

    /** Width of a card frame of the tile table. */
    public static int frameWidth;

    public static Vector players;

    /** The table screen shown last. */
    public static Cache instance;

    /** The shedding game's round is being played. */
    public static boolean active;

    /** The shedding game's round result has come; the ready button shows. */
    public static boolean resolved;

    public static MenuItem readyButton;

    public static MenuItem actionButton;

    /** The table the local player sits at; packets of another table are dropped. */
    private static byte table = -1;

    private static String[] bubbleText = new String[5];

    private static int[] bubbleTicks = new int[5];

    public int cursor;

    public Image cardImage;

    public int cardHeight;

    public int cardWidth;

    public int turnSeat;

    public MenuItem leaveItem;

    public MenuItem endItem;

    public MenuItem busyItem;

    /** The table is left; the screen takes no more input. */
    public boolean ended;

    /** The turn clock is stopped and not shown (no round dealt yet, or its results shown). */
    public boolean over;

    public int[] seatOrder;

    /** Index of the local player (the seat whose rows are the local player's). */
    public int activeSeat;

    public SeatAnchor[] seatPoints;

    public long startTime;

    public long baseTime;

    public long deadline;

    public int pauseTicks;

    public int activeId;

    public int spacing;

    public long now;

    /** The shedding game's result is shown after its round. */
    public boolean revealed;

    public int actorCount;

    public Vector actors;

    public int[] slotIndex;

    public SeatAnchor[] slotAnchors;

    public int rowHeight;

    public int turnSeconds;

    /** The back item: leave the table. */
    private MenuItem exitItem;

    public Cache() {
        leaveItem = new MenuItem(Strings.OK, SUBMIT);
        endItem = new MenuItem(Strings.OK, READY);
        busyItem = new MenuItem(Strings.waitingLabel, WAIT);
        exitItem = new MenuItem(Strings.backLabel, LEAVE);
        backItem = exitItem;
        // The buttons are static, made by the first table screen and shared by every later one.
        if (readyButton == null) {
            readyButton = new MenuItem(Strings.OK, READY);
            actionButton = new MenuItem(Strings.OK, SUBMIT);
        }
        // seatOrder and slotIndex are one array, and so are seatPoints and slotAnchors; writing
        // through either name changes both.
        seatOrder = slotIndex = new int[4];
        seatPoints = slotAnchors = new SeatAnchor[4];
        for (int i = 0; i < 4; i++) {
            seatPoints[i] = new SeatAnchor();
            // Before a table is joined, seat i sits in lane (i + 2) % 4: seat 0 at the bottom, 1
            // at the right, 2 at the top, 3 at the left.
            seatOrder[i] = (i + 2) % 4;
        }
        layoutSeats();
        refreshLayout();
    }

    /** Accepts a packet for the local player's table and seat. */
    public static boolean accepts(byte tableId, byte seat) {
        // table is -1 until a table is joined and again after leaving.
        return tableId == table && seat == seatIndex;
    }

    /** Clears what belongs to one round before a new deal. */
    public static void clearRound() {
        roundActive = false;
        roundStarted = false;
        resolved = false;
        for (int i = 0; i < bubbleText.length; i++) {
            bubbleText[i] = null;
        }
    }

    /** The seated player with this id, or null. */
    public static PlayerCharacter findPlayer(int id) {
        int index = indexOf(id);
        return index == -1 ? null : (PlayerCharacter) players.elementAt(index);
    }

    public static Actor findActor(int id) {
        return findPlayer(id);
    }

    /** Index in players of the player with this id, or -1. */
    public static int indexOf(int id) {
        if (players == null) {
            return -1;
        }
        for (int i = 0; i < players.size(); i++) {
            Actor player = (Actor) players.elementAt(i);
            // Id -1 marks an empty seat, so it never matches, even when -1 is asked for.
            if (player != null && player.id == id && id != -1) {
                return i;
            }
        }
        return -1;
    }

    /** A bubble over a player, given by id or else by seat, for a short while. */
    public static void showBubble(int seatOrId, String text) {
        // An id wins. A value is taken as a seat only when no player has that id and it is below
        // playerCount. For example, with 3 players, 5 goes to the centre.
        int index = indexOf(seatOrId);
        if (index == -1 && seatOrId >= 0 && seatOrId < playerCount) {
            index = seatOrId;
        }
        setBubble(index, text, 40);
    }

    /** A bubble over the player with this id (over the table's centre for -1) for duration ticks. */
    public static void showBubble(String text, int duration, int id) {
        setBubble(indexOf(id), text, duration);
    }

    private static void setBubble(int index, String text, int duration) {
        // Index -1 goes to the centre slot. Any other index must be 0 to 3.
        if (index == -1) {
            index = CENTRE;
        }
        bubbleText[index] = text;
        bubbleTicks[index] = duration;
    }

    /** Index in players of the player in this seat, or -1. */
    public int indexOfSeat(int seat) {
        // Seat -1 is an empty seat and never matches.
        if (players == null || seat == -1) {
            return -1;
        }
        for (int i = 0; i < players.size(); i++) {
            Actor player = (Actor) players.elementAt(i);
            if (player != null && player.seat == seat) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Seats the players of a table the local player has joined: players holds one entry per seat,
     * the local player in seat seat. The turn lasts seconds (shedding game).
     */
    public void onResume(byte tableId, byte seat, int dealer, int seconds, Vector seated) {
        table = tableId;
        seatIndex = seat;
        dealerSeat = (byte) dealer;
        players = seated;
        actors = players;
        // At most 4 entries, since lanes and bubble slots exist only for 4 seats.
        actorCount = playerCount = seated.size();
        activeSeat = seat;
        turnSeconds = seconds;
        // seat must be an index into seated.
        GameMidlet.localPlayer = (PlayerCharacter) players.elementAt(seat);
        for (int i = 0; i < 4; i++) {
            // The local seat always lands in lane 2 (bottom). Adding 6 keeps the sum positive and
            // equals adding 2 mod 4. For example, seat 1 puts seat 0 in lane 1, seat 2 in 3, and
            // seat 3 in 0.
            seatOrder[i] = (i - seat + 6) % 4;
        }
        clearRound();
        active = false;
        ended = false;
        turnSeat = -1;
        instance = this;
        reset();
        layoutSeats();
    }

    /** Lays the table out for the screen: card sizes, seat points and the players' places. */
    public void refreshLayout() {
        layoutSeats();
        TableLayout.layout();
    }

    private void layoutSeats() {
        // Screens wider than 176 get 30 by 40 cards; others get 16 by 22.
        boolean large = Engine.width > 176;
        cardWidth = large ? 30 : 16;
        cardHeight = large ? 40 : 22;
        frameWidth = cardWidth;
        // the card screens' hand lines: the tile hand is centred bottomMargin above the screen's
        // bottom (10 lower on narrow screens), clear of the soft-key bar; the shedding hand is
        // centred topOffset above it, on the bar's top edge
        Engine.bottomMargin = Engine.bottomBarHeight + cardHeight / 2 + 12;
        Engine.topOffset = Engine.bottomBarHeight;
        // A scale of 0 or less counts as 1, so rows are at least 14 high.
        rowHeight = 14 * (scale > 0 ? scale : 1);
        int w = Engine.width;
        int h = Engine.height;
        setPoint(0, w / 2 + 40, 56);
        setPoint(1, 18, h / 2 - 20);
        // The local lane sits 16 above the tile hand line. For example, height 208, bar 20 and
        // large cards give 208 - 52 - 16 = 140.
        setPoint(2, w / 2, h - Engine.bottomMargin - 16);
        setPoint(3, w - 18, h / 2 - 20);
        if (players != null) {
            // Player i is placed in the lane of seat i.
            for (int i = 0; i < players.size(); i++) {
                Entity player = (Entity) players.elementAt(i);
                player.x = seatPoints[seatOrder[i]].x;
                player.y = seatPoints[seatOrder[i]].y;
            }
        }
    }

    private void setPoint(int lane, int x, int y) {
        seatPoints[lane].x = x;
        seatPoints[lane].y = y;
        // Only the local lane (2) gets the yellowish colour.
        seatPoints[lane].color = lane == 2 ? 0xFFFF80 : 0xFFFFFF;
    }

    /** A round begins at this table: every seated player takes part. */
    public void prepare() {
        instance = this;
        actors = players;
        actorCount = playerCount;
        roundStarted = true;
        tickStart = Engine.getTick();
        ended = false;
        over = false;
        pauseTicks = 0;
        for (int i = 0; i < players.size(); i++) {
            PlayerCharacter player = (PlayerCharacter) players.elementAt(i);
            // Empty seats (-1) are not marked busy.
            if (player.seat != -1) {
                player.busy = true;
            }
        }
    }

    /** The first turn of a round starts: the wait is over, its clock runs; the local player is told. */
    public void beginTurn() {
        startTime = 0;
        over = false;
        // Only the waiting item is removed; any other OK item stays.
        if (okItem == busyItem) {
            okItem = null;
        }
        // localPlayer must have been set by onResume before a turn begins.
        if (turnSeat == GameMidlet.localPlayer.seat) {
            showBubble(GameMidlet.localPlayer.id, Strings.yourTurnText);
        }
    }

    /** The local player's request is sent: the table waits for the server's answer. */
    public void finishAction() {
        okItem = busyItem;
        altItem = null;
    }

    /** Counts the ticks spent between rounds. */
    public void tick() {
        pauseTicks++;
    }

    /** The round is over for the local hand: the result is shown instead of the hand. */
    public void hideHand() {
        // Cursor -1: no card is selected while the result shows.
        cursor = -1;
        revealed = true;
    }

    /** Puts the table's own items back (the back item leaves the table). */
    public void refreshButtons() {
        backItem = exitItem;
    }

    public void showPlayerMessage(int seat, String text) {
        setBubble(indexOfSeat(seat), text, 60);
    }

    public void showNotice(int id, String text) {
        showBubble(text, 40, id);
    }

    /** Clears the table's per-round marks: bubbles, the turn clock, the shown result. */
    public void reset() {
        for (int i = 0; i < bubbleText.length; i++) {
            bubbleText[i] = null;
        }
        deadline = 0;
        startTime = 0;
        over = true;
        pauseTicks = 0;
        revealed = false;
    }

    public void onShow() {
        onEnter();
    }

    /** The table is shown: it becomes the current table and is laid out for the screen. */
    public void onEnter() {
        instance = this;
        actors = players;
        actorCount = playerCount;
        refreshButtons();
        layoutSeats();
        TableLayout.layout();
    }

    public void onLeave() {
        onExit();
    }

    /**
     * Leaves the table: tells the server, gives the network back to the world's dispatcher and
     * returns to the lobby.
     */
    public void onExit() {
        ended = true;
        roundActive = false;
        active = false;
        resolved = false;
        // table is reset first, so accepts refuses any late packet for the old table.
        table = -1;
        DataWriter writer = NetworkManager.get();
        writer.open(LEAVE_PACKET);
        writer.close();
        // From here the world's dispatcher gets the packets again.
        Network.instance.listener = PacketDispatcher.getInstance();
        SlotManager.getInstance().refresh();
    }

    public void onCommand(int command, int param) {
        switch (command) {
        case SUBMIT:
            onSubmit();
            break;
        case READY:
            // resolved is cleared so the ready button goes; the busy item then waits for the
            // server.
            resolved = false;
            DataWriter writer = NetworkManager.get();
            writer.open(READY_PACKET);
            writer.close();
            finishAction();
            refreshButtons();
            break;
        case LEAVE:
            onLeave();
            break;
        }
        // The base screen gets every command, the table's own included, after they are handled
        // here.
        super.onCommand(command, param);
    }

    public void onSubmit() {
        submitSelection();
    }

    /** A new submit replaces the local player's earlier notice. */
    protected void submitSelection() {
        int index = indexOf(GameMidlet.localPlayer.id);
        // A local player not seated has no bubble to clear.
        if (index != -1) {
            bubbleText[index] = null;
        }
    }

    /** One frame: input, then the table's state and animations. */
    public void update() {
        // Order matters: base update, then the clock sample, then bubbles and the back item.
        super.update();
        updateInput();
        updateAnimations();
    }

    /** Samples the clock that this frame's input and turn timers compare with. */
    public void updateInput() {
        now = System.currentTimeMillis();
    }

    public void updateAnimations() {
        updateState();
    }

    /** Bubbles fade after their time. The table's back item is up unless the screen takes it down this frame. */
    public void updateState() {
        // This runs every frame, so a screen wanting another back item must set it after this
        // call.
        refreshButtons();
        for (int i = 0; i < bubbleText.length; i++) {
            // Ticks count down only while a text shows; 40 means 40 frames.
            if (bubbleText[i] != null && --bubbleTicks[i] <= 0) {
                bubbleText[i] = null;
            }
        }
    }

    public void render(Graphics g) {
        paint(g);
    }

    /** Over the screen's table: the base screen's own painting (its soft keys). */
    public void paint(Graphics g) {
        // This calls super.render, not render, because render calls paint and would loop forever.
        super.render(g);
    }

    /** The table's cloth. */
    public void paintBoard(Graphics g) {
        g.setColor(0x0B6623);
        g.fillRect(0, 0, Engine.width, Engine.height);
    }

    public void paintAll(Graphics g) {
        paintBoard(g);
    }

    /** The players' bubbles over the board. */
    public void paintOverlay(Graphics g) {
        for (int i = 0; i < bubbleText.length; i++) {
            if (bubbleText[i] == null) {
                continue;
            }
            int x = Engine.width / 2;
            int y = Engine.height / 2;
            // Slots 0 to 3 follow their player's lane; slot 4 stays at the screen centre.
            if (i < CENTRE) {
                x = seatPoints[seatOrder[i]].x;
                y = seatPoints[seatOrder[i]].y - 24;
            }
            // 4 pixels of padding on each side, with a fixed height of 16. For example, text 60
            // wide gives a bubble 68 wide.
            int w = Engine.font.measure(bubbleText[i]) + 8;
            int h = 16;
            // The left edge is checked first, so a bubble wider than the screen keeps its left
            // edge at 0. Only the top is clamped vertically.
            if (x - w / 2 < 0) {
                x = w / 2;
            } else if (x + w / 2 > Engine.width) {
                x = Engine.width - w / 2;
            }
            if (y < 0) {
                y = 0;
            }
            g.setColor(0xFFFFFF);
            g.fillRoundRect(x - w / 2, y, w, h, 6, 6);
            g.setColor(0x000000);
            g.drawRoundRect(x - w / 2, y, w, h, 6, 6);
            // The text is centred on x, 2 below the bubble's top.
            Engine.font.draw(g, bubbleText[i], x, y + 2, 2);
        }
    }

    public void drawHud(Graphics g) {
        paintOverlay(g);
    }

    /** A player's name at (x, y). */
    public void drawLabel(Graphics g, int x, int y, PlayerCharacter player) {
        // Centred on x, with y as the top.
        Engine.font.draw(g, player.name, x, y, 2);
    }

    public void drawName(Graphics g, int x, int y, PlayerCharacter player) {
        drawLabel(g, x, y, player);
    }
}
