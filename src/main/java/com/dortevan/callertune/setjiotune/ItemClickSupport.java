/*
 * Puts one shared click listener on each child view as the RecyclerView attaches it, and clears it
 * when the view detaches, so the adapter never sets click listeners itself. A tap is turned into
 * the view's adapter position and passed to whatever listener setOnItemClickListener last stored.
 * Taps that come before a listener is set are dropped.
 */
package com.dortevan.callertune.setjiotune;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Tells a listener the adapter position of a tapped RecyclerView item. */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view whose
                // position is not known yet, such as during a layout change, so a listener can
                // receive -1.
                listener.onItemClick(recyclerView.getChildAdapterPosition(v));
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Clearing the listener on detach stops views that have been removed or recycled
                // from reporting taps; the view gets the listener again when it is reattached.
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * Each call adds one more attach listener to the given RecyclerView.
     */
    public static ItemClickSupport of(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
