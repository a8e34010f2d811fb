/*
 * Runs the side drawer of MainActivity. It binds views from a root layout, fills two RecyclerView
 * menus with SettingItem rows, routes row clicks to screens, shares the app through WeChat,
 * confirms logout and restyles everything when the skin changes. init must run first: it stores
 * the activity and looks up every view that the other methods write into, and loadAvatar
 * dereferences that stored activity with !!. Whether the local user is a visitor decides whether
 * logout shows, which top rows exist and where the account area leads. onSkinChanged rebuilds both
 * menus because their icon ids come from the current skin.
 */
package sidemenu

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.WeChatShare
import app.clean.CacheCleaner
import app.dialog.TipsDialog
import app.login.LoginDialogHelper
import app.theme.SkinManager
import app.theme.SkinObserver
import app.util3.BooleanConstants
import app.util3.LogoutContract
import com.bumptech.glide.Glide
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.module.cominfo.AccountInfoActivity
import com.meltelor.danaai.module.main.mine.SettingAdapter
import com.meltelor.danaai.module.main.privacy.PrivacyAndServiceActivity
import com.meltelor.danaai.module.security.SecurityActivity
import com.meltelor.danaai.module.test.TestSetUrlActivity
import com.meltelor.danaai.request.local.db.User
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.AppStateUtils
import com.alritro.repository.util.ImageUtils
import com.alritro.repository.util.StringUtils
import com.alritro.repository.util.ToastUtils
import setting.SettingItem
import listener.OnNoDoubleClickListener

/**
 * Registered as a SkinObserver, so onSkinChanged is the hook that reapplies skin drawables and
 * colors to every bound view.
 */
class SideMenuView : SkinObserver {
    /**
     * Stays null until init runs. onSkinChanged and showLogoutDialog return early while it is
     * null, but loadAvatar would throw.
     */
    private var activity: MainActivity? = null

    // 用户信息
    private var avatarView: ImageView? = null
    private var nameText: TextView? = null
    private var idText: TextView? = null

    // 分享应用
    private var shareIcon: ImageView? = null
    private var arrowIcon: ImageView? = null
    private var shareTitleText: TextView? = null
    private var shareLayout: RelativeLayout? = null

    // 退出登录
    private var logoutText: TextView? = null
    private var logoutIcon: ImageView? = null
    private var logoutLayout: RelativeLayout? = null

    // 账户信息点击区域
    private var accountLayout: ConstraintLayout? = null

    // RecyclerView 菜单
    private var topMenuList: RecyclerView? = null
    private var bottomMenuList: RecyclerView? = null
    private var topAdapter: SettingAdapter? = null
    private var bottomAdapter: SettingAdapter? = null

    // 用户头像
    private var avatarUrl: String = ""

    // 退出登录弹窗
    private var logoutDialog: TipsDialog? = null



    /**
     * 初始化侧边栏视图
     */
    fun init(activity: MainActivity, root: View) {
        this.activity = activity

        // 初始化用户信息区域
        avatarView = root.findViewById(R.id.avatar)
        nameText = root.findViewById(R.id.name)
        idText = root.findViewById(R.id.id)
        accountLayout = root.findViewById(R.id.account_layout)

        // 初始化分享应用布局
        shareLayout = root.findViewById(R.id.share_layout)
        shareIcon = root.findViewById(R.id.share_icon)
        arrowIcon = root.findViewById(R.id.arrow_icon)
        shareTitleText = root.findViewById(R.id.share_title)

        // 初始化退出登录布局
        logoutLayout = root.findViewById(R.id.logout_layout)
        // Visibility is decided only here, so a later change in visitor state is not shown until
        // init runs again.
        if (logoutLayout != null) {
            logoutLayout!!.visibility = if (isVisitor()) View.GONE else View.VISIBLE
        }
        logoutIcon = root.findViewById(R.id.logout_icon)
        logoutText = root.findViewById(R.id.logout_title)

        // 初始化菜单列表
        topMenuList = root.findViewById(R.id.top_menu_list)
        bottomMenuList = root.findViewById(R.id.bottom_menu_list)
        if (topMenuList != null) {
            // A RecyclerView lays out no rows without a layout manager, so both lists get a
            // vertical LinearLayoutManager before adapters arrive.
            topMenuList!!.layoutManager = LinearLayoutManager(activity)
        }
        if (bottomMenuList != null) {
            bottomMenuList!!.layoutManager = LinearLayoutManager(activity)
        }

        // 初始化点击事件
        initClickListeners(activity)
    }


