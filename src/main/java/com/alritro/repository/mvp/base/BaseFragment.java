/*
 * Inflates its layout once, keeps the view across view re-creation, and runs the subclass setup
 * hooks only on the first onViewCreated. It saves its hidden flag and reapplies it with a
 * transaction when re-created from saved state. lazyLoad runs after first setup and again each
 * time the fragment is shown through onHiddenChanged. Toasts take their background and text colour
 * from ToastSkinHelper.
 */
package com.alritro.repository.mvp.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.theme.SkinManager;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.ToastSkinHelper;
import com.alritro.repository.util.ToastUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Kept after onDestroyView, so a re-created view reuses the same tree and the setup hooks do
     * not run again.
     */
    public View rootView;
    public boolean dataInitialized;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 恢复保存的显示/隐藏状态
        if (savedInstanceState != null) {
            // Reads the flag written in onSaveInstanceState. A missing key reads as false, so the
            // fragment is shown.
            boolean isHidden = savedInstanceState.getBoolean("hidden");
            FragmentManager ft = getFragmentManager();
            FragmentTransaction transaction = ft.beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        return rootView;
    }

    public abstract int getLayoutId();

    public void onPreViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPreViewCreated(view, savedInstanceState);
        // The flag limits setup to once per fragment instance, not once per view. onSkinChanged
        // also runs only here, after the views exist.
        if (!dataInitialized) {
            initViews(view, savedInstanceState);
            initData();
            initListener();
            lazyLoad();
            dataInitialized = true;
            onSkinChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存显示/隐藏状态
        outState.putBoolean("hidden", isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only after first setup and only when shown. Hiding does nothing, and the
        // callback fires only for hide and show transactions.
        if (dataInitialized && !hidden) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
    }

    public void onSkinChanged() {
    }

    public int getSkinColor(@NonNull String colorName) {
        return SkinManager.INSTANCE.getColor(getContext(), colorName);
    }

    /**
     * Always a long toast at bottom centre, raised 50 dp. requireContext throws if the fragment is
     * not attached.
     */
    public void showCommonToast(String tips) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.toast_common_tips, null);
        TextView tvTips = layout.findViewById(R.id.tvTips);
        tvTips.setBackground(ToastSkinHelper.INSTANCE.getToastBgDrawable(requireContext()));
        tvTips.setTextColor(ToastSkinHelper.INSTANCE.getToastTextColor(requireContext()));
        tvTips.setText(tips);
        ToastUtils.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        ToastUtils.showCustomLong(layout);
    }

    public void showCommonToastSuccess(String tips) {
        showCommonToast(tips);
    }

    /**
     * 初始化views
     */
    public abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

    public abstract void initListener();
}
