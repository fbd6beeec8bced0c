package widgets.toast.styled;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library (not served by any registry): a plain toast.
 */
public class Toasts {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
