// Stand-in for Cloud Firestore (a server).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Looks up the exact key only, unlike Firestore, which reads dotted field paths into nested
     * maps.
     */
    public String getString(String field) {
        return (String) data.get(field);
    }
}
