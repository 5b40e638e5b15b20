/*
 * Keeps shopping-list product states in the local database through a ProductStateDao and
 * ShoppingListDao built on the injected DaoSession, and offers each operation as an Rx Observable
 * or Completable whose work runs on subscription. Each mutating method writes the state first and
 * then pushes a ShoppingListChange onto one change subject, which exists only after observeChanges
 * has been called. Checking, unchecking, adding and toggle-removal also send tracking metadata to
 * the analytics manager. Storing a new catalog product also logs a quantity event. applySyncPlan
 * merges a sync result by deleting removed items, reconciling the count and checked state of
 * updated items, and inserting new ones.
 */
package de.calrorix.meinbudni.data.local.shoppinglist;

import state.ProductState;

import dao.ProductStateDao;

import listdao.ShoppingListDao;

import listdao.ShoppingListDaoImpl;

import mapper.ProductMapper;

import subjects.ShoppingListChangeSubject;

import logging.Logger;

import app.activitytracking.TrackingMetaData;

import app.analytics.AnalyticsManager;

import app.analytics.FacebookAnalyticsTracker;

import app.analytics.QuantityUpdate;

import app.tracking.ScanGoScreens;

import app.tracking.TrackingPages;

import ui.extensions.OfferMerger;

import rx.Completable;

import rx.Observable;

import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.local.DaoSession;
import de.calrorix.meinbudni.model.common.local.FreeTextEntity;
import de.calrorix.meinbudni.model.common.local.ProductStateEntity;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

public class ShoppingListStore {
	/**
	 * Stays null until observeChanges runs; while it is null, every mutation skips emitting
	 * changes, so subscribers must attach before they can receive events.
	 */
	private ShoppingListChangeSubject changeSubject;

	/**
	 * Used only by insertProduct, to log a quantity of 1 when a catalog product is first stored.
	 */
	private final FacebookAnalyticsTracker remoteSource;
	private final DaoSession daoSession;
	private final ProductStateDao productStateDao;
	private final ShoppingListDao shoppingListDao;
	/**
	 * Receives the tracking metadata for check, uncheck, add and toggle-remove actions.
	 */
	private final AnalyticsManager requestQueue;

	@Inject
	public ShoppingListStore(DaoSession daoSession,
	                  FacebookAnalyticsTracker remoteSource,
	                  AnalyticsManager requestQueue) {
		this.daoSession = daoSession;
		// Both DAOs are built from the same injected session that addProductInTransaction uses for
		// its transaction.
		this.productStateDao = new ProductStateDao(this.daoSession);
		this.shoppingListDao = new ShoppingListDaoImpl(daoSession);
		this.remoteSource = remoteSource;
		this.requestQueue = requestQueue;
	}

	/**
	 * Always reports true. The delete is marked as user-made (true) in the emitted change.
	 */
	private Boolean removeProduct(ShoppingListProduct product) {
		deleteProduct(product, true);
		return true;
	}

	private List<GigaCategory> getAllProducts() {
		List<GigaCategory> list = this.shoppingListDao.getAll();

		return list;
	}

	/**
	 * The key is the free-text entry id for free-text states and the product id otherwise. Both
	 * kinds share one map, so a later entry with an equal key replaces the earlier one. States
	 * with a null key are logged and left out.
	 */
	private static Map<Long, ProductState> toStateMap(List<ProductStateEntity> productStates) {
		Map<Long, ProductState> progress = new HashMap<>(productStates.size());

		for (ProductStateEntity state : productStates) {
			int textEntity = state.getCount();
			FreeTextEntity freeTextEntity = (FreeTextEntity) state.getFreeTextEntity();
			boolean isText = freeTextEntity != null;

			ProductState value = new ProductState(textEntity, isText, state.getChecked(), state.getCheckedDate());
			Long key = isText ? (freeTextEntity.getFreeTextEntryId())
					: state.getProductId();
			if (key != null) {
				progress.put(key, value);
			} else {
				Logger.error(new ProductStateException("Invalid product state"));
			}

		}

		return progress;
	}


	private ProductState toggleProduct(ShoppingListProduct product, boolean scanGoProduct) {
		return this.toggleChecked(product, scanGoProduct);
	}

