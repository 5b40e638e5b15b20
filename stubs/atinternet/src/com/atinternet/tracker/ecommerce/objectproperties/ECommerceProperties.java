// Stand-in for the property holders of AT Internet's e-commerce plugin (com.atinternet:Tracker,
// not served): the cart, product and transaction keep the properties they are given.
package com.atinternet.tracker.ecommerce.objectproperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class ECommerceProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public ECommerceProperties set(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public ECommerceProperties setProps(Map<String, ?> props) {
        properties.putAll(props);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
