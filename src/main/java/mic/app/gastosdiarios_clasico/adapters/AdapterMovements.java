/*
 * Binds each row of a movements cursor to the row_movement layout. newView inflates the row.
 * bindView reads sign, category, detail, date and amount by column name through Database, colours
 * the row with Theme, formats the date with Functions and formats the amount with Currency. The
 * cursor must carry all five columns, since a missing one throws.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class AdapterMovements extends CursorAdapter {

    private static final int LAYOUT_RESOURCE = R.layout.row_movement;

    private final Database database;
    private final Functions functions;
    private final Currency currency;


    // year and backup belong to the movements screen, which is not in these sources
    public AdapterMovements(Context context, Cursor cursor, Database database, Functions functions, Currency currency, int year, boolean backup) {
        // autoRequery true makes the adapter requery its cursor when the cursor's content observer
        // reports a change.
        super(context, cursor, true);

        this.database = database;
        this.functions = functions;
        this.currency = currency;
    }


    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {

        Theme theme = new Theme(context, convertView);
        theme.setRowRelativeLayout(R.id.relativeLayout);

        ImageView imageSign = convertView.findViewById(R.id.imageSign);

        TextView textCategory = theme.setRowText(R.id.textCategory);
        TextView textDetail = theme.setRowText(R.id.textDetail);
        TextView textDate = theme.setRowText(R.id.textDate);
        TextView textAmount = theme.setRowText(R.id.textAmount);

        String sign = database.getString(cursor, "sign");

        // Only the exact string "+" shows the income sign; any other value, null included, shows
        // the expense sign.
        imageSign.setImageResource("+".equals(sign) ? R.drawable.sign_big_income : R.drawable.sign_big_expense);

        textCategory.setText(database.getString(cursor, "category"));
        textDetail.setText(database.getString(cursor, "detail"));
        textDate.setText(functions.getDateToDisplay(database.getString(cursor, "date")));
        textAmount.setText(currency.format(database.getDouble(cursor, "amount")));
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so the layout params on the row's root are dropped and the
        // list gives the row default ones.
        return LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RESOURCE, null);
    }
}
