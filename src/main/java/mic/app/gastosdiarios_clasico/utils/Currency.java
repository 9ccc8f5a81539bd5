/*
 * Formats amounts in the currency of the device's first locale, chosen when the object is built;
 * in en-US, 1234.5 gives $1,234.50.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;

import java.text.NumberFormat;

public class Currency {

    private final NumberFormat numberFormat;


    public Currency(Context context) {
        numberFormat = NumberFormat.getCurrencyInstance(context.getResources().getConfiguration().getLocales().get(0));
    }


    public String format(double amount) {
        return numberFormat.format(amount);
    }
}
