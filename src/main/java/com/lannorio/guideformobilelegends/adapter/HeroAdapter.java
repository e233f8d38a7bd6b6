/*
 * Shows heroes as rows of a Bitmap portrait and a name taken from two parallel arrays, inflating
 * the heroes layout for each holder and filling it by position. getItemCount uses labels.length,
 * so images must be at least that long or binding throws. A tap on a row sends the row view and
 * its shown name to the single listener set by setOnItemClickListener.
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

public class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {

    /**
     * Static, so every HeroAdapter shares it; setting it on one instance sets it for all.
     */
    private static HeroClickListener clickListener;

    private String[] labels;
    private Bitmap[] images;
    private LayoutInflater inflater;
    private Context context;

    public HeroAdapter(Context context, Bitmap[] images, String[] labels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.heroes, parent, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeroViewHolder holder, int position) {
        Bitmap heroImage = images[position];
        holder.image.setImageBitmap(heroImage);

        String heroLabel = labels[position];
        holder.label.setText(heroLabel);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(HeroClickListener clickListener) {
        HeroAdapter.clickListener = clickListener;
    }

    public interface HeroClickListener {
        void onItemClick(View view, String value);
    }

    public class HeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView label;

        public HeroViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_hero);
            label = (TextView) itemView.findViewById(R.id.txt_hero);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (HeroAdapter.clickListener != null) {
                // Sends the displayed name rather than a position, so two rows with the same name
                // look alike to the listener.
                HeroAdapter.clickListener.onItemClick(itemView, label.getText().toString());
            }
        }
    }
}
