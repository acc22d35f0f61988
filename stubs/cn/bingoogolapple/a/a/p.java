// Stand-in for BGAAdapter 1.x's view helper (cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper, obfuscated p).
package cn.bingoogolapple.a.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class p {
    private final SparseArray<View> views = new SparseArray<>();
    private final n holder;

    p(n holder) {
        this.holder = holder;
    }

    /** getView: the row's view of that id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T cj(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** getImageView. */
    public ImageView ck(int viewId) {
        return cj(viewId);
    }

    /** getTextView. */
    public TextView cl(int viewId) {
        return cj(viewId);
    }

    /** getRecyclerViewHolder. */
    public n kO() {
        return holder;
    }
}
