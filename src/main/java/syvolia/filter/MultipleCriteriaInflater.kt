package syvolia.filter

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Creates row layouts with the parent's context, so rows pick up its theme.
 */
internal object MultipleCriteriaInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(
        parent.context
    )
}
