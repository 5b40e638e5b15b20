/*
 * Fills the configured resize templates with the URL-encoded source image and a pixel size. Every
 * public method ends in one of the two templates, and the source always passes through encode
 * first.
 */
package app.deeplink

import app.config.ServiceUrls
import java.net.URLEncoder

/**
 * Builds image addresses of the image server that scales a source image to the size a view needs,
 * from the resize templates in [ServiceUrls] (source, then width or height).
 */
class ShopUrls(private val serviceUrls: ServiceUrls) {

    /** The image scaled to [width] pixels. */
    fun buildStoreUrl(imageUrl: String, width: Int): String =
        serviceUrls.itsResizeByWidthUrl.format(encode(imageUrl), width)

    /** The image scaled to [height] pixels. */
    fun buildProductUrl(imageUrl: String?, height: Int): String =
        serviceUrls.itsResizeByHeightUrl.format(encode(imageUrl.orEmpty()), height)

    /**
     * Same result as buildStoreUrl, using the width template.
     */
    fun resize(imageUrl: String, width: Int): String = buildStoreUrl(imageUrl, width)

    /**
     * Same result as buildStoreUrl, using the width template.
     */
    fun resizeUrl(imageUrl: String, width: Int): String = buildStoreUrl(imageUrl, width)

    /**
     * Encodes the whole source address as one form value, so ':' and '/' become %3A and %2F and a
     * space becomes '+'. The address then fills a single template argument.
     */
    private fun encode(imageUrl: String): String = URLEncoder.encode(imageUrl, "UTF-8")
}
