/*
 * Base for RecyclerView adapters that mix an optional header, an optional footer and periodic ad
 * rows with a subclass's own items. A position list maps every adapter position either to an item
 * index or to a negative marker. View types, binding and the item count are all read from it.
 * Subclasses only create and bind plain item views and fill the header, footer and ad frames. They
 * must call invalidateItem with the new count whenever their items change.
 */
package com.evnorio.codedelaroute.views;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.data.controllers.AdvertisingController;

import java.util.ArrayList;
import java.util.List;

public abstract class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per adapter position: an item index of 0 or more, or HEADER, FOOTER or ADV.
     */
    private List<Integer> data = new ArrayList<>();

    private static final int HEADER = -1;
    private static final int FOOTER = -2;
    private static final int ADV = -3;

    private int intervalADV;

    private boolean showHeader;
    private boolean showFooter;
    private boolean showAdv;

    SupportAdapter(int itemCount, boolean showHeader, boolean showFooter, int intervalADV){
        this.showHeader = showHeader;
        this.showFooter = showFooter;

        // Decided once here; a later change in AdvertisingController takes effect only in a new
        // adapter.
        showAdv = AdvertisingController.getInstance().showAdvertising() && AdvertisingController.getInstance().nativeAppIsAvailable();
        this.intervalADV = intervalADV;

        manageAdapter(itemCount);

    }

    /**
     * An ad goes before every item whose index is a positive multiple of intervalADV: a header, 7
     * items and interval 3 give [HEADER, 0, 1, 2, ADV, 3, 4, 5, ADV, 6]. With no items nothing is
     * added, not even header or footer. intervalADV is a divisor here, so it must be non-zero
     * while ads are shown.
     */
    private void manageAdapter(int itemCount){
        data.clear();
        if ( itemCount > 0 ) {

            if (this.showHeader) data.add(HEADER);
            for (int i=0; i < itemCount; i++) {

                if (showAdv && i > 0 && i % intervalADV == 0)
                        data.add(ADV);

                data.add(i);
            }
            if(this.showFooter) data.add(FOOTER);
        }
    }

    /**
     * Rebuilds the map and refreshes the whole list, since the positions of items, ads and footer
     * may all shift.
     */
    void invalidateItem(int itemCount){
        manageAdapter(itemCount);
        notifyDataSetChanged();
    }

    public interface OnClickItem{
        void clickOnHeader(View view);
        void clickOnFooter(View view);
    }
    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is the map entry itself, so each item index is its own view type and goes to
        // the default branch.
        switch (viewType){

            case HEADER :

                FrameLayout header = new FrameLayout(viewGroup.getContext());
                header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                viewHolder = new HeaderViewHolder(header);
                break;

            case FOOTER:

                FrameLayout footer = new FrameLayout(viewGroup.getContext());
                footer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                viewHolder =  new FooterViewHolder(footer);
                break;

            case ADV:

                FrameLayout adv = new FrameLayout(viewGroup.getContext());
                adv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                viewHolder =  new AdvViewHolder(adv);
                break;

            default:

                viewHolder = onCreateSupportViewHolder(viewGroup);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.data.get(i)){
            case HEADER :
                ((HeaderViewHolder)viewHolder).set();
                break;

            case FOOTER :
                ((FooterViewHolder)viewHolder).set();
                break;

            case ADV :
                ((AdvViewHolder)viewHolder).set();
                break;

            default:
                // Passes the item index from the map, not the adapter position, so the subclass
                // can index its list directly.
                onBindSupportViewHolder(viewHolder, this.data.get(i));
                break;
        }
    }

    abstract void onBindSupportViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    abstract RecyclerView.ViewHolder onCreateSupportViewHolder(ViewGroup viewGroup);

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Non-negative indexes serve as view types too; only the negative markers select header,
        // footer or ad holders.
        return this.data.get(position);
    }

    abstract void setItemViewHolderHeader(FrameLayout layout);
    abstract void setItemViewHolderFooter(FrameLayout layout);
    abstract void setItemViewHolderAdv(FrameLayout layout);

    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        HeaderViewHolder(FrameLayout v) {
            super(v);

            // Header clicks go to onClickItem when it is set; ad rows get no click handler.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null)
                        onClickItem.clickOnHeader(v);
                }
            });
        }

        /**
         * Holders are reused, so the frame is emptied before the subclass fills it again.
         */
        public void set(){
            ((FrameLayout)itemView).removeAllViews();
            setItemViewHolderHeader((FrameLayout) itemView);
        }

    }

    private class FooterViewHolder extends RecyclerView.ViewHolder{

        FooterViewHolder(FrameLayout v) {
            super(v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null)
                        onClickItem.clickOnFooter(v);
                }
            });
        }

        public void set(){
            ((FrameLayout)itemView).removeAllViews();
            setItemViewHolderFooter((FrameLayout) itemView);
        }
    }

    private class AdvViewHolder extends RecyclerView.ViewHolder{
        AdvViewHolder(FrameLayout v) {
            super(v);
        }

        public void set(){
            ((FrameLayout)itemView).removeAllViews();
            setItemViewHolderAdv((FrameLayout) itemView);
        }
    }

}
