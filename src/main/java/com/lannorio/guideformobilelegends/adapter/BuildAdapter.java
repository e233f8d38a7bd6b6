/*
 * Lists saved builds, each row showing a hero portrait, the build title and six item icons, with
 * edit and delete buttons. Pictures are found at bind time by turning names into drawable resource
 * names and looking them up with getIdentifier in the app package. Every tap goes to one static
 * listener as a view, the adapter position and an action code: 0 for delete, 1 for edit, 2 for the
 * row itself. The adapter keeps the given list reference in the public builds field, so later
 * changes to that list show once the adapter is notified.
 */
package com.lannorio.guideformobilelegends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.build.Build;
import com.lannorio.guideformobilelegends.build.ItemStats;

import java.util.ArrayList;

public class BuildAdapter extends RecyclerView.Adapter<BuildAdapter.BuildViewHolder> {

    /**
     * Static, so it is shared by all BuildAdapter instances and set through
     * setOnBuildClickListener on any of them.
     */
    private static BuildButtonListener clickListener;

    private LayoutInflater inflater;
    public ArrayList<Build> builds;
    public Context context;

    public BuildAdapter(Context context, ArrayList<Build> builds) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.builds = builds;
    }

    @Override
    public BuildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates the build layout, whose view ids the holder constructor looks up
        // once.
        View view = inflater.inflate(R.layout.build, parent, false);
        return new BuildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BuildViewHolder holder, int position) {
        Build build = builds.get(position);
        // Lowercases the hero name and keeps only characters in the range A-z, so "Ab-Cd 2"
        // becomes "abcd", which must match a drawable file name.
        String heroName = build.hero.toLowerCase().replaceAll("[^A-z]", "");
        // getIdentifier returns 0 when no drawable has that name.
        int heroImage = context.getResources().getIdentifier(heroName, "drawable", context.getPackageName());
        holder.image.setImageResource(heroImage);
        holder.buildName.setText(build.title);

        // Each of the six slots wraps items[i] in an ItemStats and looks up its image name as a
        // drawable, so build.items needs at least six entries or this throws.
        ItemStats gear1 = new ItemStats(context, build.items[0]);
        int gear1Image = context.getResources().getIdentifier(gear1.getImageName(), "drawable", context.getPackageName());
        holder.gear1Image.setImageResource(gear1Image);
        ItemStats gear2 = new ItemStats(context, build.items[1]);
        int gear2Image = context.getResources().getIdentifier(gear2.getImageName(), "drawable", context.getPackageName());
        holder.gear2Image.setImageResource(gear2Image);
        ItemStats gear3 = new ItemStats(context, build.items[2]);
        int gear3Image = context.getResources().getIdentifier(gear3.getImageName(), "drawable", context.getPackageName());
        holder.gear3Image.setImageResource(gear3Image);
        ItemStats gear4 = new ItemStats(context, build.items[3]);
        int gear4Image = context.getResources().getIdentifier(gear4.getImageName(), "drawable", context.getPackageName());
        holder.gear4Image.setImageResource(gear4Image);
        ItemStats gear5 = new ItemStats(context, build.items[4]);
        int gear5Image = context.getResources().getIdentifier(gear5.getImageName(), "drawable", context.getPackageName());
        holder.gear5Image.setImageResource(gear5Image);
        ItemStats gear6 = new ItemStats(context, build.items[5]);
        int gear6Image = context.getResources().getIdentifier(gear6.getImageName(), "drawable", context.getPackageName());
        holder.gear6Image.setImageResource(gear6Image);
    }

    @Override
    public int getItemCount() {
        return builds.size();
    }

    public void setOnBuildClickListener(BuildButtonListener clickListener) {
        BuildAdapter.clickListener = clickListener;
    }

    public interface BuildButtonListener {
        /**
         * action tells which control was tapped: 0 the delete button, 1 the edit button, 2 the
         * rest of the row.
         */
        void onButtonClick(View view, int position, int action);
    }

    public static class BuildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView buildName;
        public ImageButton editButton;
        public ImageButton deleteButton;
        public ImageView gear1Image;
        public ImageView gear2Image;
        public ImageView gear3Image;
        public ImageView gear4Image;
        public ImageView gear5Image;
        public ImageView gear6Image;

        public BuildViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.build_set_hero);
            buildName = (TextView) itemView.findViewById(R.id.build_set_name);
            editButton = (ImageButton) itemView.findViewById(R.id.build_set_edit);
            deleteButton = (ImageButton) itemView.findViewById(R.id.build_set_delete);
            gear1Image = (ImageView) itemView.findViewById(R.id.gear1);
            gear2Image = (ImageView) itemView.findViewById(R.id.gear2);
            gear3Image = (ImageView) itemView.findViewById(R.id.gear3);
            gear4Image = (ImageView) itemView.findViewById(R.id.gear4);
            gear5Image = (ImageView) itemView.findViewById(R.id.gear5);
            gear6Image = (ImageView) itemView.findViewById(R.id.gear6);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the position follows rows moved
                    // since binding; 0 marks delete.
                    clickListener.onButtonClick(deleteButton, getAdapterPosition(), 0);
                }
            });

            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onButtonClick(editButton, getAdapterPosition(), 1);
                }
            });

            // Row taps go to onClick below, while taps on the two buttons are handled by their own
            // listeners.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (BuildAdapter.clickListener != null) {
                // Action 2 marks a tap on the row outside the buttons.
                BuildAdapter.clickListener.onButtonClick(itemView, getAdapterPosition(), 2);
            }
        }
    }
}
