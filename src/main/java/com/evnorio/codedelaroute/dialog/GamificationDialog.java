/*
 * Shows a non-cancelable achievement dialog for one key, with an "_on" or "_off" drawable
 * depending on whether GamificationMC reports the key available, and a text chosen by the
 * newProgress flag. It has buttons to share, to open a store page, and to close. Sharing dismisses
 * the dialog, asks GamificationMC for a SharePhoto built from the fragment's context, and hands it
 * to FacebookController. A reported success sets B5, and errors in either step appear as a long
 * toast. The static rateApp and viewInBrowser helpers open a store entry, falling back from the
 * market scheme to a web URL.
 */
package com.evnorio.codedelaroute.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.databinding.DialogGamificationBinding;
import com.evnorio.codedelaroute.network.facebook.FacebookController;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class GamificationDialog extends AlertDialog {

    /**
     * Achievement key; its lowercase form prefixes drawable names, and it selects the texts and
     * the availability check in GamificationMC.
     */
    private String KEY;
    private boolean newProgress;
    private Context context;
    /**
     * Kept for sharing, which builds the image from the fragment's context and passes the fragment
     * itself to FacebookController.
     */
    private Fragment fragment;

    /**
     * Constructor
     *
     * @param context context where the dialog is called
     * @param fragment fragment where the dialog is called
     * @param key key of the achievement
     * @param newProgress true to show the new progress text
     */
    public GamificationDialog(Context context, Fragment fragment, String key, boolean newProgress){
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.KEY = key;
        this.newProgress = newProgress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogGamificationBinding binding = DialogGamificationBinding.inflate(LayoutInflater.from(context));

        try {
            // A transparent window lets the layout's own background show; if getWindow() throws
            // NullPointerException, the image gets a white background instead.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }catch (NullPointerException e){
            binding.image.setBackgroundColor(Color.WHITE);
        }

        // Back press and outside touches do not close it, so only the dismiss and share buttons
        // do.
        this.setCancelable(false);
        this.setContentView(binding.getRoot());

        int id;

        // Drawable names come from the key, e.g. key "B2" maps to "b2_on" or "b2_off";
        // getIdentifier returns 0 when no such drawable exists, so each key needs both drawables.
        if(GamificationMC.getInstance().isAvailable(KEY)) {
            String name = KEY.toLowerCase() + "_on";
            id = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
            // Share is shown only for available achievements, and its click handler checks
            // availability again.
            binding.shareFacebook.setVisibility(View.VISIBLE);
        }else {
            String name = KEY.toLowerCase() + "_off";
            id = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
        }
        
        // Only the B2 achievement shows the download button.
        if(KEY.equals("B2"))
            binding.downloadGame.setVisibility(View.VISIBLE);

        if(newProgress)
            binding.text.setText(GamificationMC.getInstance().getTextNewProgressDialog(KEY));
        else
            binding.text.setText(GamificationMC.getInstance().getTextDialog(KEY));


        binding.shareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GamificationMC.getInstance().isAvailable(KEY)) {
                    // Dismisses before the asynchronous image build, so results arrive after the
                    // dialog is gone; the toasts use the stored context.
                    dismiss();
                    GamificationMC.getInstance().buildShareImage(fragment.getContext(), KEY).subscribe(new SingleObserver<SharePhoto>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull SharePhoto sharePhoto) {
                            share(sharePhoto);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        binding.downloadGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for another package, com.evnorio.spacehexapuzzle, not for
                // this app.
                rateApp(fragment.getActivity());
            }
        });

        binding.dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }


    /**
     * Tries the market: URI first; if no activity handles it, ActivityNotFoundException leads to
     * the web store page.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.evnorio.spacehexapuzzle")));
        } catch (ActivityNotFoundException e) {
            viewInBrowser(context,"https://play.google.com/store/apps/details?id=" + "com.evnorio.spacehexapuzzle");
        }
    }

    public static void viewInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the intent only when some activity resolves it, otherwise does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    private void share(SharePhoto photo){
        FacebookController.getInstance().sharePhoto(fragment, photo, new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean sharedSuccessfully) {
                // Only a true result marks achievement B5; false is ignored without feedback.
                if(sharedSuccessfully)
                    GamificationMC.getInstance().setB5(true);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
