/*
 * Builds the concrete binding for the chat music list item: the public constructor maps the root's
 * view tree into twelve slots, and the private constructor casts slots 1 to 11 to their view types
 * (four ImageViews, two RelativeLayouts, a SeekBar and four TextViews) and passes them to the
 * superclass in that order. Slot 0, the root LinearLayout, is kept in its own field. A
 * lock-guarded long of dirty flags connects invalidateAll, executeBindings and hasPendingBindings,
 * and setVariable and onFieldChange return false for every input.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * The root is found by its layout tag (slot 0), every named view by its id.
 */
public class ListItemChatMusicBindingImpl extends ListItemChatMusicBinding {

    /**
     * Null: this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the eleven named views; each number is the index the private
     * constructor casts, so reordering an entry without changing the matching cast gives the wrong
     * view or a ClassCastException.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivNext, 1);
        sViewsWithIds.put(R.id.ivPlayPause, 2);
        sViewsWithIds.put(R.id.ivPrevious, 3);
        sViewsWithIds.put(R.id.ivSong, 4);
        sViewsWithIds.put(R.id.rlMusic, 5);
        sViewsWithIds.put(R.id.rlProgress, 6);
        // Slot 7 must hold a SeekBar, since the constructor casts bindings[7] to that type.
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.tvCurTime, 8);
        sViewsWithIds.put(R.id.tvSinger, 9);
        sViewsWithIds.put(R.id.tvSong, 10);
        sViewsWithIds.put(R.id.tvTotalTime, 11);
    }
    /**
     * Root view from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ListItemChatMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root at index 0 plus eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemChatMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go up in slot order 1 to 11, which must match the parameter order of the
        // superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first executeBindings pass has pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes 0x1 under the lock; requestRebind is then called outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag bit is set; this binding has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 in one locked step; after that, hasPendingBindings returns false,
        // and no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
