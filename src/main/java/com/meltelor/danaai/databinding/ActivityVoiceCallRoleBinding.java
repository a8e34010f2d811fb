/*
 * Wraps the views of the activity_voice_call_role layout so callers reach each one through a typed
 * final field instead of repeated lookups. Either inflate overload inflates the layout and passes
 * the new root to bind. Callers that already hold an inflated view call bind directly. bind
 * resolves seventeen child views by id, treats the root itself as rootLayout, and builds the
 * instance. Lookups stop at the first id that is missing, and the call then fails with that id's
 * resource name, so a returned binding never holds a null view.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meltelor.danaai.R;
import com.meltelor.opus.xiaozhi.WaveRectView2;
import com.alritro.repository.view.CircleImageView;

public final class ActivityVoiceCallRoleBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final CircleImageView ivRole;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlCircle;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final LottieAnimationView roleCircleBg;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and rootView refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View statusBg;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvRecognized;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final WaveRectView2 waveRectView;

  /**
   * Stores the given references as they are; bind is the path that checks each one is non-null
   * before calling this.
   */
  public ActivityVoiceCallRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHangup, @NonNull ImageView ivMore, @NonNull ImageView ivRecord,
      @NonNull CircleImageView ivRole, @NonNull LinearLayout llStatus,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlCircle, @NonNull RelativeLayout rlTopBar,
      @NonNull LottieAnimationView roleCircleBg, @NonNull ConstraintLayout rootLayout,
      @NonNull View statusBg, @NonNull TextView tvCaption, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvRecognized, @NonNull TextView tvRole, @NonNull TextView tvStatus,
      @NonNull WaveRectView2 waveRectView) {
    this.rootView = rootView;
    this.ivHangup = ivHangup;
    this.ivMore = ivMore;
    this.ivRecord = ivRecord;
    this.ivRole = ivRole;
    this.llStatus = llStatus;
    this.recycler = recycler;
    this.rlBottomBar = rlBottomBar;
    this.rlCircle = rlCircle;
    this.rlTopBar = rlTopBar;
    this.roleCircleBg = roleCircleBg;
    this.rootLayout = rootLayout;
    this.statusBg = statusBg;
    this.tvCaption = tvCaption;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRecognized = tvRecognized;
    this.tvRole = tvRole;
    this.tvStatus = tvStatus;
    this.waveRectView = waveRectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityVoiceCallRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate so the root's layout params are built for that container, but always
   * with attach set to false. The root is then added by hand only when attachToParent is true, and
   * parent must be non-null in that case because addView is called on it.
   */
  @NonNull
  public static ActivityVoiceCallRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_call_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallRoleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view; only the first missing id in this order is reported.
    missingId: {
      id = R.id.ivHangup;
      // findChildViewById returns null rather than throwing when no descendant has the id, which
      // lets the null check below detect the failure.
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRole;
      CircleImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlBottomBar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rlCircle;
      RelativeLayout rlCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlCircle == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.role_circle_bg;
      LottieAnimationView roleCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (roleCircleBg == null) {
        break missingId;
      }

      // Casts rather than looks up; a root that is not a ConstraintLayout fails here with
      // ClassCastException, after the ten earlier lookups have already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.status_bg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRecognized;
      TextView tvRecognized = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognized == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.wave_rect_view;
      WaveRectView2 waveRectView = ViewBindings.findChildViewById(rootView, id);
      if (waveRectView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root cast repeats the one done
      // for rootLayout.
      return new ActivityVoiceCallRoleBinding((ConstraintLayout) rootView, ivHangup, ivMore,
          ivRecord, ivRole, llStatus, recycler, rlBottomBar, rlCircle, rlTopBar, roleCircleBg,
          rootLayout, statusBg, tvCaption, tvPlaceholder, tvRecognized, tvRole, tvStatus,
          waveRectView);
    }
    // Reached only through a break. For example, if status_bg is absent, id holds R.id.status_bg
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
