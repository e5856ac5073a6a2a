/*
 * Adds zoom and pan to an ImageView by driving its image matrix. A base matrix fits the drawable
 * into the padded view, and a support matrix carries the user's zoom and offset. Their product is
 * the draw matrix handed to the view. Every gesture edits the support matrix and then calls
 * applyMatrix, which pulls the picture back inside the view. Each touch goes first to a scale
 * detector and then to a gesture detector, and the support matrix's x scale is read back as the
 * current zoom.
 */
package britenex.ydniu.talk.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable: it is fitted and centred, pinched to zoom (1x to 3x),
 * dragged when zoomed, double-tapped to zoom in or back, and a single tap is reported with the
 * tap's place as a fraction (0..1) of the picture's width and height.
 */
public class PhotoViewAttach implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    /**
     * Fits the drawable to the padded view at 1x; only update rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan on top of the base fit; its x scale is what scale() reports,
     * so 1 means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Product of base then support, shared by displayRect and applyMatrix; applyMatrix leaves it
     * as the matrix the view draws with.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Output of displayRect, the picture's bounds in the view, overwritten on each call.
     */
    private final RectF rect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttach(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to see the taps, scrolls and
                // double taps of the same gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // displayRect() refills rect, so the test and the fractions use this tap's bounds;
                // for example, a picture shown from x=100 to x=500 and tapped at x=300 gives 0.5.
                if (onPhotoTapListener != null && displayRect() != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttach.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = scale();
                // Toggles between 1.5x and 1x: at 1x the step is 1.5 about the tap point, while at
                // 2x or exactly 1.5x the step is 0.5 or 2/3, back to 1x.
                float target = scale < MAX_SCALE / 2 ? MAX_SCALE / 2 : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves the picture only when zoomed past the fit; only then is the
                // parent stopped from intercepting the touch.
                if (scale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    PhotoViewAttach.this.imageView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = scale();
                // Clamps the step so the zoom stays within 1x to 3x; for example, at 2.5x a pinch
                // factor of 1.5 is cut to 3/2.5 = 1.2.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Fits at once if the view is already laid out; otherwise update posts a retry.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    /**
     * Fits the current picture to the view again, at 1x; call it when the drawable changes.
     */
    public void update() {
        // Any earlier zoom is dropped together with the old fit.
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        } else if (drawable != null && (viewWidth <= 0 || viewHeight <= 0)) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (imageView.getWidth() > 0) {
                        update();
                    }
                }
            });
        }
        applyMatrix();
    }

    private float scale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Zoom is read from the x scale alone; every postScale here passes equal x and y factors.
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through base then support to find where the picture
        // sits in the view.
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture inside the view (centred when smaller) and shows it. */
    private void applyMatrix() {
        if (displayRect() != null) {
            int viewWidth = imageView.getWidth(), viewHeight = imageView.getHeight();
            float dx = 0, dy = 0;
            // Narrower than the view, the picture is centred; wider, any gap at the left or right
            // edge is closed. For example, in a view 1000 wide, a picture 600 wide at left 100
            // gets dx = 200 - 100 = 100.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // Before layout the view sizes are 0, so no shift is stored in the support matrix.
            if (viewWidth > 0 && viewHeight > 0) {
                suppMatrix.postTranslate(dx, dy);
            }
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        } else {
            drawMatrix.set(baseMatrix);
        }
        // The constructor set ScaleType.MATRIX, so the view draws with this matrix.
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The |= does not short-circuit, so the gesture detector sees every event even when the
        // scale detector reports it handled.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
