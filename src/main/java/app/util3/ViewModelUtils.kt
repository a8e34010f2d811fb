/*
 * Creates a ViewModel whose class is read from the type arguments of the caller's direct
 * superclass, so the screen must extend a parameterized base class. The index counts only the
 * arguments that are plain classes. A given factory is used for a ViewModelProvider on the same
 * owner, and the other path uses the default provider. The activity-scoped variant stores the
 * instance on the fragment's host activity, so that activity's fragments share it.
 */
package app.util3

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewModelUtils {

    fun <VM : ViewModel> createViewModel(
        activity: ComponentActivity,
        factory: ViewModelProvider.Factory? = null,
        position: Int
    ): VM {
        // A raw or non-generic superclass makes this cast throw ClassCastException.
        val type = activity.javaClass.genericSuperclass
        val types = (type as ParameterizedType)
        val actualTypeArguments = types.actualTypeArguments
        val list = mutableListOf<Type>()
        // Arguments that are not plain classes, such as List<X> or type variables, are skipped. So
        // for Base<MainBinding, MainViewModel>, position 1 picks MainViewModel.
        for (aClass in actualTypeArguments) {
            if (aClass is Class<*>) {
                list.add(aClass)
            }
        }
        // A position past the collected classes throws IndexOutOfBoundsException.
        val clazz = list[position] as Class<VM>

        // An instance of this class already held by the owner is returned as is, and the factory
        // is used only to create a missing one.
        if (factory != null) {
            val viewModelProvider = ViewModelProvider(activity, factory)
            val vm = viewModelProvider.get(clazz)
            if (vm != null) return vm
        }
        val viewModelProvider = ViewModelProvider(activity)
        return viewModelProvider.get(clazz)
    }

    fun <VM : ViewModel> createViewModel(
        fragment: Fragment,
        factory: ViewModelProvider.Factory? = null,
        position: Int
    ): VM {
        val type = fragment.javaClass.genericSuperclass
        val types = (type as ParameterizedType)
        val actualTypeArguments = types.actualTypeArguments
        val list = mutableListOf<Type>()
        for (aClass in actualTypeArguments) {
            if (aClass is Class<*>) {
                list.add(aClass)
            }
        }
        val clazz = list[position] as Class<VM>

        if (factory != null) {
            val viewModelProvider = ViewModelProvider(fragment, factory)
            val vm = viewModelProvider.get(clazz)
            if (vm != null) return vm
        }
        val viewModelProvider = ViewModelProvider(fragment)
        return viewModelProvider.get(clazz)
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun <VM : ViewModel> createActivityViewModel(
        fragment: Fragment,
        factory: ViewModelProvider.Factory? = null,
        position: Int
    ): VM {
        val type = fragment.javaClass.genericSuperclass
        val types = (type as ParameterizedType)
        val actualTypeArguments = types.actualTypeArguments
        val list = mutableListOf<Type>()
        for (aClass in actualTypeArguments) {
            if (aClass is Class<*>) {
                list.add(aClass)
            }
        }
        val clazz = list[position] as Class<VM>

        if (factory != null) {
            val viewModelProvider = ViewModelProvider(fragment.requireActivity(), factory)
            val vm = viewModelProvider.get(clazz)
            if (vm != null) return vm
        }
        val viewModelProvider = ViewModelProvider(fragment.requireActivity())
        return viewModelProvider.get(clazz)
    }
}
