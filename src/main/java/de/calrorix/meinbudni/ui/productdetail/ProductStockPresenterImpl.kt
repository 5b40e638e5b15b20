/*
 * Loads a product's stock entries and the full shop list together, keeps the shops holding stock,
 * passes them through DistanceSorter, and reports to the attached view. Both fetches are zipped
 * and run on IoScheduler, and results are observed on the main thread. Only one load is live at a
 * time, and detachView cancels it.
 */
package de.calrorix.meinbudni.ui.productdetail

import logging.Logger
import mainthread.MainScheduler
import schedulers.IoScheduler
import app.shops.DistanceSorter
import com.google.android.gms.maps.model.LatLng
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.productdetail.remote.Stock
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

class ProductStockPresenterImpl @Inject constructor(
  belreniaRepository: BelreniaRepository
) : ProductStockPresenter {

  private val repository: BelreniaRepository = belreniaRepository
  private val disposables = CompositeSubscription()


  private var view: ProductStockView? = null

  /**
   * Returns an empty list when there are no shops, the response failed, or its body is null or
   * empty, which makes the view show the empty state. For example, stocks (branch 7, stock 3) and
   * (branch 9, stock 0) with shops 7, 9 and 11 keep only shop 7.
   */
  private fun filterStockedShops(list: List<BelreniaShop>, response: Response<List<Stock>>): Observable<List<BelreniaShop>> {
    val productStocks = response.body()
    if (list.isNotEmpty() && response.isSuccessful && !productStocks.isNullOrEmpty()) {
      // collect the branch ids that have stock > 0
      val stockedShops = productStocks.filter { it.stock > 0 }.map { it.branchId }.toSet()
      // keep the shops whose id is among them
      val result = list.filter { stockedShops.contains(it.id) }
      // return matched list
      return Observable.just(result)
    } else {
      return Observable.just(listOf())
    }
  }

  override fun loadProductStocks(productId: Long, latLng: LatLng?) {
    view?.showProgress()
    @Suppress("UNCHECKED_CAST")
    val productStocksObservable = repository.fetchReceipt(productId) as Observable<Response<List<Stock>>>
    @Suppress("UNCHECKED_CAST")
    val shopsObservable = repository.fetchAllShops() as Observable<List<BelreniaShop>>
    // zip pairs the stock response with the shop list and waits until both have emitted.
    val filteredShops = Observable.zip(
      productStocksObservable,
      shopsObservable,
        ::createPair
      )
      .flatMap(::toShops)
      .map(DistanceSorter(latLng))
      .subscribeOn(IoScheduler.io())
      .observeOn(MainScheduler.mainThread())

    // Clearing first cancels an earlier load still in flight, so its late result cannot replace
    // the newer one.
    disposables.clear()
    disposables.add(
      filteredShops
        .subscribeBy(
          onNext = { shopList -> onShopsLoaded(shopList) },
          onError = { error -> onShopsError(error) }
        )
    )
  }

  /**
   * Errors from either fetch or from the chain arrive here and show the loading error.
   */
  private fun onShopsError(error: Throwable) {
    view?.showLoadingError()
    Logger.error(error)
  }

  private fun onShopsLoaded(shopList: List<BelreniaShop>) {
    if (shopList.isNotEmpty()) {
      view?.showProductStocks(shopList)
    } else {
      view?.showEmptyStock()
    }
  }

  private fun toShops(pair: Pair<Response<List<Stock>>, List<BelreniaShop>>): Observable<List<BelreniaShop>> {
    val productStocks = pair.first
    val shops = pair.second
    return filterStockedShops(shops, productStocks)
  }

  private fun createPair(response: Response<List<Stock>>, shops: List<BelreniaShop>) = Pair(response, shops)

  override fun attachView(view: ProductStockView) {
    this.view = view
  }

  override fun detachView() {
    disposables.clear()
    view = null
  }
}
