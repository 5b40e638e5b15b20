// Stand-in for AT Internet's e-commerce plugin (com.atinternet:Tracker, not served): each list's
// add() adds an event to the tracker's next hit, with the cart, products and transaction
// properties set on it by then.
package com.atinternet.tracker.ecommerce;

import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.ecommerce.objectproperties.ECommerceCart;
import com.atinternet.tracker.ecommerce.objectproperties.ECommerceProduct;
import com.atinternet.tracker.ecommerce.objectproperties.ECommerceTransaction;

import java.util.ArrayList;
import java.util.List;

public class ECommerce {
    private final Tracker tracker;

    public ECommerce(Tracker tracker) {
        this.tracker = tracker;
    }

    public Events<AddProduct> AddProducts() {
        return new Events<>(tracker, () -> new AddProduct("product.add_to_cart"));
    }

    public Events<AddProduct> RemoveProducts() {
        return new Events<>(tracker, () -> new AddProduct("product.remove_from_cart"));
    }

    public Events<CartEvent> DisplayCarts() {
        return new Events<>(tracker, () -> new CartEvent("cart.display"));
    }

    public Events<CartEvent> CartAwaitingPayments() {
        return new Events<>(tracker, () -> new CartEvent("cart.awaiting_payment"));
    }

    public Events<CartEvent> TransactionConfirmations() {
        return new Events<>(tracker, () -> new CartEvent("transaction.confirmation"));
    }

    public interface Factory<T> {
        T make();
    }

    public static class Events<T> {
        private final Tracker tracker;
        private final Factory<T> factory;

        Events(Tracker tracker, Factory<T> factory) {
            this.tracker = tracker;
            this.factory = factory;
        }

        public T add() {
            T event = factory.make();
            tracker.addEvent(event);
            return event;
        }
    }

    /** An event on one product in a cart. */
    public static class AddProduct {
        private final String name;
        private final ECommerceCart cart = new ECommerceCart();
        private final ECommerceProduct product = new ECommerceProduct();

        AddProduct(String name) {
            this.name = name;
        }

        public ECommerceCart Cart() {
            return cart;
        }

        public ECommerceProduct Product() {
            return product;
        }

        @Override
        public String toString() {
            return name + ":cart=" + cart + ":product=" + product;
        }
    }

    /** An event on a whole cart: its products and, for a confirmation, the transaction. */
    public static class CartEvent {
        private final String name;
        private final ECommerceCart cart = new ECommerceCart();
        private final List<ECommerceProduct> products = new ArrayList<>();
        private final ECommerceTransaction transaction = new ECommerceTransaction();

        CartEvent(String name) {
            this.name = name;
        }

        public ECommerceCart Cart() {
            return cart;
        }

        public List<ECommerceProduct> Products() {
            return products;
        }

        public ECommerceTransaction Transaction() {
            return transaction;
        }

        @Override
        public String toString() {
            return name + ":cart=" + cart + ":products=" + products + ":transaction=" + transaction;
        }
    }
}
