/*
 * Shows the bound Bluetooth devices in a two-column grid, with one extra blank entry always
 * appended last. initObserve turns the view model's loading, error and tip flows into a progress
 * dialog and toasts. It also feeds the manager's bound-device flow into the adapter as a rebuilt
 * list, and its latest-device flow into the adapter's selection. Item clicks either ask to confirm
 * an unbind, or connect to the chosen device or open the search-and-bind screen.
 */
package com.meltelor.danaai.module.bluetooth

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.theme.SkinManager
import app.theme.SkinType
import app.ui.listener.ItemClickListener
import app.util.dip
import app.dialog.TipsDialog
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityAllBluetoothDeviceBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.noAnimationItemAnimator
import com.meltelor.danaai.extensions.setGridDivider
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.adapter.AllBluetoothDeviceAdapter
import com.meltelor.danaai.module.bluetooth.viewmodel.AllBluetoothDeviceViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AllBluetoothDeviceActivity : Hilt_AllBluetoothDeviceActivity<ActivityAllBluetoothDeviceBinding>() {
    /**
     * Null until initBinding builds it, and every use goes through a safe call, so flow updates
     * that arrive before then are skipped.
     */
    private var adapter: AllBluetoothDeviceAdapter? = null
    private val viewModel by viewModels<AllBluetoothDeviceViewModel>()

    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.mLoading.collectLatest {
                // The pair's first value decides show or hide, and its second is the text for the
                // dialog.
                if (it.first) {
                    showProgressDialog(it.second, false)
                } else {
                    hideProgressDialog()
                }
            }
        }

        launch {
            viewModel.mError.collectLatest {
                // Null errors are ignored, so a cleared error shows no toast.
                it?.apply {
                    showCommonToast(it)
                }
            }
        }

        launch {
            viewModel.mTips.collectLatest {
                // Only the pair's second value, the message, is shown.
                showCommonToast(it.second)
            }
        }

        launch {
            // Each emission rebuilds the whole list, trailing blank entry included.
            BLEGlobalManager.instance.allBindDeviceAsFlow.collectLatest {
                adapter?.setData(buildDeviceList(it))
            }
        }

        launch {
            // Only moves the selection to the newest device, without rebuilding the list.
            BLEGlobalManager.instance.latestDeviceAsFlow.collectLatest {
                adapter?.changeSelect(it)
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            binding.llBack -> {
                finish()
            }
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            binding.ivBack.setImageResource(R.mipmap.back_icon_black)
        } else {
            binding.ivBack.setImageResource(R.mipmap.back_icon)
        }
        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
    }

    override fun ActivityAllBluetoothDeviceBinding.initBinding() {
        // Routes view clicks to onNoDoubleClick.
        onClick = this@AllBluetoothDeviceActivity

        rv.layoutManager = GridLayoutManager(this@AllBluetoothDeviceActivity, 2)
        rv.closeDefaultAnimator()
        rv.noAnimationItemAnimator()
        val dip7 = rv.context.dip(7)
        val dip8 = rv.context.dip(8)
        // Spacing around the two-column grid uses 7 dp and 8 dp, converted to pixels for this
        // screen.
        rv.setGridDivider(2, dip7, dip8, dip7, dip8)

        // Starts with the manager's current latest device so the right item is selected before the
        // flow emits.
        adapter = AllBluetoothDeviceAdapter(
            BLEGlobalManager.instance.latestDevice,
            object : ItemClickListener<BlueDeviceInfo> {
                // Nothing is unbound unless the dialog's confirm button is pressed.
                override fun onItemClick(view: View, data: BlueDeviceInfo) {
                    TipsDialog(
                        this@AllBluetoothDeviceActivity,
                        getString(R.string.tips),
                        getString(R.string.bluetooth_unbind_tips_desc),
                        rightText = getString(R.string.confirm),
                        onRightClick = {
                            viewModel.unbindDevice(data)
                        }
                    ).show()
                }

                @SuppressLint("MissingPermission")
                override fun onItemClick(view: View, position: Int, data: BlueDeviceInfo) {
                    // Clicking the device that is already the latest does nothing.
                    if ((!BLEGlobalManager.instance.isSameDevice(BLEGlobalManager.instance.latestDevice, data))) {
                        // A device with a user id is connected right away; one with an empty user
                        // id opens the search-and-bind screen instead.
                        if (data.userId.isNotEmpty()) {
                            BLEGlobalManager.instance.showOperationConnect(
                                this@AllBluetoothDeviceActivity,
                                data,
                                false
                            )
                            // Refreshes the grid at once from the manager's current list rather
                            // than waiting for the flow.
                            adapter?.setData(buildDeviceList(BLEGlobalManager.instance.allBindDevice))
                        } else {
                            startActivity(
                                Intent(this@AllBluetoothDeviceActivity, BluetoothSearchBindActivity::class.java)
                                    .putExtras(bundleOf())
                            )
                        }
                    }
                }
            }
        )

        rv.adapter = adapter
    }

    /**
     * Always returns a new list. For example, null or empty input gives one item, a fresh
     * BlueDeviceInfo. Three devices give four items, with the fresh one last.
     */
    private fun buildDeviceList(deviceTotal: List<BlueDeviceInfo>?): List<BlueDeviceInfo> {
        val list = mutableListOf<BlueDeviceInfo>()
        if (!deviceTotal.isNullOrEmpty()) {
            list.addAll(deviceTotal)
        }
        list.add(BlueDeviceInfo())
        return list
    }
}
