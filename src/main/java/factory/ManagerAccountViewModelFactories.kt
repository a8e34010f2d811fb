package factory

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.LoginRepository
import app.auth.SpeechRepository
import app.auth.UserAccountRepository
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import com.meltelor.danaai.request.viewmodel.EditPasswordViewModel
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel

/**
 * Factories the fragments hand to BaseFragment. A shared view model that the host activity already
 * holds is returned as it is; otherwise each one is built with the same dependencies that
 * DaggerAppComponent gives it.
 */
object ManagerAccountViewModelFactories {

    fun provideManagerAccountViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { ManagerAccountViewModel(UserAccountRepository()) }
    }

    fun provideEditPasswordViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { EditPasswordViewModel(LoginRepository()) }
    }

    fun provideEarphoneSettingViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { EarphoneSettingViewModel() }
    }

    fun provideSIViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { SIViewModel(SpeechRepository()) }
    }
}
