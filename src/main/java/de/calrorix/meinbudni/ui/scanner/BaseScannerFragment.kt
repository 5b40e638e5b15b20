/*
 * Provides the shared camera-scanning screen that ScannerFragment extends. It inflates the scanner
 * layout and sets up the toolbar, the texts and an underlined action button. It also starts a
 * CameraPreview on the camera surface each time the fragment starts. The fragment passes itself to
 * CameraPreview as the listener, so detections arrive in the subclass's overrides. A tap on the
 * action button goes to the abstract onEnterCardNumber.
 */
package de.calrorix.meinbudni.ui.scanner

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import app.binding.FragmentScannerBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.CameraPreview
import ui.extensions.screenHeight
import ui.extensions.screenWidth
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith

abstract class BaseScannerFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), CameraPreview.CameraPreviewListener {

    /**
     * Created on first access, which is the onStart call below, with this fragment passed as the
     * CameraPreviewListener.
     */
    private val presenterLazy = lazy {
        CameraPreview(this, false)
    }

    private val cameraPreview: CameraPreview by presenterLazy

    private val bindingProperty = viewBinding(ScannerBindingFunction)

    /**
     * Read in onViewCreated and onStart, both after onCreateView has inflated the layout it binds.
     */
    protected val binding: FragmentScannerBinding by bindingProperty

    /**
     * Called when the underlined action button is tapped; the subclass decides where the user goes
     * next.
     */
    abstract fun onEnterCardNumber()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_scanner, container, false)

        // lay out the content behind the status bar
        @Suppress("DEPRECATION")
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after onViewCreated, so the camera surface in the binding already
        // exists; the preview gets the activity's screenWidth and screenHeight values.
        cameraPreview.start(context, binding.cameraSurface, requireActivity().screenWidth(false), requireActivity().screenHeight(false), false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            val activity = requireActivity() as AppCompatActivity
            toolbar.setupBackToolbarWith(activity)

            ViewUtils.applyStatusBarMode(requireActivity(), true)

            descriptionHeadline.text = getString(R.string.budnicard_scanner_headline).normalizeBrandName()
            descriptionSubline.setText(R.string.budnicard_scanner_subline)

            actionButton.apply {
                // OR-ing keeps any paint flags already set and only adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setText(R.string.budnicard_scanner_enter_card_number)
                setOnClickListener {
                    onEnterCardNumber()
                }
            }
        }
    }
}