	private List<GigaCategory> saveProducts(List<GigaCategory> list) {
		ShoppingListDao shoppingListDany = this.shoppingListDao;
		shoppingListDany.saveAll(list);
		return list;
	}

	/**
	 * scanGoProduct is fixed to false, so unchecking through this path never takes the Scan&Go
	 * branch.
	 */
	private ProductState addOrToggleProduct(ShoppingListProduct product, boolean productInserted, TrackingMetaData trackingOnAdd, TrackingMetaData trackingOnToggle) {
		return this.toggleOrAdd(product, productInserted, false, trackingOnAdd, trackingOnToggle);
	}

	private ProductState setCount(ShoppingListProduct product, int quantity) {
		return this.updateCount(product, quantity);
	}

	/**
	 * Returns null when the product has no stored state. Otherwise it flips the checked flag,
	 * emits CHECK_PRODUCT or UNCHECK_PRODUCT, and tracks either a check page or a
	 * completed-product page.
	 */
	private ProductState toggleChecked(ShoppingListProduct product, boolean scanGoProduct) {
		ProductStateEntity state = this.productStateDao.findByProduct(product);
		if (state != null) {
			boolean newChecked = !state.getChecked();
			// Read before the update so the emitted change carries the count the item had before
			// toggling.
			int oldCount = state.getCount();
			ProductStateEntity newState = this.productStateDao.updateChecked(product, newChecked);

			// Eviction runs only after an uncheck, and only once the new state has been written.
			if (!newChecked) {
				this.evictOldest();
			}

			ShoppingListChangeSubject subject = this.changeSubject;
			if (subject != null && subject.hasObservers()) {
				ShoppingListChange.ShoppingListChangeType changeType = newChecked ? de.calrorix.meinbudni.model.common.ShoppingListChange.ShoppingListChangeType.CHECK_PRODUCT : de.calrorix.meinbudni.model.common.ShoppingListChange.ShoppingListChangeType.UNCHECK_PRODUCT;
				ShoppingListChange changed = new ShoppingListChange(changeType, product, oldCount, true, newState.getCheckedDate());
				this.changeSubject.onNext(changed);
			}

			if (newChecked) {
				this.requestQueue.trackMetaData(scanGoProduct ? ScanGoScreens.makeProductCheckedScreen(product) : TrackingPages.checkProductPage(product));
			} else {
				this.requestQueue.trackMetaData(TrackingPages.addCompletedProductPage(product));
			}

			return new ProductState(newState.getCount(), product.isFreeText(), newState.getChecked(), newState.getCheckedDate());
		} else {
			return null;
		}
	}

	/**
	 * Acts like a tap on a list item. A checked item is unchecked and its new state is returned.
	 * An unchecked item is deleted and null is returned. An absent item is inserted with count 1
	 * and its stored state is returned.
	 */
	private ProductState toggleOrAdd(ShoppingListProduct product, boolean productInserted, boolean scanGoProduct,
	                                 TrackingMetaData trackingOnAdd, TrackingMetaData trackingOnToggle) {
		ProductStateEntity productState = this.productStateDao.findByProduct(product);
		if (productState != null) {
			if (productState.getChecked()) {
				return this.toggleChecked(product, scanGoProduct);
			} else {
				this.deleteProduct(product, productInserted);
				if (trackingOnToggle != null) {
					requestQueue.trackMetaData(OfferMerger.withProductTracking(trackingOnToggle, product));
				}
				return null;

			}

		} else {
			this.addProductInTransaction(product, productInserted);
			// Re-read because insertProduct returns nothing. This is null if the insert stored no
			// state.
			ProductStateEntity productState1 = this.productStateDao.findByProduct(product);
			if (productState1 == null) {
				return null;
			} else {
				ProductState state = new ProductState(productState1.getCount(), product.isFreeText(), productState1.getChecked(), productState1.getCheckedDate());
				if(trackingOnAdd != null) {
					requestQueue.trackMetaData(OfferMerger.withProductTracking(trackingOnAdd, product));
				}
				return state;
			}

		}

	}

