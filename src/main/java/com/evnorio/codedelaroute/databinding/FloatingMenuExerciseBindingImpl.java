/*
 * Concrete binding for floating_menu_exercise. Here the root view is itself the menu: mapBindings
 * fills a three-slot array in which slot 0 is the root FloatingActionMenu, tts is slot 1 and
 * theory is slot 2. Because the root is already exposed as multipleActions, no separate root field
 * is kept. No variables are bound, so invalidateAll and executeBindings only set and clear one
 * dirty flag under a lock.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evnorio.codedelaroute.R;

public class FloatingMenuExerciseBindingImpl extends FloatingMenuExerciseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indices. Slot 0 is left for the root, which needs no id entry.
        sViewsWithIds.put(R.id.tts, 1);
        sViewsWithIds.put(R.id.theory, 2);
    }

    public FloatingMenuExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FloatingMenuExerciseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes multipleActions, slot 2 becomes theory and slot 1 becomes tts, matching
        // the table above.
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionMenu) bindings[0]
            , (com.github.clans.fab.FloatingActionButton) bindings[2]
            , (com.github.clans.fab.FloatingActionButton) bindings[1]
            );
        // The root is reached through the multipleActions field, so its tag is cleared there
        // before setRootTag records this binding on it.
        this.multipleActions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding tracks.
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
            // The flags are swapped to zero under the lock. The value read is not used, because
            // the layout has nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
