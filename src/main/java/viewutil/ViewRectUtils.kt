package viewutil

import android.graphics.RectF
import android.view.View

object ViewRectUtils {

    /**
     * The view's bounds in screen coordinates, e.g. for highlighting it in an overlay.
     */
    @JvmStatic
    fun getViewScreenRectF(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat(),
        )
    }
}
