/*
 * Reads the schema version record from the Realtime Database once and passes it to a callback,
 * reusing the app root node name inherited from UserActionFirebase. getVersionSchemaRealm attaches
 * a single-value listener to the version child of the root node, so the listener answers only once
 * and is then removed.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnorio.codedelaroute.data.managers.GResponder;
import com.evnorio.codedelaroute.data.managers.ReleaseCase;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.SchemaVersionRealm;

/**
 * Secondo implementor di Firebase, si occupa di ritornare i dati versionRealm.
 * Tramite quest ultimi sarà possibile capire se il versionRealm attuale, e' piu' vecchia del database.
 */
public class ReleaseActionFirebase extends UserActionFirebase implements ReleaseCase {

    @Override
    public void getVersionSchemaRealm(long firstId, GResponder<SchemaVersionRealm> gResponder) {
        Log.d("Firebase User logged", FirebaseAuth.getInstance().getCurrentUser() + "");
        FirebaseDatabase.getInstance().getReference().child(nodeAppName).child(nodeSchemaVersionRealm).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.d("getVersionSchemaRealm", "onDataChange" + dataSnapshot);
                        // getValue yields null when the node holds no data, so the caller sees
                        // null both for a missing record and for a cancelled read.
                        gResponder.onResponse(dataSnapshot.getValue(SchemaVersionRealm.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("getVersionSchemaRealm", "onCancelled" + databaseError.getMessage().toString());
                        // Cancellation is reported as null rather than as an error object.
                        gResponder.onResponse(null);
                    }
                }
        );
    }
}
