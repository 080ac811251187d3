// Stand-in: Kotlin's class metadata annotation under the name the first commit uses; it marks a
// class and carries nothing.
package autoharkenersstreet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface immediateurgent {
}
