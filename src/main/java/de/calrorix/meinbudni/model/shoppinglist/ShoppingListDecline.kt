/*
 * Gson-mapped invitation decline that carries only the invitation id.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListDecline(@SerializedName("invitationId")
                          val invitationId: Int)
