// Stand-in for Cloud Firestore's DocumentSnapshot (a server that can't be had here): a copy of the fields read.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = new HashMap<>(data);
    }

    public String getString(String field) {
        return (String) data.get(field);
    }
}
