/*
 * Wraps an ImageView sized to its content for use inside a LinearLayout.
 */
package app.ui.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;

public class ImageWidget extends BaseView implements Serializable {

    public ImageWidget(Context context) {
        super(context);
        var image = new ImageView(context);
        // Weight 1 lets it share a parent LinearLayout's leftover space equally with other
        // weight-1 children.
        var params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        image.setLayoutParams(params);
        this.view = image;
    }
}
