/*
 * Posts a job to run on the view's next animation frame.
 */
package com.kj.lib.base.big.photo;

import android.annotation.SuppressLint;
import android.view.View;

public class SDK16 {
    @SuppressLint("NewApi")
    public static void postOnAnimation(View view, Runnable job) {
        view.postOnAnimation(job);
    }
}
