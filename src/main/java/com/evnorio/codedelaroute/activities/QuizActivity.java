/*
 * Inherits banner handling from AdModSecondActivity. When an observer is set, a back key press is
 * passed to it as true and consumed; without one, back falls through to the default handling.
 * Every activity result is also passed on to PurchaseController.
 */
package com.evnorio.codedelaroute.activities;

import android.content.Intent;
import android.view.KeyEvent;

import com.evnorio.codedelaroute.data.controllers.PurchaseController;

import io.reactivex.Observer;

public class QuizActivity extends AdModSecondActivity {

    // Notified instead of the default handling when back is pressed
    private Observer<Boolean> observer;

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && observer != null) {
            observer.onNext(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PurchaseController.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
