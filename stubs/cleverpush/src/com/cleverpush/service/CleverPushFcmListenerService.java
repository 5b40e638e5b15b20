// Stand-in for the CleverPush SDK's CleverPushFcmListenerService (com.cleverpush:cleverpush, not
// served): the Firebase messaging service the app's own one extends. A new push token is kept as
// CleverPush's subscription token; CleverPush's own notifications are not shown.
package com.cleverpush.service;

import com.cleverpush.CleverPush;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class CleverPushFcmListenerService extends FirebaseMessagingService {
    /**
     * Does nothing here; CleverPush's own service handles and shows its pushes.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public void onNewToken(String token) {
        CleverPush.getInstance(this).setSubscriptionToken(token);
    }
}
