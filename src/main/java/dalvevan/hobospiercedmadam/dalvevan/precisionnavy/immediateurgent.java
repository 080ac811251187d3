package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Callbacks forwarded from an activity's lifecycle.
 */
@kotlin.Metadata
public interface immediateurgent {
    void autoharkenersstreet();

    void economicalbrief(Configuration newConfig);

    void hobospiercedmadam();

    void immediateurgent();

    /**
     * The two arrays are parallel: one grant result for each requested permission, in the same
     * order.
     */
    void meoistnewsbasin(int requestCode, String[] permissions, int[] grantResults);

    void metalbay();

    void pause();

    void prayeractordeduce(Intent intent);

    void dalvevan(Bundle savedInstanceState);

    /**
     * Returns the context to use in place of base.
     */
    Context rentbroad(Context base);

    void sightseeingshapehollow(boolean value);

    void start();

    void stop();

    boolean villagegerm(int requestCode, int resultCode, Intent data);
}
