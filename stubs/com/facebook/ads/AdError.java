// Stand-in for the Facebook Audience Network SDK (its served AAR only loads the real SDK from a
// dex file at run time, which no JVM runs): just what the app calls.
package com.facebook.ads;

/** Why a load failed; the app reads nothing from it. */
public class AdError {
}
