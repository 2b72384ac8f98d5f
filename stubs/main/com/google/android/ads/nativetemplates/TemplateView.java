// Stand-in for Google's native templates library (com.google.android.ads.nativetemplates, not served by the registry).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** The view a native ad is shown in; layouts inflate it. It stays empty, as no native ad loads. */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Ignores the ad; the library's TemplateView fills its views from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
