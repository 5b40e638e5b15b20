/*
 * Fixes ShoppingListEntry's payload type to ProductPayLoad and passes the payload straight to its
 * constructor.
 */
package de.calrorix.meinbudni.model.shoppinglist

class ShoppingListProductEntry(payload: ProductPayLoad) : ShoppingListEntry<ProductPayLoad>(payload)
