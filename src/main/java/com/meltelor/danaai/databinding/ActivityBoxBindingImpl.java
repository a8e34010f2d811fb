/*
 * Concrete binding for activity_box: it locates its views once at construction and pushes one
 * shared click listener to sixteen of them. The constructor asks mapBindings to fill a 23-slot
 * array by walking the root tree, casts each slot into the base-class fields, and then calls
 * invalidateAll so that a first pass runs. Setting the listener and invalidating each record a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and, if either bit was set, calls setOnClickListener on each target view. No observable
 * fields are tracked.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.BR;
import com.meltelor.danaai.R;

/**
 * The root is found by its layout tag (slot 0), every named view by its id. clickListener goes to bindQQ, btnInterrupt, btnNextMusic, btnPause, btnPreMusic, btnResume, btnStartListening, btnStartRecord, btnStopRecord, startAssistant, startPlayMusic, startTTS, startTranslate, stopAssistant, tvExit, unbindQQ.
 */
public class ActivityBoxBindingImpl extends ActivityBoxBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is
     * found by its tag instead, so the slots run from 1 to 22 and the array needs 23 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bindQQ, 1);
        sViewsWithIds.put(R.id.btnInterrupt, 2);
        sViewsWithIds.put(R.id.btnNextMusic, 3);
        sViewsWithIds.put(R.id.btnPause, 4);
        sViewsWithIds.put(R.id.btnPreMusic, 5);
        sViewsWithIds.put(R.id.btnResume, 6);
        sViewsWithIds.put(R.id.btnStartListening, 7);
        sViewsWithIds.put(R.id.btnStartRecord, 8);
        sViewsWithIds.put(R.id.btnStopRecord, 9);
        sViewsWithIds.put(R.id.clContent, 10);
        sViewsWithIds.put(R.id.clTest, 11);
        sViewsWithIds.put(R.id.etContent, 12);
        sViewsWithIds.put(R.id.iv, 13);
        sViewsWithIds.put(R.id.startAssistant, 14);
        sViewsWithIds.put(R.id.startPlayMusic, 15);
        sViewsWithIds.put(R.id.startTTS, 16);
        sViewsWithIds.put(R.id.startTranslate, 17);
        sViewsWithIds.put(R.id.stopAssistant, 18);
        sViewsWithIds.put(R.id.tvExit, 19);
        sViewsWithIds.put(R.id.tvSource, 20);
        sViewsWithIds.put(R.id.tvTarget, 21);
        sViewsWithIds.put(R.id.unbindQQ, 22);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns an array of 23 views indexed by the
     * slot numbers above. Building the array as an argument to the chained constructor lets it
     * exist before super has to be called.
     */
    public ActivityBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout, or construction fails with
     * ClassCastException. The slot order here must also follow the parameter order of the base
     * constructor.
     */
    private ActivityBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout observes no Observable values; for the same
        // reason onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. setRootTag then records this binding
        // on the root so later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags holds all ones here.
        // invalidateAll replaces that with bit 0x2 and schedules the first pass, which attaches
        // the current listener (null if none has been set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending 0x1 bit is dropped. Nothing is
            // lost, because 0x2 alone already makes executeBindings reapply the listener.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 marks the listener as changed. notifyPropertyChanged informs anything observing this
     * binding, and requestRebind schedules the pass that copies the listener onto the views.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // The listener is read after the flags are cleared. A listener set between the two steps
        // is applied now, and applied again on the pass that its own bit requests.
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener object goes to every one of these views, so its onClick has to
            // tell them apart, for example by View.getId(). etContent, iv, tvSource, tvTarget and
            // the two ConstraintLayouts get no listener.
            this.bindQQ.setOnClickListener(clickListener);
            this.btnInterrupt.setOnClickListener(clickListener);
            this.btnNextMusic.setOnClickListener(clickListener);
            this.btnPause.setOnClickListener(clickListener);
            this.btnPreMusic.setOnClickListener(clickListener);
            this.btnResume.setOnClickListener(clickListener);
            this.btnStartListening.setOnClickListener(clickListener);
            this.btnStartRecord.setOnClickListener(clickListener);
            this.btnStopRecord.setOnClickListener(clickListener);
            this.startAssistant.setOnClickListener(clickListener);
            this.startPlayMusic.setOnClickListener(clickListener);
            this.startTTS.setOnClickListener(clickListener);
            this.startTranslate.setOnClickListener(clickListener);
            this.stopAssistant.setOnClickListener(clickListener);
            this.tvExit.setOnClickListener(clickListener);
            this.unbindQQ.setOnClickListener(clickListener);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
