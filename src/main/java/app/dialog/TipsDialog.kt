/*
 * General message dialog with an optional title, content and left button, and a right button whose
 * default text is string_i_known. initBinding copies the constructor values into the views. It
 * hides the title, the content, and the left button together with line2 whenever the text is null
 * or empty. A click runs the matching callback and then dismisses. Every dismiss fires onDismiss
 * first.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogCommonTipsBinding
import app.theme.SkinManager

class TipsDialog(
    mContext: Context,
    private val title: CharSequence? = null,
    private val content: CharSequence? = null,
    private val leftText: CharSequence? = null,
    private val rightText: CharSequence = mContext.getString(R.string.string_i_known),
    private val contentGravity: Int = Gravity.CENTER,
    private val onLeftClick: ((View) -> Unit)? = null,
    private val onRightClick: ((View) -> Unit)? = null,
    private val isSupportSkin: Boolean = true,
    private val onDismiss: (() -> Unit)? = null
) : BaseDialog<DialogCommonTipsBinding>(mContext) {

    private var rootMarginHorizontal = 0

    override fun initData() {
    }

    override fun DialogCommonTipsBinding.initBinding() {
        onClick = this@TipsDialog
        // Makes ClickableSpans in the content respond to taps. The transparent highlight hides the
        // pressed-link tint.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
        tvTitle.text = title
        tvContent.text = content
        tvLeft.text = leftText
        tvRight.text = rightText
        tvContent.gravity = contentGravity

        // isNullOrEmpty hides the view for an empty string as well as for null.
        tvTitle.isVisible = !title.isNullOrEmpty()
        tvContent.isVisible = !content.isNullOrEmpty()

        tvLeft.isVisible = !leftText.isNullOrEmpty()
        line2.isVisible = !leftText.isNullOrEmpty()

        // A value of 0 keeps the layout's own margins. The cast requires clRoot's layoutParams to
        // be MarginLayoutParams.
        if (rootMarginHorizontal != 0) {
            (clRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                rootMarginHorizontal, 0, rootMarginHorizontal, 0
            )
            clRoot.requestLayout()
        }
    }

    override fun onSkinChanged() {
        // When this is false, tvRight keeps the colour set by its layout.
        if (isSupportSkin) {
            mBinding.tvRight.setTextColor(getSkinColor(SkinManager.getDialogRightBtnColorName()))
        }
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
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
     * Read only in initBinding, so this takes effect only if called before the dialog is first
     * shown.
     */
    fun setRootViewMarginHorizontal(value: Int) {
        rootMarginHorizontal = value
    }

    /**
     * Runs on every call, including repeated ones. Button clicks reach here after their callback,
     * so onDismiss fires after onLeftClick or onRightClick.
     */
    override fun dismiss() {
        onDismiss?.invoke()
        super.dismiss()
    }

}
