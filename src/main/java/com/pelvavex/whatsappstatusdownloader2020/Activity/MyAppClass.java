package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.app.Application;

import c.e.qc;

public class MyAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both levels are set before qc.e(this), so that call already sees them.
        qc.e_2 level = qc.e_2.VERBOSE;
        qc.e_2 level1 = qc.e_2.NONE;
        qc.g = level;
        qc.f = level1;
        qc.e(this);
        qc.e("YOUR_APP_ID");
    }
}
