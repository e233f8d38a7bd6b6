// Stand-in for Google Mobile Ads, which this build cannot fetch: it starts nothing and sends nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
