/*
 * Checks the search field view on its own, built in a themed context. The tests cover which text
 * changes reach textObservable, and when a prediction is shown and changes the case of the typed
 * text. Each test subscribes first and collects every emitted string in order.
 */
package de.calrorix.meinbudni.ui.search

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchCompoundViewTest {

    private fun view(): SearchCompoundView {
        val app = RuntimeEnvironment.getApplication()
        // AppTheme is looked up by name in the app's package so that the view inflates with the
        // app's theme attributes.
        return SearchCompoundView(
            ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))
    }

    @Test
    fun typedChangesAreEmittedButProgrammaticSearchTextIsNot() {
        val view = view()
        val emitted = mutableListOf<String>()
        view.textObservable.subscribe { emitted.add(it) }
        val input = view.findViewById<EditText>(R.id.toolbarSearchInputEd)!!

        // Setting the same text twice emits it once, and setSearch emits nothing, so only the
        // first sha and the cleared text arrive.
        input.setText("sha")
        input.setText("sha")
        view.setSearch("shampoo")
        input.setText("")

        assertEquals(listOf("sha", ""), emitted)
    }

    @Test
    fun aMatchingPredictionTakesOverTheTypedPrefixFromThreeCharacters() {
        val view = view()
        val emitted = mutableListOf<String>()
        view.textObservable.subscribe { emitted.add(it) }
        val input = view.findViewById<EditText>(R.id.toolbarSearchInputEd)!!
        val prediction = view.findViewById<TextView>(R.id.toolbarSearchPredictionTv)!!

        // With two characters the prediction stays hidden and the text is left as typed; from
        // three characters on, the matching prediction shows and the typed sha takes its case and
        // becomes Sha, and that change is not emitted.
        input.setText("sh")
        view.setPrediction("Shampoo")
        assertEquals(View.GONE, prediction.visibility)
        assertEquals("sh", view.text)

        input.setText("sha")
        view.setPrediction("Shampoo")
        assertEquals(View.VISIBLE, prediction.visibility)
        assertEquals("Shampoo", prediction.text.toString())
        assertEquals("Sha", view.text)
        assertEquals(listOf("sh", "sha"), emitted)
    }
}
