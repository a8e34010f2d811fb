/*
 * Home page of the security center, showing three rows: account management, password change and
 * WeChat binding. The WeChat row's look and click action follow the bind state, which is queried
 * whenever the fragment resumes, unless the user is a visitor. Bind, unbind and query results come
 * back through the WechatLockView callbacks, and a bind code comes in as an EventBus message.
 * Password change and module lock go through the parent SecurityPresenter, so setParentPresenter
 * must be called before those actions. The log-off button fetches the lessee list first, and
 * showLesseeList then decides between a notice and the log-off screen.
 */
package com.meltelor.danaai.module.security;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.WeChatShare;
import app.dialog.TipsDialog;
import app.dialog2.SingleButtonDialog;
import app.theme.SkinManager;
import app.ui.ParentPresenterAware;
import app.ui.WechatLockPresenter;
import app.ui.WechatLockPresenterImpl;
import app.ui.WechatLockView;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.SecurityEntity;
import com.meltelor.danaai.module.mine.Lessee;
import com.meltelor.danaai.module.security.account.ManagerAccountActivity;
import com.meltelor.danaai.module.security.adapter.SecurityAdapter;
import com.alritro.repository.mvp.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;

import listener.OnNoDoubleClickListener;

import org.greenrobot.eventbus.Subscribe;

public class SecurityHomeFragment extends BaseMvpFragment<WechatLockView, WechatLockPresenter> implements WechatLockView, ParentPresenterAware {

    public ConstraintLayout rootLayout;
    public RecyclerView recyclerView;
    public TextView logoffButton;
    public SecurityAdapter adapter;
    /**
     * Last bind state passed to showWechatBindState; the row-3 click handler reads it to choose
     * between unbinding and binding.
     */
    public boolean wechatBound = false;

    /**
     * Built lazily and reused. It is set to null when dismissed or when the fragment detaches, so
     * the next request builds a new dialog.
     */
    public TipsDialog unbindDialog;

    public SingleButtonDialog lesseeDialog;

    /**
     * Assigned by SecurityActivity.createFragment right after construction.
     */
    public SecurityPresenter parentPresenter;

    @Override
    public void bindWechatResult(boolean success, String msg) {
        // On success the state is queried again, so the WeChat row switches to the bound layout.
        // On failure the server message is shown, or a fixed text when the message is empty.
        if (success) {
            showCommonToast(getString(R.string.a9l));
            getPresenter().getWechatBindState();
        } else {
            if (TextUtils.isEmpty(msg)) {
                showCommonToast(getString(R.string.a9h));
            } else {
                showCommonToast(msg);
            }
        }
    }

    @Override
    public void initListener() {
        logoffButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result arrives in showLesseeList, which decides whether the log-off screen
                // opens.
                getPresenter().getLesseeList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_security_home;
    }

    @Override
    public void initViews(View parent, Bundle savedInstanceState) {
        // Registration happens per view and is undone in onDestroyView, so a recreated view
        // registers once again.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        parent.setClickable(true);
        rootLayout = parent.findViewById(R.id.clMain);
        recyclerView = parent.findViewById(R.id.rvData);
        logoffButton = parent.findViewById(R.id.terminateAccountButton);
    }

    /**
     * Row ids 1, 2 and 3 are what the click handler in showWechatBindState matches on. Only the
     * WeChat row depends on the arguments.
     */
    public List<SecurityEntity> getData(boolean isBound, String wechatNickname) {
        List<SecurityEntity> entities = new ArrayList<>();
        entities.add(new SecurityEntity(1, SkinManager.INSTANCE.getMipmapId(getContext(), "icon_security_account"), getResources().getString(R.string.d), getResources().getString(R.string.b)));
        entities.add(new SecurityEntity(2, SkinManager.INSTANCE.getMipmapId(getContext(), "icon_security_password"), getResources().getString(R.string.r), getResources().getString(R.string.c)));
        final SecurityEntity wechat;
        // Unbound: the row uses the accent colour and an arrow and prompts to bind. Bound: it
        // shows the nickname, a second label and a different colour, with the final true flag.
        if (!isBound) {
            wechat = new SecurityEntity(3, SkinManager.INSTANCE.getMipmapId(getContext(), "icon_security_wechat"), getResources().getString(R.string.u), getResources().getString(R.string.tw), ContextCompat.getColor(getContext(), R.color.main_blue), R.mipmap.ic_theme_show_arrow);
        } else {
            wechat = new SecurityEntity(3, SkinManager.INSTANCE.getMipmapId(getContext(), "icon_security_wechat"), getResources().getString(R.string.u), wechatNickname, getResources().getString(R.string.j), ContextCompat.getColor(getContext(), R.color.t2), true);
        }
        entities.add(wechat);
        return entities;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_item_divider_10dp);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Draws the rows at once in the unbound state so the list is not empty while the query
        // runs. Visitors skip the query and keep this state.
        showWechatBindState(false, "");
        if (!GApp.getIns().getUser_2().isVisitor()) {
            getPresenter().getWechatBindState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        if (unbindDialog != null) {
            unbindDialog.dismiss();
            unbindDialog = null;
        }
        super.onDetach();
    }

