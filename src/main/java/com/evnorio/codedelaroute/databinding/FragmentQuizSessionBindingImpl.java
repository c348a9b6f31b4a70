/*
 * Fills the quiz-session binding's view fields from one scan of the inflated tree. It also keeps
 * the rebind bookkeeping the data binding runtime expects, although the layout declares no
 * variables. The public constructor runs mapBindings to collect the views into an array, and the
 * private constructor passes array slots to the superclass, tags the root and schedules a first
 * pass. mDirtyFlags is the only shared state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under the instance lock.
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
public class FragmentQuizSessionBindingImpl extends FragmentQuizSessionBinding  {

    /**
     * Null because the layout pulls in no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * use slots 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_home, 1);
        sViewsWithIds.put(R.id.img_home, 2);
        sViewsWithIds.put(R.id.current_question, 3);
        sViewsWithIds.put(R.id.spacer, 4);
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.see_correct_response, 6);
        sViewsWithIds.put(R.id.container_finish, 7);
        sViewsWithIds.put(R.id.img_finish, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.pager, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.lbl_loading, 12);
        sViewsWithIds.put(R.id.multiple_actions, 13);
        sViewsWithIds.put(R.id.theory, 14);
        sViewsWithIds.put(R.id.tts, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentQuizSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 16 slots, the root at 0 plus the 15 ids above; for example, R.id.tts lands in
        // bindings[15].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentQuizSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: containerFinish, the first parameter,
        // reads bindings[7] because R.id.container_finish was given slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.github.clans.fab.FloatingActionMenu) bindings[13]
            , (com.evnorio.codedelaroute.views.pager.CustomViewPager) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[4]
            , (com.github.clans.fab.FloatingActionButton) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.github.clans.fab.FloatingActionButton) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root, so a
        // later bind call on the same view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts executeBindings for the next frame, so hasPendingBindings reports
        // true until that pass runs.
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
        // Accepts any id and value and reports success while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock is the whole pass, and it is what makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
