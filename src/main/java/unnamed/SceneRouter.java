/*
 * Static entry points that turn events into screens and state changes: messages, alerts, prompts,
 * option menus and game state switches. changeState runs work for the new state only while
 * PacketDispatcher has a fallback handler, then records the state in GameMidlet.gameState, so code
 * inside it still sees the old state. The active flag is set by showAlert and cleared when
 * changeState runs while the old state is 9.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import main.GameMidlet;

public final class SceneRouter {
    public static boolean active;

    public static void showMessage(String message) {
        Engine.showMessage(message);
    }

    public static void resetState() {
        // Saved data resets first; a loadState of -1 restarts the tutorial, anything else loads
        // the saved game. The player must be a PlayerCharacter for the cast below, and both
        // resource caches start empty.
        SaveManager.reset();
        if (ResourceLoader.loadState == -1) {
            Tutorial.getInstance().reset();
        } else {
            WorldState.getInstance().loadGame();
        }
        Tutorial.getInstance().setActor(((PlayerCharacter) GameMidlet.player).id);
        ResourceLoader.imageCache = new Hashtable();
        ResourceLoader.dataCache = new Hashtable();
    }

    public static void showAlert(String message, String rightText) {
        Vector items = new Vector();
        items.addElement(new MenuItem(TextData.textOk, new AlertText(rightText)));
        items.addElement(new MenuItem(TextData.textBack, new ExitAction()));
        // Ok carries AlertText with rightText and back carries ExitAction; the popup host is
        // disabled before the screen opens.
        Engine.popupHost.setEnabled(false);
        Engine.enterScreen(message, items);
        active = true;
    }

    public static void showScreen(String message, boolean showTracker) {
        if (showTracker) {
            // Session flags and a new Tracker are set before IntroScreen is entered.
            Session.active = true;
            Session.paused = false;
            Session.connected = true;
            Session.tracker = new Tracker();
            Engine.enterScreen(message, new IntroScreen());
        } else {
            Engine.showMessage(message);
        }
    }

    public static void changeState(byte state) {
        if (GameMidlet.gameState == 9) {
            active = false;
        }
        if (PacketDispatcher.getInstance().fallbackHandler != null) {
            switch (state) {
                case 3:
                    Cleanup.clear();
                    WorldState.getInstance();
                    WorldState.clear();
                    break;
                case 8:
                    // A pending slot wins and is used once; otherwise a set slot picks state 57 +
                    // slot (slot 2 gives 59), and with no slot the saved game loads.
                    WorldState.getInstance().pendingExit = true;
                    SaveManager.reset();
                    if (WorldState.pendingSlot != -1) {
                        SlotManager.getInstance().restore(WorldState.pendingSlot);
                        WorldState.pendingSlot = -1;
                    } else if (WorldState.slot != -1) {
                        Engine.stateMachine.setState(57 + WorldState.slot);
                        // Tutorial messages start only when Scene.state is 57 at this point.
                        if (Engine.tutorialEnabled && Scene.state == 57) {
                            Engine.tutorial = new TutorialScreen();
                            Engine.tutorial.startMessages(WorldState.stateScreen);
                        }
                        GameMidlet.player.moveState = 4;
                        Engine.refresh();
                    } else {
                        WorldState.getInstance().loadGame();
                        Engine.refresh();
                    }
                    break;
                case 9:
                    Mode2.register();
                    // With no transition pending, non-touch play branches on the old state, then
                    // on the slot, then on a queued state, which is consumed once; a pending
                    // transition only clears Scene.pendingAction.
                    if (Scene.transition == -1) {
                        if (!Settings.touchControls) {
                            if (GameMidlet.gameState == 12) {
                                Scene.nextState = 24;
                                Scene.nextId = -1;
                                StateManager.getInstance().setState(WorldState.returnState, -1);
                            } else if (GameMidlet.gameState == 3) {
                                Engine.drawer.reset();
                                StateManager.getInstance().setState(WorldState.returnState, -1);
                            } else if (WorldState.slot != -1) {
                                WorldState.getInstance();
                                WorldState.exitLevel();
                            } else if (WorldState.queuedState != -1) {
                                Engine.clearScreen();
                                StateManager.getInstance().setState(WorldState.queuedState, -1);
                                WorldState.queuedState = -1;
                            } else {
                                WorldState.getInstance().restart();
                            }
                        } else {
                            Engine.drawer.reset();
                            Settings.getInstance().apply();
                            Engine.refresh();
                        }
                    } else {
                        Scene.pendingAction = -1;
                    }
                    break;
                case 10:
                    if (Mode.instance == null) {
                        Mode.instance = new Mode();
                    }
                    // Mode is created once and reused as the fallback; then no level resets the
                    // area manager, a level without a current area starts one, and otherwise state
                    // 25 is set and the player enters the loaded area.
                    PacketDispatcher.getInstance().fallbackHandler = Mode.instance;
                    if (LevelData.currentLevel == -1) {
                        AreaManager.getInstance().reset();
                    } else if (Area.current == null) {
                        AreaManager.getInstance().start();
                    } else {
                        StateManager.getInstance().setState(25, 0);
                        Area.getInstance();
                        Area.load();
                        Area.getInstance().enter(((PlayerCharacter) GameMidlet.player).id, false);
                    }
                    break;
                case 11:
                    Region.reset();
                    Scene.state = -1;
                    StateManager.getInstance().setState(21, 0);
                    // Tutorial step 0 shows only when a saved index is set.
                    if (WorldState.savedIndex != -1) {
                        Engine.clearScreen();
                        Tutorial.getInstance().showStep(0);
                    }
                    break;
                case 12:
                    if (Offline.instance == null) {
                        Offline.instance = new Offline();
                    }
                    // Offline, like Mode, is created once and becomes the fallback handler.
                    PacketDispatcher.getInstance().fallbackHandler = Offline.instance;
                    SlotManager.getInstance().refresh();
                    break;
                case 13:
                    // The minion race: its screen installs the race's handler (MessageHandler) as
                    // the fallback, and gives the world's back when it is left.
                    Engine.enterScreen(null, PlayerState.get());
                    break;
            }
        }
        // Recorded for every state, including ones with no case above and when no fallback handler
        // exists.
        GameMidlet.gameState = state;
    }

    public static void showPrompt(byte id, byte kind, String prompt) {
        // Kind 0 asks with a PromptAction carrying id; any other kind just shows the text.
        if (kind == 0) {
            Engine.showPrompt(prompt, new PromptAction(id));
        } else {
            Engine.showMessage(prompt);
        }
    }

    public static void showMenu(int menuId, byte type, String[] options, String title, String content, boolean[] enabled) {
        if (Engine.overlay != null) {
            Engine.overlay = null;
        }
        Engine.refresh();
        Vector items = new Vector();
        for (int i = 0; i < options.length; i++) {
            // Each option's action carries its index, the menu id and the type.
            items.addElement(new MenuItem(options[i], new OptionAction(i, menuId, type)));
        }
        if (title != null) {
            if (UiManager.useDialog) {
                OptionsDialog dialog = OptionsDialog.getInstance();
                dialog.reset();
                dialog.rows = items;
                dialog.itemEnabled = enabled;
                dialog.entityId = menuId;
                // Scroll limit is the rows' total height minus the list height less a 20 * scale
                // margin, not below 0: 5 rows of 30 in a 120-high list at scale 1 give 50.
                dialog.maxScroll = items.size() * dialog.rowHeight - (dialog.listHeight - 20 * GameScreen.scale);
                if (dialog.maxScroll < 0) {
                    dialog.maxScroll = 0;
                }
                dialog.title = title;
                // Content is used only here; the popup paths ignore it.
                dialog.messageLines = Engine.bodyFont.wrap(content, dialog.width - 50 * GameScreen.scale);
                Engine.overlay = dialog;
            } else {
                PopupList.getInstance().showAt(items, 2, 0);
            }
        } else {
            // A pending flag is cleared and the slot screen shown before the popup opens.
            if (Flags.pending) {
                Flags.pending = false;
                SlotManager.getInstance().show(5, (byte) 0, 1);
            }
            PopupList.getInstance().showAt(items, 2, 0);
        }
    }
}
