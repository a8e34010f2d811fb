/*
 * Base fragment that inflates its data binding by reflection from its first type argument, then
 * drives setup in a fixed order. The order is: initBinding, onSkinChanged, initData, and finally
 * initObserve in a coroutine tied to the view lifecycle. It registers with SkinManager for the
 * life of the view and answers skin lookups by passing its context to SkinManager. It also keeps
 * the timestamp the debounced click listener uses, and offers shared bottom-centered toast helpers
 * for common error messages.
 */
package com.meltelor.danaai

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util3.BindingInitializer
import com.meltelor.danaai.libbase.R
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.ToastUtils
import errorlog.LoggingExceptionHandler
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.SkinManager
import app.theme.SkinObserver
import app.theme.SkinProvider
import app.theme.SkinType

abstract class BaseBindFragment<VB : ViewDataBinding> : Fragment(), BindingInitializer<VB>, DebouncedClickListener,
    SkinObserver, SkinProvider {

    /**
     * Set only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    /** The same binding under the name the fragments read. */
    val binding: VB get() = mBinding

    /**
     * Backing storage for the interface's lastClickTime property, starting at 0.
     */
    private var lastClickTimestamp: Long = 0

    /**
     * Registration here is paired with unregister in onDestroyView, so the fragment is registered
     * only while its view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SkinManager.register(this)
        val type = javaClass.genericSuperclass
        // The first type argument is the binding class whose static inflate method is used
        val clazz =
            (type as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()[0]
        // Like the adapter, this needs the subclass to extend BaseBindFragment directly with a
        // concrete binding class; attachToRoot is false because the fragment manager attaches the
        // returned root.
        val o = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
            .invoke(null, inflater, container, false) as VB
        mBinding = o
        return mBinding.root
    }

    /**
     * 监听返回事件
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is initialized before the skin is applied and before data loads. Observers
        // start last, in the view's lifecycleScope, so they are cancelled when the view is
        // destroyed.
        mBinding.initBinding()
        onSkinChanged()
        initData()
        viewLifecycleOwner.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            initObserve()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where onCreateView never ran, so the lateinit binding was never
        // assigned.
        if (::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    override fun onClick(view: View) {
        // The explicit super<DebouncedClickListener> selects the interface's implementation.
        super<DebouncedClickListener>.onClick(view)
    }

    override fun onDestroyView() {
        SkinManager.unregister(this)
        super.onDestroyView()
    }

    fun showCommonToastSuccess(text: String) {
        showCommonToast(text)
    }

    /**
     * Inflates the custom toast layout without a parent and shows it with long duration. The
     * activity must be non-null, so call this only while attached.
     */
    fun showCommonToast(text: String) {
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.toast_common_tips, null)
        val tips = rootView.findViewById<TextView>(R.id.tvTips)
        tips.text = text
        // The vertical offset is 50dp converted to pixels, so the toast sits 50dp above the bottom
        // edge.
        ToastUtils.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(50f))

        ToastUtils.showCustomLong(rootView)
    }

    fun showNetworkFail() {
        showCommonToast(getString(R.string.error_network))
    }

    fun showParseDataFail() {
        showCommonToast(getString(R.string.error_data_parse))
    }

    fun showSystemException() {
        showCommonToast(getString(R.string.error_system))
    }


    override fun onNoDoubleClick(v: View) {
        // 默认做无内容处理
    }

    /**
     * Reads and writes go straight to lastClickTimestamp, which keeps the value across clicks for
     * this fragment instance.
     */
    override var lastClickTime: Long
        get() = lastClickTimestamp
        set(time) {
            this.lastClickTimestamp = time
        }

    abstract override fun VB.initBinding()

    /**
     * Runs inside the viewLifecycleOwner coroutine, so suspending collectors started here stop
     * when the view is destroyed.
     */
    abstract fun CoroutineScope.initObserve()

    abstract fun initData()


    /**
     * Every skin lookup passes requireContext(), so calling any of them while the fragment is
     * detached throws IllegalStateException.
     */
    override fun getSkinColor(key: String, skinType: SkinType): Int {
        return SkinManager.getColor(requireContext(), key, skinType)
    }

    override fun getSkinDrawable(key: String, skinType: SkinType): Drawable? {
        return SkinManager.getDrawable(requireContext(), key, skinType)
    }

    override fun getSkinDrawableId(key: String, skinType: SkinType): Int {
        return SkinManager.getDrawableId(requireContext(), key, skinType)
    }

    override fun getSkinColor(key: String): Int {
        return SkinManager.getColor(requireContext(), key)
    }

    override fun getSkinDrawable(key: String): Drawable? {
        return SkinManager.getDrawable(requireContext(), key)
    }

    override fun getSkinDrawableId(key: String): Int {
        return SkinManager.getDrawableId(requireContext(), key)
    }

    override fun getSkinAllColor(key: String): List<Int> {
        return SkinManager.getAllColor(requireContext(), key)
    }

    override fun getSkinAllDrawable(key: String): List<Drawable> {
        return SkinManager.getAllDrawable(requireContext(), key)
    }

    override fun getSkinAllDrawableId(key: String): List<Int> {
        return SkinManager.getAllDrawableId(requireContext(), key)
    }

    /**
     * Empty by default. It is called once from onViewCreated after initBinding, so overrides can
     * already use the binding.
     */
    override fun onSkinChanged() {
    }
}