    @Override
    public WechatLockPresenter createPresenter() {
        return new WechatLockPresenterImpl();
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only code 1002 is handled. Its bundle's "obj" string is passed on to the presenter as
        // the bind code.
        if (event.getCode() == 1002) {
            Bundle bundle = event.getBundle();
            String code = bundle.getString("obj");
            getPresenter().bindWechatBind(code);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the bind state every time the fragment resumes, for example when returning
        // from WeChat. Visitor accounts skip the query, as in initData.
        if (!GApp.getIns().getUser_2().isVisitor()) {
            getPresenter().getWechatBindState();
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        rootLayout.setBackgroundColor(getSkinColor(SkinManager.INSTANCE.getBgPageColorName()));
    }

    @Override
    public void openModuleLockSuccess() {
        // Module-lock page changes go through the parent presenter with back set to false, so no
        // back-stack entry is popped.
        parentPresenter.changePage(SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK, false);
    }

    @Override
    public void setParentPresenter(SecurityPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    public final void showUnbindDialog() {
        // The confirm button calls unBindWechat, the cancel button does nothing, and the dismiss
        // callback clears the field.
        if (unbindDialog == null) {
            unbindDialog = new TipsDialog(requireContext(),
                    getString(R.string.tx),
                    getString(R.string.ty),
                    getString(R.string.v1),
                    getString(R.string.tz),
                    Gravity.CENTER,
                    view -> null,
                    view -> {
                        getPresenter().unBindWechat();
                        return null;
                    },
                    true,
                    () -> {
                        unbindDialog = null;
                        return null;
                    });
        }
        unbindDialog.show();
    }


    @Override
    public void showLesseeList(List<Lessee> lessees) {
        // A null list, or one with at most one lessee, opens the log-off activity directly. For
        // example, two lessees show the notice dialog instead.
        if(lessees == null || lessees.size() <= 1) {
            startActivity(new Intent(getContext(), AccountLogoffActivity.class));
            return;
        }
        if(lesseeDialog == null) {
            lesseeDialog = new SingleButtonDialog(getContext()).setMessageGravity(Gravity.CENTER);
            lesseeDialog.setMessage(getString(R.string.w)).setPositiveListener(view -> {
                lesseeDialog.dismiss();
            });
            // Clearing the field on dismiss means the next call builds a new dialog.
            lesseeDialog.setOnDismissListener(dialogInterface -> lesseeDialog = null);
        }
        lesseeDialog.show();
    }

    @Override
    public void showWechatBindState(boolean isBound, String nickname) {
        // Stored before the rows are rebuilt, so the click listener created on first call always
        // sees the latest state.
        wechatBound = isBound;
        List<SecurityEntity> entities = getData(isBound, nickname);
        // The adapter and its listener are created only on the first call. Later calls only
        // replace the adapter's data.
        if (adapter == null) {
            adapter = new SecurityAdapter(getContext(), entities);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position, entity) -> {
                if (1 == entity.getId()) {
                    startActivity(new Intent(getContext(), ManagerAccountActivity.class));
                } else if (2 == entity.getId()) {
                    parentPresenter.changePage(SecurityPresenter.SecurityPage.SECURITY_EDIT_PASSWORD, false);
                } else if (3 == entity.getId()) {
                    if (wechatBound) {
                        showUnbindDialog();
                    } else {
                        // Bound rows open the unbind confirmation, while unbound rows start a
                        // WeChat bind request.
                        WeChatShare.getInstance().wechatBind();
                    }
                } else {
                    entity.getId();
                }
            });
        } else {
            adapter.setDatas(entities);
        }
    }

    @Override
    public void unbindWechatResult(boolean success, String msg) {
        // Same pattern as bindWechatResult: a success re-queries the state, and a failure shows
        // the server message or a fallback text.
        if (success) {
            showCommonToast(getString(R.string.ao));
            getPresenter().getWechatBindState();
        } else {
            if (TextUtils.isEmpty(msg)) {
                showCommonToast(getString(R.string.an));
            } else {
                showCommonToast(msg);
            }
        }
    }
}
