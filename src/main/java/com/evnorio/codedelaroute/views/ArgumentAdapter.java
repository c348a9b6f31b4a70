/*
 * Lists argument titles in a SupportAdapter, which also places ad rows, and reports the tapped
 * Argument through the onClick callback. Callers fill it with replaceItems, which copies the given
 * list and passes its size to invalidateItem. Header and footer slots stay empty, and ItemAdv
 * fills the ad slots.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.models.Argument;
import com.evnorio.codedelaroute.databinding.ItemArgumentBinding;

import java.util.ArrayList;
import java.util.List;

public class ArgumentAdapter extends SupportAdapter {

    /**
     * Starts empty, so rows come only from replaceItems; onBindSupportViewHolder indexes it
     * directly with the position it receives.
     */
    private List<Argument> data = new ArrayList<>();
    private Context context;
    private onClick onClick;

    public ArgumentAdapter(Context context, int totalDataCount, boolean header, boolean footer) {
        super(totalDataCount, header, footer, AdvertisingController.displayAdvListShort);
        this.context = context;


    }

    public void replaceItems(List<Argument> arguments) {
        data.clear();
        data.addAll(arguments);
        // The size is read from the argument list, which equals data's size right after the copy.
        invalidateItem(arguments.size());
    }

    public void setOnClick(ArgumentAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void clicked(Argument argument);
    }


    @Override
    void onBindSupportViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ArgumentHolder) holder).set(data.get(position));
    }

    @Override
    RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup parent) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_argument, parent, false);
        return new ArgumentHolder(item);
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

    class ArgumentHolder extends RecyclerView.ViewHolder {

        ItemArgumentBinding binding;

        public ArgumentHolder(View view) {
            super(view);
            binding = ItemArgumentBinding.bind(view);
        }

        public void set(Argument argument) {
            binding.titleArgument.setText(argument.getTitle());

            // The listener is read at tap time, so setOnClick can be called after rows are already
            // bound.
            binding.cxItem.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.clicked(argument);
                }
            });
        }
    }
}
