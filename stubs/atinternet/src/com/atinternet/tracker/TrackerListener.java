// Stand-in for AT Internet's TrackerListener (com.atinternet:Tracker, not served).
package com.atinternet.tracker;

public interface TrackerListener {
    enum HitStatus { Failed, Success }

    void trackerNeedsFirstLaunchApproval(String message);

    void buildDidEnd(HitStatus status, String message);

    void sendDidEnd(HitStatus status, String message);

    void saveDidEnd(String message);

    void didCallPartner(String response);

    void warningDidOccur(String message);

    void errorDidOccur(String message);
}
