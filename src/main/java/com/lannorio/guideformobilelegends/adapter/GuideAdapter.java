/*
 * Feeds a RecyclerView with guide rows built from a Bitmap array and a parallel label array, one
 * picture and one caption per position. onCreateViewHolder inflates the guides layout into a
 * holder that finds the image and text views once; onBindViewHolder fills them for each position,
 * reusing holders as rows scroll. The row count comes from labels, so images needs at least as
 * many entries. Taps go to the one listener set by setOnItemClickListener.
 */
package com.lannorio.guideformobilelegends.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    /**
     * Static and shared by all GuideAdapter instances, so the latest setOnItemClickListener call
     * on any of them wins.
     */
    private static GuideClickListener clickListener;

    private String[] labels;
    private Bitmap[] images;
    private LayoutInflater inflater;
    private Context context;

    public GuideAdapter(Context context, Bitmap[] images, String[] labels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guides, parent, false);
        return new GuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        Bitmap image = images[position];
        holder.image.setImageBitmap(image);

        String label = labels[position];
        holder.label.setText(label);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(GuideClickListener clickListener) {
        GuideAdapter.clickListener = clickListener;
    }

    public interface GuideClickListener {
        /**
         * label is the row's text, as sent by GuideViewHolder.onClick.
         */
        void onItemClick(View view, String label);
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView label;

        public GuideViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_guide);
            label = (TextView) itemView.findViewById(R.id.txt_guide);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set; the label sent is whatever text the
            // recycled holder shows now.
            if (GuideAdapter.clickListener != null) {
                GuideAdapter.clickListener.onItemClick(itemView, label.getText().toString());
            }
        }
    }
}
