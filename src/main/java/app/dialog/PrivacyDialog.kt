/*
 * Shows a two-button prompt with a title, optional content and button labels, all filled in by
 * initBinding. Each button click runs its optional callback and then dismiss. The overridden
 * dismiss runs onDismiss before the base dismissal, so onDismiss fires after any button callback.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogLaunchPrivacyBinding

class PrivacyDialog(mContext: Context, private val title: CharSequence,
					private val content: CharSequence?=null,
					private val leftText: CharSequence? = mContext.getString(R.string.cancel),
					private val rightText: CharSequence = mContext.getString(R.string.confirm),
					private val contentGravity: Int = Gravity.START,
					private val onLeftClick: ((View) -> Unit)? = null,
					private val onRightClick: ((View) -> Unit)? = null,
					private val isSupportSkin: Boolean = true,
					private val onDismiss: (() -> Unit)? = null
) :
	BaseDialog<DialogLaunchPrivacyBinding>(mContext) {
	override fun DialogLaunchPrivacyBinding.initBinding() {
		onClick = this@PrivacyDialog
		// LinkMovementMethod makes link spans in content respond to taps, and the transparent
		// highlight hides the tap highlight.
		tvContent.movementMethod = LinkMovementMethod.getInstance()
		tvContent.highlightColor = Color.TRANSPARENT
		tvTitle.text = title
		tvContent.text = content
		tvLeft.text = leftText
		tvRight.text = rightText
		tvContent.gravity = contentGravity
		tvContent.isVisible = !content.isNullOrEmpty()
		// A null or empty leftText hides both the left button and line2, which leaves only the
		// right button.
		tvLeft.isVisible = !leftText.isNullOrEmpty()
		line2.isVisible = !leftText.isNullOrEmpty()
	}

	override fun onSkinChanged() {
	}

	override fun initData() {
	}

	override fun onNoDoubleClick(v: View) {
		if(v==mBinding.tvLeft){
			onLeftClick?.invoke(v)
			dismiss()
		}else if(v==mBinding.tvRight){
			onRightClick?.invoke(v)
			dismiss()
		}
	}

	override fun dismiss()
	{
		onDismiss?.invoke()
		super.dismiss()
	}

}
