/*
 * Shows a bottom sheet that lists every bound device except the latest one, marks each as paired
 * when it is among the normally connected devices, and lists paired devices first. Tapping a row
 * hands that device to BLEGlobalManager.showOperationConnect and closes the sheet. onStart styles
 * the sheet as transparent, fully expanded and not draggable. Any dismissal runs the optional
 * callback.
 */
package com.meltelor.danaai.manager.bluetooth.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseBottomSheetDialogFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogSwitchDeviceBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.setVerticalTransparentDivider
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alritro.repository.mvp.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import app.ui.listener.ItemClickListener
import app.util.dip

/**
 * 切换设备的弹框
 */
class SwitchDeviceDialog(private val onDismissCallback:(() -> Unit)? = null) :BaseBottomSheetDialogFragment<DialogSwitchDeviceBinding>(){
    var adapter: SwitchDeviceDialogAdapter ? = null
    override fun initData() {
    }

    override fun CoroutineScope.initObserve() {
    }

    @SuppressLint("MissingPermission")
    override fun DialogSwitchDeviceBinding.initBinding() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.closeDefaultAnimator()
        binding.rv.setVerticalTransparentDivider(requireContext().dip(12))

        val listData = BLEGlobalManager.allBindDevice

        // getLatestDevice is called again for each element. If no bound devices exist, the list is
        // simply empty.
        val oldList = listData.filter {
            !BLEGlobalManager.isSameDevice(it,BLEGlobalManager.getLatestDevice())
        }.toMutableList()

        // isPaired is set on the element objects themselves, because filter keeps the same
        // references. getNormalConnectedDevice is queried once per device.
        oldList.forEach {
            val isPaired = DBluetoothManager.getNormalConnectedDevice().find { conDevice ->
                BLEGlobalManager.isSameDevice(it,conDevice)
            } != null
            it.isPaired = isPaired
        }
        // If the host activity is not a BaseActivity, the connect step is skipped, but the sheet
        // is still dismissed.
        adapter = SwitchDeviceDialogAdapter(object : ItemClickListener<BlueDeviceInfo>{
            override fun onItemClick(
                view: View,
                position: Int,
                data: BlueDeviceInfo
            ) {
                (requireActivity() as? BaseActivity)?.let { BLEGlobalManager.showOperationConnect(it, data,false) }
                dismiss()
            }
        })
        binding.rv.adapter = adapter
        // sortedWith is stable, so paired devices move up while keeping their relative order. For
        // example, [A unpaired, B paired, C unpaired] becomes [B, A, C].
        adapter?.setData(oldList.sortedWith(PairedFirstComparator()))

        binding.ivCancel.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * The argument is ignored. The sheet is always made cancelable, so back press and outside
     * touch can close it.
     */
    override fun setCancelable(cancelable: Boolean) {
        var cancelable = cancelable
        cancelable = true
        super.setCancelable(cancelable)
    }

    /**
     * This runs each time the dialog starts, after its window exists. It relies on the base class
     * creating a BottomSheetDialog.
     */
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).let {
            with(it) {
                setCanceledOnTouchOutside(true)
                window?.setBackgroundDrawableResource(R.color.transparent)
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(
                    resources.getColor(R.color.transparent)
                )
                // STATE_EXPANDED shows the whole sheet at once. Because dragging is off, swiping
                // down cannot close it; the cancel icon, back press and outside touch still can.
                behavior.apply {
                    isDraggable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * The callback runs before super.onDismiss on every dismissal path, including after an item
     * click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
    }

    /**
     * compareValues orders false before true, so a paired device (where !isPaired is false) sorts
     * ahead. For example, compare(paired, unpaired) is compareValues(false, true), which is
     * negative.
     */
    class PairedFirstComparator : Comparator<BlueDeviceInfo> {
        override fun compare(o1: BlueDeviceInfo, o2: BlueDeviceInfo): Int {
            return compareValues(!o1.isPaired, !o2.isPaired)
        }
    }
}
