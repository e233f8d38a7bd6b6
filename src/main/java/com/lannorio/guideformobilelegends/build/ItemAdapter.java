/*
 * Feeds a RecyclerView with rows of an image and a caption taken from two parallel arrays,
 * inflating one pop_up_items row per holder and filling it by position. A tap on a row is
 * forwarded, with that row's current caption, to a single listener that is stored statically and
 * so is shared by every ItemAdapter instance; the latest setOnItemClickListener call wins.
 */
package com.lannorio.guideformobilelegends.build;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private int[] images;
    private String[] names;
    /**
     * Static, so registering a listener on one adapter replaces it for all adapters; while it is
     * null, taps are ignored.
     */
    private static ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View v, String name);
    }

    public ItemAdapter(Context context, int[] images, String[] names) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.names = names;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_up_items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // images and names are read at the same position, so images must be at least as long as
        // names, whose length sets the item count.
        int image_id = images[position];
        holder.image.setImageResource(image_id);
        String text = names[position];
        holder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_item);
            text = (TextView) itemView.findViewById(R.id.txt_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (ItemAdapter.listener != null) {
                // Passes the whole row view rather than the clicked v, and the name read back from
                // the TextView that onBindViewHolder filled.
                listener.onItemClick(itemView, text.getText().toString());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        ItemAdapter.listener = itemClickListener;
    }
}
