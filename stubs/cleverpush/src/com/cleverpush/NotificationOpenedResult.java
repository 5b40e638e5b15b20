// Stand-in for the CleverPush SDK's NotificationOpenedResult (com.cleverpush:cleverpush, not
// served): what a NotificationOpenedListener is given.
package com.cleverpush;

public class NotificationOpenedResult {
    private final Notification notification;

    public NotificationOpenedResult(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
