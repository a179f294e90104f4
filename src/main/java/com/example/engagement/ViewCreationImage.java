/*
 * Shows one saved card: it reads the "image_uri" string extra set by MyCreation, parses it back
 * into a URI and loads it into the image view.
 */
package com.example.engagement;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ViewCreationImage extends AppCompatActivity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_creation_image);
        imageView = findViewById(R.id.imageview);
        String image_uri = getIntent().getStringExtra("image_uri");
        Log.d("fffimg", image_uri);
        imageView.setImageURI(Uri.parse(image_uri));
    }
}
