/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase.FirebaseApp): there is no Firebase
 * project here, so initializing only makes the one app instance.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
