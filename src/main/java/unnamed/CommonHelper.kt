package unnamed

import android.content.Context

object CommonHelper
{
    /**
     * Appends the string of the resource, then the separator.
     */
    @JvmStatic
    fun appendResourceString(context: Context, resource: Int, builder: StringBuilder, separator: String)
    {
        builder.append(context.getString(resource)).append(separator)
    }
}
