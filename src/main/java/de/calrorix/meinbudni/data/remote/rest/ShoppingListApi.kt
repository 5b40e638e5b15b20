/*
 * Declares the shopping list's HTTP calls for Retrofit, which builds the implementation. The
 * caller passes each full endpoint URL through @Url, which overrides any base URL, and passes the
 * Authorization header value unchanged. Reads return an RxJava Single that emits the decoded body.
 * Writes return a Completable that only signals success or failure. No request is sent until the
 * returned Single or Completable is subscribed.
 */
package de.calrorix.meinbudni.data.remote.rest

import de.calrorix.meinbudni.model.shoppinglist.ShoppingListAcceptInvite
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListDecline
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFetchContainer
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitee
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitesWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListItem
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListLeavePostBody
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListsParticipantsInfoWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import rx.Completable
import rx.Single

/** REST interface of the shared shopping list; every call carries the user's auth header. */
interface ShoppingListApi {

    /**
     * Emits one ShoppingListFetchContainer decoded from the response body.
     */
    @GET
    fun getShoppingLists(@Url url: String, @Header("Authorization") auth: String): Single<ShoppingListFetchContainer>

    /**
     * Sends the whole ShoppingListWrapper as the JSON body and reads no response body.
     */
    @PUT
    fun updateShoppingList(@Url url: String, @Header("Authorization") auth: String, @Body list: ShoppingListWrapper): Completable

    @POST
    fun addItem(@Url url: String, @Header("Authorization") auth: String, @Body item: ShoppingListItem): Completable

    @HTTP(method = "DELETE", hasBody = true)
    fun removeItem(@Url url: String, @Header("Authorization") auth: String, @Body item: ShoppingListItem): Completable

    @GET
    fun getParticipants(@Url url: String, @Header("Authorization") auth: String): Single<ShoppingListsParticipantsInfoWrapper>

    @GET
    fun getInvites(@Url url: String, @Header("Authorization") auth: String): Single<ShoppingListInvitesWrapper>

    @POST
    fun inviteUser(@Url url: String, @Header("Authorization") auth: String, @Body invitee: ShoppingListInvitee): Completable

    @POST
    fun acceptInvite(@Url url: String, @Header("Authorization") auth: String, @Body accept: ShoppingListAcceptInvite): Completable

    @POST
    fun declineInvite(@Url url: String, @Header("Authorization") auth: String, @Body decline: ShoppingListDecline): Completable

    /** Withdraws an invite sent by the user. */
    @HTTP(method = "DELETE", hasBody = true)
    fun cancelInvite(@Url url: String, @Header("Authorization") auth: String, @Body decline: ShoppingListDecline): Completable

    /**
     * Leaving is a POST with its own body type, unlike cancelInvite, which is a DELETE.
     */
    @POST
    fun leaveShoppingList(@Url url: String, @Header("Authorization") auth: String, @Body leave: ShoppingListLeavePostBody): Completable
}
