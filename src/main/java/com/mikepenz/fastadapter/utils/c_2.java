package com.mikepenz.fastadapter.utils;

import com.mikepenz.fastadapter.j_2;

public abstract class c_2 implements j_2 {
    private com.mikepenz.fastadapter.b_2 a;
    private boolean b = true;

    /**
     * Overridable switch; when it returns false, f() hides the stored value.
     */
    public boolean e() {
        return this.b;
    }

    /**
     * Yields null while e() is false, even if a value was stored through g().
     */
    public final com.mikepenz.fastadapter.b_2 f() {
        return this.e() ? this.a : null;
    }

    public final void g(com.mikepenz.fastadapter.b_2 a) {
        this.a = a;
    }
}
