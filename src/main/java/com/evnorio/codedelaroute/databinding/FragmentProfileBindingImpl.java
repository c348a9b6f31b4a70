/*
 * Concrete binding for fragment_profile. A static table assigns slots 1 to 13 to the layout's ids,
 * mapBindings walks the inflated tree into a fourteen-slot array, and the private constructor
 * casts each slot to its view type for the parent's fields. With no variables, the dirty flag is
 * the only state. Invalidate sets it, a rebind clears it, and no view is updated.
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
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * The layout has no include tags, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, and the thirteen ids occupy 1 to 13, giving 13 + 1 = 14 as
        // the array size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_account, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.fab_progress_bar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.edit_name, 5);
        sViewsWithIds.put(R.id.action_edit_name, 6);
        sViewsWithIds.put(R.id.action_confirm_edit_name, 7);
        sViewsWithIds.put(R.id.action_loading_edit_name, 8);
        sViewsWithIds.put(R.id.surname, 9);
        sViewsWithIds.put(R.id.edit_surname, 10);
        sViewsWithIds.put(R.id.action_edit_surname, 11);
        sViewsWithIds.put(R.id.action_confirm_edit_surname, 12);
        sViewsWithIds.put(R.id.action_loading_edit_surname, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, because the parent's
        // final fields are set from its slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Casts follow the table; for example, actionConfirmEditName is
        // bindings[7] since R.id.action_confirm_edit_name was put at 7, and surname is
        // bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then records this binding on the root view
        // for later lookup through DataBindingUtil.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial rebind, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone signals a pending rebind; no variable-specific bits exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and discards the value, because no binding expression reads one.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flag under the lock leaves hasPendingBindings false until the
        // next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
