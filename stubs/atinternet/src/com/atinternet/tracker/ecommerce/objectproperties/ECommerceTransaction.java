// Stand-in for AT Internet's ECommerceTransaction (com.atinternet:Tracker, not served).
package com.atinternet.tracker.ecommerce.objectproperties;

public class ECommerceTransaction extends ECommerceProperties {
}