	/**
	 * Writes the given checked flag and date as they are, without toggling. It emits whenever the
	 * subject exists, even with no observers, and the change carries the count from the given
	 * state.
	 */
	private void applyState(ShoppingListProduct product, ProductState state) {
		this.productStateDao.updateCheckedState(product, state.isChecked(), state.getCheckedDate());

		if (this.changeSubject != null) {
			ShoppingListChange change = new ShoppingListChange(state.isChecked() ? ShoppingListChange.ShoppingListChangeType.CHECK_PRODUCT : ShoppingListChange.ShoppingListChangeType.UNCHECK_PRODUCT, product, state.getCount(), true, state.getCheckedDate());
			this.changeSubject.onNext(change);
		}

	}


	/**
	 * The change is emitted even when nothing is stored; in that case its checked date is null and
	 * the method returns null.
	 */
	private ProductState updateCount(ShoppingListProduct product, int quantity) {
		ProductStateEntity productState = this.productStateDao.findByProduct(product);
		if (productState != null) {
			this.productStateDao.updateCount(product, quantity);
		}

		ShoppingListChangeSubject subject = this.changeSubject;
		if (subject != null && subject.hasObservers()) {
			Date checkedDate = productState != null ? productState.getCheckedDate() : null;
			ShoppingListChange change = new ShoppingListChange(ShoppingListChange.ShoppingListChangeType.UPDATE_PRODUCT, product, quantity, true, checkedDate);
			this.changeSubject.onNext(change);
		}

		if (productState != null) {
			int newCount = quantity;
			Long freeTextEntryId = productState.getFreeTextEntryId();
			// Here the free-text flag comes from the stored entity, not from the product argument.
			boolean isFreeText = freeTextEntryId != null;
			boolean checked = productState.getChecked();
			ProductState newState = new ProductState(newCount, isFreeText, checked, productState.getCheckedDate());
			return newState;
		} else {
			return null;
		}
	}

	/**
	 * Looks the entry up by name and builds the product with its free-text entry id. The change
	 * type comes from the stored count: a count of 1 gives ADD_PRODUCT and a count of 3 gives
	 * UPDATE_PRODUCT. The user flag is passed into the change, and sync uses false.
	 */
	private Pair<ProductState, ShoppingListProduct> addFreeTextProduct(String productName, boolean user) {
		ProductStateEntity productState = this.productStateDao.findFreeText(productName);
		ShoppingListProduct product = new ShoppingListProduct(productName, productState.getFreeTextEntryId());
		ProductState state = new ProductState(productState.getCount(), productState.getFreeTextEntryId() != null, productState.getChecked(), productState.getCheckedDate());
		ShoppingListChangeSubject subject = this.changeSubject;
		if (subject != null && subject.hasObservers()) {
			ShoppingListChange change = new ShoppingListChange(productState.getCount() == 1 ? (ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT) : ShoppingListChange.ShoppingListChangeType.UPDATE_PRODUCT, product, productState.getCount(), user, productState.getCheckedDate());
			this.changeSubject.onNext(change);
		}

		return new Pair<>(state, product);
	}


	/**
	 * Wraps insertProduct in a DaoSession transaction, so the lookup and the write of one insert
	 * happen inside it.
	 */
	private void addProductInTransaction(ShoppingListProduct product, boolean productInserted) {
		daoSession.runInTx(() -> {
			ShoppingListStore.this.insertProduct(product, productInserted);
		});
	}

	// Once more than 20 states are stored, the oldest one is removed
	private void evictOldest() {
		// Removes at most one state per call, so 22 stored states drop to 21.
		if (productStateDao.count() > 20) {
			ProductStateEntity state = productStateDao.findOldest();
			if (state != null) {
				ShoppingListProduct product = null;
				FreeTextEntity freeTextEntity = state.getFreeTextEntity();
				if (freeTextEntity != null) {
					product = new ShoppingListProduct(freeTextEntity.getDisplayName(), freeTextEntity.getFreeTextEntryId());
					productStateDao.deleteFreeText(state.getFreeTextEntryId());
				} else if (state.getLocalProduct() != null) {
					product = ProductMapper.toProduct(state.getLocalProduct());
					productStateDao.deleteByProductId(state.getProductId());
				}
				if (product != null && changeSubject != null) {
					ShoppingListChange change = new ShoppingListChange(ShoppingListChange.ShoppingListChangeType.DELETE_PRODUCT,
							product, productStateDao.getOldestCount(), true, state.getCheckedDate());
					changeSubject.onNext(change);
				}

			}
		}
	}

