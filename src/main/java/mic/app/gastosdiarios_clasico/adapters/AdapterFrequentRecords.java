/*
 * Binds rows of recurring records from a cursor. Each row gets a header titled with the record id,
 * an enabled or disabled badge, the category, the amount formatted by Currency, a period line and
 * a date line. The period line joins a frequency label from the frequent_list array with a
 * repetition label from a list built once in the constructor. The date line says whether the
 * record has finished or when it runs next.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.Theme;

import unnamed.CommonHelper;
import unnamed.StringHelper;

public class AdapterFrequentRecords extends CursorAdapter {

    private static final String TAG = "ADAPTER_FREQUENT";

    private static final int LAYOUT_RESOURCE = R.layout.row_frequent_records;

    private final Context context;
    private final Database database;
    private final Functions functions;
    private final Currency currency;
    /**
     * Indexed directly by the "repeat" column. It has 100 entries (0 means forever, then 1 to 99),
     * so repeat must fall between 0 and 99.
     */
    private final List<String> listRepetitions;


    public AdapterFrequentRecords(Context context, Cursor cursor, Database database, Functions functions) {
        super(context, cursor, true);

        this.context = context;
        this.database = database;
        this.functions = functions;

        currency = new Currency(context);
        listRepetitions = getRepetitions();
    }


    /**
     * Loads the frequent_list array again on every call, which means once per bound row; period is
     * used as an index into it.
     */
    private String getFrequent(int position) {
        return functions.getListFromResource(R.array.frequent_list).get(position);
    }


    //generate list between elements for get repetitions
    private List<String> getRepetitions() {

        List<String> list = new ArrayList<>();

        list.add(context.getString(R.string.forever).toLowerCase());
        list.add("1 " + context.getString(R.string.time));

        for (int i = 2; i <= 99; i++) {
            list.add(i + " " + context.getString(R.string.times));
        }

        return list;
    }


    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {

        Theme theme = new Theme(context, convertView);
        theme.setHeaderRelativeLayout(R.id.relativeLayoutHeader);

        ImageView imageSign = convertView.findViewById(R.id.imageSign);

        TextView textTitle = convertView.findViewById(R.id.textTitle);

        TextView textEnabled = theme.setRowText(R.id.textEnabled);
        TextView textCategory = theme.setRowText(R.id.textCategory);
        TextView textAmount = theme.setRowText(R.id.textAmount);
        TextView textPeriod = theme.setRowText(R.id.textPeriod);
        TextView textStartDate = theme.setRowText(R.id.textStartDate);
        TextView textDescription = theme.setRowText(R.id.textDescription);

        textTitle.setTextColor(theme.getHeaderTextColor());

        // The title is the operations label followed by the row id, for example id 7 gives
        // "<operations_title> 7".
        int id = database.getInteger(cursor, "_id");
        String title = context.getString(R.string.operations_title) + " " + id;

        double amount = database.getDouble(cursor, "amount");
        boolean enabled = database.getBoolean(cursor, "enabled");
        String category = database.getString(cursor, "category");
        int period = database.getInteger(cursor, "period");
        int repeat = database.getInteger(cursor, "repeat");
        int counter = database.getInteger(cursor, "counter");
        String detail = database.getString(cursor, "detail");
        String sign = database.getString(cursor, "sign");
        String startDate = database.getString(cursor, "initial_date");
        String nextDate = database.getString(cursor, "next_date");

        String dateStart;
        // Example: period 2 and repeat 3 give "<frequent_list[2]>, 3 <times>".
        String periodText = getFrequent(period) + ", " + listRepetitions.get(repeat);

        StringBuilder start = new StringBuilder();
        CommonHelper.appendResourceString(context, R.string.add_start, start, " ");
        String startDate_get = start.append(functions.getDateToDisplay(startDate)).toString();
        String next_message = context.getString(R.string.add_next).toLowerCase() + " " + functions.getDateToDisplay(nextDate);
        String finished = context.getString(R.string.finished).toLowerCase() + "!";

        // repeat 0 means the record never ends, so it always shows the next date. With repeat 3
        // and counter 3, the counter has reached the limit and the text ends in "finished!"; with
        // counter 2, it still shows the next date.
        if (repeat > 0) {
            dateStart = counter >= repeat ? StringHelper.concatThree(startDate_get, ", ", finished) : StringHelper.concatThree(startDate_get, ", ", next_message);
        } else {
            dateStart = StringHelper.concatThree(startDate_get, ", ", next_message);
        }

        if (enabled) {

            textEnabled.setText(R.string.dropbox_enabled);
            textEnabled.setTextColor(theme.getRowTextColor());
            textEnabled.setBackgroundResource(R.color.green_600);

        } else {
            // A disabled record drops the next-date and finished parts and shows only its start
            // date.
            StringBuilder startDisabled = new StringBuilder();
            CommonHelper.appendResourceString(context, R.string.add_start, startDisabled, " ");
            dateStart = startDisabled.append(functions.getDateToDisplay(startDate)).toString();

            textEnabled.setText(R.string.dropbox_disabled);
            textEnabled.setTextColor(theme.getColor(R.color.white));
            textEnabled.setBackgroundResource(R.color.grey_800);
        }

        // Any sign other than "+" gets the expense icon. A null sign throws on equals; the catch
        // logs it and leaves whatever image the recycled row already had.
        try {
            int signType = sign.equals("+") ? R.drawable.sign_big_income : R.drawable.sign_big_expense;
            imageSign.setImageResource(signType);

        } catch (NullPointerException e) {
            Log.e(TAG, "error: " + e.getMessage());
        }

        textTitle.setText(title);
        textCategory.setText(category);
        textPeriod.setText(periodText);
        textAmount.setText(currency.format(amount));
        textStartDate.setText(dateStart);
        textDescription.setText(detail);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RESOURCE, null);
    }
}
