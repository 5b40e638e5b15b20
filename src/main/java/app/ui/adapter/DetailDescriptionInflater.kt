/*
 * Supplies the delegate's LayoutInflater, built from the parent view group's context.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

object DetailDescriptionInflater {

    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
