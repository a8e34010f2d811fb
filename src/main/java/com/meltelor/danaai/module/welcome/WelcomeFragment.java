/*
 * Shows one welcome page. initViews looks up the icon, title and subtitle views, and initData
 * fills them from the argument bundle, so it relies on initViews having already assigned those
 * fields.
 */
package com.meltelor.danaai.module.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseFragment;

public class WelcomeFragment extends BaseFragment {
    public ImageView icon;
    public TextView titleView;
    public TextView subtitleView;

    @Override
    public int getLayoutId() {
        return R.layout.welcome_fragmentnew;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        icon = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.pageTitle);
        subtitleView = view.findViewById(R.id.subtitle);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // With no arguments, the views keep whatever the layout defines.
        if(args!=null){
            // getInt returns 0 for a missing key, and setBackgroundResource(0) then removes the
            // icon's background.
            int iconRes= args.getInt("data_1");
            String title=args.getString("data_2");
            String subtitle=args.getString("data_3");
            icon.setBackgroundResource(iconRes);
            titleView.setText(title);
            subtitleView.setText(subtitle);
        }
    }

    @Override
    public void initListener() {

    }

}
