/*
 * Tests of Function1Consumer and RunnableDispatcher. Each dispatcher is built from an int kind
 * plus its targets, and run() is expected to act on the targets that match that kind. Every effect
 * is written into the shared seen list or checked on the target itself, and the asserts rely on
 * the order of entries in seen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DataSetObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot;
import mic.app.gastosdiarios_clasico.dropbox.DropboxV7;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;
import mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

    private final List<Object> seen = new ArrayList<>();

    /**
     * Extending Kotlin's Lambda with arity 1 makes Recorder look like a compiled Kotlin lambda to
     * the consumer. invoke adds the value to seen and returns the boolean from add.
     */
    private class Recorder extends Lambda<Object> implements Function1<Object, Object> {
        Recorder() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            return seen.add(value);
        }
    }

    @Test
    public void function1ConsumerHandsTheValueToTheLambda() {
        // The kinds 0, 5 and 42 all pass the value on unchanged, null included.
        new Function1Consumer(new Recorder(), 0).accept("first");
        new Function1Consumer(new Recorder(), 5).accept("second");
        new Function1Consumer(new Recorder(), 42).accept(null);

        assertEquals("[first, second, null]", seen.toString());
    }

    private ListView observedList() {
        ListView listView = new ListView(Robolectric.buildActivity(Activity.class).get());
        // Layout resource 0 is never inflated because the adapter stays empty. The observer adds
        // the list view to seen only when the adapter reports a change, which shows which list was
        // notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(listView.getContext(), 0);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                seen.add(listView);
            }
        });
        listView.setAdapter(adapter);
        return listView;
    }

    @Test
    public void runnableDispatcherRunsTheOwnKinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdSlot slot = new AdSlot(new AdView(activity));
        // Kind 0 is expected to mark the slot as failed and then run the runnable, which makes
        // "refreshed" entry 0 of seen.
        new RunnableDispatcher(0, slot, (Runnable) () -> seen.add("refreshed")).run();
        assertTrue(slot.isFailed());
        assertEquals("[refreshed]", seen.toString());

        DropboxV7 dropbox = new DropboxV7();
        dropbox.setStatus("Backup saved");
        TextView textView = new TextView(activity);
        // Kind 23 copies the Dropbox object's status text into the TextView.
        new RunnableDispatcher(23, dropbox, textView).run();
        assertEquals("Backup saved", textView.getText().toString());

        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "");
        // Kind 24 is expected to close the progress dialog.
        new RunnableDispatcher(24, new FragmentAccounts(), progressDialog).run();
        assertFalse(progressDialog.isShowing());

        ListView accounts = observedList();
        ListView formats = observedList();
        // Kinds 25 and 26 each notify their list's adapter. Because "refreshed" is already entry
        // 0, the two lists must land at entries 1 and 2, in call order.
        new RunnableDispatcher(25, new FragmentAccounts(), accounts).run();
        new RunnableDispatcher(26, new FragmentCurrencyFormat(), formats).run();
        assertSame(accounts, seen.get(1));
        assertSame(formats, seen.get(2));
    }

    @Test
    public void runnableDispatcherRunsTheLibraryKinds() {
        CrashlyticsCore core = new CrashlyticsCore();
        Exception exception = new Exception("lost");

        // Kind 6 is expected to pass the exception to the Crashlytics core, and kind 99 to run the
        // runnable.
        new RunnableDispatcher(6, core, exception).run();
        new RunnableDispatcher(99, "upload", (Runnable) () -> seen.add("uploaded")).run();

        assertEquals(List.of(exception), core.getExceptions());
        assertEquals("[uploaded]", seen.toString());
    }
}
