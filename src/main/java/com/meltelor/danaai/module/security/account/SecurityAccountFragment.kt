/*
 * Shows the user's bound phone number and email on the account security screen, with a bind or
 * change action for each. initData asks the view model to query the user, and initObserve repaints
 * the labels and action texts on each user the view model emits. It also stores a matching title
 * string on the hosting ManagerAccountActivity. Tapping either action only tells the view model
 * which page to show next. onSkinChanged recolours the screen for the active skin.
 */
package com.meltelor.danaai.module.security.account

import android.view.View
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentManagerAccountBinding
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel
import factory.ManagerAccountViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.SkinManager
import app.theme.SkinType

class SecurityAccountFragment :
        BaseFragment<FragmentManagerAccountBinding, ManagerAccountViewModel>(
                true,
                ManagerAccountViewModelFactories.provideManagerAccountViewModelFactory(),
        ) {
    override fun FragmentManagerAccountBinding.initBinding() {
        click = this@SecurityAccountFragment
    }

    override fun CoroutineScope.initObserve() {
        // The host must be a ManagerAccountActivity or this cast throws when observation starts;
        // it is read once, outside the collector.
        val activity = getActivity() as ManagerAccountActivity
        launch {
            // collectLatest drops an unfinished emission when a newer user arrives; the body here
            // is synchronous, so each emission simply repaints everything.
            viewModel.user.collectLatest { user ->
                mBinding.phoneTv.setText(user.phone ?: getString(R.string.unbundled))
                mBinding.emailTv.setText(user.email ?: getString(R.string.unbundled_email))

                // The label above only falls back on null, while this check also treats an empty
                // string as unbound: a phone of "" leaves phoneTv blank but the button reads as
                // bind.
                if (user.phone.isNullOrEmpty()) {
                    mBinding.phoneEdit.setText(getString(R.string.bundle))
                    // The activity title is rewritten on every emission, so it always follows the
                    // latest user rather than the first one loaded.
                    activity.phoneNumberHandleTitle = getString(R.string.unbundled_with_colon)
                } else {
                    mBinding.phoneEdit.setText(getString(R.string.change))
                    activity.phoneNumberHandleTitle = getString(R.string.binded_with_colon)
                }

                if (user.email.isNullOrEmpty()) {
                    mBinding.emailEdit.setText(getString(R.string.bundle))
                    activity.emailHandleTitle = getString(R.string.unbundled_without_volon)
                } else {
                    mBinding.emailEdit.setText(getString(R.string.change))
                    activity.emailHandleTitle = getString(R.string.binded_without_volon)
                }
            }
        }
    }

    override fun initData() {
        viewModel.queryUser()
    }

    /**
     * Views are matched by reference against the two action buttons; clicks on any other view fall
     * through and do nothing.
     */
    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.phoneEdit -> {
                viewModel.setPage(ManagerAccountViewModel.Page.CHANGE_PHONE)
            }
            mBinding.emailEdit -> {
                viewModel.setPage(ManagerAccountViewModel.Page.CHANGE_EMAIL)
            }
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        mBinding.llMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvContent.setTextColor(getSkinColor(SkinManager.textContentColorName))

        // Both rows take the same item background resource from SkinManager, resolved against the
        // current context on each skin change.
        mBinding.llPhone.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()))
        mBinding.phoneTv.setTextColor(getSkinColor(SkinManager.textTitleColorName))

        mBinding.llEmail.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()))
        mBinding.emailTv.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        // Each skin gets a Change colour that reads on its item background; a skin not named here
        // (PURPLE) takes the last one.
        val changeTextColor =
                if (SkinManager.currentSkin == SkinType.DARK) {
                    requireContext().getColor(R.color.account_change_dark)
                } else if (SkinManager.currentSkin == SkinType.LIGHT) {
                    requireContext().getColor(R.color.account_change_light)
                } else if (SkinManager.currentSkin == SkinType.BLACK) {
                    requireContext().getColor(R.color.account_change_black)
                } else {
                    requireContext().getColor(R.color.account_change_purple)
                }
        // Phone and email actions always share one colour, picked once per skin change.
        mBinding.phoneEdit.setTextColor(changeTextColor)
        mBinding.emailEdit.setTextColor(changeTextColor)
    }
}
