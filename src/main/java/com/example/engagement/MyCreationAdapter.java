/*
 * Binds each CreationModel in a shared list to a creation_item row showing name, duration and
 * thumbnail, and forwards taps to listeners set by the owning activity. Row taps reach
 * OnItemClickListener with the row's current adapter position. Taps on the menu icon reach
 * OnMenuClickListener with the position the row was bound at. Both listeners must be set before
 * rows can be tapped, as the click handlers call them directly.
 */
package com.example.engagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    /**
     * This is the caller's own list object, so changes to it show only after a notify call.
     */
    ArrayList<CreationModel> albumarray;
    Context context;
    int pos;


    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public OnItemClickListener onItemClickListener;

    public interface OnMenuClickListener {
        void onMenuClick(int position, View view);
    }

    public OnMenuClickListener onMenuClickListener;

    public MyCreationAdapter(Context context, ArrayList<CreationModel> albumarray) {
        this.context = context;
        this.albumarray = albumarray;
        this.pos = 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.creation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.d_text.setText(albumarray.get(position).getName());
        holder.d_duration.setText(albumarray.get(position).getDuration());
        // Glide loads the image from the stored file URI asynchronously into d_img.
        Glide.with(context).load(albumarray.get(position).getUri()).into(holder.d_img);
        // Each bind sets a new listener, replacing the one from the row's previous item, so the
        // menu reports this bind's position.
        holder.d_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClickListener.onMenuClick(position, view);
            }
        });
    }


    @Override
    public int getItemCount() {
        return albumarray.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView d_img,d_menu;
        TextView d_text,d_duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            d_img = itemView.findViewById(R.id.d_img);
            d_menu = itemView.findViewById(R.id.d_menu);
            d_text = itemView.findViewById(R.id.d_text);
            d_duration = itemView.findViewById(R.id.d_duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time; it can be NO_POSITION (-1) while
                    // the adapter is updating.
                    onItemClickListener.onItemClick(getAdapterPosition(), view);
                }
            });
        }
    }
}
