/*
 * Two-pane category picker: the left ListView lists top-level categories, and the right one shows,
 * for each category, its name over a grid of its child categories. onViewCreated binds both
 * adapters, attaches item, scroll and touch listener objects that hold this fragment, and asks the
 * model for job categories with a callback bound to this fragment. selectedIndex lives on the
 * fragment and drives the left highlight. A grid cell is marked when its item is already in the
 * data of the CategoryAdapter behind the RecyclerView set through setRecyclerView, and getCallback
 * supplies the CategoryAdapter.Callback for that list. The right adapter is created lazily, so
 * getRightAdapter can be called before the view exists.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ExactPushFragment extends Fragment {

    ListView mainListView;
    ListView subListView;

    LeftTypeAdapter leftAdapter;
    ProviderAdapter rightAdapter;

    private ZhiyueModel zhiyueModel;

    /**
     * Position of the highlighted left row; LeftTypeAdapter.getView reads it and
     * LeftTypeAdapter.setSelectedIndex writes it.
     */
    private int selectedIndex = 0;

    boolean dataLoaded = false;

    /** Set while the user scrolls the right list by touch, cleared when a category is tapped. */
    boolean touchScrolling;

    /**
     * Null until setRecyclerView is called; while it is null, grid cells are drawn without the
     * chosen mark.
     */
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment", container);
        // Inflated without a parent, so no container turns the root's XML layout attributes into
        // layout params.
        View view = inflater.inflate(R.layout.fragment_layout_exact_push, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model must be in place before loadJobCategories runs at the end of this method.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        mainListView = (ListView) view.findViewById(R.id.mlv_flst);
        subListView = (ListView) view.findViewById(R.id.lv_flst);
        leftAdapter = new LeftTypeAdapter();

        mainListView.setAdapter(leftAdapter);
        mainListView.setOnItemClickListener(new ExactPushItemClickListener(this));

        // Keeps an adapter that getRightAdapter already made, so data given to it before the view
        // existed is not lost.
        if (rightAdapter == null) {
            rightAdapter = new ProviderAdapter();
        }
        subListView.setAdapter(rightAdapter);
        subListView.setOnScrollListener(new ExactPushScrollListener(this));
        subListView.setOnTouchListener(new ExactPushTouchListener(this));

        // Runs on every view creation, so recreating the view issues a fresh category request.
        loadJobCategories();
    }

    /**
     * The view's adapter must be a CategoryAdapter, since SubJobAdapter casts it to read the
     * chosen items.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Told by the list of chosen categories when it changes, so the grid redraws its marks.
     */
    public CategoryAdapter.Callback getCallback() {
        // Each call makes a new callback object bound to this fragment.
        return new SelectedChangeCallback(this);
    }

    /**
     * Creates the adapter on first use, whether that comes from here or from onViewCreated, so
     * both share one instance.
     */
    public BaseAdapter getRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ProviderAdapter();
        }
        return rightAdapter;
    }

    private void loadJobCategories() {
        zhiyueModel.jobCategory(this, new CategoryResponseCallback(this));
    }


    /**
     * Adapter for the left column; its list stays null until setList, and getCount reports 0 until
     * then.
     */
    class LeftTypeAdapter extends BaseAdapter {

        private List<CategoryItemBean> list;

        public void setList(List<CategoryItemBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LeftTypeHolder holder;
            View view;
            // Standard holder reuse: a fresh row is inflated and tagged with its holder once, and
            // recycled rows read the holder back from the tag.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.item_listview_exact_push_left_type, null);
                holder = new LeftTypeHolder();
                holder.rootView = view;
                holder.tv = (TextView) view.findViewById(R.id.tv_ilt_title);
                holder.indicatorView = view.findViewById(R.id.view_ilt);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (LeftTypeHolder) view.getTag();
            }

            String type = list.get(position).getName();

            // A null or empty name shows as an empty string.
            holder.tv.setText(TextUtils.isEmpty(type) ? "" : type);

            // Both branches set every style because rows are recycled; without the else branch, a
            // reused row would keep the selected colours and indicator.
            if (selectedIndex == position) {
                holder.tv.setBackgroundColor(getResources().getColor(R.color.iOS7_l__district));
                holder.tv.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
                holder.indicatorView.setVisibility(View.VISIBLE);


            } else {
                holder.tv.setBackgroundColor(getResources().getColor(R.color.bg_white));
                holder.tv.setTextColor(getResources().getColor(R.color.iOS7_b__district));
                holder.indicatorView.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Writes the fragment-level selectedIndex and redraws all rows, so the highlight moves
         * from the old row to the new one.
         */
        public void setSelectedIndex(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        class LeftTypeHolder {
            View rootView;
            View indicatorView;
            TextView tv;
        }


    }

    /**
     * Adapter for the right column; each row is a category name and a GridView of its children.
     * setData swaps the list reference without calling notifyDataSetChanged, so the caller must
     * trigger the redraw.
     */
    class ProviderAdapter extends BaseAdapter {

        public ProviderAdapter() {
        }

        long pendingId = 0;

        /**
         * Starts empty rather than null, so getCount is 0 before any data arrives.
         */
        private List<CategoryItemBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProviderHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_layout_job_provider, null);
                holder = new ProviderHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv_ilsp);
                holder.gridView = (GridView) convertView.findViewById(R.id.ilsp_gv);
                convertView.setTag(holder);
            } else {
                holder = (ProviderHolder) convertView.getTag();
            }

            String provider = mList.get(position).getName();
            holder.tv.setText(TextUtils.isEmpty(provider) ? "" : provider);

            // Each GridView keeps its SubJobAdapter as a view tag keyed by a resource id, so a
            // recycled row reuses its adapter and only swaps the child list.
            SubJobAdapter jobAdapter = (SubJobAdapter) holder.gridView.getTag(R.drawable.key_ico);
            if (jobAdapter == null) {
                jobAdapter = new SubJobAdapter(getActivity());
                holder.gridView.setTag(R.drawable.key_ico, jobAdapter);
            }
            jobAdapter.setList(mList.get(position).getChildren());
            holder.gridView.setAdapter(jobAdapter);
            jobAdapter.notifyDataSetChanged();


            return convertView;
        }

        public void setData(List<CategoryItemBean> mList) {
            // A null list is allowed; getCount then reports 0.
            this.mList = mList;
        }

        /**
         * Adapter for one row's grid of child categories; ProviderAdapter sets its list on every
         * bind.
         */
        class SubJobAdapter extends BaseAdapter {

            Context context;
            private List<CategoryItemBean> list;

            public SubJobAdapter(Context context) {
                this.context = context;
            }

            public void setList(List<CategoryItemBean> list) {
                this.list = list;
            }

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                SubJobHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_sub_job_layout, null);
                    holder = new SubJobHolder();
                    holder.tv = (TextView) convertView.findViewById(R.id.tv);
                    convertView.setTag(holder);
                } else {
                    holder = (SubJobHolder) convertView.getTag();
                }
                String job = list.get(position).getName();

                holder.tv.setText(TextUtils.isEmpty(job) ? "" : job);
                // The default look is set first on every bind, so a recycled cell that was marked
                // before loses the mark unless the check below applies it again.
                holder.tv.setBackgroundResource(R.drawable.shape_b_white_retangle);
                holder.tv.setTextColor(context.getResources().getColor(R.color.iOS7_a__district));

                CategoryItemBean item = list.get(position);

                // The RecyclerView's adapter must be a CategoryAdapter, or the cast fails.
                // Membership is tested with contains, so it follows CategoryItemBean equality.
                if (recyclerView != null) {
                    CategoryAdapter adapter = (CategoryAdapter) recyclerView.getAdapter();
                    List<CategoryItemBean> data = adapter.getData();

                    if (item != null && data.contains(item)) {
                        // A chosen child gets the filled shape with white text.
                        holder.tv.setBackgroundResource(R.drawable.shape_h0_2);
                        holder.tv.setTextColor(context.getResources().getColor(R.color.font_white));
                    }
                }

                // A new listener carrying this cell's item is attached on every bind, replacing
                // the one from the cell's previous position.
                convertView.setOnClickListener(new SubJobClickListener(this, item));

                return convertView;
            }

            class SubJobHolder {
                TextView tv;
            }


        }


        class ProviderHolder {
            TextView tv;
            GridView gridView;
        }


    }


    @Override
    public void onPause() {
        // NBS agent calls bracket this and each lifecycle call below so the agent can track the
        // fragment session.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.ExactPushFragment");
    }
}
