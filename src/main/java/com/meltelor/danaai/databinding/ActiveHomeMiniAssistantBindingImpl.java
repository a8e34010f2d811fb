/*
 * Concrete binding for active_home_mini_assistant that maps the inflated views into the parent's
 * fields and pushes the onClick listener onto four views. The constructor fills a 14-slot array
 * through mapBindings, passes the slots to the superclass, clears the tags on the views found by
 * tag and marks everything dirty. setOnClick and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later reads and clears those bits and
 * reapplies the listener.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ActiveHomeMiniAssistantBindingImpl extends ActiveHomeMiniAssistantBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view found by id its slot in the bindings array. Slots 0 to 4 (root, cancelV,
     * llContent, ivWindowClose, ivRobot) are absent here and are located through layout tags,
     * which the constructor then clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llGuide, 5);
        sViewsWithIds.put(R.id.ivTopBg, 6);
        sViewsWithIds.put(R.id.ivConnected, 7);
        sViewsWithIds.put(R.id.tvRobotTips, 8);
        sViewsWithIds.put(R.id.userSpeakAnim, 9);
        sViewsWithIds.put(R.id.llItemContainer, 10);
        sViewsWithIds.put(R.id.llInterrupt, 11);
        sViewsWithIds.put(R.id.assistantSpeakAnim, 12);
        sViewsWithIds.put(R.id.bottomV, 13);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActiveHomeMiniAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, one slot for each index 0 through 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActiveHomeMiniAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.meltelor.danaai.view.WaveformView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.meltelor.danaai.view.WaveformView) bindings[9]
            );
        this.cancelV.setTag(null);
        this.ivRobot.setTag(null);
        this.ivWindowClose.setTag(null);
        this.llContent.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; together with 0x1 from setOnClick it forms
                // the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of onClick
        if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed. For example, a new listener gives flags 0x1,
            // and 0x1 & 0x3 is nonzero, so the next pass sets it on all four views; a null
            // listener clears theirs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancelV.setOnClickListener(onClick);
            this.ivRobot.setOnClickListener(onClick);
            this.ivWindowClose.setOnClickListener(onClick);
            this.llContent.setOnClickListener(onClick);
        }
    }
    /**
     * The initializer runs before the constructor body, whose invalidateAll then replaces this
     * all-ones value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
