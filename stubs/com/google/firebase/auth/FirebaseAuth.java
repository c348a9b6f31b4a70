// Stand-in for Firebase Auth (not served here): the sign-in service is not available here, so a
// sign-in fails and no user is ever signed in.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * The listener is told the current state once, on the main looper; it never changes after.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return new Task<>(null, new Exception("The sign-in service is not available here"));
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }
}
