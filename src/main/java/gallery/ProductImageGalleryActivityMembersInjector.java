/*
 * Writes the ShopUrls instance into the gallery activity's itsImageResizer field; until this runs,
 * that field is unset.
 */
package gallery;

import app.deeplink.ShopUrls;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;

/**
 * Sets the injected fields of ProductImageGalleryActivity; each method writes one field.
 */
public abstract class ProductImageGalleryActivityMembersInjector implements MembersInjector<ProductImageGalleryActivity> {
    public static void injectShopUrls(ProductImageGalleryActivity instance, ShopUrls itsImageResizer) {
        instance.itsImageResizer = itsImageResizer;
    }
}
