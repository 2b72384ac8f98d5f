/*
 * Wraps a vertical LinearLayout, which stacks its child views top to bottom, spanning parent width
 * and wrapping its height.
 */
package app.ui.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import java.io.Serializable;

public class VerticalLayout extends BaseView implements Serializable {

    public VerticalLayout(Context context) {
        super(context);
        var layout = new LinearLayout(context);
        // Zero weight keeps it at its content height instead of growing into a LinearLayout
        // parent's spare space.
        var params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.0f
        );
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.view = layout;
    }
}
