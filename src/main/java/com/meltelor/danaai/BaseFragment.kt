/*
 * Base fragment that builds its data binding by reflection from the subclass's type arguments,
 * gets a view model scoped either to the fragment or to its activity, and registers with
 * SkinManager while its view exists. onViewCreated then calls the subclass hooks in a fixed order:
 * initBinding, onSkinChanged, initData, and finally initObserve inside a coroutine. It also shows
 * a skinned bottom toast for common error messages. Skin colour and drawable lookups are answered
 * by passing the fragment's context to SkinManager.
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.libbase.R
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.ToastSkinHelper
import com.alritro.repository.util.ToastUtils
import errorlog.LoggingExceptionHandler
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.SkinManager
import app.theme.SkinObserver
import app.theme.SkinProvider
import app.theme.SkinType
import app.util3.BindingInitializer
import app.util3.ViewModelUtils

/**
 * shareViewModel chooses the activity-scoped view model over a fragment-scoped one;
 * viewModelFactory is passed through unchanged and may be null.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : ViewModel>(
    private val shareViewModel: Boolean = false,
    private val viewModelFactory: ViewModelProvider.Factory? = null,
) : Fragment(), DebouncedClickListener, BindingInitializer<VB>, SkinObserver, SkinProvider {
    /**
     * Assigned in onCreateView and only readable after it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
        private set

    /** The same binding under the names the fragments read. */
    val binding: VB get() = mBinding
    val viewBinding: VB get() = mBinding

    /**
     * Set in onCreateView right after the binding, so it is ready by the time initBinding and
     * initData run.
     */
    lateinit var viewModel: VM

    override var lastClickTime: Long = 0

    /**
     * 处理返回事件
     *
     * @return 是否已处理
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Paired with unregister in onDestroyView, so each recreated view registers again.
        SkinManager.register(this)
        // 通过第一个泛型参数反射调用 inflate 创建绑定
        val type = javaClass.genericSuperclass
        // The cast needs the concrete class's direct superclass to be declared with type
        // arguments, otherwise it throws ClassCastException.
        val types = (type as ParameterizedType).actualTypeArguments
        // Only arguments that are plain classes are kept, and index 0 is taken as the binding
        // type, so VB must be given as a concrete binding class.
        val clazz = types.filterIsInstance<Class<*>>()
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class; it
        // is invoked with a null receiver because it is static.
        val method = clazz[0].getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = method.invoke(null, inflater, container, false) as VB
        viewModel = if (shareViewModel)
            ViewModelUtils.createActivityViewModel(this, viewModelFactory, 1)
        else
            ViewModelUtils.createViewModel(this, viewModelFactory, 1)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where onCreateView never ran, so unbind is not called on an unset
        // binding.
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    override fun onDestroyView() {
        // Unregistered when the view is torn down, so skin changes stop reaching this fragment
        // once its views are gone.
        SkinManager.unregister(this)
        super.onDestroyView()
    }

    /**
     * Empty default for subclasses to override.
     */
    override fun onNoDoubleClick(v: View) {

    }

    /**
     * Empty by default; onViewCreated also calls it once, so overriding subclasses apply the
     * current skin on first display.
     */
    override fun onSkinChanged() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set up first, then the current skin is applied to it, then data is
        // loaded, and only after that does observation start.
        mBinding.initBinding()
        onSkinChanged()
        initData()
        // The coroutine runs in the view's lifecycleScope, not the fragment's, so it is cancelled
        // in onDestroyView rather than onDestroy.
        viewLifecycleOwner.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            initObserve()
        }
    }

    /**
     * 初始化数据布局
     */
    abstract override fun VB.initBinding()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 观察数据变化
     */
    abstract fun CoroutineScope.initObserve()

    /**
     * 显示 Toast
     */
    fun showCommonToast(text: String?) {
        // Inflated without a parent, so the root's layout params are ignored; the text view gets
        // its skin background and text colour below.
        val toastView = LayoutInflater.from(activity).inflate(R.layout.toast_common_tips, null)
        val tvTips = toastView.findViewById<TextView>(R.id.tvTips)

        tvTips.setBackground(ToastSkinHelper.getToastBgDrawable(requireContext()))
        tvTips.setTextColor(ToastSkinHelper.getToastTextColor(requireContext()))

        tvTips.setText(text)
        // Anchors the toast at the bottom centre, raised 50dp converted to pixels for the current
        // density.
        ToastUtils.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(50f))
        ToastUtils.showCustomLong(toastView)
    }

    /**
     * 成功提示
     */
    fun showCommonToastSuccess(text: String?) {
        // Uses the same toast style as showCommonToast; success has no look of its own.
        showCommonToast(text)
    }

    /**
     * 网络异常提示
     */
    fun showNetworkFail() {
        showCommonToast(getString(R.string.error_network))
    }

    /**
     * 数据解析异常提示
     */
    fun showParseDataFail() {
        showCommonToast(getString(R.string.error_data_parse))
    }

    /**
     * 系统异常提示
     */
    fun showSystemException() {
        showCommonToast(getString(R.string.error_system))
    }

    /**
     * Every skin getter here calls requireContext, so it throws IllegalStateException when the
     * fragment is not attached.
     */
    override fun getSkinColor(key: String): Int {
        return SkinManager.getColor(requireContext(), key)
    }

    override fun getSkinAllColor(key: String): List<Int> {
        return SkinManager.getAllColor(requireContext(), key)
    }

    override fun getSkinDrawable(key: String): Drawable? {
        return SkinManager.getDrawable(requireContext(), key)
    }

    override fun getSkinAllDrawable(key: String): List<Drawable> {
        return SkinManager.getAllDrawable(requireContext(), key)
    }

    override fun getSkinDrawableId(key: String): Int {
        return SkinManager.getDrawableId(requireContext(), key)
    }

    override fun getSkinAllDrawableId(key: String): List<Int> {
        return SkinManager.getAllDrawableId(requireContext(), key)
    }

    /**
     * These overloads pass the explicit SkinType to SkinManager along with the key.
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
}
