/*
 * Shows the custom_hw layout and reads the launching intent's data URI as a string, which is null
 * when the intent carries no data.
 */
package com.galdaria.pushlibrary.hw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galdaria.pushlibrary.R;

public class HuaweiNotityDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_hw);
        String title = getIntent().getDataString();

    }
}
