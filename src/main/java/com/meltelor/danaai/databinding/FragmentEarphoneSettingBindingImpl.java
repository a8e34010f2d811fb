/*
 * Concrete binding for the earphone-setting layout. It maps the inflated tree into an array, hands
 * the slots to the superclass fields and keeps the click listener in step on three rows. A long of
 * dirty bits, guarded by synchronizing on this, records what changed. setOnClick and invalidateAll
 * set bits and request a rebind; executeBindings later takes and clears the bits and pushes the
 * listener to llAnc1, llAnc2 and llAnc3.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentEarphoneSettingBindingImpl extends FragmentEarphoneSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array, which mapBindings uses to place views that
   * carry an id; for example, R.id.rv lands in slot 30.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.groupBox, 4);
    sViewsWithIds.put(R.id.ivEarphoneBox, 5);
    sViewsWithIds.put(R.id.pbEarphoneBox, 6);
    sViewsWithIds.put(R.id.ivEarphoneBoxt, 7);
    sViewsWithIds.put(R.id.tvEarphoneBox, 8);
    sViewsWithIds.put(R.id.ivRightEarphone, 9);
    sViewsWithIds.put(R.id.groupRight, 10);
    sViewsWithIds.put(R.id.pbRightEarphone, 11);
    sViewsWithIds.put(R.id.ivRightTemp, 12);
    sViewsWithIds.put(R.id.tvRightTypeEarphone, 13);
    sViewsWithIds.put(R.id.tvRightEarphone, 14);
    sViewsWithIds.put(R.id.ivLeftEarphone, 15);
    sViewsWithIds.put(R.id.groupLeft, 16);
    sViewsWithIds.put(R.id.pbLeftEarphone, 17);
    sViewsWithIds.put(R.id.ivLeftTemp, 18);
    sViewsWithIds.put(R.id.tvLeftTypeEarphone, 19);
    sViewsWithIds.put(R.id.tvLeftEarphone, 20);
    sViewsWithIds.put(R.id.tvTitle1, 21);
    sViewsWithIds.put(R.id.clAnc, 22);
    sViewsWithIds.put(R.id.ivAnc2, 23);
    sViewsWithIds.put(R.id.tvAnc2, 24);
    sViewsWithIds.put(R.id.ivAnc1, 25);
    sViewsWithIds.put(R.id.tvAnc1, 26);
    sViewsWithIds.put(R.id.ivAnc3, 27);
    sViewsWithIds.put(R.id.tvAnc3, 28);
    sViewsWithIds.put(R.id.tvTitle2, 29);
    sViewsWithIds.put(R.id.rv, 30);
  }

  // bit 0: onClick changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public FragmentEarphoneSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 31 is the array length: slots 0 through 30, with 30 (rv) the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  public FragmentEarphoneSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its field's type. Slot 0 is the root, and slots 1 to 3 hold llAnc2,
    // llAnc1 and llAnc3. Those four are not in sViewsWithIds, so mapBindings places them from
    // their layout tags rather than by id.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[22]
        , (ConstraintLayout) bindings[0]
        , (Group) bindings[4]
        , (Group) bindings[16]
        , (Group) bindings[10]
        , (ImageView) bindings[25]
        , (ImageView) bindings[23]
        , (ImageView) bindings[27]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (ImageView) bindings[15]
        , (ImageView) bindings[18]
        , (ImageView) bindings[9]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[3]
        , (ProgressBar) bindings[6]
        , (ProgressBar) bindings[17]
        , (ProgressBar) bindings[11]
        , (RecyclerView) bindings[30]
        , (TextView) bindings[26]
        , (TextView) bindings[24]
        , (TextView) bindings[28]
        , (TextView) bindings[8]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[21]
        , (TextView) bindings[29]);
    // Clears those placement tags now that the views are held in fields.
    this.clMain.setTag(null);
    this.llAnc1.setTag(null);
    this.llAnc2.setTag(null);
    this.llAnc3.setTag(null);
    // Records this binding on the root view so later lookups on that view return it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings sets the listeners even if setOnClick is
    // never called, leaving them null in that case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending bit 0 is dropped; bit 1 alone still passes the
      // 0x3 test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 3 is accepted, the same id setOnClick reports. Any other id returns false
    // and stores nothing, and a non-listener value throws ClassCastException.
    if (3 == variableId) {
      setOnClick((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized (this) {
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
    synchronized (this) {
      // Copying and zeroing under one lock means a setter that runs afterward sets a fresh bit and
      // gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClick = mOnClick;
    // Example: after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the listeners are set.
    // After only setOnClick the flags are 0x1, which is also nonzero. With 0 nothing is rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // All three rows get the same listener instance, so the listener can tell them apart only by
      // the View it is passed.
      this.llAnc1.setOnClickListener(onClick);
      this.llAnc2.setOnClickListener(onClick);
      this.llAnc3.setOnClickListener(onClick);
    }
  }
}
