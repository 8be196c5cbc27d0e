/*
 * Only inflates the main layout, whose list view shows the Codigo entries held in Tab1.item.
 */
package com.dornelor.UniversalCode;

import android.app.Activity;
import android.os.Bundle;

import com.dornelor.esounds.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