    /**
     * 初始化各种元素的点击监听
     */
    fun initClickListeners(activity: MainActivity) {
        // 账户信息点击
        accountLayout?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Reads the stored activity field rather than the method parameter, so clicks do
                // nothing if the field is null.
                this@SideMenuView.activity?.let {
                    if (isVisitor()) {
                        // Visitors have no account page, so they are sent to login with
                        // FLAG_ACTIVITY_CLEAR_TOP instead.
                        LoginDialogHelper.startAccountLogin(it, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    } else {
                        it.startActivity(
                            Intent(it, AccountInfoActivity::class.java)
                                .putExtras(bundleOf())
                        )
                    }
                }
            }
        })

        // 分享应用点击
        shareLayout?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // 检查微信是否安装
                if (!AppStateUtils.isAppInstalled("com.tencent.mm")) {
                    ToastUtils.showLong(this@SideMenuView.activity?.getString(R.string.kj_members_uninstallwechat))
                    return
                }

                // The launcher icon is decoded here and compressed to PNG bytes below to serve as
                // the share thumbnail.
                val bitmap =
                    BitmapFactory.decodeResource(GApp.getIns().resources, R.mipmap.app_ic_launcher)
                GApp.getIns().getWechatShareApp()
                val title = this@SideMenuView.activity?.getString(R.string.kj_setting_share_title) ?: ""
                val description = this@SideMenuView.activity?.getString(R.string.kj_setting_share_appname) ?: ""
                // Built by appending "&language=" and the current app language to the host string,
                // so the host is expected to already carry a query part.
                val shareUrl =
                    GApp.getIns().getWechatShareHost() + "&language=" + AppLanguageManager.appLanguage
                WeChatShare.getInstance().shareUrl(
                    title, description,
                    ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG), shareUrl
                )
                // Recycled after shareUrl has received the PNG bytes, since the bitmap is not
                // touched again.
                bitmap.recycle()
            }
        })

        // 退出登录点击
        logoutLayout?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                showLogoutDialog()
            }
        })
    }

    /**
     * 设置顶部菜单
     */
    fun setupTopMenu(activity: MainActivity) {
        // idRes and nameRes are parallel arrays: the icon and label of each row share one index,
        // so both branches must keep the same length and order.
        val idRes: IntArray
        val nameRes: Array<String>

        // Visitors get two rows (about, privacy). Other users get three, with security first, so
        // the same row sits at different positions in the two cases.
        if (isVisitor()) {
            idRes = intArrayOf(
                activity.getSkinDrawableId("ic_about"),
                activity.getSkinDrawableId("ic_privacy_and_service")
            )
            nameRes = arrayOf<String>(
                activity.getString(R.string.kj_setting_menu_about),
                activity.getString(R.string.str_sidemenu_privacy_service)
            )
        } else {
            idRes = intArrayOf(
                activity.getSkinDrawableId("ic_safe_center"),
                activity.getSkinDrawableId("ic_about"),
                activity.getSkinDrawableId("ic_privacy_and_service")
            )
            nameRes = arrayOf<String>(
                activity.getString(R.string.kj_setting_menu_security),
                activity.getString(R.string.kj_setting_menu_about),
                activity.getString(R.string.str_sidemenu_privacy_service)
            )
        }

        val items: MutableList<SettingItem> = ArrayList<SettingItem>()
        for (i in idRes.indices) {
            val item = SettingItem()
            item.resId = idRes[i]
            item.name = nameRes.get(i)
            // Every top row uses type 0, unlike the version row in the bottom menu.
            item.type = 0
            items.add(item)
        }


        // A new adapter replaces the old one on each call, which is how onSkinChanged refreshes
        // the icons.
        topAdapter = SettingAdapter(activity, items)
        topMenuList?.adapter = topAdapter

        // data is force-unwrapped, so a null item from the adapter would throw here.
        topAdapter!!.setOnItemClickListener { view, position, data: SettingItem? ->
            onTopMenuClick(
                activity,
                view,
                position,
                data!!
            )
        }
    }

    /**
     * 设置底部菜单
     */
    fun setupBottomMenu(activity: MainActivity) {
        val idRes: IntArray
        val nameRes: Array<String>


        // BooleanConstants.trueValue selects the two-row list. The other branch adds a third row
        // that opens the test URL screen.
        if (BooleanConstants.trueValue) {
            idRes = intArrayOf(
                activity.getSkinDrawableId("ic_setting_menu_version"),
                activity.getSkinDrawableId("ic_setting_menu_clear")
            )
            nameRes = arrayOf<String>(
                activity.getString(R.string.kj_setting_menu_version),
                activity.getString(R.string.kj_setting_menu_cache)
            )
        } else {
            idRes = intArrayOf(
                activity.getSkinDrawableId("ic_setting_menu_version"),
                activity.getSkinDrawableId("ic_setting_menu_clear"),
                activity.getSkinDrawableId("ic_more")
            )
            nameRes = arrayOf<String>(
                activity.getString(R.string.kj_setting_menu_version),
                activity.getString(R.string.kj_setting_menu_cache),
                activity.getString(R.string.kj_setting_menu_test)
            )
        }


        val items: MutableList<SettingItem> = ArrayList<SettingItem>()
        for (i in idRes.indices) {
            val item = SettingItem()
            item.resId = idRes[i]
            item.name = nameRes.get(i)

            // The version row is found by comparing its icon id with a freshly resolved one. It
            // gets a fixed child text and type 4, and the other rows get type 0.
            if (idRes[i] == activity.getSkinDrawableId("ic_setting_menu_version")) {
                item.child = "3.3.0"
                item.type = 4
            } else {
                item.type = 0
            }

            items.add(item)
        }


        bottomAdapter = SettingAdapter(activity, items)
        bottomMenuList?.adapter = bottomAdapter

        // Unlike the top menu, data stays nullable here because onBottomMenuClick matches on
        // position only.
        bottomAdapter!!.setOnItemClickListener { view, position, data: SettingItem? ->
            onBottomMenuClick(
                activity,
                view,
                position,
                data
            )
        }
    }

    /**
     * 顶部菜单项点击事件处理
     */

    fun onTopMenuClick(activity: MainActivity, view: View?, position: Int, data: SettingItem) {
        // Matches on the row's icon id rather than its position, because the top rows shift
        // between visitor and regular users. The ids are resolved with the current skin, the same
        // way setupTopMenu built the rows.
        val target: Class<*>?
        val extras: Bundle?

        val safeId = activity.getSkinDrawableId("ic_safe_center")
        val feedbackId = activity.getSkinDrawableId("ic_rq_feedback")
        val aboutId = activity.getSkinDrawableId("ic_about")
        val privacyId = activity.getSkinDrawableId("ic_privacy_and_service")

        val resId = data.resId
        when (resId) {
            safeId -> {
                target = SecurityActivity::class.java
                extras = bundleOf()
            }
            feedbackId -> {
                // 意见反馈：不处理
                return
            }
            aboutId -> {
                target = Bridge2Activity::class.java
                // About opens Bridge2Activity with "obj" set to "call-us" and an empty "obj_j".
                extras = bundleOf("obj" to "call-us", "obj_j" to "")
            }
            privacyId -> {
                target = PrivacyAndServiceActivity::class.java
                extras = bundleOf()
            }
            else -> {
                target = null
                extras = null
            }
        }

        // An id that matches no branch leaves target null, so nothing is launched.
        if (target != null) {
            activity.startActivity(Intent(activity, target).putExtras(extras))
        }
    }

    /**
     * 底部菜单项点击事件处理
     */
    fun onBottomMenuClick(activity: MainActivity, view: View?, position: Int, data: SettingItem?) {
        // Matches on position, so it depends on the row order in setupBottomMenu. Position 0
        // (version) does nothing, 1 clears the cache, and 2 exists only in the three-row list.
        val target: Class<*>?
        val extras: Bundle?

        when (position) {
            // Cache clearing stays on the current screen and returns before any activity launch.
            1 -> {
                // 清除缓存
                CacheCleaner.clearAppCache(activity)
                return
            }

            2 -> {
                target = TestSetUrlActivity::class.java
                extras = bundleOf()
            }

            else -> {
                target = null
                extras = null
            }
        }

        if (target != null) {
            activity.startActivity(Intent(activity, target).putExtras(extras))
        }
    }


    /**
     * 加载头像
     */
    fun loadAvatar() {
        // Throws if init has not stored an activity yet.
        val activity1: MainActivity = activity!!
        // The skin's default photo serves as both placeholder and error image, so a failed or
        // blank URL still shows a skinned avatar.
        val defaultAvatarRes = activity1.getSkinDrawableId("icon_default_user_photo")
        // Skips loading when the avatar view was not found in the layout.
        avatarView?.let {
            Glide.with(it)
                .load(avatarUrl)
                .placeholder(defaultAvatarRes)
                .error(defaultAvatarRes)
                .into(it)
        }
    }


    /**
     * 显示退出登录弹窗
     */
    fun showLogoutDialog() {
        val current: MainActivity? = activity
        // Returns before init, since the dialog needs a context for its strings.
        if (current == null) {
            return
        }

        if (logoutDialog == null) {
            val title = current.getString(R.string.kj_setting_tips_logout)
            val desc = current.getString(R.string.kj_setting_desc_logout)
            val left = current.getString(R.string.kj_no)
            val right = current.getString(R.string.kj_logoff_yes)
            // Arguments run title, description, left and right button labels, gravity, then
            // callbacks. The left callback does nothing, and the right one performs the logout.
            logoutDialog = TipsDialog(current, title, desc, left, right, Gravity.CENTER,
                { },
                {
                    (current.presenter as LogoutContract).logout()
                },
                true,
                {
                    logoutDialog = null
                })
        }
        logoutDialog?.show()
    }

    /**
     * 判断是否为访客用户
     */
    fun isVisitor(): Boolean {
        // A missing local user counts as not a visitor, so the logout row shows and the full top
        // menu appears.
        val user: User? = GApp.getIns().getLocalUser()
        return user != null && user.isVisitor()
    }

    /**
     * 更新用户信息
     */
    fun refreshUserInfo() {

        val user: User? = GApp.getIns().getLocalUser()


        // With no local user, the name, id and avatar views keep whatever they showed before.
        if (user == null) {
            return
        }

        // 更新用户名和手机号
        if (isVisitor()) {
            // 访客用户
            nameText?.setText(R.string.str_login_tourist)
            // Visitors see a fixed tourist label and their user id after an "ID:" prefix.
            idText?.setText("ID:" + user.userId)
        } else {
            // 普通用户
            val phone = user.phone
            // A non-empty phone is preferred and shown formatted. Otherwise the email is shown,
            // even if it is null.
            if (!phone.isNullOrEmpty()) {
                idText?.text = StringUtils.formatPhone(user.phone)
            } else {
                // 使用邮箱
                idText?.text = user.email
            }
            nameText?.text = user.realName
        }

        // 更新头像
        if (!StringUtils.isEmpty(user.avatar)) {
            // The !! follows the emptiness check, and any blank avatar is stored as an empty URL
            // before loadAvatar runs.
            avatarUrl = user.avatar!!
        } else {
            avatarUrl = ""
        }
        loadAvatar()
    }

    /**
     * 设置侧边栏菜单
     */
    fun initSideMenu(activity: MainActivity) {
        // Top menu first, then bottom. Both read views bound by init, so this must be called after
        // it.
        setupTopMenu(activity)
        setupBottomMenu(activity)
    }

    override fun onSkinChanged() {
        // Does nothing before init. After rebuilding, it also reloads the avatar so the new skin's
        // default photo applies.
        val activity = this.activity ?: return

        // 重新设置菜单以应用新皮肤
        setupTopMenu(activity)
        setupBottomMenu(activity)

        // 更新用户信息区域
        nameText?.setTextColor(activity.getSkinColor(SkinManager.getTextTitleColorName()))
        idText?.setTextColor(activity.getSkinColor(SkinManager.getTextSubtitleColorName()))

        // 更新分享应用区域
        shareIcon?.setImageResource(activity.getSkinDrawableId("ic_share_app"))
        arrowIcon?.setImageResource(activity.getSkinDrawableId("ic_arrow_right"))
        shareTitleText?.setTextColor(activity.getSkinColor(SkinManager.getTextTitleColorName()))

        // 更新退出登录区域
        logoutIcon?.setImageResource(activity.getSkinDrawableId("ic_logout"))
        logoutText?.setTextColor(activity.getSkinColor(SkinManager.getTextTitleColorName()))

        // 应用皮肤背景
        logoutLayout?.setBackgroundResource(activity.getSkinDrawableId("bg_item_page"))
        shareLayout?.setBackgroundResource(activity.getSkinDrawableId("bg_item_page"))

        // RecyclerView背景
        topMenuList?.setBackgroundResource(activity.getSkinDrawableId("bg_item_page"))
        bottomMenuList?.setBackgroundResource(activity.getSkinDrawableId("bg_item_page"))

        // 更新头像，以应用新的默认头像
        loadAvatar()
    }
}
