/*
 * Starts an activity with an Intent built from key/value pairs, choosing for each value the
 * putExtra overload that matches its runtime type. launch builds the intent, fills extras only
 * when pairs were given, then starts the activity. putPairsAsExtras throws IllegalAccessException
 * for any value type it does not handle, and because it runs before startActivity, no activity is
 * launched in that case.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import kotlin.jvm.JvmStatic
import java.io.Serializable

object IntentExtrasLauncher {

    @JvmStatic
    fun launch(context: Context, cls: Class<out Activity?>, pairs: Array<out Pair<String, Any?>>) {
        val intent = Intent(context, cls)
        if (pairs.isNotEmpty()) {
            putPairsAsExtras(intent, pairs)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    private fun  putPairsAsExtras(intent: Intent, pairs: Array<out Pair<String, Any?>>) {
        // Pairs are written in array order, so a later pair with a repeated key replaces the
        // earlier extra.
        for ((first, second) in pairs) {
            // The first matching branch wins, so a String value already matches CharSequence and
            // is stored through that overload.
            when (second) {
                // The cast picks one overload for the null literal, so the key is still stored
                // with a null value.
                null -> intent.putExtra(first, null as Serializable?)
                is Int -> intent.putExtra(first, second)
                is Long -> intent.putExtra(first, second)
                is CharSequence -> intent.putExtra(first, second)
                is String -> intent.putExtra(first, second)
                is Float -> intent.putExtra(first, second)
                is Double -> intent.putExtra(first, second)
                is Char -> intent.putExtra(first, second)
                is Short -> intent.putExtra(first, second)
                is Boolean -> intent.putExtra(first, second)
                is Serializable -> intent.putExtra(first, second)
                is Bundle -> intent.putExtra(first, second)
                is Parcelable -> intent.putExtra(first, second)

                is Array<*> -> when {
                    // isArrayOf tests the array's element type, so an Array<String> passes this
                    // CharSequence check first.
                    second.isArrayOf<CharSequence>() -> intent.putExtra(first, second)
                    second.isArrayOf<String>() -> intent.putExtra(first, second)
                    second.isArrayOf<Parcelable>() -> intent.putExtra(first, second)
                    else -> throw IllegalAccessException(
                        StringDecoder.decode("") + first + StringDecoder.decode("") + second.javaClass.name
                    )
                }

                is IntArray -> intent.putExtra(first, second)
                is LongArray -> intent.putExtra(first, second)
                is FloatArray -> intent.putExtra(first, second)
                is DoubleArray -> intent.putExtra(first, second)
                is CharArray -> intent.putExtra(first, second)
                is ShortArray -> intent.putExtra(first, second)
                is BooleanArray -> intent.putExtra(first, second)

                else -> throw IllegalAccessException(
                    StringDecoder.decode("") + first + StringDecoder.decode("") + second.javaClass.name
                )
            }
        }
    }
}
