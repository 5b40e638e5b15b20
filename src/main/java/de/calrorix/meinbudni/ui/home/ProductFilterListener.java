/*
 * Reports that a stage item changed the product filter.
 */
package de.calrorix.meinbudni.ui.home;

public interface ProductFilterListener {
    void onProductFilterChanged(StageItem stageItem);

}
