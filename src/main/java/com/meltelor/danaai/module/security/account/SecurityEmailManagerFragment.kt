/*
 * A fragment whose hooks are all empty. It inflates ActivityManagerAccountBinding with the same
 * view model factory as the account screen, but binds no fields, observes no flow, loads no data
 * and ignores every click.
 */
package com.meltelor.danaai.module.security.account

import android.view.View
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.databinding.ActivityManagerAccountBinding
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel
import factory.ManagerAccountViewModelFactories
import kotlinx.coroutines.CoroutineScope

class SecurityEmailManagerFragment :
        BaseFragment<ActivityManagerAccountBinding, ManagerAccountViewModel>(
                true,
                ManagerAccountViewModelFactories.provideManagerAccountViewModelFactory()
        ) {
    override fun initData() {}

    override fun ActivityManagerAccountBinding.initBinding() {}

    override fun onNoDoubleClick(v: View) {}

    override fun CoroutineScope.initObserve() {}
}
