// Stand-in for the CleverPush SDK's NotificationOpenedListener (com.cleverpush:cleverpush, not served).
package com.cleverpush.listener;

import com.cleverpush.NotificationOpenedResult;

public interface NotificationOpenedListener {
    void notificationOpened(NotificationOpenedResult result);
}
