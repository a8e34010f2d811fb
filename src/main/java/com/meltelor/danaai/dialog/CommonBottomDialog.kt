/*
 * Shows a reusable bottom sheet with a title and a single-choice list of strings. The preselected
 * row is highlighted, and a tap reports the choice and closes the sheet. Everything it shows comes
 * from constructor parameters, so a copy rebuilt by the system dismisses itself in onCreate.
 * initBinding creates the adapter with selectedPosition and needSkin, and onSkinChanged recolors
 * the title and background only when supportSkin is true. Because dismissCallback is called from
 * onDismiss, it runs after an item tap, after the close icon and on any other close.
 */
package com.meltelor.danaai.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ButtonDrawables
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseBottomSheetDialogFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.CommonBottomDialogBinding
import com.meltelor.danaai.dialog.adapter.CommonBottomDialogAdapter
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.alritro.repository.util.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import listener.OnNoDoubleClickListener

class CommonBottomDialog(
    private val title: String = "",
    private var selectedPosition: Int = -1,
    private val data: List<String> = emptyList(),
    private val onItemClickListener: ItemClickListener<String>? = null,
    private val supportSkin: Boolean = true,
    private val dismissCallback: (() -> Unit)? = null
) : BaseBottomSheetDialogFragment<CommonBottomDialogBinding>() {

    private var adapter: CommonBottomDialogAdapter? = null
    /**
     * needSkin is read only when initBinding creates the adapter, so setNeedSkin must be called
     * before the view is built to have any effect.
     */
    private var needSkin: Boolean = true

    override fun initData() {}

    /**
     * The system builds a shown sheet again with no arguments (after a rotation or a process restore): without its
     * items and callbacks it closes, and the screen opens a new one when asked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun CoroutineScope.initObserve() {}

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the base class finishes its own dismiss handling.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onSkinChanged() {
        //需要动态换肤
        if (supportSkin) {
            val color = SkinManager.getColor(
                GApp.getIns(),
                SkinManager.getTextPrimaryColorName()
            )
            binding.tvTitle.setTextColor(color)
            binding.clMain.background = getBackgroundDrawable()
        }
    }

    fun getBackgroundDrawable(): Drawable {
        val bgColor = SkinManager.getColor(
            GApp.getIns(),
            SkinManager.getBgItemColorName()
        )
        // The eight values are radius pairs, one pair per corner: the first two pairs are 12 dp
        // and the last two are 0.
        val radius = DisplayUtils.dp2pxFloat(12f)
        return ButtonDrawables.backgroundDrawable(
            bgColor,
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )
        )
    }

    override fun setCancelable(cancelable: Boolean) {
        // The argument is ignored, so the sheet stays cancelable whatever callers pass.
        super.setCancelable(true)
    }

    fun setNeedSkin(needSkin: Boolean) {
        this.needSkin = needSkin
    }

    override fun CommonBottomDialogBinding.initBinding() {
        binding.tvTitle.text = title
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.closeDefaultAnimator()
        adapter =
            CommonBottomDialogAdapter(
                selectedPosition,
                object : ItemClickListener<String> {
                    override fun onItemClick(
                        view: View,
                        position: Int,
                        data: String
                    ) {
                        // The highlight moves first, then the caller's listener receives the row
                        // position and text, and dismiss then triggers dismissCallback through
                        // onDismiss.
                        adapter?.changeSelectPosition(position)
                        onItemClickListener?.onItemClick(view, position, data)
                        dismiss()
                    }
                },
                needSkin
            )
        binding.rv.adapter = adapter
        // The list is passed as given; an empty list shows only the title and the close icon.
        adapter?.setData(data)
        binding.ivCancel.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
            }
        })
    }
}
