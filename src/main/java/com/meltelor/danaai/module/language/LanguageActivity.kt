/*
 * Shows the language list in a RecyclerView, marks the language currently in use and lets the user
 * pick another. initBinding loads the list and sets originalIndex and selectedIndex, and each row
 * tap moves selectedIndex and the adapter's highlight. The right-hand button closes the screen if
 * the choice is unchanged. Otherwise it saves the new code, posts an EventBus message, waits for
 * the view model to initialise, resets Bluetooth state and restarts MainActivity as a new task.
 */
package com.meltelor.danaai.module.language

import com.meltelor.danaai.BaseActivity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.language.LanguageCacheManager
import app.theme.SkinManager
import app.theme.SkinType
import org.greenrobot.eventbus.EventBus
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityLanguageBinding
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.DensityUtil
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.OnNoDoubleClickListener
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity<ActivityLanguageBinding>() {
    val viewModel by viewModels<NewMainViewModel>()

    private var adapter: LanguageAdapter? = null
    var languageList: List<LanguageBean> = ArrayList()
    /**
     * Row that was active when the screen opened: 0 in follow-system mode, otherwise the position
     * of the saved code, or -1 if that code is not in the list.
     */
    private var originalIndex = -1
    /**
     * Row the user has chosen; only when it differs from originalIndex does saving happen.
     */
    private var selectedIndex = -1

    override fun onSkinChanged() {
        super.onSkinChanged()
        if (SkinManager.getCurrentSkin() == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.drawable.ico_back)
        } else {
            mBinding.ivBack.setImageResource(R.drawable.ico_back_white)
        }
        mBinding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.C_DDDDDD))
        mBinding.llMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        mBinding.tvRight.setTextColor(getSkinColor(SkinManager.buttonPrimaryColorName))
        // Rebinds the rows so they pick up the new skin colours.
        adapter?.notifyDataSetChanged()
    }

    override fun CoroutineScope.initObserve() {
    }

    override fun initListeners() {
        mBinding.llBack.setOnClickListener {
            finish()
        }

        mBinding.tvRight.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (originalIndex == selectedIndex) {
                    finish()
                } else {
                    saveLanguageSelect()
                }
            }
        })
    }

    /**
     * Persists the code at selectedIndex and restarts into MainActivity, so selectedIndex must be
     * a valid index into languageList.
     */
    fun saveLanguageSelect() {
        val languageCode: String = languageList.get(selectedIndex).languageCode
        AppLanguageManager.saveAppLanguage(languageCode)
        EventBus.getDefault().post(EventMessage(10000003))

        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // 等待 viewModel 初始化完成后再去重启app
            withContext(Dispatchers.Default) {
                // initSuspend runs on the Default dispatcher, and the steps below resume on the
                // main thread only after it returns.
                viewModel.initSuspend(this)
            }
            showProgressDialog("", false)
            LanguageCacheManager.clearAll()
            BLEGlobalManager.resetConnectState()
            BLEGlobalManager.refreshAllBindDevice()

            // Waits one second with the progress dialog showing before MainActivity is launched.
            delay(1000)
            val intent = Intent(
                this@LanguageActivity,
                MainActivity::class.java
            )
            // When there is a latest device, its copyInfo(false) copy goes to MainActivity under
            // "bluetooth_info".
            var bluetoothInfo = BLEGlobalManager.latestDevice

            if (bluetoothInfo != null) {
                intent.putExtra(
                    "bluetooth_info",
                    bluetoothInfo!!.copyInfo(false)
                )
            }
            // CLEAR_TASK with NEW_TASK destroys the existing activities, so MainActivity becomes
            // the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

    }

    override fun ActivityLanguageBinding.initBinding() {
        languageList = GApp.getIns().getLanguageListData(this@LanguageActivity)
        mBinding.rlvLanguage.setLayoutManager(LinearLayoutManager(this@LanguageActivity))
        val appLanguage: String = AppLanguageManager.appLanguage
        // Follow-system mode is shown as row 0; otherwise the saved code is looked up, so a code
        // stored at position 3 gives originalIndex 3.
        originalIndex = if (AppLanguageManager.isFollowSystem) 0 else indexOfLanguageCode(
            appLanguage
        )
        selectedIndex = originalIndex
        adapter = LanguageAdapter(this@LanguageActivity, languageList)
        mBinding.rlvLanguage.setAdapter(adapter)
        adapter?.update(originalIndex)
        mBinding.tvRight.setAlpha(1f)
        // A tap only records the position and moves the highlight; nothing is saved until the
        // right-hand button is pressed.
        adapter?.setOnItemClickListener { view: View?, position: Int, bean: LanguageBean? ->
            selectedIndex = position
            adapter?.update(position)
        }
        mBinding.rlvLanguage.addItemDecoration(SpacingVerticalDecoration(DensityUtil.dp2px(12f)))
    }

    /**
     * Linear search for the first row whose languageCode matches code, using TextUtils.equals,
     * which treats two nulls as equal. Returns -1 when nothing matches, including for an empty
     * list.
     */
    fun indexOfLanguageCode(code: String?): Int {
        val count = languageList.size

        for (i in 0..<count) {
            val languageBean = languageList.get(i)

            if (TextUtils.equals(code, languageBean.languageCode)) {
                return i
            }
        }
        return -1
    }
}
