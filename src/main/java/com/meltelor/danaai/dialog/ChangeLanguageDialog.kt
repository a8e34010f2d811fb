/*
 * Shows the app's languages in a bottom sheet, lets the user search them by name or description
 * and pick one, then restarts the app in the chosen language. initBinding loads the list from GApp
 * and marks the current language: position 0 when following the system, otherwise the index of its
 * code. It also wires the search box, the adapter and the two buttons. Both initialPosition and
 * selectedPosition are indexes into the full languages list, never into the filtered rows, so the
 * confirm button compares and saves full-list positions. Confirming a new language saves its code,
 * clears the language cache, posts event 119 and, after 200 ms, starts SplashActivity in a cleared
 * task.
 */
package com.meltelor.danaai.dialog

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.ItemClickListener
import app.language.LanguageCacheManager
import com.meltelor.danaai.BaseBottomSheetDialogFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.DialogChangeLanguageSelectionBinding
import com.meltelor.danaai.dialog.adapter.ChangeLanguageAdapter
import com.meltelor.danaai.module.language.LanguageBean
import com.meltelor.danaai.module.splash.SplashActivity
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.DensityUtil
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import listener.OnNoDoubleClickListener

class ChangeLanguageDialog(private val isSupportSkin: Boolean = true) :
    BaseBottomSheetDialogFragment<DialogChangeLanguageSelectionBinding>() {

    private var adapter: ChangeLanguageAdapter? = null
    private val languages = mutableListOf<LanguageBean>()
    /**
     * Stays -1 when the current language code matches no entry; the confirm button compares
     * against this value.
     */
    private var initialPosition = -1 // 初始选中项
    private var selectedPosition = -1 // 当前选中项

    override fun DialogChangeLanguageSelectionBinding.initBinding() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.addItemDecoration(SpacingVerticalDecoration(DensityUtil.dp2px(12.0f)))
        languages.addAll(GApp.getIns().getLanguageListData(requireContext()))

        // 获取当前语言（源语言）
        val fromLanguage = AppLanguageManager.appLanguage
        // Following the system always maps to the first row, whatever the saved language code is.
        val currentPosition = if (AppLanguageManager.isFollowSystem) {
            0 // 如果“跟随系统”选中，默认选中第一个
        } else {
            findLanguageIndex(fromLanguage)
        }
        // 设置初始选中项
        initialPosition = currentPosition
        selectedPosition = currentPosition

        // 设置搜索框的文本变化监听器
        binding.etLanguage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不需要实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不需要实现
            }

            override fun afterTextChanged(s: Editable?) {
                // The length is taken after trimming, so a query of only spaces restores the full
                // list instead of filtering on whitespace.
                val searchText = s?.trim()?.length ?: 0
                if (searchText > 0) {
                    filterLanguages(s.toString())
                } else {
                    adapter?.setData(languages)
                }
            }
        })

        // 设置适配器
        adapter = ChangeLanguageAdapter(object : ItemClickListener<LanguageBean> {
            override fun onItemClick(
                view: View,
                position: Int,
                data: LanguageBean
            ) {
                // 更新选中语言（位置对应完整列表，过滤后也正确）
                selectedPosition = languages.indexOf(data)
                // position is the row in the list the adapter currently shows, which may be
                // filtered, while selectedPosition is the full-list index. For example, if
                // filtering leaves one row that is sixth in the full list, position is 0 and
                // selectedPosition is 5.
                adapter?.update(position) // 只更新选中项
            }
        })

        binding.rv.adapter = adapter
        adapter?.setData(languages)
        // At this point the adapter shows the full list, so the full-list index and the row index
        // are the same.
        adapter?.update(initialPosition) // 只更新选中项

        binding.tvCancel.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
            }
        })
        binding.tvSure.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // An unchanged choice only closes the sheet, including when the user picks other
                // rows and then returns to the starting one.
                if (initialPosition == selectedPosition) {
                    dismiss()
                } else {
                    saveLanguageSelect()
                }
            }
        })
    }

    /**
     * 根据语言代码查找语言索引
     */
    fun findLanguageIndex(languageCode: String?): Int {
        // Linear scan that returns the first match; TextUtils.equals treats two nulls as equal.
        for (i in languages.indices) {
            if (TextUtils.equals(languageCode, languages[i].languageCode)) {
                return i
            }
        }
        return -1 // 未找到
    }

    /**
     * 根据用户输入过滤语言列表
     */
    fun filterLanguages(query: String) {
        // Case-insensitive substring match on either field; for example, "an" matches both a name
        // and a describe text containing "An".
        val filteredLanguages = languages.filter {
            it.name.contains(query, ignoreCase = true) || it.describe.contains(
                query,
                ignoreCase = true
            )
        }
        // toSet removes duplicates by LanguageBean equality and keeps first-seen order, so the
        // rows stay in list order.
        val distinctList = filteredLanguages.toSet().toList()
        adapter?.setData(distinctList)
    }

    /**
     * 保存语言选择并通知更新
     */
    fun saveLanguageSelect() {
        // 保存选中语言到本地
        val selectedLanguage = languages[selectedPosition]

        // Reached only when selectedPosition differs from initialPosition; the lookup above uses
        // the full-list index.
        AppLanguageManager.saveAppLanguage(selectedLanguage.languageCode)

        // 发送语言切换事件
        LanguageCacheManager.clearAll()
        // The cache is cleared before event 119 is posted on the default EventBus.
        EventBus.getDefault().post(EventMessage(119))

        // 延迟启动 SplashActivity
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The block runs in the fragment's lifecycleScope, so it is cancelled if the dialog is
            // destroyed within the 200 ms delay; errors inside it go to LoggingExceptionHandler.
            delay(200L)
            val intent = Intent(requireContext(), SplashActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes the current task's activities, so the
                // app comes back only through SplashActivity.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            dismiss()
        }
    }

    override fun initData() {}

    override fun CoroutineScope.initObserve() {}

    override fun onSkinChanged() {}
}
