/*
 * Shows rows of three navigation icons (back, home, task), each loaded with Glide from the strings
 * in an Icon_Model, and records which icons are chosen in the "Shared Pref Emoji" preferences. The
 * boolean "CustomCheck" picks the mode. When it is true, each of the three holders is highlighted
 * on its own if its string equals the stored "icon_back", "icon_home" or "icon_task". Otherwise
 * the whole row at the stored "last_clicked" position is highlighted. Each click handler in
 * ViewHolder commits its preference writes, calls ItemClickInterface.itemClicked, then calls
 * notifyDataSetChanged so that every visible row is rebound against the new stored values.
 */
package com.demo.example.quicknavigationbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;

import java.util.ArrayList;

public class AdapterIconsButton extends RecyclerView.Adapter<AdapterIconsButton.ViewHolder> {
    Context context;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    View view;
    /**
     * Set only by the three single-icon taps; binding reads the "last_clicked" preference, not
     * this field.
     */
    public int last_clicked;
    ArrayList<Icon_Model> icon_models;
    ItemClickInterface item_getter;
    SharedPreferences sharedPreferences;
    /**
     * A single editor is shared by the constructor's caller and all click handlers, and each
     * handler commits its own puts before it notifies.
     */
    SharedPreferences.Editor editor;

    public AdapterIconsButton(Context context, ArrayList<Icon_Model> icon_models, ItemClickInterface item_getter) {
        this.context = context;
        this.icon_models = icon_models;
        this.item_getter = item_getter;
        // Animation_Adapter opens the same preferences file name, so both adapters read and write
        // one store.
        sharedPreferences = context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(context).inflate(R.layout.item_icons_button, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        if (sharedPreferences.getBoolean("CustomCheck", false)) {
            viewHolder.maincustomenabled.setVisibility(View.GONE);

            // The "nothing" default means that, when no icon has been stored yet, no holder is
            // highlighted unless a model string is literally "nothing". Two rows with equal back
            // strings would both show the left highlight.
            if (sharedPreferences.getString("icon_back", "nothing").equals(icon_models.get(i).getBack()))
                viewHolder.back_icon_holder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item_left));
            else
                viewHolder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));

            if (sharedPreferences.getString("icon_home", "nothing").equals(icon_models.get(i).getHome()))
                viewHolder.home_icon_holder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item_cenetr));
            else
                viewHolder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));

            if (sharedPreferences.getString("icon_task", "nothing").equals(icon_models.get(i).getTask()))
                viewHolder.task_icon_holder.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item_right));
            else
                viewHolder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));

        } else {

            viewHolder.maincustomenabled.setVisibility(View.VISIBLE);

            // Defaults to 0, so the first row is highlighted before any tap. Binding the matching
            // row also writes its three strings and commits. For example, with "last_clicked" set
            // to 2, scrolling row 2 into view stores row 2's back, home and task strings again.
            if (i == sharedPreferences.getInt("last_clicked", 0)) {

                editor.putString("icon_back", icon_models.get(i).getBack());
                editor.putString("icon_home", icon_models.get(i).getHome());
                editor.putString("icon_task", icon_models.get(i).getTask());
                editor.commit();
                Log.e("selected", icon_models.get(i).getBack());

                viewHolder.maincustomenabled.setBackground(ContextCompat.getDrawable(context, R.drawable.seleted_item));
                // In whole-row mode the individual holders never show a selection, even if their
                // strings match the stored ones.
                viewHolder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                viewHolder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                viewHolder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));

            } else {
                viewHolder.maincustomenabled.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                viewHolder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                viewHolder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                viewHolder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }
        }
        // Images load in both modes, and each string is passed straight to Glide as its load
        // model.
        Glide.with(context).load(icon_models.get(i).getBack()).into(viewHolder.back);
        Glide.with(context).load(icon_models.get(i).getHome()).into(viewHolder.home);
        Glide.with(context).load(icon_models.get(i).getTask()).into(viewHolder.task);
    }

    @Override
    public int getItemCount() {
        return icon_models.size();
    }

    /**
     * The three strings act both as Glide sources and as the keys that are compared with equals
     * against the stored preference values.
     */
    public static class Icon_Model {

        String back, home, task;

        public Icon_Model(String back, String home, String task) {
            this.back = back;
            this.home = home;
            this.task = task;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

    }

    /**
     * Listeners are attached once per holder and read getAdapterPosition at tap time, so they
     * follow the holder as it is recycled to other rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView back, home, task, maincustomenabled;
        LinearLayout back_icon_holder, home_icon_holder, task_icon_holder;
        FrameLayout llimageholder;

        public ViewHolder(@NonNull View view) {
            super(view);
            back = view.findViewById(R.id.image_item1);
            home = view.findViewById(R.id.image_item2);
            task = view.findViewById(R.id.image_item3);
            back_icon_holder = view.findViewById(R.id.back_icon_holder);
            home_icon_holder = view.findViewById(R.id.home_icon_holder);
            task_icon_holder = view.findViewById(R.id.task_icon_holder);
            maincustomenabled = view.findViewById(R.id.mIvMainBg);
            llimageholder = view.findViewById(R.id.llimageholder);
            maincustomenabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap before the rebind's layout finds no position yet and is
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A whole-row tap stores the position and all three strings together, but
                    // leaves the public last_clicked field untouched.
                    editor.putInt("last_clicked", getAdapterPosition());
                    editor.putString("icon_back", icon_models.get(getAdapterPosition()).getBack());
                    editor.putString("icon_home", icon_models.get(getAdapterPosition()).getHome());
                    editor.putString("icon_task", icon_models.get(getAdapterPosition()).getTask());
                    editor.commit();
                    item_getter.itemClicked(getAdapterPosition(), icon_models.get(getAdapterPosition()));
                    // Runs after commit, so the rebinding in onBindViewHolder reads the values
                    // that were just written.
                    notifyDataSetChanged();
                }
            });
            back_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Storing only this holder's key lets custom mode mix icons from different
                    // rows, such as back from row 1 and home from row 3. The other two stored
                    // strings are kept.
                    last_clicked = getAdapterPosition();
                    editor.putInt("last_clicked", getAdapterPosition());
                    editor.putString("icon_back", icon_models.get(getAdapterPosition()).getBack());
                    editor.commit();
                    item_getter.itemClicked(getAdapterPosition(), icon_models.get(getAdapterPosition()));
                    notifyDataSetChanged();
                }
            });
            home_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    last_clicked = getAdapterPosition();
                    editor.putInt("last_clicked", getAdapterPosition());
                    editor.putString("icon_home", icon_models.get(getAdapterPosition()).getHome());
                    editor.commit();
                    item_getter.itemClicked(getAdapterPosition(), icon_models.get(getAdapterPosition()));
                    notifyDataSetChanged();
                }
            });
            task_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    last_clicked = getAdapterPosition();
                    editor.putInt("last_clicked", getAdapterPosition());
                    editor.putString("icon_task", icon_models.get(getAdapterPosition()).getTask());
                    editor.commit();
                    item_getter.itemClicked(getAdapterPosition(), icon_models.get(getAdapterPosition()));
                    notifyDataSetChanged();
                }
            });
            llimageholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // This tap reports the row but writes no preferences, so the highlighting does
                    // not change.
                    item_getter.itemClicked(getAdapterPosition(), icon_models.get(getAdapterPosition()));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Called after the preferences are committed, so an implementation that reads them sees the
     * new selection.
     */
    public interface ItemClickInterface {
        void itemClicked(int position, Icon_Model icon_model);
    }

}
