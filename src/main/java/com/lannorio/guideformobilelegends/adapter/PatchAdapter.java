/*
 * Lists patches as rows of a drawable, a label and a hidden id, all taken by position from three
 * parallel arrays. onBindViewHolder copies the id into the holder alongside the picture and text,
 * and a row tap sends that id, not the label, to the single listener set by
 * setOnItemClickListener. labels sets the row count, so images and patchIds must each hold at
 * least labels.length entries.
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

public class PatchAdapter extends RecyclerView.Adapter<PatchAdapter.PatchViewHolder> {

    /**
     * Static, so every PatchAdapter shares one listener.
     */
    private static PatchClickListener clickListener;

    private LayoutInflater inflater;
    private Context context;
    private int[] images;
    private String[] labels;
    private String[] patchIds;

    public PatchAdapter(Context context, int[] images, String[] labels, String[] patchIds) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.labels = labels;
        this.patchIds = patchIds;
    }

    @Override
    public PatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.patch, parent, false);
        return new PatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatchViewHolder holder, int position) {
        int id = images[position];
        holder.image.setImageResource(id);

        String label = labels[position];
        holder.label.setText(label);

        // Stored on the holder because holders are recycled; each bind overwrites it, so a tap
        // reports the id of the row currently shown.
        holder.patchId = patchIds[position];
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(PatchClickListener clickListener) {
        PatchAdapter.clickListener = clickListener;
    }

    public interface PatchClickListener {
        /**
         * patchId is the id bound to the row, not its position.
         */
        void onItemClick(View view, String patchId);
    }

    public static class PatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView label;
        /**
         * Null until the holder is first bound.
         */
        public String patchId;

        public PatchViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_patch);
            label = (TextView) itemView.findViewById(R.id.txt_patch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PatchAdapter.clickListener != null) {
                // Taps are dropped while no listener is set.
                PatchAdapter.clickListener.onItemClick(itemView, patchId);
            }
        }
    }
}
