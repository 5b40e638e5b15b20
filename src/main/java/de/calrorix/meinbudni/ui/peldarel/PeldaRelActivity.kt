/*
 * Screen that lists the articles to reserve, lets the user confirm or cancel, and reports the
 * result of submitting the order. onCreate reads the article-id-to-count map from the intent,
 * wires the adapter callbacks, attaches itself to the presenter and asks it to load counts. The
 * presenter then answers through the ClickAndReserveView methods. The show and hide methods
 * replace the adapter's whole item list, while showLoading and the result methods toggle a
 * separate loading overlay. Dismissing either result dialog closes the activity.
 */
package de.calrorix.meinbudni.ui.peldarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peldarel.PeldaRelAdapter
import app.peldarel.PeldaRelFooterItem
import app.peldarel.PeldaRelHeaderItem
import app.peldarel.PeldaRelSpacing
import app.peldarel.PeldaRelSum
import app.peldarel.PeldaRelTitleItem
import com.bumptech.glide.Glide
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import reserve.ClickAndReservePresenter
import reserve.ClickAndReserveView

class PeldaRelActivity : AppCompatActivity(), ClickAndReserveView,
    OrderResultDialogFragment.DismissListener {

    private lateinit var presenter: ClickAndReservePresenter
    private lateinit var adapter: PeldaRelAdapter
    /**
     * Copies of the values last passed to showProducts; both stay null until it is first called.
     */
    private var totalCount: Int? = null
    private var pageIndex: Int? = null

    /**
     * Cancelling only finishes the activity; nothing is sent to the presenter.
     */
    private fun cancelOrder() {
        finish()
    }

    private fun confirmOrder() {
        presenter.submitOrder()
    }

    private lateinit var loadingLayout: View

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        loadingLayout.visibility = View.GONE
        OrderResultDialogFragment.newInstance(OrderResultDialogFragment.OrderResult.SUCCESS)
            .show(supportFragmentManager, null)
    }

    override fun hideError() {
        // The header stays and one LoadingErrorProgress row follows; its flag is true only in
        // showError.
        adapter.updateItems(
            listOf<Obnetia>(
                PeldaRelHeaderItem,
                LoadingErrorProgress(false)
            )
        )
    }

    override fun showError() {
        adapter.updateItems(
            listOf<Obnetia>(
                PeldaRelHeaderItem,
                LoadingErrorProgress(true)
            )
        )
    }

    override fun showProducts(shop: BelreniaShop, products: List<Obnetia>, pageIndex: Int, totalCount: Int) {
        this.totalCount = totalCount
        this.pageIndex = pageIndex
        // Row order is header, shop, title, products, sum, footer, so for example two products
        // give seven rows.
        adapter.updateItems(mutableListOf<Obnetia>().apply {
            add(PeldaRelHeaderItem)
            add(shop)
            add(PeldaRelTitleItem)
            addAll(products)
            add(PeldaRelSum(totalCount, pageIndex))
            add(PeldaRelFooterItem(shop))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_click_and_reserve)

        val appComponent = BelreniaApplication.appComponent
        presenter = appComponent.getClickAndReservePresenter()

        // The cast is unchecked and throws if the extra is absent.
        val articleIdsWithCount = intent.getSerializableExtra(EXTRA_ARTICLE_IDS_AND_COUNT) as HashMap<Long, Int>
        // An empty map is rejected, so the screen never opens with nothing to order.
        if (articleIdsWithCount.isEmpty()) {
            throw IllegalArgumentException("articles to order must not be empty")
        }

        // Both cancel callbacks finish the activity, and the last lambda retries by reloading
        // counts with the same map.
        adapter = PeldaRelAdapter(
            Glide.with(this),
            appComponent.getITSImageResizer(),
            ::cancelOrder,
            ::cancelOrder,
            ::confirmOrder,
            { presenter.updateCounts(articleIdsWithCount) }
        )

        val recycler = findViewById<RecyclerView>(R.id.click_and_reserve_recycler)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(PeldaRelSpacing(this))
        loadingLayout = findViewById(R.id.click_and_reserve_loading_layout)

        // The view is attached before updateCounts so that the presenter has a view to answer to.
        presenter.attachView(this)
        presenter.updateCounts(articleIdsWithCount)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so that the presenter no longer holds this activity as
        // its view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showErrorResult() {
        // Hides the overlay shown by showLoading before the error dialog appears.
        loadingLayout.visibility = View.GONE
        OrderResultDialogFragment.newInstance(OrderResultDialogFragment.OrderResult.ERROR)
            .show(supportFragmentManager, null)
    }

    /**
     * Closing either result dialog ends the whole screen.
     */
    override fun onDismissed() {
        finish()
    }

    companion object {
        const val EXTRA_ARTICLE_IDS_AND_COUNT = "de.calrorix.meinbudni.EXTRA_ARTICLE_IDS_AND_COUNT"

        /**
         * The map travels as a Serializable extra and onCreate reads it back under the same key.
         */
        fun newIntent(context: Context, articleIdsWithCount: HashMap<Long, Int>): Intent {
            val intent = Intent(context, PeldaRelActivity::class.java)
            intent.putExtra(EXTRA_ARTICLE_IDS_AND_COUNT, articleIdsWithCount)
            return intent
        }
    }

}
