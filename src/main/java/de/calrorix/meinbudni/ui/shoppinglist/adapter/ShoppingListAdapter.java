/*
 * Builds the shopping list as an Epoxy model list and keeps three id-keyed maps in step with it.
 * Unchecked products sit directly under their category headers, while checked products and items
 * removed pending undo sit after the expandable header, which can collapse them. A host first
 * calls setCategories, since every product placement looks up a category header, then setProducts
 * or the single-item calls. takeProductAt and markRemoved hide an item and park it in the removed
 * map, restoreProduct brings it back, and clearRemovedItems deletes it for good. Checked state is
 * read from the injected ShoppingListManager, and most mutators end in updateSummary, which
 * recomputes the empty state, teasers and headers and diffs the models.
 */
package de.calrorix.meinbudni.ui.shoppinglist.adapter;

import static de.calrorix.meinbudni.model.OptionalKt.toOptional;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import app.startpage.models.ProductModel;
import app.startpage.models.BelreniaCardModel;
import app.startpage.models.CategoryModel;
import app.startpage.models.CheckedCategoryModel;
import app.startpage.models.PeldaRelInfoModel;
import app.startpage.models.PeldaRelOrderModel;
import app.startpage.models.EmptyListTeaserModel;
import app.startpage.models.CategoryCheckedModel;
import app.startpage.models.GigaCategoryModel;
import app.startpage.models.LoginTeaserModel2;
import app.startpage.models.LoginTeaserModel;
import app.startpage.models.LoaderModel;
import app.startpage.models.ShoppingListProductModel;
import app.tracking.TrackingPages;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.RequestManager;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.remote.CardBarcode;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser;
import de.calrorix.meinbudni.ui.budnicard.BarcodeScreenView;
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener;
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListCallbacks;

