// Stand-in for Cloud Firestore (a server).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String id;
    final String path;

    DocumentReference(FirebaseFirestore db, String collectionPath, String id) {
        this.db = db;
        this.id = id;
        this.path = collectionPath + "/" + id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, path + "/" + name);
    }

    /**
     * Ignores options and always merges the given fields into the stored map.
     */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        try {
            db.documents.computeIfAbsent(path, k -> new HashMap<>()).putAll(data);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
        return new Task<>(null, null);
    }

    /**
     * Returns nothing; Firestore's delete returns a Task.
     */
    public void delete() {
        db.documents.remove(path);
    }

    public Task<DocumentSnapshot> get() {
        return new Task<>(new DocumentSnapshot(new HashMap<>(db.documents.getOrDefault(path, new HashMap<>()))), null);
    }
}
