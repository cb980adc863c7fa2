// Stand-in for the Facebook Audience Network SDK (its served AAR only loads the real SDK from a
// dex file at run time, which no JVM runs): just what the app calls.
package com.facebook.ads;

/** An ad that its listener's callbacks name. */
public interface Ad {
}
