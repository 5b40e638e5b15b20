/*
 * Builds a delegate that shows HtmlDescriptionObnetia items in a WebView using the view-binding
 * DSL. inflateBinding creates the layout with ParentInflater's inflater, and setupWebView runs
 * once per holder to configure the WebView and register the bind callback. On every bind,
 * loadHtmlDescription reloads the wrapped HTML.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TeaserHtmlDescriptionBinding
import de.calrorix.meinbudni.model.common.HtmlDescriptionObnetia
import de.calrorix.meinbudni.ui.common.HtmlPageWrapper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Displays the HTML description of [HtmlDescriptionObnetia] items.
 *
 * Uses 1 WebView per item
 */
fun createHtmlDescriptionDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding(
        ::inflateBinding,
        { item, _, _ -> item is HtmlDescriptionObnetia },
        ParentInflater
    ) { (::setupWebView)(this) }
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TeaserHtmlDescriptionBinding {
    return TeaserHtmlDescriptionBinding.inflate(layoutInflater, root, false)
}

private fun setupWebView(vh: AdapterDelegateViewBindingViewHolder<Any, *>) {
    // Disable JavaScript execution in the WebView
    val binding = vh.binding as TeaserHtmlDescriptionBinding
    binding.descriptionWeb.settings.javaScriptEnabled = false
    vh.bind { loadHtmlDescription(vh, it) }
}

private fun loadHtmlDescription(vh: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>): Unit {
    val item = vh.item as HtmlDescriptionObnetia
    val binding = vh.binding as TeaserHtmlDescriptionBinding
    binding.descriptionWeb.loadDataWithBaseURL(
        "file:///android_res/",
        HtmlPageWrapper.wrapContent(item.description),
        "text/html",
        "UTF-8",
        null
    )
}
