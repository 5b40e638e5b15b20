/*
 * Empty abstract base type with no members or behaviour.
 */
package de.calrorix.meinbudni.ui.productdetail;

public abstract class ProductDetailBase {
}
