package de.calrorix.meinbudni.ui.productdetail;

/**
 * Sub-graph of the application graph for the ProductDetail screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ProductDetailComponent {
}
