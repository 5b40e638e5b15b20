package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart;

/**
 * Sub-graph of the application graph for the ShoppingCart screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ShoppingCartComponent {
}
