/*
 * Implements the assistant-sample binding for a layout with no variables and no observable fields,
 * so its rebinding cycle only sets and clears a dirty flag. The constructor maps the root's views
 * into an array and passes the four views with IDs to the parent class. It then registers the
 * binding on the root and calls invalidateAll, which marks the binding dirty and requests a
 * rebind. executeBindings later clears the flag without touching any view.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class FragmentAssistantSampleBindingImpl extends FragmentAssistantSampleBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot 0 holds the RelativeLayout
        // kept as mboundView0, which is why mapBindings is asked for 5 slots for four IDs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGroup, 1);
        sViewsWithIds.put(R.id.tvHeadTime, 2);
        sViewsWithIds.put(R.id.tvHeadTips, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentAssistantSampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentAssistantSampleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. The array indices passed here must match sViewsWithIds; for example,
        // recycler is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any existing tag on this view before setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the whole layout is the only thing that can be
                // invalidated.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the constructor
            // ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so nothing is stored and any id is reported as set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view property depends on a variable or field here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
