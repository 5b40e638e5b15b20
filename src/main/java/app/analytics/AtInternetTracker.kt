/*
 * Sends screen, click and Scan&Go e-commerce hits through one AT Internet Tracker, which is built
 * in init with fixed logging, site and session settings. When a track method sends, it works in a
 * set order: it queues an item on the tracker (a screen, gesture or e-commerce object), builds a
 * property map, calls setProps and then dispatch. Store and login properties come from
 * UserSettings, CustomerRepository and StoreCardInfo. Cart hits share the cart id kept in
 * TrackingPrefs, which resetTracking clears. The tracker reports back through the TrackerListener
 * callbacks, and those only log.
 */
package app.analytics

import android.content.Context
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams
import app.activitytracking.TrackingSiteConfig
import app.config.TrackingPrefs
import app.config.UserSettings
import com.atinternet.tracker.Gesture
import com.atinternet.tracker.Tracker
import com.atinternet.tracker.TrackerListener
import com.atinternet.tracker.ecommerce.objectproperties.ECommerceProduct
import de.belrenia.sco.lib.BranchOfferData
import de.calrorix.meinbudni.data.remote.CustomerRepository
import logging.Logger
import ui.extensions.priceToFloat
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject

/**
 * Analytics Tracking
 */
class AtInternetTracker @Inject constructor(
	context: Context,
	private val nexloyRepository: CustomerRepository,
	private val userSettings: UserSettings,
	private val trackingPrefs: TrackingPrefs,
) : TrackerListener {

	private val tracker: Tracker

	init {
		// Configuration for the Tracker constructor. The site name comes from TrackingSiteConfig,
		// and every other value is fixed here.
		val args = hashMapOf<String, Any>(
			// Logging
			"log" to "logc412",
			"logSSL" to "logs1412",
			"domain" to "xiti.com",
			"pixelPath" to "/hit.xiti", // path for hit

			// Site ID
			"site" to TrackingSiteConfig.instance.siteName(),
			"secure" to true,

			// Identifier
			"identifier" to "androidId",

			// Crash
			"enableCrashDetection" to true,

			// Plugins
			"plugins" to "tvtracking", // list of plugins to load

			// Storage
			"storage" to "required",

			// Privacy
			"hashUserId" to false,

			// User Opt-Out
			"persistIdentifiedVisitor" to true,

			// Lifecylce
			"campaignLastPersistence" to false,
			"campaignLifetime" to 30,
			"sessionBackgroundDuration" to 60
		)
		// This object registers itself as the listener, so the callbacks below receive this
		// tracker's build, send and error results.
		tracker = Tracker(context, args).also {
			it.setListener(this)
		}
	}

	// helper
	private fun storeParams(): MutableMap<String, Any> {
		val loginStatus = StoreCardInfo.INSTANCE
		val homeStore: String? = userSettings.getHomeStoreName()
		val scanAndGoStore: String? = userSettings.scoCheckedInBelreniaShopName
		val bonusPoints: String? = userSettings.bonusPoints
		// A null home store, Scan&Go store or bonus points value becomes "NA", and the store id is
		// turned into a string. The map is mutable so that callers can add page, click and
		// category keys on top of it.
		val params = mutableMapOf<String, Any>(
				"s:filialdetail_typ" to loginStatus.branchLabel,
				"s:stammfiliale" to (homeStore ?: "NA"),
				"n:stammfiliale_id" to userSettings.homeStoreId.toString(),
				"s:filiale_scan_and_go" to (scanAndGoStore ?: "NA"),
				"s:kundenkarte" to loginStatus.cardLabel,
				"b:login_status" to nexloyRepository.isLoggedIn().toString(),
				"s:kundensegment" to userSettings.customerSegment.value,
				"n:anzahl_bonuspunkte" to (bonusPoints ?: "NA")
		)
		return params
	}

	/**
	 * Only non-null categories are added. A null trackingParams, or one without categories, gives
	 * an empty map.
	 */
	private fun categoryParams(trackingParams: TrackingParams?): MutableMap<String, String> {
		val params = mutableMapOf<String, String>()
		trackingParams?.category1?.let { params.put("s:kategorie1", it) }
		trackingParams?.category2?.let { params.put("s:kategorie2", it) }
		trackingParams?.category3?.let { params.put("s:kategorie3", it) }
		return params
	}

	fun trackScreen(tracking: Tracking) {

		val trackingParams = tracking.atInternet.page
		// A screen with no AT Internet page params sends nothing, and not even the store
		// properties.
		if (trackingParams != null) {
			tracker.Screens().add(trackingParams.name)

			// The order of merging matters. Custom props go in last, so they overwrite any store
			// or category key with the same name.
			val params = storeParams()
			params.putAll(categoryParams(trackingParams))
			trackingParams.customProps?.let { params.putAll(it) }
			tracker.setProps(params, false)
			tracker.dispatch()
		}
	}

	fun trackClick(trackingMetaData: TrackingMetaData) {
		val params = storeParams()
		// The click label goes in first, so a custom prop named s:click_label would replace it.
		params.put("s:click_label", trackingMetaData.clickName)
		val trackingParams = trackingMetaData.tracking.atInternet.event
		// The page name and categories are added only when event params exist. The gesture is sent
		// either way.
		trackingParams?.let {
			params.put("s:page", it.name)
			params.putAll(categoryParams(trackingParams))
			it.customProps?.let { params.putAll(it) }
		}
		val gesture = tracker.Gestures().add(trackingMetaData.clickName)
		gesture.setAction(Gesture.Action.Touch)
		tracker.setProps(params, false)
		tracker.dispatch()
	}

	private fun cartParams(scoShoppingCart: List<BranchOfferData>): HashMap<String, Any> {
		val quantity = scoShoppingCart.size
		// For each item, turnover adds status plus price, and a null price counts as 0. For
		// example, items (status 100, price 50) and (status 200, price null) give 350, with a
		// quantity of 2.
		val turnOver = scoShoppingCart.fold(0) { acc, scoProductItem -> acc + (scoProductItem.status  + (scoProductItem.price ?: 0)) }
		return cartSummaryParams(scoShoppingCart = scoShoppingCart, quantity = quantity, turnOver = turnOver)
	}

	private fun cartSummaryParams(scoShoppingCart: List<BranchOfferData>, quantity: Int, turnOver: Int): HashMap<String, Any> {
		val distinctNBProducts = HashSet<String?>()
		var scoShoppingCartDistinctById = ArrayList<BranchOfferData>()
		for(element in scoShoppingCart) {
			// HashSet.add returns false for an address it has already seen, so only the first item
			// for each address is kept. Addresses A, A, B give 2 distinct products, and all null
			// addresses together count as one.
			if(distinctNBProducts.add(element.address)) {
				scoShoppingCartDistinctById.add(element)
			}
		}

		// Tax-free turnover is always 0f. The cart id is the same one that add and remove hits
		// use.
		return hashMapOf(
				"id" to trackingPrefs.getOrCreateCartId(),
				"turnovertaxfree" to 0f,
				"turnovertaxincluded" to priceToFloat(turnOver),
				"nbdistinctproduct" to scoShoppingCartDistinctById.size,
				"quantity" to quantity,
				"currency" to "EUR"
		)
	}

	/**
	 * Each product is reported with quantity 1 and an empty variant and empty categories. The
	 * discount flag is true whenever a discount value is present.
	 */
	private fun productParams(scoProduct: BranchOfferData): HashMap<String, Any> {
		return hashMapOf(
				"id" to scoProduct.address,
				"\$" to scoProduct.imageUrl,
				"brand" to (scoProduct.title ?: ""),
				"variant" to "",
				"discount" to (scoProduct.discount != null), // true if discount
				"pricetaxincluded" to priceToFloat(scoProduct.status),
				"pricetaxfree" to 0f,
				"quantity" to 1,
				"category1" to "",
				"category2" to "",
		)
	}

	/**
	 * Tracks adding a product to the cart identified by the stored cart id.
	 */
	fun trackAddToCart(scoProduct: BranchOfferData) {
		val addProduct = tracker.ECommerce().AddProducts().add()
		// The stored cart id ties this add hit to the same cart that later remove, display and
		// transaction hits report.
		addProduct.Cart().set("id", trackingPrefs.getOrCreateCartId())
		addProduct.Product().setProps(productParams(scoProduct))
		tracker.setProps(purchaseParams(), false)
		tracker.dispatch()
	}

	/**
	 * Tracks a confirmed transaction with its cart, products and a new transaction id.
	 */
	fun trackPurchase(scoShoppingCart: List<BranchOfferData>) {
		val transactionConfirmation = tracker.ECommerce().TransactionConfirmations().add()
		// One confirmation carries the cart summary, one product entry for each list item with
		// duplicates included, and the transaction.
		transactionConfirmation.Cart().setProps(this.cartParams(scoShoppingCart))
		transactionConfirmation.Products().addAll(scoShoppingCart.map { product -> ECommerceProduct(productParams(product)) })

		// A new UUID is made on each call, so calling this twice for the same cart reports two
		// separate transactions.
		val transactionId = UUID.randomUUID().toString()
		val props = hashMapOf<String, Any>("id" to transactionId, "status" to "charged")
		transactionConfirmation.Transaction().setProps(props)

		tracker.setProps(purchaseParams(purchaseFunnelStep = "an alles gedacht?"), false)
		tracker.dispatch()
	}

	fun trackCartAwaitingPayment(scoShoppingCart: List<BranchOfferData>) {
		val cartAwaitingPayment = tracker.ECommerce().CartAwaitingPayments().add()
		cartAwaitingPayment.Cart().setProps(this.cartParams(scoShoppingCart))
		cartAwaitingPayment.Products().addAll(scoShoppingCart.map { product -> ECommerceProduct(productParams(product)) })

		tracker.setProps(purchaseParams(purchaseFunnelStep = "code scannen"), false)
		tracker.dispatch()
	}

	/**
	 * Tracks removing a product from the cart identified by the stored cart id.
	 */
	fun trackRemoveFromCart(scoProduct: BranchOfferData) {
		val removeProducts = tracker.ECommerce().RemoveProducts().add()
		removeProducts.Cart().set("id", trackingPrefs.getOrCreateCartId())
		removeProducts.Product().setProps(productParams(scoProduct))
		tracker.setProps(purchaseParams(), false)
		tracker.dispatch()
	}

	/**
	 * Tracks the display of the cart with the given quantity and turnover.
	 */
	fun trackCartDisplay(scoShoppingCart: List<BranchOfferData>, quantity: Int, turnOver: Int) {
		// Unlike the purchase and awaiting-payment hits, this one takes quantity and turnover from
		// the caller instead of computing them from the list.
		val displayCart = tracker.ECommerce().DisplayCarts().add()
		displayCart.Cart().setProps(cartSummaryParams(scoShoppingCart = scoShoppingCart, quantity = quantity, turnOver = turnOver))
		tracker.setProps(purchaseParams(), false)
		tracker.dispatch()
	}

	/**
	 * purchase_type is always Scan&Go. The funnel step key is present only when a step is passed
	 * in.
	 */
	private fun purchaseParams(purchaseFunnelStep: String? = null): Map<String, String> {
		val params = mutableMapOf<String, String>()
		params.put("purchase_type", "Scan&Go")
		if (purchaseFunnelStep != null) {
			params.put("purchase_funnel_step", purchaseFunnelStep)
		}

		return params
	}

	override fun buildDidEnd(hitStatus: TrackerListener.HitStatus, encodedUrl: String) {
		var finalUrl = encodedUrl
		// If UTF-8 decoding throws UnsupportedEncodingException, the URL is logged still encoded.
		try {
			finalUrl = URLDecoder.decode(encodedUrl, "UTF-8")
		}
		catch (exception: UnsupportedEncodingException) {
			// noop
		}
		Logger.instance.d("buildDidEnd() called with: %s", finalUrl)
	}

	/**
	 * These listener callbacks only write to the log and never change the tracker's state.
	 */
	override fun didCallPartner(content: String) {
		Logger.instance.d("didCallPartner() called with: %s", content)
	}

	override fun errorDidOccur(errorMessage: String) {
		Logger.instance.w("errorDidOccur() called with: %s", errorMessage)
	}

	override fun saveDidEnd(status: String) {
		Logger.instance.d("saveDidEnd() called with: %s", status)
	}

	override fun sendDidEnd(hitStatus: TrackerListener.HitStatus, url: String) {
		Logger.instance.d("sendDidEnd() called with: %s", url)
	}

	override fun trackerNeedsFirstLaunchApproval(content: String) {
		Logger.instance.d("trackerNeedsFirstLaunchApproval() called with: %s", content)
	}

	override fun warningDidOccur(warning: String) {
		Logger.instance.w("warningDidOccur() called with: %s", warning)
	}

	fun resetTracking() {
		// This clears the stored cart id, so the next cart-related hit gets its id from
		// getOrCreateCartId again.
		trackingPrefs.clearCartId()
	}
}
