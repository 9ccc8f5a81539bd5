/*
 * Applies fixed app colours to views found by id under one root: backgrounds for main layouts,
 * rows and headers, text colours for plain and row text, and a primary tint with white text for
 * buttons. The text and button setters return the view so callers can go on to set its content. An
 * id that is not under root gives null, and the call then throws.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mic.app.gastosdiarios_clasico.R;

/**
 * Colours the views under root with the app's one palette.
 */
public class Theme {

    private final Context context;
    private final View root;


    public Theme(Context context, View root) {
        this.context = context;
        this.root = root;
    }


    public void setLayoutMain(int id) {
        root.findViewById(id).setBackgroundResource(R.color.background);
    }


    public void setScrollMain(int id) {
        root.findViewById(id).setBackgroundResource(R.color.background);
    }


    public TextView setTextView(int id) {
        TextView textView = root.findViewById(id);
        textView.setTextColor(getColor(R.color.text));
        return textView;
    }


    // a tint keeps the pressed and disabled states of the button's own background
    public View setButton(int id) {
        // The view is cast to TextView, so an id that names a view of another kind throws
        // ClassCastException.
        TextView button = root.findViewById(id);
        button.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary)));
        button.setTextColor(getColor(R.color.white));
        return button;
    }


    public void setRowRelativeLayout(int id) {
        root.findViewById(id).setBackgroundResource(R.color.white);
    }


    public void setHeaderRelativeLayout(int id) {
        root.findViewById(id).setBackgroundResource(getHeaderBackgroundResource());
    }


    public TextView setRowText(int id) {
        TextView textView = root.findViewById(id);
        textView.setTextColor(getRowTextColor());
        return textView;
    }


    public int getHeaderBackgroundResource() {
        // Returns a resource id, not a colour, whereas getRowTextColor and getHeaderTextColor
        // return resolved colour values.
        return R.color.primary;
    }


    public int getRowTextColor() {
        return getColor(R.color.text);
    }


    public int getHeaderTextColor() {
        return getColor(R.color.white);
    }


    public int getColor(int color) {
        return ContextCompat.getColor(context, color);
    }
}
