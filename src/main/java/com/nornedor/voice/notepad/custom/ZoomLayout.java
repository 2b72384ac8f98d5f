/*
 * Frame layout that keeps pinch-zoom state for its first child. The constructor passes a
 * ScaleGestureDetector, with this layout as its listener, to a ZoomTouchListener set as the touch
 * handler. onScale then updates a scale clamped to 1–4 and moves dx/dy so that the pinch focus
 * point stays fixed.
 */
package com.nornedor.voice.notepad.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import app.zoom.ZoomTouchListener;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    public enum Mode { NONE, DRAG, ZOOM }
    public Mode mode = Mode.NONE;

    public float scale = 1;
    public float lastScaleFactor = 0;

    public float startX = 0;
    public float startY = 0;

    public float dx = 0;
    public float dy = 0;
    public float prevDx = 0;
    public float prevDy = 0;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new ZoomTouchListener(this, scaleDetector));
    }

    public final View getContentView() {
        return getChildAt(0);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        float scaleFactor = detector.getScaleFactor();

        // A step is applied when there is no previous factor or its sign matches the last one;
        // otherwise lastScaleFactor is reset to 0, so the following step is accepted again.
        if(lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor)))
        {
            float prevScale = scale;
            scale *= scaleFactor;
            // Clamp example: with scale 3.5 and a factor of 1.2, the product 4.2 becomes 4.0.
            scale = Math.max(1, Math.min(scale, 4.0f));
            lastScaleFactor = scaleFactor;

            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // Shift the translation so the focus point stays in place while scaling
            final float scaleChange = scale / prevScale - 1;
            dx += (dx - focusX) * scaleChange;
            dy += (dy - focusY) * scaleChange;


        } else {
            lastScaleFactor = 0;
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean performClick() {
        return false;
    }


}