import v4.DialogCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShoppingListAdapter extends EpoxyAdapter {

    /**
     * Barcode card model. It is null until showBarcode creates it, and removeBarcode or
     * applyCiChange set it back to null so the next showBarcode inserts a fresh one.
     */
    private BelreniaCardModel belreniaCardItem;

    @Inject
    AnalyticsManager repository;

    /**
     * Login teaser model. Only the first setLoginTeaser call creates it, and applyCiChange may
     * clear or replace it.
     */
    private LoginTeaserModel2 loginTeaserItem;

    @Inject
    ShoppingListManager localStore;

    private final DialogCallbacks resourceProvider;

    /**
     * Divider of the checked section: every model after it belongs there, and its visibility value
     * records whether that section is collapsed.
     */
    private final CategoryCheckedModel expandableHeader;

    private final ShoppingListProductClickListener navigator;

    private final LoaderModel progressItem = new LoaderModel();

    private final BarcodeScreenView belreniaCard;

    private final RequestManager glide;

    /**
     * Product models by id: inCartItems holds unchecked products, hiddenItems checked ones, and
     * removedItems those hidden by takeProductAt or markRemoved until restoreProduct or
     * clearRemovedItems.
     */
    private final Map<Long, ProductModel> inCartItems = new HashMap<>();
    private final Map<Long, ProductModel> hiddenItems = new HashMap<>();
    private final Map<Long, ProductModel> removedItems = new HashMap<>();
    /**
     * Category headers by identifier; setCategories keeps the first header registered for an
     * identifier.
     */
    private final Map<String, CategoryModel> categoryHeaders = new HashMap<>();
    private final PeldaRelOrderModel freeTextHeader;
    private final EmptyListTeaserModel emptyStateItem = new EmptyListTeaserModel().loggedIn(toOptional(false));
    private final UserSettings preferences;
    /**
     * Copied from the constructor's isDifferentEnvironment flag; while true, updateSummary never
     * shows the empty state.
     */
    private final boolean loggedIn;
    /**
     * Set by the first setProducts call, so the checked section is collapsed automatically only
     * once.
     */
    private boolean initialized;

    public ShoppingListAdapter(ShoppingListProductClickListener listener, BarcodeScreenView barcodeView,
            DialogCallbacks resourceProvider, LoadingView.ErrorLoadingView errorLoadingView,
            ShoppingListCallbacks freeTextCallbacks, UserSettings preferences, boolean isDifferentEnvironment,
            String freeTextExample, RequestManager glide) {
        super();
        BelreniaApplication.appComponent
                .inject(this);
        this.navigator = listener;
        this.belreniaCard = barcodeView;
        this.resourceProvider = resourceProvider;
        this.loggedIn = isDifferentEnvironment;
        this.glide = glide;
        this.preferences = preferences;
        // notifyModelsChanged, which most methods here end with, works by diffing, so diffing is
        // switched on before any model is added.
        enableDiffing();
        // Resulting order: info model (optional), loader, empty state, free-text header
        // (optional), expandable header. setCategories later puts headers right after the empty
        // state, and the card and login teaser go just before the expandable header.
        if (isDifferentEnvironment) {
            this.addModel(new PeldaRelInfoModel(freeTextCallbacks, freeTextExample));
        }
        this.addModel(this.progressItem);
        this.addModel(this.emptyStateItem);
        this.emptyStateItem.hide();
        if (isDifferentEnvironment) {
            this.freeTextHeader = new PeldaRelOrderModel(freeTextCallbacks);
            this.addModel(this.freeTextHeader);
        }
        else {
            this.freeTextHeader = null;
        }
        // Starts collapsed and hidden; updateSummary shows it once a checked product exists.
        this.expandableHeader = new CategoryCheckedModel().setVisibility(CheckedCategoryModel.ListItemVisibility.HIDDEN)
                .setListListener(errorLoadingView);
        this.addModel(this.expandableHeader);
        this.expandableHeader.hide();
        this.notifyModelsChanged();
    }

    /**
     * Models that end a category's run of products; updateHeaderVisibility treats reaching one of
     * these as proof that the category above it is empty.
     */
    private static boolean isSectionHeader(EpoxyModel<?> model) {
        return model instanceof GigaCategoryModel
                || model instanceof PeldaRelOrderModel
                || model instanceof LoginTeaserModel;
    }

    /**
     * Looks in the unchecked, then the checked, then the removed map, and returns null when the id
     * is in none of them.
     */
    private ProductModel findItem(long productId) {
        ProductModel article = ((ProductModel) this.inCartItems.get(productId));
        if (article == null) {
            article = ((ProductModel) this.hiddenItems.get(productId));
        }
        if (article == null) {
            article = ((ProductModel) this.removedItems.get(productId));
        }
        return article;
    }

    /**
     * Fallback order: the product's own category header if registered, NOTES for free text,
     * category 10, else whichever key the HashMap yields first. Example: a product in an
     * unregistered category 42 that is not free text, with 10 registered, lands under header 10.
     * setCategories must have registered at least one header first, because with an empty map
     * keySet().iterator().next() throws NoSuchElementException.
     */
    private CategoryModel findCategoryForProduct(ShoppingListProduct product) {
        String categoryId;
        GigaCategory gigaCategory = product.getGigaCategory();
        if (gigaCategory != null && this.categoryHeaders.get(gigaCategory.getIdentifier()) != null) {
            categoryId = gigaCategory.getIdentifier();
        }
        else if (product.isFreeText() && this.categoryHeaders.containsKey("NOTES")) {
            categoryId = "NOTES";
        }
        else if (this.categoryHeaders.containsKey("10")) {
            categoryId = "10";
        }
        else {
            categoryId = ((CategoryModel) this.categoryHeaders.get(
                    this.categoryHeaders.keySet()
                            .iterator()
                            .next()))
                    .getIdentifier();
        }
        return (CategoryModel) this.categoryHeaders.get(categoryId);
    }

    /**
     * Hides the product's category header when nothing visible remains under it. With scanGroup
     * false, only the model directly below the header is checked. With true, hidden product models
     * below it are skipped first, so a header followed by two hidden items and then a section
     * header counts as empty. Reaching the list end or any visible model leaves the header shown.
     */
    private void updateHeaderVisibility(ProductModel removedItem, boolean scanGroup) {
        CategoryModel categoryHeader = this.findCategoryForProduct(removedItem.getProduct());
        boolean categoryEmpty;
        if (scanGroup) {
            categoryEmpty = false;
            int i = this.getModelPosition(categoryHeader) + 1;
            while (true) {
                if (i >= this.models.size()) {
                    break;
                }
                EpoxyModel<?> item = this.models.get(i);
                if (isSectionHeader(item)) {
                    categoryEmpty = true;
                    break;
                }
                if (item instanceof ShoppingListProductModel && !item.isShown()) {
                    i++;
                    continue;
                }
                break;
            }
        }
        else {
            categoryEmpty = isSectionHeader(this.models.get(this.getModelPosition(categoryHeader) + 1));
        }
        // No visible product is left below the header, so the header is hidden
        if (categoryEmpty) {
            this.hideModel(categoryHeader);
            this.notifyModelChanged(categoryHeader);
        }
    }

    /**
     * toIndex applies after the removal. Example from hideProduct: the product is at 5 and the
     * expandable header at 9; removing 5 moves the header to 8, so inserting at 9 puts the product
     * directly after it.
     */
    private void moveItem(int fromIndex, int toIndex, ProductModel item) {
        this.models.remove(fromIndex);
        this.models.add(toIndex, item);
        this.notifyItemMoved(fromIndex, toIndex);
        this.notifyModelChanged(item);
    }

    /**
     * Only unchecked products reveal their header; checked ones live in the checked section
     * instead.
     */
    private void refreshCategoryOf(ProductModel item) {
        Product product = item.getProduct();
        if (this.inCartItems.containsKey(product.getId())) {
            this.showModel(this.findCategoryForProduct(item.getProduct()));
        }
    }

    /**
     * Recomputes the summary models from the maps and ends with a diffed notify, which also
     * publishes visibility changes that callers made before it.
     */
    private void updateSummary() {
        if (this.freeTextHeader != null) {
            // The free-text header is enabled only when the cart holds at least one product that
            // is not free text.
            boolean containsProduct = false;
            for (ProductModel article : this.inCartItems.values()) {
                if (!article.getProduct()
                        .isFreeText()) {
                    containsProduct = true;
                    break;
                }
            }
            this.freeTextHeader.setEnabled(containsProduct);
            this.notifyModelChanged(this.freeTextHeader);
        }
        this.emptyStateItem.loggedIn(toOptional(preferences.isLoggedIn()));
        // Only unchecked products count, so a list holding nothing but checked items still shows
        // the empty state.
        this.showModel(this.emptyStateItem, this.inCartItems.size() == 0 && !this.loggedIn);
        if (this.belreniaCardItem != null) {
            this.showModel(this.belreniaCardItem);
        }
        // The login teaser appears only when no barcode card exists, and only while no unchecked
        // product is listed.
        if (this.loginTeaserItem != null && this.belreniaCardItem == null) {
            if (this.inCartItems.size() == 0) {
                this.showModel(this.loginTeaserItem);
            }
            else {
                this.hideModel(this.loginTeaserItem);
            }
        }
        this.showModel(this.expandableHeader, this.hiddenItems.size() > 0);
        this.notifyModelsChanged();
    }

    /**
     * Creates the card model on the first call, placing it before the expandable header; later
     * calls update the barcode on the same model.
     */
    public void showBarcode(CardBarcode barcode) {
        if (this.belreniaCardItem == null) {
            this.belreniaCardItem = new BelreniaCardModel().setCardBarcode(barcode)
                    .setOnBarcodeListener(this.belreniaCard);
            this.insertModelBefore(this.belreniaCardItem, this.expandableHeader);
        }
        else {
            this.belreniaCardItem.setCardBarcode(barcode);
            this.notifyModelChanged(this.belreniaCardItem);
        }
    }

    /**
     * Headers are inserted hidden and shown only when a product lands under them. The new headers
     * of one call are chained in list order, the first right after the empty state, so categories
     * A, B, C give empty state, A, B, C.
     */
    public void setCategories(List<GigaCategory> categories) {
        CategoryModel lastHeader = null;
        for (GigaCategory category : categories) {
            CategoryModel header = new CategoryModel().setIdentifier(category.getIdentifier())
                    .setGigaCategory(category)
                    .setFreeText(toOptional(category.getIdentifier()
                            .equals("NOTES")));
            // Insertion is skipped when getModelPosition already finds the header among the
            // models; the header can still be registered below if its identifier is unknown.
            if (this.getModelPosition(header) < 0) {
                header.hide();
                if (lastHeader == null) {
                    this.insertModelAfter(header, this.emptyStateItem);
                }
                else {
                    this.insertModelAfter(header, lastHeader);
                }
                lastHeader = header;
            }
            if (!this.categoryHeaders.containsKey(category.getIdentifier())) {
                this.categoryHeaders.put(header.getIdentifier(), header);
            }
        }
        this.notifyModelsChanged();
    }

    /**
     * Later calls are ignored while the teaser model exists, even when they pass a different
     * teaser.
     */
    public void setLoginTeaser(LoginTeaser loginTeaser) {
        if (this.loginTeaserItem == null) {
            this.loginTeaserItem = new LoginTeaserModel2().setLoginTeaser(loginTeaser)
                    .setLoginTeaserListener(this.resourceProvider);
            this.insertModelBefore(this.loginTeaserItem, this.expandableHeader);
        }
    }

    /**
     * Adds an unchecked product directly under its category header, so the newest item of a
     * category is shown first. Categories must already be set.
     */
    public void addProduct(ShoppingListProduct product, boolean loggedIn, boolean checkable, boolean emptyCheckable) {
        ProductModel article = new ProductModel().setProduct(product)
                .setOnShoppingListItemListener(this.navigator)
                .setGlide(this.glide)
                .setTorteNiaMember(toOptional(loggedIn))
                .setShowGuidanceSystem(toOptional(checkable))
                .setShownInSco(emptyCheckable);

        this.inCartItems.put(product.getId(), article);
        int i = this.getModelPosition(findCategoryForProduct(article.getProduct())) + 1;
        this.models.add(i, article);
        this.notifyItemInserted(i);
        this.refreshCategoryOf(article);
        this.updateSummary();
    }

    /**
     * Moves an unchecked product to the top of the checked section; ids not in the cart are
     * ignored. updateSummary runs before the move, so the expandable header is already shown.
     */
    public void hideProduct(ShoppingListProduct checkedProduct) {
        long productId = checkedProduct.getId();
        ProductModel barcode = (ProductModel) this.inCartItems.get(productId);
        if (barcode != null) {
            this.inCartItems.remove(productId);
            this.hiddenItems.put(productId, barcode);
            this.updateSummary();
            int i2 = this.getModelPosition(barcode);
            int i3 = this.getModelPosition(this.expandableHeader);
            this.moveItem(i2, i3, barcode);
            // A collapsed section keeps the moved item hidden.
            if (CheckedCategoryModel.ListItemVisibility.HIDDEN == this.expandableHeader.visibility()) {
                barcode.hide();
            }
            this.updateHeaderVisibility(barcode, false);
        }
    }

    /**
     * Final removal of every pending item; afterwards restoreProduct can no longer bring them
     * back.
     */
    public void clearRemovedItems() {
        Iterator<ProductModel> articleIter = this.removedItems.values()
                .iterator();
        while (articleIter.hasNext()) {
            ProductModel article = articleIter.next();
            this.removeModel(article);
        }
        this.removedItems.clear();
    }

    /**
     * Returns unchecked products only, in HashMap order rather than display order.
     */
    public List<ShoppingListProduct> getProducts() {
        List<ShoppingListProduct> products = new ArrayList<>();
        Iterator<ProductModel> articleIter = this.inCartItems.values()
                .iterator();
        while (articleIter.hasNext()) {
            products.add(articleIter.next()
                    .getProduct());
        }
        return products;
    }

    /**
     * Maps each unchecked, non-free-text product id to the count stored in the shopping list
     * manager; checked and free-text products are left out.
     */
    public HashMap<Long, Integer> getProductQuantities() {
        HashMap<Long, Integer> quantities = new HashMap<>(this.inCartItems.size());
        for (ProductModel item : this.inCartItems.values()) {
            ShoppingListProduct listProduct = item.getProduct();
            if (!listProduct.isFreeText()) {
                int productCount = this.localStore.getProductCount(listProduct.getId());
                quantities.put(listProduct.getId(), productCount);
            }
        }
        return quantities;
    }

    /**
     * Nulling the field lets a later showBarcode insert a new card.
     */
    public void removeBarcode() {
        if (this.belreniaCardItem != null) {
            this.removeModel(belreniaCardItem);
            this.notifyModelChanged(belreniaCardItem);
            this.belreniaCardItem = null;
        }
    }

    /**
     * Sends no change notification itself. While no card exists, the next updateSummary resets the
     * teaser's visibility from the cart size.
     */
    public void hideLoginTeaser() {
        if (this.loginTeaserItem != null) {
            this.loginTeaserItem.hide();
        }
    }

    // position is the adapter position of the product item
    public ShoppingListProduct takeProductAt(int position) {
        // index counts every model, not only products, so it matches the position in models.
        // Models already parked in removedItems are never chosen.
        int index = 0;
        ProductModel listItem = null;
        for (EpoxyModel<?> item : this.models) {
            if (item instanceof ProductModel) {
                ProductModel article1 = (ProductModel) item;
                if (!this.removedItems.containsKey(
                        article1.getProduct()
                                .getId()) && position == index) {
                    listItem = article1;
                    break;
                }
            }
            index++;
        }
        if (listItem != null) {
            long productId = listItem.getProduct()
                    .getId();
            // The stored checked state picks the map; if the model is not in that map, nothing
            // changes and null is returned.
            boolean productChecked = this.localStore.isProductChecked(productId);
            Map<Long, ProductModel> maybeScanned = productChecked ? this.hiddenItems
                    : this.inCartItems;
            ProductModel article = ((ProductModel) maybeScanned.get(productId));
            if (article != null) {
                if (productChecked) {
                    this.hiddenItems.remove(productId);
                }
                else {
                    this.inCartItems.remove(productId);
                }
                // The model stays in the list, only hidden, so restoreProduct can show it again at
                // the same place.
                this.removedItems.put(productId, article);
                article.hide();
                this.updateHeaderVisibility(article, true);
                this.notifyModelChanged(article);
                this.updateSummary();
                return article.getProduct();
            }
        }
        return null;
    }

    /**
     * Like takeProductAt, but looked up by product and only for unchecked items. The new product
     * data is kept so that a restore shows it.
     */
    public void markRemoved(ShoppingListProduct removedProduct) {
        long productId = removedProduct.getId();
        ProductModel listItem = (ProductModel) this.inCartItems.get(productId);
        if (listItem != null) {
            listItem.setProduct(removedProduct);
            this.inCartItems.remove(productId);
            this.removedItems.put(productId, listItem);
            listItem.hide();
            this.updateHeaderVisibility(listItem, true);
            this.notifyModelChanged(listItem);
            this.updateSummary();
        }
    }

    /**
     * Drops the id from the first map that holds it, checking checked, then unchecked, then
     * removed, and then deletes its model from the list.
     */
    public void removeProduct(ShoppingListProduct removedProduct) {
        if (this.hiddenItems.containsKey(removedProduct.getId())) {
            this.hiddenItems.remove(removedProduct.getId());
        }
        else if (this.inCartItems.containsKey(removedProduct.getId())) {
            this.inCartItems.remove(removedProduct.getId());
        }
        else {
            this.removedItems.remove(removedProduct.getId());
        }
        // Stops at the first matching model, so the list is not iterated further after removeModel
        // changes it.
        for (EpoxyModel<?> item : this.models) {
            if (item instanceof ProductModel) {
                ProductModel listItem = (ProductModel) item;
                if (listItem.getProduct()
                        .getId() == removedProduct.getId()) {
                    this.removeModel(item);
                    this.updateHeaderVisibility(listItem, true);
                    break;
                }
            }
        }
        this.updateSummary();
    }

    /**
     * Reconciles the adapter with a full list in several steps. It sorts each product into the
     * checked or unchecked map and removes ids that are no longer present. It then inserts missing
     * models, moves models that sit on the wrong side of the expandable header, and diffs once at
     * the end. Non-product items in teasables are ignored.
     */
    public void setProducts(List<Obnetia> teasables, Map<Long, Date> productDates, boolean loggedIn,
            boolean isDifferentEnvironment, boolean freeTextEnabled) {
        this.progressItem.reset();
        Iterator<Obnetia> obnetiaIter = teasables.iterator();
        while (obnetiaIter.hasNext()) {
            Obnetia item = obnetiaIter.next();
            if (item instanceof ShoppingListProduct) {
                ShoppingListProduct listProduct = (ShoppingListProduct) item;
                ProductModel newArticle = new ProductModel().setProduct(listProduct)
                        .setOnShoppingListItemListener(this.navigator)
                        .setGlide(this.glide)
                        .setTorteNiaMember(toOptional(loggedIn))
                        .setShowGuidanceSystem(toOptional(isDifferentEnvironment))
                        .setShownInSco(freeTextEnabled);
                long productId = listProduct.getId();
                // Existing models are moved between the two maps rather than replaced, so
                // newArticle and its flags are used only for ids found in neither map.
                if (this.localStore.isProductChecked(productId)) {
                    if (!this.hiddenItems.containsKey(productId)) {
                        if (this.inCartItems.containsKey(productId)) {
                            ProductModel article = (ProductModel) this.inCartItems
                                    .get(productId);
                            this.hiddenItems.put(productId, article);
                            this.inCartItems.remove(productId);
                        }
                        else {
                            this.hiddenItems.put(productId, newArticle);
                        }
                    }
                }
                else if (!this.inCartItems.containsKey(productId)) {
                    if (this.hiddenItems.containsKey(productId)) {
                        ProductModel article = (ProductModel) this.hiddenItems.get(productId);
                        this.inCartItems.put(productId, article);
                        this.hiddenItems.remove(productId);
                    }
                    else {
                        this.inCartItems.put(productId, newArticle);
                    }
                }
            }
        }

        // Products that are no longer part of the refreshed list
        List<ProductModel> staleProducts = new ArrayList<>();
        List<Long> listedIds = new ArrayList<>(this.inCartItems.keySet());
        listedIds.addAll(this.hiddenItems.keySet());
        // The labelled continue skips to the next id as soon as it is found in the refreshed list;
        // ids that are not found are collected as stale.
        next_article:
        for (Long inCartId : listedIds) {
            long productIdx = inCartId;
            for (Obnetia obnetia : teasables) {
                if (obnetia instanceof ShoppingListProduct) {
                    ShoppingListProduct refreshProduct = (ShoppingListProduct) obnetia;
                    if (refreshProduct.getId() == productIdx) {
                        continue next_article;
                    }
                }
            }
            staleProducts.add(this.findItem(inCartId));
        }

        Iterator<ProductModel> retainedIter = staleProducts.iterator();
        while (retainedIter.hasNext()) {
            ProductModel item = retainedIter.next();
            if (item != null) {
                this.removeProduct(item.getProduct());
            }
        }

        List<ProductModel> moveToInCart = new ArrayList<>();
        List<ProductModel> moveToHidden = new ArrayList<>();
        Iterator<ProductModel> newIter = this.inCartItems.values()
                .iterator();
        while (newIter.hasNext()) {
            ProductModel barcode = newIter.next();
            // Unchecked models not yet in the list go right under their category header, which is
            // shown.
            if (this.getModelPosition(barcode) < 0) {
                CategoryModel header = this.findCategoryForProduct(barcode.getProduct());
                this.showModel(header);
                this.insertModelAfter(barcode, header);
            }
        }

        List<ProductModel> newHiddenProducts = new ArrayList<>(this.hiddenItems.values());
        // Sorted oldest first, with undated items first, but each is inserted directly after the
        // expandable header, so the final order is reversed. Sorted [undated, Jan, Mar] ends as
        // header, Mar, Jan, undated. Only models not yet in the list are inserted.
        Collections.sort(newHiddenProducts, new DateComparator(productDates));
        newIter = newHiddenProducts.iterator();

        while (newIter.hasNext()) {
            ProductModel barcode = newIter.next();
            if (this.getModelPosition(barcode) < 0) {
                this.insertModelAfter(barcode, this.expandableHeader);
            }
        }

        // Models on the wrong side of the expandable header are queued for moving; those on the
        // right side are set to the model the map holds for their id.
        for (int index = 0; index < this.models.size(); ++index) {
            EpoxyModel<?> item = this.models.get(index);
            if (item instanceof ProductModel) {
                ProductModel barcode = (ProductModel) item;
                Product refreshDone = barcode.getProduct();
                if (this.inCartItems.containsKey(refreshDone.getId())) {
                    if (index > this.getModelPosition(this.expandableHeader)) {
                        moveToInCart.add(barcode);
                    }
                    else {
                        this.models.set(index,
                                this.inCartItems.get(refreshDone.getId()));
                    }
                }
                else if (this.hiddenItems.containsKey(refreshDone.getId())) {
                    if (index < this.getModelPosition(this.expandableHeader)) {
                        moveToHidden.add(barcode);
                    }
                    else {
                        this.models.set(index,
                                this.hiddenItems.get(refreshDone.getId()));
                    }
                }
            }
        }

        // A checked section is collapsed on the first load only. initialized is set even when that
        // section is empty, so it never collapses automatically later.
        if (!this.initialized) {
            if (this.hiddenItems.size() > 0) {
                this.hideAllAfterModel(this.expandableHeader);
            }
            this.initialized = true;
        }
        this.updateSummary();
        newIter = moveToHidden.iterator();

        int to;
        // to is read before the removal; the product sits above the header, so after removing it
        // the insert at to lands directly after the header.
        while (newIter.hasNext()) {
            ProductModel barcode = newIter.next();
            int from = this.getModelPosition(barcode);
            to = this.getModelPosition(this.expandableHeader);
            this.models.remove(from);
            this.models.add(to, barcode);
            if (CheckedCategoryModel.ListItemVisibility.HIDDEN == this.expandableHeader.visibility()) {
                barcode.hide();
            }
            this.updateHeaderVisibility(barcode, false);
        }

        newIter = moveToInCart.iterator();

        // The product sits below its category header, so removing it leaves the header position
        // unchanged and it lands directly under the header before being shown.
        while (newIter.hasNext()) {
            ProductModel barcode = newIter.next();
            int from = this.getModelPosition(barcode);
            CategoryModel header = this.findCategoryForProduct(barcode.getProduct());
            to = this.getModelPosition(header) + 1;
            this.models.remove(from);
            this.models.add(to, barcode);
            if (!barcode.isShown()) {
                barcode.show();
            }
            this.refreshCategoryOf(barcode);
        }

        this.notifyModelsChanged();
    }

    /**
     * Makes the layout manager recycle its child views when the RecyclerView is detached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) view.getLayoutManager()).setRecycleChildrenOnDetach(true);
        }
    }

    /**
     * Like hideLoginTeaser, this sends no notification, and updateSummary may hide the teaser
     * again while the cart has products.
     */
    public void showLoginTeaser() {
        if (this.loginTeaserItem != null) {
            this.loginTeaserItem.show();
        }
    }

    /**
     * Undoes takeProductAt or markRemoved. The model goes back to the checked or unchecked map
     * according to the stored checked state and is shown where it was left. Nothing happens once
     * clearRemovedItems has run.
     */
    public void restoreProduct(ShoppingListProduct newProduct) {
        long productId = newProduct.getId();
        ProductModel listItem = (ProductModel) this.removedItems.remove(productId);
        if (listItem != null) {
            listItem.setProduct(newProduct);
            if (this.localStore.isProductChecked(productId)) {
                this.hiddenItems.put(productId, listItem);
            }
            else {
                this.inCartItems.put(productId, listItem);
            }
            listItem.show();
            this.notifyModelChanged(listItem);
            this.refreshCategoryOf(listItem);
            this.updateSummary();
        }
    }

    /**
     * The first model after the expandable header decides the direction, so at least one model
     * must follow the header or get(0) throws. Collapsing hides all of them, expanding shows them,
     * and each direction is tracked.
     */
    public void toggleExpanded() {
        List<EpoxyModel<?>> hiddenItems = this.getAllModelsAfter(this.expandableHeader);
        if (hiddenItems.get(0)
                .isShown()) {
            this.hideAllAfterModel(this.expandableHeader);
            this.expandableHeader.setVisibility(CheckedCategoryModel.ListItemVisibility.HIDDEN);
            this.updateSummary();
            this.repository.trackMetaData(TrackingPages.INSTANCE.getHideDone());

        }
        else {
            this.expandableHeader.setVisibility(CheckedCategoryModel.ListItemVisibility.SHOWN);
            this.notifyModelChanged(this.expandableHeader);
            this.showModels(hiddenItems);
            this.updateSummary();
            this.repository.trackMetaData(TrackingPages.INSTANCE.getShowDone());
        }
    }

    /**
     * Moves a checked product back directly under its category header and shows both; ids not in
     * the checked map are ignored.
     */
    public void restoreHiddenProduct(ShoppingListProduct newProduct) {
        long productId = newProduct.getId();
        ProductModel listItem = (ProductModel) this.hiddenItems.get(productId);
        if (listItem != null) {
            this.hiddenItems.remove(productId);
            this.inCartItems.put(productId, listItem);
            this.updateSummary();
            int i2 = this.getModelPosition(listItem);
            CategoryModel categoryHeader = this.findCategoryForProduct(listItem.getProduct());
            int i3 = this.getModelPosition(categoryHeader) + 1;
            this.moveItem(i2, i3, listItem);
            this.showModel(listItem);
            this.showModel(categoryHeader);
        }
    }

    /**
     * When gpsChange is false or editable is true, the card and login teaser are dropped, so later
     * showBarcode and setLoginTeaser calls recreate them. Only otherwise can a teaser remain, and
     * it is replaced by a copy if its CI flag differs from showCiModel. hasCi and editable then go
     * to every unchecked and checked model; removed ones are skipped.
     */
    public void applyCiChange(boolean showCiModel, boolean hasCi, boolean gpsChange, boolean editable) {
        if (!gpsChange || editable) {
            this.removeModel(this.belreniaCardItem);
            this.belreniaCardItem = null;
            this.removeModel(this.loginTeaserItem);
            this.loginTeaserItem = null;
        }
        if (this.loginTeaserItem != null && this.loginTeaserItem.loginTeaser.getHasSmaragdCi() != showCiModel) {
            // The new teaser model takes the old one's slot in the list.
            int i2 = this.getModelPosition(this.loginTeaserItem);
            this.loginTeaserItem = new LoginTeaserModel2().setLoginTeaser(
                    this.loginTeaserItem.loginTeaser.copyWithCi(
                            showCiModel)).setLoginTeaserListener(this.resourceProvider);
            this.models.set(i2, this.loginTeaserItem);
            this.notifyModelChanged(this.loginTeaserItem);
        }
        for (ProductModel item : this.inCartItems.values()) {
            item.showGuidanceSystem = toOptional(hasCi);
            item.setShownInSco(editable);
            this.notifyModelChanged(item);
        }
        for (ProductModel item : this.hiddenItems.values()) {
            item.showGuidanceSystem = toOptional(hasCi);
            item.setShownInSco(editable);
            this.notifyModelChanged(item);
        }

    }

    /**
     * Marks each unchecked product as an offer when its id is in the list. contains compares by
     * equals, so the list must hold Long ids to match. Checked products are not updated.
     */
    public void updateOffers(List<?> listOfOffers) {
        for (ShoppingListProductModel in : this.inCartItems.values()) {
            in.product.setOffer(listOfOffers.contains(in.product.getId()));
            this.notifyModelChanged(in);
        }
    }

    /**
     * Finds the model in any of the three maps and swaps in the new product data; the model keeps
     * its position.
     */
    public void updateProduct(ShoppingListProduct newProduct) {
        ProductModel barcodePresenter = this.findItem(newProduct.getId());
        if (barcodePresenter != null) {
            barcodePresenter.setProduct(newProduct);
            int index = this.getModelPosition(barcodePresenter);
            this.models.set(index, barcodePresenter);
            this.notifyModelChanged(barcodePresenter);
        }
    }

    // Orders items by their date; items without a date come first
    private static class DateComparator implements Comparator<ProductModel> {
        private final Map<Long, Date> dates;

        DateComparator(Map<Long, Date> map) {
            this.dates = map;
        }

        @Override
        public int compare(ProductModel model1, ProductModel model2) {
            long product1 = model1.getProduct()
                    .getId();
            long product2 = model2.getProduct()
                    .getId();
            // A missing map entry and a null date are treated alike.
            Date date1 = this.dates.get(product1);
            Date date2 = this.dates.get(product2);
            if (date1 == null) {
                return date2 == null ? 0 : -1;
            }
            if (date2 == null) {
                return 1;
            }
            if (date1.before(date2)) {
                return -1;
            }
            if (date1.equals(date2)) {
                return 0;
            }
            return 1;
        }
    }
}
