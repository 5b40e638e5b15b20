package app.ui.adapter

import app.binding.MoreButtonBinding
import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * Delegate to show a button with a textual title
 * Clicking the button navigates to the teaser's navigation
 */
object MoreButtonDelegate {

    fun createDelegate(onNavigateToListener: NavigationView): c_2<List<Any>> {
        val inflate: (LayoutInflater, ViewGroup) -> MoreButtonBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        // The click listener reads e() when clicked rather than capturing an item here.
        val bindView: a_2<MoreButtonObnetia, MoreButtonBinding>.() -> Unit = {
            (c() as MoreButtonBinding).moreButton.setOnClickListener { onClick(onNavigateToListener) }
            // runs on every bind of an item
            b { bind() }
        }
        return b_2<MoreButtonObnetia, Any, MoreButtonBinding>(
            inflate,
            { item, _, _ -> item is MoreButtonObnetia },
            bindView,
            MoreButtonInflater::createInflater
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): MoreButtonBinding {
        // attachToRoot is false: the parent only supplies layout params and does not receive the
        // view here.
        return MoreButtonBinding.inflate(layoutInflater, viewGroup, false)
    }

    private fun a_2<MoreButtonObnetia, MoreButtonBinding>.onClick(onNavigateToListener: NavigationView) {
        onNavigateToListener.navigateTo((e() as MoreButtonObnetia).navigation)
    }

    private fun a_2<MoreButtonObnetia, MoreButtonBinding>.bind() {
        val viewBinding = c() as MoreButtonBinding
        // A non-null name wins, else the string resource is resolved; with no navigation, or
        // neither value, the text becomes null.
        viewBinding.moreButton.text = (e() as MoreButtonObnetia).navigation?.name ?: (e() as MoreButtonObnetia).navigation?.nameResId?.let { f(it) }
    }
}
