/*
 * Gives typed access to the views of the activity_voice_call layout, whose root is a
 * ConstraintLayout. inflate builds the tree unattached, optionally adds it to a parent and passes
 * the root to bind. bind looks up 29 child views by id and constructs the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id. rootLayout is
 * not looked up but taken from the root itself, so it and rootView are the same object. Several
 * fields have custom view types, so bind also depends on the layout using matching classes under
 * those ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.opus.xiaozhi.WaveRectView;
import com.alritro.repository.view.CircleImageView;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and also stored as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aiMessageText;

  @NonNull
  public final TextView callStatusText;

  @NonNull
  public final RelativeLayout controlButtons;

  @NonNull
  public final ImageView hangupButton;

  @NonNull
  public final ImageView ivMineNWave;

  @NonNull
  public final ImageView ivMineStop;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRoleNWave;

  /**
   * Must be a CircleImageView in the layout, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final CircleImageView ivRolePic;

  @NonNull
  public final ImageView ivRoleStop;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout muteButton;

  @NonNull
  public final TextView recognizedText;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlMineWave;

  @NonNull
  public final RelativeLayout rlRoleWave;

  /**
   * Same instance as rootView; bind fills it from the root itself instead of from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout speakerButton;

  /**
   * Declared as a plain View, so any view class under the statusBg id satisfies bind.
   */
  @NonNull
  public final View statusBg;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvStatus;

  /**
   * wrvMine and wrvRole must be WaveRectView instances; a different class under these ids makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final WaveRectView wrvMine;

  @NonNull
  public final WaveRectView wrvRole;

  /**
   * Stores references unchecked; only bind guarantees that all are non-null and come from one
   * tree.
   */
  public ActivityVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiMessageText, @NonNull TextView callStatusText,
      @NonNull RelativeLayout controlButtons, @NonNull ImageView hangupButton,
      @NonNull ImageView ivMineNWave, @NonNull ImageView ivMineStop, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRoleNWave, @NonNull CircleImageView ivRolePic,
      @NonNull ImageView ivRoleStop, @NonNull ImageView ivVoice, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llRole, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout muteButton, @NonNull TextView recognizedText,
      @NonNull RelativeLayout rlAnswer, @NonNull RelativeLayout rlMine,
      @NonNull RelativeLayout rlMineWave, @NonNull RelativeLayout rlRoleWave,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout speakerButton,
      @NonNull View statusBg, @NonNull LinearLayout topBar, @NonNull TextView tvMine,
      @NonNull TextView tvRole, @NonNull TextView tvRoleName, @NonNull TextView tvStatus,
      @NonNull WaveRectView wrvMine, @NonNull WaveRectView wrvRole) {
    this.rootView = rootView;
    this.aiMessageText = aiMessageText;
    this.callStatusText = callStatusText;
    this.controlButtons = controlButtons;
    this.hangupButton = hangupButton;
    this.ivMineNWave = ivMineNWave;
    this.ivMineStop = ivMineStop;
    this.ivRecord = ivRecord;
    this.ivRoleNWave = ivRoleNWave;
    this.ivRolePic = ivRolePic;
    this.ivRoleStop = ivRoleStop;
    this.ivVoice = ivVoice;
    this.llMine = llMine;
    this.llRole = llRole;
    this.llStatus = llStatus;
    this.muteButton = muteButton;
    this.recognizedText = recognizedText;
    this.rlAnswer = rlAnswer;
    this.rlMine = rlMine;
    this.rlMineWave = rlMineWave;
    this.rlRoleWave = rlRoleWave;
    this.rootLayout = rootLayout;
    this.speakerButton = speakerButton;
    this.statusBg = statusBg;
    this.topBar = topBar;
    this.tvMine = tvMine;
    this.tvRole = tvRole;
    this.tvRoleName = tvRoleName;
    this.tvStatus = tvStatus;
    this.wrvMine = wrvMine;
    this.wrvRole = wrvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root, not the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw. Execution never falls through the
    // block's end, because the block ends in a return.
    missingId: {
      // Lookups run in field order, which is alphabetical by field name. The reported id is
      // therefore the first missing one in that order, not in layout order.
      id = R.id.aiMessageText;
      TextView aiMessageText = ViewBindings.findChildViewById(rootView, id);
      if (aiMessageText == null) {
        break missingId;
      }

      id = R.id.callStatusText;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      id = R.id.controlButtons;
      RelativeLayout controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.hangupButton;
      ImageView hangupButton = ViewBindings.findChildViewById(rootView, id);
      if (hangupButton == null) {
        break missingId;
      }

      // Several ids in this layout use snake_case; for example, R.id.iv_mine_n_wave backs the
      // camelCase field ivMineNWave.
      id = R.id.iv_mine_n_wave;
      ImageView ivMineNWave = ViewBindings.findChildViewById(rootView, id);
      if (ivMineNWave == null) {
        break missingId;
      }

      id = R.id.iv_mine_stop;
      ImageView ivMineStop = ViewBindings.findChildViewById(rootView, id);
      if (ivMineStop == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_role_n_wave;
      ImageView ivRoleNWave = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleNWave == null) {
        break missingId;
      }

      id = R.id.iv_role_pic;
      // findChildViewById is generic, so the cast to CircleImageView happens at this assignment
      // and throws ClassCastException if the view has another class.
      CircleImageView ivRolePic = ViewBindings.findChildViewById(rootView, id);
      if (ivRolePic == null) {
        break missingId;
      }

      id = R.id.iv_role_stop;
      ImageView ivRoleStop = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleStop == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.muteButton;
      LinearLayout muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.recognizedText;
      TextView recognizedText = ViewBindings.findChildViewById(rootView, id);
      if (recognizedText == null) {
        break missingId;
      }

      id = R.id.rl_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.rl_mine_wave;
      RelativeLayout rlMineWave = ViewBindings.findChildViewById(rootView, id);
      if (rlMineWave == null) {
        break missingId;
      }

      id = R.id.rl_role_wave;
      RelativeLayout rlRoleWave = ViewBindings.findChildViewById(rootView, id);
      if (rlRoleWave == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken directly and
      // cast here. A root that is not a ConstraintLayout throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.speakerButton;
      LinearLayout speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.statusBg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.wrv_mine;
      WaveRectView wrvMine = ViewBindings.findChildViewById(rootView, id);
      if (wrvMine == null) {
        // The two wave views are looked up last, so a missing wrv_mine is reported only after
        // every earlier view was found.
        break missingId;
      }

      id = R.id.wrv_role;
      WaveRectView wrvRole = ViewBindings.findChildViewById(rootView, id);
      if (wrvRole == null) {
        break missingId;
      }

      // Arguments must follow constructor order. Several share a type, such as tvMine, tvRole,
      // tvRoleName and tvStatus, so a swap would still compile but bind fields to the wrong views.
      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, aiMessageText,
          callStatusText, controlButtons, hangupButton, ivMineNWave, ivMineStop, ivRecord,
          ivRoleNWave, ivRolePic, ivRoleStop, ivVoice, llMine, llRole, llStatus, muteButton,
          recognizedText, rlAnswer, rlMine, rlMineWave, rlRoleWave, rootLayout, speakerButton,
          statusBg, topBar, tvMine, tvRole, tvRoleName, tvStatus, wrvMine, wrvRole);
    }
    // id is the last lookup attempted, so the message names the first missing view; for example,
    // it ends in id/rl_answer when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
