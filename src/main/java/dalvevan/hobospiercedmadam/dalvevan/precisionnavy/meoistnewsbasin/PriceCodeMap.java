/*
 * Maps price strings to two-digit codes, filled once in the constructor and otherwise behaving as
 * a HashMap. Each Object-typed override rejects non-String arguments up front and otherwise
 * delegates to a String overload that calls the HashMap method. A wrong-typed key therefore yields
 * false, null or the default rather than a cast error.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import kotlin.Metadata;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Metadata
public final class PriceCodeMap extends HashMap<String, String> {

    /**
     * Keys match only as exact strings: get("4.99") gives "03", while "4.990" or "$4.99" gives
     * null. Codes do not follow insertion order by price: 12.99 and 14.99 take "05" and "06",
     * between 9.99 at "04" and 19.99 at "07".
     */
    public PriceCodeMap() {
        put("0.99", "00");
        put("1.99", "01");
        put("2.99", "02");
        put("4.99", "03");
        put("9.99", "04");
        put("19.99", "07");
        put("29.99", "08");
        put("49.99", "09");
        put("99.99", "10");
        put("199.99", "11");
        put("12.99", "05");
        put("14.99", "06");
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key passes this check and reaches the HashMap, which holds no null entry and so
        // answers false.
        if (key != null && !(key instanceof String)) {
            return false;
        }
        return containsKey((String) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value != null && !(value instanceof String)) {
            return false;
        }
        return containsValue((String) value);
    }

    @Override
    public final Set<Entry<String, String>> entrySet() {
        return getEntries();
    }

    public final String getOrNull(Object key) {
        if (key != null && !(key instanceof String)) {
            return null;
        }
        return get((String) key);
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final String getOrDefault(Object key, String defaultValue) {
        // For example, getOrDefault(5, "x") returns "x" without a lookup, and getOrDefault("1.99",
        // "x") returns "01".
        if (key != null && !(key instanceof String)) {
            return defaultValue;
        }
        return getOrDefault((String) key, defaultValue);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<String> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public final String removeOrNull(Object key) {
        if (key != null && !(key instanceof String)) {
            return null;
        }
        return remove((String) key);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<String> values() {
        return getValues();
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public boolean containsValue(String value) {
        return super.containsValue(value);
    }

    public String get(String key) {
        return super.get(key);
    }

    public String getOrDefault(String key, String defaultValue) {
        return super.getOrDefault(key, defaultValue);
    }

    public String remove(String key) {
        return super.remove(key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // Both key and value must be String or null; either mismatch returns false and leaves the
        // map unchanged.
        if (key != null && !(key instanceof String)) {
            return false;
        }
        if (value != null && !(value instanceof String)) {
            return false;
        }
        return remove((String) key, (String) value);
    }

    public boolean remove(String key, String value) {
        return super.remove(key, value);
    }
}
