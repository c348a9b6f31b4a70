package com.evnorio.codedelaroute.data.controllers;

import android.content.Context;

import com.evnorio.codedelaroute.data.managers.GResponderDuo;
import com.evnorio.codedelaroute.data.managers.UserCase;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewArgument;

/**
 * Controller singleton. Si occupa di comunicare con le azioni di Firebase.
 * (Vedi: UserActionFirebase).
 */
public class UserRemoteController {

    private static UserCase delegateUser;
    private static UserRemoteController istance;


    private UserRemoteController() {

    }

    public static void init(Context context) {
        if(istance == null) {
            delegateUser = new UserActionFirebase();
            delegateUser.signInWithEmailAndPassword(context);
            istance = new UserRemoteController();
        }
    }

    public static UserRemoteController getInstance() {
        return istance;
    }

    /**
     * Invia al database una recensione dell'app.
     * @param reviewApp oggetto recensione.
     * @param gResponder callback.
     * */
    public void sendReviewApp(ReviewApp reviewApp, GResponderDuo<ReviewApp, Boolean> gResponder) {
        delegateUser.sendReviewApp(reviewApp, gResponder);
    }

    /**
     * Invia al database una recensione di un argomento.
     * @param reviewArgument oggetto recensione.
     * @param gResponder callback.
     * */
    public void sendReviewArgument(ReviewArgument reviewArgument, GResponderDuo<ReviewArgument, Boolean> gResponder) {
        delegateUser.sendReviewArgument(reviewArgument, gResponder);
    }

    /**
     * Recupera tramite GResponderDuo sia la recensione registrata che il booleano di successo.
     * Se l'onResponse di GResponderDuo ritorna un fallimento la recensione passata sarà vuota e il
     * secondo parametro sarà false.
     * @param idArgument argomento di riferimento.
     * @param gResponder callback.
     * */
    public void getReviewArgument(int idArgument, GResponderDuo<ReviewArgument, Boolean> gResponder) {
        delegateUser.getReviewArgument(idArgument, gResponder);
    }
}
