package com.evnorio.codedelaroute.billing.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product owned by the user, read from the JSON data the billing service reports.
 */
public class Purchase {
    private String mSku;

    Purchase(String jsonPurchaseInfo) throws JSONException {
        mSku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    String getSku() {
        return mSku;
    }
}
