/*
 * An editable text box drawn as lined paper: each redraw strokes a black line under every laid-out
 * text line, then lets the normal editor drawing run.
 */
package com.nornedor.voice.notepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LinedEditText extends AppCompatEditText {
    public final Rect bounds = new Rect();
    public final Paint linePaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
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
            // getLineBounds fills bounds with line i's box and returns its baseline y, so each
            // stroke runs left to right one pixel below the baseline.
            bottom = getLineBounds(i, bounds);
            canvas.drawLine(bounds.left, bottom + 1, bounds.right, bottom + 1, linePaint);
        }

        // The lines are drawn first, so the text paints over them.
        super.onDraw(canvas);
    }
}
