/*
 * Joins three or four strings in order; @JvmStatic lets Java call both as static methods.
 */
package unnamed

object StringHelper
{
    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth
}
