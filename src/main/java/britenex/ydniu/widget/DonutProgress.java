/*
 * Draws a progress ring, 80dp square unless the parent sets the size: a light grey full circle, an
 * orange arc over it, and the rounded percentage centred inside. setMax and setProgress only store
 * values and redraw.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress / max, with the percentage in its middle.
 */
public class DonutProgress extends View {
    private int max = 100;
    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setColor(Color.rgb(231, 130, 13));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setMax(int max) {
        // Zero or negative maxima are ignored, so onDraw never divides by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the square; a 160 square
        // with stroke 12 gives an oval from 6 to 154.
        float left = (getWidth() - side) / 2 + stroke / 2;
        float top = (getHeight() - side) / 2 + stroke / 2;
        oval.set(left, top, left + side - stroke, top + side - stroke);
        ringPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The arc is clamped to 0..max, so progress over max fills the ring and negative progress
        // draws none.
        float sweep = 360f * Math.max(0, Math.min(progress, max)) / max;
        ringPaint.setColor(Color.rgb(231, 130, 13));
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        // Unlike the arc, the label uses the raw progress, so 150 of 100 reads 150%; 33 of 200
        // gives 16.5, which rounds to 17%.
        String text = Math.round(100f * progress / max) + "%";
        // Shifting by half of descent plus ascent centres the text's height on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
