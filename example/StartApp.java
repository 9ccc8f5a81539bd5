/*
 * Starts the stub server, asks the package manager for the app's launch intent, builds that
 * activity with Robolectric and prints its screen. The output has one line per app-defined view
 * under the content root, taken depth-first, with its entry name, class, visibility and any text.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StubServer;

/**
 * The start: Robolectric hosts the app as a device would. Beside the stand-in server of stubs/,
 * it launches the LAUNCHER activity that the manifest names and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared for the LAUNCHER
        // category, and getComponent would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the view tree is attached
        // to a window when it is printed.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();

        System.out.println("\n" + activity.getClass().getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content), context.getPackageName());
    }

    private static void print(View view, String appPackage) {
        // Views with no id (NO_ID is -1) or with a framework id are not printed, but their
        // children are still walked below.
        if (view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(appPackage)) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + ", " + (view.isShown() ? "visible" : "hidden") + ")"
                    + (view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), appPackage);
            }
        }
    }
}
