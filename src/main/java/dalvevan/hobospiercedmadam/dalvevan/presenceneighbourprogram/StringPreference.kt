/*
 * A property delegate that rereads the preferences file named after the package, in private mode,
 * every time the property is read.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A string setting kept in the app's preferences under key; defaultValue while it is unset.
 */
class StringPreference(
    private val context: Context,
    private val key: String,
    private val defaultValue: String
) : ReadOnlyProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // The elvis falls back to defaultValue if getString gives null, which keeps the property a
        // non-null String.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }
}
