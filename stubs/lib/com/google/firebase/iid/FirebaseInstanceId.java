/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid.FirebaseInstanceId): no push
 * service can be reached here, so the device makes its own token (a random UUID) the first time it
 * is asked for one and keeps it until deleteInstanceId.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
