/*
 * Base activity that inflates its data binding by reflection from its type argument and makes it
 * the content view. It then runs the subclass's initBinding and starts initObserve in
 * lifecycleScope. Clicks pass through the 500 ms debounce in DebouncedClickListener before
 * reaching onNoDoubleClick. The empty init overrides let subclasses implement only the hooks they
 * need.
 */
package com.meltelor.danaai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.util3.BindingInitializer
import com.meltelor.danaai.libbase.R
import com.alritro.repository.mvp.base.BaseActivity
import errorlog.LoggingExceptionHandler
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseVBActivity<VB : ViewDataBinding> : BaseActivity(), BindingInitializer<VB>, DebouncedClickListener {

    /**
     * Starts at 0, so the first click always passes the 500 ms check.
     */
    override var lastClickTime = 0L

    // Inflates the binding class given as the first type argument of the concrete activity's superclass
    private val viewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        val inflater = layoutInflater
        val genericSuperclass = this::class.java.genericSuperclass
        // The cast works only when the concrete activity extends BaseVBActivity<SomeBinding>
        // directly. With an intermediate non-generic subclass, it fails with ClassCastException.
        val actualTypeArguments = (genericSuperclass as ParameterizedType).actualTypeArguments
        (actualTypeArguments.filterIsInstance<Class<*>>()[0]
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB)
    }

    abstract override fun VB.initBinding()

    abstract fun CoroutineScope.initObserve()

    /**
     * Delegates to the interface default, so onNoDoubleClick only sees clicks more than 500 ms
     * apart.
     */
    override fun onClick(v: View) {
        super<DebouncedClickListener>.onClick(v)
    }

    override fun initViews() {
    }

    override fun initViewData(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
    }

    override fun initParams() {
    }

    override fun onNoDoubleClick(v: View) {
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

    fun getBinding() = viewBinding

    /** The same binding under the name the screens read. */
    val mBinding: VB get() = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of the lazy binding, so inflation happens here on the main
        // thread.
        setContentView(getBinding().root)
        getBinding().initBinding()
        initStatusBarView()
        // Launched in lifecycleScope, so observers are cancelled when the activity is destroyed.
        // Failures go to a handler with code -1, an empty message and report false.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            initObserve()
        }
    }
}
