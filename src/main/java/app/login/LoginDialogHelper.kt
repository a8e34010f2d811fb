/*
 * Builds the launch privacy, protocol and login dialogs, and starts the two login activities. The
 * two text builders load a localized string and make its first and last 《…》 runs clickable; these
 * link to the user service agreement and the privacy policy through AgreementNavigator. The show
 * methods pass that text into PrivacyDialog or TipsDialog and show the dialog at once.
 * showLoginDialog chains the caller's right-button callback with startAccountLogin, so that button
 * always ends on the account login page.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.AgreementNavigator
import app.dialog.PrivacyDialog
import app.dialog.TipsDialog
import app.dialog.WarnDialog
import com.meltelor.danaai.R
import com.meltelor.danaai.module.login.LoginActivity
import com.meltelor.danaai.module.login.auth.AuthCodeLoginActivity

/**
 * 登录相关弹窗构建工具类
 */
object LoginDialogHelper {

    /**
     * 构建带协议点击的隐私政策文本
     * 用于启动时的隐私政策弹窗
     */
    fun buildLaunchPrivacyText(context: Context): SpannableStringBuilder {
        // Spans are placed by searching the text, so each translation decides where the links
        // land. For "Read 《A》 and 《B》" the first run is [5, 8) and the last is [13, 16); end + 1
        // keeps the closing 》 inside the link.
        val message = context.getString(R.string.T_1753776564678)
        val spannableString = SpannableStringBuilder(message)

        // Text that lacks either bracket gets no spans and is returned plain.
        if (message.contains("《") && message.contains("》")) {
            val start = message.indexOf("《")
            val end = message.indexOf("》")
            // With only one bracketed run, the first and last indices match, and both spans cover
            // the same text.
            val start2 = message.lastIndexOf("《")
            val end2 = message.lastIndexOf("》")

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementNavigator.jumpUserServiceAgreement(context)
                }

                // Link text takes the theme_2 colour and drops the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.theme_2)
                    ds.isUnderlineText = false
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // This second span uses the last run's indices, so text with three runs leaves the
            // middle one plain.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementNavigator.jumpPrivacyPolicy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.theme_2)
                    ds.isUnderlineText = false
                }
            }, start2, end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * 构建带协议点击的弹窗文本
     * 用于协议弹窗
     */
    fun buildProtocolText(context: Context): SpannableStringBuilder {
        // Uses the same span logic as buildLaunchPrivacyText on a different string; change both
        // together to keep the links consistent.
        val message = context.getString(R.string.T_1762484232341)
        val spannableString = SpannableStringBuilder(message)

        if (message.contains("《") && message.contains("》")) {
            val start = message.indexOf("《")
            val end = message.indexOf("》")
            val start2 = message.lastIndexOf("《")
            val end2 = message.lastIndexOf("》")

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementNavigator.jumpUserServiceAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.theme_2)
                    ds.isUnderlineText = false
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementNavigator.jumpPrivacyPolicy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.theme_2)
                    ds.isUnderlineText = false
                }
            }, start2, end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * 显示启动时的隐私政策弹窗
     * @param context 上下文
     * @param onLeftClick 左侧按钮点击回调
     * @param onRightClick 右侧按钮点击回调
     * @param isSupportSkin 是否支持皮肤
     * @param onDismiss 弹窗消失回调
     */
    fun showLaunchPrivacyDialog(
        context: Context,
        onLeftClick: ((View) -> Unit)? = null,
        onRightClick: ((View) -> Unit)? = null,
        isSupportSkin: Boolean = true,
        onDismiss: (() -> Unit)? = null
    ): PrivacyDialog {
        // The arguments are positional, so their order must match the PrivacyDialog constructor.
        val dialog = PrivacyDialog(
            context,
            context.getString(R.string.T_1753761404932),
            buildLaunchPrivacyText(context),
            context.getString(R.string.T_1753761824599),
            context.getString(R.string.grant_next),
            Gravity.START,
            onLeftClick,
            onRightClick,
            isSupportSkin,
            onDismiss
        )
        dialog.show()
        // The dialog is returned already showing, so the caller can dismiss it.
        return dialog
    }

    /**
     * 显示登录弹窗
     * @param context 上下文
     * @param showLeftButton 为 false 时该段文本为空
     * @param onLeftClick 左侧按钮点击回调
     * @param onRightClick 右侧按钮点击回调，之后打开账号登录页
     * @param onDismiss 弹窗消失回调
     */
    fun showLoginDialog(
        context: Context,
        showLeftButton: Boolean,
        onLeftClick: ((View) -> Unit)? = null,
        onRightClick: ((View) -> Unit)? = null,
        isCancelable: Boolean = true,
        onDismiss: (() -> Unit)? = null
    ): WarnDialog {
        val title = context.getString(R.string.T_1759480698956)
        val msg = context.getString(R.string.T_1759480697406)
        // When showLeftButton is false, the left button text is an empty string.
        val leftText = if (showLeftButton) context.getString(R.string.T_1759476861109) else ""
        // The right button first runs onRightClick, if given, and then always opens LoginActivity
        // through startAccountLogin with its default flag. Skin support is fixed on for this
        // dialog whatever the caller wants.
        val rightText = context.getString(R.string.T_1759480696307)

        // 对齐方式使用弹窗默认值
        val dialog = WarnDialog(
            context,
            title,
            msg,
            leftText = leftText,
            rightText = rightText,
            onLeftClick = onLeftClick,
            onRightClick = { view ->
                onRightClick?.invoke(view)
                startAccountLogin(context)
            },
            isSupportSkin = true,
            onDismiss = onDismiss
        )
        // This is set before show, so the back key and outside taps follow isCancelable from the
        // moment the dialog appears.
        dialog.setCancelable(isCancelable)
        dialog.show()
        return dialog
    }

    /**
     * 显示协议弹窗
     * @param context 上下文
     * @param onLeftClick 左侧按钮点击回调
     * @param onRightClick 右侧按钮点击回调
     * @param isSupportSkin 是否支持皮肤
     */
    fun showProtocolDialog(
        context: Context,
        onLeftClick: ((View) -> Unit)? = null,
        onRightClick: ((View) -> Unit)? = null,
        isSupportSkin: Boolean = true
    ) {
        // 对齐方式和消失回调使用弹窗默认值
        val dialog = TipsDialog(
            context,
            context.getString(R.string.T_1753761404932),
            buildProtocolText(context),
            context.getString(R.string.T_1715326403601),
            context.getString(R.string.agree),
            onLeftClick = onLeftClick,
            onRightClick = onRightClick,
            isSupportSkin = isSupportSkin
        )
        // Nothing is returned, so a caller has no handle to dismiss this dialog itself.
        dialog.show()
    }

    /**
     * 启动账号登录页面
     * @param context 上下文
     * @param flags 启动标志，默认为 Intent.FLAG_ACTIVITY_CLEAR_TOP
     */
    fun startAccountLogin(context: Context, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP) {
        // Assigning flags replaces every flag on the intent instead of adding to them. From a
        // non-Activity context the flags must include FLAG_ACTIVITY_NEW_TASK, which Android
        // requires to start an activity there. CLEAR_TOP reuses a LoginActivity already in the
        // task by closing the activities above it.
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = flags
        context.startActivity(intent)
    }

    /**
     * 启动验证码登录页面
     * @param context 上下文
     * @param flags 启动标志，默认为 Intent.FLAG_ACTIVITY_CLEAR_TOP
     */
    fun startAuthCodeLogin(context: Context, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP) {
        // Follows the same flag rules as startAccountLogin, but targets AuthCodeLoginActivity.
        val intent = Intent(context, AuthCodeLoginActivity::class.java)
        intent.flags = flags
        context.startActivity(intent)
    }

}
