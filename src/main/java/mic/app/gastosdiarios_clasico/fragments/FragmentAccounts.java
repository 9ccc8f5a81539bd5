package mic.app.gastosdiarios_clasico.fragments;

import android.app.ProgressDialog;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The UI updates of the accounts screen that are posted to the main thread; the rest of it is not
 * in these sources.
 */
public class FragmentAccounts extends Fragment {

    private void dismissProgressDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }


    private void refreshListView(ListView listView) {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }


    public static void updateProgressDialog(FragmentAccounts fragment, ProgressDialog progressDialog) {
        fragment.dismissProgressDialog(progressDialog);
    }


    public static void updateListView(FragmentAccounts fragment, ListView listView) {
        fragment.refreshListView(listView);
    }
}
