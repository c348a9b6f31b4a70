/*
 * Lists the questions of a finished quiz for review, one row per QuizDone, with the header and
 * footer hooks left empty. Each row shows the question text, an optional asset image loaded
 * through Glide, an optional link to the manual, and one inflated view per answer. AnswerAdapter
 * fills each answer view using the matching QuizAnswer from the map given at construction. The row
 * background marks whether the question was passed. Image and manual clicks go to listeners held
 * in static fields, so they are shared by every instance of this adapter.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.managers.ImageManager;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.databinding.ItemAnswersBinding;
import com.evnorio.codedelaroute.databinding.ItemQuizEvaluationBinding;

import java.util.HashMap;
import java.util.List;

public class QuizEvaluationAdapter extends SupportAdapter {
    /**
     * Static, so setting it through any instance replaces it for all instances, and the value
     * outlives the adapter.
     */
    private static OnManualClicked onManualClicked;
    private static OnImageClicked onImageClicked;
    /**
     * Maps an answer id to the user's QuizAnswer; each row looks its answers up here by id.
     */
    HashMap<Integer, QuizAnswer> quizAnswerFrHashMap;
    private Context context;
    private List<QuizDone> data;
    private int countDataClear = 0;

    public QuizEvaluationAdapter(Context context,
                                 List<QuizDone> data,
                                 HashMap<Integer, QuizAnswer> quizAnswerFrHashMap) {
        // The footer and ad flags are both false, and the long advertising list is passed to the
        // base adapter.
        super(data.size(), false, false, AdvertisingController.displayAdvListLong);
        this.data = data;
        this.context = context;
        this.quizAnswerFrHashMap = quizAnswerFrHashMap;
    }

    @Override
    void setItemViewHolderHeader(FrameLayout layoutAddView) {

    }

    @Override
    void setItemViewHolderAdv(FrameLayout layoutAddView) {
        ItemAdv.getInstance().itemAdv(context, layoutAddView);
    }

    @Override
    void setItemViewHolderFooter(FrameLayout layoutAddView) {
    }

    public void setOnImageClicked(OnImageClicked onImageClicked) {
        QuizEvaluationAdapter.onImageClicked = onImageClicked;
    }

    public void setOnManualClicked(OnManualClicked onManualClicked) {
        QuizEvaluationAdapter.onManualClicked = onManualClicked;
    }

    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuizEvaluationViewHolder) holder).set(data.get(position));
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_evaluation, parent, false);
        return new QuizEvaluationViewHolder(v);
    }


    class QuizEvaluationViewHolder extends RecyclerView.ViewHolder {
        private ItemQuizEvaluationBinding binding;

        public QuizEvaluationViewHolder(View itemView) {
            super(itemView);
            binding = ItemQuizEvaluationBinding.bind(itemView);
        }

        /**
         * Builds an asset-relative path, so the name "Q12" with the extension "jpg" gives
         * "quiz/q12.jpg".
         */
        private String getPathImageQuiz(String name, String ext) {
            return "quiz/" + name.toLowerCase() + "." + ext;
        }

        /**
         * Binds one question. Because holders are recycled, the answer views are cleared and the
         * image visibility is reset before anything else.
         */
        public void set(QuizDone quiz) {
            countDataClear++;
            // Without this, the answer views of the previously bound question would stay in the
            // container.
            binding.cxAnswers.removeAllViews();
            binding.image.setVisibility(View.VISIBLE);
            if (quiz.getAsk().getImage() != null && !quiz.getAsk().getImage().isEmpty()) {
                // Loads the asset using the first entry of ImageManager.extensionsImages as its
                // extension; a failed load reaches onException, which logs the error and clears
                // the target.
                Glide.with(context)
                        .load("file:///android_asset/" + ImageManager.getInstance().getPathImageQuiz(quiz.getAsk().getImage(), ImageManager.extensionsImages[0]))
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                Log.d("Exception Image :", String.valueOf(e));
                                Glide.clear(target);
                                // Returning false in both callbacks lets Glide carry on with its
                                // normal handling of the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                Log.d("onResourceReady :", model.toString());
                                return false;
                            }
                        })
                        .into(binding.image);
            } else {
                // The drawable is cleared as well as hidden, so a recycled row does not keep the
                // previous question's image.
                binding.image.setImageDrawable(null);
                binding.image.setVisibility(View.GONE);
            }
            // The manual link is shown only for a non-zero paragraph id, and a click hands the
            // whole QuizDone to the static listener.
            if (quiz.getAsk().getIdManualParagraphs() != 0) {
                binding.theory.setVisibility(View.VISIBLE);
                binding.theory.setOnClickListener(view -> {
                    onManualClicked.onManualClicked(quiz);
                });
            } else {
                binding.theory.setVisibility(View.GONE);
            }
            // The listener is set even when the image is hidden, and onImageClicked must be set
            // before the image is clicked.
            binding.image.setOnClickListener(view -> onImageClicked.onClickImage(quiz));
            boolean isLast = false;
            // isLast turns true only on the final index, so with three answers only i = 2 passes
            // true.
            for (int i = 0; i < quiz.getAsk().getAnswers().size(); i++) {
                if (i == quiz.getAsk().getAnswers().size() - 1)
                    isLast = true;
                // HashMap.get returns null when the map holds no entry for this answer id, and
                // that null is passed on to popolate.
                QuizAnswer qa = quizAnswerFrHashMap.get(quiz.getAsk().getAnswers().get(i).getId());
                // Inflated without a parent and then added to cxAnswers.
                ItemAnswersBinding answer = DataBindingUtil.inflate(LayoutInflater.from(itemView.getContext()), R.layout.item_answers, null, false);
                AnswerAdapter.popolate(isLast, answer, i, quiz, qa);
                binding.cxAnswers.addView(answer.getRoot());

            }
            binding.askText.setText(quiz.getAsk().getAskText());
            resultOfIndividualQuiz(binding, quiz.isPassed());
        }

        /**
         * Sets the container background to the true or the false answer-line drawable, chosen by
         * isPassed.
         */
        private void resultOfIndividualQuiz(ItemQuizEvaluationBinding binding, boolean isPassed) {
            Drawable drawable = null;
            if (isPassed) {
                drawable = ContextCompat.getDrawable(context, R.drawable.answer_right_line_true);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.answer_right_line_false);
            }
            binding.container.setBackground(drawable);
        }
    }

    public interface OnImageClicked {
        void onClickImage(QuizDone quiz);
    }

    public interface OnManualClicked {
        void onManualClicked(QuizDone quiz);
    }
}
