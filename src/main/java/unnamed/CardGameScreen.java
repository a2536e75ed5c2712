/*
 * Runs the local player's view of a four-seat tile game round: a ten-slot hand, per-seat placed
 * cards, discard piles, side tiles and melded tiles, all drawn around lanes picked through
 * seatOrder. update turns taps, drags and keys into cursor moves, slot marks and a lifted
 * heldCard. onCommand and onSubmit check a selection with isSequence, isSet and canPlaceAt, then
 * send packets through NetworkManager. Incoming callbacks such as startRound, onRemoteMeld,
 * onRemoteDiscard, onTileTaken and onTileAdded change the board and start flights that
 * updateAnimations moves each frame. Hand group marks are rebuilt by finishRoundTiles followed by
 * regroupHandAll after most hand changes.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * A tile value of -1 marks an empty slot or the end of a list in every array here. Hand cards
 * carry a group byte: 0 means ungrouped, 1 to 3 are laid melds numbered by laidMeldCount, and 4
 * and up are hand groups built by regroupHandAll.
 */
public final class CardGameScreen extends Cache {
	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	public static CardGameScreen instance;

	/**
	 * Per seat index; copied from placeCounts in onRemoteDiscard and raised by onRemoteMeld.
	 * paintTiles uses it to centre lane-0 placed cards on wide screens.
	 */
	private int[] slotCounts;
	/**
	 * Per seat index, up to four cards filled from index 0; the first null marks the end, so
	 * indexOfNull gives the count.
	 */
	public Card2[][] placedCards;
	/**
	 * Baseline of the local hand, set by initLayout; resetBoard copies it into dragPos, so
	 * initLayout has to run first.
	 */
	private Reward anchor;
	/**
	 * Position of the card flying to a lane after onRemoteMeld; halved toward the target each
	 * frame in updateAnimations.
	 */
	private Reward dragPos;

	/**
	 * Indexed by lane number (a seatOrder value), not by seat index; assigned outside this file
	 * before painting.
	 */
	public static Reward[] labelPositions;
	public static Reward[] laneAnchors;
	public static Reward[] bottomAnchors;

	private Reward labelPos;
	/**
	 * One entry per hand slot: 0 marks the slot as selected and raised, -1 unmarked. Marks stay
	 * with the slot, not the card, when slots shift.
	 */
	private int[] slotStates;

	/**
	 * True while dragPos is animating a card toward a lane; update ignores hand input until it
	 * lands.
	 */
	private boolean cardInFlight;
	private Card2 tempCard;
	/**
	 * Ten slots, each holding a Card2 whose tile is -1 when empty. sortCards and removeHandSlot
	 * keep occupied slots packed at the front, which findEmptySlot relies on to count them.
	 */
	public Card2[] handCards;
	/**
	 * Up to three cards the local player has laid, filled in order; isMeldedKind stops at the
	 * first entry with group 0.
	 */
	private Card2[] meldCards;
	/**
	 * Per seat index, twelve entries holding runs of tiles separated by -1 entries.
	 */
	public int[][] meldedTiles;
	public int[][] sideTiles;
	private int[] sideCounts;
	private int[] meldCounts;
	public int[][] discardPiles;
	public byte[] discardCounts;
	/**
	 * Per seat index, the next placedCards position as reported by incoming packets.
	 */
	private byte[] placeCounts;
	/**
	 * Number of melds the local player has laid; each new one uses this value as its group id, so
	 * laid groups run 1, 2, 3.
	 */
	private int laidMeldCount;
	/**
	 * Highest hand group id handed out; regroupHandAll resets it to 3 so new groups start at 4.
	 */
	private int lastGroupId;
	public int currentPlayer;
	/**
	 * Tile carried by the current flight and later handed to the hand, placedCards or sideTiles.
	 */
	private int pendingTile;
	public int lastPlayer;
	/**
	 * Card lifted out of the hand while it is moved; tile -1 when nothing is held. heldIndex is
	 * the slot it came from, where commitHeldCard puts it back.
	 */
	public Card2 heldCard;
	public int heldIndex;
	public boolean handHidden;
	public int pendingSeat;
	public boolean showTiles;
	private boolean meldPending;
	public int[] lastTile;
	/**
	 * Ranges 0 to 2. Key 8 steps it down and key 2 steps it up: reaching 0 lifts the cursor card,
	 * reaching 2 marks the cursor slot, 1 leaves both alone.
	 */
	private int pickMode;
	/**
	 * Set by sendGroupMeld; while true update ignores input.
	 */
	public boolean waitingForInput;
	public boolean isMoving;
	private boolean isSliding;
	/**
	 * Current position of movingCard while isMoving; reset to the screen centre after each move.
	 */
	private Reward cursorTarget;
	public Card2 movingCard;
	private Card2 flyingCard;
	private int blueGroupColor;
	private int cyanGroupColor;
	private int greenGroupColor;
	/**
	 * Static and shared; layoutHand recomputes it in touch mode from the screen width and the
	 * occupied slot count.
	 */
	public static int tileWidth = 12;
	private static int tileSpacing = 12;
	private MenuItem meldButton;
	private MenuItem passButton;
	private MenuItem finishButton;
	private int handX;
	/**
	 * 0 no drag, 1 dragged down on a marked slot, 2 dragging sideways with a card in heldCard;
	 * cancelDrag acts only in state 2.
	 */
	private int dragState;
	private boolean dragging;
	public int previousGroupKind;
	private int blinkCounter;
	private Card2 renderCard;
	/**
	 * Up to five marked tiles captured by the meld command; onRemoteDiscard reads them again to
	 * group the confirmed meld.
	 */
	private int[] selectedTiles;
	public int movingIndex;

	/**
	 * Arrays are allocated before resetBoard because it fills them; the button ids 30 to 32 are
	 * the command values onCommand switches on.
	 */
	public CardGameScreen() {
		slotStates = new int[10];
		lastTile = new int[4];
		blueGroupColor = 473848;
		cyanGroupColor = 517368;
		greenGroupColor = 522270;
		dragState = 0;
		dragging = false;
		previousGroupKind = -2;
		renderCard = null;
		selectedTiles = new int[5];
		movingIndex = 0;
		slotCounts = new int[4];
		placedCards = new Card2[4][4];
		handCards = new Card2[10];
		meldCards = new Card2[3];
		meldedTiles = new int[4][12];
		sideTiles = new int[4][3];
		sideCounts = new int[4];
		meldCounts = new int[4];
		discardPiles = new int[4][11];
		discardCounts = new byte[4];
		placeCounts = new byte[4];
		resetBoard();
		meldButton = new MenuItem(Strings.meldLabel, 30);
		passButton = new MenuItem(Strings.passLabel, 31);
		finishButton = new MenuItem(Strings.finishLabel, 32);
		Engine.display.repaint();
	}

	public static CardGameScreen getInstance() {
		if (instance == null)
			instance = new CardGameScreen();
		return instance;
	}

	/**
	 * Clears this screen's board before the base class reset.
	 */
	public final void reset() {
		resetBoard();
		super.reset();
	}

	/**
	 * Puts every hand, meld and per-seat array back to empty, with -1 tiles and zero counts, and
	 * returns input and animation state to idle. Callers must have run initLayout, since anchor is
	 * read here.
	 */
	public final void resetBoard() {
		for (int k = 0; k < 10; k++) {
			handCards[k] = new Card2((byte) -1, true);
			slotStates[k] = -1;
			if (k < 3) {
				meldCards[k] = new Card2((byte) -1, true);
			}
		}

		// All-null rows make indexOfNull return 0, so placing starts at index 0.
		placedCards = new Card2[4][4];
		cursor = 0;
		pendingTile = -1;
		dragPos = new Reward();
		dragPos.x = anchor.x;
		dragPos.y = anchor.y;
		cardInFlight = false;
		for (int j = 0; j < 4; j++) {
			for (int k = 0; k < 4; k++) {
				if (k < 3) {
					sideTiles[j][k] = -1;
				}
			}
			for (int k = 0; k < 12; k++) {
				meldedTiles[j][k] = -1;
				if (k < 11)
					discardPiles[j][k] = -1;
			}
			lastTile[j] = -1;
			slotCounts[j] = 0;
			sideCounts[j] = 0;
			meldCounts[j] = 0;
			discardCounts[j] = 0;
			placeCounts[j] = 0;
		}
		laidMeldCount = 0;
		lastGroupId = 3;
		heldCard = new Card2((byte) -1, true);
		heldIndex = -1;
		// Neutral pick state: one step either way lifts or marks a card.
		pickMode = 1;
		handHidden = false;
		pendingSeat = -1;
		showTiles = false;
		meldPending = false;
		previousGroupKind = -2;
		waitingForInput = false;
		lastPlayer = -1;
		isMoving = false;
		isSliding = false;
		cursorTarget = new Reward(Engine.centerX, Engine.centerY, 3);
		movingCard = new Card2((byte) -1, true);
		flyingCard = new Card2((byte) -1, true);
	}

	/**
	 * initLayout runs before layoutHand because layoutHand reads anchor.y.
	 */
	public final void onShow() {
		super.onShow();
		initLayout();
		if (roundActive) {
			layoutHand(false);
		}
		cursorTarget = new Reward(Engine.centerX, Engine.centerY, 3);
		// The image is loaded once and kept; on failure it stays null and the stack trace is
		// printed.
		if (cardImage == null)
			try {
				cardImage = Image.createImage(String.valueOf(String.valueOf(Strings.baseUrl())).concat(String
						.valueOf(ByteStrings.decode(new byte[] { 74, 14, 15, 29, 16, 66, 4, 19, 79, 93, 13 },
								"eaa2c6", "UTF-8"))));
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}
	}

	public void refreshLayout() {
		initLayout();
	}

