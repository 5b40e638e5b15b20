/*
 * Scans EAN-13 barcodes through a camera preview and hands each detected code to the presenter.
 * The presenter answers through the ShoppingListView callbacks, which show the product list in a
 * bottom sheet, an error snackbar or a temporary not-found message. The callbacks also keep one
 * shared resultIntent and the activity result in step. A found product is stored as an extra with
 * RESULT_OK, while a miss or error removes it and sets RESULT_CANCELED. Leaving by back or up adds
 * a flag extra, sets RESULT_OK and finishes. Quantity edits go through a count dialog that answers
 * via onActivityResult with request code 1.
 */
package de.calrorix.meinbudni.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.tutorial.Tutorial
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragment as ProductCountDialog
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragment.Action as ProductCountAction
import de.calrorix.meinbudni.util.delegates.CameraPreview
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar
import app.binding.FragmentScannerBinding
import app.analytics.AnalyticsManager
import app.deeplink.ProductUtils
import app.deeplink.ProductUtils.updateForShoppingListChange
import de.calrorix.meinbudni.model.common.Obnetia
import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.ViewUtils.SnackbarType
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.activitytracking.TrackingMetaData
import app.tutorial.TutorialManager
import adapters.ShoppingListAdapter
import app.decoration.DividerDecoration
import ui.adapters.ContentView
import ui.extensions.hideKeyboard
import ui.extensions.screenHeight
import ui.extensions.screenWidth
import javax.inject.Inject
import kotlin.lazy

