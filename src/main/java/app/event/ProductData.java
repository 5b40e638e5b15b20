/*
 * Subclasses supply the product id, boxed so that it can be absent.
 */
package app.event;

/** The product an event comes from. */
public abstract class ProductData {
  public abstract Integer getProductId();
}
