/*
 * Base for dialogs whose content is the data-binding class named as the subclass's type argument.
 * onCreate finds that class by reflection, calls its static inflate(LayoutInflater) and shows the
 * root. It then runs initBinding, onSkinChanged and initData in that order, and narrows the window
 * width. Skin lookups pass mContext and the key to SkinManager. lastClickTime is the state kept
 * for DebouncedClickListener, and dismiss unbinds the binding only once it exists.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import app.theme.SkinManager
import app.theme.SkinObserver
import app.theme.SkinProvider
import app.theme.SkinType
import app.util3.BindingInitializer
import com.meltelor.danaai.DebouncedClickListener
import com.meltelor.danaai.R
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<VB : ViewDataBinding> @JvmOverloads constructor(
    val mContext: Context,
    themeResId: Int = R.style.BaseDialog
) : Dialog(mContext,themeResId), BindingInitializer<VB>, DebouncedClickListener, SkinProvider, SkinObserver {

    /**
     * Assigned only in onCreate, so reading it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    override var lastClickTime: Long = 0L

    override fun dismiss() {
        super.dismiss()
        // dismiss can run on a dialog whose onCreate never ran, so mBinding may still be unset
        // here.
        if (::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    override fun getSkinColor(key: String) = SkinManager.getColor(mContext, key)

    override fun getSkinColor(key: String, skinType: SkinType) =
        SkinManager.getColor(mContext, key, skinType)

    override fun getSkinDrawable(key: String) = SkinManager.getDrawable(mContext, key)

    override fun getSkinDrawable(key: String, skinType: SkinType) =
        SkinManager.getDrawable(mContext, key, skinType)

    override fun getSkinDrawableId(key: String) = SkinManager.getDrawableId(mContext, key)

    override fun getSkinDrawableId(key: String, skinType: SkinType) =
        SkinManager.getDrawableId(mContext, key, skinType)

    override fun getSkinAllColor(key: String) = SkinManager.getAllColor(mContext, key)

    override fun getSkinAllDrawable(key: String) = SkinManager.getAllDrawable(mContext, key)

    override fun getSkinAllDrawableId(key: String) = SkinManager.getAllDrawableId(mContext, key)

    /**
     * Default does nothing. It is called once from onCreate after initBinding, so overrides can
     * read mBinding's views.
     */
    override fun onSkinChanged() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reflection below works only when the direct superclass is BaseDialog<SomeBinding>. A
        // class extending a concrete subclass has a non-parameterized superclass, so the cast
        // throws.
        val inflate = LayoutInflater.from(mContext)
        // Inflate the binding class given as this dialog's type argument
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .filterIsInstance<Class<*>>()[0]

        // Generated binding classes declare a static inflate(LayoutInflater), which is why invoke
        // takes a null receiver.
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mBinding = method.invoke(null, inflate) as VB
        setContentView(mBinding.root)
        // Back press and outside taps cannot close the dialog; only dismiss calls do.
        setCancelable(false)
        mBinding.initBinding()
        onSkinChanged()
        initData()
        window?.let { win ->
            val wlp = win.attributes
            val displayMetrics = mContext.resources.displayMetrics
            // For example, 1080 px wide at density 3 gives 1080 − 210 = 870 px, leaving 35 dp per
            // side.
            wlp.width = displayMetrics.widthPixels -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, displayMetrics).toInt()
            win.setAttributes(wlp)
        }
    }

    abstract override fun VB.initBinding()

    abstract fun initData()

    abstract override fun onNoDoubleClick(v: View)
}
