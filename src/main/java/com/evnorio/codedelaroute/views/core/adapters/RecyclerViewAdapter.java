/*
 * Keeps a flat list of ListItem wrappers in which an optional header entry sits at index 0 and an
 * optional footer entry at the last index, and maps each position to a view type. Header and
 * footer rows get a RelativeLayout holder that is filled with the stored view, while every other
 * row goes to the subclass's create and bind hooks. Mutation methods turn caller positions, which
 * exclude the header, into list indices, renumber the wrappers and then send RecyclerView change
 * notifications. Attaching to a RecyclerView installs a scroll listener that calls the bottom
 * listener once the last row is in view, and detaching removes it.
 */
package com.evnorio.codedelaroute.views.core.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter with header/footer support, click listeners and abstract item binding.
 * Extending classes inherit its methods and click listeners.
 **/

public abstract class RecyclerViewAdapter<T, MyViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RecyclerViewAdapter";
    /**
     * getItemViewType returns these for header and footer rows, and onCreateViewHolder compares
     * against them, so a subclass view type equal to one of them would be built as a header or
     * footer holder.
     */
    public static final int TYPE_HEADER = -1028;
    public static final int TYPE_FOOTER = -1029;
    public static final int TYPE_ITEM = -1030;
    ScrollToBottomListener bottomListener;
    /**
     * These flags decide whether index 0 and the last index of data are read as header and footer,
     * so they must stay in step with the placeholder entries in data.
     */
    boolean isHeaderAdded = false;
    boolean isFooterAdded = false;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Holds real items plus the header and footer placeholders; getItemCount returns its size, so
     * adapter positions are raw indices into this list.
     */
    protected List<RecyclerViewAdapter.ListItem> data;
    protected OnItemClickListener<T> itemClickListener;
    protected OnItemViewClickListener<T> itemViewClickListener;
    private View headerView;
    private View footerView;
    /**************************************************************************************
     * *************************************************************************************
     * *****************************************GETTER^S & SETTER^S*************************
     * *************************************************************************************
     **************************************************************************************/
    public Context getContext() { return this.context; }
    public View getEmptyListItem() { return emptyListItem; }
    public View getFirstRequestLoadingItem() { return firstRequestLoadingItem; }
    public View getNewPageLoadingItem() { return newPageLoadingItem; }
    /**
     * Inflates right away with no parent, using the inflater set in the constructor; the view is
     * only stored here and handed out by the getter.
     */
    public void setEmptyListItem(int emptyListItem) { this.emptyListItem = inflater.inflate(emptyListItem, null); }
    public void setFirstRequestLoadingItem(int firstRequestLoadingItem) { this.firstRequestLoadingItem = inflater.inflate(firstRequestLoadingItem, null); }
    public void setNewPageLoadingItem(int newPageLoadingItem) { this.newPageLoadingItem = inflater.inflate(newPageLoadingItem, null); }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }
    public void setOnItemViewClickListener(OnItemViewClickListener itemViewClickListener) { this.itemViewClickListener = itemViewClickListener; }
    protected ItemListener itemListener;

    /**
     * @section { SCROLL & SELECT }
     */
    private RecyclerView.OnScrollListener scrollListener;
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener is kept in a field so that onDetachedFromRecyclerView removes the same
        // instance.
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int visibleThreshold = 0;
                int totalVisibleItemCount = recyclerView.getLayoutManager().getChildCount();
                // The cast requires a LinearLayoutManager or a subclass of it, otherwise this
                // throws ClassCastException on the first scroll.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // With threshold 0 this holds once the last row is visible: with 20 rows, 8
                // visible children and first visible 12, 8 + 12 >= 20 fires; it fires again on
                // every scroll event while this holds.
                if ((totalVisibleItemCount + firstVisibleItemPosition) >= (totalItemCount - visibleThreshold)) {
                    if (bottomListener != null) bottomListener.onScrollToBottom();
                }
            }
        });
    }
    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) { recyclerView.removeOnScrollListener(scrollListener); }
    public RecyclerViewAdapter setScrollToBottomListener(ScrollToBottomListener onScrollToBottom) { this.bottomListener = onScrollToBottom; return this; }
    public RecyclerViewAdapter setItemListener(ItemListener itemListener) { this.itemListener = itemListener; return this; }
    /**
     * contains relies on equals, which ListItem does not override, so only the same wrapper
     * instances that are already in data get their flag changed.
     */
    public void setSelectedState(List<RecyclerViewAdapter.ListItem> items, boolean selectedState) { for (RecyclerViewAdapter.ListItem item : this.data) { if (items.contains(item)) item.isSelected = selectedState; }}
    public void setSelectedState(RecyclerViewAdapter.ListItem item, boolean selectedState) { if (this.data.contains(item)) item.isSelected = selectedState; }
    /*
     * Optional placeholder views inflated from layout resources.
     * */
    private View emptyListItem;
    private View firstRequestLoadingItem;
    private View newPageLoadingItem;

    /**************************************************************************************
     * *************************************************************************************
     * *********************************ADD/REMOVE ITEMS, FOOTER/HEADER*********************
     * *************************************************************************************
     **************************************************************************************/
    public boolean hasFooter() { return this.isFooterAdded; }
    public void addFooter(View view) {
        this.footerView = view;
        // With a footer entry already present, only the last row is refreshed so the new view gets
        // bound; otherwise a placeholder entry is appended.
        if (this.isFooterAdded && data.size() > 0) { notifyItemChanged(data.size() - 1); }
        else { this.data.add(new ListItem(new Object(), data.size())); notifyItemInserted(data.size() - 1); }
        this.isFooterAdded = true;
    }
    public void removeFooter() {
        // After removing, data.size() equals the old last index, which is the row reported as
        // removed.
        if (this.isFooterAdded && data.size() > 0) { this.data.remove(data.size() - 1); notifyItemRemoved(data.size()); }
        this.isFooterAdded = false;
    }
    public boolean hasHeader() { return this.isHeaderAdded; }
    public void addHeader(View view) {
        this.headerView = view;
        // Same pattern as the footer: refresh row 0 if a header entry exists, else insert a
        // null-item placeholder at 0.
        if (this.isHeaderAdded && data.size() > 0) { notifyItemChanged(0); }
        else { this.data.add(0, new ListItem(null, 0)); notifyItemInserted(0); }
        this.isHeaderAdded = true;
    }
    public void removeHeader() {
        if (this.isHeaderAdded && data.size() > 0) { this.data.remove(0); notifyItemRemoved(0); }
        this.isHeaderAdded = false;
    }
    /**
     * Rebuilds data from scratch; items are numbered 0 to n-1 before the header placeholder is
     * inserted, and they are not renumbered afterwards.
     */
    public void replaceItems(List<T> items, boolean resetFooter, boolean isLastPage) {
        this.data.clear();
        for (T item : items) { this.data.add(new ListItem(item, data.size())); }
        // A footer placeholder is kept only if a footer was on and more pages remain; otherwise
        // the footer flag is cleared.
        if (this.isFooterAdded && !isLastPage) { this.data.add(new ListItem(null, data.size())); }
        else this.isFooterAdded = false;
        if (this.isHeaderAdded) { this.data.add(0, new ListItem(null, 0)); }
        else this.isHeaderAdded = false;
        notifyDataSetChanged();
    }
    /**
     * Both shorter overloads fix resetFooter to false; the one-argument form also treats the list
     * as the last page, which drops the footer.
     */
    public void replaceItems(List<T> items, boolean isLastPage) { replaceItems(items, false, isLastPage); }
    public void replaceItems(List<T> items) { replaceItems(items, false, true); }
    public void addItem(int position, T item) { List<T> items = new ArrayList<>(); items.add(item); this.addItems(position, items); }
    /**
     * Passes resetFooter false, so an existing footer stays and the item goes in just before it.
     */
    public void addItem(T item) { List<T> items = new ArrayList<>(); items.add(item); this.addItems(items, false); }
    /**
     * Passes resetFooter true, so an existing footer is removed before appending.
     */
    public void addItems(List<T> items) { this.addItems(items, true); }
    public void addItems(List<T> items, boolean resetFooter) {
        if (this.isFooterAdded && resetFooter) this.removeFooter();
        // Yields the count of real items, so new items go after the last real one: header, 5 items
        // and footer give 7 - 1 - 1 = 5.
        this.addItems(this.data.size() - (this.isHeaderAdded ? 1 : 0) - (this.isFooterAdded ? 1 : 0), items);
    }
    public void addItems(int position, List<T> items) {
        // The number of header and footer entries: 2 with both, 1 with one, 0 with none.
        int headerFooterCount = (this.isFooterAdded ? 1 : 0) + (this.isHeaderAdded ? 1 : 0);
        // A position equal to the real item count means append; anything past it is ignored. With
        // 5 real items, 5 is accepted and 6 returns.
        if (position > this.data.size() - headerFooterCount) return;
        // Shifts the caller's position past the header entry into a list index.
        if (this.isHeaderAdded) position++;
        // Inserting at a rising index keeps the given order; afterwards position is one past the
        // last inserted entry.
        for (T item : items) { this.data.add(position, new ListItem(item, position++)); }
        recalculateItemsPosition();
        // Subtracting the count gives the first inserted index: with a header, inserting 2 items
        // at caller position 1 starts at index 2, ends with position 4 and notifies range 2 with
        // count 2.
        notifyItemRangeInserted(position - items.size(), items.size());
    }
    /**
     * Removes count items starting at position; does nothing if the range is out of bounds.
     */
    public void removeItems(int position, int count) {
        int headerFooterCount = (this.isFooterAdded ? 1 : 0) + (this.isHeaderAdded ? 1 : 0);
        // With 5 real items, position 3 with count 2 passes (5 <= 5), while count 3 is ignored.
        if (position + count > this.data.size() - headerFooterCount) {
            return;
        }
        if (this.isHeaderAdded) position++;
        // Removes at the same index each time because the following entries shift down after every
        // removal.
        for (int remaining = count; remaining > 0; remaining--) { this.data.remove(position); }
        recalculateItemsPosition();
        // position has already been shifted past the header, so the range is in adapter positions.
        notifyItemRangeRemoved(position, count);
    }
    public void removeItems(List<T> items) {
        // Iterates a copy so that removing from data does not break the loop; matching uses equals
        // on the wrapped item.
        for (ListItem i : new ArrayList<>(this.data)) { if (items.contains(i.item)) this.data.remove(i); }
        recalculateItemsPosition();
        notifyDataSetChanged();
    }
    public void removeItem(int position) { removeItems(position, 1); }
    public void removeItem(T item) {
        for (ListItem i : new ArrayList<>(this.data)) {
            // indexOf is looked up afresh for each match, since earlier removals shift the indices
            // of later entries.
            if (i.item != null && i.item.equals(item)) { int index = this.data.indexOf(i); this.data.remove(index); notifyItemRemoved(index); }
        }
        recalculateItemsPosition();
    }
    /**************************************************************************************
     * *************************************************************************************
     * **********************************************VARIE**********************************
     * *************************************************************************************
     **************************************************************************************/
    public void recalculateItemsPosition() { int i = 0; for (ListItem item : this.data) { item.position = i++; } }
    /**
     * Walks every entry in list order, header and footer placeholders included, so their items
     * appear in the result as well.
     */
    public List<T> getItems() { List<T> ti = new ArrayList<>(); for (ListItem i : data) { ti.add((T) i.item); } return ti; }
    /**
     * position is a raw index into data, counting the header, which matches adapter positions.
     */
    public T getItem(int position) { return (T) this.data.get(position).item; }
    public List<T> getSelectedItems() { List<T> ti = new ArrayList<>(); for (ListItem i : data) { if (i.isSelected) ti.add((T) i.item); } return ti; }
    /**
     * Returns the backing list itself; changes made through it send no notifications.
     */
    public List<ListItem> getListItems() { return this.data; }
    public List<ListItem> getSelectedListItems() { List<ListItem> ti = new ArrayList<>(); for (ListItem i : data) { if (i.isSelected) ti.add(i); } return ti; }
    protected RecyclerViewAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = new ArrayList<>();
        // With no header or footer flag set, this inserts nothing and reports an empty range.
        this.addItems(new ArrayList<>());
    }
    protected RecyclerViewAdapter(Context context, List<T> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = new ArrayList<>();
        this.addItems(items);
    }
    /**************************************************************************************
     * *************************************************************************************
     * *********************************CREATE/BIND VIEW HOLDERS****************************
     * *************************************************************************************
     **************************************************************************************/
    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows get a fresh full-size container whose content is set at bind
        // time.
        RelativeLayout base = new RelativeLayout(parent.getContext());
        base.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_HEADER) return new MyHeaderHolder(base);
        if (viewType == TYPE_FOOTER) return new MyFooterHolder(base);
        return onCreateItemViewHolder(parent, viewType);
    }
    @Override final public int getItemViewType(int position) {
        if (this.isHeaderAdded && position == 0) return TYPE_HEADER;
        // The footer is always the last entry of data when its flag is set.
        if (this.isFooterAdded && position == this.data.size() - 1) return TYPE_FOOTER;
        return getDiffItemViewType(position);
    }
    @Override final public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            MyHeaderHolder vh = (MyHeaderHolder) holder;
            vh.setItemView(this.headerView);
        } else if (viewType == TYPE_FOOTER) {
            MyFooterHolder vh = (MyFooterHolder) holder;
            vh.setItemView(this.footerView);
        } else {
            MyViewHolder vh = (MyViewHolder) holder;
            // Passes the adapter position, which counts the header entry when one is present.
            onBindItemViewHolder(vh, this.data.get(position), position);
        }
        /**
         * @section {onItemClick(getItem)}
         * Clicking an item view triggers onItemClick with getItem at the holder's current adapter position,
         * so it doesn't have to be set in every bindItemView; header and footer rows get no listener
         * */
        if (this.itemClickListener != null && viewType != TYPE_HEADER && viewType != TYPE_FOOTER) { holder.itemView.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { int current = holder.getAdapterPosition(); if (current != RecyclerView.NO_POSITION) itemClickListener.onItemClick(getItem(current)); } }); }
    }
    /**************************************************************************************
     * *************************************************************************************
     * *******************************DEFAULT HEADER/FOOTER VIEW HOLDER*********************
     * *************************************************************************************
     **************************************************************************************/
    private class MyHeaderHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemView;
        public MyHeaderHolder(RelativeLayout itemView) { super(itemView); this.itemView = itemView; }
        /**
         * A view can have only one parent, so it is taken out of its previous container first; the
         * cast assumes that parent is a RelativeLayout, as the one these holders use.
         */
        public void setItemView(View view) { this.itemView.removeAllViews(); if (view.getParent() != null) ((RelativeLayout) view.getParent()).removeAllViews(); this.itemView.addView(view); }
    }
    private class MyFooterHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemView;
        public MyFooterHolder(RelativeLayout itemView) { super(itemView); this.itemView = itemView; }
        public void setItemView(View view) { this.itemView.removeAllViews(); if (view.getParent() != null) ((RelativeLayout) view.getParent()).removeAllViews(); this.itemView.addView(view); }
    }
    /**************************************************************************************
     * *************************************************************************************
     * **********************************ADAPTER METHODS*************************************
     * *************************************************************************************
     **************************************************************************************/
    /**
     * @return the view type of the item at the given position
     */
    public int getDiffItemViewType(int position) {
        // One view type for all real rows; subclasses override this to return different types.
        return TYPE_ITEM;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * The holder comes from onCreateItemViewHolder and is cast to the MyViewHolder type parameter
     * before this is called.
     */
    public abstract void onBindItemViewHolder(MyViewHolder holder, ListItem<T> listItem, int position);

    @Override
    final public int getItemCount() {
        // The count includes the header and footer placeholder entries.
        return data.size();
    }

    public interface ItemListener {
        void onClick(View view, RecyclerViewAdapter.ListItem listItem);
    }

    /**
     * An inner, non-static class, so each instance needs an adapter instance; its T is separate
     * from the adapter's T.
     */
    public class ListItem<T> {
        public boolean isSelected = false;
        public T item;//item as T
        /**
         * Set from the list index and renumbered by recalculateItemsPosition after inserts and
         * removals.
         */
        public int position;//item position
        public Object tag;//each tag for each item
        public List<ListItem> subItems;
        public RecyclerViewAdapter.ListItem parent;

        public ListItem(T item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * Called when an item has been clicked.
         *
         * @param item The item that was clicked
         */
        void onItemClick(T item);
    }

    public interface OnItemViewClickListener<T> {
        /**
         * Called when an item has been clicked.
         *
         * @param item The item that was clicked
         * @param v    The view that was clicked
         */
        void onItemClick(View v, T item);
    }

    public interface ScrollToBottomListener {
        void onScrollToBottom();
    }
}
