/*
 * An activity reached through ARouter that shows one URL at a time from the pr_images list, loaded
 * with PeriImageLoadUtil, and moves through the list on each tap.
 */
package com.live.pusa.peri.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import java.util.ArrayList;

/**
 * Shows the images of the extra pr_images, starting at pr_image_index (extra pr_userId is the
 * owner); a tap shows the next image, close goes back.
 */
@Route(path = "/PhotoViewAct/ActivityUrl_PhotoViewAct")
public class PeriPhotoViewAct extends PeriBaseActivity {

    public ArrayList<String> images;

    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_photo_view_act);
        images = getIntent().getStringArrayListExtra("pr_images");
        index = getIntent().getIntExtra("pr_image_index", 0);
        ImageView image = findViewById(R.id.photo_image);
        // Close is wired before the empty check, so the screen can still be left when no images
        // arrive.
        findViewById(R.id.photo_close).setOnClickListener(v -> finish());
        if (images == null || images.isEmpty()) {
            return;
        }
        // A start index out of range falls back to the first image; for example, index 5 in a list
        // of 3 shows image 0.
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        PeriImageLoadUtil.loadUrl(this, images.get(index), image);
        image.setOnClickListener(v -> {
            // Wraps around, so with 3 images the taps show 0, 1, 2, 0.
            index = (index + 1) % images.size();
            PeriImageLoadUtil.loadUrl(this, images.get(index), image);
        });
    }
}
