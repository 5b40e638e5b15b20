/*
 * Holds only the current store id, written and read without locking through a volatile field.
 */
package services;

/**
 * Access to the shopping cart kept for a store: the cart is the one of the store set here.
 */
public class CartApi {

    private volatile int storeId;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }
}
