/*
 * Shows every file in the "smiley_stickers" asset folder in the item_emojis_dialog layout and
 * outlines the cell whose position equals currPos. A tap on a cell's border layout stores that
 * position in currPos, reports it to the ItemClickListener together with the constructor's
 * clickType, and rebinds all cells. The rebind clears the old outline and draws the new one.
 * currPos is public, so the host can preset or read the highlighted cell; -1 means none.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.util.List;

public class EmojiDialogAdapter extends RecyclerView.Adapter<EmojiDialogAdapter.MyAdapter> {
    Context context;
    int clickType;
    List<EmojiModel> list;
    View view;
    int selected_emoji;
    /**
     * -1 matches no position, so no cell is outlined until a tap or the host sets a value.
     */
    public int currPos = -1;
    public boolean isClickable = false;
    ItemClickListener itemClickListner;
    AssetManager assetManager;
    int length;
    String[] emojies;

    public EmojiDialogAdapter(Context context, int clickType, List<EmojiModel> list, ItemClickListener itemClickListner) {

        this.itemClickListner = itemClickListner;
        this.context = context;
        this.clickType = clickType;
        assetManager = context.getAssets();
        try {
            emojies = assetManager.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The cell count is fixed here, so it stays the same even if the host changes the list it
        // passed in.
        length = emojies.length;
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.item_emojis_dialog, parent, false);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        try {
            Glide.with(context).load("file:///android_asset/smiley_stickers/" + emojies[position]).into(holder.emoji);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches are needed because holders are recycled: without the else, a reused cell
        // would keep its old outline; for example, moving from currPos 3 to 7 rebinds 3 without a
        // border and 7 with one.
        if (position == currPos) {
            holder.mLLBorder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item_2dp));

        } else {
            holder.mLLBorder.setBackground(null);
        }


    }

    @Override
    public int getItemCount() {

        return length;
    }

    /**
     * The outline depends only on currPos, so this changes nothing visible beyond a rebind.
     */
    public void selected(int position) {
        selected_emoji = position;
        notifyDataSetChanged();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {
        ShapeableImageView emoji;
        LinearLayout mLLBorder;

        public MyAdapter(View view) {
            super(view);
            emoji = view.findViewById(R.id.itememoji);
            mLLBorder = view.findViewById(R.id.mLLBorder);
            mLLBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currPos is set before the callback, so a listener that reads it sees the new
                    // position; the following notifyDataSetChanged moves the outline.
                    currPos = getAdapterPosition();
                    itemClickListner.clickpos(getAdapterPosition(), clickType);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
