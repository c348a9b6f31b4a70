/*
 * Drives the app's two dialog helpers inside a running SecondActivity. One is the date picker,
 * which sends its result to a PublishSubject. The other is the privacy-policy dialog, whose link
 * must start a view intent. Each test idles the main looper after it shows or closes a dialog, so
 * that posted work such as fragment transactions and result callbacks has run before the asserts.
 */
package com.evnorio.codedelaroute.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.codedelaroute.activities.core.SecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private SecondActivity activity;

    @Before
    public void setUp() {
        // The FRAGMENT_NAME extra names a plain support Fragment, which is enough for
        // SecondActivity to come up and host the dialogs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("FRAGMENT_NAME", Fragment.class.getName());
        activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    @Test
    public void datePickerReturnsThePickedDateToItsResponder() {
        Date preset = new GregorianCalendar(2000, Calendar.MAY, 10).getTime();
        PublishSubject<Date> responder = PublishSubject.create();
        // The observer subscribes before anything is emitted, because a PublishSubject does not
        // replay earlier values to late subscribers.
        TestObserver<Date> dates = responder.test();

        DatePickerDialog dialog = showPicker(preset, responder);
        // The picker opens on the preset's year.
        assertEquals(2000, dialog.getDatePicker().getYear());
        dialog.updateDate(1990, Calendar.JANUARY, 15);
        // The positive button should emit the date just set, and the idle lets that callback reach
        // the responder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelled, the picker gives back the preset date.
        showPicker(preset, responder).cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // The subject gets exactly two values in this order: the picked date from OK, then the
        // preset from the cancel.
        dates.assertValues(new GregorianCalendar(1990, Calendar.JANUARY, 15).getTime(), preset);
    }

    @Test
    public void privacyPolicyDialogShowsTheMessageAndATappableLink() {
        DialogController.showPrivacyPolicyDialog("Confidentialité", "Vos réponses restent sur l'appareil.",
                "https://example.org/privacy", activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Vos réponses restent sur l'appareil.", shadowOf(dialog).getMessage().toString());
        // The dialog's custom view holds the link TextView as its first child.
        TextView link = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) link.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The clickable span runs to the end of the text, so the whole link line is tappable.
        assertEquals(text.length(), text.getSpanEnd(spans[0]));

        spans[0].onClick(link);
        // Tapping the span starts an ACTION_VIEW intent on the same address given to the dialog.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/privacy"), opened.getData());
    }

    /**
     * Shows a new DataPickerDialog through the activity's support fragment manager. The idle lets
     * the transaction commit, so getDialog returns the built DatePickerDialog and not null.
     */
    private DatePickerDialog showPicker(Date preset, PublishSubject<Date> responder) {
        DataPickerDialog picker = new DataPickerDialog();
        picker.setDate(preset);
        picker.setResponder(responder);
        picker.show(activity.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        return (DatePickerDialog) picker.getDialog();
    }
}
