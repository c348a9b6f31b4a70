/*
 * Shows one manual chapter as a list, with a header carrying the chapter title, one row per
 * paragraph, and an optional footer that lets the user rate the chapter. The paragraph list passed
 * in is kept and refilled in place by replaceItems, which then hands the new count to
 * invalidateItem on the base adapter. The footer first fetches the current review for the argument
 * of the first paragraph and shows its stars with a matching face icon. On every rating change it
 * posts a new review and reports the server's Boolean through onSendRating.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.UserRemoteController;
import com.evnorio.codedelaroute.data.managers.GResponderDuo;
import com.evnorio.codedelaroute.data.managers.ImageManager;
import com.evnorio.codedelaroute.data.managers.SourceManager;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewArgument;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.databinding.ItemHeaderManualParagraphBinding;
import com.evnorio.codedelaroute.databinding.ItemManualParagraphBinding;
import com.evnorio.codedelaroute.databinding.ItemReviewArgumentBinding;
import com.evnorio.codedelaroute.utils.ManagementDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ParagraphManualAdapter extends SupportAdapter {

    /**
     * Held by reference: replaceItems clears and refills this same list, so the list the caller
     * passed in changes too.
     */
    List<ManualParagraph> data;
    private String title;
    private Context context;
    /**
     * Read only by setItemViewHolderFooter and set only by the three-argument replaceItems, so it
     * is false until that overload is called.
     */
    private boolean footerExist;

    public ParagraphManualAdapter(Context context, String title, List<ManualParagraph> data, boolean isFooterRequired, boolean isAdvEnabled) {
        // The base adapter gets the row count, the footer and ad flags, and the short advertising
        // list from AdvertisingController.
        super(data.size(), isFooterRequired, isAdvEnabled, AdvertisingController.displayAdvListShort);
        this.data = data;
        this.title = title;
        this.context = context;
    }

    /**
     * Refills the list in place and keeps the current footer flag; the new size is then passed on
     * to the base adapter through invalidateItem.
     */
    public void replaceItems(List<ManualParagraph> data, String title) {
        this.data.clear();
        this.data.addAll(data);
        this.title = title;
        invalidateItem(data.size());
    }

    /**
     * Same refill as the overload above, but also sets footerExist, which is read the next time
     * the footer view is built.
     */
    public void replaceItems(List<ManualParagraph> data, String title, boolean footer) {
        this.data.clear();
        this.data.addAll(data);
        this.title = title;
        this.footerExist = footer;
        invalidateItem(data.size());
    }

    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ManualHolder) holder).set(data.get(position));
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_paragraph, parent, false);
        return new ManualHolder(v);
    }

    @Override
    void setItemViewHolderHeader(FrameLayout layoutAddView) {
        // Inflated with no parent and then added to the header frame; the title shown is whatever
        // the constructor or the last replaceItems call set.
        ItemHeaderManualParagraphBinding binding = ItemHeaderManualParagraphBinding.inflate(LayoutInflater.from(layoutAddView.getContext()), null);
        binding.title.setText(title);
        layoutAddView.addView(binding.getRoot());
    }

    @Override
    void setItemViewHolderFooter(final FrameLayout layoutAddView) {
        if (footerExist) {
            // The review is looked up by the argument id of the first paragraph, so data must hold
            // at least one paragraph whenever a footer is shown, or get(0) throws. The footer view
            // is added only once the remote reply arrives.
            UserRemoteController.getInstance().getReviewArgument(data.get(0).getIdArgument(), new GResponderDuo<ReviewArgument, Boolean>() {
                @Override
                public void onResponse(ReviewArgument response, Boolean messages) {
                    ItemReviewArgumentBinding binding = ItemReviewArgumentBinding.inflate(LayoutInflater.from(layoutAddView.getContext()), null);
                    binding.ratingBar.setRating(response.getStars());
                    // Stars are cast to int for the face icon, so 3.5 stars picks the face for 3.
                    managmentOutcomeFace((int) response.getStars(), binding);
                    // The listener is attached after setRating, so the initial value sends
                    // nothing. Every later change of the bar sends a new review, because fromUser
                    // is not checked.
                    binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                        ReviewArgument reviewArgument = new ReviewArgument();
                        reviewArgument.setComment("");
                        Calendar calendar = Calendar.getInstance();
                        // Sets the hour to the current hour plus two. Calendar is lenient by
                        // default, so at 23h the value 25 rolls over to 01 on the next day.
                        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2);
                        SimpleDateFormat sdf = ManagementDate.getIstance().dateTimeFormatServer;
                        // The zone is set on the formatter instance returned by ManagementDate, so
                        // it stays GMT for later uses of that same formatter.
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        reviewArgument.setDateTime(sdf.format(calendar.getTime()));
                        reviewArgument.setIdArgument(data.get(0).getIdArgument());
                        reviewArgument.setOs("Android");
                        reviewArgument.setStars(rating);
                        UserRemoteController.getInstance().sendReviewArgument(reviewArgument, new GResponderDuo<ReviewArgument, Boolean>() {
                            @Override
                            public void onResponse(ReviewArgument response, Boolean messages) {
                                // Only the Boolean part of the reply is passed on, and
                                // onSendRating must be set before any rating is sent.
                                onSendRating.responseRemote(messages);
                            }
                        });
                    });
                    layoutAddView.addView(binding.getRoot());
                }
            });
        }
    }

    /**
     * Maps a whole star count to a face icon: 1 and 2 give red faces, 3 and 4 the neutral yellow
     * one, and 5 the green one. Any other value, including 0, leaves the image unchanged.
     */
    final void managmentOutcomeFace(int value, ItemReviewArgumentBinding binding) {
        switch (value) {
            case 1:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_very_dissatisfied_red_48dp));
                break;
            case 2:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_dissatisfied_red_48dp));
                break;
            case 3:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_neutral_yellow_48dp));
                break;
            case 4:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_neutral_yellow_48dp));
                break;
            case 5:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_satisfied_green_24dp));
                break;
        }
    }

    /**
     * Receives the outcome of sendReviewArgument; it is set through setOnSendRating.
     */
    public OnSendRating onSendRating;

    public interface OnSendRating {
        void responseRemote(Boolean response);
    }

    public void setOnSendRating(OnSendRating onSendRating) {
        this.onSendRating = onSendRating;
    }

    @Override
    void setItemViewHolderAdv(FrameLayout layoutAddView) {
        // Delegates building the ad row to the ItemAdv singleton.
        ItemAdv.getInstance().itemAdv(context, layoutAddView);
    }

    class ManualHolder extends RecyclerView.ViewHolder {
        ItemManualParagraphBinding binding;

        public ManualHolder(View itemView) {
            super(itemView);
            binding = ItemManualParagraphBinding.bind(itemView);
        }

        /**
         * Each optional part is reset on every bind because holders are recycled. The title and
         * viewTitle show only for a non-empty title, the image only when the manual image loads to
         * a non-null bitmap, and the source label only for a non-zero source id.
         */
        public void set(ManualParagraph manualParagraph) {
            if (manualParagraph.getTitle() != null && !manualParagraph.getTitle().isEmpty()) {
                binding.title.setText(manualParagraph.getTitle());
                binding.title.setVisibility(View.VISIBLE);
                binding.viewTitle.setVisibility(View.VISIBLE);
            } else {
                binding.title.setVisibility(View.GONE);
                binding.viewTitle.setVisibility(View.GONE);
            }
            binding.image.setVisibility(View.GONE);
            if (manualParagraph.getImage() != null && !manualParagraph.getImage().isEmpty()) {
                // The bitmap is returned directly by the call, so it is loaded on the thread that
                // binds the row.
                Bitmap bitmap = ImageManager.getInstance().loadImageBitmapFromManual(context, manualParagraph.getImage());
                if (null != bitmap) {
                    binding.image.setImageBitmap(bitmap);
                    binding.image.setVisibility(View.VISIBLE);
                }
            }
            binding.lblSource.setVisibility(View.GONE);
            if (manualParagraph.getIdSource() != 0) {
                String source = SourceManager.getSource(manualParagraph.getIdSource());
                binding.lblSource.setVisibility(View.VISIBLE);
                binding.lblSource.setText(source);
            }
            binding.text.setText(manualParagraph.getText());
        }
    }
}
