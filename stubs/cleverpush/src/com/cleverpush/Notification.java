// Stand-in for the CleverPush SDK's Notification (com.cleverpush:cleverpush, not served): the
// opened notification's url.
package com.cleverpush;

public class Notification {
    private final String url;

    public Notification(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
