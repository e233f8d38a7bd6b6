/*
 * Lists items as rows of a drawable resource id and a name, taken by position from two parallel
 * arrays and shown in the items layout. The row count is labels.length, so images must be at least
 * that long. Each holder finds its views once and forwards row taps, with the shown item name, to
 * the single listener set through setOnItemClickListener.
 */
package com.lannorio.guideformobilelegends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Static, so one listener serves every ItemAdapter; a later setOnItemClickListener call on any
     * instance replaces it.
     */
    private static ItemClickListener clickListener;

    private String[] labels;
    private int[] images;
    private LayoutInflater inflater;
    private Context context;

    public ItemAdapter(Context context, int[] images, String[] labels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int id = images[position];
        holder.image.setImageResource(id);

        String label = labels[position];
        holder.label.setText(label);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        ItemAdapter.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, String itemName);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_item);
            label = (TextView) itemView.findViewById(R.id.txt_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener the tap is dropped; otherwise the listener gets the row view and
            // the text in its label.
            if (ItemAdapter.clickListener != null) {
                ItemAdapter.clickListener.onItemClick(itemView, label.getText().toString());
            }
        }
    }
}
