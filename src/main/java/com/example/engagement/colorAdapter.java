package com.example.engagement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The colour grid's adapter: one swatch per hex string, filled with that colour. A grid position
 * is an index into the same list that Image_edit colours the text from.
 */
public class colorAdapter extends BaseAdapter {
    ArrayList<String> hexStrings;
    Context context;

    public colorAdapter(ArrayList<String> hexStrings, Context context) {
        this.hexStrings = hexStrings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hexStrings.size();
    }

    @Override
    public Object getItem(int i) {
        return hexStrings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(context);
        int side = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        swatch.setBackgroundColor(Color.parseColor(hexStrings.get(i)));
        return swatch;
    }
}
