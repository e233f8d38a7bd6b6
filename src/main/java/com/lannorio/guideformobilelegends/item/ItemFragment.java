/*
 * Shows one item's image, name, price, stat lines and description, taking the item from
 * MainActivity's selectedName and its data from ItemStats. onCreateView binds the five views
 * before loadItem writes into them.
 */
package com.lannorio.guideformobilelegends.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.build.ItemStats;
import com.lannorio.guideformobilelegends.main.MainActivity;

public class ItemFragment extends Fragment {

    private String itemKey;

    private ImageView itemImage;
    private TextView nameText;
    private TextView priceText;
    private TextView statsText;
    private TextView descText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item, container, false);

        // The cast requires MainActivity as host; the raw name is kept, and ItemStats reduces it
        // to the resource key itself.
        itemKey = ((MainActivity) getActivity()).selectedName;

        itemImage = (ImageView) rootView.findViewById(R.id.item_image);
        nameText = (TextView) rootView.findViewById(R.id.item_name);
        priceText = (TextView) rootView.findViewById(R.id.item_price);
        statsText = (TextView) rootView.findViewById(R.id.item_stats);
        descText = (TextView) rootView.findViewById(R.id.item_description);

        loadItem();
        return rootView;
    }

    private void loadItem() {
        ItemStats itemStats = new ItemStats(getContext(), itemKey);
        // The picture is found by the drawable name stored in entry 0 of the item's array, not by
        // itemKey.
        itemImage.setImageResource(getResources().getIdentifier(itemStats.getImageName(), "drawable", getContext().getPackageName()));
        nameText.setText(itemKey);
        // Concatenating with an empty string turns the int price into text, so a price of 2010
        // shows as "2010".
        priceText.setText("" + itemStats.stats[0]);
        statsText.setText(itemStats.statsText);
        descText.setText(itemStats.description);
    }
}
