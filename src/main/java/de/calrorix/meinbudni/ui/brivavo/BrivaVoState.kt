/*
 * States posted by the view model: loading, failure, or loaded items.
 */
package de.calrorix.meinbudni.ui.brivavo

sealed class BrivaVoState {
    object Loading : BrivaVoState()
    data class Success(val items: List<Any>) : BrivaVoState()
    object Error : BrivaVoState()
}
