/*
 * Generic base screen that inflates its view binding by reflection and sets it as content. It
 * registers an activity-result launcher and sends back presses to fragments before the activity.
 * It also starts subclass observers in lifecycleScope. onCreate fixes the order: content view,
 * launcher, back callback, status bar, initBinding, then initObserve in a coroutine. Subclasses
 * must supply initBinding and initObserve, and every other hook defaults to doing nothing.
 */
package com.meltelor.danaai

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util3.BindingInitializer
import com.meltelor.danaai.libbase.R
import errorlog.LoggingExceptionHandler
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseActivity<VB : ViewDataBinding> : com.alritro.repository.mvp.base.BaseActivity(), BindingInitializer<VB>,
    DebouncedClickListener {
    /**
     * Timestamp state required by DebouncedClickListener, starting at 0.
     */
    override var lastClickTime: Long = 0L

    /**
     * 返回 ActivityResult 结果
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 处理返回的 ActivityResult 结果
     */
    open fun processActivityResult(result: androidx.activity.result.ActivityResult) {

    }

    /**
     * 返回键默认处理：关闭当前页面
     */
    open fun onBackPressedCallback() {
        finish()
    }

    override fun onClick(v: View) {
        // Names DebouncedClickListener explicitly so its default implementation is used instead of
        // the superclass's.
        super<DebouncedClickListener>.onClick(v)
    }

    override fun onNoDoubleClick(v: View) {
    }

    override fun initParams() {
    }

    override fun initViewData(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }


    abstract override fun VB.initBinding()


    /**
     * 使用 by lazy 简化viewBinding持有
     * 通过反射调用泛型参数类的静态 inflate 方法
     */
    @Suppress("UNCHECKED_CAST")
    val viewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        // Requires the concrete class to extend BaseActivity<SomeBinding> directly; otherwise the
        // cast or the [0] lookup throws.
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        val rtClazz = genericSuperclass.actualTypeArguments.filterIsInstance<Class<*>>()[0]
        // Invokes the binding class's static inflate(LayoutInflater). LazyThreadSafetyMode.NONE
        // means the binding must only be touched from one thread, the main thread here.
        rtClazz.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    /** The same binding under the names the screens read. */
    open val mBinding: VB get() = viewBinding
    /**
     * Same instance as mBinding, but not overridable.
     */
    val binding: VB get() = viewBinding


    /**
     * 子类实现观察者注册逻辑 withLifecycle
     */
    abstract fun CoroutineScope.initObserve()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置根View
        setContentView(viewBinding.root)
        // 初始化 ActivityResultLauncher
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registration happens in onCreate because the Activity Result API rejects
            // registration once the activity has started.
            processActivityResult(it)
        }
        // 拦截返回处理
        onBackPressedDispatcher.addCallback(
            this,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 获取当前所有 Fragment
                    val fragments: List<Fragment> = supportFragmentManager.fragments
                    // 判断是否交给 Fragment 处理
                    if (fragments.isNotEmpty()) {
                        for (fragment in fragments) {
                            // Fragments are checked in FragmentManager order, and the first
                            // BaseFragment whose onBackPressed returns true consumes the event.
                            // Only if none does is onBackPressedCallback reached.
                            if (fragment is BaseFragment<*, *> && fragment.onBackPressed()) {
                                return
                            }
                        }
                    }
                    // 执行 Activity 处理
                    this@BaseActivity.onBackPressedCallback()
                }
            }
        )
        initStatusBarView()
        // 分发数据绑定到布局
        viewBinding.initBinding()
        // The coroutine is cancelled with the activity's lifecycle, and uncaught errors go to
        // LoggingExceptionHandler.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            initObserve()
        }
    }

    /**
     * These three helpers differ only in the string resource passed to showCommonToast.
     */
    fun showNetworkFail() {
        showCommonToast(getString(R.string.error_network))
    }

    fun showParseDataFail() {
        showCommonToast(getString(R.string.error_data_parse))
    }

    fun showSystemException() {
        showCommonToast(getString(R.string.error_system))
    }
}
