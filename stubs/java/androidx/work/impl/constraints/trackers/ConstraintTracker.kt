package androidx.work.impl.constraints.trackers

/**
 * Stand-in for androidx work-runtime, whose served versions lack the members that the app calls.
 */
class ConstraintTracker<T>
{
    val values = ArrayList<Any?>()

    companion object
    {
        @JvmStatic
        fun a(values: java.util.List<*>, tracker: ConstraintTracker<*>)
        {
            for (value in values)
            {
                tracker.values.add(value)
            }
        }
    }
}
