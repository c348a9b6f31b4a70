/*
 * Fills the user-master binding's view fields from one scan of the inflated tree. It keeps the
 * data binding runtime's rebind cycle, which has nothing to bind because the layout has no
 * variables. The public constructor maps twelve slots, and the private one passes them to the
 * superclass and tags the root. invalidateAll then sets the dirty flag that executeBindings clears
 * on the next frame.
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
public class FragmentUserMasterBindingImpl extends FragmentUserMasterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the eleven ids fill slots 1 to 11.
        sViewsWithIds.put(R.id.profile_layout, 1);
        sViewsWithIds.put(R.id.picture, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.surname, 4);
        sViewsWithIds.put(R.id.statistics_button, 5);
        sViewsWithIds.put(R.id.all_quiz_button, 6);
        sViewsWithIds.put(R.id.all_errors_button, 7);
        sViewsWithIds.put(R.id.match_statistics_button, 8);
        sViewsWithIds.put(R.id.review_button, 9);
        sViewsWithIds.put(R.id.user_setting, 10);
        sViewsWithIds.put(R.id.adv_button, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserMasterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUserMasterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: advButton comes first but takes bindings[11], the
        // slot of R.id.adv_button, while profileLayout takes bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root,
        // so a bind call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports success for any id while storing nothing.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the whole pass, and it turns hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
