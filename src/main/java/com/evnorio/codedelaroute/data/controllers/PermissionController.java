package com.evnorio.codedelaroute.data.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Controller che si occupa delle richieste dei permessi.
 */
public class PermissionController {

    @SuppressLint("StaticFieldLeak")
    private static PermissionController instance;
    private PermissionResponder permissionResponder = null;
    public final String TAG = getClass().getSimpleName();

    private PermissionController() { }

    /**
     * Restituisce l'istanza del PermissionController. Se non esiste ne crea una nuova.
     *
     * @return istanza PermissionController.
     */
    public static PermissionController getInstance() {
        if (instance == null) {
            instance = new PermissionController();
        }
        return instance;
    }

    /**
     * Verifica se il permesso è stato confermato ed ottenuto dall'utente.
     *
     * @param activity activity richiedente.
     * @param permission permesso richiesto.
     * @return true se il permesso è consentito.
     */
    public boolean checkSelfPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Richiede un determinato permesso. Se il permesso non è ancora stato garantito dall'utente,
     * compare il dialog di richiesta permesso. Riceve una risposta solo se il permesso
     * viene accordato.
     *
     * @param activity activity richiedente.
     * @param permission permesso richiesto.
     * @param requestCode richiesta da ristituire.
     * @param permissionResponder class di callback.
     */
    public void requestPermissions(final Activity activity,
                                   final String permission,
                                   final int requestCode,
                                   PermissionResponder permissionResponder) {

        if (checkSelfPermission(activity, permission)) {
            permissionResponder.onResponse(requestCode);
        } else {
            this.permissionResponder = permissionResponder;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Callback della richiesta. Se il permesso è stato accettato restituisce la richiesta eseguita.
     *
     * @param requestCode richiesta da ristituire.
     * @param permissions permessi associati ai requestCode.
     * @param grantResults risultato associato ai permessi.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (permissionResponder == null) return;

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionResponder.onResponse(requestCode);
            permissionResponder = null;
        }
    }

    /**
     * Interfaccia di callback onResponse
     */
    public interface PermissionResponder {
        void onResponse(int requestCode);
    }
}
