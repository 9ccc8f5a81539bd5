package unnamed

import android.content.Context
import android.content.SharedPreferences

object CommonHelper
{
    @JvmStatic
    fun putBooleanPreference(preferences: SharedPreferences, key: String, value: Boolean)
    {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Appends the string of the resource, then the separator.
     */
    @JvmStatic
    fun appendResourceString(context: Context, resource: Int, builder: StringBuilder, separator: String)
    {
        builder.append(context.getString(resource)).append(separator)
    }
}
