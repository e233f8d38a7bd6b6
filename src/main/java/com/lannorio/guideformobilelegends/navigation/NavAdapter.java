package com.lannorio.guideformobilelegends.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;

import java.util.ArrayList;

/**
 * Custom data adapter class for the navigation menu list view
 *
 */
public class NavAdapter extends ArrayAdapter<NavItem> {

    public NavAdapter(Context context, ArrayList<NavItem> items) {
        // Layout id 0 is passed because getView inflates its own row layout.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        NavItem nav = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params; the ListView
            // attaches it itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_navigation, parent, false);
        }

        // Both views are refilled on every call, so a recycled row never shows another item's icon
        // or title.
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_nav);
        TextView name =  (TextView) convertView.findViewById(R.id.txt_nav);

        // Populate the data into the template view using the data object
        icon.setImageResource(nav.iconRes);
        name.setText(nav.title);

        // Return the completed view to render on screen
        return convertView;

    }
}
