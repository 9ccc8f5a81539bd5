package com.google.firebase.crashlytics.internal.common

/**
 * Stand-in for Firebase Crashlytics, which is not served: it records what it is given.
 */
class CrashlyticsCore
{
    // Keys, exceptions and log lines stay in these in-memory collections, unlike Crashlytics,
    // which uploads them with its reports.
    val keys = HashMap<Any?, Any?>()

    val exceptions = ArrayList<Throwable>()

    val logs = ArrayList<String>()

    companion object
    {
        @JvmStatic
        fun h(core: CrashlyticsCore, keys: java.util.Map<*, *>)
        {
            for (key in keys.keySet())
            {
                core.keys[key] = keys.get(key)
            }
        }

        @JvmStatic
        fun c(core: CrashlyticsCore, throwable: Throwable)
        {
            core.exceptions.add(throwable)
        }

        @JvmStatic
        fun d(core: CrashlyticsCore, message: String)
        {
            core.logs.add(message)
        }
    }
}
