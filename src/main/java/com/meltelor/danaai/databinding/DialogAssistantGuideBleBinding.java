/*
 * Binds the views of the dialog_assistant_guide_ble layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind resolves each child id in a fixed order and
 * passes the results to the constructor. The binding only holds references and keeps no other
 * state, and no field changes after construction. If any looked-up child is absent, bind throws
 * before a binding exists and names the resource of the first absent id.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Instances come from the public constructor or from bind. getRoot returns the same object that
 * bind received, so bind succeeds only when that view is a RelativeLayout.
 */
public final class DialogAssistantGuideBleBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to RelativeLayout, so a root of another class
   * fails with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id iv_close. The binding only stores the reference and attaches no listener,
   * so any click handling must be set by the code that uses the binding.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Each llSimple field matches one ll_simple id, and the fields are sorted by their names as
   * strings, so llSimple10 and llSimple1011 come before llSimple2. The fields, the constructor
   * parameters and the lookups in bind all follow this one alphabetical order. An added view
   * should be placed at the matching spot in all three.
   */
  @NonNull
  public final LinearLayout llSimple1;

  @NonNull
  public final LinearLayout llSimple10;

  @NonNull
  public final LinearLayout llSimple1011;

  @NonNull
  public final LinearLayout llSimple11;

  @NonNull
  public final LinearLayout llSimple12;

  @NonNull
  public final LinearLayout llSimple13;

  @NonNull
  public final LinearLayout llSimple14;

  @NonNull
  public final LinearLayout llSimple1415;

  @NonNull
  public final LinearLayout llSimple15;

  @NonNull
  public final LinearLayout llSimple16;

  @NonNull
  public final LinearLayout llSimple17;

  @NonNull
  public final LinearLayout llSimple18;

  @NonNull
  public final LinearLayout llSimple1819;

  @NonNull
  public final LinearLayout llSimple19;

  @NonNull
  public final LinearLayout llSimple2;

  @NonNull
  public final LinearLayout llSimple20;

  @NonNull
  public final LinearLayout llSimple21;

  @NonNull
  public final LinearLayout llSimple22;

  @NonNull
  public final LinearLayout llSimple23;

  @NonNull
  public final LinearLayout llSimple231;

  @NonNull
  public final LinearLayout llSimple3;

  @NonNull
  public final LinearLayout llSimple4;

  @NonNull
  public final LinearLayout llSimple5;

  @NonNull
  public final LinearLayout llSimple6;

  @NonNull
  public final LinearLayout llSimple67;

  @NonNull
  public final LinearLayout llSimple7;

  @NonNull
  public final LinearLayout llSimple8;

  @NonNull
  public final LinearLayout llSimple9;

  /**
   * The rl fields from rlCallPhone through rlTips are RelativeLayout containers. Each one shares
   * its name suffix with a TextView field further down, for example rlMemory and tvMemory.
   */
  @NonNull
  public final RelativeLayout rlCallPhone;

  @NonNull
  public final RelativeLayout rlEarphone;

  @NonNull
  public final RelativeLayout rlLeisure;

  @NonNull
  public final RelativeLayout rlMemory;

  @NonNull
  public final RelativeLayout rlQryInfo;

  @NonNull
  public final RelativeLayout rlSetReminding;

  @NonNull
  public final RelativeLayout rlTips;

  /**
   * Typed as ImageView, unlike the RelativeLayout fields that share its rl prefix, so code using
   * it gets ImageView methods only.
   */
  @NonNull
  public final ImageView rlVideo;

  /**
   * The scrolling container inside the root. The root itself is the RelativeLayout held in
   * rootView.
   */
  @NonNull
  public final ScrollView svGuide;

  /**
   * The TextView fields, one per suffix shared with the rl fields above. Callers read or set their
   * text through these references.
   */
  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvEarphone;

  @NonNull
  public final TextView tvLeisure;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvQryInfo;

  @NonNull
  public final TextView tvSetReminding;

  @NonNull
  public final TextView tvTips;

  public DialogAssistantGuideBleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSimple1, @NonNull LinearLayout llSimple10,
      @NonNull LinearLayout llSimple1011, @NonNull LinearLayout llSimple11,
      @NonNull LinearLayout llSimple12, @NonNull LinearLayout llSimple13,
      @NonNull LinearLayout llSimple14, @NonNull LinearLayout llSimple1415,
      @NonNull LinearLayout llSimple15, @NonNull LinearLayout llSimple16,
      @NonNull LinearLayout llSimple17, @NonNull LinearLayout llSimple18,
      @NonNull LinearLayout llSimple1819, @NonNull LinearLayout llSimple19,
      @NonNull LinearLayout llSimple2, @NonNull LinearLayout llSimple20,
      @NonNull LinearLayout llSimple21, @NonNull LinearLayout llSimple22,
      @NonNull LinearLayout llSimple23, @NonNull LinearLayout llSimple231,
      @NonNull LinearLayout llSimple3, @NonNull LinearLayout llSimple4,
      @NonNull LinearLayout llSimple5, @NonNull LinearLayout llSimple6,
      @NonNull LinearLayout llSimple67, @NonNull LinearLayout llSimple7,
      @NonNull LinearLayout llSimple8, @NonNull LinearLayout llSimple9,
      @NonNull RelativeLayout rlCallPhone, @NonNull RelativeLayout rlEarphone,
      @NonNull RelativeLayout rlLeisure, @NonNull RelativeLayout rlMemory,
      @NonNull RelativeLayout rlQryInfo, @NonNull RelativeLayout rlSetReminding,
      @NonNull RelativeLayout rlTips, @NonNull ImageView rlVideo, @NonNull ScrollView svGuide,
      @NonNull TextView tvCallPhone, @NonNull TextView tvEarphone, @NonNull TextView tvLeisure,
      @NonNull TextView tvMemory, @NonNull TextView tvQryInfo, @NonNull TextView tvSetReminding,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSimple1 = llSimple1;
    this.llSimple10 = llSimple10;
    this.llSimple1011 = llSimple1011;
    this.llSimple11 = llSimple11;
    this.llSimple12 = llSimple12;
    this.llSimple13 = llSimple13;
    this.llSimple14 = llSimple14;
    this.llSimple1415 = llSimple1415;
    this.llSimple15 = llSimple15;
    this.llSimple16 = llSimple16;
    this.llSimple17 = llSimple17;
    this.llSimple18 = llSimple18;
    this.llSimple1819 = llSimple1819;
    this.llSimple19 = llSimple19;
    this.llSimple2 = llSimple2;
    this.llSimple20 = llSimple20;
    this.llSimple21 = llSimple21;
    this.llSimple22 = llSimple22;
    this.llSimple23 = llSimple23;
    this.llSimple231 = llSimple231;
    this.llSimple3 = llSimple3;
    this.llSimple4 = llSimple4;
    this.llSimple5 = llSimple5;
    this.llSimple6 = llSimple6;
    this.llSimple67 = llSimple67;
    this.llSimple7 = llSimple7;
    this.llSimple8 = llSimple8;
    this.llSimple9 = llSimple9;
    this.rlCallPhone = rlCallPhone;
    this.rlEarphone = rlEarphone;
    this.rlLeisure = rlLeisure;
    this.rlMemory = rlMemory;
    this.rlQryInfo = rlQryInfo;
    this.rlSetReminding = rlSetReminding;
    this.rlTips = rlTips;
    this.rlVideo = rlVideo;
    this.svGuide = svGuide;
    this.tvCallPhone = tvCallPhone;
    this.tvEarphone = tvEarphone;
    this.tvLeisure = tvLeisure;
    this.tvMemory = tvMemory;
    this.tvQryInfo = tvQryInfo;
    this.tvSetReminding = tvSetReminding;
    this.tvTips = tvTips;
  }

  /**
   * Returns the stored root, which is the view a dialog or parent should display. It is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater does not turn the
   * layout_ attributes of the root element into layout params, and the caller must place the root
   * itself.
   */
  @NonNull
  public static DialogAssistantGuideBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToRoot is true, parent must be non-null, because
   * the root is added to it.
   */
  @NonNull
  public static DialogAssistantGuideBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false, even when attaching. With true, the inflater would return parent
    // instead of the new root, and bind needs the new root. Passing parent still lets the inflater
    // generate layout params for the root from it.
    View root = inflater.inflate(R.layout.dialog_assistant_guide_ble, parent, false);
    // addView puts the root after parent's existing children and keeps the layout params generated
    // during inflation.
    if (attachToRoot) {
      parent.addView(root);
    }
    // If any required child is absent, bind throws, so inflate either returns a complete binding
    // or throws. When attaching, the root is already inside parent by the time bind runs.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere from the same layout. The view must be a RelativeLayout
   * and must contain every id looked up below, or this method throws.
   */
  @NonNull
  public static DialogAssistantGuideBleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of the labeled block to the error code after it. id is
    // assigned before each lookup, so after a break it holds the id that was not found.
    missingId: {
      // Lookups run in the same alphabetical order as the fields, so the error names the first
      // absent id in that order. For example, if ll_simple2 and rl_tips are both absent, the
      // message names ll_simple2.
      id = R.id.iv_close;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its generic result is cast to the declared type at this assignment, so a view of
      // another class under this id throws a ClassCastException here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      // A null result stops all further lookups, and nothing is returned for a partly found set of
      // views.
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_simple1;
      LinearLayout llSimple1 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple1 == null) {
        break missingId;
      }

      id = R.id.ll_simple10;
      LinearLayout llSimple10 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple10 == null) {
        break missingId;
      }

      id = R.id.ll_simple1011;
      LinearLayout llSimple1011 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple1011 == null) {
        break missingId;
      }

      id = R.id.ll_simple11;
      LinearLayout llSimple11 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple11 == null) {
        break missingId;
      }

      id = R.id.ll_simple12;
      LinearLayout llSimple12 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple12 == null) {
        break missingId;
      }

      id = R.id.ll_simple13;
      LinearLayout llSimple13 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple13 == null) {
        break missingId;
      }

      id = R.id.ll_simple14;
      LinearLayout llSimple14 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple14 == null) {
        break missingId;
      }

      id = R.id.ll_simple1415;
      LinearLayout llSimple1415 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple1415 == null) {
        break missingId;
      }

      id = R.id.ll_simple15;
      LinearLayout llSimple15 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple15 == null) {
        break missingId;
      }

      id = R.id.ll_simple16;
      LinearLayout llSimple16 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple16 == null) {
        break missingId;
      }

      id = R.id.ll_simple17;
      LinearLayout llSimple17 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple17 == null) {
        break missingId;
      }

      id = R.id.ll_simple18;
      LinearLayout llSimple18 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple18 == null) {
        break missingId;
      }

      id = R.id.ll_simple1819;
      LinearLayout llSimple1819 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple1819 == null) {
        break missingId;
      }

      id = R.id.ll_simple19;
      LinearLayout llSimple19 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple19 == null) {
        break missingId;
      }

      id = R.id.ll_simple2;
      LinearLayout llSimple2 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple2 == null) {
        break missingId;
      }

      id = R.id.ll_simple20;
      LinearLayout llSimple20 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple20 == null) {
        break missingId;
      }

      id = R.id.ll_simple21;
      LinearLayout llSimple21 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple21 == null) {
        break missingId;
      }

      id = R.id.ll_simple22;
      LinearLayout llSimple22 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple22 == null) {
        break missingId;
      }

      id = R.id.ll_simple23;
      LinearLayout llSimple23 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple23 == null) {
        break missingId;
      }

      id = R.id.ll_simple231;
      LinearLayout llSimple231 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple231 == null) {
        break missingId;
      }

      id = R.id.ll_simple3;
      LinearLayout llSimple3 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple3 == null) {
        break missingId;
      }

      id = R.id.ll_simple4;
      LinearLayout llSimple4 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple4 == null) {
        break missingId;
      }

      id = R.id.ll_simple5;
      LinearLayout llSimple5 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple5 == null) {
        break missingId;
      }

      id = R.id.ll_simple6;
      LinearLayout llSimple6 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple6 == null) {
        break missingId;
      }

      id = R.id.ll_simple67;
      LinearLayout llSimple67 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple67 == null) {
        break missingId;
      }

      id = R.id.ll_simple7;
      LinearLayout llSimple7 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple7 == null) {
        break missingId;
      }

      id = R.id.ll_simple8;
      LinearLayout llSimple8 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple8 == null) {
        break missingId;
      }

      id = R.id.ll_simple9;
      LinearLayout llSimple9 = ViewBindings.findChildViewById(rootView, id);
      if (llSimple9 == null) {
        break missingId;
      }

      // The RelativeLayout lookups follow the LinearLayout ones, still in field order.
      id = R.id.rl_call_phone;
      RelativeLayout rlCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlCallPhone == null) {
        break missingId;
      }

      id = R.id.rl_earphone;
      RelativeLayout rlEarphone = ViewBindings.findChildViewById(rootView, id);
      if (rlEarphone == null) {
        break missingId;
      }

      id = R.id.rl_leisure;
      RelativeLayout rlLeisure = ViewBindings.findChildViewById(rootView, id);
      if (rlLeisure == null) {
        break missingId;
      }

      id = R.id.rl_memory;
      RelativeLayout rlMemory = ViewBindings.findChildViewById(rootView, id);
      if (rlMemory == null) {
        break missingId;
      }

      id = R.id.rl_qry_info;
      RelativeLayout rlQryInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlQryInfo == null) {
        break missingId;
      }

      id = R.id.rl_set_reminding;
      RelativeLayout rlSetReminding = ViewBindings.findChildViewById(rootView, id);
      if (rlSetReminding == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      // Looked up as an ImageView to match the field type.
      id = R.id.rl_video;
      ImageView rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.sv_guide;
      ScrollView svGuide = ViewBindings.findChildViewById(rootView, id);
      if (svGuide == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_earphone;
      TextView tvEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphone == null) {
        break missingId;
      }

      id = R.id.tv_leisure;
      TextView tvLeisure = ViewBindings.findChildViewById(rootView, id);
      if (tvLeisure == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_qry_info;
      TextView tvQryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQryInfo == null) {
        break missingId;
      }

      id = R.id.tv_set_reminding;
      TextView tvSetReminding = ViewBindings.findChildViewById(rootView, id);
      if (tvSetReminding == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means every id was found.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast throws a ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new DialogAssistantGuideBleBinding((RelativeLayout) rootView, ivClose, llSimple1,
          llSimple10, llSimple1011, llSimple11, llSimple12, llSimple13, llSimple14, llSimple1415,
          llSimple15, llSimple16, llSimple17, llSimple18, llSimple1819, llSimple19, llSimple2,
          llSimple20, llSimple21, llSimple22, llSimple23, llSimple231, llSimple3, llSimple4,
          llSimple5, llSimple6, llSimple67, llSimple7, llSimple8, llSimple9, rlCallPhone,
          rlEarphone, rlLeisure, rlMemory, rlQryInfo, rlSetReminding, rlTips, rlVideo, svGuide,
          tvCallPhone, tvEarphone, tvLeisure, tvMemory, tvQryInfo, tvSetReminding, tvTips);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name, for example
    // one ending in id/tv_tips when tv_tips was the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that catches NullPointerException around bind or inflate will also catch this
    // missing-view case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
