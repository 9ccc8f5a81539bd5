/*
 * Extends AdapterMovements by inserting one ad row after every 15 data rows, but only when at
 * least one AdSlot is supplied. Display positions are mapped back to cursor positions before the
 * parent adapter binds data rows. Ad rows cycle through the given slots by group number. A loaded
 * slot's view is moved into a FrameLayout container. A slot still loading reserves a 100 dp
 * placeholder, and a failed slot collapses to zero height.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;

public class AdapterMovementsAds extends AdapterMovements {

    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_AD_PLACEHOLDER = 2;

    private static final int AD_INTERVAL = 15;
    /**
     * With 16 positions per group, positions 0 to 14 are data and 15 is an ad; then 16 to 30 are
     * data and 31 is an ad.
     */
    private static final int GROUP_SIZE = AD_INTERVAL + 1;
    private static final int PLACEHOLDER_HEIGHT_DP = 100;

    private final Context context;
    private final List<AdSlot> adSlots;

    public AdapterMovementsAds(Context context, Cursor cursor, Database database, Functions functions, Currency currency, int year, boolean backup, List<AdSlot> adSlots) {

        super(context, cursor, database, functions, currency, year, backup);

        this.context = context;
        this.adSlots = adSlots;
    }


    private boolean hasAdSlots() {
        return adSlots.size() > 0;
    }


    private boolean isAdPosition(int position) {
        return hasAdSlots() && position % GROUP_SIZE == AD_INTERVAL;
    }

    /**
     * Example: display position 33 is group 2, offset 1, so it maps to cursor row 31. An ad
     * position is clamped to offset 15 and therefore maps to the data row that follows it.
     */
    private int cursorPosition(int displayPosition) {

        if (!hasAdSlots()) {
            return displayPosition;
        }

        int group = displayPosition / GROUP_SIZE;
        int offset = Math.min(displayPosition % GROUP_SIZE, AD_INTERVAL);

        return group * AD_INTERVAL + offset;
    }


    /**
     * Slots are reused in rotation. With two slots, the ads at 15, 31 and 47 use slots 0, 1 and 0,
     * so one ad view can move between rows.
     */
    private AdSlot getAdSlot(int position) {

        int index = (position / GROUP_SIZE) % adSlots.size();
        return adSlots.get(index);
    }


    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * One ad is added per full 15 rows. For example, 30 rows give 32 items, with ads at 15 and 31,
     * while 14 rows give no ad at all.
     */
    @Override
    public int getCount() {

        int cursorCount = super.getCount();
        return hasAdSlots() ? cursorCount + cursorCount / AD_INTERVAL : cursorCount;
    }

    @Override
    public long getItemId(int position) {

        if (isAdPosition(position)) {
            // Ad rows have no cursor row, so they report -1 as their id.
            return -1L;
        }

        return super.getItemId(cursorPosition(position));
    }


    @Override
    public int getViewTypeCount() {
        // The three types keep ListView from handing a data row to an ad position, or the other
        // way round, as convertView.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {

        if (!isAdPosition(position)) {
            return VIEW_TYPE_DATA;
        }

        AdSlot slot = getAdSlot(position);
        return (slot != null && slot.isLoaded()) ? VIEW_TYPE_AD : VIEW_TYPE_AD_PLACEHOLDER;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (isAdPosition(position)) {

            AdSlot slot = getAdSlot(position);

            if (slot != null && slot.isLoaded()) {

                FrameLayout container;

                if (convertView instanceof FrameLayout) {
                    container = (FrameLayout) convertView;
                } else {
                    container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.row_ad, parent, false);
                }

                container.removeAllViews();

                View adView = slot.getAdView();

                // A view can have only one parent. Because slots are shared across groups, the ad
                // view is detached from its previous container before it is added here.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                container.addView(adView);
                container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

                return container;
            }

            // A missing or still-loading slot reserves 100 dp, which is 200 px at density 2.0. A
            // failed slot gets height 0 so the row takes no space.
            int heightPx = (slot == null || !slot.isFailed()) ? dpToPx(PLACEHOLDER_HEIGHT_DP) : 0;

            // An ad container coming back as convertView is replaced with a plain View, so the
            // placeholder never keeps the ad.
            if (convertView == null || convertView instanceof FrameLayout) {
                convertView = new View(context);
            }

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightPx));

            return convertView;
        }

        return super.getView(cursorPosition(position), convertView, parent);
    }


    /**
     * slotIndex is treated as a group number; for example, 1 refreshes position 31. The method
     * does nothing unless that ad is loaded and currently visible. It rebinds the visible
     * container in place and falls back to a full notifyDataSetChanged when the row still shows a
     * placeholder.
     */
    public void notifyAdSlotChanged(ListView listView, int slotIndex) {

        int groupStart = slotIndex * GROUP_SIZE;
        int adPosition = groupStart + AD_INTERVAL;

        AdSlot slot = getAdSlot(adPosition);

        if (slot == null || !slot.isLoaded()) {
            return;
        }

        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();

        if (adPosition < firstVisible || adPosition > lastVisible) {
            return;
        }

        View child = listView.getChildAt(adPosition - firstVisible);

        if (child == null) {
            return;
        }

        if (child instanceof FrameLayout) {
            getView(adPosition, child, listView);
            child.requestLayout();

        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * Moves the shared cursor to the data row behind a display position. An ad position lands on
     * the following data row.
     */
    public void positionCursorAt(int position) {

        Cursor cursor = getCursor();

        if (cursor != null) {
            cursor.moveToPosition(cursorPosition(position));
        }
    }
}
