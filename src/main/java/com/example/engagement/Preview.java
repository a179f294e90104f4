package com.example.engagement;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the card that Image_edit captured, handed over as the path of a JPEG file under
 * "previewimg".
 */
public class Preview extends AppCompatActivity {
    ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        preview = findViewById(R.id.preview);
        preview.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("previewimg")));
    }
}
