/*
 * A login screen where a user signs in with an account and password, picks a saved account from a
 * dropdown, or, in a Chinese language configuration, uses WeChat, auth code or one-key login.
 * initBinding sizes the header, disables the login button until both fields have text, and asks
 * the view model for saved users. initObserve collects the view model's flows for saved users,
 * login results, errors and loading state, and these drive the UI. Clicks are dispatched by view
 * identity in onNoDoubleClick. Every successful login, including the one delivered by event code
 * 1000, ends in onLoginSuccess, which stores the user and leaves this screen.
 */
package com.meltelor.danaai.module.login

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityLogin2Binding
import com.meltelor.danaai.dialog.ChangeLanguageDialog
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity
import com.meltelor.danaai.module.login.email.EmailRegisterActivity
import com.meltelor.danaai.module.login.retrieve.ResetPwdActivity
import com.meltelor.danaai.request.local.db.User
import com.meltelor.danaai.request.viewmodel.LoginViewModel
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.AppStateUtils
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.StringUtils
import app.audio.AgreementNavigator
import app.audio.WeChatShare
import app.login.LoginDialogHelper
import app.login.OneKeyLoginHelper
import app.util4.MmkvUtil
import listener.OnItemClickListener
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The binding type is ActivityLogin2Binding; mBinding, setOnClick, the toast helpers and the
 * progress dialog helpers are used here without being declared in this class.
 */
