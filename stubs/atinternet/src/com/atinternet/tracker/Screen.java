// Stand-in for AT Internet's Screen (com.atinternet:Tracker, not served).
package com.atinternet.tracker;

public class Screen {
    private final String name;

    Screen(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "screen:" + name;
    }
}
