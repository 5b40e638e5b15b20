package de.calrorix.meinbudni.ui.shop;

/**
 * Interface for filters that can be used as shop filters
 */
public interface ShopFilter {
}
