package com.ixromex.howtolose.weightquick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each List_Item as one row of the given layout, the row's text being the item's title.
 */
public class ListView_Adapter extends ArrayAdapter<List_Item> {

    public ListView_Adapter(Context context, int resource, List<List_Item> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter builds a row only when the row layout's root is a TextView, so the cast
        // holds.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Replaces the toString() text that ArrayAdapter set.
        row.setText(getItem(position).getTitle());
        return row;
    }
}
