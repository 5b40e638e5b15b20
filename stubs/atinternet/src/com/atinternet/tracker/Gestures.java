// Stand-in for AT Internet's Gestures (com.atinternet:Tracker, not served): adds a gesture to the
// tracker's next hit.
package com.atinternet.tracker;

public class Gestures {
    private final Tracker tracker;

    Gestures(Tracker tracker) {
        this.tracker = tracker;
    }

    public Gesture add(String name) {
        Gesture gesture = new Gesture(name);
        tracker.addEvent(gesture);
        return gesture;
    }
}
