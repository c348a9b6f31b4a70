package com.evnorio.codedelaroute.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Static helpers that build and show AlertDialogs at once. None returns the dialog, so callers
 * cannot dismiss or update it later.
 */
public class DialogController {


    /**
     * An information dialog with a message and an YES/NO answer
     *
     * @param message message to display asked to the user
     * @param positiveListener listener for the YES button
     * @param negativeListener listener for the NO button
     * @param context context where we want to show the modal
     */
    public static void showAlertDialogDefault(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, Context context) {
        // Every helper here dismisses the dialog when a button is tapped, whether or not a
        // listener is given, so a null listener just closes it.
        new AlertDialog.Builder(context).setTitle(R.string.DialogController_alert)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(android.R.string.no, negativeListener)
                .show();
    }


    /**
     * An information dialog with a message and two answers with custom texts
     *
     * @param message message to display asked to the user
     * @param positiveText text of the positive button
     * @param negativeText text of the negative button
     * @param positiveListener listener for the positive button
     * @param negativeListener listener for the negative button
     * @param context context where we want to show the modal
     */
    public static void showAlertDialogTwoLevel(String message, String positiveText, String negativeText,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener
                                                       negativeListener, Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.DialogController_alert)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /**
     * A dialog to show an information alert with an OK button
     *
     * @param message message to display asked to the user
     * @param onClickListener listener for the OK button
     * @param isCancelable whether the dialog can be cancelled
     * @param context context where we want to show the modal
     */
    public static void showAlertDialogInformation(String message, DialogInterface.OnClickListener onClickListener, boolean isCancelable, Context context) {
        // With isCancelable false, back press and outside taps are ignored and only the OK button
        // closes the dialog.
        new AlertDialog.Builder(context).setTitle(R.string.DialogController_alert)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(android.R.string.ok,onClickListener)
                .show();
    }



    /**
     * Three-button dialog with caller-supplied texts. It is not cancelable, so the user must
     * choose one of the three buttons.
     */
    public static void showAlertDialogThreeLevel(Context context, String title, String message,
                                                 String positiveButtonText, String neutralButtonText, String negativeButtonText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener neutralListener,
                                                 DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNeutralButton(neutralButtonText, neutralListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.setCancelable(false);
        builder.show();
    }



    /**
     * Same as showAlertDialogThreeLevel, plus an icon given as a drawable resource id.
     */
    public static void showAlertDialogThreeLevelWithIcon(Context context, String title, int icon, String message,
                                                         String positiveButtonText, String neutralButtonText, String negativeButtonText,
                                                         DialogInterface.OnClickListener positiveListener,
                                                         DialogInterface.OnClickListener neutralListener,
                                                         DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setIcon(icon);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNeutralButton(neutralButtonText, neutralListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The negative button carries the dialog_not_show_again label, so its listener receives the
     * user's opt-out answer rather than a plain "no".
     */
    public static void showAlertDialogTemporany(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, Context context) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(R.string.dialog_not_show_again, negativeListener)
                .show();
    }


    /**
     * Shows the message above a tappable "Privacy Policy" link that opens webPagePrivacyPolicy
     * with ACTION_VIEW.
     */
    public static void showPrivacyPolicyDialog(String title, String message, final String webPagePrivacyPolicy, Context context) {

        SpannableString ss=  new SpannableString("Privacy Policy");

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(webPagePrivacyPolicy));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // which is not set here, so callers should pass an Activity.
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color but removes the default underline.
                ds.setUnderlineText(false);
            }
        };

        // The end index 14 is the length of "Privacy Policy", so the whole text is clickable. If
        // the text changes, this index must change with it.
        ss.setSpan(span,0,14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView textView = new TextView(context);
        textView.setText(ss);
        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so the visible spacing changes with screen density.
        params.setMargins(72, 48, 0, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.LEFT);
        linearLayout.addView(textView, params);

        // Uses the framework AlertDialog rather than the support one used above, so its look can
        // differ. The null "Ok" listener only closes the dialog.
        new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setView(linearLayout)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
