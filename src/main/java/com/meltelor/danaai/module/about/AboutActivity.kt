/*
 * Shows the about screen as three rows: call us, privacy policy and version update. Taps are
 * dispatched by each row's icon resource id. Privacy opens through AgreementNavigator, call-us
 * opens Bridge2Activity, and version runs a version check. If the check returns a version, the
 * rows are rebuilt and a cached update dialog is shown; if it returns null, a latest-version toast
 * appears.
 */
package com.meltelor.danaai.module.about

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityAboutBinding
import com.meltelor.danaai.entity.DownloadState
import com.meltelor.danaai.entity.VersionInfo
import com.meltelor.danaai.module.main.privacy.PrivacyAndServiceActivity
import app.clean.DownloadManager
import errorlog.LoggingExceptionHandler
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.listener.ItemClickListener
import app.audio.AgreementNavigator
import app.auth.SplashRepository
import setting.SettingItem
import app.dialog.UpdateDialog

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    lateinit var adapter: AboutAdapter

    private val itemClickListener: ItemClickListener<SettingItem> = object : ItemClickListener<SettingItem> {
        override fun onItemClick(view: View, position: Int, data: SettingItem) {
            // Dispatch keys on resId, so each row's icon must be unique.
            when (data.resId) {
                R.drawable.cell_privacy -> {
                    AgreementNavigator.startActivity(this@AboutActivity,Intent(this@AboutActivity, PrivacyAndServiceActivity::class.java))
                }

                R.drawable.cell_version -> {
                    // The launch is tied to the activity lifecycle, and any exception goes to
                    // LoggingExceptionHandler.
                    lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        // Each emission is handled separately. Null means there is nothing newer,
                        // which triggers the toast.
                        SplashRepository().checkVersion().collect {
                            if (it!=null){
                                // Rebuilding the rows re-reads GApp.ins.isLastVersion, so the
                                // version row's dot follows the latest check.
                                adapter.setData(buildAboutItems())
                                showUpdateDialog(it)
                            }else{
                                showLatestVersionTips()
                            }
                        }
                    }
                }

                R.mipmap.cell_call_us -> {
                    val intent = Intent(baseAct, Bridge2Activity::class.java)
                    // These extras are read by Bridge2Activity; keep the key names unchanged.
                    intent.putExtra("obj", "call-us")
                    intent.putExtra("obj_j", "")
                    startActivity(intent)
                }
            }

        }

    }
    override fun CoroutineScope.initObserve() {
        binding.llBack.setOnClickListener { finish() }
    }

    /**
     * resIcons and resNames are parallel arrays matched by index, so they must keep the same
     * length and order. Only the version row can get type 2, and only when GApp.ins.isLastVersion
     * is false; every other row gets type 0.
     */
    fun buildAboutItems(): MutableList<SettingItem> {
        val resIcons = intArrayOf(R.mipmap.cell_call_us,R.drawable.cell_privacy,R.drawable.cell_version)
        val resNames = arrayOf(getString(R.string.call_us),getString(R.string.privacy_policy), getString(R.string.version_update,"3.3.0"))
        val list = mutableListOf<SettingItem>()
        for (i in resIcons.indices) {
            val item = SettingItem()
            item.resId = resIcons[i]
            item.name = resNames[i]
            item.type = if ((resIcons[i] == R.drawable.cell_version) && !GApp.ins.isLastVersion) {
                2
            } else {
                0
            }
            list.add(item)
        }
        return list
    }

    fun showLatestVersionTips(){
        showCommonToast(getString(R.string.latest_version))
    }

    /**
     * The dialog is created on the first call and re-shown afterwards. A versionInfo passed on a
     * later call is not applied to the existing dialog.
     */
    var updateDialog: UpdateDialog? = null
    fun showUpdateDialog(versionInfo:VersionInfo){
        if (updateDialog==null){
            updateDialog = DownloadManager.showUpdateDialog(this@AboutActivity,versionInfo,{
                // The first lambda shows a background-download toast only while the download state
                // is DOWNLOADING, then dismisses the dialog.
                if (DownloadManager.downloadCourse.value.state==DownloadState.DOWNLOADING) showCommonToast(getString(R.string.background_download))
                updateDialog?.dismiss()
            }){
                //退出软件
                EventBus.getDefault().post(EventMessage(10000001))
                finish()
            }
        }
        updateDialog?.show()
    }

    override fun ActivityAboutBinding.initBinding() {
        rv.layoutManager = LinearLayoutManager(this@AboutActivity)
        // The adapter is assigned here, before any row can be tapped; the lateinit field must be
        // set before itemClickListener uses it.
        adapter = AboutAdapter(itemClickListener)
        adapter.setData(buildAboutItems())
        rv.adapter = adapter
    }
}
