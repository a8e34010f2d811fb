/*
 * Shows one of two image-and-text pairs, picked by the enter_si_first flag, and turns off
 * back-press and outside-touch cancelling. Both buttons store false under that key before their
 * callback and dismiss, so later shows use the second pair.
 */
package app.dialog

import android.view.View
import app.util4.MmkvUtil
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogSitBinding
import com.alritro.repository.mvp.base.BaseActivity

class SiDialog(val activity: BaseActivity,
			   val closeAction: (() -> Unit)? = null,
			   val sureAction: ((View) -> Unit)? = null
) :
	BaseDialog<DialogSitBinding>(activity) {
	override fun DialogSitBinding.initBinding() {
		onClick = this@SiDialog

		// The read passes true, so the first pair shows until a button has stored false.
		val enterFirst = MmkvUtil.get("enter_si_first",true)
		if (enterFirst)
		{
			ivImg.setImageResource(R.drawable.dialog_bg1)
			tvContent.text = activity.resources.getString(R.string.tip8)
		}
		else
		{
			ivImg.setImageResource(R.drawable.dialog_bg2)
			tvContent.text = activity.resources.getString(R.string.tip9)
		}
	}

	override fun initData()
	{
		setCancelable(false)
	}

	override fun onNoDoubleClick(v: View) {
		if(v==mBinding.ivClose){
			MmkvUtil.put("enter_si_first",false)
			closeAction?.invoke()
			dismiss()
		}else if(v==mBinding.tvSure){
			MmkvUtil.put("enter_si_first",false)
			sureAction?.invoke(v)
			dismiss()
		}
	}
}