class LoginActivity :
    Hilt_LoginActivity<com.meltelor.danaai.databinding.ActivityLogin2Binding>() {

    /**
     * Scoped to this activity through viewModels(); its flows are collected in initObserve.
     */
    private val viewModel: LoginViewModel by viewModels()

    //是否显示密码
    private var passwordVisible = false

    //账号下拉 箭头状态（下拉/收起）
    private var arrowExpanded = false
    /**
     * Created only on the first popup open; until then the saved-user collector in initObserve
     * skips setDatas.
     */
    private var accountAdapter: SpinnerAccountAdapter? = null
    /**
     * Built once and reused; dismissPopup dereferences it with !!, and it is only reached from the
     * arrow when arrowExpanded is true (set just before showAccountPopup) or from an item click
     * inside the popup.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * One helper lives for the activity's lifetime and is released in onDestroy.
     */
    private val loginHelper = OneKeyLoginHelper()

    override fun ActivityLogin2Binding.initBinding() {
        setOnClick(this@LoginActivity)

        // Header height is a fixed fraction of screen height: an 812dp tall screen gives
        // 0.22167487 × 812 ≈ 180dp, converted back to px; width is the full screen width in px.
        val dm = resources.displayMetrics
        var ratio = 0.22167487f;
        ratio *= DensityUtil.px2dp(dm.heightPixels)
        mBinding.ivHeadBg.layoutParams.width = dm.widthPixels
        mBinding.ivHeadBg.layoutParams.height = DensityUtil.dp2px(ratio)
        Glide.with(this@LoginActivity).load(R.mipmap.login_bg).into(mBinding.ivHeadBg)

        //账号-密码实时校验，未完成登录按钮置灰
        btnLogin.isEnabled = false
        // Both watchers evaluate the same condition, so editing either field re-checks both;
        // ?.isNotEmpty()==true turns null text into false. Filling the fields from the
        // saved-account list also fires these watchers.
        etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                btnLogin.isEnabled =
                    etAccount.text!=null&&etAccount.text?.isNotEmpty()==true
                            &&etPwd.text!=null&&etPwd.text?.isNotEmpty()==true
            }
        })
        etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                btnLogin.isEnabled =
                    etAccount.text!=null&&etAccount.text?.isNotEmpty()==true
                            &&etPwd.text!=null&&etPwd.text?.isNotEmpty()==true
            }
        })

        //是否是中文环境 显示快捷登录
        if(AppLanguageManager.isChineseConfig){
            // WeChat appears only when its package is installed; the auth-code and one-key entries
            // are shown whenever the configuration is Chinese.
            llOther.visibility = View.VISIBLE
            llWechat.visibility = if(AppStateUtils.isAppInstalled("com.tencent.mm")) View.VISIBLE else View.GONE
            llAuthCode.visibility = View.VISIBLE
            llOneKey.visibility = View.VISIBLE
        }else{
            // Outside a Chinese configuration all quick-login options are hidden.
            llOther.visibility = View.GONE
            llWechat.visibility = View.GONE
            llAuthCode.visibility = View.GONE
            llOneKey.visibility = View.GONE
        }

        // The result arrives through mAllUser, whose collector shows the dropdown arrow only when
        // the list is non-empty.
        viewModel.getAllUser()
        initListeners()
    }

    override fun initListeners() {
        setupAgreementText()
    }

    /**
     * 设置服务协议和隐私政策可点击
     */
    private fun setupAgreementText() {
        // The spans are placed by bracket position. For "同意《A》和《B》" the first span covers indices
        // 2 to 5 ("《A》") and the second covers 6 to 9 ("《B》"); the end is +1 because span ends are
        // exclusive. If the string holds only one pair, both spans cover the same range.
        val allString = getString(R.string.user_service_agreement)
        val mSpan = SpannableStringBuilder(allString)
        //协议点击
        val protocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementNavigator.jumpUserServiceAgreement(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginActivity.baseAct, R.color.colorPrimary)
                ds.isUnderlineText = false // 无下划线
            }
        }
        //隐私条款点击
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementNavigator.jumpPrivacyPolicy(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginActivity.applicationContext, R.color.colorPrimary)
                ds.isUnderlineText = false // 无下划线
            }
        }
        //设置可点击
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a tapped link from flashing a background color.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        // Without both bracket characters the text is set with no clickable spans.
        if (allString.contains("《") && allString.contains("》")) {
            val oneStartIndex = allString.indexOf("《")
            val oneEndIndex = allString.indexOf("》")
            val oneEndIndex2 = allString.lastIndexOf("《")
            val oneEndIndex3 = allString.lastIndexOf("》")
            mSpan.setSpan(protocolSpan, oneStartIndex, oneEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mSpan.setSpan(privacySpan, oneEndIndex2, oneEndIndex3 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.tvAgreement.text = mSpan
    }

    /**
     * 一键登录初始化
     */
    private fun initOneKeySdk() {
        // Runs on every one-key click before startLogin. A null token closes the progress dialog
        // opened by the click and shows the pre-auth error; a non-null token is handed to the view
        // model.
        loginHelper.initSdk(
            context = this,
            enableLog = false
        ) { accessToken ->
            if (accessToken != null) {
                viewModel.oneKeyLogin(accessToken)
            } else {
                hideProgressDialog()
                showCommonToast(getString(R.string.err_one_key_login_preAuth))
            }
        }
    }

    /**
     * 启动登录流程
     */
    private fun startLogin() {
        loginHelper.login(this,false)
    }

    override fun onDestroy() {
        // The helper is released before the superclass teardown.
        loginHelper.onDestroy()
        super.onDestroy()
    }

    private fun onLoginSuccess(user: User) {
        // The user is kept on the application object and the "is_login" flag is persisted in the
        // "file_settings" store.
        GApp.getIns().setUser(user)
        MmkvUtil.put("is_login", true, "file_settings")

        // Navigation waits for the initAPPData callback, so this screen stays open until app data
        // is ready and finishes only inside the callback.
        viewModel.initAPPData {
            if(viewModel.isAutoBind(this)){
                showCommonToastSuccess(getString(R.string.connect_success))
                BluetoothAutoBindActivity.start(this)
            }else{
                startActivity(Intent(this, MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK empties the back stack so Back cannot return to
                    // login; the auto-bind branch does not clear the task, and finish only removes
                    // this screen.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
            finish()
        }
    }

    //显示账号列表 下拉要块
    private fun showAccountPopup() {
        // The popup width is read from clAccount only on this first build.
        if (popupWindow == null) {
            popupWindow = PopupWindow(this)
            val popupView = LayoutInflater.from(this).inflate(R.layout.popup_account_list, null)
            popupWindow?.contentView = popupView
            popupWindow?.width = mBinding.clAccount.width
            popupWindow?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_bg_7230))
            // A focusable popup with a background closes on an outside touch, which fires the
            // dismiss listener below.
            popupWindow?.isFocusable = true

            // Resets the arrow on any dismissal, including outside touches, so arrowExpanded
            // matches what is on screen.
            popupWindow?.setOnDismissListener {
                mBinding.ivArrow.setImageResource(R.mipmap.icon_login_arrow_drop)
                arrowExpanded = false
            }

            val rvAccount: RecyclerView = popupView.findViewById(R.id.rvAccountList)
            rvAccount.layoutManager = LinearLayoutManager(this)

            // Seeded with the current list; later emissions reach it through setDatas in
            // initObserve.
            accountAdapter = SpinnerAccountAdapter(this, viewModel.mAllUser.value)
            accountAdapter?.setOnClearListener { user, _ ->
                viewModel.deleteUser(user.userName)
            }
            // Fills the account field according to loginType: 1 uses userName, 8 uses email, and
            // any other value uses phone; the stored password is filled as well.
            accountAdapter?.onItemClickListener =
                OnItemClickListener { view1, postition, data: User ->
                    mBinding.etAccount.setText(
                        when(data.loginType){
                            1 -> data.userName
                            8 -> data.email
                            else -> data.phone
                        }
                    )
                    mBinding.etPwd.setText(data.pwd)
                    dismissPopup()
                }
            rvAccount.adapter = accountAdapter
        }
        // Anchored directly below the account row on every open.
        popupWindow?.showAsDropDown(mBinding.clAccount)
    }

    private fun dismissPopup() {
        mBinding.ivArrow.setImageResource(R.mipmap.icon_login_arrow_drop)
        arrowExpanded = false
        // dismiss also fires the dismiss listener, which repeats the same reset.
        popupWindow!!.dismiss()
    }

    private fun showChangeLanguageDialog() {
        val dialog = ChangeLanguageDialog(false)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun confirmProtocolThenLogin() {
        // Confirming the dialog ticks the box and logs in with the trimmed fields and the same
        // empty third argument as the button path.
        LoginDialogHelper.showProtocolDialog(this, onRightClick = {
            mBinding.cbProtocol.isChecked=true
            //执行登录逻辑
            val account = mBinding.etAccount.text.toString().trim()
            val pwd= mBinding.etPwd.text.toString().trim()
            viewModel.doLogin(account, pwd, "")
        })
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // Arrow visibility follows whether the saved-user list is empty.
            viewModel.mAllUser.collect {
                if (it.isNotEmpty()) {
                    mBinding.ivArrow.visibility = View.VISIBLE
                } else {
                    mBinding.ivArrow.visibility = View.GONE
                }
                accountAdapter?.setDatas(it)
            }
        }

        launch {
            // Index 0 is the value present when collection starts, so it is skipped; later
            // emissions route to success, or for null, hide progress and show the failure toast.
            viewModel.mLoginUser.collectIndexed { index, user ->
                //跳过初始值
                if (index > 0) {
                    user?.let {
                        onLoginSuccess(it)
                    } ?: run {
                        hideProgressDialog()
                        showCommonToast(getString(R.string.err_login_fail))
                    }
                }
            }
        }

        launch {
            // Each error emission hides the progress dialog, and a null message only hides it.
            viewModel.mError.collectLatest {
                it?.let {
                    showCommonToast(it)
                }
                hideProgressDialog()
            }
        }
        launch {
            // Only the pair's first value is read: true shows a non-cancelable dialog, false hides
            // it.
            viewModel.mLoading.collectLatest {
                if (it.first) {
                    showProgressDialog("", false)
                } else {
                    hideProgressDialog()
                }
            }
        }
    }

    override fun onEventMainThread(event: EventMessage) {
        super.onEventMainThread(event)
        // Code 1000 carries a User parcelable under "obj" and takes the same success path as
        // password login.
        if (event.code == 1000) {
            val user = event.bundle?.getParcelable<Parcelable>("obj") as? User
            onLoginSuccess(user!!)
        }
    }

    /**
     * Each branch returns after handling its view, so at most one action runs per click.
     */
    override fun onNoDoubleClick(v: View) {
        if(v === mBinding.ivBack){
            finish()
            return
        }else if(v === mBinding.llLanguage){
            showChangeLanguageDialog()
            return
        }else if(v === mBinding.btnEmailLogin){
            startActivity(Intent(baseAct, EmailRegisterActivity::class.java))
            return
        }else if(v === mBinding.btnLogin){
            // Checks run in order (account, then password, then protocol), and the first failure
            // stops the click; an unchecked protocol opens a confirmation dialog instead of
            // logging in.
            val account = mBinding.etAccount.text.toString().trim()
            val pwd= mBinding.etPwd.text.toString().trim()
            val isChecked = mBinding.cbProtocol.isChecked()
            if (StringUtils.isEmpty(account)) {
                showCommonToast(getString(R.string.please_enter_phone_or_email))
                return;
            }
            if (StringUtils.isEmpty(pwd)) {
                showCommonToast(getString(R.string.please_enter_password))
                return;
            }
            if (!isChecked) {
                confirmProtocolThenLogin()
                return;
            }
            viewModel.doLogin(account, pwd, "")
            return
        }else if(v === mBinding.ivEye){
            if (passwordVisible) {
                mBinding.ivEye.setImageResource(R.mipmap.icon_login_eyes_closed)
                // Switching between password and visible-password variants toggles masking, and
                // the flag records which state is shown.
                mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                passwordVisible = false
            } else {
                mBinding.ivEye.setImageResource(R.mipmap.icon_login_eyes_open)
                mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                passwordVisible = true
            }
            // Places the cursor at the end after the input type change; null text gives position
            // 0.
            mBinding.etPwd.setSelection(mBinding.etPwd.getText()?.length?:0)
            return
        }else if (v === mBinding.tvRetrievePwd){
            // Opens password reset with an empty extras bundle.
            startActivity(
                Intent(
                this@LoginActivity,
                ResetPwdActivity::class.java
                ).putExtras(bundleOf())
            )

            return
        }else if(v === mBinding.llWechat){
            // WeChat login requires the protocol box to be checked, unlike the auth-code and
            // one-key paths.
            if(mBinding.cbProtocol.isChecked()){
                WeChatShare.getInstance().wechatAuthLogin()
            }else{
                showCommonToast(getString(R.string.login_tips_accept_protocol))
            }
            return
        }else if(v === mBinding.llAuthCode){
            LoginDialogHelper.startAuthCodeLogin(this)
            return
        }else if(v === mBinding.llOneKey){
            // The dialog opened here is closed by a pre-auth failure or by the loading, error and
            // login-result collectors.
            showProgressDialog(resources.getString(R.string.loading), false)
            initOneKeySdk() //tip 每次都进行初始化
            startLogin()
            return
        }else if(v === mBinding.llGoogle){
            return
        }else if(v === mBinding.ivArrow){
            if (arrowExpanded) {
                dismissPopup()
            } else {
                // Reloads saved users before opening so the list is current, then flips the arrow
                // to its expanded state.
                viewModel.getAllUser()
                mBinding.ivArrow.setImageResource(R.mipmap.icon_login_arrow_up)
                arrowExpanded = true
                showAccountPopup()
            }
        }
    }
}
