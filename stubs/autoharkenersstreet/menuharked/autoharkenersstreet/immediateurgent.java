// Stand-in: Kotlin's null-check intrinsics under the names the first commit uses; each hands on to
// kotlin.jvm.internal.Intrinsics.
package autoharkenersstreet.menuharked.autoharkenersstreet;

import kotlin.jvm.internal.Intrinsics;

public final class immediateurgent {
    private immediateurgent() {
    }

    /** A parameter that must not be null. */
    public static void rentbroad(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A value that must not be null. */
    public static void autoharkenersstreet(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** An expression's value that must not be null. */
    public static void sightseeingshapehollow(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property read before it was set. */
    public static void identicalcheapaluminium(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
