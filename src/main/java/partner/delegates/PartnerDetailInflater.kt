/*
 * Function object that supplies a LayoutInflater from a parent view's context, shared through one
 * companion instance.
 */
package partner.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

class PartnerDetailInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    companion object {
        val instance = PartnerDetailInflater()
    }
}