	/**
	 * Example: with centerX 120 and a 240-pixel screen, anchor.x is 93; screens narrower than 200
	 * pixels push the hand 10 pixels further down.
	 */
	private void initLayout() {
		anchor = new Reward();
		labelPos = new Reward();

		anchor.x = Engine.centerX - 27;
		anchor.y = Engine.height - Engine.bottomMargin;
		if (Engine.width < 200)
			anchor.y += 10;
		labelPos.x = anchor.x - 24;
		labelPos.y = (anchor.y - cardHeight / 2) - 4;

		Engine.display.repaint();
	}

	/**
	 * Command values match the ids given to meldButton, passButton and finishButton in the
	 * constructor. Validation failures that break out still reach super.onCommand at the end.
	 */
	public final void onCommand(int command, int param) {
		switch (command) {
		case 30:
			cancelDrag();
			commitHeldCard();
			for (int k = 0; k < selectedTiles.length; k++) {
				selectedTiles[k] = -1;
			}

			// Collects the tiles of marked slots, at most five; a sixth mark aborts with a
			// message.
			int count = 0;
			for (int k = 0; k < 10; k++) {
				if (slotStates[k] == 0) {
					if (count == 5) {
						Engine.showMessage(Strings.tooManyTiles);
						super.onCommand(command, param);
						return;
					}
					selectedTiles[count] = handCards[k].tile;
					count++;
				}
			}

			if (count < 2) {
				Engine.showMessage(Strings.needTwoTiles);
				break;
			}
			// Five selected tiles, padded with -1, plus pendingTile in the last place, are tested
			// as one meld.
			int[] meld;
			(meld = new int[6])[5] = pendingTile;
			for (int k = 0; k < 5; k++) {
				if (selectedTiles[k] != -1) {
					meld[k] = selectedTiles[k];
				} else {
					meld[k] = -1;
				}
			}

			// Type 1 is a sequence, 0 a set; a group cannot pass both tests, since one needs equal
			// ranks and the other consecutive ranks.
			int meldType = -1;
			if (isSequence(meld)) {
				meldType = 1;
			}
			if (isSet(meld)) {
				meldType = 0;
			}
			if (meldType == -1) {
				Engine.showMessage(Strings.invalidMeld);
				break;
			}
			// Each meld tile found in the hand must be removable from its group; canPlaceAt can
			// also change group marks as it checks. pendingTile is usually not in the hand, so its
			// inner search finds nothing.
			for (int k = 0; k < 6; k++) {
				if (meld[k] != -1) {
					for (int m = 0; m < 10; m++) {
						if (meld[k] == handCards[m].tile) {
							if (!canPlaceAt(m)) {
								Engine.showMessage(Strings.invalidMeld);
								super.onCommand(command, param);
								return;
							}
							break;
						}
					}

				}
			}

			clearMode();
			finishAction();
			NetworkManager network = NetworkManager.get();
			int[] tiles = selectedTiles;
			DataWriter writer = network;
			// The packet carries all five selectedTiles entries, -1 included, then the meld type.
			network.beginPacket((byte) 64);
			for (int k = 0; k < tiles.length; k++) {
				writer.writeByte(tiles[k]);
			}

			writer.writeByte(meldType);
			writer.close();
			break;

		case 31:
			endTurn();
			break;

		case 32:
			cancelDrag();
			// Finishing is accepted only on the local player's turn.
			if (GameMidlet.localPlayer.seat != turnSeat) {
				Engine.showMessage(Strings.notYourTurn);
				break;
			}
			commitHeldCard();
			int[] groupTiles = new int[12];
			byte group = -1;
			for (int k = 0; k < 10; k++) {
				if (handCards[k].group == 0 || group != -1 && group != handCards[k].group) {
					groupTiles[k] = -1;
					continue;
				}
				group = handCards[k].group;
				groupTiles[k] = handCards[k].tile;
			}

			clearMode();
			finishAction();
			NetworkManager groupNetwork = NetworkManager.get();
			Card2[] cards = handCards;
			DataWriter groupWriter = groupNetwork;
			// Writes grouped tiles in slot order with -1 after each group. Example: groups
			// 4,4,4,5,5,5,0 give t0 t1 t2 -1 t3 t4 t5 -1, the last -1 coming when the ungrouped
			// slot closes group 5.
			groupNetwork.beginPacket((byte) 65);
			byte lastGroup = -1;
			for (int k = 0; k < 10; k++)
				if (cards[k].group != 0) {
					if (cards[k].group != lastGroup && lastGroup != -1) {
						groupWriter.writeByte(-1);
					}
					lastGroup = cards[k].group;
					groupWriter.writeByte(cards[k].tile);
				} else if (lastGroup != -1) {
					groupWriter.writeByte(-1);
					lastGroup = -1;
				}
			groupWriter.close();
			break;
		}
		super.onCommand(command, param);
	}

	/**
	 * This okItem and altItem pairing is what updateAnimations checks to pass the turn on timeout.
	 */
	private void setMeldMode() {
		okItem = meldButton;
		altItem = passButton;
	}

	/**
	 * Leave mode is the state in which a timeout discards the highest ungrouped tile.
	 */
	private void setDefaultMode() {
		okItem = leaveItem;
		altItem = null;
	}

	private void clearMode() {
		okItem = null;
		altItem = null;
	}

	private void setSortMode() {
		okItem = finishButton;
		altItem = null;
	}

	public final void setIdleMode() {
		okItem = endItem;
		altItem = null;
	}

	public final void onLeave() {
		handHidden = false;
		reset();
		super.onLeave();
	}

	/**
	 * While dragging, the empty gap travels with the cursor, so removing the slot at cursor closes
	 * that gap and inserting at heldIndex reopens the original slot for the card. Does nothing
	 * when no card is held.
	 */
	public final void commitHeldCard() {
		if (heldIndex == -1 || heldCard.tile == -1)
			return;
		if (Engine.touchMode) {
			removeHandSlot(cursor);
			insertHandSlot(heldIndex);
			handCards[heldIndex] = heldCard;
			heldCard = new Card2((byte) -1, true);
		} else {
			removeHandSlot(cursor);
			insertHandSlot(heldIndex);
			handCards[heldIndex] = heldCard;
			heldCard = new Card2((byte) -1, true);
		}
	}

	/**
	 * Slots are replaced with an empty card rather than set to null, so readers of
	 * handCards[k].tile need no null check.
	 */
	public final void clearHandSlot(int slot) {
		handCards[slot] = new Card2((byte) -1, true);
	}

	/**
	 * Acts only mid-drag (dragState 2): drops any held card at the cursor through placeHeldCard
	 * and unmarks the cursor slot.
	 */
	public final void cancelDrag() {
		if (dragging && dragState == 2) {
			dragState = 0;
			dragging = false;
			if (heldCard.tile != -1) {
				placeHeldCard();
			}
			slotStates[cursor] = -1;
			Engine.pointerHeld = false;
		}
	}

	/**
	 * Laid meld cards cannot be picked. Example: with pickMode 0 and a held card, one call raises
	 * it to 1 and drops the card; a second call raises it to 2 and marks the cursor slot.
	 */
	private void adjustHold() {
		for (int k = 0; k < 3; k++) {
			if (meldCards[k].tile == handCards[cursor].tile && meldCards[k].tile != -1) {
				return;
			}
		}

		if (pickMode < 2)
			pickMode++;
		if (pickMode > 0 && heldCard.tile != -1) {
			placeHeldCard();
		}
		if (pickMode == 2)
			slotStates[cursor] = 0;
	}

