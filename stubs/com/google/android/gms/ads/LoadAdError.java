// Stand-in for Google Mobile Ads: why an ad did not load.
package com.google.android.gms.ads;

/**
 * No code or message, unlike the library.
 */
public class LoadAdError {
}
