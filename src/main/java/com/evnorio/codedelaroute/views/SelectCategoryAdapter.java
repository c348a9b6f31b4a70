/*
 * Lets the user pick several categories from a list. Each row is shown in one of two ways, chosen
 * by the type given at construction: a ministerial sheet with quiz progress, or an error sheet
 * with the errors left to correct. Selections live in a map keyed by category id inside the
 * adapter, so they survive view recycling. Rows read the map when bound and toggle it on click,
 * and getSelectedItems returns its contents as a new list. Each bind also runs an RxJava zip of
 * two QuizManager counts on a new thread and writes the combined text on the main thread,
 * disposing the holder's previous query. Rows with a letter get a circle tinted from a colour
 * array indexed by that letter.
 */
package com.evnorio.codedelaroute.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.databinding.ItemSelectArgumentBinding;
import com.evnorio.codedelaroute.utils.UI.GUIController;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCategoryAdapter extends SupportAdapter {

    /**
     * Values for type; they pick setError or setMinistrial in onBindSupportViewHolder.
     */
    public static final int ERROR_SHEET = 1;
    public static final int MINISTERIAL_SHEET = 0;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Category> mapSelectCategories = new HashMap<>();
    /**
     * A raw list held by reference and refilled in place; its elements are cast to Category when
     * bound.
     */
    private List data;
    private int type;
    private Context context;
    /**
     * Colour resources from R.array.array_color, obtained once here and indexed by letter in
     * setLetterOnCircleImageView.
     */
    private TypedArray colors;

    public SelectCategoryAdapter(Context context, List data, int type) {
        super(data.size(), false, false, AdvertisingController.displayAdvListShort);
        this.type = type;
        this.data = data;
        this.context = context;
        colors = context.getResources().obtainTypedArray(R.array.array_color);
    }

    /**
     * Returns a new list of the map values, so changing it does not touch the selection. Its order
     * follows HashMap iteration, not the order of the rows.
     */
    public List<Category> getSelectedItems() {
        return new ArrayList<>(mapSelectCategories.values());
    }

    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {

        Category category = (Category) data.get(position);

        // A type other than the two constants binds nothing, so the row keeps its inflated or
        // recycled content.
        switch (type) {
            case MINISTERIAL_SHEET:
                ((ViewHolder) holder).setMinistrial(category);
                break;
            case ERROR_SHEET:
                ((ViewHolder) holder).setError(category);
                break;
        }
    }

    /**
     * The selection is cleared together with the data, so no id from the old list stays selected.
     */
    public void replaceItems(List<Category> data) {
        this.data.clear();
        this.data.addAll(data);
        mapSelectCategories.clear();
        invalidateItem(data.size());
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List getData() {
        return data;
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_argument, parent, false);
        return new ViewHolder(v);
    }

    @Override
    void setItemViewHolderHeader(FrameLayout layoutAddView) {
    }


    @Override
    void setItemViewHolderAdv(FrameLayout layoutAddView) {
        ItemAdv.getInstance().itemAdv(context, layoutAddView);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSelectArgumentBinding binding;
        // The count query of the last bind; a new bind disposes it so a late result cannot overwrite the label.
        private Disposable statQuery;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void setMinistrial(Category category) {
            // Capitalises only the first character, so "signs" becomes "Signs"; an empty name
            // throws at substring(0, 1).
            String argument = category.getName().substring(0, 1).toUpperCase() + category.getName().substring(1);
            binding.ministerialCategories.setText(argument);
            // Logs whether this category is currently selected.
            Log.i("Ministerial" + category.getName(), String.valueOf(mapSelectCategories.containsKey(category.getId())));

            if (category.getLetter() != null) {
                setLetterOnCircleImageView(category, binding);
            } else {
                binding.iniName.setText("");
                // With no letter, the text is emptied and, on Lollipop and later, the tint is
                // removed, so a recycled row drops the previous letter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.iniName.setBackgroundTintList(null);
            }

            // The card colour is set from the map on each bind, so a recycled card shows the
            // selection state of its current category.
            if (mapSelectCategories.containsKey(category.getId())) {
                binding.card.setCardBackgroundColor(GUIController.getThemeAccentColor(context));
            } else {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            // A click flips the category's membership in the map and repaints only this card,
            // straight away.
            binding.container.setOnClickListener(view -> {
                if (adapter()
                        .mapSelectCategories.containsKey(category.getId())) {
                    binding.card.setCardBackgroundColor(ContextCompat.getColor(adapter().context, R.color.white));
                    if (adapter().mapSelectCategories.containsKey(category.getId())) {
                        adapter().mapSelectCategories.remove(category.getId());
                    }
                } else {
                    binding.card.setCardBackgroundColor(GUIController.getThemeAccentColor(adapter().context));
                    if (!adapter().mapSelectCategories.containsKey(category.getId())) {
                        adapter().mapSelectCategories.put(category.getId(), category);
                    }
                }
            });

            // zip pairs the first emission of each source: totalize comes from
            // getCountFromCategory and extract from obCountListQuizExtractedFilter. With extract 3
            // and totalize 20, the label reads 3, quiz_doing_on, 20, completed. No placeholder is
            // set here, so the label keeps its earlier text until onNext.
            Observable.zip(QuizManager.getCountFromCategory(category.getId()), QuizManager.obCountListQuizExtractedFilter(true, category.getId()), (totalize, extract) -> String.valueOf(extract) + " " + adapter().context.getString(R.string.quiz_doing_on) + " " + String.valueOf(totalize) + " " + adapter().context.getString(R.string.completed))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (statQuery != null) statQuery.dispose();
                            statQuery = d;
                        }

                        @Override
                        public void onNext(@NonNull String v) {
                            // observeOn puts this on the main thread, so the view can be set
                            // directly.
                            binding.stat.setText(v);

                        }

                        // Errors are ignored, so the label keeps whatever text it already had.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Same binding as setMinistrial, except the name is shown unchanged and the stat counts
         * errors.
         */
        public void setError(Category argument) {
            binding.ministerialCategories.setText(argument.getName());
            if (argument.getLetter() != null) {
                setLetterOnCircleImageView(argument, binding);
            } else {
                binding.iniName.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.iniName.setBackgroundTintList(null);
            }

            if (mapSelectCategories.containsKey(argument.getId())) {
                binding.card.setCardBackgroundColor(GUIController.getThemeAccentColor(context));
            } else {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            binding.container.setOnClickListener(view -> {
                if (adapter()
                        .mapSelectCategories.containsKey(argument.getId())) {
                    binding.card.setCardBackgroundColor(ContextCompat.getColor(adapter().context, R.color.white));
                    if (adapter().mapSelectCategories.containsKey(argument.getId())) {
                        adapter().mapSelectCategories.remove(argument.getId());
                    }
                } else {
                    binding.card.setCardBackgroundColor(GUIController.getThemeAccentColor(adapter().context));
                    if (!adapter().mapSelectCategories.containsKey(argument.getId())) {
                        adapter().mapSelectCategories.put(argument.getId(), argument);
                    }
                }
            });

            Observable obQuiz = QuizManager.obCountQuizErrorToSingleArgument(argument.getId());
            Observable obCountQuiz = QuizManager.obCountListQuizExtractedFilter(true, argument.getId());

            // The loading string stays until the zipped counts arrive, and stays for good if the
            // query fails.
            binding.stat.setText(SelectCategoryAdapter.this.context.getString(R.string.loading));
            // Here totalize is the extracted count from obCountQuiz and extract is the error count
            // from obQuiz, so 4 errors over 10 reads 4, erreurs_doing_on, 10, to_correct.
            Observable.zip(obCountQuiz, obQuiz, (totalize, extract) -> String.valueOf(extract) + " " + adapter().context.getString(R.string.erreurs_doing_on) + " " + String.valueOf(totalize) + " " + adapter().context.getString(R.string.to_correct))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (statQuery != null) statQuery.dispose();
                            statQuery = d;
                        }

                        @Override
                        public void onNext(@NonNull String v) {
                            binding.stat.setText(v);

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Gives the lambdas and observers access to the enclosing adapter instance.
         */
        private SelectCategoryAdapter adapter() {
            return SelectCategoryAdapter.this;
        }
    }

    /**
     * Any exception, such as charAt(0) on an empty letter, is swallowed, and the rest of the step
     * is skipped.
     */
    private void setLetterOnCircleImageView(Category category, ItemSelectArgumentBinding binding) {
        try {
            char initialLetter = category.getLetter().charAt(0);
            // The circle colour is picked by the letter's position in the alphabet
            int color = colors.getResourceId(initialLetter - 'A', 0);
            // Only the displayed letter is upper-cased; the colour index above uses the character
            // as stored, so 'C' gives 2 but 'c' gives 34.
            binding.iniName.setText(String.valueOf(initialLetter).toUpperCase());
            // Background tint lists are only set from Lollipop on, so older devices keep the
            // default circle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.iniName.setBackgroundTintList(ContextCompat.getColorStateList(context, color));
            }
        } catch (Exception e) {
        }
    }

    @Override
    void setItemViewHolderFooter(FrameLayout layoutAddView) {
    }
}
