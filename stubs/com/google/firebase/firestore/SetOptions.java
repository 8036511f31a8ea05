// Stand-in for Cloud Firestore (a server): merge only.
package com.google.firebase.firestore;

public class SetOptions {

    public static SetOptions merge() {
        return new SetOptions();
    }
}