	/**
	 * Input is ignored while busyItem is showing or a card is in flight, so the hand cannot change
	 * under an animation.
	 */
	public final void update() {
		super.update();
		if (waitingForInput || ended || !roundActive)
			return;
		if (okItem != busyItem && !cardInFlight) {
			int visibleSlots;
			// visibleSlots is the number of occupied slots, since they are packed from slot 0; a
			// full hand gives 10.
			if ((visibleSlots = findEmptySlot()) == -1) {
				visibleSlots = 10;
			}
			if (Engine.tapped && heldCard.tile != -1) {
				Engine.tapped = false;
				dragging = true;
			}
			// The tap area starts half a card left of handX and 20 pixels above the card top,
			// spanning visibleSlots tiles.
			if (Engine.tapped
					&& Engine.inBounds(handX - cardWidth / 2, (anchor.y - cardHeight / 2) - 20,
							visibleSlots * tileWidth, cardHeight)) {
				Engine.tapped = false;
				int lastSlot = 0;
				if (heldCard.tile != -1) {
					adjustHold();
					dragging = false;
					return;
				}
				if ((lastSlot = findEmptySlot()) == -1) {
					lastSlot = 9;
				} else {
					lastSlot--;
				}
				// Example: handX 40, cardWidth 30, tileWidth 20 and pointerX 87 give (87 - 25) /
				// 20 = slot 3; taps past the last occupied slot leave the cursor where it is.
				int tapSlot = (Engine.pointerX - (handX - cardWidth / 2)) / tileWidth;
				dragging = true;
				if (tapSlot <= lastSlot) {
					cursor = tapSlot;
				}
			}
			if (dragging) {
				int dx = Engine.pointerDx();
				int dy = Engine.pointerDy();
				if (Engine.pointerHeld) {
					int hoverSlot = (Engine.pointerX - (handX - cardWidth / 2)) / tileWidth;
					// A downward drag feeds key 2 (the adjustHold path below in this frame) and,
					// on a marked slot, arms state 1 so an upward drag can undo it.
					if (dragState != 2 && dy > 10) {
						Engine.pendingKeys[2] = true;
						if (slotStates[cursor] != -1) {
							dragState = 1;
						}
					} else if (dragState != 2 && dy < -10) {
						if (dragState == 1) {
							dragging = false;
							dragState = 0;
							Engine.pendingKeys[8] = true;
						}
					} else if (FixedTrig.abs(dx) > 10) {
						// The first sideways move lifts the cursor card into heldCard, unless it
						// is a laid meld card, in which case update returns with nothing moved.
						int lastSlot = 0;
						if (dragState != 2) {
							for (int k = 0; k < 3; k++) {
								if (meldCards[k].tile != handCards[cursor].tile) {
									continue;
								}
								return;
							}

							heldCard = handCards[cursor];
							clearHandSlot(cursor);
							heldIndex = cursor;
						}
						dragState = 2;
						// Moving left pulls the card at hoverSlot into the cursor gap, so the gap
						// and cursor follow the pointer; moving right is allowed only up to the
						// last occupied slot.
						if (cursor - hoverSlot > 0) {
							if (heldCard.tile != -1 && hoverSlot >= 0) {
								handCards[cursor] = handCards[hoverSlot];
								clearHandSlot(hoverSlot);
								cursor = hoverSlot;
							}
						} else {
							if ((lastSlot = findEmptySlot()) == -1) {
								lastSlot = 9;
							} else {
								lastSlot--;
							}
							if (heldCard.tile != -1 && hoverSlot <= lastSlot) {
								handCards[cursor] = handCards[hoverSlot];
								clearHandSlot(hoverSlot);
								cursor = hoverSlot;
							}
						}
					}
					layoutHand(true);
				}
				// On release a held card is dropped; a release within 10 pixels counts as a tap
				// and toggles the cursor slot's mark between pickMode 1 and 2.
				if (Engine.released) {
					if (heldCard.tile != -1) {
						cancelDrag();
					} else if (FixedTrig.abs(dx) <= 10 && FixedTrig.abs(dy) <= 10) {
						if (pickMode == 1) {
							pickMode = 2;
							slotStates[cursor] = 0;
						} else if (pickMode == 2) {
							pickMode = 1;
							slotStates[cursor] = -1;
						}
					}
					layoutHand(false);
				}
			}
			if (Engine.isKey(2)) {
				adjustHold();
			} else if (Engine.isKey(8)) {
				// Stepping below 2 unmarks the slot; reaching 0 with nothing held lifts the cursor
				// card unless it is a laid meld card.
				if (pickMode > 0)
					pickMode--;
				if (pickMode < 2) {
					slotStates[cursor] = -1;
				}
				if (pickMode == 0 && heldCard.tile == -1) {
					for (int l = 0; l < 3; l++) {
						if (meldCards[l].tile != handCards[cursor].tile) {
							continue;
						}
						return;
					}

					heldCard = handCards[cursor];
					clearHandSlot(cursor);
					heldIndex = cursor;
				}
			} else if (Engine.isKey(4)) {
				// lastSlot is the last occupied slot; findEmptySlot skips the cursor gap while a
				// card is held.
				int lastSlot;
				if ((lastSlot = findEmptySlot()) == -1) {
					lastSlot = 9;
				} else {
					lastSlot--;
				}
				// With a card held, the gap moves left with the cursor. At slot 0,
				// removeHandSlot(0) closes the gap at the front and the cursor wraps to lastSlot,
				// which is now the free slot.
				if (heldCard.tile != -1) {
					if (cursor > 0) {
						handCards[cursor] = handCards[cursor - 1];
						clearHandSlot(cursor - 1);
					} else {
						removeHandSlot(0);
					}
				}
				if (cursor > 0)
					cursor--;
				else
					cursor = lastSlot;
			} else if (Engine.isKey(6)) {
				int lastSlot;
				if ((lastSlot = findEmptySlot()) == -1) {
					lastSlot = 9;
				} else {
					lastSlot--;
				}
				// At the end, insertHandSlot(0) opens the gap at the front and the cursor wraps to
				// 0.
				if (heldCard.tile != -1) {
					if (cursor < lastSlot) {
						handCards[cursor] = handCards[cursor + 1];
						clearHandSlot(cursor + 1);
					} else {
						insertHandSlot(0);
					}
				}
				if (cursor < lastSlot)
					cursor++;
				else
					cursor = 0;
			} else {
				// No key this frame, so the hand layout is left as it is.
				return;
			}
			layoutHand(false);
		}
	}

	/**
	 * Before a round starts only tick runs. Otherwise this advances hand card motion, the lane
	 * flight, the move into the hand, the sliding card and the turn timer, in that order.
	 */
	public final void updateAnimations() {
		super.updateAnimations();
		if (!roundActive && !ended) {
			tick();
			return;
		}
		if (roundActive && handCards != null) {
			// A card whose moveStep returns -1 is marked unsettled, which makes paintTiles draw
			// the card itself.
			for (int k = handCards.length - 1; k >= 0; k--) {
				if (handCards[k].moveStep() == -1) {
					handCards[k].settled = false;
				}
			}
		}
		int seatIndex;
		if (cardInFlight && (seatIndex = indexOfSeat(currentPlayer)) != -1) {
			int lane = seatOrder[seatIndex];
			int targetX = laneAnchors[lane].x;
			int targetY = laneAnchors[lane].y;
			// Halving the distance each frame: from 0 toward 40 the x goes 20, 30, 35, 37, 38, 39
			// and then counts as arrived at distance 1.
			dragPos.x += (targetX - dragPos.x) / 2;
			dragPos.y += (targetY - dragPos.y) / 2;
			if (Math.abs(targetX - dragPos.x) <= 1 && Math.abs(targetY - dragPos.y) <= 1) {
				int seat = indexOfSeat(currentPlayer);
				// On arrival the card joins the seat's placed stack; for the local player the same
				// tile leaves the hand and the cursor moves back onto an occupied slot.
				placedCards[seat][placeCounts[seat]] = new Card2((byte) pendingTile, true);
				if (currentPlayer == GameMidlet.localPlayer.seat) {
					for (int k = 0; k < 10; k++) {
						if (handCards[k].tile == pendingTile) {
							removeHandSlot(k);
							break;
						}
					}

					if (handCards[cursor].tile == -1) {
						cursor = findEmptySlot() - 1;
					}
				}
				cardInFlight = false;
				clearHandMarks();
			}
			layoutHand(false);
		}
		if (isMoving) {
			int targetX = anchor.x + movingIndex * tileWidth;
			int targetY = anchor.y;
			cursorTarget.x += (targetX - cursorTarget.x) / 2;
			cursorTarget.y += (targetY - cursorTarget.y) / 2;
			// Once close, movingCard takes slot movingIndex. Sort mode is chosen when the active
			// seat already has three placed cards, otherwise default mode, and only on the local
			// turn.
			if (Math.abs((targetX - cursorTarget.x) / 2) <= 1 && Math.abs((targetY - cursorTarget.y) / 2) <= 1) {
				handCards[movingIndex] = movingCard;
				if (indexOfNull(placedCards[activeSeat]) == 3) {
					if (GameMidlet.localPlayer.seat == turnSeat)
						setSortMode();
				} else if (GameMidlet.localPlayer.seat == turnSeat)
					setDefaultMode();
				if (meldPending) {
					byte tile = handCards[movingIndex].tile;
					int[] meld = new int[6];
					for (int k = 0; k < 5; k++) {
						meld[k] = -1;
					}

					int count = 0;
					// Walks meldedTiles run by run: at each -1 the new tile is added as the sixth
					// entry and tested; the first run it completes as a set or sequence is sent as
					// packet 67, and failed runs are cleared.
					for (int k = 0; k < 12; k++) {
						if (meldedTiles[activeSeat][k] == -1) {
							count = 0;
							meld[5] = tile;
							sortTiles(meld);
							if (!isSequence(meld) && !isSet(meld)) {
								for (int m = 0; m < 6; m++) {
									meld[m] = -1;
								}
								continue;
							}
							cancelDrag();
							NetworkManager network = NetworkManager.get();
							DataWriter writer = network;
							network.beginPacket((byte) 67);
							for (int m = 0; m < 6; m++) {
								if (meld[m] != -1)
									writer.writeByte(meld[m]);
							}

							writer.close();
							break;
						}
						meld[count] = meldedTiles[activeSeat][k];
						count++;
					}

				} else {
					// Without a pending meld, the hand's group marks are rebuilt around the new
					// card.
					finishRoundTiles();
					regroupHandAll();
				}
				movingIndex = 0;
				isMoving = false;
				cursorTarget = new Reward(Engine.centerX, Engine.centerY, 3);
				layoutHand(false);
			}
		}
		// flyingCard slides toward the turn seat's point, halving the gap each frame until both
		// steps are at most 1 pixel.
		if (isSliding) {
			int seat = indexOfSeat(turnSeat);
			int dx = (seatPoints[seatOrder[seat]].x - flyingCard.x2) / 2;
			int dy = (seatPoints[seatOrder[seat]].y - flyingCard.y2) / 2;
			flyingCard.x2 += dx;
			flyingCard.y2 += dy;
			if (Math.abs(dx) <= 1 && Math.abs(dy) <= 1) {
				isSliding = false;
			}
		}
		// startTime holds elapsed milliseconds since baseTime; while it has not passed deadline
		// nothing else happens.
		startTime = (int) (Engine.nowMillis() - baseTime);
		if (deadline - startTime >= 0L) {
			return;
		}
		// time is up: act on behalf of the player
		if (okItem == meldButton && altItem == passButton) {
			// At the meld or pass prompt, time running out passes the turn.
			endTurn();
			clearMode();
			return;
		}
		// In sort mode the held card is put back and finish is executed; other non-leave modes do
		// nothing on timeout.
		if (okItem != leaveItem) {
			if (okItem == finishButton) {
				commitHeldCard();
				finishButton.execute();
			}
			return;
		}
		// Picks the highest-valued ungrouped tile to discard, with slot 0 as the starting
		// candidate whatever its group.
		int highest = 0;
		for (int k = 1; k < 10; k++) {
			if (handCards[k].group == 0 && handCards[k].tile > handCards[highest].tile) {
				highest = k;
			}
		}

		commitHeldCard();
		clearMode();
		finishAction();
		NetworkManager.get().sendDiscard(handCards[highest].tile);
	}

