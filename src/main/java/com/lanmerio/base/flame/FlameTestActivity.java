package com.lanmerio.base.flame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The test screen opened from the settings page's flame test button. It shows only its title.
 */
public class FlameTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("FlameTest");
        TextView titleView = new TextView(this);
        titleView.setText("FlameTest");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        setContentView(titleView);
    }
}
