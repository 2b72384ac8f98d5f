// Stand-in for Google's native templates library (com.google.android.ads.nativetemplates, not served by the registry).
package com.google.android.ads.nativetemplates;

/** The colours and fonts of a TemplateView; the default style holds none. */
public class NativeTemplateStyle {
}
