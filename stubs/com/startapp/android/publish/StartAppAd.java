// Stand-in for the StartApp SDK's ad: loads and shows nothing and reaches no network.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public static void showSlider(Activity activity) {
    }
}
