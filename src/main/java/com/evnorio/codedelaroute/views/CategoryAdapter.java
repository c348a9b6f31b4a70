/*
 * Lists categories with a colored letter badge, a name and an argument count, plus ad rows placed
 * by SupportAdapter, and reports taps through onClick. The constructor copies the categories and
 * loads the color array once. replaceItems swaps in a new copy and calls invalidateItem with the
 * new size. Each bind picks the badge color from that array by the category's letter; below
 * Lollipop only the letter text is set.
 */
package com.evnorio.codedelaroute.views;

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
import com.evnorio.codedelaroute.databinding.ItemCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends SupportAdapter {

    private List<Category> data = new ArrayList<>();
    private Context context;
    private onClick onClick;
    /**
     * Resource ids of the badge colors, indexed by the letter's offset from 'A' and read in
     * setLetterOnCircleImageView.
     */
    private TypedArray colors;


    public interface onClick {
        void categoryClicked(Category category);
    }


    /**
     * The categories are copied into the adapter's own list, so later changes to `categories` do
     * not reach the adapter.
     */
    public CategoryAdapter(Context context, List<Category> categories) {
        // The initial count goes to SupportAdapter here; later counts go through invalidateItem in
        // replaceItems.
        super(categories.size(), false, false, AdvertisingController.displayAdvListShort);
        this.context = context;
        this.data.addAll(categories);
        colors = context.getResources().obtainTypedArray(R.array.array_color);
    }

    public void setOnClick(CategoryAdapter.onClick onClick) {
        this.onClick = onClick;
    }


    public void replaceItems(List<Category> categories) {
        data.clear();
        data.addAll(categories);
        invalidateItem(data.size());
    }


    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((CategoriesHolder) holder).set(data.get(position));
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoriesHolder(item);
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


    class CategoriesHolder extends RecyclerView.ViewHolder {

        private ItemCategoryBinding binding;

        public CategoriesHolder(View view) {
            super(view);
            binding = ItemCategoryBinding.bind(view);

        }

        public void set(Category category) {
            // The badge shows the category's letter; without one it is cleared.
            if (category.getLetter() != null) {
                setLetterOnCircleImageView(category, binding);
            } else {
                binding.iniName.setText("");
                // Clearing the tint matters on recycled rows, which may still carry an earlier
                // category's color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.iniName.setBackgroundTintList(null);
            }

            // The listener is read at tap time, so a later setOnClick also applies to rows already
            // shown.
            binding.cxItem.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.categoryClicked(category);
                }
            });

            binding.title.setText(category.getName());

            // The count follows a label and a space; a category with 12 arguments shows the label,
            // a space, then 12.
            binding.numberArguments.setText(context.getString(R.string.total_arguments) + " " + category.getArguments().size());
        }
    }

    private void setLetterOnCircleImageView(Category category, ItemCategoryBinding binding) {

        try {
            // 'A' maps to color 0 and 'C' to 2. Only the displayed text is upper-cased, so a
            // lowercase 'c' gives index 34. An empty letter throws here and the
            // catch leaves the badge unset.
            char first = category.getLetter().charAt(0);
            int color = colors.getResourceId(first - 'A', 0);

            binding.iniName.setText(String.valueOf(first).toUpperCase());

            // setBackgroundTintList needs Lollipop, so older devices get only the letter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.iniName.setBackgroundTintList(ContextCompat.getColorStateList(context, color));
            }
        } catch (Exception e) {
        }
    }
}
