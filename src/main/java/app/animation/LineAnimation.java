/*
 * Holds one line segment and fades its stroke between two alpha values as an Android Animation.
 * Ends are stored relative to the midpoint, so draw paints around the canvas origin and the caller
 * must translate to midPoint first. start sets the alpha range, and each frame's
 * applyTransformation writes the blended alpha into the Paint that draw uses.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation {
    public PointF startPoint;
    public PointF endPoint;
    public PointF midPoint;
    public float offset;
    public final Paint paint = new Paint();
    public float startAlpha = 1.0F;
    public float endAlpha = 0.4F;
    public int index;

    public LineAnimation(int index, PointF start, PointF end, int color, int lineWidth) {
        this.index = index;
        midPoint = new PointF((start.x + end.x) / 2, (start.y + end.y) / 2);
        // line end points relative to the midpoint
        startPoint = new PointF(start.x - midPoint.x, start.y - midPoint.y);
        endPoint = new PointF(end.x - midPoint.x, end.y - midPoint.y);
        setColor(color);
        setLineWidth(lineWidth);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend: with the defaults 1.0 and 0.4 at interpolatedTime 0.5 this gives 0.7.
        float alpha = startAlpha + (endAlpha - startAlpha) * interpolatedTime;
        setAlpha(alpha);
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    public void resetPosition(int limit) {
        Random random = new Random();
        // Yields 1 to limit inclusive: for limit 10, nextInt gives 0..9, so offset is 10..1; limit
        // must be positive or nextInt throws.
        offset = -random.nextInt(limit) + limit;
    }

    public void setAlpha(float alpha) {
        // Maps 0..1 onto 0..255 and truncates, so 0.7 becomes 178.
        paint.setAlpha((int) (alpha * 255));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setLineWidth(int lineWidth) {
        paint.setStrokeWidth(lineWidth);
    }

    public void start(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        // The range is stored before starting so the first frame already uses it.
        super.start();
    }
}
