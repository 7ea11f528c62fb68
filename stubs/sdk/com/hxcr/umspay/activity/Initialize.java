// Stands in for the UMS pay plug-in's activity (com.hxcr.umspay.activity.Initialize): it pays
// nothing and closes at once, so its caller gets a cancelled, unpaid result.
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

public class Initialize extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
