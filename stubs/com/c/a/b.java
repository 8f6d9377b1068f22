// Stand-in for the analytics SDK the app reports its pauses, resumes and exit to (not served here):
// it records nothing and sends nothing.
package com.c.a;

import android.content.Context;

public class b {
    /** Called from onPause. */
    public static void a(Context context) {
    }

    /** Called from onResume. */
    public static void b(Context context) {
    }

    /** Called before the app exits. */
    public static void c(Context context) {
    }
}
