/*
 * Entity for one row of the image table, tied to its product only through productId.
 */
package de.calrorix.meinbudni.model.common.local;

/**
 * One image URL of a local product.
 */
public class Image {

    private Long id;
    private String url;
    /**
     * Primitive, so it is 0 until set and can never be null, matching the NOT NULL PRODUCT_ID
     * column.
     */
    private long productId;

    public Image() {
    }

    public Image(Long id, String url, long productId) {
        this.id = id;
        this.url = url;
        this.productId = productId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

}
