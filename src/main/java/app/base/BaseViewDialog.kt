package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.meltelor.danaai.libbase.R

/**
 * Dialog base: on create it sets up the window, finds the views, fills them and hooks up their
 * listeners, in that order.
 */
abstract class BaseViewDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initViews()
        bindData()
        initListeners()
    }

    /** Sets the content view and the window's size and look. */
    abstract fun initWindow()

    abstract fun initViews()

    abstract fun bindData()

    abstract fun initListeners()
}
