/*
 * Concrete binding for fragment_home_menu. It maps the four id'd TextViews and the included review
 * item into FragmentHomeMenuBinding. It also forwards every step of the rebind cycle to the child
 * itemReview binding, so invalidating, checking and executing this binding covers both.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evnorio.codedelaroute.R;

/**
 * The layout has no variables, so this binding only holds view references.
 */
public class FragmentHomeMenuBindingImpl extends FragmentHomeMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. Slot 0, the root, includes item_review_on_playstore, and that child
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"item_review_on_playstore"},
            new int[] {5},
            new int[] {R.layout.item_review_on_playstore});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quiz_area, 1);
        sViewsWithIds.put(R.id.manual_area, 2);
        sViewsWithIds.put(R.id.error_area, 3);
        // Slots 1 to 4 hold the id'd views, leaving slot 0 for the root and slot 5 for the
        // include.
        sViewsWithIds.put(R.id.user_area, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same slot count of 6 as sIncludes; the two must agree with the highest slot
        // index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so error_area in slot 3 comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (ItemReviewOnPlaystoreBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers itemReview as a child binding so it is tied to this binding's lifecycle.
        setContainedBinding(this.itemReview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well; otherwise it would keep its old state when this
        // binding is fully refreshed.
        itemReview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts too, even when this binding's own flags are clear.
        if (itemReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset under the lock before the child is run, so a concurrent
            // invalidateAll marks them dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, since the child is not scheduled on
        // its own.
        executeBindingsOn(itemReview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
