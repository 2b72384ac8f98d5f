/*
 * A vertical layout widget under its own type; it adds no behavior.
 */
package app.ui.layouts;

import android.content.Context;

import app.ui.widgets.VerticalLayout;

import java.io.Serializable;

public class ContentLayout extends VerticalLayout implements Serializable {
    public ContentLayout(Context context) {
        super(context);
    }
}
