package com.example.engagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: takes the six values that Image_edit reads from its extras and starts the
 * editor with them, or opens the saved cards.
 */
public class MainActivity extends AppCompatActivity {
    // templatee is the template's file name on the template server
    static final String[] KEYS = {"name", "date", "time", "message", "location", "templatee"};
    static final int[] FIELDS = {R.id.name, R.id.date, R.id.time, R.id.message, R.id.location, R.id.templatee};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Image_edit.class);
                for (int i = 0; i < KEYS.length; i++) {
                    intent.putExtra(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString());
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyCreation.class));
            }
        });
    }
}
