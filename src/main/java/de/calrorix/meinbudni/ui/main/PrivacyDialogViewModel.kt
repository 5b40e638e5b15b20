/*
 * Drives a two-page privacy consent dialog: openPage fills a Compose-observed item list for the
 * chosen page and publishes an Open state through a StateFlow. On the Adjust page, the tracking
 * switches are first set from the consent stored in UserSettings. The user can toggle switches
 * through updateItem. acceptAll, saveSelection and rejectAll each hand a consent triple to
 * AppController.saveConsent. Each of those three, like reset, returns the state to Closed and
 * clears the busy and analytics flags, so the next openPage starts fresh.
 */
package de.calrorix.meinbudni.ui.main

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.AppController
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.main.MainListItem.TrackingProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PrivacyDialogViewModel @Inject constructor(
    private val userSettings: UserSettings,
    private val privacyManager: AppController
) : ViewModel() {

    /**
     * Snapshot list, so Compose recomposes when openPage replaces the contents or updateItem swaps
     * an entry.
     */
    private val items: SnapshotStateList<MainListItem> = mutableStateListOf()
    /**
     * Starts Closed. Only openPage moves it to Open, and the closing methods move it back to
     * Closed.
     */
    private val state = MutableStateFlow<DialogState>(DialogState.Closed)
    /**
     * Set only by a user-triggered openPage. It is cleared by reset and by every consent-saving
     * method, and never by an openPage call with userTriggered false.
     */
    private var busy = false
    /**
     * Null means trackAnalyticsSent has not yet run since the last close or reset, so switching
     * pages back and forth tracks only once per dialog session.
     */
    private var analyticsSent: Boolean? = null

    fun getItems(): List<MainListItem> = items
    fun getState(): StateFlow<DialogState> = state
    fun isBusy() = busy

    // The close button rejects on the first page and goes back to it from the second.
    fun isFirstPage() = (state.value as? DialogState.Open)?.page != DialogPage.Adjust

    /**
     * Always returns to the first page. It reloads CookieItems, which hold no switches.
     */
    fun back() = openPage(DialogPage.Cookie)

    /**
     * Example: openPage(DialogPage.Adjust) loads AdjustItems with the three tracking switches set
     * from stored consent, then publishes Open(Adjust). Any earlier toggles not yet saved are
     * discarded.
     */
    fun openPage(page: DialogPage, userTriggered: Boolean = false) {
        if (userTriggered) busy = true
        val itemList = when (page) {
            DialogPage.Cookie -> CookieItems
            DialogPage.Adjust -> AdjustItems
        }.resolve()
        // Replacing the whole list keeps only the current page's items. saveSelection reads
        // switches from this list alone.
        items.clear()
        items.addAll(itemList)

        state.value = DialogState.Open(page)
        // Checked after the state is published, so the first open of a session is tracked even
        // when the page changes later.
        if (analyticsSent == null) {
            AppController.trackAnalyticsSent()
            analyticsSent = true
        }
    }

    fun reset() {
        items.clear()
        state.value = DialogState.Closed
        busy = false
        analyticsSent = null
    }

    /**
     * Grants all three tracking consents regardless of the switch positions shown.
     */
    fun acceptAll() {
        privacyManager.saveConsent(atInternet = true, adjust = true, metaPixel = true)
        state.value = DialogState.Closed
        busy = false
        analyticsSent = null
    }

    /**
     * Builds consent from the switches on the current page. Example: on Adjust with only
     * ATInternet checked, it saves (atInternet=true, adjust=false, metaPixel=false). On the Cookie
     * page there are no switches, so all three are saved as false.
     */
    fun saveSelection() {
        val switchItems = items.filterIsInstance<MainListItem.SwitchSectionItem>()
        val at = switchItems.any { it.type == TrackingProvider.ATInternet && it.checked }
        val facebook = switchItems.any { it.type == TrackingProvider.MetaPixel && it.checked }
        val adjust = switchItems.any { it.type == TrackingProvider.Adjust && it.checked }
        privacyManager.saveConsent(atInternet = at, adjust = adjust, metaPixel = facebook)
        state.value = DialogState.Closed
        busy = false
        analyticsSent = null
    }

    /**
     * Saves all three consents as false and closes like the other two consent paths.
     */
    fun rejectAll() {
        privacyManager.saveConsent(atInternet = false, adjust = false, metaPixel = false)
        state.value = DialogState.Closed
        busy = false
        analyticsSent = null
    }

    /**
     * Ignored while the dialog is Closed. The item is found by equality, and if it is not in the
     * list, nothing is replaced.
     */
    fun updateItem(item: MainListItem.SwitchSectionItem, checked: Boolean) {
        val value = state.value
        if (value is DialogState.Open) {
            items.indexOf(item)
                .takeIf { it != -1 }
                ?.let {
                    // Replaces the entry with a copy so the snapshot list notices the change.
                    items[it] = item.copy(checked = checked)
                }
            // Reassigns the Open state with the same page.
            state.value = value.copy()
        }
    }

    // Fills the tracking switches with the consent stored in the user settings.
    private fun List<MainListItem>.resolve() = map {
        // Switches of any other provider type keep the checked value they were declared with.
        when (it) {
            is MainListItem.SwitchSectionItem -> it.copy(
                checked = when (it.type) {
                    TrackingProvider.ATInternet -> userSettings.atInternetConsent()
                    TrackingProvider.MetaPixel -> userSettings.metaPixelConsent()
                    TrackingProvider.Adjust -> userSettings.adjustConsent()
                    else -> it.checked
                })
            else -> it
        }
    }

    /**
     * Closed hides the dialog. Open defaults to the Cookie page.
     */
    sealed class DialogState {
        data object Closed : DialogState()

        data class Open(val page: DialogPage = DialogPage.Cookie) : DialogState()
    }

    /**
     * Cookie is the first page and Adjust the second, as isFirstPage checks.
     */
    enum class DialogPage {
        Cookie,
        Adjust
    }

    /**
     * Static item templates. Their switch checked values are overwritten by resolve each time a
     * page opens.
     */
    companion object {
        private val CookieItems = listOf(
            MainListItem.SectionItem(
                title = null,
                description = R.string.privacy_dialog_desc_page_1,
                links = listOf(
                    R.string.privacy_dialog_info_link,
                    R.string.privacy_dialog_impressum_link
                )
            )
        )
        /**
         * Only the ATInternet, MetaPixel and Adjust switches are editable. The others are declared
         * checked and disabled.
         */
        val AdjustItems = listOf(
            MainListItem.SectionItem(
                title = null,
                description = R.string.privacy_dialog_desc_page_2,
                links = listOf(
                    R.string.privacy_dialog_info_link,
                    R.string.privacy_dialog_impressum_link
                )
            ),
            MainListItem.SectionItem(
                title = R.string.privacy_dialog_tracking_toggle,
                description = R.string.privacy_dialog_tracking_desc
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_at_internet,
                description = R.string.privacy_dialog_at_internet_desc,
                type = TrackingProvider.ATInternet
            ),

            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_meta_pixel,
                description = R.string.privacy_dialog_meta_pixel_desc,
                type = TrackingProvider.MetaPixel
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_adjust,
                description = R.string.privacy_dialog_adjust_desc,
                type = TrackingProvider.Adjust
            ),
            MainListItem.SectionItem(
                title = R.string.privacy_dialog_necessary,
                description = R.string.privacy_dialog_necessary_desc
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_branch,
                description = R.string.privacy_dialog_branch_desc,
                checked = true,
                enabled = false
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_fact_finder,
                description = R.string.privacy_dialog_fact_finder_desc,
                checked = true,
                enabled = false
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_firebase,
                description = R.string.privacy_dialog_firebase_desc,
                checked = true,
                enabled = false
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_trustcommander,
                description = R.string.privacy_dialog_trustcommander_desc,
                checked = true,
                enabled = false
            ),
            MainListItem.SwitchSectionItem(
                title = R.string.privacy_dialog_google_maps_api,
                description = R.string.privacy_dialog_google_maps_api_desc,
                checked = true,
                enabled = false
            )
        )
    }
}
