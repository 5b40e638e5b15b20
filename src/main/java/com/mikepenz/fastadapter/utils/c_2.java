/*
 * An abstract IItemList base that keeps a FastAdapter set through g(). f() hands that adapter out
 * only while e() returns true, and e() is true by default.
 */
package com.mikepenz.fastadapter.utils;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItemList;

public abstract class c_2 implements IItemList {
    private FastAdapter a;
    private boolean b = true;

    public boolean e() {
        return this.b;
    }

    public final FastAdapter f() {
        return this.e() ? this.a : null;
    }

    public final void g(FastAdapter a) {
        this.a = a;
    }
}
