/*
 * Shows bitmaps decoded from the "navbar_images" asset folder, with file names taken from the
 * image_path array. The cell whose position matches the "image_pos" integer in the "Shared Pref
 * Emoji" preferences gets a border. That value defaults to 0, so the first image is outlined when
 * nothing is saved. A tap reports the position through the one-argument callback, records it in
 * selectedPosition and rebinds all cells. The border follows the stored preference, so it moves
 * only if the listener updates "image_pos" before that rebind.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Integer and the list can each be replaced later through their setters.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    Context context;
    String[] image_path;
    View view;
    /**
     * Updated on every tap, but binding reads the stored preference, not this field.
     */
    int selectedPosition = -1;
    ItemClickListener colorClickListener_emoji;
    AssetManager assetManager;
    /**
     * One stream field is reused for every bind; each stream is closed right after its bitmap is
     * decoded.
     */
    InputStream inputStream;
    private SharedPreferences sharedPreferences;

    public ImageAdapter(Context context, String[] image_path, ItemClickListener colorClickListener_emoji) {
        this.colorClickListener_emoji = colorClickListener_emoji;
        this.image_path = image_path;
        this.context = context;
        assetManager = context.getAssets();
        sharedPreferences = context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        try {
            Log.v("firstwhich", position + "," + sharedPreferences.getInt("image_pos", 0));
            // The asset is opened and decoded on the main thread for each bind; if open throws
            // IOException, the background update below is skipped and the cell keeps whatever
            // border it had.
            inputStream = assetManager.open("navbar_images/" + image_path[position]);
            myViewHolder.image_item.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
            // Highlights the saved image after a short delay.
            if (position == sharedPreferences.getInt("image_pos", 0)) {
                // A Handler made without a Looper uses the current thread's looper, here the main
                // thread, so the 100 ms callback runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("selected", "" + position);
                        // A holder recycled for another cell meanwhile keeps that cell's border.
                        if (myViewHolder.getAdapterPosition() == position) {
                            myViewHolder.imageitemholder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item));
                        }

                    }
                }, 100);
            } else {
                // Clears the border a recycled holder may still carry from the highlighted cell.
                myViewHolder.imageitemholder.setBackground(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        return image_path.length;
    }

    /**
     * The position argument is ignored; this only rebinds, so the borders are redrawn from the
     * current preference value.
     */
    public void selectedReset(int position) {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView image_item;
        public LinearLayout imageitemholder;

        public MyViewHolder(View view) {
            super(view);
            image_item = view.findViewById(R.id.mIvItem);
            imageitemholder = view.findViewById(R.id.mLLBorder);

            image_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, so if it saves "image_pos", the
                    // notifyDataSetChanged below moves the border to the tapped cell.
                    colorClickListener_emoji.clickpos(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

}
