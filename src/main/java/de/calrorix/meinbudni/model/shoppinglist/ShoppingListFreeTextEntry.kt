/*
 * Entry whose payload is fixed to FreeTextPayLoad and passed straight to ShoppingListEntry.
 */
package de.calrorix.meinbudni.model.shoppinglist

class ShoppingListFreeTextEntry(payload: FreeTextPayLoad) : ShoppingListEntry<FreeTextPayLoad>(payload)
