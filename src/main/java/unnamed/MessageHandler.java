/*
 * Decodes server packets by type and stores their contents in the shared PlayerState, the engine
 * or map entities. handlePacket reads fields from message.stream in a fixed order for each type,
 * so each case must read exactly what the sender wrote. Any exception, such as a short stream, is
 * printed and the rest of the packet is dropped; fields already stored stay stored. Unknown types
 * are ignored.
 */
package unnamed;

import java.util.Vector;

public final class MessageHandler implements Handler
{
	public static MessageHandler instance;

	public final void handlePacket(final PacketReader message)
	{
		try
		{

			switch (message.type)
			{
				case 1:
				{
					// Type 1 has three layouts. A leading byte of 0 sends six units with id, kind
					// and start position. Otherwise a boolean follows: false sends six units with
					// start X and paths plus round timing, and true refreshes only the paths of
					// existing members.
					if (message.stream.readByte() == 0)
					{
						final Minion[] units = new Minion[6];

						for (int i = 0; i < 6; ++i)
						{
							final Minion unit = units[i] = new Minion();
							unit.displayValue = 0;
							unit.id = message.stream.readByte();
							unit.kind = message.stream.readByte();
							unit.startX = message.stream.readShort();
							unit.startY = message.stream.readShort();
						}

						final short count = message.stream.readShort();
						// The two trailing flags to apply tell the layouts apart: (false, true)
						// here, (false, false) for new units with paths, and (true, false) with
						// null units for a path refresh.
						PlayerState.get().apply(units, count, false, true);

						return;
					}

					if (!message.stream.readBoolean())
					{
						final Minion[] units = new Minion[6];

						for (int i = 0; i < 6; ++i)
						{
							final Minion unit = units[i] = new Minion();
							unit.displayValue = 0;
							unit.id = message.stream.readByte();
							unit.startX = message.stream.readShort();
							final byte steps = message.stream.readByte();
							// steps is a signed byte, so a count above 127 reads as negative. new
							// short[steps] then throws, and the catch ends the packet.
							unit.pathX = new short[steps];
							unit.pathY = new short[steps];

							for (int step = 0; step < steps; ++step)
							{
								unit.pathX[step] = message.stream.readShort();
								unit.pathY[step] = message.stream.readShort();
							}
						}

						final short count = message.stream.readShort();
						PlayerState.get().roundTime = message.stream.readShort();
						// roundTime is paired with the local clock at the moment the packet is
						// handled.
						PlayerState.get().roundStart = System.currentTimeMillis();
						PlayerState.get().apply(units, count, false, false);

						return;
					}

					// only the paths of the existing members are refreshed
					for (int i = 0; i < 6; ++i)
					{
						final byte steps = message.stream.readByte();
						// This expects members to already hold at least six entries from an
						// earlier layout.
						PlayerState.get().members[i].pathX = new short[steps];
						PlayerState.get().members[i].pathY = new short[steps];

						for (int step = 0; step < steps; ++step)
						{
							PlayerState.get().members[i].pathX[step] = message.stream.readShort();
							PlayerState.get().members[i].pathY[step] = message.stream.readShort();
						}
					}

					final short count = message.stream.readShort();
					PlayerState.get().roundTime = message.stream.readShort();
					PlayerState.get().roundStart = System.currentTimeMillis();
					PlayerState.get().apply(null, count, true, false);

					return;
				}

				case 2:
				{
					final short newsId = message.stream.readShort();
					final String newsText = message.stream.readUTF();
					final short newsLevel = message.stream.readShort();
					final byte newsKind = message.stream.readByte();
					final byte newsArg1 = message.stream.readByte();
					final byte newsArg2 = message.stream.readByte();
					final PlayerState state = PlayerState.get();
					// News arrives as id, text, level, kind and two byte arguments. All of it is
					// stored at once, with hasNews set.
					state.hasNews = true;
					state.newsId = newsId;
					state.newsText = newsText;
					state.newsLevel = newsLevel;
					state.newsKind = newsKind;
					state.newsArg1 = newsArg1;
					state.newsArg2 = newsArg2;

					return;
				}

				case 5:
				{
					final byte memberId = message.stream.readByte();
					final int value = message.stream.readInt();

					// The first member with a matching id gets the value and becomes selected. If
					// nothing matches, nothing changes, but the engine still refreshes.
					for (int i = 0; i < PlayerState.get().members.length; ++i)
					{
						if (memberId == PlayerState.get().members[i].id)
						{
							PlayerState.get().members[i].displayValue = value;
							PlayerState.get().selectedIndex = (byte) i;

							break;
						}
					}


					Engine.refresh();

					return;
				}

				case 8:
				{
					final byte count = message.stream.readByte();
					final short[] ids = new short[count];
					final String[] lines = new String[count];

					for (int i = 0; i < count; ++i)
					{
						ids[i] = message.stream.readShort();
						lines[i] = message.stream.readUTF();
					}

					// A count of zero leaves the current script lines untouched and only refreshes
					// the engine.
					if (count > 0)
					{
						Engine.scriptLines = new ScriptLines(ids, lines);

						return;
					}


					Engine.refresh();

					return;
				}

				case 9:
				{
					final String text = message.stream.readUTF();
					final PlayerState state = PlayerState.get();
					final Vector candidates = new Vector();
					int left = Camera.get().x;

					// The visible range starts a third of the view width further right when the
					// view is offset or the panel is hidden. Entity x is multiplied by
					// GameScreen.scale before the comparison.
					if (state.offsetView || !state.panelVisible)
					{
						left += Engine.viewWidth / 3;
					}

					// pick a random visible entity of type 9 to show the text
					for (int i = 0; i < Map.entities.size(); ++i)
					{
						Entity entity;

						if ((entity = (Actor) Map.entities.elementAt(i)).type == 9 && entity.x * GameScreen.scale > left
								&& entity.x * GameScreen.scale < left + Engine.viewWidth)
						{
							candidates.addElement(entity);
						}
					}

					// If no type 9 entity is in range, the text is dropped. Otherwise one
					// candidate is chosen at random and gets a SpeechBubble of 50 with kind 0.
					if (candidates.size() > 0)
					{
						((Actor) (Figure) candidates.elementAt(RandomUtil.nextInt(candidates.size()))).speech = new SpeechBubble(50, text, (byte) 0);
					}

					break;
				}

				case 10:
				{
					// A fresh HeroStats replaces the old one before its fields are read, so a
					// failing read leaves a partly filled record.
					PlayerState.get().heroStats = new HeroStats();
					PlayerState.get().heroStats.level = message.stream.readByte();
					PlayerState.get().heroStats.name = message.stream.readUTF();
					PlayerState.get();
					message.stream.readByte();
					PlayerState.get().heroStats.hp = message.stream.readInt();
					PlayerState.get().heroStats.attack = message.stream.readInt();
					PlayerState.get().heroStats.defense = message.stream.readInt();
					PlayerState.get().heroStats.speed = message.stream.readInt();

					return;
				}

				default:
					return;
			}

			return;
		}
		catch (final Exception e)
		{
			e.printStackTrace();

			return;
		}

	}

}
