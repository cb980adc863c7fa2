package com.dortevan.callertune.setjiotune;

/**
 * The ads switches and AdMob ids that every screen reads. MyApplication.fetchAds fills the ids and
 * admobEnabled from the first record of the ad list.
 */
public class AdConfig {
    public static boolean showAds = true;
    public static boolean admobEnabled;
    public static String admobAppId = "";
    public static String bannerAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String interstitialAdUnitId = "";
}
