package app.audio

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.meltelor.danaai.GApp
import com.meltelor.danaai.WebViewClientActivity

/**
 * Opens the user agreement and the privacy policy (addresses from the backend settings,
 * GApp.privacyService) in the in-app web page, and starts other pages from a context.
 */
object AgreementNavigator {

    @JvmStatic
    fun jumpUserServiceAgreement(context: Context) {
        openWeb(context, GApp.getIns().privacyService?.service)
    }

    @JvmStatic
    fun jumpPrivacyPolicy(context: Context) {
        openWeb(context, GApp.getIns().privacyService?.privacyPolicy)
    }

    private fun openWeb(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(context, WebViewClientActivity::class.java)
        intent.putExtra("obj", url)
        intent.putExtra("obj_j", true)
        startActivity(context, intent)
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
