package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp ad SDK: an ad service is not rebuilt, so init shows no ads. */
public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
