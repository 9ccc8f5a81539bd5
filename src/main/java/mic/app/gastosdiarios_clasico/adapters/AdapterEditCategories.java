/*
 * Binds category rows from a cursor. Each row shows an icon resolved by IconFactory from the
 * "icon" column, a tick or an empty mark taken from "selected", and the category name. When
 * allAccounts is enabled, the row text also includes the record's account.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.IconFactory;
import mic.app.gastosdiarios_clasico.utils.Theme;

import unnamed.StringHelper;

public class AdapterEditCategories extends CursorAdapter {

    private static final int LAYOUT_RESOURCE = R.layout.row_category;

    private final Database database;
    private final IconFactory iconFactory;

    private boolean allAccounts = false;


    /**
     * The true argument turns on CursorAdapter auto-requery when the cursor's content changes.
     */
    public AdapterEditCategories(Context context, Cursor cursor, Database database, IconFactory iconFactory) {
        super(context, cursor, true);

        this.database = database;
        this.iconFactory = iconFactory;
    }


    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {

        // A new Theme wraps the row view on every bind and recolours it, so recycled rows pick up
        // the current theme colours.
        Theme theme = new Theme(context, convertView);
        theme.setRowRelativeLayout(R.id.relativeLayout);

        LinearLayout layoutCategory = convertView.findViewById(R.id.layoutCategory);
        ImageView imageCategory = convertView.findViewById(R.id.imageCategory);
        TextView textCategory = convertView.findViewById(R.id.textCategory);
        ImageView imageSelected = convertView.findViewById(R.id.imageSelected);

        layoutCategory.setBackgroundResource(theme.getHeaderBackgroundResource());
        textCategory.setTextColor(theme.getRowTextColor());

        String category = database.getString(cursor, "category");
        String icon = database.getString(cursor, "icon");
        String account = database.getString(cursor, "account");
        boolean selected = database.getBoolean(cursor, "selected");

        int imageResource = iconFactory.getCategoryResource(icon);
        imageCategory.setImageResource(imageResource);

        int imageSelectedResource = selected ? R.drawable.small_ok : R.drawable.small_empty;
        imageSelected.setImageResource(imageSelectedResource);

        // When allAccounts is on, the text is joined from the category, the account and the
        // literal " - (" and ")" pieces.
        String categoryText = allAccounts ? StringHelper.concatFour(category, " - (", account, ")") : category;
        textCategory.setText(categoryText);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RESOURCE, null);
    }


    /**
     * Only changes the flag; rows already on screen keep their old text until the list rebinds
     * them.
     */
    public void setAllAccounts(boolean enabled) {
        allAccounts = enabled;
    }
}
