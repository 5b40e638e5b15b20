/*
 * Pairs a BottomSheetBehavior state constant with a hideable flag, and ScoActivity applies both to
 * its sheet whenever the view model emits one of these objects.
 */
package de.calrorix.meinbudni.ui.selfcheckout

import com.google.android.material.bottomsheet.BottomSheetBehavior

sealed class BottomSheetState(val state: Int, val hideable: Boolean) {
    object CollapsedState : BottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, hideable = true)
    object ExpandedState : BottomSheetState(BottomSheetBehavior.STATE_EXPANDED, hideable = true)
    object ExpandedNotHideableState : BottomSheetState(BottomSheetBehavior.STATE_EXPANDED, hideable = false)
}
