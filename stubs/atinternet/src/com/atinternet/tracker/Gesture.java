// Stand-in for AT Internet's Gesture (com.atinternet:Tracker, not served).
package com.atinternet.tracker;

public class Gesture {
    /**
     * Only Touch is here; the tracker's enum also has Navigate, Download, Exit and Search.
     */
    public enum Action { Touch }

    private final String name;
    private Action action;

    Gesture(String name) {
        this.name = name;
    }

    public Gesture setAction(Action action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        return "gesture:" + name + (action != null ? ":" + action : "");
    }
}
