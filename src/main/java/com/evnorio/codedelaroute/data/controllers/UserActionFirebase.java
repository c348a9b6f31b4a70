/*
 * Stores and reads user reviews in the Firebase Realtime Database, keyed by the device's Android
 * id. signInWithEmailAndPassword must run first: it signs in the shared account when no user is
 * signed in and sets the static uuid that every write path and the lookup use. Because the id is
 * the last path segment, each device keeps one entry per creation date or per argument, and
 * writing again replaces it.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnorio.codedelaroute.data.managers.GResponderDuo;
import com.evnorio.codedelaroute.data.managers.UserCase;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewArgument;
import com.evnorio.codedelaroute.utils.Utils;

/**
 * Primo implementor di Firebase si occupa di inviare le recensioni al database.
 * Le recensioni vengono salvate in due nodi:
 * [ReviewApp] node/childnode:
 *      app_review/date_creation/uuid
 * [ReviewArgument] node/childnode:
 *      manual_review/id_argument/uuid
 */
public class UserActionFirebase implements UserCase {

     /**
      * Root node shared by every path here and by ReleaseActionFirebase.
      */
     protected final String nodeAppName = "Code de la route 2017 gratuit";
     protected static final String nodeReviewApp = "app_review";
     protected static final String nodeReviewArgument = "manual_review";
     protected static final String nodeSchemaVersionRealm = "code_version_r";
     private static String authUserMail = "app-user@mail.example";
     private static String authUserPass = "YOUR_FIREBASE_PASSWORD";

     /**
      * Static, so every instance uses the id set by the most recent signInWithEmailAndPassword
      * call.
      */
     private static String uuid;

     public UserActionFirebase() {

     }


    @Override
    public void signInWithEmailAndPassword(Context context) {
        // The auth listener is called once on registration and on each later auth change; it signs
        // in only while no user is present, so a signed-in session is not signed in again.
        FirebaseAuth.getInstance().addAuthStateListener(
                firebaseAuth -> {
                    if(firebaseAuth != null && firebaseAuth.getCurrentUser() == null) {
                        firebaseAuth.signInWithEmailAndPassword(authUserMail, authUserPass).addOnCompleteListener(
                                task -> {
                                    if(task != null && task.isSuccessful()) {
                                        Log.d("Firebase Success :", task.getResult().toString());
                                    }else {
                                        Log.d("Firebase Error", task.getException().getMessage().toString());
                                    }
                                }
                        );
                    }
                }
        );
        // Set synchronously, before the sign-in finishes, so reviews can be keyed even while
        // authentication is still in progress.
        uuid = Utils.getAndroidId(context);
    }


    @Override
    public void sendReviewApp(ReviewApp reviewApp, GResponderDuo<ReviewApp, Boolean> gResponder) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // Example: a creation date value of 1500 writes to the root node, then app_review, then
        // 1500, then the device id.
        databaseReference = databaseReference.child(nodeAppName).child(nodeReviewApp).child(String.valueOf(reviewApp.getDateCreation())).child(uuid);
        // The id is also copied into the object so the stored record carries it.
        reviewApp.setUuid(uuid);
        // Failures are logged, and the complete listener reports the success flag, so the
        // responder is called once whatever the outcome.
        databaseReference.setValue(reviewApp).addOnFailureListener(e -> Log.e("sendReviewApp", e.getMessage().toString()))
                .addOnCompleteListener(
                task -> {
                    gResponder.onResponse(reviewApp, task.isSuccessful());
                }
        );
    }

    @Override
    public void sendReviewArgument(ReviewArgument reviewArgument, GResponderDuo<ReviewArgument, Boolean> gResponder) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference = databaseReference.child(nodeAppName).child(nodeReviewArgument).child(String.valueOf(reviewArgument.getIdArgument())).child(uuid);
        reviewArgument.setUuid(uuid);
        // Only one of the success and failure listeners fires, so the responder gets exactly one
        // answer.
        databaseReference.setValue(reviewArgument)
                .addOnSuccessListener(
                aVoid -> {
                    Log.d("Firebase send", "true");
                    gResponder.onResponse(reviewArgument, true); }
                ).addOnFailureListener(
                    e -> {
                        Log.d("Firebase send", e.getMessage().toString());
                        gResponder.onResponse(reviewArgument, false);
                    }
                );
    }

    @Override
    public void getReviewArgument(int idArgument, GResponderDuo<ReviewArgument, Boolean> gResponder) {
        FirebaseDatabase.getInstance().getReference().child(nodeAppName).child(nodeReviewArgument).child(String.valueOf(idArgument)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        boolean findData = false;
                        // Scans every review stored for this argument, looking for the one whose
                        // key is this device's id.
                        for(DataSnapshot data : dataSnapshot.getChildren()){
                            if(data.getKey().equals(uuid)) {
                                findData = true;
                                // Child keys are unique, so at most one match can answer with
                                // true.
                                gResponder.onResponse(data.getValue(ReviewArgument.class), true);
                            }
                        }
                        // When no entry matches, for example when only other devices reviewed the
                        // argument, the caller gets an empty ReviewArgument with false.
                        if(!findData) {
                            gResponder.onResponse(new ReviewArgument(), false);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read is reported exactly like a missing review.
                        gResponder.onResponse(new ReviewArgument(), false);
                        Log.d("Firebase get", databaseError.getMessage().toString());
                    }
                }
        );
    }
}
