package d.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library (not served by any registry): a plain toast for errors
 * (a) and successes (b).
 */
public class e_2 {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast b(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
