/*
 * Shows at most ten sticker images taken from the "smiley_stickers" asset folder, loading each by
 * an android_asset URI with Glide. The cells follow the order of the asset listing. A tap reports
 * the cell's adapter position to the ItemClickListener twice: once through the one-argument
 * callback and once with the clickType given to the constructor.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;

import java.io.IOException;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyAdapter> {
    Context context;
    int clickType;
    List<EmojiModel> list;
    View view;
    int selected_emoji;
    public boolean isClickable = true;
    ItemClickListener clickListner;
    AssetManager assetManager;
    int length;
    String[] emojies;

    /**
     * The list argument is not stored; the cells come only from the asset listing read here.
     */
    public EmojiAdapter(Context context, int clickType, List<EmojiModel> list, ItemClickListener clickListner) {

        this.clickListner = clickListner;
        this.context = context;
        this.clickType = clickType;
        assetManager = context.getAssets();
        try {
            emojies = assetManager.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Read once; getItemCount caps this value at ten.
        length = emojies.length;
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.item_emojis, parent, false);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        try {
            // The position indexes the asset file names in listing order; the catch only sees
            // exceptions thrown while starting the load, since Glide reports load failures on its
            // own.
            Glide.with(context).load("file:///android_asset/smiley_stickers/" + emojies[position])
                    .into(holder.emoji);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows at most the first ten emojis.
    @Override
    public int getItemCount() {
        if (length > 10) {
            return 10;
        } else
            return length;
    }

    /**
     * Stores the position and rebinds all cells, but binding never reads selected_emoji, so
     * nothing changes on screen.
     */
    public void selected(int position) {
        selected_emoji = position;
        notifyDataSetChanged();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {

        public ImageView emoji;

        public MyAdapter(View view) {
            super(view);
            emoji = view.findViewById(R.id.itememoji);
            emoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both overloads run on every tap, so a listener implementing both gets the
                    // same position twice; getAdapterPosition returns -1 if the tap lands while an
                    // update is pending.
                    clickListner.clickpos(getAdapterPosition());
                    clickListner.clickpos(getAdapterPosition(), clickType);

                }
            });
        }

    }
}
