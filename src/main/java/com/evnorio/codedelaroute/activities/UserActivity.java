/*
 * Each result first goes through the superclass, where the support library hands it to the
 * fragment that asked for it. It is then passed on to an app-wide controller singleton.
 */
package com.evnorio.codedelaroute.activities;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.evnorio.codedelaroute.data.controllers.PermissionController;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;

/**
 * User area screen: purchase results to PurchaseController, permissions to PermissionController.
 */
public class UserActivity extends AdModSecondActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is forwarded, so the controller has to tell its own purchase results
        // apart.
        PurchaseController.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionController.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
