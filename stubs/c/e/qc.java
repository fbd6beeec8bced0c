package c.e;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK, whose real client talks to its push service: this one
 * sends and receives nothing and keeps the log levels, context and app id it is given.
 */
public class qc {
    public enum e_2 { NONE, VERBOSE }

    /** Log level for the system log. */
    public static e_2 g = e_2.NONE;
    /** Log level shown on screen. */
    public static e_2 f = e_2.NONE;
    public static Context context;
    public static String appId;

    public static void e(Context applicationContext) {
        context = applicationContext;
    }

    public static void e(String id) {
        appId = id;
    }
}
