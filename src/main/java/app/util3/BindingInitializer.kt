package app.util3

import androidx.databinding.ViewDataBinding

/**
 * A single-method interface whose implementation runs with the binding as its receiver.
 */
public fun interface BindingInitializer<VB : ViewDataBinding> {

    public fun VB.initBinding()
}
