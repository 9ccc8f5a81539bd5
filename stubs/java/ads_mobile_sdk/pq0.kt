package ads_mobile_sdk

import kotlin.jvm.functions.Function1

/**
 * Stand-in for a class of the ads SDK, which is not served: each method applies the function to
 * the value.
 */
object pq0
{
    @JvmStatic
    fun a(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun b(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun c(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun d(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun e(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun f(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun g(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

    @JvmStatic
    fun h(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
}
