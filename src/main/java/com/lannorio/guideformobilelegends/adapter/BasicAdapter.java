/*
 * Feeds a RecyclerView from two parallel arrays, showing one drawable resource id and one text
 * label per row in the basic layout. onCreateViewHolder inflates a row, and its holder finds the
 * image and text views once; onBindViewHolder fills them by position. getItemCount counts labels
 * alone. A tap on a row goes to the single listener set through setOnItemClickListener, which
 * receives the row's current label text.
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

public class BasicAdapter extends RecyclerView.Adapter<BasicAdapter.BasicViewHolder> {

    /**
     * Static, so every BasicAdapter shares one listener; calling setOnItemClickListener on any
     * instance replaces it for all, and taps are dropped while it is null.
     */
    private static BasicClickListener clickListener;

    private String[] labels;
    private int[] images;
    private LayoutInflater inflater;
    private Context context;

    public BasicAdapter(Context context, int[] images, String[] labels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public BasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.basic, parent, false);
        return new BasicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BasicViewHolder holder, int position) {
        // images must hold at least labels.length entries, because getItemCount counts labels and
        // a shorter images array throws here.
        int imageId = images[position];
        holder.image.setImageResource(imageId);

        String label = labels[position];
        holder.label.setText(label);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(BasicClickListener clickListener) {
        BasicAdapter.clickListener = clickListener;
    }

    public interface BasicClickListener {
        void onItemClick(View view, String value);
    }

    public class BasicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView label;

        public BasicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_basic);
            label = (TextView) itemView.findViewById(R.id.txt_basic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (BasicAdapter.clickListener != null) {
                BasicAdapter.clickListener.onItemClick(itemView, label.getText().toString());
            }
        }
    }
}
