/*
 * Builds the adapter delegate for the partner detail teaser row, matched on PartnerDetail items.
 * For each view holder, bindDelegate creates one main-thread coroutine scope, one
 * ImageLoadExceptionHandler and a logo handle variable. The bind and recycle callbacks share that
 * variable through their closures. Each bind shows one branch address and the all-branches button,
 * disposes the previous logo handle and starts a new load in that scope. Recycling disposes the
 * handle, clears the logo and resets the handle to null.
 */
package partner.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TeaserPartnerDetailBinding
import app.deeplink.TextFormats
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.partner.PartnerDetail
import imageloading.ImageLoadDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import ui.extensions.launchLoadIntoView
import ui.extensions.setTextOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(
    onAllBranchesClickListener: () -> Unit,
    glide: RequestManager
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Any, Any, TeaserPartnerDetailBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup -> inflateBinding(layoutInflater, root) },
    { item: Any, _: List<Any>, _: Int -> item is PartnerDetail },
    PartnerDetailInflater.instance
) {
    bindDelegate(glide, onAllBranchesClickListener, this)
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): TeaserPartnerDetailBinding = TeaserPartnerDetailBinding.inflate(layoutInflater, root, false)

private fun bindDelegate(
    glide: RequestManager,
    onAllBranchesClickListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserPartnerDetailBinding>
) {
    // MainScope runs on the main dispatcher with a supervisor job, so one failed logo load does
    // not cancel the scope for later binds. The name only labels its coroutines.
    val scope = MainScope() + CoroutineName("partnerDetailTeaserAdapterDelegate")
    val imageLoadExceptionHandler = ImageLoadExceptionHandler(glide, holder)
    // Holds the handle from the latest bind, so the next bind or a recycle can dispose it before
    // the view shows another item.
    var logoDisposable: ImageLoadDisposable? = null

    with(holder.binding) {
        allBranchesButton.setOnClickListener { view: View ->
            onAllBranchesClick(onAllBranchesClickListener, view)
        }
    }
    holder.bind { items: List<*> ->
        logoDisposable = bindBranches(
            holder,
            logoDisposable,
            glide,
            scope,
            imageLoadExceptionHandler,
            items
        )
    }
    holder.onViewRecycled { logoDisposable = unbindBranches(logoDisposable, glide, holder) }
}

private fun onAllBranchesClick(onAllBranchesClickListener: () -> Unit, view: View) {
    onAllBranchesClickListener()
}

private fun bindBranches(
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserPartnerDetailBinding>,
    logoDisposable: ImageLoadDisposable?,
    glide: RequestManager,
    scope: CoroutineScope,
    handler: CoroutineExceptionHandler,
    @Suppress("UNUSED_PARAMETER") items: List<*>
): ImageLoadDisposable? {
    val b = holder.binding
    val d = holder.item as PartnerDetail
    // This is null when branches is null, so only a true value selects a branch. For example,
    // three branches and no partnerBranch show the first entry, and because 3 > 1 the all-branches
    // button is visible too.
    val hasBranches = d.branches?.isNotEmpty()
    // Prefer the partner's own branch, otherwise fall back to the first listed one.
    val displayBranch: PartnerBranch? = if (hasBranches == true) {
        d.partnerBranch ?: d.branches?.first()
    } else {
        null
    }

    b.titleText.setTextOrGone(displayBranch?.title)
    b.streetText.setTextOrGone(displayBranch?.street)
    b.cityText.setTextOrGone(TextFormats.joinPostalCodeCity(displayBranch?.zip, displayBranch?.city))
    val branchesCount = d.branches?.size ?: 0
    b.allBranchesButton.visibility = if (branchesCount > 1) View.VISIBLE else View.GONE

    // The previous handle is disposed on every bind, whether or not a new logo follows.
    logoDisposable?.dispose()
    val logo = d.logo
    // With a logo, the new handle from launchLoadIntoView is returned. Without one, the image is
    // cleared and the already disposed previous handle is returned and stored again.
    return if (logo != null) {
        glide.launchLoadIntoView(scope, handler, logo, b.logoImage)
    } else {
        glide.clear(b.logoImage)
        logoDisposable
    }
}

private fun unbindBranches(
    logoDisposable: ImageLoadDisposable?,
    glide: RequestManager,
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserPartnerDetailBinding>
): ImageLoadDisposable? {
    logoDisposable?.dispose()
    glide.clear(holder.binding.logoImage)
    // Returning null leaves nothing for the next bind to dispose.
    return null
}
