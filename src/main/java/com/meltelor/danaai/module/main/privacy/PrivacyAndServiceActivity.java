/*
 * Shows the privacy and service page and opens the user agreement, the privacy policy or a
 * third-party info web page when the user taps a row. initParams sets the content view, and
 * initViews then resolves every view field by id. onSkinChanged and initListeners dereference
 * those fields, so initViews must have run before either of them. The third-party row is visible
 * only under a Chinese language configuration, and tapping it starts WebViewClientActivity with a
 * fixed address.
 */
package com.meltelor.danaai.module.main.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.theme.SkinManager;
import app.theme.SkinType;

import com.meltelor.danaai.R;
import com.meltelor.danaai.WebViewClientActivity;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.AppLanguageManager;

import app.audio.AgreementNavigator;
import app.audio.ButtonDrawables;

import listener.OnNoDoubleClickListener;

public class PrivacyAndServiceActivity extends BaseActivity {
    public LinearLayout backLayout;
    public LinearLayout cardLayout;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout thirdPartyInfoLayout;

    public LinearLayout pageLayout;
    public TextView spacerText;
    public ImageView iconImage;
    public TextView primaryText;
    public TextView titleText;
    public TextView contentText;
    public TextView summaryText;
    public TextView dividerTop;
    public TextView dividerBottom;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_privacy_and_service);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {

    }

    @Override
    public void onSkinChanged() {
        // The base skin handling runs first, and the page-specific views are then coloured over
        // it.
        super.onSkinChanged();
        
        // 获取皮肤管理器
        SkinManager skinManager = SkinManager.INSTANCE;
        
        // 设置页面背景颜色
        pageLayout.setBackgroundColor(getSkinColor(skinManager.getBgPageColorName()));
        
        // 根据皮肤切换图标
        if (skinManager.getCurrentSkin() == SkinType.LIGHT) {
            // Only SkinType.LIGHT selects the black logo; every other skin type falls back to
            // danaai_logo.
            iconImage.setImageResource(R.mipmap.danaai_logo_black);
        } else {
            iconImage.setImageResource(R.mipmap.danaai_logo);
        }
        
        // 设置文字颜色
        primaryText.setTextColor(getSkinColor(skinManager.getTextPrimaryColorName()));
        
        // This colour comes from a fixed resource, not from the skin manager, so it stays the same
        // when the skin changes.
        spacerText.setBackgroundColor(getResources().getColor(R.color.line));
        
        // 设置容器背景
        cardLayout.setBackground(ButtonDrawables.INSTANCE.backgroundDrawable(getSkinColor(skinManager.getBgItemColorName()), 8));
        
        // 设置第三方信息容器背景颜色
        thirdPartyInfoLayout.setBackgroundColor(getSkinColor(skinManager.getBgItemColorName()));
        
        // 设置三项标题颜色
        titleText.setTextColor(getSkinColor(skinManager.getTextTitleColorName()));
        // All three row titles share the skin's title colour.
        contentText.setTextColor(getSkinColor(skinManager.getTextTitleColorName()));
        summaryText.setTextColor(getSkinColor(skinManager.getTextTitleColorName()));
        

        // Both dividers use the skin's interval line colour.
        dividerTop.setBackgroundColor(getSkinColor(skinManager.getBgItemIntervalLineColorName()));
        dividerBottom.setBackgroundColor(getSkinColor(skinManager.getBgItemIntervalLineColorName()));
    }

    @Override
    public void initListeners() {
        // Each handler overrides onNoDoubleClick from OnNoDoubleClickListener rather than onClick.
        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes this page only; no result is set.
                finish();
            }
        });

        userAgreementLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AgreementNavigator.jumpUserServiceAgreement(PrivacyAndServiceActivity.this);
            }
        });

        privacyPolicyLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AgreementNavigator.jumpPrivacyPolicy(PrivacyAndServiceActivity.this);
            }
        });

        thirdPartyInfoLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Routed through the static launchWebPage helper, which opens the address in the
                // in-app web view.
                launchWebPage(PrivacyAndServiceActivity.this,"https://www.vendor.example/tripartiteInfo");
            }
        });
    }

    @Override
    public void initViews() {
        backLayout = findViewById(R.id.back_layout);
        cardLayout = findViewById(R.id.card_layout);
        userAgreementLayout = findViewById(R.id.rl_user_agreement);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        thirdPartyInfoLayout = findViewById(R.id.rl_third_party_info);
        AppLanguageManager appLanguage = AppLanguageManager.INSTANCE;
        // Visibility is decided once, during view setup; a later language change is not handled in
        // the code shown here.
        if (appLanguage.isChineseConfig()) {
            thirdPartyInfoLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPartyInfoLayout.setVisibility(View.GONE);
        }

        pageLayout = findViewById(R.id.page_layout);
        spacerText = findViewById(R.id.spacer_text);
        iconImage = findViewById(R.id.icon_image);
        primaryText = findViewById(R.id.primary_text);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        summaryText = findViewById(R.id.summary_text);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

    }

    /**
     * Only delegates to the instance method openWebViewActivity on the given activity.
     */
    public static void launchWebPage(PrivacyAndServiceActivity activity, String url) {
        activity.openWebViewActivity(url);
    }

    public final void openWebViewActivity(String url) {
        // Uses getBaseAct() as the context for the explicit intent.
        Intent intent = new Intent(getBaseAct(), WebViewClientActivity.class);
        // The URL goes under the "obj" key and a true flag under "obj_j"; renaming either key
        // changes what WebViewClientActivity receives.
        intent.putExtra("obj", url);
        intent.putExtra("obj_j", true);
        startActivity(intent);
    }
}
