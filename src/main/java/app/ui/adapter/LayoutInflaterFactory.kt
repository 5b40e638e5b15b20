/*
 * Supplies a LayoutInflater built from a parent ViewGroup's context, usable directly or as a plain
 * function value.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterFactory : (ViewGroup) -> LayoutInflater {

    fun createInflater(parent: ViewGroup) = LayoutInflater.from(parent.context)

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return createInflater(parent);
    }
}
