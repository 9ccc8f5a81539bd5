package mic.app.gastosdiarios_clasico.fragments;

import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The list update of the currency format screen that is posted to the main thread; the rest of it
 * is not in these sources.
 */
public class FragmentCurrencyFormat extends Fragment {

    private void refreshListView(ListView listView) {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }


    public static void updateListView(FragmentCurrencyFormat fragment, ListView listView) {
        fragment.refreshListView(listView);
    }
}
