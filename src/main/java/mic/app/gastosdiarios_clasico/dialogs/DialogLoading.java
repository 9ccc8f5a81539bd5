/*
 * A dialog fragment that shows a message with a spinning progress bar, then switches to a final
 * message with the bar hidden. The message and the finished flag are kept in fields, so either can
 * be set before or after the view exists; updateView applies them whenever a view is there.
 */
package mic.app.gastosdiarios_clasico.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import mic.app.gastosdiarios_clasico.R;

/**
 * Shows progress with a message until setMessageFinal() gives the final one.
 */
public class DialogLoading extends DialogFragment {

    private String message;
    private boolean finished;
    private View view;


    public static DialogLoading initEmail(Context context, String email) {

        DialogLoading dialogLoading = new DialogLoading();
        dialogLoading.message = context.getString(R.string.sending_to) + " " + email;

        return dialogLoading;
    }


    private void updateView() {

        // Before onCreateView the view is null and this does nothing; onCreateView then applies
        // the stored state.
        if (view != null) {
            ((TextView) view.findViewById(R.id.textMessage)).setText(message);
            view.findViewById(R.id.progressBar).setVisibility(finished ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        view = inflater.inflate(R.layout.dialog_loading, container, false);
        updateView();

        return view;
    }


    public void setMessageFinal(String messageFinal) {

        message = messageFinal;
        finished = true;
        updateView();
    }
}
