// Stand-in for the Firebase Realtime Database (not served here): one in-memory tree per process.
// Values are stored as Gson trees (objects by their fields, absent and null values not at all);
// a single-value listener gets the current snapshot on the main looper. Writing null to the root (getReference().setValue(null)) empties the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    static final Gson gson = new Gson();

    private JsonElement root;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    synchronized void setValue(List<String> path, Object value) {
        root = write(root, path, 0, value == null ? null : gson.toJsonTree(value));
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(read(path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path)
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        return node;
    }

    /**
     * Returns node with tree written at path[i..]; null where nothing is left, so emptied
     * branches go away.
     */
    private static JsonElement write(JsonElement node, List<String> path, int i, JsonElement tree) {
        if (i == path.size())
            return tree == null || tree.isJsonNull() || tree.isJsonObject() && tree.getAsJsonObject().size() == 0 ? null : tree;
        JsonObject object = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        JsonElement child = write(object.get(path.get(i)), path, i + 1, tree);
        if (child == null)
            object.remove(path.get(i));
        else
            object.add(path.get(i), child);
        return object.size() == 0 ? null : object;
    }

    private static JsonElement copy(JsonElement node) {
        return node == null ? null : node.deepCopy();
    }
}