	/**
	 * With snap true the current tile width is kept and cards jump to their targets; with snap
	 * false the width and handX are recomputed and cards move there through moveStep. Example:
	 * width 240, cardWidth 30 and 8 cards give tileWidth 225 / 8 = 28, capped at 20; handX = (240
	 * - 170) / 2 + 15 = 50.
	 */
	public final void layoutHand(boolean snap) {
		if (!snap) {
			int slots;
			if ((slots = findEmptySlot()) == -1) {
				slots = 10;
			}
			if (Engine.touchMode && roundActive) {
				if (slots != 0) {
					tileWidth = (Engine.width - cardWidth / 2) / slots;
					if (tileWidth > cardWidth / 3 << 1) {
						tileWidth = cardWidth / 3 << 1;
					}
				}
			}
			// tileSpacing, used for tiles outside the hand, is at most a quarter card wide, except
			// on screens under 160 pixels where it is fixed at 10.
			if ((tileSpacing = tileWidth) > cardWidth / 4) {
				tileSpacing = cardWidth / 4;
			}
			if (Engine.width < 160)
				tileSpacing = 10;
			handX = (Engine.width - ((cardWidth - tileWidth) + tileWidth * slots) >> 1) + cardWidth / 2;
			if (handX < cardWidth / 2)
				handX = cardWidth / 2;
		}
		int lift = 0;
		for (int k = 0; k < 10; k++) {
			lift = 0;
			// Marked slots rise by 10 pixels per phase step, as the cursor drawing in paintBoard
			// does.
			if (slotStates[k] == 0)
				lift = 10 * (Engine.phase + 1);
			handCards[k].targetX = handX + k * tileWidth;
			handCards[k].targetY = anchor.y - lift;
			if (snap) {
				handCards[k].x2 = handCards[k].targetX;
				handCards[k].y2 = handCards[k].targetY;
			}
		}

	}

	/**
	 * Drops heldCard at the cursor. A card from a laid meld goes back home if its meld cannot lose
	 * it. A grouped card next to its own group stays there. A card dropped before a laid meld
	 * joins it only if the result is still a set or sequence. Drops at or past the first empty or
	 * laid slot go home. Other drops clear the card's group and rebuild groups.
	 */
	private void placeHeldCard() {
		byte meldTile = -1;
		for (int k = 0; k < 3; k++) {
			if (heldCard.group == meldCards[k].group) {
				meldTile = meldCards[k].tile;
			}
		}

		// The card is placed only so canPlaceAt can inspect it, then the slot is cleared again.
		handCards[cursor] = heldCard;
		if (meldTile != -1) {
			if (!canPlaceAt(cursor)) {
				heldCard = handCards[cursor];
				clearHandSlot(cursor);
				commitHeldCard();
				return;
			}
			clearHandSlot(cursor);
		}
		if (heldCard.group != 0
				&& (cursor > 0 && handCards[cursor - 1].group == heldCard.group || cursor < 9
						&& handCards[cursor + 1].group == heldCard.group)) {
			handCards[cursor] = heldCard;
			heldCard = new Card2((byte) -1, true);
		} else if (meldTile == -1 || heldCard.group == 0) {
			if (cursor < 9) {
				for (int l = 0; l < 3; l++) {
					if (meldCards[l].group == 0 || handCards[cursor + 1].group != meldCards[l].group) {
						continue;
					}
					// Builds the laid group's tiles in their own slots and puts the held tile in
					// the first slot outside the group, then sorts and tests the union.
					int[] tiles = new int[10];
					int inserted = 0;
					for (int m = 0; m < 10; m++) {
						if (handCards[m].group == meldCards[l].group) {
							tiles[m] = handCards[m].tile;
						} else {
							tiles[m] = -1;
							if (inserted == 0) {
								inserted = 1;
								tiles[m] = heldCard.tile;
							}
						}
					}

					if (!isSet(tiles = sortTiles(tiles)) && !isSequence(tiles)) {
						commitHeldCard();
						return;
					}
					previousGroupKind = heldCard.group;
					heldCard.group = meldCards[l].group;
					handCards[cursor] = heldCard;
					// The meld is only sent when the card actually changed slot.
					if (heldIndex != cursor)
						sendGroupMeld(meldCards[l], meldCards[l].tile);
					return;
				}

			}
			// first slot that is empty or belongs to an already laid meld
			int limit = -1;
			for (int k = 0; k < 10; k++) {
				if (handCards[k].tile == -1 || isMeldedKind(handCards[k].group)) {
					limit = k;
					break;
				}
			}
			if (cursor >= limit && limit != -1) {
				commitHeldCard();
				return;
			}
			handCards[cursor] = heldCard;
			heldCard = new Card2((byte) -1, true);
			if (heldIndex != cursor) {
				handCards[cursor].group = 0;
				finishRoundTiles();
				regroupHandAll();
			}
		} else if (meldTile != -1) {
			previousGroupKind = -1;
			if (heldIndex != cursor)
				sendGroupMeld(heldCard, meldTile);
		}
	}

	/**
	 * Sets waitingForInput, which blocks update until cleared elsewhere. Collects up to six tiles
	 * of card's group; if it holds six, they are sorted and split in halves of three. The half
	 * holding tile is sent and moved to the end of the hand, and the other half is ungrouped.
	 * Smaller groups are sent whole.
	 */
	private void sendGroupMeld(Card2 card, int tile) {
		cancelDrag();
		waitingForInput = true;
		int count = 0;
		int[] meld = new int[5];
		for (int k = 0; k < 5; k++)
			meld[k] = -1;
		int[] group = new int[6];
		for (int k = 0; k < 6; k++)
			group[k] = -1;
		int size = 0;
		for (int k = 0; k < 10; k++) {
			if (handCards[k].group == card.group) {
				group[size] = handCards[k].tile;
				size++;
			}
		}
		if (group[5] != -1) {
			sortTiles(group);
			int position = 0;
			for (int k = 0; k < 6; k++) {
				if (group[k] == tile)
					position = k;
			}
			if (position < 3) {
				for (int k = 0; k < 6; k++) {
					if (k > 2) {
						for (int m = 0; m < 10; m++) {
							if (group[k] == handCards[m].tile)
								handCards[m].group = (byte) 0;
						}
					} else {
						meld[count] = group[k];
						count++;
						for (int m = 0; m < 10; m++) {
							if (group[k] == handCards[m].tile) {
								Card2 moved = handCards[m];
								removeHandSlot(m);
								// removeHandSlot shifts later cards left, so the first empty slot
								// is now at the end of the packed hand.
								handCards[findEmptySlot()] = moved;
							}
						}
					}
				}
			} else {
				for (int k = 0; k < 6; k++) {
					if (k < 3) {
						for (int m = 0; m < 10; m++) {
							if (group[k] == handCards[m].tile)
								handCards[m].group = (byte) 0;
						}
					} else {
						meld[count] = group[k];
						count++;
						for (int m = 0; m < 10; m++) {
							if (group[k] == handCards[m].tile) {
								Card2 moved = handCards[m];
								removeHandSlot(m);
								handCards[findEmptySlot()] = moved;
							}
						}
					}
				}
			}
		} else {
			for (int k = 0; k < 10; k++) {
				if (handCards[k].group == card.group) {
					meld[count] = handCards[k].tile;
					count++;
				}
			}
		}
		sortTiles(meld);
		NetworkManager.get().sendMeld(meld, tile);
	}

	/**
	 * Shifts slots slot..8 right by one and empties slot. The card in slot 9 is dropped.
	 */
	private void insertHandSlot(int slot) {
		for (int k = 9; k > slot; k--) {
			handCards[k] = handCards[k - 1];
		}
		clearHandSlot(slot);
	}

	/**
	 * Shifts slots left over slot and empties slot 9. Only slotStates[slot] is cleared; the marks are
	 * not shifted.
	 */
	private void removeHandSlot(int slot) {
		for (int k = slot; k < 9; k++) {
			handCards[k] = handCards[k + 1];
		}
		clearHandSlot(9);
		slotStates[slot] = -1;
	}

	/**
	 * The board is drawn first so the base class paint draws over it.
	 */
	public final void paint(Graphics g) {
		paintBoard(g);
		super.paint(g);
	}

	/**
	 * Positions are multiplied by the screen scale only outside a round. Example: t = 2 puts the
	 * label at p.y * 2 - 110.
	 */
	public final void paintPlayers(Graphics g) {
		int t = GameScreen.scale;
		if (roundActive || ended)
			t = 1;
		for (int i = 0; i < playerCount; i++) {
			PlayerCharacter p = (PlayerCharacter) players.elementAt(i);
			if (p.seat == -1) {
				continue;
			}
			if (p.seat != GameMidlet.localPlayer.seat || !roundActive) {
				p.draw(g, p.x * t, p.y * t, false);
			}
			p.draw(g, p.x * t, p.y * t);
			drawLabel(g, p.x * t, p.y * t - 50 * t - 10 * (t - 1), p);
		}

	}

