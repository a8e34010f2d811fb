/*
 * Base for full-screen dialog fragments whose layout is a data-binding class inflated by
 * reflection from the subclass's type argument. onCreateView inflates it, onViewCreated hands it
 * to initBinding, and onResume stretches the dialog window to fill the screen each time the
 * fragment resumes.
 */
package com.meltelor.danaai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.util3.BindingInitializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), BindingInitializer<VB> {

    lateinit var binding: VB

    abstract override fun VB.initBinding()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This is the same reflection as in the bottom-sheet base: the first Class type argument
        // of the direct superclass must be the binding class, whose static inflate is called with
        // attachToParent false.
        val type = javaClass.genericSuperclass as ParameterizedType
        val classList: ArrayList<Type> = ArrayList()
        val actualTypeArguments = type.actualTypeArguments
        for (actualTypeArgument in actualTypeArguments) {
            if (actualTypeArgument is Class<*>) {
                classList.add(actualTypeArgument)
            }
        }
        val vbClazz = classList[0] as Class<VB>
        val method = vbClazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initBinding()
    }

    override fun onResume() {
        // The window size is set before super.onResume. dialog is null when the fragment is not
        // shown as a dialog, and then nothing changes.
        dialog?.let {
            val params = it.window?.attributes
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.window?.attributes = params
            }
        }
        super.onResume()
    }
}
