/*
 * Builds one list item for every file found in the "animation_gif" assets folder and shows each
 * one as an animated GIF preview through Glide. The row whose position equals the stored
 * "animation_pos" preference (default 0) gets a selection border after a 100 ms delay. Other rows
 * have their background cleared. A tap passes the position to ItemClickListener.clickpos and then
 * rebinds every row. This class reads "animation_pos" but never writes it.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;

import java.io.IOException;

public class Animation_Adapter extends RecyclerView.Adapter<Animation_Adapter.ViewHolder> {

    Context context;
    ItemClickListener clickListener;
    AssetManager assetManager;
    /**
     * Asset file names in the order that AssetManager.list returns them; an adapter position is an
     * index into this array.
     */
    String[] animation_assets;
    private SharedPreferences sharedPreferences;
    /**
     * Stores a copy of the count, while getItemCount reads the array length directly.
     */
    int length;

    public Animation_Adapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        assetManager = context.getAssets();
        sharedPreferences = context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        try {
            // list returns names relative to the folder, which is why binding prepends the folder
            // path.
            animation_assets = assetManager.list("animation_gif");
            for (int i = 0; i < animation_assets.length; i++) {
                Log.v("pathanimatin", "" + animation_assets[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        length = animation_assets.length;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_animation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        try {
            Glide.with(context).load((Uri.parse("file:///android_asset/animation_gif/" + animation_assets[position]))).into(viewHolder.animation_item);

            if (position == sharedPreferences.getInt("animation_pos", 0)) {
                // A Handler created without arguments posts to the looper of the binding thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A holder recycled for another row meanwhile keeps that row's border.
                        if (viewHolder.getAdapterPosition() == position) {
                            viewHolder.animationitemholder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item));
                        }
                        Log.v("selected", "" + position);
                    }
                }, 100);
            } else {
                // Clears any border left on a recycled holder by a row that was bound earlier.
                viewHolder.animationitemholder.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return animation_assets.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView animation_item;
        LinearLayout animationitemholder;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            animation_item = itemView.findViewById(R.id.animation_item);
            animationitemholder = itemView.findViewById(R.id.animationitemholder);
            animation_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and the full notify then redraws the
                    // border wherever "animation_pos" now points.
                    clickListener.clickpos(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
