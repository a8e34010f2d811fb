/*
 * Hosts the account security screens, swapping fragments in R.id.content whenever the view model's
 * currPage flow emits. HOME shows the single lazily created account fragment. The phone and email
 * pages each get a fresh edit fragment under their own tag. Error and loading flows drive a toast
 * and a progress dialog. Back from an edit page returns to HOME through the view model; otherwise
 * the activity finishes.
 */
package com.meltelor.danaai.module.security.account

import android.view.View
import androidx.activity.viewModels
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityManagerAccountBinding
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.SkinManager
import app.theme.SkinType

@AndroidEntryPoint
class ManagerAccountActivity : Hilt_ManagerAccountActivity<ActivityManagerAccountBinding>() {

    val viewModel by viewModels<ManagerAccountViewModel>()
    /**
     * Created once and reused across page switches, so HOME shows the same instance again instead
     * of a new one.
     */
    val accountFragment by lazy { SecurityAccountFragment() }
    /**
     * Both titles start empty, so the header stays blank on an edit page unless the title was
     * assigned before that page is shown.
     */
    var phoneNumberHandleTitle = ""
    var emailHandleTitle = ""

    override fun ActivityManagerAccountBinding.initBinding() {
        click = this@ManagerAccountActivity
        tvTitle.text = getString(R.string.account_title)
    }

    /**
     * Each launch collects its flow concurrently in this scope, and collectLatest drops an
     * unfinished handler when a newer value arrives.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.mError.collectLatest { error ->
                if (error != null) {
                    showCommonToast(error)
                }
            }
        }
        launch {
            viewModel.mLoading.collectLatest {
                // The pair's first value is the visibility flag and its second value is passed to
                // the dialog.
                if (it.first) {
                    showProgressDialog(it.second, false)
                } else {
                    hideProgressDialog()
                }
            }
        }
        launch {
            viewModel.currPage.collectLatest { page ->
                showPage(page)
            }
        }
    }

    fun showPage(page: ManagerAccountViewModel.Page) {
        val transaction = supportFragmentManager.beginTransaction()
        // Any earlier edit fragment under the same tag is removed before a new one is added.
        // Example: HOME to CHANGE_PHONE removes accountFragment and adds a new fragment tagged
        // EditPhoneFragment.
        if (page == ManagerAccountViewModel.Page.CHANGE_PHONE) {
            transaction.remove(accountFragment)
            supportFragmentManager.findFragmentByTag(EDIT_PHONE_FRAGMENT)?.let { transaction.remove(it) }
            transaction.add(R.id.content, SecurityEditAccountFragment(), EDIT_PHONE_FRAGMENT)
            binding.tvTitle.text = phoneNumberHandleTitle
        } else if (page == ManagerAccountViewModel.Page.CHANGE_EMAIL) {
            transaction.remove(accountFragment)
            supportFragmentManager.findFragmentByTag(EDIT_EMAIL_FRAGMENT)?.let { transaction.remove(it) }
            transaction.add(R.id.content, SecurityEditAccountFragment(), EDIT_EMAIL_FRAGMENT)
            binding.tvTitle.text = emailHandleTitle
        } else {
            supportFragmentManager.findFragmentByTag(ACCOUNT_FRAGMENT)?.let { transaction.remove(it) }
            // isAdded reflects committed state, so the shared fragment is shown if still attached,
            // otherwise added under its tag.
            if (accountFragment.isAdded) {
                transaction.show(accountFragment)
            } else {
                transaction.add(R.id.content, accountFragment, ACCOUNT_FRAGMENT)
            }
            binding.tvTitle.text = getString(R.string.account_title)
        }
        // Unlike commit, this does not throw after state is saved, but the switch may be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onNoDoubleClick(v: View) {
        when(v) {
            binding.llBack -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        when (viewModel.currPage.value) {
            ManagerAccountViewModel.Page.CHANGE_PHONE, ManagerAccountViewModel.Page.CHANGE_EMAIL -> {
                // Setting HOME makes the currPage collector call showPage, which swaps the
                // fragments back.
                viewModel.setPage(ManagerAccountViewModel.Page.HOME)
                binding.tvTitle.text = getString(R.string.account_title)
            }
            else -> {
                finish()
            }
        }
    }

    companion object {
        private const val EDIT_PHONE_FRAGMENT: String = "EditPhoneFragment"
        private const val EDIT_EMAIL_FRAGMENT: String = "EditEmailFragment"
        private const val ACCOUNT_FRAGMENT: String = "accountFragment"
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        when (SkinManager.currentSkin) {
            // Only the LIGHT skin uses the light back icon; every other skin uses the default one.
            SkinType.LIGHT -> {
                binding.ivBack.setImageResource(R.drawable.svg_icon_back_light)
            }
            else -> {
                binding.ivBack.setImageResource(R.drawable.svg_icon_back)
            }
        }
        binding.llMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
    }
}
