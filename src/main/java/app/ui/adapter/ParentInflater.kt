package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Creates the layout inflater from the parent's context
 */
internal object ParentInflater : (ViewGroup) -> LayoutInflater {
    /**
     * Using the parent's context lets inflated views take on the parent's theme.
     */
    private fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    override fun invoke(parent: ViewGroup): LayoutInflater = createInflater(parent)
}
