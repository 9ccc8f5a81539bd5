/*
 * Adapts a Kotlin one-argument lambda to a java.util.function.Consumer, handing the lambda and
 * each accepted value to one pq0 helper picked by kind.
 */
package unnamed

import ads_mobile_sdk.pq0

import java.util.function.Consumer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class Function1Consumer(lambda: Lambda<*>, val kind: Int): Consumer<Any?>
{
    val function: Function1<Any?, Any?> = lambda as Function1<Any?, Any?>

    override fun accept(t: Any?)
    {
        // Kinds outside 0 to 6, negatives included, go to pq0.b.
        when (kind)
        {
            0 -> pq0.h(function, t)

            1 -> pq0.e(function, t)

            2 -> pq0.c(function, t)

            3 -> pq0.f(function, t)

            4 -> pq0.g(function, t)

            5 -> pq0.a(function, t)

            6 -> pq0.d(function, t)

            else -> pq0.b(function, t)
        }
    }
}
