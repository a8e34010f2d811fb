package app.launch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities (registered by GApp) so the assistant knows which screen is on top
 * when it opens a page or a dialog.
 */
object AssistantLaunchParams : Application.ActivityLifecycleCallbacks {

    @JvmField
    val instance: AssistantLaunchParams = this

    val appManager: AssistantLaunchParams
        get() = this

    /** Created activities, oldest first; the last one is on top. */
    private val activities = mutableListOf<WeakReference<Activity>>()

    @Synchronized
    fun getTopActivity(): Activity? {
        activities.removeAll { it.get() == null }
        return activities.lastOrNull()?.get()
    }

    fun isTopActivity(activity: Activity?): Boolean = activity != null && getTopActivity() === activity

    @Synchronized
    private fun moveToTop(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    @Synchronized
    private fun remove(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) = moveToTop(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = remove(activity)
}
