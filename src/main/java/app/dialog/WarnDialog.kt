/*
 * Warning dialog with an optional icon, title, content, close icon and two buttons. Unlike
 * TipsDialog, the title view is never hidden. The skin restyles both button backgrounds when
 * isSupportSkin is set. A click runs the matching callback and then dismisses. Every dismiss fires
 * onDismiss first.
 */
package app.dialog

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.audio.ButtonDrawables
import app.theme.SkinManager
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogCommonWarnBinding

class WarnDialog(
    mContext: Context,
    private val title: CharSequence? = null,
    private val content: CharSequence? = null,
    @DrawableRes private val iconRes: Int = 0,
    private val leftText: CharSequence? = null,
    private val rightText: CharSequence = mContext.getString(R.string.string_i_known),
    private val onLeftClick: ((View) -> Unit)? = null,
    private val onRightClick: ((View) -> Unit)? = null,
    private val isSupportSkin: Boolean = true,
    private val onDismiss: (() -> Unit)? = null
) : BaseDialog<DialogCommonWarnBinding>(mContext) {

    override fun initData() {
    }

    override fun DialogCommonWarnBinding.initBinding() {
        onClick = this@WarnDialog
        tvTitle.text = title
        tvContent.text = content
        tvLeft.text = leftText
        tvRight.text = rightText
        // An iconRes of 0 clears the image, and the next line hides the view.
        ivImg.setImageResource(iconRes)

        ivImg.isVisible = iconRes != 0
        tvContent.isVisible = !content.isNullOrEmpty()
        // Only the left button hides. tvRight always shows, with string_i_known by default.
        tvLeft.isVisible = !leftText.isNullOrEmpty()
    }

    override fun onSkinChanged() {
        if (isSupportSkin) {
            // Left button: a drawable built from neutral_n500 and the skin's primary dialog
            // colour, and text in that primary colour. Right button: the main dialog drawable,
            // with text in neutral_n500.
            mBinding.tvLeft.background = ButtonDrawables.backgroundDrawable(
                mContext.getColor(R.color.neutral_n500),
                24,
                1,
                getSkinColor(
                    SkinManager.getDialogButtonPrimaryColorName(),
                )
            )
            mBinding.tvLeft.setTextColor(getSkinColor(SkinManager.getDialogButtonPrimaryColorName()))
            mBinding.tvRight.background =
                ButtonDrawables.dialogButtonMainDrawable(mContext)
            mBinding.tvRight.setTextColor(mContext.getColor(R.color.neutral_n500))
        }
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.ivClose -> {
                // Closing fires onLeftClick only when content is null or empty. For example, a
                // title-only dialog treats the close icon like the left button, while one with
                // content just dismisses.
                if (content.isNullOrEmpty()) {
                    onLeftClick?.invoke(v)
                }
                dismiss()
            }

            mBinding.tvLeft -> {
                onLeftClick?.invoke(v)
                dismiss()
            }

            mBinding.tvRight -> {
                onRightClick?.invoke(v)
                dismiss()
            }
        }
    }

    /**
     * Same order as TipsDialog: onDismiss runs before the base dismiss unbinds the views, on every
     * call.
     */
    override fun dismiss() {
        onDismiss?.invoke()
        super.dismiss()
    }

}
