// Stand-in for AT Internet's ECommerceCart (com.atinternet:Tracker, not served).
package com.atinternet.tracker.ecommerce.objectproperties;

public class ECommerceCart extends ECommerceProperties {
}