	public final void paintBoard(Graphics g) {
		super.paintBoard(g);
		paintPlayers(g);
		long remaining;
		if (roundActive && !over && (remaining = deadline - startTime) > 0L && labelPositions != null
				&& labelPositions[0] != null) {
			// Shows whole seconds left; 14500 ms shows as 14.
			Engine.font.draw(g, String.valueOf(remaining / 1000), Engine.centerX,
					labelPositions[0].y + GameScreen.labelGap + 10, 2);
		}

		if (roundActive) {
			for (int s = 0; s < 4; s++) {
				PlayerCharacter player;
				// On screens narrower than 160 pixels only the turn seat's label is drawn.
				if ((player = (PlayerCharacter) players.elementAt(s)).seat != -1
						&& (Engine.width >= 160 || player.seat == turnSeat)) {
					int turnIndex = indexOfSeat(turnSeat);
					// the active player's label blinks
					if (s != turnIndex || Engine.frame % 20 > 5 && s == turnIndex || handHidden) {
						Engine.textRenderer.draw(g,
								String.valueOf(String.valueOf(player.label())).concat(" ")
										.concat(String.valueOf(Strings.turnWord())),
								labelPositions[seatOrder[s]].x, labelPositions[seatOrder[s]].y,
								labelPositions[seatOrder[s]].align);
					}
				}
			}

			paintTiles(g);
			if (isMoving) {
				movingCard.x2 = cursorTarget.x;
				movingCard.y2 = cursorTarget.y;
				if (Engine.width > 176) {
					movingCard.paintLarge(g);
				} else {
					movingCard.paintSmall(g, false);
				}
			}

			if (isSliding) {
				if (Engine.width > 176) {
					flyingCard.paintLarge(g);
				} else {
					flyingCard.paintSmall(g, false);
				}
			}

			if (cardInFlight) {
				Card2 card;
				(card = new Card2((byte) pendingTile, true)).x2 = dragPos.x;
				card.y2 = dragPos.y;
				if (Engine.width > 176) {
					card.paintLarge(g);
				} else {
					card.paintSmall(g, false);
				}
			}
			// blinkCounter cycles 1 to 8, moving labelPos down 2 pixels at 4 and back at 8. The
			// cursor is raised by the same lift as a marked slot, or drawn 10 pixels lower over a
			// held card.
			if (Engine.phase == 0 && cursor != -1 && !ended && !handHidden) {
				if (blinkCounter == 4) {
					labelPos.y += 2;
				}
				if (blinkCounter == 8) {
					labelPos.y -= 2;
					blinkCounter = 0;
				}
				blinkCounter++;
				int gapY = 0;
				if (slotStates[cursor] == 0) {
					gapY = 10 * (Engine.phase + 1);
				}
				if (heldCard.tile != -1) {
					gapY = -10;
				}
				if (handCards[cursor] != null)
					Quest.get().cursorSprite.drawFrame(0,
							handX - cardWidth / 2 + cursor * tileWidth + Quest.get().cursorSprite.frameWidth / 2,
							anchor.y - cardHeight / 2 - 4 - gapY, 0, 33, g);
			}
			if (!handHidden) {
				int lastIndex = indexOfSeat(lastPlayer);
				g.drawImage(cardImage, labelPositions[seatOrder[lastIndex]].x,
						labelPositions[seatOrder[lastIndex]].y - 8, 3);
			}
		}
		paintOverlay(g);
	}

