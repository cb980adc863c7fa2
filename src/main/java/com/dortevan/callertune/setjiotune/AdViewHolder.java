package com.dortevan.callertune.setjiotune;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One app of the exit screen's grid: its icon, name and rating. */
public class AdViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView nameView;
    TextView rateView;

    public AdViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_icon);
        nameView = itemView.findViewById(R.id.item_name);
        rateView = itemView.findViewById(R.id.item_rate);
    }
}
