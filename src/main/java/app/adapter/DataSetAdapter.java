/*
 * Abstract base that reports an item count and optional page titles, and forwards observer
 * registration to a private DataSetObservable.
 */
package app.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class DataSetAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Returns null unless a subclass overrides it.
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
