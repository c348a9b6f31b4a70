/*
 * Builds the pages of a quiz sheet for a ViewPager, one page per Ask, each with the question text,
 * an optional image and a tappable row per answer. Each row carries a checkbox and a letter tag
 * from QuizManager. Answer rows write their checked state straight into the Ask's temporary answer
 * list and report each change through AnswerChecked. replaceItems switches highlighting of correct
 * answers. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the
 * pager rebuild all live pages, so they pick up the new flag and current checked states.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.managers.ImageManager;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.databinding.ItemAnswersBinding;
import com.evnorio.codedelaroute.databinding.ItemSheetBinding;

import java.util.ArrayList;
import java.util.List;

public class SheetPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the caller's own list, so both sides see the same Ask objects
     * and checked states.
     */
    private List<Ask> asks = new ArrayList<>();
    private boolean focusResponseCorrected;
    private int heightContainerFather;

    public interface OnImageClicked{
        void onClickImage(int position);
    }
    /**
     * This field is static, so the last setter wins for every instance. The image click calls it
     * without a null check, so it must be set before any image can be tapped.
     */
    private static OnImageClicked onImageClicked;
    public static void setOnImageClicked(OnImageClicked onImageClicked){
        SheetPagerAdapter.onImageClicked = onImageClicked;
    }

    public interface AnswerChecked{
        void answer(Answer answer);
    }
    private AnswerChecked answerChecked;

    public void setAnswerChecked(AnswerChecked answerChecked){
        this.answerChecked = answerChecked;
    }

    public SheetPagerAdapter(Context context, List<Ask> asks) {
        this.context = context;
        this.asks = asks;

        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Height given to the question container on pages without an image, a third of the screen:
        // a 1920 px tall screen gives 640 px.
        heightContainerFather = metrics.heightPixels / 3;

    }

    public void replaceItems(boolean focusResponseCorrected){
        this.focusResponseCorrected = focusResponseCorrected;
        this.notifyDataSetChanged();

        Log.i("Notify-Sheet", "Passato");
    }

    @Override
    public int getCount() {
        return this.asks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page root view as its key, so a page matches only that same
        // view.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container at the end; that root view is also
        // the key returned to the pager.
        ItemSheetBinding binding = ItemSheetBinding.inflate(LayoutInflater.from(context), null);
        binding.askTop.setText(asks.get(position).getAskText());

        // If an image name is set but the bitmap loads as null, the page keeps the top question
        // text and the default container height.
        if (asks.get(position).getImage() != null && !asks.get(position).getImage().isEmpty()){
            Bitmap imgQuiz = ImageManager.getInstance().loadBitmapFromQuiz(context, asks.get(position).getImage());

            if (imgQuiz != null) {
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageBitmap(imgQuiz);

                // With an image the question moves below it: the top text is hidden and the lower
                // text shows the same question.
                binding.askTop.setVisibility(View.GONE);

                binding.askDown.setVisibility(View.VISIBLE);
                binding.askDown.setText(asks.get(position).getAskText());
            }
        }else {
            ViewGroup.LayoutParams layoutParams = binding.containerFather.getLayoutParams();
            layoutParams.height = heightContainerFather;

            binding.containerFather.setLayoutParams(layoutParams);
        }

        for (int j = 0; j < asks.get(position).getTempListAnswers().size(); j++){
            // Copy of the loop index, so the lambdas below refer to this row's answer.
            int finalI = j;

            ItemAnswersBinding answerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_answers, null, false);
            answerBinding.lblAnswer.setText(asks.get(position).getTempListAnswers().get(finalI).getAnswerText());
            answerBinding.lblTag.setText(QuizManager.getTag(finalI));

            // Keeps the model in step with the checkbox and tells answerChecked about every
            // change, including ones made from code.
            answerBinding.cbAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> {
                asks.get(position).getTempListAnswers().get(finalI).setChecked(isChecked);
                if (answerChecked != null)
                    this.answerChecked.answer(asks.get(position).getTempListAnswers().get(finalI));
            });

            answerBinding.cxAnswer.setOnClickListener(v -> {
                // Toggling the checkbox already runs the change listener above, which updates the
                // answer and notifies answerChecked; the next line then stores the same value.
                answerBinding.cbAnswer.setChecked(!answerBinding.cbAnswer.isChecked());
                asks.get(position).getTempListAnswers().get(finalI).setChecked(answerBinding.cbAnswer.isChecked());
            });

            // Runs after the listener is attached, so restoring a checked answer when a page is
            // rebuilt also fires answerChecked for it.
            answerBinding.cbAnswer.setChecked(asks.get(position).getTempListAnswers().get(finalI).isChecked());

            // Applied only after replaceItems(true); the background is never removed here, but
            // pages are rebuilt from scratch on each refresh.
            if (focusResponseCorrected && asks.get(position).getTempListAnswers().get(finalI).isCorrect())
                answerBinding.cxTotalResponse.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_response_correctes));

            binding.cxAnswers.addView(answerBinding.getRoot());

        }

        binding.image.setOnClickListener(v -> onImageClicked.onClickImage(position));

        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and recreate every page on notifyDataSetChanged instead of
        // keeping them.
        return POSITION_NONE;
    }
}
