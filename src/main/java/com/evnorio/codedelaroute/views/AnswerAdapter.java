/*
 * Shows a quiz question's answers as checkable rows, and fills the same row layout when a finished
 * quiz is reviewed. In the live list, onBindItemViewHolder hands each Answer to ViewHolder.set.
 * set wires the row so that a tap updates the Answer, the isSelected flag of the list entry at
 * that row, and the optional AnswerChecked callback. The static popolate instead reads a QuizDone
 * by position. When it is given a QuizAnswer, it locks the checkbox, reveals the answer's comment
 * and shows the verdict through resultOfAnswer. Both paths use the same collapse and expand toggle
 * on the comment.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.databinding.ItemAnswersBinding;
import com.evnorio.codedelaroute.views.core.adapters.RecyclerViewAdapter;

import java.util.List;

public class AnswerAdapter extends RecyclerViewAdapter<Answer, AnswerAdapter.ViewHolder> {

    /**
     * Optional listener told of each checked-state change; while it is null, a change only updates
     * the Answer and the list entry.
     */
    private AnswerChecked answerChecked;

    public AnswerAdapter(Context context, List<Answer> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_answers, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, ListItem<Answer> listItem, int position) {
        holder.set(this.getItem(position));
    }

    /**
     * Binds one Answer; set runs on every bind, so every listener is replaced to point at the
     * row's current answer.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemAnswersBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void set(Answer answer) {

            // A tap anywhere on the row flips the checkbox, which then runs the checked-change
            // listener below, so both tap targets share one update path.
            binding.cxAnswer.setOnClickListener(v -> {
                boolean check = !binding.cbAnswer.isChecked();
                binding.cbAnswer.setChecked(check);
            });

            binding.cbAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The list entry is looked up by the holder's layout position at the moment of the
                // change, not by the position it was bound at.
                data.get(getLayoutPosition()).isSelected = isChecked;
                answer.setChecked(isChecked);
                if (answerChecked != null) {
                    answerChecked.answer(answer);
                }
            });

            // This runs after the new listener is attached, so a recycled checkbox in a different
            // state triggers it, which writes the same value back to this answer and notifies the
            // callback; the previous answer's listener is already gone by then.
            binding.cbAnswer.setChecked(answer.isChecked());
            binding.lblAnswer.setText(answer.getAnswerText());

            /**
             * view and hide the comments
             */

            binding.cxComment.setOnClickListener(v -> {
                // END with 3 lines is the collapsed state; one tap switches to 20 lines, and the
                // next tap collapses it again.
                if (binding.lblComment.getEllipsize() == TextUtils.TruncateAt.END) {
                    binding.lblComment.setEllipsize(TextUtils.TruncateAt.START);
                    binding.lblComment.setMaxLines(20);
                } else {
                    binding.lblComment.setEllipsize(TextUtils.TruncateAt.END);
                    binding.lblComment.setMaxLines(3);
                }
            });

            binding.divider.setBackgroundColor(0x00000000);
            binding.divider.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_divider));
            // The last answer has no divider under it.
            if (answer.isLastAnswer()) {
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.lblTag.setText(QuizManager.getTag(answer.getNumberTag()));
            binding.lblAnswer.setText(answer.getAnswerText());
        }


    }


    public interface AnswerChecked {
        void answer(Answer answer);
    }


    public void setAnswerChecked(AnswerChecked answerChecked) {
        this.answerChecked = answerChecked;
    }


    /**
     * position indexes both quizDone's checked list and its question's answers, so each must hold
     * more than position entries. A null quizAnswer keeps the checkbox enabled and shows no
     * comment or verdict, and lastAnswer only decides the divider.
     */
    public static void popolate(boolean lastAnswer, ItemAnswersBinding binding, int position, QuizDone quizDone, QuizAnswer quizAnswer) {
        binding.cbAnswer.setChecked(quizDone.getAnswerIsChecked().get(position).isaBoolean());

        binding.lblAnswer.setText(quizDone.getAsk().getAnswers().get(position).getAnswerText());

        binding.cxComment.setOnClickListener(v -> {
            if (binding.lblComment.getEllipsize() == TextUtils.TruncateAt.END) {
                binding.lblComment.setEllipsize(TextUtils.TruncateAt.START);
                binding.lblComment.setMaxLines(20);
            } else {
                binding.lblComment.setEllipsize(TextUtils.TruncateAt.END);
                binding.lblComment.setMaxLines(3);
            }
        });

        binding.divider.setBackgroundColor(0x00000000);
        binding.divider.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_divider));

        if (lastAnswer) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

        // Unlike set, the tag comes from the position itself, so the first row gets getTag(0).
        binding.lblTag.setText(QuizManager.getTag(position));

        // The comment row is revealed only for a non-empty comment during review; otherwise its
        // visibility stays as the layout or an earlier bind left it.
        if (quizDone.getAsk().getAnswers().get(position).getComment() != null && !quizDone.getAsk().getAnswers().get(position).getComment().isEmpty()) {

            if (quizAnswer != null) {
                binding.cxComment.setVisibility(View.VISIBLE);
                binding.lblComment.setText(quizDone.getAsk().getAnswers().get(position).getComment());
            }
        }

        binding.lblAnswer.setText(quizDone.getAsk().getAnswers().get(position).getAnswerText());

        if (quizAnswer != null) {
            // During review the choice is read-only and is reset from the stored result.
            binding.cbAnswer.setEnabled(false);
            binding.cbAnswer.setChecked(quizDone.getAnswerIsChecked().get(position).isaBoolean());
            resultOfAnswer(binding, quizAnswer);
        }
    }

    /**
     * Any result value other than the three handled here leaves cxResponse and the label
     * untouched.
     */
    private static void resultOfAnswer(ItemAnswersBinding binding, QuizAnswer quizAnswer) {

        switch (quizAnswer.getResultAnswer()) {
            case QuizAnswer.ANSWER_CORRECT:
                binding.cxResponse.setVisibility(View.VISIBLE);
                binding.lblResultAnswer.setText(R.string.lbl_correct);
                binding.lblResultAnswer.setTextColor(Color.parseColor("#13874B"));
                break;
            case QuizAnswer.ANSWER_NOT_CORRECT:
                binding.cxResponse.setVisibility(View.VISIBLE);
                binding.lblResultAnswer.setText(R.string.quiz_answer_not_correct);
                binding.lblResultAnswer.setTextColor(Color.parseColor("#F44336"));
                break;
            case QuizAnswer.ANSWER_CORRECT_NOT_SELECTED:
                binding.cxResponse.setVisibility(View.VISIBLE);
                binding.lblResultAnswer.setText(R.string.quiz_answer_correct_not_selected);
                binding.lblResultAnswer.setTextColor(Color.parseColor("#FF9800"));
                break;
        }
    }


}
