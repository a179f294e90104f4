/*
 * Feeds a grid one ImageView per drawable id in images, each spanning its cell's width at a fixed
 * height of 48 dp; getItem gives the id at that position in images.
 */
package com.example.engagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The font grid's adapter: one thumbnail per entry of images, in the order of Image_edit's font
 * files.
 */
public class Font_grid extends BaseAdapter {
    int[] images;
    Context context;

    public Font_grid(int[] images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled view is cast back to ImageView, which holds only while the grid hands back
        // views this adapter made.
        ImageView thumbnail = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 48 dp in pixels, truncated: at density 1.5 this is 72.
        int side = (int) (48 * context.getResources().getDisplayMetrics().density);
        thumbnail.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        thumbnail.setImageResource(images[i]);
        return thumbnail;
    }
}
