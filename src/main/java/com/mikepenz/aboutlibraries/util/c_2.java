/*
 * Holds four ints fixed by the constructor, with getters that do not match field names: a()
 * returns d, b() returns a, c() returns c and d() returns b.
 */
package com.mikepenz.aboutlibraries.util;

public final class c_2 {

    private final int a;

    public final int a() {
        return d;
    }

    private final int d;

    public c_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public final int b() {
        return this.a;
    }

    public final int c() {
        return this.c;
    }

    private final int c;

    public final int d() {
        return this.b;
    }

    private final int b;
}
