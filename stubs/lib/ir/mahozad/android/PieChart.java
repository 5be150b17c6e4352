// Stand-in for ir.mahozad.android.PieChart (the mahozad pie-chart library, not served by any registry).
package ir.mahozad.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its slices clockwise from twelve o'clock, each as fraction x 360 degrees in its colour,
 * in the largest circle that fits the view.
 */
public class PieChart extends View {

    private final List<Slice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setSlices(List<Slice> slices) {
        this.slices.clear();
        this.slices.addAll(slices);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        oval.set(left, top, left + size, top + size);
        float start = -90f;
        for (Slice slice : slices) {
            float sweep = slice.fraction * 360f;
            paint.setColor(slice.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    public static class Slice {
        public final float fraction;
        public final int color;

        public Slice(float fraction, int color) {
            this.fraction = fraction;
            this.color = color;
        }
    }
}
