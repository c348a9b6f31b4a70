/*
 * Wraps in-app billing behind a process-wide singleton: init stores the public key once,
 * getInstance hands out the instance, and the activity must forward its onCreate, onActivityResult
 * and onDestroy calls here. onCreate builds a billing helper and, only when its asynchronous setup
 * succeeds, registers a purchase-update receiver and sets startSetup, which queryPurchase and
 * onDestroy check before touching the helper or the receiver. queryPurchase launches a purchase
 * under an offset request code; a failed launch answers the responder at once, otherwise the
 * responder is kept until onActivityResult reports the outcome and clears it.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.billing.utils.IabBroadcastReceiver;
import com.evnorio.codedelaroute.billing.utils.IabException;
import com.evnorio.codedelaroute.billing.utils.IabHelper;
import com.evnorio.codedelaroute.billing.utils.Inventory;

import java.util.List;

public class PurchaseController implements ServiceConnection, IabBroadcastReceiver.IabBroadcastListener {

    public static final String TAG = "PurchaseController";
    private static PurchaseController instance = null;

    /**
     * Kept so that onCreate can build a fresh helper for each activity that uses the controller.
     */
    private String base64EncodedPublicKey;
    /**
     * True only after a successful setup callback; onCreate resets it so a new activity does not
     * inherit the flag from an earlier one.
     */
    private boolean startSetup = false;
    private IInAppBillingService mService;
    private IabHelper mHelper;
    private IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Request code of the pending purchase, 0 when none; onActivityResult matches incoming results
     * against it.
     */
    private int currentId = 0;

    private PurchaseController(String base64EncodedPublicKey) {
        this.base64EncodedPublicKey = base64EncodedPublicKey;
    }

    //------------------------------------------------------------------------//
    //--------------------------   Init Controller   -------------------------//
    //------------------------------------------------------------------------//

    public static void init(String base64EncodedPublicKey) {
        // Only the first key is kept; later init calls with a different key are ignored.
        if (instance == null) {
            instance = new PurchaseController(base64EncodedPublicKey);
        }
    }

    public static PurchaseController getInstance() {
        if (instance == null) {
            throw new NullPointerException("Call before : PurchaseController.init(base64EncodedPublicKey)");
        }
        return instance;
    }

    //------------------------------------------------------------------------//
    //-----------------------   Activity Life Cycle   ------------------------//
    //------------------------------------------------------------------------//

    public void onCreate(Activity activity) {
        mHelper = new IabHelper(activity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        // Cleared before the asynchronous setup starts; if setup fails it stays false, so
        // onDestroy later skips unregistering and disposing.
        startSetup = false;
        mHelper.startSetup(result -> {
            if (!result.isSuccess() || mHelper == null) {
                Log.e(TAG, "Problem setting up in-app billing: " + result);
                return;
            }
            mBroadcastReceiver = new IabBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // Registered on this activity, so onDestroy must receive the same activity to
            // unregister it.
            activity.registerReceiver(mBroadcastReceiver, filter);
            startSetup = true;
        });
    }

    public void onDestroy(Activity activity) {
        try {
            if (mService != null) {
                activity.unbindService(this);
            }
            // The receiver only exists after a successful setup, hence the startSetup check.
            if (mBroadcastReceiver != null && startSetup) {
                activity.unregisterReceiver(mBroadcastReceiver);
            }
            if (mHelper != null && startSetup) {
                mHelper.dispose();
                mHelper = null;
            }
        } catch (IllegalArgumentException ignored) { }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseResponder != null) {
            // Example: queryPurchase with requestId 3 sets currentId to 10003; a result with code
            // 10003 and RESULT_OK reports true, while any other code or result code reports false.
            if (resultCode == Activity.RESULT_OK && requestCode == currentId) {
                purchaseResponder.onResponse(true);
            } else {
                purchaseResponder.onResponse(false);
            }
            // Both are cleared so later results are ignored until a new launch stores a responder.
            currentId = 0;
            purchaseResponder = null;
        }
    }

    //------------------------------------------------------------------------//
    //--------------   Purchase request and query in programs   --------------//
    //------------------------------------------------------------------------//

    private PurchaseResponder purchaseResponder = null;

    public void queryPurchase(Activity activity, int requestId, String productId, PurchaseResponder purchaseResponder) {
        if (mHelper != null) {
            mHelper.flagEndAsync();
        }
        // The stored code is the caller's id plus 10000, e.g. 7 becomes 10007, and
        // onActivityResult compares against this value.
        currentId = requestId + 10000;
        // Before setup has succeeded nothing is launched and the responder is never called.
        if (startSetup) {
            mHelper.launchPurchaseFlow(activity, productId, currentId, (result, purchase) -> {
                if (result.isFailure()) {
                    // 7: item already owned
                    if (result.getResponse() == 7) {
                        // This response is reported as a success, and a dialog using the same
                        // string for title and message is shown.
                        purchaseResponder.onResponse(true);
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.alertPurchaseFinished)
                                .setMessage(R.string.alertPurchaseFinished)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        purchaseResponder.onResponse(false);
                    }
                    // After either failure branch the helper is disposed.
                    mHelper.dispose();
                } else {
                    // Inside the lambda purchaseResponder is the method parameter; copying it into
                    // the field lets onActivityResult answer later.
                    this.purchaseResponder = purchaseResponder;
                }
            });
        }
    }

    public Inventory queryInventory(List<String> nameInappList) {
        Inventory inv;
        try {
            // Runs on the calling thread; on IabException an empty Inventory is returned instead
            // of null, so callers cannot tell an error from having no purchases.
            inv = mHelper.queryInventory(true, nameInappList);
        } catch (IabException e) {
            e.printStackTrace();
            inv = new Inventory();
        }
        return inv;
    }

    public interface PurchaseResponder {
        void onResponse(boolean isSuccess);
    }

    //------------------------------------------------------------------------//
    //----------------------    Service Connection    ------------------------//
    //------------------------------------------------------------------------//

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A non-null mService is what onDestroy uses to decide whether to unbind.
        mService = IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    @Override
    public void receivedBroadcast() {
        // Each purchase-update broadcast triggers an asynchronous inventory refresh; with a null
        // listener the result is not delivered anywhere here.
        mHelper.queryInventoryAsync(null);
    }
}
