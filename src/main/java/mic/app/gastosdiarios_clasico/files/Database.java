/*
 * Reads a column of the cursor's current row by name. getColumnIndexOrThrow throws
 * IllegalArgumentException when the column is absent.
 */
package mic.app.gastosdiarios_clasico.files;

import android.database.Cursor;

/**
 * Reads the columns of a row by name; booleans are stored as 1/0.
 */
public class Database {

    public String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }


    public int getInteger(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }


    public double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }


    public boolean getBoolean(Cursor cursor, String column) {
        // Any stored value other than 1, such as 2 or -1, reads as false.
        return getInteger(cursor, column) == 1;
    }
}
