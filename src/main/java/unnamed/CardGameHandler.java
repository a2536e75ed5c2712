/*
 * Receives card-game packets for a four-seat table and turns each one into updates on the shared
 * CardGameScreen singleton and the static Cache state. register() sets the player count, the
 * active config and the session, installs the screen as screen 1, and makes the single handler
 * instance the network listener. handlePacket always reads a table byte and a seat byte first, and
 * drops the packet unless Cache accepts that pair. It then switches on the packet type and reads
 * the rest of the payload in a fixed order for that type. Most branches call Engine.refresh before
 * changing the screen. Any exception while reading is printed and ends handling of that packet.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

/**
 * Handles card game packets; each starts with the table and seat bytes that Cache must accept before
 * the type is handled.
 */
public final class CardGameHandler extends DataWriter
                                      implements Handler
                                                 
{
	/**
	 * The one handler object; register() hands it to the network as the listener, so every packet
	 * is handled by this instance.
	 */
	private static CardGameHandler instance = new CardGameHandler();
	
	
	public static void register()
	{
		Cache.playerCount = 4;
		
		Config.active = Config.defaults;
		
		Session.init();
		
		Session.setScreen(1, CardGameScreen.getInstance());
		
		// Packets are delivered here only after the player count, config, session and screen above
		// are set.
		Network.instance.listener = instance;
	}
	
	public final void handlePacket(PacketReader pkt)
	{
		try
		{
			int tableId = pkt.stream.readByte();
			int localSeat = pkt.stream.readByte();
			
			// Both header bytes are consumed even when the packet is rejected; a false result
			// leaves the rest of the payload unread.
			if (!Cache.accepts((byte) tableId, (byte) localSeat)) 
				return;
			
			CardGameScreen cardGameScreen;
			
			switch (pkt.type)
			{
				// Round start: a timer byte, exactly nine hand-card bytes, then the next and last
				// seat as ints. Cache is cleared before the screen starts the round with them.
				case 20:
					int seconds = pkt.stream.readByte();
					
					Vector handCards = new Vector();
					for (int i = 0; i < 9; i++)
					{
						int cardId = pkt.stream.readByte();
						
						handCards.addElement(new Card2((byte) cardId));
					}
					
					int nextPlayerIndex = pkt.stream.readInt();
					int lastSeat = pkt.stream.readInt();
					
					Engine.refresh();
					
					Cache.clearRound();
					
					CardGameScreen.getInstance().startRound((byte) seconds, handCards, nextPlayerIndex, lastSeat);
					break;
					
				case 21:
					int seat = pkt.stream.readInt();
					int fromSeat = pkt.stream.readInt();
					int card = pkt.stream.readByte();
					
					byte placeCount = 0;
					// A card of -1 carries no place-count byte, so placeCount stays 0 and the next
					// bytes are not misread.
					if (card != -1)
						placeCount = pkt.stream.readByte();
					
					Engine.refresh();
					
					CardGameScreen.getInstance().onRemoteMeld(seat, fromSeat, (byte) card, placeCount);
					break;
					
				case 63:
					int tile = pkt.stream.readByte();
					
					Engine.refresh();
					
					cardGameScreen = CardGameScreen.getInstance();
					
					// Searches the first ten hand slots for where the incoming tile goes. It takes
					// the first empty slot (value -1), or the first slot holding a melded kind; in
					// that case cards i..8 shift right by one, overwriting slot 9, to open slot i.
					// Example: slots 0..2 unmelded and slot 3 melded move cards 3..8 to 4..9 and
					// give slot 3. If neither case occurs, slot stays -1.
					int slot = -1;
					int i;
					for (i = 0; i < 10; i++)
					{
						if (cardGameScreen.handCards[i].value == -1)
						{
							slot = i;
							
							break;
						}
						else if (cardGameScreen.isMeldedKind(cardGameScreen.handCards[i].group))
						{
							for (int j = 9; j > i; j--)
							{
								cardGameScreen.handCards[j] = cardGameScreen.handCards[j - 1];
							}
							
							slot = i;
							
							break;
						}
					}
					// The tile is not written into handCards here; the screen only records the
					// target slot and the tile as a moving card.
					cardGameScreen.movingIndex = slot;
					
					cardGameScreen.isMoving = true;
					
					cardGameScreen.movingCard = new Card2((byte) tile, true);
					break;
					
				case 68:
					int result = pkt.getStream().readByte();
					
					Engine.refresh();
					
					cardGameScreen = CardGameScreen.getInstance();
					
					cardGameScreen.waitingForInput = false;
					
					// Result 0 keeps the held card on the cursor slot; any other value clears that
					// slot and commits the held card instead.
					switch (result)
					{
						case 0:
							// Kind -1 means the held card had no group. It goes back at the cursor
							// ungrouped, and the round tiles and groups are recomputed only when
							// the cursor differs from heldIndex.
							if (cardGameScreen.previousGroupKind == -1)
							{
								cardGameScreen.handCards[cardGameScreen.cursor] = cardGameScreen.heldCard;
								cardGameScreen.handCards[cardGameScreen.cursor].group = 0;
								cardGameScreen.heldCard = new Card2((byte) -1, true);
								
								if (cardGameScreen.heldIndex != cardGameScreen.cursor)
								{
									cardGameScreen.finishRoundTiles();
									cardGameScreen.regroupHandAll();
								}
								
								cardGameScreen.heldIndex = -1;
							}
							else if (cardGameScreen.previousGroupKind >= 0)
							{
								cardGameScreen.heldCard = new Card2((byte) -1, true);
								
								if (cardGameScreen.heldIndex != cardGameScreen.cursor)
								{
									cardGameScreen.handCards[cardGameScreen.cursor].group = 0;
									cardGameScreen.finishRoundTiles();
									cardGameScreen.regroupHandAll();
								}
							}
							break;
							
						default:
							if (cardGameScreen.previousGroupKind == -1)
							{
								cardGameScreen.clearHandSlot(cardGameScreen.cursor);
								cardGameScreen.commitHeldCard();
							}
							else if (cardGameScreen.previousGroupKind >= 0)
							{
								cardGameScreen.clearHandSlot(cardGameScreen.cursor);
								cardGameScreen.commitHeldCard();
								
								// After commitHeldCard, the saved group kind is written back onto
								// the card at heldIndex.
								cardGameScreen.handCards[cardGameScreen.heldIndex].group = (byte) cardGameScreen.previousGroupKind;
							}
							break;
					}
					// -2 matches neither the -1 nor the >= 0 branch, so a later result packet
					// changes nothing until a new kind is stored.
					cardGameScreen.previousGroupKind = -2;
					
					cardGameScreen.layoutHand(false);
					break;
					
				case 67:
					// The taken byte follows only when hasCard is true; otherwise -1 is passed to
					// the screen.
					boolean hasCard = pkt.getStream().readBoolean();
					
					int taken = -1;
					if (hasCard)
						taken = pkt.getStream().readByte();
					
					Engine.refresh();
					
					CardGameScreen.getInstance().onTileAdded(hasCard, (byte) taken);
					break;
					
				case 64:
					nextPlayerIndex = pkt.getStream().readInt();
					
					boolean picked = pkt.getStream().readBoolean();
					
					// The count byte is present only when picked is true; the previous place count
					// always follows.
					int count = 0;
					if (picked)
						count = pkt.getStream().readByte();
					
					int previousPlaceCount = pkt.getStream().readByte();
					
					Engine.refresh();
					
					CardGameScreen.getInstance().onRemoteDiscard(picked, (byte) count, nextPlayerIndex, (byte) previousPlaceCount);
					break;
					
				case 65:
					nextPlayerIndex = pkt.getStream().readInt();
					
					boolean success = pkt.getStream().readBoolean();
					
					boolean reveal = pkt.getStream().readBoolean();
					
					// Both arrays stay all zero when success is false. On success every remaining
					// byte of the packet goes into tiles, and entries not reached keep -1.
					int[] values = new int[4];
					int[] tiles = new int[12];
					if (success)
					{
						for (i = 0; i < 4; i++)
						{
							values[i] = pkt.getStream().readInt();
						}
						for (int m = 0; m < 12; m++)
						{
							tiles[m] = -1;
						}
						
						int k = 0;
						while (pkt.getStream().available() > 0)
						{
							tiles[k] = pkt.getStream().readByte();
							
							k++;
						}
					}
					
					Engine.refresh();
					
					CardGameScreen.getInstance().onTileTaken(success, tiles, reveal, nextPlayerIndex);
					break;
					
				case 62:
					int dealer = pkt.stream.readByte();
					nextPlayerIndex = pkt.stream.readInt();
					int currentPlayerIndex = pkt.stream.readInt();
					int previousPlayerIndex = pkt.stream.readInt();
					
					int[][] placedCards = new int[4][4];
					int[][] sideTiles = new int[4][3];
					// Both grids start at -1 so that absent entries read as empty.
					for (i = 0; i < 4; i++)
					{
						for (int m = 0; m < 4; m++)
						{
							placedCards[i][m] = -1;
							if (m < 3)
								sideTiles[i][m] = -1;
						}
					}
					// Each of the four seats lists up to three side tiles. A -1 or -2 ends that
					// seat's list early and is consumed. Example: bytes 5, -1 store 5 in
					// sideTiles[0][0] and move on to seat 1.
					for (int m = 0; m < 4; m++)
					{
						for (i = 0; i < 3; i++)
						{
							card = pkt.stream.readByte();
							if ((card == -2) || (card == -1)) break;
							sideTiles[m][i] = card;
						}
					}
					
					// The remaining bytes are placed cards in seat order, with -1 moving to the
					// next seat. After the third separator, -1 is stored as a card. The column
					// index stops at 3, so extra cards overwrite column 3. Example: 7, 8, -1, 9
					// gives seat 0 the cards 7 and 8 and seat 1 the card 9.
					int cardEnd = 0;
					i = 0;
					while (pkt.stream.available() > 0)
					{
						card = pkt.stream.readByte();
						
						if ((cardEnd < 3) && (card == -1))
						{
							cardEnd++;
							
							i = 0;
						}
						else
						{
							placedCards[cardEnd][i] = card;
							if (i < 3) i++;
						}
					}
					
					cardGameScreen = CardGameScreen.getInstance();
					
					CardGameScreen screen = cardGameScreen;
					
					screen.resetBoard();
					
					Cache.roundStarted = true;
					
					Cache.tickStart = Engine.getTick();
					
					for (i = 0; i < placedCards.length; i++)
					{
						for (int m = 0; m < placedCards[i].length; m++)
						{
							if (placedCards[i][m] != -1)
								screen.placedCards[i][m] = new Card2((byte) placedCards[i][m], true);
						}
					}
					
					screen.sideTiles = sideTiles;
					
					Cache.dealerSeat = (byte) dealer;
					
					screen.turnSeat = nextPlayerIndex;
					
					screen.currentPlayer = currentPlayerIndex;
					screen.lastPlayer = previousPlayerIndex;
					
					Cache.roundActive = true;
					
					// The local seat's placed, side, melded and discard entries are cleared after
					// the copy, so nothing from the packet is shown for this player there.
					for (i = 0; i < 4; i++)
					{
						screen.placedCards[Cache.seatIndex][i] = null;
					}
					for (i = 0; i < 3; i++)
					{
						screen.sideTiles[Cache.seatIndex][i] = -1;
					}
					for (i = 0; i < screen.meldedTiles.length; i++)
					{
						screen.meldedTiles[Cache.seatIndex][i] = -1;
					}
					for (i = 0; i < screen.discardPiles.length; i++)
					{
						screen.discardPiles[Cache.seatIndex][i] = -1;
					}
					
					screen.refreshLayout();
					
					TableLayout.layout();
					
					// On large screens the tile width is the canvas minus half a frame, split over
					// ten tiles, capped at (frameWidth / 3) * 2 because the shift binds after the
					// division. Example: canvas 240 and frame 60 give 210 / 10 = 21, under the cap
					// of 40.
					if (Engine.hasLargeScreen)
					{
						CardGameScreen.tileWidth = (Engine.canvasWidth - Cache.frameWidth / 2) / 10;
						
						if (CardGameScreen.tileWidth > Cache.frameWidth / 3 << 1)
							CardGameScreen.tileWidth = Cache.frameWidth / 3 << 1;
					}
					break;
					
				case 70:
					// The int payload is read and discarded.
					pkt.getStream().readInt();
					
					CardGameScreen.getInstance().onGameOver();
					break;
					
				case 69:
					int activePlayer = pkt.getStream().readInt();
					
					int[] seatMask = new int[4];
					for (i = 0; i < seatMask.length; i++)
					{
						seatMask[i] = pkt.getStream().readInt();
					}
					
					(cardGameScreen = CardGameScreen.getInstance()).handHidden = true;
					cardGameScreen.setIdleMode();
					cardGameScreen.pendingSeat = activePlayer;
					cardGameScreen.showTiles = true;
					
					// The four seat ints above are read only to consume them. Bubbles go to
					// pendingSeat, just set from activePlayer, and to the current player.
					Cache.showBubble(cardGameScreen.pendingSeat, Strings.dealtText);
					Cache.showBubble(cardGameScreen.currentPlayer, Strings.turnStartText);
					break;
					
				case 49:
					nextPlayerIndex = pkt.stream.readInt();
					lastSeat = pkt.stream.readInt();
					
					CardGameScreen.getInstance().onTurnChanged(nextPlayerIndex, lastSeat);
					break;
					
				case 51:
					int[] scores = new int[4];
					for (i = 0; i < scores.length; i++)
					{
						scores[i] = pkt.stream.readInt();
					}
					
					int[] playerRank = new int[4];
					for (i = 0; i < playerRank.length; i++)
					{
						playerRank[i] = pkt.stream.readInt();
					}
					
					int[][] ratings = new int[4][11];
					for (i = 0; i < 4; i++)
					{
						for (int m = 0; m < 11; m++)
						{
							ratings[i][m] = -1;
						}
					}
					
					// Rating bytes run to the end of the packet, with -1 moving to the next player
					// (capped at player 3). The index is capped at 10, and unused entries stay -1.
					int playerEnd = 0;
					i = 0;
					while (pkt.stream.available() > 0)
					{
						int rating = pkt.stream.readByte();
						
						if (rating == -1)
						{
							if (playerEnd < 3)
								playerEnd++;
							i = 0;
						}
						else
						{
							ratings[playerEnd][i] = rating;
							if (i < 10) i++;
						}
					}
					
					Engine.refresh();
					
					cardGameScreen = CardGameScreen.getInstance();
					
					screen = cardGameScreen;
					
					screen.reset();
					
					// The lowest non-negative rank sets pendingSeat; the strict comparison keeps
					// the earlier seat on ties. Example: ranks 2, -2, 1, 1 give pendingSeat 2.
					int lowestScore = 1000;
					for (i = 0; i < 4; i++)
					{
						if ((playerRank[i] >= 0) && (playerRank[i] < lowestScore))
						{
							lowestScore = playerRank[i];
							screen.pendingSeat = i;
						}
						
						screen.lastTile[i] = playerRank[i];
					}
					
					screen.discardPiles = ratings;
					for (i = 0; i < 4; i++)
					{
						screen.discardCounts[i] = (byte) CardGameScreen.indexOfEmpty(screen.discardPiles[i]);
					}
					screen.handHidden = true;
					screen.setIdleMode();
					for (i = 0; i < 4; i++)
					{
						PlayerCharacter player;
						// Bubbles appear only for present players with an id other than -1 and a
						// rank other than -1. Rank -2 shows the pass text, pendingSeat shows the
						// your-turn text, and the rest show the other-turn text; each of these
						// players is marked not busy.
						if (((player = (PlayerCharacter) Cache.players.elementAt(i)) != null) && (player.id != -1))
						{
							if (screen.lastTile[i] != -1)
							{
								if (screen.lastTile[i] == -2)
								{
									Cache.showBubble(player.id, Strings.passText);
								}
								else if (i == screen.pendingSeat)
								{
									Cache.showBubble(player.id, Strings.yourTurnText);
								}
								else
								{
									Cache.showBubble(player.id, Strings.otherTurnText);
								}
								
								player.busy = false;
							}
						}
					}
					GameMidlet.player.busy = false;
					screen.layoutHand(false);
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
