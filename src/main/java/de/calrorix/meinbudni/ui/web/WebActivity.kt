/*
 * Loads a URL passed in the launching intent into a JavaScript-enabled WebView and switches
 * between three views: a progress bar, the page and an error layout. The WebViewClient controls
 * the switching. A page start shows loading, and a page finish shows the page unless a main-frame
 * error was recorded since that start. The retry button calls reload(), which subclasses may
 * override. Tracking data passed to newIntent is reported once in onCreate.
 */
package de.calrorix.meinbudni.ui.web

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.Tracking
import app.deeplink.setupBackToolbarWith
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.rest.NetworkModule
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import ui.extensions.appendWebViewParams
import loading.LoadingView

/**
 * Shows a web page inside the app, with loading and error states and a retry action.
 */
open class WebActivity : AppCompatActivity(), LoadingView {
    protected lateinit var webView: WebView
    protected lateinit var progressBar: View
    private lateinit var errorLayout: View
    /**
     * The extra key matches the one newIntent writes, and the value stays null when no tracking
     * was passed.
     */
    private val trackingData: Tracking? by lazy {
        intent.getParcelableExtra<Tracking>("de.calrorix.meinbudni.EXTRA_TRACKING")
    }
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Each of these three methods leaves exactly one of the views visible. The progress bar is set
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private fun showWebView() {
        webView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        errorLayout.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        webView.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun showError() {
        errorLayout.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        webView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // The !! throws if the layout lacks this toolbar.
        findViewById<Toolbar>(R.id.web_toolbar)!!.setupBackToolbarWith(this)
        webView = findViewById(R.id.web_web_view)
        progressBar = findViewById(R.id.web_progress_bar)
        errorLayout = findViewById(R.id.web_error_layout)
        findViewById<View>(R.id.common_error_retry).setOnClickListener { reload() }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            // Holds the error flag from onReceivedError until onPageFinished, which WebView calls
            // even after a failed load, so the error layout is not replaced by the page.
            private var errorOccurred = false

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                if (!errorOccurred) {
                    showWebView()
                }
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                // The flag is cleared for every new page, so a successful retry shows the page
                // again.
                errorOccurred = false
                showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for subresources such as images or scripts are ignored. A null request is
                // treated as a main-frame error.
                if (request?.isForMainFrame == false) return
                errorOccurred = true
                showError()
                errorOccurred = true
            }
        }

        intent.getStringExtra("de.calrorix.meinbudni.EXTRA_URL")?.let {
            val url = it.appendWebViewParams()
            // The Authorization header is added to this initial request only through this call.
            webView.loadUrl(url, mapOf("Authorization" to NetworkModule.provideBasicAuthHeader()))
        }
        trackingData?.let {
            tracker.track(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // If no activity lies below this one in the task, navigateUp is used so that Up
                // does not simply close the app.
                if (isTaskRoot) {
                    NavigationHelper.navigateUp(this)
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The WebView is paused before the activity, and resumed after it in onResume.
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    companion object {
        @JvmStatic
        fun newIntent(
            context: Context,
            url: String,
            tracking: Tracking? = null
        ): Intent {
            return Intent(context, WebActivity::class.java).also { intent ->
                intent.putExtra("de.calrorix.meinbudni.EXTRA_URL", url)
                // Tracking is put only when non-null, so trackingData then reads null and nothing
                // is tracked.
                tracking?.let { intent.putExtra("de.calrorix.meinbudni.EXTRA_TRACKING", it) }
            }
        }
    }

    /**
     * The retry button calls this method.
     */
    protected open fun reload() {
        webView.reload()
    }
}
