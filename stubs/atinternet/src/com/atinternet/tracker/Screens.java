// Stand-in for AT Internet's Screens (com.atinternet:Tracker, not served): adds a screen to the
// tracker's next hit.
package com.atinternet.tracker;

public class Screens {
    private final Tracker tracker;

    Screens(Tracker tracker) {
        this.tracker = tracker;
    }

    public Screen add(String name) {
        Screen screen = new Screen(name);
        tracker.addEvent(screen);
        return screen;
    }
}
