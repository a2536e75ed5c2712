/*
 * Drawer action that sends an item request with the selected item's id, this item id and a final
 * argument of 1, then shows a waiting state.
 */
package unnamed;

public final class SendItemAction implements Drawer {
    private final int itemId;

    public SendItemAction(int itemId) {
        this.itemId = itemId;
    }

    public final void perform() {
        Tutorial.createWriter().sendItemRequest(Engine.selection.item.id, itemId, 1);
        Engine.showWaitingForItem();
    }
}