class ArticleBarcodeFragment : MvpFragment<ShoppingListView, ArticleBarcodePresenter>(),
    ShoppingListView, CameraPreview.CameraPreviewListener, ShoppingListProductClickListener, ContentView {

    companion object {

        /**
         * Tag used when the count dialog is shown in the parent fragment manager.
         */
        private val PRODUCT_COUNT_DIALOG_TAG = ArticleBarcodeFragment::class.java.simpleName + "_product_count_dialog"

        // Factory method to create a new fragment instance
        fun create(): ArticleBarcodeFragment {
            return ArticleBarcodeFragment()
        }
    }

    /**
     * The headline reset last posted by showEmptyState, kept so that a later miss or onStop can
     * cancel it before it runs.
     */
    private var pendingHideRunnable: Runnable? = null

    private val bindingDelegate = viewBinding(FragmentScannerBinding::bind)
    private val binding: FragmentScannerBinding by bindingDelegate

    @Inject
    lateinit var shoppingListManager: ShoppingListManager
    
    @Inject
    lateinit var itsImageResizer: ShopUrls
    
    @Inject
    lateinit var priceFormatter: AnalyticsManager
    
    @Inject
    lateinit var tutorialManager: TutorialManager

    // Lazy initialization
    private val cameraDelegateLazy = lazy { CameraPreview(this, false) }
    /**
     * Created on first access in onStart.
     */
    private val cameraDelegate by cameraDelegateLazy

    private val glideManagerLazy = lazy { Glide.with(this) }
    private val glideManager by glideManagerLazy

    /**
     * Lazy because createAdapter reads injected lateinit fields, which are set only by the inject
     * call in onCreate.
     */
    private val adapterLazy = lazy { createAdapter() }
    private val adapter by adapterLazy

    /**
     * Lazy because it reads the binding, which exists only after the view is created; it is first
     * touched in setupViews from onViewCreated.
     */
    private val bottomSheetLazy = lazy { BottomSheetBehavior.from(binding.bottomSheetLayout) }
    private val bottomSheetBehavior by bottomSheetLazy

    /**
     * One intent reused for every result, so extras pile up until removed. For example, a found
     * product followed by a back press returns both the product and the back-pressed flag.
     */
    private val resultIntentLazy = lazy { Intent() }
    private val resultIntent by resultIntentLazy

    private fun createAdapter(): ShoppingListAdapter {
        return ShoppingListAdapter(this, this, glideManager, shoppingListManager, itsImageResizer, true)
    }

    /**
     * The sheet view is made visible, but its behaviour starts hidden and hideable, so nothing
     * shows until a product arrives. Turning off change animations makes updated rows rebind
     * without the cross-fade.
     */
    private fun setupViews() {
        val bottomSheet = binding.bottomSheetLayout
        bottomSheet.isVisible = true
        bottomSheetBehavior.apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            peekHeight = resources.getDimensionPixelSize(R.dimen.article_scanner_bottomsheet_peek_height)
        }
        binding.bottomSheetRecycler.apply {
            this.adapter = this@ArticleBarcodeFragment.adapter
            addItemDecoration(DividerDecoration(resources))
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }
    }

    /**
     * Called by the activity when only one back stack entry is left. It reports RESULT_OK even if
     * nothing was scanned; the intent then holds only the flag, plus any product still stored.
     */
    fun handleBackPressed() {
        activity?.let { appActivity ->
            resultIntent.putExtra("de.calrorix.meinbudni.EXTRA_BACK_VIA_BACK_PRESSED", true)
            appActivity.setResult(Activity.RESULT_OK, resultIntent)
            ActivityCompat.finishAfterTransition(appActivity)
        }
    }

    /**
     * Only EAN-13 is requested from the camera listener contract.
     */
    override fun getBarcodeFormats(): Int
        = Barcode.EAN_13

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of the injected fields, including the lazy adapter.
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_scanner, container, false).apply {
            // Lays content out as if the status bar were hidden, with stable insets, so the view
            // can extend under it.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onStart() {
        super.onStart()
        cameraDelegate.start(
            context,
            binding.cameraSurface,
            requireActivity().screenWidth(false),
            requireActivity().screenHeight(false),
            false
        )
    }

    override fun onStop() {
        // Cancels a pending headline reset so it does not touch the views while stopped.
        binding.descriptionHeadline.removeCallbacks(pendingHideRunnable)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        toolbar.setupBackToolbarWith(requireActivity() as AppCompatActivity)
        // Routes up navigation through onNavigateUp so that the result carries the home-as-up
        // flag.
        toolbar.setNavigationOnClickListener { onNavigateUp(it) }
        binding.run {
            descriptionHeadline.text = getString(R.string.article_scanner_headline).normalizeBrandName()
            descriptionSubline.setText(R.string.article_scanner_subline)
            actionButton.isGone = true
        }
        setupViews()
    }

    /**
     * Only answers from the count dialog are handled: request code 1 with RESULT_OK and data. A
     * missing count defaults to 1. A null or unknown action is ignored, and a null product is
     * dropped inside the helpers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (1 == requestCode) {
                val product = data.getParcelableExtra<ShoppingListProduct>("product")
                val action = data.getSerializableExtra("action") as? ProductCountAction
                val newCount = data.getIntExtra("count", 1)
                when (action) {
                    ProductCountAction.CHANGE_AMOUNT -> {
                        updateProductCount(product, newCount)
                    }
                    ProductCountAction.DELETE -> {
                        removeProduct(product)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun createPresenter(): ArticleBarcodePresenter {
        return BelreniaApplication.appComponent.homeTeaserPresenter()
    }

    /**
     * Hops to the UI thread before submitting; if no activity is attached, the code is dropped.
     */
    override fun onCodeDetected(barcode: String) {
        activity?.runOnUiThread { submitBarcode(barcode) }
    }

    /**
     * Error path: hides the sheet and shows the message as an error snackbar. It then withdraws
     * the product from the result, though a later back or up press sets RESULT_OK with the intent
     * again.
     */
    override fun showItemCount(messageRes: Int) {
        setLoading(false)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        ViewUtils.showSnackbar(binding.coordinatorLayout, getString(messageRes), Snackbar.LENGTH_SHORT, SnackbarType.ERROR).show()

        resultIntent.removeExtra("de.calrorix.meinbudni.EXTRA_SCANNED_PRODUCT")
        activity?.setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Not-found path: like the error path it hides the sheet and cancels the result. It then
     * switches the headline to the not-found text in salmon and schedules a reset 5000 ms later.
     */
    override fun showEmptyState() {
        setLoading(false)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        resultIntent.removeExtra("de.calrorix.meinbudni.EXTRA_SCANNED_PRODUCT")
        activity?.setResult(Activity.RESULT_CANCELED)

        TransitionManager.beginDelayedTransition(binding.descriptionCard)
        binding.descriptionSubline.setText(R.string.article_scanner_product_notfound_description)
        binding.descriptionHeadline.run {
            setTextColor(ContextCompat.getColor(context, R.color.salmon))
            text = getString(R.string.article_scanner_product_notfound_headline).normalizeBrandName()
        }

        // Cancels an earlier reset so each miss restarts the window. For example, misses at 0 s
        // and 3 s reset the headline at 8 s, not 5 s.
        pendingHideRunnable?.apply { binding.descriptionHeadline.removeCallbacks(this) }

        // Restores the default headline and subline after the not-found message was shown
        val hideRunnable = Runnable {
            TransitionManager.beginDelayedTransition(binding.descriptionCard)
            binding.descriptionHeadline.run {
                setTextColor(ContextCompat.getColor(context, R.color.belrenia))
                setText(R.string.article_scanner_headline)
            }
            binding.descriptionSubline.setText(R.string.article_scanner_subline)
        }
        binding.descriptionHeadline.postDelayed(hideRunnable, 5000)
        pendingHideRunnable = hideRunnable
    }

    /**
     * Replaces the sheet's list with the given items, expands the sheet and stores the product as
     * the OK result.
     */
    override fun showPricedProduct(product: PricedProduct, teasables: List<Any>) {
        setLoading(false)
        adapter.setItems(teasables)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        resultIntent.putExtra("de.calrorix.meinbudni.EXTRA_SCANNED_PRODUCT", product)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun showInfoDialog(infoDialogData: InfoDialogData, metaData: TrackingMetaData?) {
        val dialog = InfoDialogFragment.newInstance(infoDialogData)
        dialog.show(childFragmentManager, null)
    }

    /**
     * Same as handleBackPressed, but the flag marks home-as-up.
     */
    private fun onNavigateUp(view: View) {
        activity?.let { appActivity ->
            resultIntent.putExtra("de.calrorix.meinbudni.EXTRA_BACK_VIA_HOME_AS_UP", true)
            appActivity.setResult(Activity.RESULT_OK, resultIntent)
            ActivityCompat.finishAfterTransition(appActivity)
        }
    }

    /**
     * True hides the sheet and shows the progress bar. False only hides the progress bar and
     * leaves the sheet state to the caller.
     */
    override fun setLoading(state: Boolean) {
        if (state) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.progressBar.visibility = if (state) View.VISIBLE else View.GONE
    }

    private fun submitBarcode(barcode: String) {
        presenter.scanBarcode(barcode)
    }

    /**
     * Only forwards to the presenter; the list is not changed here.
     */
    fun updateProductCount(product: ShoppingListProduct?, newCount: Int) {
        if (null != product) {
            presenter.updateShoppingListItem(product, newCount)
        }
    }

    /**
     * Lets the adapter refresh the deleted product's row; the presenter is not called.
     */
    fun removeProduct(product: ShoppingListProduct?) {
        if (null != product) {
            adapter.updateProduct(product)
        }
    }

    override fun onShoppingListProductAdded(product: ShoppingListProduct?) {}

    /**
     * Rebuilds the current items for the change and hands the new list to the adapter in the
     * callback, then shows the change snackbar.
     */
    override fun showShoppingListChange(shoppingListChange: ShoppingListChange, shoppingListManager: ShoppingListManager) {
        val items = adapter.items
        (items as List<Obnetia>).updateForShoppingListChange(shoppingListChange, shoppingListManager) {
            adapter.setItems(it)
        }
        ShoppingListChangeSnackbar.showChangeNotification(binding.coordinatorLayout, shoppingListChange)
    }

    override fun onProductClicked(product: Product, metaData: TrackingMetaData?) {
        NavigationHelper.navigateTo(activity, ProductDetailActivity.navigationFor(product))
    }

    override fun onToggleShoppingListItemClicked(product: ShoppingListProduct, metaData: TrackingMetaData?, metaData2: TrackingMetaData?) {
        presenter.addToShoppingList(product)
    }

    /**
     * Opens the count dialog with this fragment as target and request code 1, the pair that
     * onActivityResult checks for. It first hides the keyboard and notifies the tutorial manager
     * of the product count tutorial type.
     */
    override fun onShoppingListProductRemoved(shoppingListProduct: ShoppingListProduct) {
        activity?.run { hideKeyboard() }
        tutorialManager.onTypeChanged(Tutorial.Type.PRODUCT_COUNT)
        val countDialog = ProductCountDialog.newInstance(shoppingListProduct)
        countDialog.setTargetFragment(this, 1)
        countDialog.show(parentFragmentManager, PRODUCT_COUNT_DIALOG_TAG)
    }
}
