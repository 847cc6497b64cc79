// Stand-in for the StartApp SDK's start-up: keeps no state and reaches no network.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String accountId, String applicationId, boolean returnAds) {
    }
}
