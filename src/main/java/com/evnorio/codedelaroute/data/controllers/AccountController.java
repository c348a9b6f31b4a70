/*
 * Process-wide holder of the current account user. The user is loaded once from private
 * SharedPreferences as JSON during init, or replaced by a guest account (id 0, generic name) when
 * nothing is stored. init must run with a non-null Context before getInstance, and later init
 * calls are ignored. Saves update the in-memory copy at once and persist JSON either on the
 * caller's thread or on the RxJava io scheduler. notifyUpdate also pushes the new user to
 * subscribers of the PublishSubject, which replays nothing to late subscribers.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;
import com.evnorio.codedelaroute.utils.network.oauth.Toolbox;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class AccountController {

    public static final String TAG = "AccountController";

    private static final String CURRENT_USER = "CURRENT_USER";

    private static AccountController instance = null;

    private SharedPreferences prefs;

    private AccountUser account;

    private PublishSubject<AccountUser> publishSubject;

    private AccountController(Context context) {
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String json = prefs.getString(CURRENT_USER, "");

        // An empty stored string, on first run or after clear, makes Gson return null, which
        // triggers the guest fallback below.
        account = Toolbox.getProjectGson().fromJson(json, AccountUser.class);
        if (account == null)
            account = createOfflineAccount(context.getString(R.string.generic_name_user));

        publishSubject = PublishSubject.create();
    }

    public static void init(Context context) {
        if (instance == null) {
            if (context == null)
                throw new IllegalArgumentException("Non-null context required");
            instance = new AccountController(context);
        }

    }

    public static AccountController getInstance() {
        if (instance == null)
            throw new NullPointerException("AccountController call before : init(context)");
        return instance;
    }

    public AccountUser getCurrentUser() {
        // Returns the in-memory copy; preferences are read only once, in the constructor.
        if (instance == null)
            throw new NullPointerException("AccountController call before : init(context)");
        return account;
    }

    public void saveCurrent(AccountUser account) {
        this.account = account;

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(CURRENT_USER, new Gson().toJson(account));
        edit.apply();
    }

    public void saveCurrentOtherScheduler(AccountUser account) {
        this.account = account;

        // Memory is updated first so getCurrentUser sees the new value at once, while the write
        // runs later on an io thread, so a read of preferences right after may still see the old
        // JSON.
        Schedulers.io().scheduleDirect(() -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(CURRENT_USER, Toolbox.getProjectGson().toJson(account));
            edit.apply();
        });
    }

    /**
     * commit writes synchronously, unlike the apply calls above; this overload empties storage but
     * keeps the in-memory account until the next save.
     */
    @SuppressLint("ApplySharedPref")
    public void clear() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void clear(Context context) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();

        // Resets to a fresh guest so getCurrentUser no longer returns the removed user.
        account = createOfflineAccount(context.getString(R.string.generic_name_user));
    }

    public AccountUser createOfflineAccount(String name) {
        AccountUser user = new AccountUser();
        user.setId(0);
        user.setName(name);
        user.setGuest(true);
        return user;
    }

    public void notifyUpdate(AccountUser account) {
        saveCurrentOtherScheduler(account);
        // Subscribers are notified right after the write is scheduled, so they may run before the
        // data reaches storage.
        publishSubject.onNext(account);
    }

    public PublishSubject<AccountUser> getPublishSubject() {
        return publishSubject;
    }
}
