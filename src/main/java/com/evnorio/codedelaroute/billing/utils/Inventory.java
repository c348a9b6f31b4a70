package com.evnorio.codedelaroute.billing.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The products owned by the user, by product id. Empty when the service could not be asked.
 */
public class Inventory {
    private Map<String, Purchase> mPurchaseMap = new HashMap<>();

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
