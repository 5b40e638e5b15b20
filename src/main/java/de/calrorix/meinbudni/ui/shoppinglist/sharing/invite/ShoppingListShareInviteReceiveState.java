/*
 * Immutable value holding one flag, onShoppingList, for a received share invite. Equality, hash
 * code and string form all derive from that flag alone, so two states with the same flag are
 * interchangeable.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite;

/**
 * State of a received shopping list share invite.
 */
public final class ShoppingListShareInviteReceiveState {

  private final boolean onShoppingList;

  public ShoppingListShareInviteReceiveState(boolean onShoppingList) {
    this.onShoppingList = onShoppingList;
  }

  public final boolean getOnShoppingList() {
    return onShoppingList;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShoppingListShareInviteReceiveState)) {
      return false;
    }
    ShoppingListShareInviteReceiveState that = (ShoppingListShareInviteReceiveState) other;
    return (onShoppingList == that.onShoppingList);
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode yields 1231 for true and 1237 for false, so equal states always hash alike.
    int result = Boolean.hashCode(onShoppingList);
    return result;
  }

  @Override
  public String toString() {
    return "ShoppingListShareInviteReceiveState("
        + "onShoppingList=" + onShoppingList
        + ')';
  }
}
