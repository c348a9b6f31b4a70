// Stand-in for Firebase Auth (not served here): a signed-in user; no one signs in here.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
