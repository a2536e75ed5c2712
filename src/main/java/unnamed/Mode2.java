/*
 * Acts as the packet dispatcher's fallback handler: register() creates one instance on first call
 * and installs it there. handlePacket reads each payload in a fixed order per type and forwards it
 * to WorldState, the rope game in RopeManager, dialogs or the grid menu. Unlisted types are
 * ignored, and any exception stops handling silently. Ropes are looked up by owner id: type 82
 * replaces an owner's RopeChain, 84 marks it reeled, 91 starts its retraction and result frames,
 * and 85 removes it. readPlayer decodes one player record, used by type 51.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class Mode2 extends DataWriter implements Handler
{
	/**
	 * Null until register() runs; later calls reuse the same object.
	 */
	public static Mode2 instance;
	
	
	public static void register()
	{
		if (instance == null)
			instance = new Mode2();
		
		PacketDispatcher.getInstance().fallbackHandler = instance;
	}
	
	public final void handlePacket(PacketReader pkt)
	{
		try
		{
			switch (pkt.type)
			{
				// Type 78 is accepted and does nothing.
				case 78:
					break;
					
				case 57:
					int id = pkt.stream.readInt();
					byte value = pkt.stream.readByte();
					
					WorldState.getInstance();
					WorldState.setValue(id, value);
					break;
					
				case 86:
					// The message string is present only when the flag is false. True resets the
					// local rope game to idle, shifts the camera and hides the overlay; false
					// passes the message and the rope manager to Engine.showMessage.
					boolean mode = pkt.stream.readBoolean();
					String message = "";
					if (!mode)
						message = pkt.stream.readUTF();
					
					RopeManager rope = RopeManager.getInstance();
					
					if (mode)
					{
					    rope.getClass().getName();
						
						rope.ownRope.resetState();
					    
						rope.state = rope.idleState;
						rope.resetRound();
						
						Camera.setOffset(Engine.canvasWidth / 3);
						
						Engine.refresh();
						
						Overlay.hide();
					}
					else
					{
						Engine.showMessage(message, 0, rope);
					}
					
					break;
					
				case 82:
					int actorId = pkt.stream.readInt();
					
					rope = RopeManager.getInstance();
					
					PlayerCharacter owner;
					// Only actors found on the map get a rope. Any existing rope for the same
					// owner is removed first so the new one replaces it. For the local player the
					// new rope also becomes RopeManager.ownRope.
					if ((owner = Map.findActor(actorId)) != null)
					{
						RopeChain oldRope;
						if ((oldRope = RopeManager.findRope(owner.id)) != null)
							WorldState.ropes.removeElement(oldRope);
						
						RopeChain newRope = new RopeChain();
						if (owner.id == GameMidlet.player.id)
						{
							Engine.refresh();
							
							rope.ownRope = newRope;
						}
						else
						{
							newRope = new RopeChain();
						}
						
						WorldState.ropes.addElement(newRope);
						
						// Action 2 attaches the rope at once. For any other action, a remote
						// player's rope only gets its owner set and is flagged pendingReset.
						switch (owner.getAction())
						{
							case 2:
								newRope.attachTo(owner);
								break;
								
							default:
								if (owner.id != GameMidlet.player.id)
								{
									newRope.owner = owner;
									
									newRope.pendingReset = true;
								}
								break;
						}
					}
					break;
					
				case 84:
					actorId = pkt.stream.readInt();
					int reelValue = pkt.stream.readShort();
					
					rope = RopeManager.getInstance();
					
					RopeChain ropeChain;
					if ((ropeChain = RopeManager.findRope(actorId)) != null)
					{
						// The rope is kept only while its owner is in action 13 or 2; otherwise it
						// is removed and the packet ends here.
						switch (ropeChain.owner.getAction())
						{
							case 13:
							case 2:
								break;
								
							default:
								WorldState.ropes.removeElement(ropeChain);
								return;
						}
						
						if (reelValue < 0)
						{
							Engine.addText(Strings.hitText, ropeChain.owner.x, ropeChain.owner.y - 60, 1, -1);
						}
						
						ropeChain.phase = (short) reelValue;
						ropeChain.reeled = true;
						ropeChain.setPose(0);
						
						// For the local player the manager's next state becomes active, the
						// overlay is cleared and the dialog opens.
						if (ropeChain.owner.id == GameMidlet.player.id)
						{
							rope.nextState = rope.activeState;
							
							Engine.refresh();
							
							Overlay.clear();
							
							Dialog.getInstance().open(0, 0);
						}
					}
					break;
					
				case 85:
					actorId = pkt.stream.readInt();
					
					rope = RopeManager.getInstance();
					
					ropeChain = RopeManager.findRope(actorId);
					
					if (actorId == GameMidlet.player.id)
					{
						rope.state = rope.idleState;
						rope.nextState = rope.restState;
						
						Engine.refresh();
						
						if (Overlay.visible)
						{
							Overlay.hide();
						}
					}
					
					if (ropeChain != null)
					{
						// A positive phase is looked up as an icon id. If one is found, its frame
						// is cut from the sheet at GameScreen.scale and added as an effect at
						// owner.y + height - 50. The rope is removed in every case.
						if (ropeChain.phase > 0) 
						{
							if (actorId == GameMidlet.player.id)
							{
								Overlay.pause();
							}
							
							CardIcon icon;
							if ((icon = Icons.findIcon((short) ropeChain.phase)) != null)
							{
								Frame frame = Icons.frames[icon.frameIndex];
								Image image = Image.createImage(Icons.getSheet(frame.imageIndex).image,
										frame.x * GameScreen.scale, frame.y * GameScreen.scale, 
										frame.width * GameScreen.scale, frame.height * GameScreen.scale, 0);
								
								Engine.addEffect(1, ropeChain.owner.x, ropeChain.owner.y + ropeChain.owner.height - 50, 
													image, -1);
							}
						}
						
						WorldState.ropes.removeElement(ropeChain);
					}
					break;
					
				case 92:
					// The assignment stores the flag in WorldState.ready; the rating short follows
					// only when it is true.
					if (WorldState.ready = pkt.stream.readBoolean())
					{
						GameMidlet.player.rating = pkt.stream.readShort();
					}
					break;
					
				case 93:
					int mapWidth = pkt.stream.readInt();
					int mapHeight = pkt.stream.readInt();
					
					WorldState.getInstance().setBounds(mapWidth, mapHeight);
					break;
					
				case 88:
					id = pkt.stream.readInt();
					byte target = pkt.stream.readByte();
					value = pkt.stream.readByte();
					int result = pkt.stream.readInt();
					short reward = pkt.stream.readShort();
					
					RopeManager.getInstance();
					RopeManager.applyMove(id, target, value, result, reward);
					break;
					
				case 87:
					id = pkt.stream.readInt();
					value = pkt.stream.readByte();
					
					RopeManager.getInstance();
					RopeManager.applyResult(id, value);
					break;
					
				case 91:
					id = pkt.stream.readInt();
					short phase = pkt.stream.readShort();
					short resultCode = pkt.stream.readShort();
					byte count = pkt.stream.readByte();
					
					// count frames, each a short length followed by that many bytes, are read
					// before the rope lookup, so the payload is consumed even when the packet is
					// then ignored.
					byte[][] frames = new byte[count][];
					for (int i = 0; i < count; i++)
					{
						short size = pkt.stream.readShort();
						
						frames[i] = new byte[size];
						pkt.stream.read(frames[i]);
					}
					
					rope = RopeManager.getInstance();
					
					if ((ropeChain = RopeManager.findRope(id)) != null)
					{
						// A rope still in stage 0 ignores this packet.
						switch (ropeChain.stage)
						{
							case 0:
								return;
						}
						
						switch (ropeChain.owner.getAction())
						{
							case 2:
							case 13:
							{
								// Retraction starts only once; further packets for a rope already
								// retracting change nothing.
								if (!ropeChain.retracting)
								{
									ropeChain.retracting = true;
									ropeChain.setPose(0);
									
									ropeChain.owner.setAction((byte) 2);
									
									ropeChain.phase = phase;
									
									if (resultCode != -1)
									{
										Engine.addText(Strings.missText, ropeChain.owner.x,
														ropeChain.owner.y - 60, 1, -1);
									}
									
									// For the local player the frame timer restarts and each byte
									// block is decoded into an image for the overlay.
									if (id == GameMidlet.player.id)
									{
										rope.startTime = System.currentTimeMillis();
										rope.frameIndex = 0;
										
										rope.mode = 2;
										
										rope.frames = new Image[frames.length];
										rope.frameFlags = new byte[frames.length];
										
										for (int i = 0; i < rope.frames.length; i++)
										{
											rope.frames[i] = ImageArchive.createImage(frames[i]);
										}
										
										rope.resultCode = resultCode;
										
										// A result code of -1 means no result animation, so the round
										// finishes at once; otherwise the decoded frames play in
										// the overlay.
										if (resultCode != -1)
										{
											Overlay.play(rope.frames);
											
											break;
										}
										
										rope.finish(0);
										
										break;
									}
								}
								
								break;
							}
						}
					}
					break;
					
				case 53:
					int followedId = pkt.stream.readInt();
					
					WorldState.getInstance();
					WorldState.selectEntity(followedId);
					break;
					
				case 51:
					WorldState.getInstance();
					WorldState.addPlayer(readPlayer(pkt));
					break;
					
				case -68:
					byte kind = pkt.stream.readByte();
					// The entity is acted on only if the actor is on the map. Kind 0 asks for
					// confirmation in a dialog bound to a ConfirmHandler for this player, and kind
					// 1 removes the entity.
					int playerId = pkt.stream.readInt();
					
					WorldState.getInstance();
					Engine.refresh();
					
					Actor actor;
					if ((actor = Map.findActor(playerId)) != null)
					{
						switch (kind)
						{
							case 0:
								Engine.showDialog(Strings.playerPrefix +
										actor.name + ByteStrings.decode(new byte[] {25, 19}, "73e2f8", "UTF-8") +
										Strings.playerSuffix,
										new ConfirmHandler(playerId));
								
								break;
								
							case 1:
								WorldState.removeEntity(playerId);
								break;
						}
					}
					break;
					
				case -69:
					Engine.showScreen(Strings.welcomeMessage, new WelcomeScreen());
					break;
					
				case 58:
					id = pkt.stream.readInt();
					int newItemId = pkt.stream.readInt();
					short mapType = pkt.stream.readShort();
	
					// A message string is present only for mapType -1; an int and a byte are then
					// skipped. The target position and binding follow only if bytes remain, and
					// without them nothing else happens.
					message = "";
					
					if (mapType == -1)
						message = pkt.stream.readUTF();
					
					pkt.stream.readInt();
					pkt.stream.readByte();
						
					if (pkt.stream.available() != 0)
	                {
						int targetX = pkt.stream.readInt();
						int targetY = pkt.stream.readInt();
						int binding = pkt.stream.readInt();
						
						WorldState world = WorldState.getInstance();
						
						if (mapType == -1)
						{
							Engine.showDialog(message);
							
							return;
						}
						
						// Only the local player is moved to the target; an event is added for
						// every id.
						if (id == GameMidlet.player.id)
						{
							GameMidlet.player.setPosition(targetX, targetY, binding);
						}
						
						world.addEvent(0, id, newItemId, mapType, 0);
	                }
					break;
					
				case 59:
					id = pkt.stream.readInt();
					newItemId = pkt.stream.readInt();
					mapType = pkt.stream.readShort();
					
					message = "";
					short flag = 0;
					
					// The flag short is read only when mapType is not -1; -1 shows the message
					// instead of adding an event.
					if (mapType == -1)
						message = pkt.stream.readUTF();
					else
						flag = pkt.stream.readShort();
					
					WorldState worldState = WorldState.getInstance();
					
					if (mapType == -1)
					{
						Engine.showDialog(message);
						
						return;
					}
					
					worldState.addEvent(1, id, newItemId, mapType, flag);
					break;

				case 54:
					PacketDispatcher.handleMove(pkt);
					break;
					
				case 55:
					PacketDispatcher.handleMessage(pkt);
					break;
				
				case 60:
					// count is reused as the byte length of the colour list.
					int[] list = new int[count = pkt.stream.readByte()];
					
					for (int i = 0; i < count; i++)
						list[i] = pkt.stream.readByte();
					
					// When suppressed, the menu is neither drawn nor opened, but the count is
					// still stored and the flag cleared, so only this one packet is skipped. The
					// grid is centred horizontally: width 240, cell 20 and 8 columns give (240 -
					// 170) / 2 + 4 = 39. Layout mode 0 trims 30 off the visible height.
					if (!UiManager.suppressed)
					{
						WorldState world = WorldState.getInstance();
						GridMenu menu = GridMenu.getInstance();
						menu.cellColors = list;
						
						Engine.renderer.drawTiles((Engine.width - (menu.cellSize * menu.columns + 10)) / 2 + 4,
										(Engine.height - menu.cellSize * menu.visibleRows) / 2, 
										menu.cellSize, menu.cellSize, 
										menu.columns * menu.cellSize,
										menu.cellColors.length / menu.columns * menu.cellSize,
										menu.cellSize * menu.columns, 
										menu.cellSize * menu.visibleRows - (Engine.layoutMode == 0 ? 30 : 0),
										menu.cellColors.length);
						
						GridMenu.getInstance().open(world);
					}
					
					UiManager.setCount(count);
					UiManager.suppressed = false;
					
					Engine.refresh();
					break;
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Field order must match the sender: id, name, a skill count and that many skill shorts, then
	 * position (also stored as home), level, health, rank and avatar. Health is 100 minus the
	 * byte, so 30 gives 70.
	 */
	public static PlayerCharacter readPlayer(PacketReader pkt) throws IOException
	{
		PlayerCharacter player = new PlayerCharacter();
		
		player.id = pkt.stream.readInt();
		player.setName(pkt.stream.readUTF());
		
		byte count = pkt.stream.readByte();
		
		for (int i = 0; i < count; i++)
		{
			player.addSkill(new Skill(pkt.stream.readShort()));
		}
		
		player.x = player.homeX = pkt.stream.readShort();
		player.y = player.homeY = pkt.stream.readShort();
	
		player.level = pkt.stream.readByte();
		player.health = (byte) (100 - pkt.stream.readByte());
		
		player.rank = pkt.stream.readShort();
		player.avatarId = pkt.stream.readShort();
		return player;
	}
}
