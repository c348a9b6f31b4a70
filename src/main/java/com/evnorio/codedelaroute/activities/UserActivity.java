package com.evnorio.codedelaroute.activities;

import android.content.Intent;

import com.evnorio.codedelaroute.data.controllers.PurchaseController;

/**
 * Secondary screen of the user area, with the banner behaviour. It hosts the ad removal purchase
 * (UserMasterFragment), whose result goes to PurchaseController.
 */
public class UserActivity extends AdModSecondActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PurchaseController.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
