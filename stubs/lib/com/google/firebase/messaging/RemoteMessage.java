/*
 * Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging.RemoteMessage): a pushed
 * message, built by whoever delivers it to FirebaseMessagingService.onMessageReceived; it has a
 * notification part when it is given a notification body.
 */
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String notificationBody) {
        notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
