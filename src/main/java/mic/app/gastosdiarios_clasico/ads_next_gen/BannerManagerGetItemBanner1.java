package mic.app.gastosdiarios_clasico.ads_next_gen;

public class BannerManagerGetItemBanner1 {

    // marks the slot failed, then runs what refreshes its row
    public static void handleAdFailed(AdSlot adSlot, Runnable onFailed) {

        adSlot.setFailed(true);
        onFailed.run();
    }
}
