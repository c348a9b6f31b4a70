/*
 * Shows one row per finished quiz sheet in a RecyclerView list, with ads mixed in by
 * SupportAdapter and no header or footer. The adapter keeps its own copy of the sheets, and
 * SupportAdapter maps each list position to an index into that copy before calling
 * onBindSupportViewHolder. Each ViewHolder gets the correct and wrong counts from the sheet's held
 * quizzes through QuizEvaluation. It picks an icon and background from the sheet type and error
 * count, and shows the elapsed time. A row tap hands the bound Sheet to the listener set with
 * setOnClickListner.
 */
package com.evnorio.codedelaroute.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.managers.GResponder;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.databinding.ItemStatSheetBinding;
import com.evnorio.codedelaroute.fragments.quiz.QuizSessionFragment;
import com.evnorio.codedelaroute.utils.QuizEvaluation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SheetItemStatAdapter extends SupportAdapter {

    /**
     * Filled by copying elements, so later changes to the caller's list do not show until
     * replaceItems is called.
     */
    private List<Sheet> data = new ArrayList<>();

    private Context context;

    private GResponder<Sheet> listener;

    public SheetItemStatAdapter(Context context, List<Sheet> data) {
        // Header and footer are switched off, so the empty header and footer setters below are
        // never reached; the item count must match the list copied on the next lines.
        super(data.size(), false, false, AdvertisingController.displayAdvListLong);
        this.context = context;
        this.data.addAll(data);
    }

    public void replaceItems(List<Sheet> data){
        this.data.clear();
        this.data.addAll(data);
        // Rebuilds SupportAdapter's position map for the new count and refreshes the whole list;
        // without it the old position map would index into the new list.
        invalidateItem(data.size());
    }

    public void setOnClickListner(GResponder<Sheet> listener){
        this.listener = listener;
    }

    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // i is already an index into data, not an adapter position, because SupportAdapter has
        // skipped over any ad rows.
        Sheet item = this.data.get(i);
        ((ViewHolder) viewHolder).set(item);

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onResponse(item);
        });
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stat_sheet, viewGroup,  false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ItemStatSheetBinding mBinding;
        private ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
            // Field initialisers run before this constructor body, so simpleTimeFormat already
            // exists here; UTC keeps the formatted duration free of any local time zone offset.
            simpleTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private long time = 0;

        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("mm:ss");

        public void set(Sheet item){

            time = 0;

            // The held quizzes are copied into a new list before QuizEvaluation receives them.
            List<QuizDone> asks = new ArrayList<>(item.getQuizzesHeld());
            QuizEvaluation q = new QuizEvaluation(asks);

            // Treated as milliseconds by new Date below: start 1000 and end 126000 give 125000 ms.
            time = (item.getEndDate() - item.getStartDate());

            manageList(time, q, item.getType());
        }

        private void manageList(long time, QuizEvaluation q, int type){

            // Error sheets always get the repeat icon on green. Other sheets get the win face on
            // green below 5 errors, and the lose face on red at 5 or more.
            if (type == QuizSessionFragment.ERROR_SHEET){
                mBinding.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_repeat_errors_white_48dp));
                mBinding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_view_green_dark500));
            }else {
                mBinding.img.setVisibility(View.VISIBLE);

                if (q.getErrors() < 5) {
                    mBinding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_view_green_dark500));
                    mBinding.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_emoticon_win_white_72dp));
                } else {
                    mBinding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_view_red500));
                    mBinding.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_emoticon_lose_white_72dp));
                }

            }

            mBinding.numberTotalAnswerCorrect.setText(String.valueOf(q.getCorrects()));
            mBinding.numberTotalAnswerErrate.setText(String.valueOf(q.getErrors()));

            // The 125000 ms example formats as "02:05"; mm:ss shows only minutes and seconds, so
            // 3725000 ms also reads "02:05".
            Date dt = new Date(time);
            mBinding.time.setText(simpleTimeFormat.format(dt));
        }
    }

    @Override
    void setItemViewHolderHeader(FrameLayout frameLayout) {

    }

    @Override
    void setItemViewHolderFooter(FrameLayout frameLayout) {

    }

    @Override
    void setItemViewHolderAdv(FrameLayout frameLayout) {
        // Ad rows are filled by the shared ItemAdv instance, using this adapter's context.
        ItemAdv.getInstance().itemAdv(context, frameLayout);
    }
}
