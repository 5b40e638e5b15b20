/*
 * Shows one terms update by loading its changes page into a WebView with an Authorization header.
 * A custom WebViewClient switches between the progress, error and page views. The host activity
 * must implement `TermsUpdateListener`: it is taken from the context in `onAttach` and receives
 * accept from the continue button and reject from the logout button. Arguments are set by
 * `newInstance` and read in `onCreate`, where a missing update throws, and in `onViewCreated`,
 * which binds the views, installs the client and starts loading. The accept checkbox is enabled
 * once a page finishes loading without a main-frame error, and checking it enables continue.
 */
package de.calrorix.meinbudni.ui.termsupdate

import listeners.TermsUpdateListener
import app.deeplink.setupToolbarWithOptions
import ui.extensions.setHighlightedLinks
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.rest.NetworkModule
import de.calrorix.meinbudni.model.agreement.TermsUpdate
import de.calrorix.meinbudni.ui.web.WebActivity

class TermsUpdateFragment : Fragment() {
    private lateinit var termsUpdate: TermsUpdate
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var webView: WebView
    private lateinit var termsAcceptCheckBox: CheckBox
    private lateinit var termsAcceptText: TextView
    private lateinit var continueButton: Button
    private lateinit var progressBar: View
    private lateinit var errorLayout: View

    /**
     * Host activity cast in `onAttach`; it receives the accept and reject decisions.
     */
    private lateinit var termsUpdateListener: TermsUpdateListener

    /**
     * Continue is usable only while the box is checked; unchecking disables it again.
     */
    private fun onAcceptCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        continueButton.isEnabled = isChecked
    }

    private fun onContinueClicked(view: View) {
        termsUpdateListener.onTermsAccepted(termsUpdate)
    }

    private fun onLogoutClicked(view: View) {
        termsUpdateListener.onTermsRejected(termsUpdate)
    }

    /**
     * A reload triggers `onPageStarted` again, which clears the error flag and shows the progress
     * view.
     */
    private fun onRetryClicked(view: View) {
        webView.reload()
    }

    private fun setupToolbar(view: View, step: Int, steps: Int) {
        val toolbar = view.findViewById<Toolbar>(R.id.terms_update_toolbar)
        // Requires the host to be an `AppCompatActivity`; otherwise this cast throws.
        toolbar.setupToolbarWithOptions(activity as AppCompatActivity)
        val title = view.findViewById<TextView>(R.id.terms_update_title)
        // Fills the progress string with step and total, for example 2 and 3 for the second of
        // three updates.
        title.text = getString(R.string.terms_update_progress, step, steps)
    }

    private fun setupWebViewClient() {
        webView.webViewClient = object : WebViewClient() {
            // Set when loading fails so that onPageFinished keeps the error layout visible
            private var hasError = false

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for sub-resources such as images are ignored. A null request compares as
                // not equal to false, so it is handled like a main-frame error.
                if (request?.isForMainFrame == false) return
                hasError = true

                progressBar.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the WebView's space in the layout while the
                // error view is shown.
                webView.visibility = View.INVISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A new load, including a retry, clears the previous failure so that a successful
                // reload can reveal the page.
                hasError = false

                progressBar.visibility = View.VISIBLE
                errorLayout.visibility = View.GONE
                webView.visibility = View.INVISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // `onPageFinished` is also called after a failed load, so the flag keeps the error
                // view from being replaced by a broken page.
                if (!hasError) {
                    progressBar.visibility = View.GONE
                    errorLayout.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                    // The user can only tick the accept box after the changes page has been shown
                    // successfully; nothing here disables it again.
                    termsAcceptCheckBox.isEnabled = true
                }
            }
        }
    }

    private fun loadTerms(termsUpdate: TermsUpdate, lastUpdate: Boolean) {
        // The auth header from `NetworkModule` is sent with this request.
        webView.loadUrl(
            termsUpdate.changesUrl,
            mapOf("Authorization" to NetworkModule.provideBasicAuthHeader())
        )

        // `lastUpdate` is true when step equals steps, so the final update shows "done" instead of
        // "proceed".
        continueButton.text = if (lastUpdate) getString(R.string.done) else getString(R.string.proceed)

        val tcLinksText = getString(termsUpdate.type.acceptText())

        // The link label from the terms type is highlighted inside the accept text. Any tap on it
        // opens `latestUrl`, whatever link string is passed in.
        termsAcceptText.setHighlightedLinks(
            tcLinksText,
            { link, textView -> onLinkClicked(termsUpdate, link, textView) },
            null,
            getString(termsUpdate.type.linkText())
        )
    }

    private fun onLinkClicked(termsUpdate: TermsUpdate, link: String, tv: TextView) {
        val context = tv.context
        val intent = WebActivity.newIntent(context, termsUpdate.latestUrl)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener.
        termsUpdateListener = context as TermsUpdateListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The update is mandatory; a fragment created without `newInstance` arguments fails here
        // rather than later.
        termsUpdate = arguments?.getParcelable(ARG_TERMS_UPDATE)
            ?: throw IllegalArgumentException("terms update argument not set")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_terms_update, container, false)

    override fun onPause() {
        // The WebView is paused before the fragment's own pause; on resume it is restarted after
        // `super`, mirroring that order.
        webView.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With missing arguments both values default to 1, which makes this the last step and
        // labels the button "done".
        val step = arguments?.getInt(ARG_CURRENT_STEP) ?: 1
        val steps = arguments?.getInt(ARG_STEP_COUNT) ?: 1

        setupToolbar(view, step, steps)

        webView = view.findViewById(R.id.terms_update_change_web_view)
        termsAcceptCheckBox = view.findViewById(R.id.terms_update_accept_cb)
        termsAcceptText = view.findViewById(R.id.terms_update_accept_tv)
        continueButton = view.findViewById(R.id.terms_update_continue_btn)
        progressBar = view.findViewById(R.id.terms_update_progressbar)
        errorLayout = view.findViewById(R.id.terms_update_error_layout)

        val bottomSheet = view.findViewById<View>(R.id.terms_update_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        termsAcceptCheckBox.setOnCheckedChangeListener(::onAcceptCheckedChanged)
        continueButton.setOnClickListener(::onContinueClicked)
        view.findViewById<View>(R.id.terms_update_logout_btn).setOnClickListener(::onLogoutClicked)
        view.findViewById<View>(R.id.common_error_retry).setOnClickListener(::onRetryClicked)

        // The client is installed before loading so that the first load's start, error and finish
        // callbacks drive the views.
        setupWebViewClient()
        loadTerms(termsUpdate, step == steps)
    }

    companion object Factory {
        const val ARG_TERMS_UPDATE = "de.calrorix.meinbudni.ARG_TERMS_UPDATE"
        const val ARG_CURRENT_STEP = "de.calrorix.meinbudni.ARG_CURRENT_STEP"
        const val ARG_STEP_COUNT = "de.calrorix.meinbudni.ARG_STEP_COUNT"

        /**
         * Packs the update and its 1-based position into the arguments, so they survive fragment
         * recreation.
         */
        fun newInstance(termsUpdate: TermsUpdate, step: Int, steps: Int) =
            TermsUpdateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TERMS_UPDATE, termsUpdate)
                    putInt(ARG_CURRENT_STEP, step)
                    putInt(ARG_STEP_COUNT, steps)
                }
            }
    }
}
