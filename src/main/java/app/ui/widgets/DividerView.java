/*
 * Builds a full-width horizontal line one pixel tall to separate widgets in a LinearLayout.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class DividerView extends BaseView {

    public DividerView(Context context) {
        super(context);
        var view = new View(context);
        var params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        // Five pixels of top and bottom padding are set on the line view.
        int padding = 5;
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(params);
        this.view = view;
    }
}
