/*
 * Runs the local player's side of a card round: it takes the dealt hand, lays it out as a row of
 * cards and lets keys or pointer drags choose, lift and reorder cards. It then checks the chosen
 * cards against the hand on the table and sends them to the server. The network callbacks
 * startRound, receiveCards, showTurn and setPool set the shared round state: the active player,
 * the turn deadline, the staged table hand and the pool. Each frame, updateInput edits the hand,
 * updateState expires the deadline and swaps the soft buttons, and paintAll draws everything.
 * Layout values (cardWidth, cardHeight, startX, startY, spacing) are shared by layoutCards,
 * pointer hit-testing and drawing, so the layout must be computed before input is read.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public final class CardSelectionScreen extends Cache {
	/**
	 * Filled lazily by getInstance; calling the public constructor directly does not set it.
	 */
	public static CardSelectionScreen instance;
	
	/**
	 * Cards of the hand last played onto the table. It is null after onEnter, empty at round
	 * start, and rebuilt by receiveCards.
	 */
	private Vector stagedItems;
	/**
	 * Raw values of the staged hand. stagedKind is their HandRules.classify result, or -1 when
	 * nothing is staged; submitSelection compares against both.
	 */
	private byte[] stagedBytes;
	private byte stagedKind;
	
	/**
	 * Cards added by setPool and drawn in a row at mid-screen; startRound drops it to null.
	 */
	private Vector pool;
	
	/**
	 * Chosen card values sorted by HandRules.sort, recomputed on every change of a chosen flag;
	 * selectedKind is their class, or -1 if they form no recognised hand.
	 */
	private byte[] selectedBytes;
	private byte selectedKind;
	
	/**
	 * The local hand. startRound stores the vector it is given and sorts that same vector in
	 * place.
	 */
	private Vector listItems;
	
	private MenuItem emptyButton;
	private MenuItem cancelButton;
	
	/**
	 * Set once the staged hand has been drawn or received, and cleared in updateState when the
	 * last staged card's animState reports 0.
	 */
	private boolean dirty = false;
	
	private static int cardWidth;
	private static int cardHeight;
	
	/**
	 * Index of the card being carried, or -1. While it is set, moveSelection swaps that card with
	 * its neighbour instead of moving the cursor.
	 */
	private int dragIndex = -1;
	private int startX;
	private int startY;
	/**
	 * True right after a fresh touch, so the first horizontal drag picks up the touched card
	 * rather than only scrubbing the cursor.
	 */
	private boolean pressed = false;
	private boolean dragActive = false;
	private int dragStartIndex = 0;
	/**
	 * Set at round start when autoSelect is on and the local hand holds a card of value 0;
	 * submitSelection then rejects any selection without a 0 card.
	 */
	private boolean confirmPending = false;
	public boolean autoSelect = true;
	
	static {
		// Seeds once per class load; receiveCards draws from it to scatter where played cards
		// land.
		RandomUtil.setSeed(System.currentTimeMillis());
	}
	
	public static CardSelectionScreen getInstance() {
		if (instance == null) {
			return instance = new CardSelectionScreen();
		}
		return instance;
	}
	
	public CardSelectionScreen() {
		// Command ids 20 and 21 are the ones onCommand handles.
		cancelButton = new MenuItem(Strings.cancelLabel, 20);
		emptyButton = new MenuItem(Strings.actionLabel, 21);
		initLayout();
	}
	
	/**
	 * Returns to a state with nothing staged, nothing chosen and no active player; onExit calls
	 * it.
	 */
	public final void reset() {
		stagedItems = new Vector();
		stagedKind = -1;
		stagedBytes = new byte[0];
		cursor = -1;
		selectedBytes = new byte[0];
		selectedKind = -1;
		activeId = -1;
		pool = new Vector();
		super.reset();
	}
	
	/**
	 * Id 21 opens a dialog whose confirm command is 70, and handling 70 ends the turn by
	 * disconnecting. Every id, handled here or not, also reaches super.onCommand.
	 */
	public final void onCommand(int id, int mode) {
		switch (id) {
			case 20:
				dragIndex = -1;
				break;
				
			case 21: {
				Engine.openDialog(Strings.submitPrompt, 70);
				break;
			}
				
			case 70: {
				activeId = -1;
				confirmPending = false;
				NetworkManager.getInstance().disconnect();
				Engine.closeDialog();
				break;
			}
		}
		super.onCommand(id, mode);
	}

	/**
	 * Screens narrower than 150 px get small cards and a row raised 10 px above Engine.bottom. A
	 * scale of 2 overrides both card sizes whatever the width.
	 */
	private void initLayout() {
		startY = Engine.height - Engine.topOffset;
		if (Engine.width < 150) {
			cardWidth = 26;
			cardHeight = 32;
			startY = Engine.bottom - Engine.topOffset - 10;
		} else {
			cardWidth = 54;
			cardHeight = 72;
		}
		if (scale == 2) {
			cardWidth = 144;
			cardHeight = 194;
		}
		String[] decoded = {
			unnamed.ByteStrings.decode(new byte[]{82}, "a04238", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{2}, "636cf9", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{84}, "acd88c", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{87}, "a60a0d", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{7}, "0d5c23", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{10}, "258ff9", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{8}, "1e8553", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{3, 84}, "2d14e9", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{127}, "5d10f9", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{100}, "5bc47a", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{42}, "a8a069", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{112}, "171075", "UTF-8"),
			unnamed.ByteStrings.decode(new byte[]{121, 92, 93}, "192638", "UTF-8")};
	}
	
	public final void onEnter() {
		super.onEnter();
		initLayout();
		if (active) {
			layoutCards(false);
		}
		// With no staged hand, paintAll skips the table cards until the next receiveCards or
		// startRound.
		stagedItems = null;
	}
	
	public final void onExit() {
		reset();
		super.onExit();
	}
	
	/**
	 * The kind's label bubble appears only when the new selection classifies as a real hand.
	 */
	private void toggleSelected() {
		((Card2) listItems.elementAt(cursor)).chosen = !((Card2) listItems.elementAt(cursor)).chosen;
		selectedBytes = getSelectedBytes();
		selectedKind = HandRules.classify(selectedBytes);
		if (selectedKind != -1) {
			showBubble(Strings.kindLabels[selectedKind], 10, -1);
		}
		layoutCards(false);
	}
	
	protected final void submitSelection() {
		super.submitSelection();
		// When the hand holds a 0 card, the selection must contain a 0 value; otherwise a notice
		// is shown and nothing is sent.
		if (confirmPending) {
			boolean hasBlank = false;
			for (int i = 0; i < selectedBytes.length; i++) {
				if (selectedBytes[i] == 0) {
					hasBlank = true;
				}
			}
			if (!hasBlank) {
				showNotice(GameMidlet.localPlayer.id, Strings.needSelectionText);
				return;
			}
			confirmPending = false;
		}
		// With an empty table, any selection is sent; updateState only offers the action button
		// when selectedKind is not -1.
		if (stagedItems != null && stagedItems.size() != 0) {
			// the selection has to beat the hand currently on the table
			byte previousKind = stagedKind;
			byte[] previousBytes = stagedBytes;
			byte kind = selectedKind;
			byte[] bytes = selectedBytes;
			boolean valid = false;
			switch (previousKind) {
				case -1:
					if (kind != -1) {
						valid = true;
					}
					break;
					
				// A single beats a higher single. A single whose value/4 is 12 (values 48 to 51)
				// can also be beaten by kinds 4, 5 or 6.
				case 0: {
					if (kind == 0 && bytes[0] > previousBytes[0]) {
						valid = true;						
					} else if (previousBytes[0] / 4 == 12 && (kind == 6 || kind == 5 || kind == 4)) {
						valid = true;
					}
					break;
				}
					
				case 1: {
					// Both runs must have the same length, and only their last elements are
					// compared.
					if (kind == 1 && bytes.length == previousBytes.length && bytes[bytes.length - 1] > previousBytes[previousBytes.length - 1]) {
						valid = true;						
					}
					break;
				}
					
				case 2: {
					if (kind == 2 && bytes[1] > previousBytes[1]) {
						valid = true;						
					} else if (previousBytes[0] / 4 == 12 && (kind == 5 || kind == 6)) {
						valid = true;
					}
					break;
				}
					
				case 3: {
					if (kind == 3 && bytes[2] > previousBytes[2]) {
						valid = true;						
					}
					break;
				}
					
				case 4: {
					// && binds tighter than ||, so kind 5 or 6 beats kind 4 whatever the values; a
					// kind 4 hand needs a larger bytes[5].
					if (kind == 4 && bytes[5] > previousBytes[5] || kind == 6 || kind == 5) {
						valid = true;						
					}
					break;
				}
					
				case 5: {
					if (kind == 5 && bytes[7] > previousBytes[7]) {
						valid = true;						
					}
					break;
				}
					
				case 6: {
					// Kind 5 always beats kind 6, and kind 5 is beaten only by a higher kind 5.
					if (kind == 6 && bytes[3] > previousBytes[3] || kind == 5) {
						valid = true;						
					}
					break;
				}
			}
			if (!valid) {
				showNotice(GameMidlet.localPlayer.id, Strings.invalidPlayText);
				return;
			}
		}
		NetworkManager network = NetworkManager.getInstance();
		byte[] cards = selectedBytes;
		MessageChannel channel = network;
		// Message 21 carries a length and then one byte per card. A failed byte write is printed,
		// and the loop still writes the remaining bytes before sending.
		network.beginMessage((byte) 21);
		channel.writeLength(cards.length);
		for (int i = 0; i < cards.length; i++) {
			try {
				channel.message.out.write(cards[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		channel.send();
		// Clearing activeId ends the local turn until the server names the next player.
		activeId = -1;
		altItem = null;
	}
	
	private void setSelected(boolean sel) {
		((Card2) listItems.elementAt(cursor)).chosen = sel;
		selectedBytes = getSelectedBytes();
		selectedKind = HandRules.classify(selectedBytes);
		layoutCards(false);
	}
	
	/**
	 * Without a carried card, the cursor wraps: +1 from the last card lands on 0, and -1 from 0
	 * lands on the last. A carried card stops at either end, but the row is still snapped.
	 */
	private void moveSelection(int delta) {
		if (dragIndex == -1) {
			cursor += delta;
			if (cursor >= listItems.size()) {
				cursor = 0;
			}
			if (cursor < 0) {
				cursor = listItems.size()-1;
			}
		} else {
			if (dragIndex + delta >= 0 && dragIndex + delta < listItems.size()) {
				Card2 later = (Card2) listItems.elementAt(dragIndex + delta);
				listItems.setElementAt(listItems.elementAt(dragIndex), dragIndex + delta);
				listItems.setElementAt(later, dragIndex);
				dragIndex += delta;
				cursor = dragIndex;
			}
			layoutCards(true);
		}
	}
	
	public final void updateInput() {				
		super.updateInput();
		if (active) {
			int pointerSlot;						
			int total = listItems.size();			
			if (listItems != null && total > 0) {
				// The hit box spans from the first card's left edge across
				// (total-1)*spacing+cardWidth pixels, and reaches 30 px above the card tops.
				if (Engine.pointerPressed && Engine.isPointerIn(startX - cardWidth / 2, startY - cardHeight / 2 - 30, (total - 1) * spacing + cardWidth, cardHeight + 15)) {
					dragActive = true;
					Engine.pointerPressed = false;
					// Slot is the pixel offset divided by spacing. For example, a spacing of 12
					// and a press 30 px right of the row's left edge give slot 2.
					dragStartIndex = (Engine.pressX - (startX - cardWidth / 2)) / spacing;
					// The last card is wider than the spacing, so its right part is still that card.
					if (dragStartIndex >= total) {
						dragStartIndex = total - 1;
					}
					pressed = true;
					cursor = dragStartIndex;
				}
				
				if (dragActive) {
					int dx = Engine.pointerDeltaX();
					int dy = Engine.pointerDeltaY();
					
					// A vertical move past 10 px chooses the cursor card in one direction and
					// unchooses it in the other. A horizontal move past 10 px scrubs the cursor
					// or, after a fresh press, carries the card.
					if (Engine.pointerHeld) {
						if (dy > 10) {
							setSelected(true);
						} else if (dy < -10) {
							setSelected(false);
						} else if (FixedTrig.abs(dx) > 10) {
							if (pressed) {								
								dragIndex = cursor;
							}
							pressed = false;
							pointerSlot = (Engine.pointerX - (startX - cardWidth / 2)) / spacing;
							if (cursor != pointerSlot) {
								// A carried card moves only one slot per frame toward the pointer,
								// and the return skips the clamp below.
								if (dragIndex != -1) {
									if (pointerSlot < dragIndex) {
										moveSelection(-1);
									} else if (pointerSlot > dragIndex) {
										moveSelection(1);
									}									
									cursor = dragIndex;
									pressed = true;
									return;
								} else {
									pressed = false;
								}								
							}							
							// The clamp keeps the cursor valid when the pointer is left of the
							// first card or right of the last.
							cursor = pointerSlot;							
							if (cursor < 0) {
								cursor = 0;
							}
							if (cursor >= listItems.size()) {
								cursor = listItems.size()-1;
							}
							layoutCards(true);
						}
					}
					if (Engine.pointerReleased) {
						dragActive = false;
						dragIndex = -1;
						// A release within 10 px on both axes counts as a tap and flips the cursor
						// card's chosen flag.
						if (FixedTrig.abs(dx) <= 10 && FixedTrig.abs(dy) <= 10) {							
							setSelected(!((Card2) listItems.elementAt(cursor)).chosen);
						}
					}					
				}
			}
				
			// Keys 6 and 4 move one slot right or left, and they carry the dragged card when one
			// is held.
			if (Engine.isKeyDown(6)) {
				moveSelection(1);
			} else if (Engine.isKeyDown(4)) {
				moveSelection(-1);
			}
			
			// Key 2 first drops a carried card; only with nothing carried does it toggle the
			// cursor card.
			if (Engine.isKeyDown(2)) {
				if (dragIndex != -1) {
					dragIndex = -1;
					layoutCards(true);
					return;
				} else if (total > 0) {
					toggleSelected();
					layoutCards(true);
				}
			}
			
			// Key 8 unchooses a chosen card; on an unchosen card it picks that card up for
			// carrying.
			if (Engine.isKeyDown(8) && total > 0) {
				if (((Card2) listItems.elementAt(cursor)).chosen) {
					toggleSelected();
					layoutCards(true);
					return;
				}
				dragIndex = cursor;
				layoutCards(true);
			}
		}		
	}
	
	public final void updateState() {
		super.updateState();
		if (active && listItems != null && listItems.size() > 0) {
			// Scans from the last card backward and stops at the first card whose animState is 1.
			// Cards reporting -1 on the way are turned face down.
			for (int i = listItems.size() - 1; i >= 0; i--) {
				Card2 card = (Card2) listItems.elementAt(i);
				int state = card.animState();
				if (state == 1) {
					break;
				}
				if (state == -1) {
					card.faceUp = false;
				}
			}
		}
		if (deadline != 0) {
			now = System.currentTimeMillis();
			// When the timer runs out on the local player's turn, the session is disconnected.
			// Zeroing deadline makes this run once.
			if (now > deadline) {
				if (activeId == GameMidlet.localPlayer.id) {
					NetworkManager.getInstance().disconnect();
					activeId = -1;
				}
				deadline = 0;
			}
		}		
		if (!active && !revealed) {
			hideHand();
			altItem = null;
			return;
		}		
		// While a card is carried, only the cancel button may show, and only in phase 0.
		if (dragIndex != -1) {
			backItem = null;
			altItem = null;
			if (Engine.phase == 0) {
				okItem = cancelButton;
			}
		} else {
			if (resolved) {
				backItem = null;
				okItem = Cache.readyButton;
				altItem = null;
			} else {
				if (activeId == GameMidlet.localPlayer.id) {
					altItem = emptyButton;
					// OK offers the action only when the chosen cards form a recognised kind.
					if (getSelectedBytes().length > 0) {
						if (selectedKind != -1) {
							okItem = Cache.actionButton;
						} else {
							okItem = null;
						}						
					} else {
						okItem = null;
					}
				} else {
					altItem = null;
					okItem = null;
				}
			}
			if (stagedItems != null && dirty) {
				for (int i = 0; i < stagedItems.size(); i++) {
					Card2 card = (Card2) stagedItems.elementAt(i);
					if (card != null) {
						int animationState = card.animState();
						// Only the last staged card's state decides when dirty clears.
						if (i == stagedItems.size() - 1) {
							if (animationState == 0) {
								dirty = false;
							}
						}
					}
				}
			}
		}
	}
	
	// snap moves the cards straight to their new places instead of animating them
	private void layoutCards(boolean snap) {
		int maxSpacing;
		int sx;
		int sy;
		// A snap layout reuses the previous spacing and startX, so a non-snap call must come
		// first.
		if (listItems.size() > 0 && !snap) {
			maxSpacing = 12;
			if (Engine.compact) {
				// `cardWidth / 3 << 1` is (cardWidth/3)*2, because division binds tighter than the
				// shift; 54-wide cards cap the spacing at 36.
				maxSpacing = (Engine.width - cardWidth / 2) / listItems.size();				
				if (maxSpacing > cardWidth / 3 << 1) {
					maxSpacing = cardWidth / 3 << 1;
				}
			}
			// For example, a 240-wide screen with 10 cards gives 180 / 10 + 1 = 19, capped at
			// maxSpacing = 12; the 9 floor keeps cards touchable.
			spacing = (Engine.width - 60) / listItems.size() + 1;
			if (spacing > maxSpacing) {
				spacing = maxSpacing;
			}
			if (spacing < 9) {
				spacing = 9;
			}
			if (Engine.compact) {
				spacing = maxSpacing;
			}
			// Centers the row, whose width is count*spacing plus the overhang of the last card.
			// With width 240, 10 cards, spacing 12 and cardWidth 54, the row is 162 wide, so
			// startX = 39 + 27 = 66.
			startX = (Engine.width - (spacing * listItems.size() + (cardWidth - spacing)) >> 1) + cardWidth / 2;
			if (startX < cardWidth / 2) {
				startX = cardWidth / 2;
			}
		}
		int total = listItems.size();
		sx = startX;
		for (int i = 0; i < total; i++) {
			Card2 card = (Card2) listItems.elementAt(i);
			int lift = 0;
			if (card.chosen) {
				// A chosen card is lifted by 8 px per phase step, for example 16 px when phase is
				// 1.
				lift = -8 * (Engine.phase + 1);
			}
			sy = startY + lift;
			card.targetX = sx;
			card.targetY = sy;
			// Distance is measured before the carried card's drop is added to targetY below.
			card.distance = FixedTrig.distance(card.curX, card.curY, card.targetX, card.targetY);
			if (i == dragIndex && !Engine.compact) {
				card.targetY += 8 * (Engine.phase + 1);
			}
			sx += spacing;
			if (snap) {
				card.curX = card.targetX;
				card.curY = card.targetY;
			}
		}
	}
	
	public final void paint(Graphics g) {
		paintAll(g);
		super.paint(g);
	}
	
	public final void paintPlayers(Graphics g) {
		PlayerCharacter player;
		for (int i = 0; i < actorCount; i++) {
			player = (PlayerCharacter) actors.elementAt(i);
			if (player.id != -1) {
				if (player.id != GameMidlet.localPlayer.id || !active) {
					player.draw(g, player.x, player.y, false);
				}				
				player.draw(g, player.x, player.y);
				drawName(g, player.x, player.y - 50, player);
			}
		}
	}
	
	public final void paintAll(Graphics g) {
		super.paintAll(g);
		paintPlayers(g);
		if ((active || revealed) && stagedItems != null && stagedItems.size() != 0) {
			int total = stagedItems.size();
			for (int i = 0; i < total; i++) {
				Card2 card = (Card2) stagedItems.elementAt(i);
				if (Engine.width < 150) {
					card.paintCompact(g, false);
				} else if (i == total - 1) {
					card.paintSelected(g);
				} else {
					card.paintFace(g);
				}
			}
			if (!dirty) {
				dirty = true;
			}
		}
		if (active || revealed) {
			PlayerCharacter player;
			// Exactly four seats are read, so actors must hold at least four entries.
			for (int i = 0; i < 4; i++) {
				player = (PlayerCharacter) actors.elementAt(i);
				if (player.id != -1) {
					int ox = 0;
					int oy = 0;
					// Seat 2 labels sit 80 px higher, while seats 1 and 3 shift 10 px inward.
					if (slotIndex[i] == 2) {
						oy -= 80;
					}
					if (slotIndex[i] == 1) {
						ox -= 10;
					} else if (slotIndex[i] == 3) {
						ox += 10;
					}
					if (Engine.width > 160) {
						Engine.textRenderer.drawText(g, new StringBuffer().append(player.label()).append(" ").append(unnamed.Strings.turnLabel()).toString(), slotAnchors[slotIndex[i]].x + ox, slotAnchors[slotIndex[i]].y + 5 + oy, slotAnchors[slotIndex[i]].color);
					}
					if (player.id == activeId && okItem != Cache.readyButton) {
						// seconds left for the active player
						String countdown = "";
						if (deadline != 0) {
							// The result is negative before the deadline and is negated for
							// display. Integer division truncates, so 12,400 ms left shows 12.
							long diff = (now - deadline) / 1000;
							countdown = new StringBuffer().append(countdown).append(-diff).toString();
						}
						int px = slotAnchors[slotIndex[i]].x;
						int py = slotAnchors[slotIndex[i]].y + 13 * scale;
						if (slotIndex[i] == 2) {
							// Seat 2's countdown is placed just above the hand instead of at the
							// seat anchor.
							py = startY - cardHeight / 2 - 20 * scale;
						}
						Highlight.fill(px - 10 * scale, py, 20 * scale, rowHeight, 16776365, g);
						g.setColor(332544);
						g.drawRect(px - 10 * scale, py, 20 * scale, rowHeight);
						Engine.labelFont.drawText(g, countdown, px, py + 1, 2);
					}
				}
			}
		}
		if (active) {
			if (active && listItems != null && listItems.size() > 0) {
				int total = listItems.size();
				int cursorX = 0;
				int cursorY = 0;
				int i;
				for (i = 0; i < total; i++) {
					Card2 card = (Card2) listItems.elementAt(i);
					Card2 shown = new Card2((byte) -1, false);
					shown.curX = card.curX;
					shown.curY = card.curY;
					if (!card.faceUp) {
						shown = (Card2) listItems.elementAt(i);
					}
					if (Engine.width < 150) {
						shown.paintCompact(g, false);
					} else if (i == total - 1 || i == dragIndex || card.chosen || i == dragIndex - 1 || (shown != null && shown.chosen)) {
						shown.paintSelected(g);
					} else if (spacing <= 14 && shown.curX == shown.targetX && shown.curY == shown.targetY) {
						shown.paintFace(g);
					} else {
						shown.paintMoving(g);
					}
					if (i == cursor) {
						cursorY = shown.curY - cardHeight / 2 - 2;
						// The cursor bobs down 2 px during five of every ten frames.
						if (Engine.frameTick % 10 > 4) {
							cursorY += 2;
						}
						cursorX = shown.curX - cardWidth / 2 + 5 * scale;
					}
					if (Engine.phase == 0) {
						if (i == dragIndex) {
							// The carried-card highlight shows during three of every ten frames,
							// and only at scale 1.
							if (Engine.frameTick % 10 > 6) {
								if (scale == 1) {
									Highlight.sprite.drawFrame(0, card.curX - 40, card.curY - 30, 0, g);
									Highlight.sprite.drawFrame(0, card.curX - 10, card.curY - 30, 3, g);
								}
							}
						}
					}
				}
				if (Engine.phase == 0) {
					Quest.getInstance().cursorSprite.drawFrame(0, cursorX, cursorY, 0, 33, g);
				}
			}
		}
		if (active || revealed) {
			int numcards;
			int step;
			int x;
			int y;
			if (pool != null && pool.size() != 0) {
				numcards = pool.size();
				// Pool step is capped at 12 px, and the row is centered on Engine.centerX, while x
				// advances by step*scale.
				step = (Engine.width - 60) / numcards + 1;
				if (step > 12) {
					step = 12;
				}
				x = Engine.centerX - (step * numcards >> 1) + 6;
				y = (Engine.height + Engine.topOffset) / 2;
				for (int i = 0; i < numcards; i++) {
					Card2 card;
					(card = (Card2) pool.elementAt(i)).curX = x;
					card.curY = y;
					x += step * scale;
					if (Engine.width < 150) {
						card.paintCompact(g, false);
					} else if (i == numcards - 1) {
						card.paintSelected(g);
					} else {
						card.paintFace(g);
					}
				}
			}
		}
		drawHud(g);
		Engine.drawOverlay(g);
	}
	
	public final void startRound(int actorId, byte duration, Vector cards) {
		CanvasScreen.drawTransition();
		initLayout();
		clearRound();
		active = true;
		confirmPending = false;
		if (autoSelect) {
			if (actorId == GameMidlet.localPlayer.id) {
				// Only the local player's hand is checked for a 0 card.
				for (int i = 0; i < cards.size(); i++) {
					if (((Card2) cards.elementAt(i)).value == 0) {
						confirmPending = true;
						break;
					}
				}
			}
		}
		pool = null;
		stagedItems = new Vector();
		stagedKind = -1;
		stagedBytes = new byte[0];
		resolved = false;
		listItems = cards;
		int total = cards.size();				
		// Exchange sort ascending by value, done in place on the caller's vector.
		for (int i = 0; i < total - 1; i++) {
			for (int j = i + 1; j < total; j++) {
				Card2 cardAt = (Card2) cards.elementAt(i);
				Card2 cardJ = (Card2) cards.elementAt(j);
				if (cardAt.value > cardJ.value) {
					Object tmp = cards.elementAt(j);
					cards.setElementAt(cards.elementAt(i), j);
					cards.setElementAt(tmp, i);
				}
			}
		}
		for (int i = 0; i < listItems.size(); i++) {
			Card2 card = (Card2) listItems.elementAt(i);
			card.curX = Engine.centerX;
			card.curY = (Engine.height + Engine.topOffset) / 2;
			card.faceUp = true;
		}
		for (int i = 0; i < actorCount; i++) {
			actors.elementAt(i);
		}
		turnSeconds = duration;
		// The deadline is the wall clock in ms plus the turn length; receiveCards and showTurn
		// reuse turnSeconds.
		deadline = System.currentTimeMillis() + duration * 1000;
		if (actorId == GameMidlet.localPlayer.id) {
			altItem = emptyButton;
		}
		Actor entry = Cache.findActor(actorId);
		showBubble(new StringBuffer().append(entry.name).append(Strings.turnText).toString(), 20, entry.id);
		stagedKind = -1;
		stagedBytes = new byte[0];
		cursor = 2;
		activeId = actorId;
		refreshButtons();
		layoutCards(false);
	}
	
	public final void receiveCards(int actorId, byte[] cards, int nextId) {
		confirmPending = false;
		if (actorId != -1) {
			// Cards from seats 0, 1 and 3 fly in from just off the top, left or right edges.
			int seat = slotIndex[Cache.indexOf(actorId)];
			int fromX = 0;
			int fromY = 0;
			switch (seat) {
				case 0: {
					fromX = Engine.centerX;
					fromY = -27;
					break;
				}
					
				case 1: {
					fromX = -10;
					fromY = (Engine.height + Engine.topOffset) / 2 - 20;
					break;
				}
					
				case 2: {
					fromX = Engine.centerX;
					fromY = Engine.height + Engine.topOffset - 20;
					Card2 card;										
					// Scanning downward and overwriting leaves the lowest-index hand card that
					// matches a played value as the start point.
					for (int i = listItems.size() - 1; i >= 0; i--) {
						card = (Card2) listItems.elementAt(i);
						for (int k = 0; k < cards.length; k++) {
							if (card.value == cards[k]) {
								fromX = card.curX;
								fromY = card.curY;
								break;
							}
						}
					}
					break;
				}
					
				case 3: {
					fromX = Engine.width + 10;
					fromY = (Engine.height + Engine.topOffset) / 2 - 20;
					break;
				}
			}
			int toX = Engine.centerX + RandomUtil.nextInt(20);
			int toY = Engine.height / 2 - 20 * scale + RandomUtil.nextInt(25);
			int count = cards.length;
			// Spacing is capped at 12. With 3 cards, offset starts at 24, so at scale 1 the
			// targets are toX-24, toX-12 and toX.
			int width = (Engine.width - 60) / count + 1;
			if (width > 12) {
				width = 12;
			}
			int offset = (width * count >> 1) + 6;
			dirty = true;
			stagedItems = new Vector();
			stagedBytes = cards;
			for (int i = 0; i < count; i++) {
				Card2 card;
				(card = new Card2(cards[i])).curX = fromX + i * spacing;
				card.curY = fromY;
				card.targetX = toX - offset;
				card.targetY = toY;
				offset -= width * scale;
				stagedItems.addElement(card);
			}
			stagedKind = HandRules.classify(stagedBytes);			
		}
		if (actorId == GameMidlet.localPlayer.id) {
			Card2 card;
			// Iterating backward keeps removeElementAt from shifting cards that are not yet
			// checked.
			for (int i = listItems.size() - 1; i >= 0; i--) {
				card = (Card2) listItems.elementAt(i);
				for (int j = 0; j < cards.length; j++) {
					if (card.value == cards[j]) {
						listItems.removeElementAt(i);
					}
				}
			}
			cursor = 0;
			layoutCards(false);
		}
		activeId = nextId;
		if (activeId == GameMidlet.localPlayer.id) {
			if (getSelectedBytes().length == 0) {
				altItem = emptyButton;
			} else {
				altItem = Cache.actionButton;
			}
		} else {
			altItem = null;
		}
		// A round that started with a duration of 0 falls back to a 30-second turn.
		if (turnSeconds == 0) {
			turnSeconds = 30;
		}
		deadline = System.currentTimeMillis() + turnSeconds * 1000;
	}
	
	public final void showTurn(int actorId, int nextId, boolean isNewRound) {
		if (isNewRound) {
			CanvasScreen.drawTransition();
		}
		Actor actor = Cache.findActor(actorId);
		String text;
		// An actor with an empty name gets the waiting label instead of the action label.
		if (actor.name.equals("")) {
			text = unnamed.Strings.waitingLabel;
		} else {
			text = unnamed.Strings.actionLabel;
		}
		showBubble(text, 60, actor.id);
		activeId = nextId;
		if (isNewRound) {
			stagedItems = new Vector();
			stagedKind = -1;
			stagedBytes = new byte[0];
		}
		if (activeId == GameMidlet.localPlayer.id) {
			if (getSelectedBytes().length == 0) {
				altItem = emptyButton;
			} else {
				altItem = Cache.actionButton;
			}
		} else {
			altItem = null;
		}
		deadline = System.currentTimeMillis() + turnSeconds * 1000;
	}
	
	public final void setPool(int actorId, byte[] cards) {
		Actor actor = Cache.findActor(actorId);
		// Sorts the caller's array in place before appending cards to any pool already held.
		HandRules.sort(cards);
		if (pool == null) pool = new Vector();
		for (int i = 0; i < cards.length; i++) {
			pool.addElement(new Card2(cards[i]));
		}
		// When the actor is found, the local hand is emptied as the pool is shown.
		if (actor != null && actor.id == actorId && listItems != null) {
			listItems.removeAllElements();
		}
	}
	
	public static void requestRedraw() {
		resolved = true;
	}
	
	public final void showMessage(String text) {
		Cache.showBubble(text, 100, GameMidlet.localPlayer.id);
		activeId = GameMidlet.localPlayer.id;
	}
	
	public static void endRound() {
		CanvasScreen.drawTransition();
		Cache.active = false;
	}
	
	/**
	 * Returns the chosen values in hand order, then sorted; the array is empty when nothing is
	 * chosen.
	 */
	private byte[] getSelectedBytes() {
		Vector chosenCards = new Vector();
		int count = listItems.size();
		for (int i = 0; i < count; i++) {
			Card2 card;
			if ((card = (Card2) listItems.elementAt(i)).chosen) {
				chosenCards.addElement(card);
			}
		}
		byte[] bytes = new byte[count = chosenCards.size()];
		for (int i = 0; i < count; i++) {
			bytes[i] = ((Card2) chosenCards.elementAt(i)).value;
		}
		HandRules.sort(bytes);
		return bytes;
	}
}
