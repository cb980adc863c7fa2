// Stand-in for the Facebook Audience Network SDK (its served AAR only loads the real SDK from a
// dex file at run time, which no JVM runs): just what the app calls.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
