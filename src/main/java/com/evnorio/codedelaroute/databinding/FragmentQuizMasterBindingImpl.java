/*
 * Concrete binding for fragment_quiz_master. A static table assigns the layout's thirteen ids to
 * slots 1 to 13, mapBindings walks the inflated tree into a fourteen-slot array, and the private
 * constructor casts each slot into the parent's matching field. The binding declares no variables
 * or observables, so its only state is the dirty flag. invalidateAll sets the flag, and
 * executeBindings clears it without updating any view.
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
public class FragmentQuizMasterBindingImpl extends FragmentQuizMasterBinding  {

    /**
     * The layout includes no other layouts, hence null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the thirteen ids fill 1 to 13, so 13 + 1 = 14 is the array size
        // given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.is_ecercised, 1);
        sViewsWithIds.put(R.id.info_exercise, 2);
        sViewsWithIds.put(R.id.cx_quiz, 3);
        sViewsWithIds.put(R.id.cx_session_quiz, 4);
        sViewsWithIds.put(R.id.container_pie_view, 5);
        sViewsWithIds.put(R.id.stat, 6);
        sViewsWithIds.put(R.id.cx_arguments, 7);
        sViewsWithIds.put(R.id.cx_error, 8);
        sViewsWithIds.put(R.id.error_all_sheet, 9);
        sViewsWithIds.put(R.id.container_pie_view_error, 10);
        sViewsWithIds.put(R.id.image_face, 11);
        sViewsWithIds.put(R.id.stat_error, 12);
        sViewsWithIds.put(R.id.error_topic_sheet, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQuizMasterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array must exist before the private constructor runs, since the parent's final
        // fields are filled from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentQuizMasterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. Each index matches the table; for example, isEcercised
        // is bindings[1] as a Switch, and errorTopicSheet is bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then attaches this binding to root so
        // DataBindingUtil can retrieve it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending rebind; the layout has no variables needing their
                // own bits.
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
        // Accepts any id and stores nothing, because no binding expression reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was registered to report changes.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps hasPendingBindings false until invalidateAll
        // runs again; no view depends on data, so nothing else happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
