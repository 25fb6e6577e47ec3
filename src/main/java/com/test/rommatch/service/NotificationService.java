package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Once the user enables it, the app may read the active media sessions
 * (to answer a call through the headset key of a media session).
 */
public class NotificationService extends NotificationListenerService {
}
