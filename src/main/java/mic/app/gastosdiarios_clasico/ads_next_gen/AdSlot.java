/*
 * Pairs one banner view with two flags that record how its load ended. Both flags start false and
 * are set independently of each other.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * One banner of a list, with the state that its loading reached.
 */
public class AdSlot {

    private final AdView adView;

    private boolean loaded;
    private boolean failed;


    public AdSlot(AdView adView) {
        this.adView = adView;
    }


    public AdView getAdView() {
        return adView;
    }


    public boolean isLoaded() {
        return loaded;
    }


    public boolean isFailed() {
        return failed;
    }


    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
