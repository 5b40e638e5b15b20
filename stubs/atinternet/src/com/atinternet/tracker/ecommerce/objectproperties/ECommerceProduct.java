// Stand-in for AT Internet's ECommerceProduct (com.atinternet:Tracker, not served).
package com.atinternet.tracker.ecommerce.objectproperties;

import java.util.Map;

public class ECommerceProduct extends ECommerceProperties {
    public ECommerceProduct() {
    }

    public ECommerceProduct(Map<String, ?> props) {
        setProps(props);
    }
}
