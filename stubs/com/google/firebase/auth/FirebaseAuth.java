// Stand-in for Firebase Auth (sign-in): anonymous sign-in succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Always succeeds at once; Firebase signs in over the network.
     */
    public Task<AuthResult> signInAnonymously() {
        return new Task<>(new AuthResult(), null);
    }
}
