/*
 * Base for bottom-sheet dialogs whose view comes from a generated data-binding class, found by
 * reflection on the subclass's type argument. onCreateView inflates that binding and registers the
 * fragment with SkinManager. onStart makes the sheet transparent, fully expanded and not
 * draggable. onViewCreated then calls initBinding, onSkinChanged and initData, and launches
 * initObserve, in that order. The skin registration is dropped in onDestroyView and the binding is
 * unbound in onDestroy, while the toast helpers and SkinProvider getters read resources through
 * the fragment's context.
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
import androidx.lifecycle.lifecycleScope
import app.theme.SkinManager
import app.theme.SkinObserver
import app.theme.SkinProvider
import app.theme.SkinType
import app.util3.BindingInitializer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.ToastUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBottomSheetDialogFragment<VB : ViewDataBinding> : BottomSheetDialogFragment(),
    BindingInitializer<VB>, DebouncedClickListener,
    SkinObserver, SkinProvider {
    /**
     * Timestamp state that DebouncedClickListener requires, held separately by each fragment
     * instance.
     */
    override var lastClickTime: Long = 0

    lateinit var binding: VB
    abstract fun initData()
    abstract override fun VB.initBinding()

    abstract fun CoroutineScope.initObserve()


    //常规的响应点击事件
    override fun onNoDoubleClick(v: View) {

    }

    override fun onClick(v: View) {
        // Names DebouncedClickListener's default onClick explicitly, so that interface's
        // implementation is the one used.
        super<DebouncedClickListener>.onClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so the registration spans exactly the
        // lifetime of the view.
        SkinManager.register(this)
        //利用反射初始化Binding
        val type = javaClass.genericSuperclass as ParameterizedType
        // Collects the direct superclass's type arguments; for class X :
        // BaseBottomSheetDialogFragment<DialogXBinding> the list becomes [DialogXBinding].
        val classList: ArrayList<Type> = ArrayList()
        val actualTypeArguments = type.actualTypeArguments
        for (actualTypeArgument in actualTypeArguments) {
            if (actualTypeArgument is Class<*>) {
                classList.add(actualTypeArgument)
            }
        }
        // A subclass not declared directly with a concrete binding class leaves the list empty or
        // unusable here, so the index or the cast fails.
        val vbClazz = classList[0] as Class<VB>
        // Boolean::class.java is the primitive boolean, matching the generated static
        // inflate(LayoutInflater, ViewGroup, boolean).
        val method = vbClazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // Invoked with a null receiver because inflate is static, and with attachToParent false
        // because the fragment attaches the returned root itself.
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog; the styling
        // is done here because the dialog and its window exist by onStart.
        val dialog = dialog as BottomSheetDialog
        //点击空白处时关闭弹窗
        dialog.setCanceledOnTouchOutside(true)
        //获取窗体，并设置背景色为透明
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        //这个是内部默认的底部弹窗样式
        dialog.findViewById<View>(com.meltelor.danaai.libbase.R.id.design_bottom_sheet)
            ?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        //禁止底部向下拖拽关闭弹窗
        dialog.behavior.isDraggable = false
        //设置展开至全屏
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //把binding传出去进行初始化
        binding.initBinding()
        // Runs once right after initBinding, so subclasses can style the views the binding has
        // just set up before initData fills them.
        onSkinChanged()
        initData()
        // Observers run in the fragment's lifecycleScope with LoggingExceptionHandler in the
        // context, so they are cancelled when the fragment is destroyed.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            initObserve()
        }
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * 弹出自定义Toast，显示在屏幕底部居中位置
     * */
    fun showCommonToast(text: String?) {
        // Inflated with a null parent because the view becomes the toast's whole content; the
        // toast sits bottom-center, raised by 50dp converted to pixels.
        val view: View =
            LayoutInflater.from(activity).inflate(com.meltelor.danaai.libbase.R.layout.toast_common_tips, null)
        val tips: TextView = view.findViewById(com.meltelor.danaai.libbase.R.id.tvTips)
        tips.text = text
        ToastUtils.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(50.0f))
        ToastUtils.showCustomLong(view)
    }

    //显示成功提示
    fun showCommonToastSuccess(text: String?) {
        // Shows exactly the same toast as showCommonToast, with no separate success styling.
        showCommonToast(text)
    }

    //网络异常
    fun showNetworkFail() {
        showCommonToast(getString(com.meltelor.danaai.libbase.R.string.error_network))
    }

    //数据解析异常
    fun showParseDataFail() {
        showCommonToast(getString(com.meltelor.danaai.libbase.R.string.error_data_parse))
    }

    //系统异常
    fun showSystemException() {
        showCommonToast(getString(com.meltelor.danaai.libbase.R.string.error_system))
    }

    override fun onSkinChanged() {

    }

    override fun onDestroyView() {
        SkinManager.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放binding
        if (::binding.isInitialized){
            binding.unbind()
        }
    }

    override fun getSkinColor(key: String): Int {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // skin getters only work while it is attached.
        return SkinManager.getColor(requireContext(), key)
    }

    override fun getSkinColor(key: String, skinType: SkinType): Int {
        return SkinManager.getColor(requireContext(), key, skinType)
    }

    override fun getSkinAllColor(key: String): List<Int> {
        return SkinManager.getAllColor(requireContext(), key)
    }

    override fun getSkinDrawable(key: String): Drawable? {
        return SkinManager.getDrawable(requireContext(), key)
    }

    override fun getSkinDrawable(key: String, skinType: SkinType): Drawable? {
        return SkinManager.getDrawable(requireContext(), key, skinType)
    }

    override fun getSkinAllDrawable(key: String): List<Drawable> {
        return SkinManager.getAllDrawable(requireContext(), key)
    }

    override fun getSkinDrawableId(key: String): Int {
        return SkinManager.getDrawableId(requireContext(), key)
    }

    override fun getSkinDrawableId(key: String, skinType: SkinType): Int {
        return SkinManager.getDrawableId(requireContext(), key, skinType)
    }

    override fun getSkinAllDrawableId(key: String): List<Int> {
        return SkinManager.getAllDrawableId(requireContext(), key)
    }
}
