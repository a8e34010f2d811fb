package app.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SVG path data turned into a Path, measured by its bounds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgPathParserTest {

    private static RectF bounds(String pathData) {
        Path path = new Path();
        new SvgPathParser(pathData).buildPath(path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void smoothCurvesAreDrawnWithTheMirroredControlPoint() {
        // each smooth segment goes on to x=20, its first control point mirrored below y=0
        RectF cubic = bounds("M0 0 C0 10 10 10 10 0 S20 -10 20 0");
        assertEquals(20f, cubic.right, 0.01f);
        assertTrue("S bounds " + cubic, cubic.top < 0);
        RectF quad = bounds("M0 0 Q5 10 10 0 T20 0");
        assertEquals(20f, quad.right, 0.01f);
        assertTrue("T bounds " + quad, quad.top < 0);
    }
}
