// Stand-in: Kotlin's CharSequence.contains with its default mask, under the name the first commit
// uses; it hands on to kotlin.text.StringsKt.
package autoharkenersstreet.objectsweetsale;

import kotlin.text.StringsKt;

public final class menuharked {
    private menuharked() {
    }

    /** Bit 2 of mask leaves ignoreCase at its default, false. */
    public static boolean immediateurgent(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
