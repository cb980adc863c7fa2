// Stand-in for the Facebook Audience Network SDK (its served AAR only loads the real SDK from a
// dex file at run time, which no JVM runs): just what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark of a native ad. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
