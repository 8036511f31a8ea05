// Stand-in for Cloud Firestore (a server).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {

    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path, id);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        // Ids are random UUIDs here; Firestore auto-ids are 20 characters.
        DocumentReference document = document(UUID.randomUUID().toString());
        db.documents.put(document.path, new HashMap<>(data));
        return new Task<>(document, null);
    }
}
