/*
 * Permission prompt that lists tipPermissions in a RecyclerView above two buttons. initBinding
 * hands this dialog to the layout, installs the adapter and passes it the list. Clicks on tvLeft
 * or tvRight run the stored negative or positive listener, then dismiss. The chaining setters must
 * be called before a button is tapped to take effect.
 */
package app.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltelor.danaai.databinding.DialogBluetoothFirstRequestPermissionBinding
import com.meltelor.danaai.dialog.adapter.BlePermissionDialogAdapter
import com.meltelor.danaai.entity.CommonEntity

class BluetoothPermissionDialog(
    mContext: Context,
    private val tipPermissions: List<CommonEntity>,
    private val isSupportSkin: Boolean = true,
) : BaseDialog<DialogBluetoothFirstRequestPermissionBinding>(mContext) {

    private var adapter: BlePermissionDialogAdapter? = null

    override fun initData() {

    }

    override fun DialogBluetoothFirstRequestPermissionBinding.initBinding() {
        // Exposes this dialog to the layout as its onClick variable.
        onClick = this@BluetoothPermissionDialog
        // The default LinearLayoutManager orientation is vertical.
        rvContent.layoutManager = LinearLayoutManager(mContext)
        adapter = BlePermissionDialogAdapter(ItemClickListener())
        rvContent.adapter = adapter
        // The adapter was just assigned above, so the safe call always reaches setData.
        adapter?.setData(tipPermissions)
    }

    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    override fun onSkinChanged() {

    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.tvLeft -> {
                // A missing listener is skipped and the dialog still closes. The listener runs
                // before dismiss, while the binding is still bound.
                negativeListener?.onClick(v)
                dismiss()
            }

            mBinding.tvRight -> {
                positiveListener?.onClick(v)
                dismiss()
            }
        }
    }


    fun setNegativeListener(negativeListener: View.OnClickListener): BluetoothPermissionDialog {
        this.negativeListener = negativeListener
        return this
    }

    fun setPositiveListener(positiveListener: View.OnClickListener): BluetoothPermissionDialog {
        this.positiveListener = positiveListener
        return this
    }



    /**
     * Adds no members, so item clicks get only what the interface itself defines.
     */
    class ItemClickListener : app.ui.listener.ItemClickListener<CommonEntity>

}
