/*
 * Wraps a black TextView whose size comes from a fixed set of presets, with weight 1 in a
 * LinearLayout parent.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

public class TextWidget extends BaseView implements Serializable {

    public TextWidget(Context context, TextSize textSize) {
        super(context);
        var textView = new TextView(context);

        var params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        textView.setLayoutParams(params);
        textView.setTextColor(Color.BLACK);
        // COMPLEX_UNIT_PX applies the preset as raw pixels, so text is not scaled by screen
        // density or font settings; P is 12 pixels on any screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.textSize);

        this.view = textView;
    }

    /**
     * Presets run from 32 down to 10 pixels.
     */
    public enum TextSize {
        HEADER(32f),
        H1(24f),
        H3(16f),
        P(12f),
        SMALL(10f);
        public final float textSize;

        TextSize(float textSize) {
            this.textSize = textSize;
        }
    }

}
