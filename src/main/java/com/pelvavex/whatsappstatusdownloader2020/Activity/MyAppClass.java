/*
 * Runs once at process start, before any activity: sets two qc fields, then calls qc.e twice, in
 * that order.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.app.Application;

import c.e.qc;

public class MyAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        qc.g = qc.e_2.VERBOSE;
        qc.f = qc.e_2.NONE;
        qc.e(this);
        qc.e("YOUR_APP_ID");
    }
}
