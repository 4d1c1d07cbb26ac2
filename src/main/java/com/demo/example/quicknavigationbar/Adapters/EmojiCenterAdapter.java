/*
 * Lists every file in the "smiley_stickers" asset folder as a Glide-loaded image. Taps reach the
 * ItemClickListener's one-argument callback only while the public isClickable flag is true. The
 * flag starts false, so the host must enable it before taps do anything.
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

public class EmojiCenterAdapter extends RecyclerView.Adapter<EmojiCenterAdapter.MyAdapter> {
    Context context;
    List<EmojiModel> list;
    View view;
    int selected_emoji;
    /**
     * Checked on each tap, so changing it takes effect at once without a rebind.
     */
    public boolean isClickable = false;
    ItemClickListener colorClickListener_emoji;
    AssetManager assetManager;
    int length;
    String[] emojies;

    /**
     * Takes no click type, and the list argument is ignored; the cells come from the asset
     * listing.
     */
    public EmojiCenterAdapter(Context context, List<EmojiModel> list, ItemClickListener colorClickListener_emoji) {

        this.colorClickListener_emoji = colorClickListener_emoji;
        this.context = context;
        assetManager = context.getAssets();
        try {
            emojies = assetManager.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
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
            Glide.with(context).load("file:///android_asset/smiley_stickers/" + emojies[position])
                    .into(holder.emoji);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // Unlike EmojiAdapter there is no cap of ten, so every sticker file gets a cell.
        return length;
    }

    /**
     * Binding never reads selected_emoji, so this only triggers a full rebind.
     */
    public void selected(int position) {
        selected_emoji = position;
        notifyDataSetChanged();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {

        ImageView emoji;

        public MyAdapter(View view) {
            super(view);
            emoji = view.findViewById(R.id.itememoji);
            emoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable) {
                        // Only the one-argument callback is used here.
                        colorClickListener_emoji.clickpos(getAdapterPosition());
                    }

                }
            });
        }

    }
}
