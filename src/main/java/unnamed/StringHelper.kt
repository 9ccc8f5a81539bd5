package unnamed

import android.content.SharedPreferences

object StringHelper
{
    @JvmStatic
    fun putStringPreference(preferences: SharedPreferences, key: String, value: String)
    {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth
}