	/**
	 * A null product is ignored. Deletion uses the product id or the free-text id, depending on
	 * the product kind. The emitted change has count 0 and no checked date.
	 */
	private void deleteProduct(ShoppingListProduct shoppingListProduct, boolean productInserted) {
		if (shoppingListProduct != null) {
			ShoppingListProduct product = null;

			if (shoppingListProduct.isFreeText()) {
				productStateDao.deleteFreeText(shoppingListProduct.getId());
			} else {
				productStateDao.deleteByProductId(shoppingListProduct.getId());
			}

			// Built with false as the last constructor argument, where insertProduct passes the
			// product's offer flag.
			product = new ShoppingListProduct(shoppingListProduct, shoppingListProduct.isFreeText(), false);
			if (this.changeSubject != null && this.changeSubject.hasObservers()) {
				ShoppingListChange change = new ShoppingListChange(ShoppingListChange.ShoppingListChangeType.DELETE_PRODUCT, product, 0, productInserted, null);
				this.changeSubject.onNext(change);
			}
		}
	}

	private ProductState addFreeTextState(String productName) {
		return addFreeTextProduct(productName, true).getFirst();
	}

	/**
	 * An existing state is counted up by one; for example, a stored 2 becomes 3 and ADD_PRODUCT is
	 * sent with count 3. A new free-text entry goes through addFreeTextProduct, which emits its
	 * own change. A new catalog product is stored with count 1 and logged.
	 */
	private void insertProduct(ShoppingListProduct shoppingListProduct, boolean productInserted) {
		ProductStateEntity productState = this.productStateDao.findByProduct(shoppingListProduct);
		int count;
		Date checkedDate = null;
		if (productState != null) {
			count = 1 + productState.getCount();
			this.productStateDao.updateCount(shoppingListProduct, count);
			checkedDate = productState.getCheckedDate();
		} else if (shoppingListProduct.isFreeText()) {
			String displayName = shoppingListProduct.getDisplayName();
			Pair pair = this.addFreeTextProduct(displayName, true);
			count = ((ProductState) pair.getFirst()).getCount();
			checkedDate = ((ProductState) pair.getFirst()).getCheckedDate();
		} else {
			count = 1;
			this.productStateDao.insert(shoppingListProduct);
			remoteSource.logEvent(new QuantityUpdate(shoppingListProduct.getId(), 1.0d));
		}

		// Free-text products emit no change here, so counting up an existing free-text entry
		// raises no event in this method.
		if (!shoppingListProduct.isFreeText()) {
			ShoppingListChangeSubject subject = this.changeSubject;
			if (subject != null && subject.hasObservers()) {
				ShoppingListChange change = new ShoppingListChange(ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT, new ShoppingListProduct(shoppingListProduct, shoppingListProduct.isFreeText(), shoppingListProduct.isOffer()), count, productInserted, checkedDate);
				this.changeSubject.onNext(change);
			}
		}

	}

	/**
	 * Runs in a fixed order: deletions, then updates, then new items. Changes made here are marked
	 * as not user-made, except for the ADD_PRODUCT event from insertProduct, which uses the
	 * productInserted value given to it.
	 */
	private void applySyncPlan(ShoppingListManager.SyncResult syncPlan) {
		for (ShoppingListProduct remoteDelete : syncPlan.getRemovedItems()) {
			this.deleteProduct(remoteDelete, false);
		}

		for (ShoppingListManager.ProductWithState updatedItem : syncPlan.getUpdatedItems()) {
			ShoppingListProduct productUpdate = updatedItem.getProduct();
			ProductState remoteState = updatedItem.getProductState();
			ProductStateEntity product = this.productStateDao.findByProduct(productUpdate);
			// Updated items that have no local state are skipped, not inserted.
			if (product != null) {
				if (product.getCount() != remoteState.getCount()) {
					this.updateCount(productUpdate, updatedItem.getProductState().getCount());
				}

				// The remote checked state is applied unless flag and date both match the local ones
				if (product.getChecked() != remoteState.isChecked() || product.getCheckedDate() != remoteState.getCheckedDate() || product.getCheckedDate() != null && !product.getCheckedDate().equals(remoteState.getCheckedDate())) {
					this.applyState(productUpdate, remoteState);
				}
			}
		}

		List<ShoppingListManager.ProductWithState> newItems = syncPlan.getNewItems();
		for (ShoppingListManager.ProductWithState addedItem : newItems) {
			ShoppingListProduct product = addedItem.getProduct();
			ProductState state = addedItem.getProductState();
			// Replaced for free text so that applyState and updateCount use the entry id from the
			// local store.
			ShoppingListProduct insertedProduct = product;

			if (product.isFreeText()) {
				String displayName = product.getDisplayName();
				Pair pair = this.addFreeTextProduct(displayName, false);
				insertedProduct = ((ShoppingListProduct) pair.getSecond());
			} else {
				this.addProductInTransaction(product, false);
			}

			// A checked state without a date is not applied, so such an item stays unchecked
			// locally.
			if (state.isChecked() && state.getCheckedDate() != null) {
				this.applyState(insertedProduct, state);
			}

			// Inserting a new catalog product stores count 1. A remote count of 4 is then set by a
			// second write, which emits UPDATE_PRODUCT.
			if (state.getCount() != 1) {
				this.updateCount(insertedProduct, state.getCount());
			}
		}
	}

