/*
 * Provides a single shared function object that turns a parent ViewGroup into a LayoutInflater
 * built from that parent's context.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

class ViewBindingInflater private constructor() : (ViewGroup) -> LayoutInflater {
    companion object {
        val instance = ViewBindingInflater()
    }

    override fun invoke(parent: ViewGroup): LayoutInflater = createInflater(parent)

    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
