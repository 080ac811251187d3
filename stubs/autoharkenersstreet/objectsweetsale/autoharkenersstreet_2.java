// Stand-in: Kotlin's Charsets under the name the first commit uses.
package autoharkenersstreet.objectsweetsale;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class autoharkenersstreet_2 {
    public static final Charset dalvevan = StandardCharsets.UTF_8;

    private autoharkenersstreet_2() {
    }
}
