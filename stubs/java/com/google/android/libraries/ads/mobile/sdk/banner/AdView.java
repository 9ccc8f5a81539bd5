package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner view of the ads SDK, which is not served: a plain view that shows no ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
