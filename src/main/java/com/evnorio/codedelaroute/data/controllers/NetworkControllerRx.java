/*
 * Puts connectivity observation from the ReactiveNetwork library and a shared PublishSubject
 * behind a singleton created on first use. register delivers CONNECTED states to a consumer, and
 * addSub attaches an observer to the subject.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.content.Context;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class NetworkControllerRx {

    private static NetworkControllerRx istance;
    /**
     * The subject is created together with the instance in getInstance, so addSub works only after
     * getInstance has been called once.
     */
    private static PublishSubject publishSubject;

    public static NetworkControllerRx getInstance() {
        if (istance == null) {
            publishSubject = PublishSubject.create();
            istance = new NetworkControllerRx();
        }
        return istance;
    }


    /**
     * The consumer receives each connectivity change that reaches CONNECTED, on the main thread,
     * until the returned Disposable is disposed.
     */
    public Disposable register(Context context, Consumer consumer) {
        return ReactiveNetwork.observeNetworkConnectivity(context)
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    public void addSub(Observer observer) {
        publishSubject.subscribe(observer);
    }


}
