/*
 * Shows an app update prompt and drives its download-or-install flow. bindData fills the views
 * from versionInfo and labels the action button by whether a usable saved APK exists.
 * initListeners wires the close, action and exit buttons. Between onStart and onStop a coroutine
 * collects DownloadManager.downloadCourse, stores each state in downloadState and swaps the
 * progress area and buttons. The action button's click handler branches on that same field, and
 * checkAndInstallApk is the shared check behind both the label and the clicks.
 */
package app.dialog

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.base.BaseViewDialog
import app.clean.DownloadManager
import listener.OnNoDoubleClickListener
import app.util.compareVersion
import app.util4.MmkvUtil
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.DownloadState
import com.meltelor.danaai.entity.LocalAPKEntity
import com.meltelor.danaai.entity.VersionInfo
import com.google.gson.Gson
import com.alritro.repository.util.AppStateUtils
import com.alritro.repository.util.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class UpdateDialog(
	private val mContext: Context,
	private val versionInfo: VersionInfo,
	// 更新按钮点击回调
	private val updateAction: (() -> Unit)? = null,
	// 关闭按钮点击回调
	private val closeAction: (() -> Unit)? = null,
	// 退出应用点击回调
	private val finishAction: (() -> Unit)? = null
) : BaseViewDialog(mContext) {

	/**
	 * MainScope runs on the main dispatcher, so the collector can update the views directly.
	 */
	private val scope = MainScope()
	private var versionText: TextView? = null
	private var upgradeMessageText: TextView? = null
	private var exitButton: TextView? = null
	private var actionButton: TextView? = null
	private var progressContainer: FrameLayout? = null
	private var progressBar: ProgressBar? = null
	private var progressText: TextView? = null
	private var closeIcon: ImageView? = null
	private var contentScroll: ScrollView? = null
	/**
	 * Starts at INIT and is written only by the download collector. Clicks made while it is
	 * DOWNLOADING fall to the empty branch.
	 */
	private var downloadState: DownloadState = DownloadState.INIT

	/**
	 * 初始化窗口属性
	 */
	override fun initWindow() {
		setContentView(R.layout.dialog_update)
		val window = window!!
		val layoutParams = window.attributes
		val metrics = context.resources.displayMetrics
		// The dialog width is the screen width minus 60dp, so 1080px at density 3 gives 1080 - 180
		// = 900px.
		layoutParams.width = metrics.widthPixels - TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			60f,
			metrics
		).toInt()
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
		window.attributes = layoutParams
	}

	/**
	 * 初始化视图组件
	 */
	override fun initViews() {
		versionText = findViewById(R.id.tv_new_version)
		upgradeMessageText = findViewById(R.id.tv_update_content)
		exitButton = findViewById(R.id.tv_exit_action)
		actionButton = findViewById(R.id.tv_update_action)
		contentScroll = findViewById(R.id.scv_update_content)
		progressContainer = findViewById(R.id.fl_progress_area)
		progressBar = findViewById(R.id.pb_download_progress)
		progressText = findViewById(R.id.tv_progress_text)
		closeIcon = findViewById(R.id.iv_close_icon)
		contentScroll?.let { scroll ->
			scroll.viewTreeObserver?.addOnGlobalLayoutListener {
				adjustScrollHeight(
					scroll
				)
			}
		}
	}

	/**
	 * 绑定数据到UI
	 */
	override fun bindData() {
		// 显示版本信息和更新内容
		versionText?.setText(versionInfo.versionNumber)
		upgradeMessageText?.setText(versionInfo.upgradeMessage)

		// Only the string "1" means a forced update. Forced updates show the exit button and hide
		// the close icon, and other updates do the reverse.
		val forceUpdate = "1" == versionInfo.forceUpdate
		// 设置强制更新样式
		exitButton?.setVisibility(if (forceUpdate) View.VISIBLE else View.GONE)
		closeIcon?.setVisibility(if (forceUpdate) View.GONE else View.VISIBLE)
		// 检查本地APK并更新按钮状态
		checkAndInstallApk(versionInfo, true) { needDownload ->
			actionButton?.setText(if (needDownload) mContext.getString(R.string.download) else mContext.getString(
				R.string.install
			)
			)
		}
		// 强制用户操作
		setCancelable(false)
	}

	/**
	 * 设置事件监听器
	 */
	override fun initListeners() {
		closeIcon?.setOnClickListener(object : OnNoDoubleClickListener() {
			public override fun onNoDoubleClick(v: View?) {
				closeAction?.invoke()
				dismiss()
			}
		})

		// 更新按钮点击 - 根据状态执行不同操作
		actionButton?.setOnClickListener(object : OnNoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View?) {
                when (downloadState) {
                    // INIT passes isOnlyCheck false, so a usable saved APK is installed at once.
                    // Otherwise the buttons give way to the progress area and updateAction is
                    // invoked.
                    DownloadState.INIT -> checkAndInstallApk(
                        versionInfo
                    ) { needDownload ->
                        if (needDownload) {
                            actionButton?.setVisibility(View.GONE)
                            exitButton?.setVisibility(View.GONE)
                            progressContainer?.setVisibility(View.VISIBLE)
                            updateAction?.invoke()
                        }
                    }

                    // After a reported success the saved APK is checked again. If it is gone or
                    // unusable, a toast is shown and updateAction is invoked again instead of an
                    // install.
                    DownloadState.SUCCESS -> checkAndInstallApk(
                        versionInfo
                    ) { needDownload ->
                        if (needDownload) {
                            ToastUtils.showShort(context.getString(R.string.save_download_file))
                            actionButton?.setVisibility(View.GONE)
                            exitButton?.setVisibility(View.GONE)
                            progressContainer?.setVisibility(View.VISIBLE)
                            updateAction?.invoke()
                        }
                    }

                    // A failed download skips the APK check and goes straight to another
                    // updateAction call.
                    DownloadState.FAIL -> {
                        actionButton?.setVisibility(View.GONE)
                        exitButton?.setVisibility(View.GONE)
                        progressContainer?.setVisibility(View.VISIBLE)
                        updateAction?.invoke()
                    }

                    else -> {}
                }
            }
        })

		// 退出按钮点击
		exitButton?.setOnClickListener(object : OnNoDoubleClickListener() {
			public override fun onNoDoubleClick(v: View?) {
				finishAction?.invoke()
				dismiss()
			}
		})
	}

	private var progressJob: Job? = null

	// The dialog is built once and shown again, so progress is followed from each start to its stop.
	override fun onStart() {
		super.onStart()
		// 监听下载进度
		progressJob = scope.launch {
			// Each emission updates downloadState before the views, so the action button's next
			// click acts on the latest state.
			DownloadManager.downloadCourse.collect { data ->
				downloadState = data.state
				when (downloadState) {
					DownloadState.DOWNLOADING -> {
						// data.progress feeds both the bar and the formatted downloading text.
						progressBar?.setProgress(data.progress)
						progressText?.setText(
							mContext.getString(
								R.string.downloading,
								data.progress
							)
						)
					}

					DownloadState.SUCCESS -> {
						progressContainer?.setVisibility(View.GONE)
						actionButton?.setVisibility(View.VISIBLE)
						// The button is relabelled install, and its next click takes the SUCCESS
						// branch, which installs the saved APK if it checks out.
						actionButton?.setText(mContext.getString(R.string.install))
					}

					DownloadState.FAIL -> {
						progressContainer?.setVisibility(View.GONE)
						// The exit button comes back only for forced updates, because non-forced
						// dialogs keep the close icon.
						exitButton?.setVisibility(if ("1" == versionInfo.forceUpdate) View.VISIBLE else View.GONE)
						actionButton?.setVisibility(View.VISIBLE)
						actionButton?.setText(context.getString(R.string.re_download))
					}

					else -> {}
				}
			}
		}
	}

	override fun onStop() {
		// Cancelling stops this collector, and onStart launches a new one, so collectors do not
		// pile up across shows.
		progressJob?.cancel()
		super.onStop()
	}

	/**
	 * 动态调整滚动视图高度
	 */
	private fun adjustScrollHeight(scrollView: ScrollView) {
		// Clamps the measured height to 74..225dp. At density 2, a 600px-tall view is set to 450px
		// and a 100px one to 148px, while any height in between is left alone.
		val maxHeightPx = 225.dpToPx()
		val minHeightPx = 74.dpToPx()
        val currentHeight = scrollView.height
		if (currentHeight > maxHeightPx) {
			val params = scrollView.getLayoutParams()
			params?.height = maxHeightPx
			scrollView.setLayoutParams(params)
		} else if (scrollView.getHeight() < minHeightPx) {
			val params = scrollView.getLayoutParams()
			params?.height = minHeightPx
			scrollView.setLayoutParams(params)
		}
	}

	/**
	 * dp转px
	 */
	fun Int.dpToPx(): Int {
		// Uses the system density rather than the dialog context's, so 10.dpToPx() at density 2.75
		// gives 27.5, truncated to 27.
		val density = Resources.getSystem().displayMetrics.density
		return (this * density).toInt()
	}

	/**
	 * 检查并安装APK
	 */
	fun checkAndInstallApk(
		versionInfo: VersionInfo,
		isOnlyCheck: Boolean = false,
		callback: (Boolean) -> Unit
	) {
		// The saved APK record is JSON for a LocalAPKEntity under the key installApp. An empty
		// value skips straight to the download answer.
		var apkInfoJson = MmkvUtil.get("installApp", "")
		if (!TextUtils.isEmpty(apkInfoJson)) {
			// JSON that cannot be parsed is treated as no record.
			val apkInfo: LocalAPKEntity? = try {
				Gson().fromJson(apkInfoJson, LocalAPKEntity::class.java)
			} catch (e: Exception) {
				null
			}

			// The versions are compared part by part, numerically where both parts are numbers. A
			// saved APK counts only if its versionName is at or after versionNumber, it has a path,
			// and the file exists.
			if (apkInfo != null && compareVersion(apkInfo.versionName, versionInfo.versionNumber) >= 0 && !TextUtils.isEmpty(
					apkInfo.localPath
				)
			) {
				// A usable APK answers false, meaning no download is needed, and unless
				// isOnlyCheck is set it is installed first.
				if (File(apkInfo.localPath).exists()) {
					if (!isOnlyCheck) AppStateUtils.installApp(apkInfo.localPath)
					callback.invoke(false)
					return
				}
			}
		}

		// Any other outcome clears the saved record and answers true, so a stale or broken entry
		// is not checked again.
		MmkvUtil.put("installApp", null)
		callback.invoke(true)
	}
}
