package com.evnorio.codedelaroute.activities;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.evnorio.codedelaroute.data.controllers.PermissionController;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;

/**
 * Secondary screen of the user area, with the banner behaviour. It hosts the ad removal purchase
 * (UserMasterFragment), whose result goes to PurchaseController, and the profile's permission
 * request, whose answer goes to PermissionController.
 */
public class UserActivity extends AdModSecondActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PurchaseController.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionController.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
