// Stand-in for the Firebase Realtime Database (not served here): a copy of the value at a path of
// the in-memory tree, read back into objects with Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Null for the root.
     */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * Null when there is no value here.
     */
    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.gson.fromJson(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject())
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet())
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