	/**
	 * Draws, in order, placed cards, discards, side tiles, melded tiles for each lane and then the
	 * hand, so later layers paint over earlier ones. frame spacing widens to 20 on wide screens
	 * when tileSpacing is small.
	 */
	private void paintTiles(Graphics g) {
		tempCard = new Card2((byte) -1, true);
		int frame = tileSpacing;
		if (tileSpacing <= 12 && Engine.width > 200)
			frame = 20;
		int meldSpacing = 2;
		if (Engine.phase == 0 && Engine.width > 200)
			meldSpacing = 1;

		int stackGap = tileSpacing;
		if (tileSpacing <= 12 && Engine.width > 200)
			stackGap = 20;
		if (!handHidden) {
			for (int s = 0; s < 4; s++) {
				Actor player;
				if ((player = (Actor) players.elementAt(s)) == null || player.seat == -1) {
					continue;
				}
				// count is the number of placed cards, the first null index, or 3 when the row is
				// full.
				int count = 3;
				if (placedCards[s] != null) {
					for (int m = 0; m < 4; m++) {
						if (placedCards[s][m] == null) {
							count = m;
							break;
						}
					}
				}
				// Lanes 1 and 3 stack vertically around the anchor. Example: count 3 and stackGap
				// 7 give offsets -21, -7 and 7.
				if (seatOrder[s] != 0 && seatOrder[s] != 2) {
					for (int m = 0; m < 4 && placedCards[s][m] != null; m++) {
						placedCards[s][m].x2 = laneAnchors[seatOrder[s]].x;
						placedCards[s][m].y2 = laneAnchors[seatOrder[s]].y + (m * stackGap << 1)
								- (count * stackGap << 1) / 2;
						if (Engine.width > 176) {
							placedCards[s][m].paintLarge(g);
						} else {
							placedCards[s][m].paintSmall(g, true);
						}
					}
				} else {
					for (int m = 0; m < 4 && placedCards[s] != null && placedCards[s][m] != null; m++) {
						placedCards[s][m].x2 = laneAnchors[seatOrder[s]].x + m * tileSpacing
								- (count * tileSpacing + (cardWidth - tileSpacing)) / 2 + cardWidth / 2;
						placedCards[s][m].y2 = laneAnchors[seatOrder[s]].y;
						if (seatOrder[s] == 2) {
							if (Engine.width > 176) {
								if (m < 3 && placedCards[s][m + 1] != null) {
									if (tileWidth > 13) {
										placedCards[s][m].paintLarge(g);
									} else {
										placedCards[s][m].paintLarge(g);
									}
								} else {
									placedCards[s][m].paintLarge(g);
								}
							} else {
								placedCards[s][m].paintSmall(g, false);
							}
						} else if (Engine.width > 176) {
							// On wide screens lane 0 is laid out right to left, centred on
							// slotCounts rather than count.
							placedCards[s][m].x2 = laneAnchors[seatOrder[s]].x - m * tileSpacing
									+ (slotCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2 - cardWidth / 2;
							placedCards[s][m].paintLarge(g);
						} else {
							placedCards[s][m].paintSmall(g, false);
						}
					}
				}
			}
		}
		for (int s = 0; s < 4; s++) {
			Actor player;
			if ((player = (Actor) players.elementAt(s)) != null && player.seat != -1) {
				if (seatOrder[s] == 1 || seatOrder[s] == 3) {
					// Vertical lanes stop at the first -1 and centre the pile on discardCounts.
					for (int m = 0; m < 11 && discardPiles[s][m] != -1; m++) {
						tempCard = new Card2((byte) discardPiles[s][m], true);
						tempCard.x2 = laneAnchors[seatOrder[s]].x;
						tempCard.y2 = laneAnchors[seatOrder[s]].y + m * (frame << 1)
								- discardCounts[s] * (frame << 1) / 2;
						if (Engine.width > 176) {
							tempCard.paintLarge(g);
						} else {
							tempCard.paintSmall(g, true);
						}
					}
				}
				// Lane 0 discards run right to left on wide screens and left to right on small
				// ones.
				if (seatOrder[s] == 0) {
					for (int m = 0; m < 11 && discardPiles[s][m] != -1; m++) {
						tempCard = new Card2((byte) discardPiles[s][m], true);
						tempCard.x2 = laneAnchors[seatOrder[s]].x - m * tileSpacing
								+ (discardCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2 - cardWidth / 2;
						tempCard.y2 = laneAnchors[seatOrder[s]].y;
						if (Engine.width > 176) {
							tempCard.paintLarge(g);
						} else {
							tempCard.x2 = laneAnchors[seatOrder[s]].x + m * tileSpacing
									- (discardCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2
									+ cardWidth / 2;
							tempCard.paintSmall(g, false);
						}
					}
				}
			}
		}
		for (int s = 0; s < 4; s++) {
			Actor player;
			if ((player = (Actor) players.elementAt(s)) != null && player.seat != -1) {
				if (seatOrder[s] == 1) {
					for (int m = 0; m < 3 && sideTiles[s][m] != -1; m++) {
						Card2 card;
						(card = new Card2((byte) sideTiles[s][m], true)).x2 = bottomAnchors[seatOrder[s]].x;
						card.y2 = bottomAnchors[seatOrder[s]].y + m * (frame << 1) - sideCounts[s] * (frame << 1) / 2;
						// Side tiles are drawn with group 1 so each gets a meld bar.
						card.group = (byte) 1;
						if (Engine.width > 176) {
							card.paintLarge(g);
						} else {
							card.paintSmall(g, true);
						}
						drawMeldBar(1, card.x2, card.y2, g);
					}
				} else if (seatOrder[s] == 0) {
					for (int m = 0; m < 3 && sideTiles[s][m] != -1; m++) {
						Card2 card;
						(card = new Card2((byte) sideTiles[s][m], true)).y2 = bottomAnchors[seatOrder[s]].y;
						card.x2 = bottomAnchors[seatOrder[s]].x + m * tileSpacing
								- (sideCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2 + cardWidth / 2;
						card.group = (byte) 1;
						if (Engine.width > 176) {
							card.paintLarge(g);
						} else {
							card.paintSmall(g, false);
						}
						drawMeldBar(1, card.x2, card.y2, g);
					}
				}
			}
		}
		// A seat's melds are drawn only when its first entry is set; -1 entries inside the row
		// leave gaps between runs.
		for (int s = 0; s < 4; s++) {
			if (seatOrder[s] == 1) {
				for (int m = 0; m < 12 && meldedTiles[s][0] != -1; m++) {
					if (meldedTiles[s][m] != -1) {
						tempCard = new Card2((byte) meldedTiles[s][m], true);
						tempCard.x2 = bottomAnchors[seatOrder[s]].x;
						if (Engine.width > 176) {
							tempCard.y2 = bottomAnchors[seatOrder[s]].y + m * frame * meldSpacing
									- meldCounts[s] * frame * meldSpacing / 2;
							tempCard.paintLarge(g);
						} else {
							tempCard.y2 = bottomAnchors[seatOrder[s]].y + m * frame - meldCounts[s] * frame / 2;
							tempCard.paintSmall(g, true);
						}
					}
				}

			} else if (seatOrder[s] == 0) {
				if (meldedTiles[s][0] != -1) {
					for (int m = 0; m < 12; m++) {
						if (meldedTiles[s][m] != -1) {
							tempCard = new Card2((byte) meldedTiles[s][m], true);
							tempCard.x2 = bottomAnchors[seatOrder[s]].x - m * tileSpacing
									+ (meldCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2 - cardWidth / 2;
							tempCard.y2 = bottomAnchors[seatOrder[s]].y;
							if (Engine.width > 176) {
								tempCard.paintLarge(g);
							} else {
								tempCard.paintSmall(g, false);
							}
						}
					}
					continue;
				}
				// A lane-0 seat with no melds draws nothing; the seats after it still draw theirs.
				continue;
			}
		}
		for (int s = 0; s < 4; s++) {
			Actor player;
			if ((player = (Actor) players.elementAt(s)) != null && player.seat != -1 && seatOrder[s] == 3) {
				for (int m = 0; m < 3 && sideTiles[s][m] != -1; m++) {
					Card2 card;
					(card = new Card2((byte) sideTiles[s][m], true)).group = (byte) 1;
					card.x2 = bottomAnchors[seatOrder[s]].x;
					card.y2 = bottomAnchors[seatOrder[s]].y + m * (frame << 1) - sideCounts[s] * (frame << 1) / 2;
					if (Engine.width > 176) {
						card.paintLarge(g);
					} else {
						card.paintSmall(g, true);
					}
					drawMeldBar(1, card.x2, card.y2, g);
				}
			}
		}
		for (int s = 0; s < 4; s++) {
			Actor player;
			if ((player = (Actor) players.elementAt(s)) != null && player.seat != -1 && seatOrder[s] == 3) {
				for (int m = 0; m < 12 && meldedTiles[s][0] != -1; m++) {
					if (meldedTiles[s][m] != -1) {
						tempCard = new Card2((byte) meldedTiles[s][m], true);
						tempCard.x2 = bottomAnchors[seatOrder[s]].x;
						if (Engine.width > 176) {
							tempCard.y2 = bottomAnchors[seatOrder[s]].y + m * frame * meldSpacing
									- meldCounts[s] * frame * meldSpacing / 2;
							tempCard.paintLarge(g);
						} else {
							tempCard.y2 = bottomAnchors[seatOrder[s]].y + m * frame - meldCounts[s] * frame / 2;
							tempCard.paintSmall(g, true);
						}
					}
				}
			}
		}
		for (int s = 0; s < 4; s++) {
			if (seatOrder[s] == 2) {
				for (int m = 0; m < 12 && meldedTiles[s][0] != -1; m++) {
					if (meldedTiles[s][m] != -1) {
						tempCard = new Card2((byte) meldedTiles[s][m], true);
						tempCard.x2 = bottomAnchors[seatOrder[s]].x + m * tileSpacing
								- (meldCounts[s] * tileSpacing + (cardWidth - tileSpacing)) / 2 + cardWidth / 2;
						tempCard.y2 = bottomAnchors[seatOrder[s]].y;
						if (Engine.width > 176) {
							if (m < 11 && meldedTiles[s][m + 1] != -1) {
								if (tileWidth > 13) {
									tempCard.paintLarge(g);
								} else {
									tempCard.paintLarge(g);
								}
							} else {
								tempCard.paintLarge(g);
							}
						} else {
							tempCard.paintSmall(g, false);
						}
					}
				}

			}
		}

		// Marked slots count as raised and are drawn full size. Settled cards are drawn through
		// renderCard at the card's position, while unsettled cards paint themselves.
		for (int i = 0; i < 10; i++) {
			int raised = 0;
			if (handCards[i] != null && handCards[i].tile != -1) {
				if (slotStates[i] == 0)
					raised = 5;
				renderCard = new Card2((byte) -1, true);
				renderCard.x2 = handCards[i].x2;
				renderCard.y2 = handCards[i].y2;
				if (!handCards[i].settled) {
					renderCard = handCards[i];
				}
				if (Engine.width > 176) {
					// A card with an occupied right neighbour that is neither marked nor under the
					// cursor is drawn in the overlapped style, chosen by tileWidth or by whether
					// the neighbour is still moving.
					if (raised == 0 && i < 9 && handCards[i + 1].tile != -1 && i != cursor) {
						if (tileWidth > 14 || handCards[i + 1].x2 != handCards[i + 1].targetX) {
							renderCard.paintRaised(g);
						} else {
							renderCard.paintSmall(g);
						}
						if (handCards[i].group != 0)
							drawMeldBar(handCards[i].group, handCards[i].x2, handCards[i].y2, g);
					} else {
						renderCard.paintLarge(g);
						if (handCards[i].group != 0)
							drawMeldBar(handCards[i].group, handCards[i].x2, handCards[i].y2, g);
					}
				} else {
					renderCard.paintSmall(g, false);
					if (handCards[i].group != 0)
						drawMeldBar(handCards[i].group, handCards[i].x2, handCards[i].y2, g);
				}
			}
			if (i == cursor && heldCard.tile != -1) {
				heldCard.x2 = handX + cursor * tileWidth;
				// The held card hangs 5 pixels up while dragging and 10 pixels down otherwise.
				heldCard.y2 = anchor.y + (dragging ? -5 : 10);
				if (Engine.width > 176) {
					if (cursor < 9) {
						if (handCards[cursor + 1].tile != -1) {
							if (Engine.touchMode)
								heldCard.paintLarge(g);
							else
								heldCard.paintSmall(g);
						} else {
							heldCard.paintLarge(g);
						}
					} else {
						heldCard.paintLarge(g);
					}
				} else {
					heldCard.paintSmall(g, false);
				}
				// The highlight frames show on 3 of every 10 frames, only at scale 1 and phase 0.
				if (Engine.frame % 10 > 6 && GameScreen.scale == 1 && Engine.phase == 0) {
					Highlight.sprite.drawFrame(0, heldCard.x2 - 40, heldCard.y2 - 30, 0, g);
					Highlight.sprite.drawFrame(0, heldCard.x2 - 10, heldCard.y2 - 30, 3, g);
				}
			}
		}
	}

	/**
	 * Laid groups 1 to 3 and hand groups 4 to 6 share three colours, group n with n + 3; other
	 * groups draw in colour 0. The bar is 7 by 2 pixels, 22 pixels below the card's top.
	 */
	private void drawMeldBar(int group, int x, int y, Graphics graphics) {
		int color = 0;
		switch (group) {
		case 1:
		case 4:
			color = blueGroupColor;
			break;

		case 2:
		case 5:
			color = cyanGroupColor;
			break;

		case 3:
		case 6:
			color = greenGroupColor;
			break;
		}
		graphics.setColor(color);
		graphics.fillRect((x - cardWidth / 2) + 2, (y - cardHeight / 2) + 22, 7, 2);
	}

	/**
	 * Rebuilds group marks for ungrouped tiles. It scans windows of three from the left and stops
	 * at the first tile of a laid meld or at the first gap. New group ids start at 4 because
	 * lastGroupId starts at 3. Meld card groups come from laidMeldCount, so the ranges stay apart
	 * as long as laidMeldCount stays below 4.
	 */
	public final void regroupHandAll() {
		lastGroupId = 3;
		for (int start = 0; start < 8; start++) {
			if (isMeldedKind(handCards[start].group)) {
				break;
			}
			int[] tiles = new int[6];
			for (int k = 0; k < 6; k++) {
				tiles[k] = -1;
			}

			boolean complete = false;
			for (int offset = 0; offset < 3; offset++) {
				if (handCards[start + offset].group != 0) {
					break;
				}
				tiles[offset] = handCards[start + offset].tile;
				if (offset == 2)
					complete = true;
			}

			if (!complete) {
				break;
			}
			if (isSequence(tiles) || isSet(tiles)) {
				lastGroupId++;
				for (int offset = 0; offset < 3; offset++) {
					handCards[start + offset].group = (byte) lastGroupId;
				}

				// Together with the loop's own increment this skips past the three tiles just
				// grouped.
				start += 2;
			}
		}

		// attach loose tiles to a neighbouring group when the result is still a valid meld
		for (int slot = 0; slot < 10; slot++) {
			if (isMeldedKind(handCards[slot].group) || handCards[slot].group != 0 || handCards[slot].tile == -1)
				continue;
			if (handCards[slot].group == 0 && handCards[slot].tile != -1) {
				// Each side scores the sum of tile / 4 + 1 over its group. Example: tiles 8, 9 and
				// 10 score 3 + 3 + 3 = 9. A side scores 0 when adding the loose tile breaks its
				// meld.
				int leftScore = 0;
				int rightScore = 0;
				if (slot > 0 && handCards[slot - 1].group != 0 && handCards[slot - 1].tile != -1) {
					int[] tiles = new int[10];
					for (int k = 0; k < 10; k++) {
						if (handCards[k].group == handCards[slot - 1].group) {
							tiles[k] = handCards[k].tile;
							leftScore += tiles[k] / 4 + 1;
						} else {
							tiles[k] = -1;
						}
					}

					(tiles = sortTiles(tiles))[9] = handCards[slot].tile;
					if (!isSequence(tiles = sortTiles(tiles)) && !isSet(tiles)) {
						leftScore = 0;
					}
				}
				// The right side is scored only when it is a different group from the left one.
				if (slot < 9
						&& (slot == 0 || slot != 0 && handCards[slot + 1].group != handCards[slot - 1].group)
						&& handCards[slot + 1].group != 0 && handCards[slot + 1].tile != -1) {
					int[] tiles = new int[10];
					for (int k = 0; k < 10; k++) {
						if (handCards[k].group == handCards[slot + 1].group) {
							tiles[k] = handCards[k].tile;
							rightScore += tiles[k] / 4 + 1;
						} else {
							tiles[k] = -1;
						}
					}

					(tiles = sortTiles(tiles))[9] = handCards[slot].tile;
					if (!isSequence(tiles = sortTiles(tiles)) && !isSet(tiles)) {
						rightScore = 0;
					}
				}
				// The higher score wins and ties go left; with both 0 the tile stays ungrouped.
				if (leftScore < rightScore) {
					handCards[slot].group = handCards[slot + 1].group;
				} else if (leftScore > 0) {
					handCards[slot].group = handCards[slot - 1].group;
				}

			}
		}

		// Three melds in total offer finish. Example: laidMeldCount 1 with lastGroupId 5 gives 1 +
		// 2 = 3.
		if (laidMeldCount + (lastGroupId - 3) == 3)
			okItem = finishButton;
	}

	/**
	 * Removes all hand group marks and takes one off lastGroupId per distinct group cleared. It
	 * stops at the first tile of a laid meld, so those tiles and everything after them keep their
	 * marks.
	 */
	public final void finishRoundTiles() {
		byte lastGroup = 0;
		for (int k = 0; k < 10; k++) {
			if (isMeldedKind(handCards[k].group))
				return;
			if (handCards[k].group != 0 && lastGroup != handCards[k].group) {
				lastGroup = handCards[k].group;
				lastGroupId--;
			}
			handCards[k].group = 0;
		}
	}

	/**
	 * A group of 0 never matches, since the scan returns false at the first meld card with group
	 * 0.
	 */
	public final boolean isMeldedKind(int group) {
		for (int k = 0; k < 3; k++) {
			if (meldCards[k].group == 0)
				return false;
			if (meldCards[k].group == group)
				return true;
		}

		return false;
	}

	/**
	 * initLayout runs before resetBoard because resetBoard reads anchor. deadline is the time
	 * limit in milliseconds. Dealt cards start settled at the screen centre and glide to their
	 * slots after layoutHand.
	 */
	public final void startRound(byte time, Vector cards, int seat, int last) {
		prepare();
		initLayout();
		resetBoard();
		baseTime = Engine.nowMillis();
		turnSeat = seat;
		currentPlayer = turnSeat;
		deadline = time * 1000L;
		lastPlayer = last;
		roundActive = true;
		int count = cards.size();
		for (int i = 0; i < count; i++) {
			Card2 card = (Card2) cards.elementAt(i);
			handCards[i] = new Card2(card.tile, true);
			handCards[i].x2 = Engine.centerX;
			handCards[i].y2 = Engine.centerY;
			handCards[i].settled = true;
		}

		sortCards(handCards);
		regroupHandAll();
		if (turnSeat != GameMidlet.localPlayer.seat) {
			clearMode();
		}
		beginTurn();
		layoutHand(false);
	}

	/**
	 * Exactly one marked slot is discarded. Ungrouped tiles pass at once; grouped ones must pass
	 * canPlaceAt, which can also clear group marks.
	 */
	public final void onSubmit() {
		cancelDrag();
		super.onSubmit();
		commitHeldCard();
		int selected = 0;
		int slot = -1;
		for (int j = 0; j < 10; j++) {
			if (slotStates[j] == 0) {
				selected++;
				slot = j;
			}
		}

		if (selected > 1) {
			Engine.showMessage(Strings.tooManyGroups);
			return;
		}
		if (slot == -1) {
			Engine.showMessage(Strings.noSelection);
			return;
		}
		int valid;
		if (handCards[slot].group != 0 && !canPlaceAt(slot)) {
			Engine.showMessage(Strings.cannotPlace);
			valid = 0;
		} else {
			valid = 1;
		}
		if (valid != 0) {
			clearMode();
			finishAction();
			NetworkManager.get().sendDiscard(handCards[slot].tile);
		}
	}

	/**
	 * A tile of -1 means the meld was refused. Otherwise the card flies from the player's seat
	 * point, or from the cursor slot for the local player, toward the lane.
	 */
	public final void onRemoteMeld(int seat, int player, int tile, byte placeCount) {
		if (tile == -1) {
			setDefaultMode();
			Engine.showMessage(Strings.meldFailed);
			return;
		}
		if (seat == GameMidlet.localPlayer.seat)
			cancelDrag();
		clearMode();
		baseTime = Engine.nowMillis();
		int index;
		if ((index = indexOfSeat(player)) != -1) {
			dragPos.x = seatPoints[seatOrder[index]].x;
			if (player == GameMidlet.localPlayer.seat) {
				dragPos.x = anchor.x + cursor * tileWidth;
			}
			if (seat == GameMidlet.localPlayer.seat) {
				// Meld mode is offered when the active seat still has a free place in its
				// four-card stack.
				if (indexOfNull(placedCards[activeSeat]) != -1 && indexOfNull(placedCards[activeSeat]) <= 3) {
					setMeldMode();
				}
				finishRoundTiles();
				regroupHandAll();
			}
			dragPos.y = seatPoints[seatOrder[index]].y;
			pendingTile = tile;
			turnSeat = seat;
			currentPlayer = player;
			placeCounts[index] = placeCount;
			cardInFlight = true;
			slotCounts[index]++;
		}
	}

	/**
	 * Meld mode starts only when the turn moves to the local player from another seat.
	 */
	public final void onTurnChanged(int seat, int last) {
		if (indexOfSeat(seat) != -1) {
			lastPlayer = last;
			if (seat == GameMidlet.localPlayer.seat && turnSeat != seat) {
				setMeldMode();
				layoutHand(false);
			}
			turnSeat = seat;
			baseTime = Engine.nowMillis();
		}
	}

	private void clearHandMarks() {
		for (int k = 0; k < slotStates.length; k++)
			slotStates[k] = -1;
	}

	public final void onTileTaken(boolean success, int[] tiles, boolean reveal, int seat) {
		int index = indexOfSeat(seat);
		if (!success) {
			Engine.showMessage(Strings.takeFailed);
			return;
		}
		if (seat == GameMidlet.localPlayer.seat) {
			cancelDrag();
		}
		clearHandMarks();
		showTiles = reveal;
		// Finds where new tiles go: one past the first -1 that follows another -1, keeping a
		// single -1 between runs. Example: a, b, c, -1, -1 gives 4; an empty row gives 0.
		int start = 1;
		for (int k = 0; k < meldedTiles[index].length; k++) {
			if (meldedTiles[index][k] == -1) {
				if (start == 1) {
					start = k;
					break;
				}
				start = 1;
				continue;
			}
			start = 0;
		}

		// tiles must hold at least 12 - start entries.
		for (int k = start; k < 12; k++) {
			// -1 entries in tiles leave the existing values in place.
			if (tiles[k - start] != -1) {
				meldedTiles[index][k] = tiles[k - start];
			}
		}

		// The local branch reads tiles[0] to tiles[11]. Matching tiles leave the hand, which is
		// then re-sorted and the cursor moved back onto an occupied slot.
		if (GameMidlet.localPlayer.seat == seat) {
			meldPending = true;
			for (int k = 0; k < 10; k++) {
				for (int m = 0; m < 12; m++) {
					if (handCards[k].tile == tiles[m]) {
						clearHandSlot(k);
						break;
					}
				}

			}

			setDefaultMode();
			handCards = sortCards(handCards);
			if (handCards[cursor].tile == -1)
				cursor = findEmptySlot() - 1;
			layoutHand(false);
		}
		if (showTiles) {
			handHidden = true;
			setIdleMode();
		}
		// Recounts the non-empty entries of the seat's row from scratch.
		meldCounts[index] = 0;
		for (int k = 0; k < meldedTiles[index].length; k++) {
			if (meldedTiles[index][k] != -1)
				meldCounts[index]++;
		}
	}

	public final void onGameOver() {
		handHidden = true;
		setIdleMode();
		if (!ended) {
			pendingSeat = activeSeat;
			showPlayerMessage(((Actor) players.elementAt(pendingSeat)).seat, Strings.endMessage);
		}
		roundActive = true;
	}

	/**
	 * Checks whether the card at slot, together with marked slots, can leave its group, and may
	 * clear group marks as it goes. Cards outside laid melds always return true, and their group
	 * is dissolved if the rest no longer forms a meld.
	 */
	private boolean canPlaceAt(int slot) {
		int meldIndex = -1;
		for (int k = 0; k < 3; k++) {
			if (meldCards[k].group != 0 && meldCards[k].group == handCards[slot].group) {
				meldIndex = k;
				break;
			}
		}
		if (meldIndex == -1) {
			if (handCards[slot].group != 0) {
				int[] tiles = new int[10];
				for (int k = 0; k < 10; k++) {
					if (handCards[k].group == handCards[slot].group && slotStates[k] == -1 && k != slot) {
						tiles[k] = handCards[k].tile;
					} else {
						tiles[k] = -1;
					}
				}
				int[] sorted;
				// the rest of the group is no longer a meld, so dissolve it
				if (!isSequence(sorted = sortTiles(tiles)) && !isSet(sorted)) {
					for (int k = 0; k < 10; k++) {
						if (k != slot && handCards[k].group == handCards[slot].group) {
							handCards[k].group = 0;
						}
					}
					handCards[slot].group = 0;
					return true;
				}
				return true;
			}
			return true;
		}
		int[] tiles = new int[10];
		for (int k = 0; k < 10; k++) {
			if (handCards[k].group == meldCards[meldIndex].group && slotStates[k] == -1 && k != slot) {
				tiles[k] = handCards[k].tile;
			} else {
				tiles[k] = -1;
			}
		}
		int[] sorted = sortTiles(tiles);
		int meldPosition = -1;
		int runEnd = 0;
		// meldPosition is the meld card's place in the sorted rest. runEnd is the last index of
		// the leading chain in which each step has equal rank, or the next rank in the same suit.
		for (int k = 0; k < 10; k++) {
			if (sorted[k] == meldCards[meldIndex].tile) {
				meldPosition = k;
			}
		}
		for (int k = 0; k < 9 && sorted[k + 1] != -1 && (sorted[k + 1] / 4 == sorted[k] / 4
				|| sorted[k + 1] / 4 - sorted[k] / 4 == 1 && sorted[k] % 4 == sorted[k + 1] % 4); k++) {
			runEnd = k + 1;
		}
		// Example: the rest 4, 8, 12, 20 gives runEnd 2. If the meld card is 20 (position 3) this
		// returns false; otherwise 20 is ungrouped and this returns true.
		if (meldPosition > runEnd && runEnd > 1) {
			return false;
		}
		if (runEnd > 1) {
			for (int k = runEnd + 1; k < 10; k++) {
				for (int m = 0; m < 10; m++) {
					if (sorted[k] == handCards[m].tile) {
						handCards[m].group = 0;
					}
				}
			}
			return true;
		}
		// With a chain of one or two tiles, those tiles are set aside and the rest must still form
		// a meld before they are ungrouped.
		int[] removed = new int[3];
		for (int k = 0; k < 3; k++) {
			removed[k] = -1;
		}
		for (int k = 0; k <= runEnd; k++) {
			removed[k] = sorted[k];
			sorted[k] = -1;
		}
		int[] rest;
		if (!isSequence(rest = sortTiles(sorted)) && !isSet(rest)) {
			return false;
		}
		for (int k = 0; k < 3; k++) {
			for (int m = 0; m < 10; m++) {
				if (removed[k] == handCards[m].tile) {
					handCards[m].group = 0;
				}
			}
		}
		return true;
	}

	/**
	 * Applies a confirmed pick of pendingTile. The card moves from its previous owner to the
	 * current player. For the local turn the selected tiles and the new tile form group
	 * laidMeldCount, and the new tile is recorded as a laid meld card.
	 */
	public final void onRemoteDiscard(boolean success, int count, int last, byte placeCount) {
		int seat;
		if ((seat = indexOfSeat(turnSeat)) != -1) {
			if (turnSeat == GameMidlet.localPlayer.seat)
				cancelDrag();
			if (success) {
				// The sliding card starts at currentPlayer's seat point and updateAnimations moves
				// it to the turn seat.
				isSliding = true;
				flyingCard = new Card2((byte) pendingTile, true);
				int from = indexOfSeat(currentPlayer);
				flyingCard.x2 = seatPoints[seatOrder[from]].x;
				flyingCard.y2 = seatPoints[seatOrder[from]].y;
				int owner;
				if ((owner = indexOfSeat(currentPlayer)) != -1) {
					int previous = indexOfSeat(lastPlayer);
					// The top placed card moves from the previous owner to the current one; when
					// both are the same seat it is only cleared.
					if (owner != previous) {
						placedCards[owner][placeCounts[owner]] = placedCards[previous][placeCounts[previous]];
					}
					placedCards[previous][placeCounts[previous]] = null;
					lastPlayer = last;
					placeCounts[previous] = placeCount;
					slotCounts[seat] = placeCounts[seat];
					slotCounts[previous] = placeCounts[previous];
				}
				sideCounts[seat]++;
				if (turnSeat == GameMidlet.localPlayer.seat) {
					laidMeldCount++;
					if (indexOfNull(placedCards[activeSeat]) == 3) {
						setSortMode();
					} else {
						setDefaultMode();
					}
					// Each selected tile gets the new laid group id and is copied to the first
					// empty slot before its own slot is closed, so the laid tiles gather at the
					// end of the hand.
					for (count--; count >= 0; count--) {
						for (int k = 0; k < 10; k++) {
							if (handCards[k].tile == selectedTiles[count]) {
								handCards[k].group = (byte) laidMeldCount;
								handCards[findEmptySlot()] = handCards[k];
								removeHandSlot(k);
							}
						}
					}

					// The taken tile joins them, and the first free meldCards entry records it as
					// the laid card.
					int free = findEmptySlot();
					handCards[free] = new Card2((byte) pendingTile, true);
					handCards[free].group = (byte) laidMeldCount;
					for (int k = 0; k < 3; k++) {
						if (meldCards[k].tile == -1) {
							meldCards[k] = handCards[free];
							break;
						}
					}
					finishRoundTiles();
					regroupHandAll();
				}
				// The tile also goes into the turn seat's first empty side slot.
				sideTiles[seat][indexOfEmpty(sideTiles[seat])] = pendingTile;
				clearHandMarks();
			} else if (turnSeat == GameMidlet.localPlayer.seat) {
				Engine.showMessage(Strings.invalidMeld);
				setMeldMode();
			}
			if (GameMidlet.localPlayer.seat == turnSeat || GameMidlet.localPlayer.seat == currentPlayer) {
				layoutHand(false);
			}
		}
	}

	private void endTurn() {
		cancelDrag();
		commitHeldCard();
		clearMode();
		finishAction();
		NetworkManager.get().sendEnd();
	}

	/**
	 * Removes the added tile from the local hand, scanning only the packed occupied slots, then
	 * inserts it into the first meldedTiles run it completes.
	 */
	public final void onTileAdded(boolean success, byte tile) {
		int seat;
		if ((seat = indexOfSeat(turnSeat)) != -1) {
			if (turnSeat == GameMidlet.localPlayer.seat) {
				cancelDrag();
			}
			if (success) {
				if (GameMidlet.localPlayer.seat == turnSeat) {
					for (int k = 0; k < 10 && handCards[k].tile != -1; k++) {
						if (tile == handCards[k].tile) {
							clearHandSlot(k);
							break;
						}
					}
					layoutHand(false);
				}
				int count = 0;
				int[] meld = new int[6];
				for (int k = 0; k < 6; k++) {
					meld[k] = -1;
				}
				for (int k = 0; k < meldedTiles[seat].length; k++) {
					if (meldedTiles[seat][k] == -1) {
						count = 0;
						meld[5] = tile;
						sortTiles(meld);
						if (isSequence(meld) || isSet(meld)) {
							// Shifts the rest of the row right from the separator, dropping the
							// last entry, and writes the tile there. Example: a, b, c, -1, d
							// becomes a, b, c, t, -1, d.
							for (int m = 11; m > k; m--) {
								if (m - 1 >= 0) {
									int[] row = meldedTiles[seat];
									row[m] = row[m - 1];
								}
							}
							meldedTiles[seat][k] = tile;
							break;
						}
						for (int m = 0; m < 6; m++) {
							meld[m] = -1;
						}
					} else {
						meld[count] = meldedTiles[seat][k];
						count++;
					}
				}
			}
		}
	}

	/**
	 * While a card is held the cursor slot is its gap and is not counted. Returns -1 for a full
	 * hand.
	 */
	private int findEmptySlot() {
		for (int k = 0; k < 10; k++) {
			if ((heldCard.tile == -1 || k != cursor) && handCards[k].tile == -1) {
				return k;
			}
		}
		return -1;
	}

	/**
	 * Returns -1 when no entry is null.
	 */
	private static int indexOfNull(Card2[] cards) {
		for (int k = 0; k < cards.length; k++) {
			if (cards[k] == null) {
				return k;
			}
		}
		return -1;
	}

	/**
	 * Returns -1 when the array has no -1 entry.
	 */
	public static int indexOfEmpty(int[] values) {
		for (int k = 0; k < values.length; k++) {
			if (values[k] == -1) {
				return k;
			}
		}
		return -1;
	}

	/**
	 * Clears the local player's busy flag and the pause counter after the base class restores the
	 * table.
	 */
	public final void onResume(byte tableId, byte seat, int dealer, int seconds, Vector seated) {
		super.onResume(tableId, seat, dealer, seconds, seated);
		GameMidlet.localPlayer.busy = false;
		pauseTicks = 0;
	}

	/**
	 * Sorts in place, ascending, pushing -1 entries to the end, and returns the same array.
	 * Example: 5, -1, 3 becomes 3, 5, -1. isSequence and isSet use it, so they reorder their
	 * caller's array too.
	 */
	private static int[] sortTiles(int[] tiles) {
		for (int i = 0; i < tiles.length - 1; i++) {
			for (int j = i + 1; j < tiles.length; j++) {
				int tile = tiles[i];
				if (tiles[j] != -1 && (tile > tiles[j] || tile == -1)) {
					tiles[i] = tiles[j];
					tiles[j] = tile;
				}
			}

		}

		return tiles;
	}

	/**
	 * Orders cards by tile with empty slots last, in place; entries must not be null.
	 */
	private static Card2[] sortCards(Card2[] cards) {
		for (int i = 0; i < cards.length - 1; i++) {
			for (int j = i + 1; j < cards.length; j++) {
				Card2 card = cards[i];
				if (cards[j].tile != -1 && (card.tile > cards[j].tile || card.tile == -1)) {
					cards[i] = cards[j];
					cards[j] = card;
				}
			}

		}

		return cards;
	}

	/**
	 * A sequence is at least three tiles, as pairs must reach 2. The ranks must be consecutive and
	 * all in one suit. Example: 4, 8, 12 are ranks 1, 2, 3 in suit 0, so this returns true. Two
	 * tiles alone return false. The scan stops at the first -1 after sorting.
	 */
	private static boolean isSequence(int[] tiles) {
		tiles = sortTiles(tiles);
		int pairs = 0;
		for (int k = 0; k < tiles.length - 1 && tiles[k + 1] != -1; k++) {
			if (tiles[k] - tiles[k + 1] == 0 || tiles[k + 1] / 4 - tiles[k] / 4 != 1
					|| tiles[k] % 4 - tiles[k + 1] % 4 != 0) {
				return false;
			}
			pairs++;
		}

		if (pairs > 1)
			return true;
		return false;
	}

	/**
	 * A set is at least three distinct tiles of one rank (tile / 4). Example: 8, 9 and 10 all have
	 * rank 2, so this returns true; 8, 8 returns false.
	 */
	private static boolean isSet(int[] tiles) {
		tiles = sortTiles(tiles);
		int pairs = 0;
		for (int k = 0; k < tiles.length - 1 && tiles[k + 1] != -1; k++) {
			if (tiles[k] / 4 - tiles[k + 1] / 4 != 0 || tiles[k] - tiles[k + 1] == 0) {
				return false;
			}
			pairs++;
		}

		if (pairs > 1)
			return true;
		return false;
	}
}
