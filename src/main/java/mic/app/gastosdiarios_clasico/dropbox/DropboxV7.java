package mic.app.gastosdiarios_clasico.dropbox;

import android.widget.TextView;

/**
 * The status text of the Dropbox backup; the rest of it is not in these sources.
 */
public class DropboxV7 {

    private String status = "";


    public void setStatus(String status) {
        this.status = status;
    }


    private void showStatus(TextView textView) {
        textView.setText(status);
    }


    public static void updateTextView(DropboxV7 dropbox, TextView textView) {
        dropbox.showStatus(textView);
    }
}
