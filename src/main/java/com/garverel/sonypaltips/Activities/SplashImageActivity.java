/*
 * Shows a full-screen image loaded with Glide, from AdConfig.splashImageUrl when it is set or from
 * a fixed URL otherwise. Tapping the image calls AdConfig.openBannerLink; the close button, like
 * returning to this screen after it has stopped, starts MainActivity and finishes.
 */
package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.AdConfig;

import com.garverel.sonypaltips.R;

public class SplashImageActivity extends AppCompatActivity {
    public ImageView splashImage, splashCloseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_image);

        splashImage = findViewById(R.id.img_splash);
        String image04 = "https://config.example/api/main/digital_seva/other/360_640_extra.jpg";

        // matches("") is true only for an empty string, so a null or empty splashImageUrl falls
        // back to the fixed image04 URL.
        if (AdConfig.splashImageUrl != null && !AdConfig.splashImageUrl.matches("")) {
            com.bumptech.glide.Glide.with(this).load(AdConfig.splashImageUrl).placeholder(Drawable.createFromPath(image04)).centerCrop().into(splashImage);
        } else {
            com.bumptech.glide.Glide.with(this).load(image04).placeholder(Drawable.createFromPath(image04)).centerCrop().into(splashImage);
        }

        splashCloseButton = findViewById(R.id.img_splash_close);

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfig.openBannerLink(SplashImageActivity.this);
            }
        });
        // Starts MainActivity and finishes, so back from there does not return here.
        splashCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(SplashImageActivity.this, MainActivity.class);

                startActivity(mainIntent);
                finish();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped, such as after leaving the app, goes on
        // to MainActivity instead of showing the image again.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
