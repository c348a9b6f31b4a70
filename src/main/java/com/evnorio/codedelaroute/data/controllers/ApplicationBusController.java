/*
 * Lazily creates one shared PublishSubject of string messages, such as the ENABLE_ADV and
 * DISABLE_ADV constants, for app-wide publish/subscribe; late subscribers miss earlier messages.
 */
package com.evnorio.codedelaroute.data.controllers;

import io.reactivex.subjects.PublishSubject;

public class ApplicationBusController {

    private static PublishSubject<String> publishSubject;

    public static final String ENABLE_ADV = "ENABLE_ADV";
    public static final String DISABLE_ADV = "DISABLE_ADV";

    /**
     * The constructor is private and never called here, so getInstance alone creates the subject.
     */
    private ApplicationBusController() {
        publishSubject = PublishSubject.create();
    }

    public static PublishSubject<String> getInstance() {
        if (publishSubject == null)
            publishSubject = PublishSubject.create();

        return publishSubject;
    }
}
