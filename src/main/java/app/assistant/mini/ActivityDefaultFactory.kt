/*
 * Supplies the activity's default ViewModelProvider.Factory, which is read on each invoke rather
 * than captured at construction.
 */
package app.assistant.mini

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
