/*
 * Builds and shows untitled dialogs from a layout, keeping the last one built so setTextDialog and
 * setButtonDialog can find views in it. Those lookups must follow buildDialog; before it the
 * dialog field is null and they throw.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;

public class CustomDialog {

    private final Context context;
    private Dialog dialog;


    public CustomDialog(Context context) {
        this.context = context;
    }


    public Dialog buildDialog(int layout, boolean cancelable) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();

        return dialog;
    }


    public TextView setTextDialog(int id) {
        return dialog.findViewById(id);
    }


    public View setButtonDialog(int id) {
        return dialog.findViewById(id);
    }


    public void showDialog(int title, String message, int layout) {

        Dialog dialogShown = buildDialog(layout, true);
        setTextDialog(R.id.textTitle).setText(title);
        setTextDialog(R.id.textBody).setText(message);
        // The listener closes over the local dialogShown, so OK still dismisses this dialog after
        // a later buildDialog replaces the field.
        setButtonDialog(R.id.buttonOk).setOnClickListener(v -> dialogShown.dismiss());
    }
}
