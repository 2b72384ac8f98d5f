/*
 * A read-only text view drawn as lined paper: each redraw strokes a black line under every
 * laid-out text line, then draws the text normally.
 */
package com.nornedor.voice.notepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LinedTextView extends AppCompatTextView {
    public final Rect bounds = new Rect();
    public final Paint linePaint = new Paint();

    public LinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(0, 0, 0));
    }

    // Draws a line under each text line
    @Override
    public void onDraw(Canvas canvas) {
        int bottom;
        int count = getLineCount();

        for (int i = 0 ; i < count ; i++) {
            // The returned value is line i's baseline y, not the box bottom, and bounds now holds
            // that line's left and right edges.
            bottom = getLineBounds(i, bounds);
            canvas.drawLine(bounds.left, bottom + 1, bounds.right, bottom + 1, linePaint);
        }

        // Called last, so the text lies on top of the lines.
        super.onDraw(canvas);
    }
}
