// Stand-in for Cloud Firestore's SetOptions (a server that can't be had here): merge, the one option called.
package com.google.firebase.firestore;

public class SetOptions {

    public static SetOptions merge() {
        return new SetOptions();
    }
}
