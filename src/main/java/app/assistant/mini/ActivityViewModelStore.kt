/*
 * Supplies the activity's ViewModelStore, which is read on each invoke rather than stored when
 * this object is built.
 */
package app.assistant.mini

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
