/*
 * Draws a centred row of dots for a ViewFlow. setViewFlow links the flow and asks for a new
 * layout, and onSwitched sets the current position and redraws. The dot count is read from the
 * flow's getSideBuffer on each measure and draw, and is 0 with no flow.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a {@link ViewFlow}: one per image, the current one filled white.
 */
public class CircleFlowIndicator extends View {
    private ViewFlow viewFlow;
    private int current;
    private final float radius;
    private final float spacing;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots have a 4dp radius and 8dp gaps; at density 2 that is a radius of 8 pixels and gaps
        // of 16.
        radius = 4 * density;
        spacing = 8 * density;
        activePaint.setColor(0xFFFFFFFF);
        // The other dots are white at half alpha.
        inactivePaint.setColor(0x80FFFFFF);
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        requestLayout();
        invalidate();
    }

    void onSwitched(int position) {
        current = position;
        invalidate();
    }

    private int count() {
        return viewFlow == null ? 0 : viewFlow.getSideBuffer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count-1 gaps; 3 dots of radius 4 with gaps of 8 give
        // 24 + 16 = 40, plus padding.
        int width = (int) (count() * 2 * radius + Math.max(0, count() - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        // Drawing starts at the first dot's centre so that the row is centred in the full width;
        // padding counts in the measured size but not here.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        // The position is taken modulo the count, so a position past the last dot wraps; 5 of 3
        // lights the third dot.
        int active = current % count;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == active ? activePaint : inactivePaint);
            x += 2 * radius + spacing;
        }
    }
}
