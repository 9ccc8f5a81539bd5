/*
 * Robolectric tests that fill list adapters from in-memory MatrixCursor rows and check the row
 * views they build, reading each TextView's text and the drawable resource each ImageView was
 * created from. The adapter tests pass the shared listView as the parent of getView, and one of
 * them attaches the adapter to it and lays it out. The movements helper builds a 31-row cursor and
 * hands the adapter any number of ad slots, so the tests can check where ads fall among the rows.
 * The last test checks which field a report model returns as its index.
 */
package mic.app.gastosdiarios_clasico.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot;
import mic.app.gastosdiarios_clasico.ads_next_gen.BannerManagerGetItemBanner1;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.models.ModelReportDouble;
import mic.app.gastosdiarios_clasico.models.ModelReportSimple;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.IconFactory;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so these fields are rebuilt
     * for every test and no test sees another's list view.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ListView listView = new ListView(context);
    private final Functions functions = new Functions(context);
    private final Currency currency = new Currency(context);

    /**
     * Casts without checking, so an id that is missing or is not a TextView makes the test fail
     * with an exception rather than an assertion message.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric shadow records the resource id that the drawable was loaded from, so the
     * result can be compared with R.drawable constants.
     */
    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editCategoriesRows() {
        // The expected values show "selected" 1 giving the small_ok mark and 0 giving small_empty.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "category", "icon", "account", "selected"});
        cursor.addRow(new Object[]{1, "Food", "padlock", "Cash", 1});
        cursor.addRow(new Object[]{2, "Rent", "done", "Bank", 0});
        AdapterEditCategories adapter = new AdapterEditCategories(context, cursor, new Database(), new IconFactory());

        View food = adapter.getView(0, null, listView);
        assertEquals("Food", text(food, R.id.textCategory));
        assertEquals(R.drawable.padlock, image(food, R.id.imageCategory));
        assertEquals(R.drawable.small_ok, image(food, R.id.imageSelected));

        // Food was fetched before this call and shows the bare category; after it, Rent shows its
        // account too, as "Rent - (Bank)".
        adapter.setAllAccounts(true);
        View rent = adapter.getView(1, null, listView);
        assertEquals("Rent - (Bank)", text(rent, R.id.textCategory));
        assertEquals(R.drawable.small_empty, image(rent, R.id.imageSelected));
    }

    @Test
    public void frequentRecordRows() {
        // The asserts tie period 0 to Daily, 1 to Weekly and 3 to Monthly, and tie repeat 0 to
        // "forever".
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "amount", "enabled", "category", "period", "repeat",
                "counter", "detail", "sign", "initial_date", "next_date"});
        // Amount 12.5 is expected as "$12.50", ISO dates as M/d/yy (2024-01-31 becomes 1/31/24),
        // and sign "-" as the expense icon.
        cursor.addRow(new Object[]{7, 12.5, 1, "Rent", 3, 0, 4, "flat", "-", "2024-01-31", "2024-02-29"});
        // Counter 3 has reached repeat 3, so the row is expected to say "finished!" where a next
        // date would go.
        cursor.addRow(new Object[]{8, 100, 1, "Salary", 1, 3, 3, "job", "+", "2024-01-05", "2024-01-26"});
        // With enabled 0 the row is expected to show only its start date and "Disabled" in white.
        cursor.addRow(new Object[]{9, 5, 0, "Gym", 0, 2, 1, "", "-", "2024-01-01", "2024-01-02"});
        AdapterFrequentRecords adapter = new AdapterFrequentRecords(context, cursor, new Database(), functions);

        View rent = adapter.getView(0, null, listView);
        assertEquals("Operation 7", text(rent, R.id.textTitle));
        assertEquals("Monthly, forever", text(rent, R.id.textPeriod));
        assertEquals("$12.50", text(rent, R.id.textAmount));
        assertEquals("Start: 1/31/24, next: 2/29/24", text(rent, R.id.textStartDate));
        assertEquals("Enabled", text(rent, R.id.textEnabled));
        assertEquals(R.drawable.sign_big_expense, image(rent, R.id.imageSign));

        View salary = adapter.getView(1, null, listView);
        assertEquals("Weekly, 3 times", text(salary, R.id.textPeriod));
        assertEquals("Start: 1/5/24, finished!", text(salary, R.id.textStartDate));
        assertEquals(R.drawable.sign_big_income, image(salary, R.id.imageSign));

        View gym = adapter.getView(2, null, listView);
        assertEquals("Daily, 2 times", text(gym, R.id.textPeriod));
        assertEquals("Start: 1/1/24", text(gym, R.id.textStartDate));
        assertEquals("Disabled", text(gym, R.id.textEnabled));
        assertEquals(context.getColor(R.color.white), ((TextView) gym.findViewById(R.id.textEnabled)).getCurrentTextColor());
    }

    private AdapterMovementsAds movements(AdSlot... slots) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "category", "detail", "amount", "date", "sign"});
        // Each row has id i + 1 and amount i. The day i % 9 + 1 stays between 1 and 9, so
        // "2024-03-0" plus the day is always a two-digit day.
        for (int i = 0; i < 31; i++) {
            cursor.addRow(new Object[]{i + 1, "Category " + i, "detail", i, "2024-03-0" + (i % 9 + 1), "-"});
        }
        return new AdapterMovementsAds(context, cursor, new Database(), functions, currency, 2024, false, Arrays.asList(slots));
    }

    @Test
    public void movementsWithAnAdAfterEveryFifteen() {
        AdSlot loaded = new AdSlot(new AdView(context));
        AdSlot loading = new AdSlot(new AdView(context));
        loaded.setLoaded(true);
        AdapterMovementsAds adapter = movements(loaded, loading);

        // With 31 rows and 2 slots, positions 0-14 are rows 0-14, 15 is an ad, 16-30 are rows
        // 15-29, 31 is an ad and 32 is row 30: 31 + 2 = 33.
        assertEquals(33, adapter.getCount());
        // Ad positions report id -1; position 16 holds cursor row 15, whose _id is 16.
        assertEquals(-1L, adapter.getItemId(15));
        assertEquals(16L, adapter.getItemId(16));
        assertEquals("Category 15", text(adapter.getView(16, null, listView), R.id.textCategory));
        // Position 32 has two ads before it, so the cursor moves to row 32 - 2 = 30.
        adapter.positionCursorAt(32);
        assertEquals(30, adapter.getCursor().getPosition());

        ViewGroup ad = (ViewGroup) adapter.getView(15, null, listView);
        assertSame(loaded.getAdView(), ad.getChildAt(0));
        // The second slot is still loading, yet its view keeps a height of 100 dp in pixels; once
        // handleAdFailed runs, the same position reports height 0.
        assertEquals(Math.round(100 * context.getResources().getDisplayMetrics().density),
                adapter.getView(31, null, listView).getLayoutParams().height);

        // A one-element array lets the lambda record the call, since Java lambdas cannot assign a
        // local variable.
        boolean[] refreshed = {false};
        BannerManagerGetItemBanner1.handleAdFailed(loading, () -> refreshed[0] = true);
        assertTrue(refreshed[0]);
        assertEquals(0, adapter.getView(31, null, listView).getLayoutParams().height);
    }

    @Test
    public void movementsRefreshAVisibleLoadedAd() {
        AdSlot slot = new AdSlot(new AdView(context));
        slot.setLoaded(true);
        AdapterMovementsAds adapter = movements(slot);
        listView.setAdapter(adapter);
        // The list is made tall enough that position 15 is laid out as a child. Its AdView is then
        // removed, so the final assert only passes if notifyAdSlotChanged puts the slot's view
        // back into that same container.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 100000);
        ViewGroup ad = (ViewGroup) listView.getChildAt(15);
        ad.removeAllViews();

        adapter.notifyAdSlotChanged(listView, 0);

        assertSame(slot.getAdView(), ad.getChildAt(0));
    }

    @Test
    public void movementsWithoutSlotsAreAdapterMovements() {
        Adapter adapter = movements();

        // With no slots, nothing is added: the count equals the 31 rows and position 15 is row 15,
        // with amount 15 shown as "$15.00".
        assertEquals(31, adapter.getCount());
        assertEquals("Category 15", text(adapter.getView(15, null, listView), R.id.textCategory));
        assertEquals("$15.00", text(adapter.getView(15, null, listView), R.id.textAmount));
    }

    @Test
    public void reportModelsIndex() {
        ModelReportSimple simple = new ModelReportSimple("Food", "Cash", "2024-01-02", "-", 5);
        ModelReportDouble twice = new ModelReportDouble("January", "2024", "2024-01-31", 10, 4);
        // The index starts as the first field given; setIndex("label") switches it to the second
        // field and setIndex("date") to the third.
        assertEquals("Food", simple.getIndex());
        assertEquals("January", twice.getIndex());
        simple.setIndex("label");
        twice.setIndex("label");
        assertEquals("Cash", simple.getIndex());
        assertEquals("2024", twice.getIndex());
        simple.setIndex("date");
        twice.setIndex("date");
        assertEquals("2024-01-02", simple.getIndex());
        assertEquals("2024-01-31", twice.getIndex());

        AdView adView = new AdView(context);
        // The ad form of the constructor takes the view, the slot index and a date, and the model
        // reports itself as an ad.
        ModelReportSimple ad = new ModelReportSimple(adView, 2, "2024-01-03");
        assertTrue(ad.isAd() && ad.getAdView() == adView && ad.getAdSlotIndex() == 2);
    }
}
