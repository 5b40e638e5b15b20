// Stand-in for the CleverPush SDK's CleverPush (com.cleverpush:cleverpush, not served). It keeps the
// channel it was initialised with, the listener for opened notifications, the subscription
// attributes and the push token, and sends nothing.
package com.cleverpush;

import android.content.Context;

import com.cleverpush.listener.NotificationOpenedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Only holds the channel, listener, attributes and token in memory. Unlike the CleverPush SDK,
 * init subscribes nothing, nothing is sent to CleverPush, and getInstance ignores its context.
 */
public class CleverPush {
    private static CleverPush instance;

    private String channelId;
    private NotificationOpenedListener notificationOpenedListener;
    private final Map<String, String> subscriptionAttributes = new HashMap<>();
    private String subscriptionToken;

    private CleverPush() {
    }

    public static synchronized CleverPush getInstance(Context context) {
        if (instance == null) {
            instance = new CleverPush();
        }
        return instance;
    }

    public synchronized void init(String channelId, NotificationOpenedListener notificationOpenedListener) {
        this.channelId = channelId;
        this.notificationOpenedListener = notificationOpenedListener;
    }

    /**
     * A null value clears the attribute.
     */
    public synchronized void setSubscriptionAttribute(String attributeId, String value) {
        if (value == null) {
            subscriptionAttributes.remove(attributeId);
        } else {
            subscriptionAttributes.put(attributeId, value);
        }
    }

    public synchronized void setSubscriptionToken(String token) {
        subscriptionToken = token;
    }
}
