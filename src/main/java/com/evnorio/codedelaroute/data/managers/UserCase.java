/*
 * Declares the user operations an implementation must supply: signing in from a Context, and
 * sending or fetching app and argument reviews, with each review call answering through a
 * GResponderDuo callback.
 */
package com.evnorio.codedelaroute.data.managers;

import android.content.Context;

import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewArgument;

public interface UserCase {







    void signInWithEmailAndPassword(Context context);


    void sendReviewApp(ReviewApp reviewApp, GResponderDuo<ReviewApp,Boolean> response);



    void sendReviewArgument(ReviewArgument reviewArgument, GResponderDuo<ReviewArgument,Boolean> response);

    void getReviewArgument(int idArgument, GResponderDuo<ReviewArgument,Boolean> response);
}
