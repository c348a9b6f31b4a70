/*
 * Drives the store's billing service through a bound AIDL interface. startSetup binds it and
 * reports whether in-app billing is supported, launchPurchaseFlow starts a buy intent,
 * queryInventory lists the owned products whose signatures check out, and dispose unbinds. The
 * service field is null until the connection callback fires and again after a disconnect or
 * dispose; the purchase and query calls report billing as unavailable while it is null. A single
 * busy flag keeps a purchase and an asynchronous query from overlapping. After a launched
 * purchase, flagEndAsync must be called once its activity result is handled, or every later
 * operation throws.
 */
package com.evnorio.codedelaroute.billing.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper over the store's in-app billing service (API 3); one asynchronous operation at a time.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    /**
     * The billing API level passed in every service call; setup asks the service whether it
     * supports this level for in-app products.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private Context mContext;
    private String mSignatureBase64;
    /**
     * Null until onServiceConnected, and again after a disconnect or dispose; the code checks it
     * before each use.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    private boolean mDebugLog = false;
    /**
     * Set while a purchase or query runs; mAsyncOperation names the running one for the exception
     * message.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * Called once the purchase flow is launched (success: the purchase completes in the activity
     * result for its request code) or could not be (failure, with the store's response).
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * base64PublicKey is the app's public key, against which the signatures of owned products are
     * checked.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept, so the bound service does not hold on to the activity
        // that created the helper.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String msg) {
        if (mDebugLog)
            Log.d(TAG, msg);
    }

    /**
     * Binds the billing service. The listener gets "billing unavailable" when no service answers,
     * else the service's answer on billing support.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The setup result arrives later, in onServiceConnected, which Android calls on the main
        // thread once the bind completes.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // asInterface gives null for a null binder; that case is reported as billing
                // unavailable.
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable"));
                    return;
                }
                IabResult result;
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    // Example: a response of 0 gives "Setup done"; any other code, say 3, is
                    // passed through unchanged with "Billing not supported".
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup done" : "Billing not supported");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed during setup");
                }
                logDebug(result.toString());
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package limits the bind to the store app's service, and Android rejects
        // implicit service intents on recent versions.
        serviceIntent.setPackage("com.android.vending");
        // bindService returns false when no such service can be bound; the listener is then told
        // at once, on the caller's thread, and onServiceConnected never runs.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE))
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable"));
    }

    public void dispose() {
        // A second call skips unbindService, because the connection field is already null.
        if (mServiceConn != null)
            mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
    }

    private void flagStartAsync(String operation) {
        // Throws instead of queueing: a purchase started while a query runs fails with "Can't
        // start launchPurchaseFlow while queryInventory is in progress".
        if (mAsyncInProgress)
            throw new IllegalStateException("Can't start " + operation + " while " + mAsyncOperation + " is in progress");
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting " + operation);
    }

    /**
     * Public because a launched purchase ends outside this class, in the activity result, where
     * the flag must be cleared.
     */
    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    /**
     * Asks the service for a buy intent for sku and starts it for requestCode. The operation stays
     * in progress after a launch, as the purchase ends in the activity's result.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // The flag is claimed before any check, so even an immediate failure holds it until the
        // release below.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        // After dispose (PurchaseController disposes on a failed purchase) there is no service.
        if (mService == null)
            result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable");
        else try {
            // The empty last argument is the developer payload.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Unable to buy " + sku);
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // The store's purchase screen starts for requestCode, and its result reaches the
                // activity's onActivityResult, not this listener.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase flow launched for " + sku);
            }
        } catch (IntentSender.SendIntentException e) {
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Could not start the purchase of " + sku);
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed to start the purchase of " + sku);
        }
        logDebug(result.toString());
        // Only a failure releases the flag here; after a launch it stays set, so no second
        // purchase or query can start while the store screen is open.
        if (result.isFailure())
            flagEndAsync();
        // Called on the caller's thread with a null purchase; a success result means only that the
        // flow was launched.
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * The products the user owns whose signature matches the app's key. No caller reads product
     * details, so querySkuDetails and moreSkus are not used.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        // Blocking call to the service, so it is kept off the main thread by queryInventoryAsync.
        if (mService == null)
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable");
        Inventory inv = new Inventory();
        try {
            // The null continuation token asks for the first page of owned products only.
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK)
                throw new IabException(response, "Unable to list the owned products");
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists run in parallel: signature i signs data i. A product that fails the
            // check is logged and left out, so a bad signature gives a smaller inventory, not an
            // error.
            for (int i = 0; i < dataList.size(); i++) {
                if (verifyPurchase(dataList.get(i), signatureList.get(i)))
                    inv.addPurchase(new Purchase(dataList.get(i)));
                else
                    logDebug("Signature does not match: " + dataList.get(i));
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Billing service failed to list the owned products", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Bad purchase data", e);
        }
        return inv;
    }

    /**
     * Runs queryInventory off the main thread and gives the listener, when there is one, its
     * result on the main thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        flagStartAsync("queryInventory");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Starts as success; a failed query replaces it with the exception's result and leaves
            // inv null, so the listener then gets a null inventory.
            IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory listed");
            Inventory inv = null;
            try {
                inv = queryInventory(true, null);
            } catch (IabException e) {
                result = e.getResult();
            }
            // Cleared on the worker thread before the listener is posted, so the listener may
            // start another operation.
            flagEndAsync();
            final IabResult finalResult = result;
            final Inventory finalInv = inv;
            if (listener != null)
                handler.post(() -> listener.onQueryInventoryFinished(finalResult, finalInv));
        }).start();
    }

    /**
     * Rebuilds the RSA key from the base64 X.509 public key on each call and checks a SHA1withRSA
     * signature over the raw data bytes.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as a malformed key or signature string, counts as a mismatch.
            return false;
        }
    }
}
