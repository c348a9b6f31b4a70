// Stand-in for the Firebase Realtime Database (not served here): why a read was cancelled; the
// in-memory tree never cancels one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
