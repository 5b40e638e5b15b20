// Stand-in for AT Internet's Debugger (com.atinternet:Tracker, not served): the stand-in shows no
// debugger overlay, so there is none to remove.
package com.atinternet.tracker;

public class Debugger {
    private Debugger() {
    }

    public static void remove() {
    }
}
