// Stand-in for the Facebook Audience Network SDK (its served AAR only loads the real SDK from a
// dex file at run time, which no JVM runs): just what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a native ad's icon. */
public class AdIconView extends ImageView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
