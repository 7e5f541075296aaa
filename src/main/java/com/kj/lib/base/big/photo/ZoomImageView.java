/*
 * Shows the drawable through an image matrix that fitImage resets to a centred fit whenever the
 * drawable or the view size changes, and records that fit as the zoom floor. Pinches go through
 * the scale detector and are clamped between the fit scale and four times it. Drags and double
 * taps go through the gesture detector. Each matrix change runs fixBounds before it is applied, so
 * the image is centred on an axis where it is smaller than the view and leaves no gap at the edges
 * where it is larger. A double tap hands off to AnimatedZoom, which reposts itself each animation
 * frame until it reaches its target.
 */
package com.kj.lib.base.big.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom, drag when zoomed, and double-tap zoom in/out (animated).
 * The image starts fitted and centred in the view.
 */
public class ZoomImageView extends ImageView {

    /**
     * Relative to fitScale, not absolute: with fitScale 0.5 the largest allowed scale is 2.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix matrix;
    /**
     * Lower bound for pinch and the level a double tap returns to. Stays 1 until a drawable and a
     * nonzero view size are both known.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamp example: fitScale 1, scale 3.5 and factor 1.5 give 5.25, which is capped
                // to 4.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
                // postScale multiplies the current scale, so the ratio target/scale is passed
                // (4/3.5 in the example) to land exactly on the target.
                zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At fit scale a drag is consumed but the image does not move.
                if (getScale() > fitScale) {
                    // Scroll distances are the old position minus the new, so they are negated to
                    // move the image with the finger.
                    matrix.postTranslate(-dx, -dy);
                    fixBounds();
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin absorbs float error left by the animation, so an image back at fit
                // scale counts as unzoomed and zooms to 2x fit.
                float target = getScale() > fitScale * 1.01f ? fitScale : fitScale * DOUBLE_TAP_ZOOM;
                SDK16.postOnAnimation(ZoomImageView.this, new AnimatedZoom(target, e.getX(), e.getY()));
                return true;
            }
        });
        // Fits once here because matrix was still null when the super constructor may have set a
        // drawable.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refitting on resize discards any current zoom and pan.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, keep the ViewPager from taking the drag.
        if (getParent() != null) {
            // While two fingers are down or the image is zoomed, the parent is asked not to
            // intercept, so a drag pans the image instead of swiping the pager.
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || getScale() > fitScale * 1.01f);
        }
        // Always consumes the event so the detectors see the whole gesture, including later moves.
        return true;
    }

    /**
     * Scales the image to fit the view and centres it.
     */
    private void fitImage() {
        // Called from the super constructor (via setImageDrawable) before the fields are set.
        if (matrix == null) {
            return;
        }
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54, so the
        // width fills and the height becomes 540.
        fitScale = Math.min((float) vw / dw, (float) vh / dh);
        matrix.setScale(fitScale, fitScale);
        // In the same example the image is shifted down by (1920 - 540) / 2 = 690 and not shifted
        // sideways.
        matrix.postTranslate((vw - dw * fitScale) / 2f, (vh - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales and translations are applied, so the x scale equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        matrix.postScale(factor, factor, focusX, focusY);
        fixBounds();
        setImageMatrix(matrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view; otherwise leaves no gap at the edges.
     */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Mapping the drawable's bounds through the matrix gives its on-screen rectangle.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        int vw = getWidth(), vh = getHeight();
        float dx = 0, dy = 0;
        if (rect.width() <= vw) {
            // Example: view width 1080 and rect width 540 at left 100 give dx = 270 - 100 = 170,
            // which centres it.
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // Wider than the view but with a gap on the left, so it is pulled left to the edge.
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        // Only the matrix is updated; callers apply it with setImageMatrix.
        matrix.postTranslate(dx, dy);
    }

    /**
     * One frame of the double-tap zoom: steps the scale toward the target and reposts itself.
     */
    private class AnimatedZoom implements Runnable {
        /**
         * From 1 to 2 this takes 11 frames: 1.07^10 is about 1.97, and the 11th step, about 2.10,
         * is snapped to 2.
         */
        private static final float STEP = 1.07f;
        private final float target, focusX, focusY;
        private final float step;

        AnimatedZoom(float target, float focusX, float focusY) {
            this.target = target;
            this.focusX = focusX;
            this.focusY = focusY;
            // The direction is fixed by the scale at construction time.
            this.step = getScale() < target ? STEP : 1 / STEP;
        }

        @Override
        public void run() {
            float scale = getScale();
            float next = scale * step;
            // When the next step would reach or pass the target, it snaps exactly to the target
            // and stops reposting.
            boolean done = step > 1 ? next >= target : next <= target;
            zoomBy((done ? target : next) / scale, focusX, focusY);
            if (!done) {
                SDK16.postOnAnimation(ZoomImageView.this, this);
            }
        }
    }
}
