// Stand-in for BGAAdapter 1.x's view holder (cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder, obfuscated n).
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class n extends RecyclerView.ViewHolder {
    final p helper;

    /** A row of adapter; a tap on it goes to the adapter's item click listener. */
    public n(final m adapter, View itemView) {
        super(itemView);
        helper = new p(this);
        // Only taps are wired here, whereas the library's holder also reports long presses.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (adapter.clickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.clickListener.c(adapter.recyclerView, view, position);
                }
            }
        });
    }
}
