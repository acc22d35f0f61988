// Stand-in for BGAAdapter 1.x's item click listener (cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener, obfuscated k).
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface k {
    /** onRVItemClick: parent is the RecyclerView. */
    void c(ViewGroup parent, View itemView, int position);
}
