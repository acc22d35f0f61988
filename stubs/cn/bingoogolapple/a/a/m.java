// Stand-in for BGAAdapter 1.x's RecyclerView adapter (cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter, obfuscated m).
package cn.bingoogolapple.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class m<M> extends RecyclerView.Adapter<n> {
    protected Context mContext;
    final RecyclerView recyclerView;
    private final int itemLayoutId;
    private List<M> data = new ArrayList<>();
    k clickListener;

    public m(RecyclerView recyclerView, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.itemLayoutId = itemLayoutId;
    }

    /** A holder of the subclass's own for a row of layout viewType, or null for the plain one. */
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    /** fillData: binds model, the item at position, to the row. */
    protected abstract void a(p helper, int position, M model);

    /** setOnRVItemClickListener. */
    public void a(k listener) {
        clickListener = listener;
    }

    /** getHeaderAndFooterAdapter: no header or footer is ever added, so the adapter itself. */
    public RecyclerView.Adapter jD() {
        // Returns itself, whereas the library builds and returns a header-and-footer adapter that
        // wraps this one.
        return this;
    }

    public void setData(List<M> data) {
        this.data = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    public List<M> getData() {
        return data;
    }

    public M getItem(int position) {
        return data.get(position);
    }

    public void addItem(M model) {
        data.add(model);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The view type is the row's layout. */
    @Override
    public int getItemViewType(int position) {
        return itemLayoutId;
    }

    @Override
    public n onCreateViewHolder(ViewGroup parent, int viewType) {
        n holder = e(parent, viewType);
        return holder != null ? holder : new n(this, LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(n holder, int position) {
        a(holder.helper, position, getItem(position));
    }
}
