/*
 * Shows, for each category, how many finished quizzes passed and failed, with a bar filled to the
 * share of failures. Results come from a map keyed by category id. Each bind resets the holder's
 * counters, looks up that category's QuizDone list and counts it in manageList. Badge letters and
 * colors are chosen as in the category list, and ad rows come from SupportAdapter through ItemAdv.
 * replaceItems refills the held list and map in place and then calls invalidateItem.
 */
package com.evnorio.codedelaroute.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.databinding.ItemStatCategoryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryStatAdapter extends SupportAdapter {

    private String TAG = this.getClass().getSimpleName();
    private int numberOfQuestions;
    private List<Category> data;
    private Context context;
    /**
     * Maps a category id to the quizzes done in it; lookups use category.getId().
     */
    private Map<Integer, List<QuizDone>> mapValue;
    private TypedArray colors;
    private int orange50;
    private int orange500;


    /**
     * Suppresses lint's suggestion to use a sparse array for the Integer-keyed map.
     */
    @SuppressLint("UseSparseArrays")
    public CategoryStatAdapter(Context context, List<Category> data, Map<Integer, List<QuizDone>> mapCategories) {
        super(data.size(), false, false, AdvertisingController.displayAdvListShort);
        this.context = context;
        // The caller's list and map are kept, not copied, so replaceItems clears and refills those
        // same objects and the caller sees the change.
        this.data = data;
        this.mapValue = mapCategories;
        colors = context.getResources().obtainTypedArray(R.array.array_color);
        orange50 = ContextCompat.getColor(context, R.color.orange50);
        orange500 = ContextCompat.getColor(context, R.color.orange500);
    }

    public void replaceItems(List<Category> categoryList, Map<Integer, List<QuizDone>> mapCategories) {
        data.clear();
        data.addAll(categoryList);
        mapValue.clear();
        mapValue.putAll(mapCategories);
        invalidateItem(data.size());
    }


    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StatViewHolder) holder).set(data.get(position));
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stat_category, parent, false);
        return new StatViewHolder(item);
    }

    @Override
    void setItemViewHolderHeader(FrameLayout flHeaderView) {

    }

    @Override
    void setItemViewHolderFooter(FrameLayout flFooterView) {

    }

    @Override
    void setItemViewHolderAdv(FrameLayout flAdView) {
        ItemAdv.getInstance().itemAdv(context, flAdView);
    }

    class StatViewHolder extends RecyclerView.ViewHolder {

        private ItemStatCategoryBinding binding;

        private int errate = 0;
        private int correct = 0;
        private int none = 0;

        private StatViewHolder(View view) {
            super(view);
            binding = ItemStatCategoryBinding.bind(view);
        }

        public void set(Category category) {
            // The holder is reused across rows, so the counts must restart at zero or they would
            // add up over every category it has shown.
            errate = 0;
            correct = 0;
            none = 0;

            if (category.getLetter() != null) {
                setLetterOnCircleImageView(category, binding);
            } else {
                binding.iniName.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.iniName.setBackgroundTintList(null);
            }


            // The fixed bar styling is reapplied on each bind; the 0 to 1 range matches the
            // failure share computed in manageList.
            binding.valueBar.setBorderColor(orange50);
            binding.valueBar.setColor(orange500);
            binding.valueBar.setDrawMinMaxText(false);
            binding.valueBar.setDrawValueText(false);
            binding.valueBar.setTouchEnabled(false);
            binding.valueBar.setMinMax(0, 1);

            binding.topic.setText(category.getName());

            // A category without an entry in the map shows no results.
            if (mapValue.containsKey(category.getId())) {
                manageList(mapValue.get(category.getId()));
            } else {
                manageList(new ArrayList<>());
            }
        }

        private void manageList(List<QuizDone> quizDones) {
            // With no quizzes the bar stays at 0 and both counts show 0, which also avoids
            // dividing by a zero total.
            float v = 0f;
            if (quizDones.size() > 0) {
                for (QuizDone done : quizDones) {
                    if (done.isPassed()) {
                        correct++;
                    } else {
                        errate++;
                    }
                }
                int total = correct + errate; //number of quiz
                // The share of errors: errate 3 and total 4 give 0.75.
                v = (float) errate / total;
            }


            // A category with 3 passed and 1 failed shows 3 and 1, with the bar at 0.25.
            binding.numberTotalAnswerCorrect.setText(String.valueOf(correct));
            binding.numberTotalAnswerErrate.setText(String.valueOf(errate));
            binding.valueBar.setValue(v);
        }


    }


    private void setLetterOnCircleImageView(Category category, ItemStatCategoryBinding binding) {

        // Any exception, such as one from an empty letter, is swallowed and ends the badge update
        // at that point.
        try {
            char first = category.getLetter().charAt(0);
            // Color picked by the letter's position in the alphabet
            int color = colors.getResourceId(first - 'A', 0);

            binding.iniName.setText(String.valueOf(first).toUpperCase());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.iniName.setBackgroundTintList(ContextCompat.getColorStateList(context, color));
            }
        } catch (Exception e) {
        }
    }

}