	/**
	 * Free-text products come first in the list, followed by catalog products.
	 */
	public List<ShoppingListProduct> listAllProducts() {
		List<ShoppingListProduct> list = new ArrayList<>();
		List<ProductStateEntity> freeTextItems = this.productStateDao.loadFreeTextStates();
		List<ProductStateEntity> stateItems = this.productStateDao.loadProductStates();
		list.addAll(ProductMapper.toFreeTextProducts(freeTextItems));
		list.addAll(ProductMapper.toLocalProducts(stateItems));
		return list;
	}

	/**
	 * fromCallable runs the work on each subscription, so subscribing twice adds or toggles twice.
	 */
	Observable<ProductState> observeAddOrToggle(ShoppingListProduct product, boolean productInserted, TrackingMetaData trackingOnAdd, TrackingMetaData trackingOnToggle) {
		return Observable.fromCallable(() -> addOrToggleProduct(product, productInserted, trackingOnAdd, trackingOnToggle));
	}

	Observable<ProductState> observeSetCount(ShoppingListProduct product, int quantity) {
		return Observable.fromCallable(() -> setCount(product, quantity));
	}

	Observable<ProductState> observeAddFreeText(String productName) {
		return Observable.fromCallable(() -> addFreeTextState(productName));
	}

	/**
	 * Each subscription applies the whole plan again.
	 */
	Completable observeApplySyncPlan(ShoppingListManager.SyncResult syncPlan) {
		return Completable.fromAction(() -> applySyncPlan(syncPlan));
	}

	Observable<Boolean> observeRemoveProduct(ShoppingListProduct product) {
		return Observable.fromCallable(() -> removeProduct(product));
	}

	public Observable<List<GigaCategory>> observeAllProducts() {
		return Observable.fromCallable(() -> getAllProducts());
	}

	/**
	 * Loads all states on subscription and converts them to a map keyed by id.
	 */
	Observable<Map<Long, ProductState>> observeStates() {
		return Observable.fromCallable(() -> productStateDao.loadAll()).map(map -> toStateMap(map));
	}

	/**
	 * Creates the subject on the first call and reuses it afterwards, so all callers share one
	 * stream. Mutations made before the first call emit nothing.
	 */
	Observable<ShoppingListChange> observeChanges() {

		if (changeSubject == null) {
			changeSubject = ShoppingListChangeSubject.create();
		}
		return changeSubject.observe();
	}

	Observable<List<ShoppingListProduct>> observeListProducts() {
		return Observable.fromCallable(() -> listAllProducts());
	}

	Observable<ProductState> observeToggleProduct(ShoppingListProduct product, boolean scanGoProduct) {

		return Observable.fromCallable(() -> toggleProduct(product, scanGoProduct));
	}


	/**
	 * Returns the same list it was given, after the DAO has saved it.
	 */
	Observable<List<GigaCategory>> observeSaveProducts(List<GigaCategory> productList) {
		return Observable.fromCallable(() -> saveProducts(productList));
	}

	/**
	 * Passed to Logger.error when a state has no usable key; it is never thrown here.
	 */
	private static class ProductStateException extends RuntimeException {
		ProductStateException(String message) {
			super(message);
		}
	}
}
