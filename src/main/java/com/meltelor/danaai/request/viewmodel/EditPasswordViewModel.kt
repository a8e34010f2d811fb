/*
 * Wraps each password-reset repository call in one shared pipeline that shows errors, hides
 * loading, and reduces every result to a success Boolean.
 */
package com.meltelor.danaai.request.viewmodel

import app.auth.LoginRepository
import app.net.response.ApiException
import com.meltelor.danaai.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class EditPasswordViewModel(private val repository: LoginRepository) : BaseViewModel() {

    // Errors are reported and turned into `false`; any non-Boolean upstream value counts as success.
    private fun normalProcess(flow: Flow<*>) = flow.catch {
        // An ApiException shows its own message; any other failure shows the generic
        // network-failure prompt.
        if (it is ApiException) showError(it.message) else showNetworkFail()
        emit(false)
    }.onEach {
        // Placed after catch, so it also runs for the fallback false and loading is hidden on
        // failure as well as success.
        hideLoading()
    }.map { it !is Boolean }


    suspend fun changePwd(linkNumber: String, smsCode: String, pwd1: String, pwd2: String) = normalProcess(repository.changePwd(linkNumber, smsCode, pwd1, pwd2))

    suspend fun checkResetPassword(linkNumber: String, smsCode: String) = normalProcess(repository.checkResetPassword(linkNumber, smsCode))

    suspend fun getMobileEmailCode(linkNumber: String) = normalProcess(repository.getMobileEmailCode(linkNumber))

}
