/*
 * Base widget pairing an Android View, set by subclasses, with child widgets.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseView implements Serializable {

    public final ArrayList<BaseView> children = new ArrayList<>();

    public boolean hasParent = false;

    public View view = null;

    public BaseView(Context context) {
    }

    /**
     * Records the child only in children without attaching its view; throws if the child already
     * has a parent, and returns this for chaining.
     */
    public BaseView addChild(BaseView child) {
        if (child.hasParent) {
            throw new IllegalStateException("View already has parent");
        }
        child.hasParent = true;
        children.add(child);
        return this;
    }
}
