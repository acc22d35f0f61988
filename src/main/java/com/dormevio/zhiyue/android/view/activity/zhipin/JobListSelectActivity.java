/*
 * Lets the user pick job categories from a two-level list, returning a single category, a typed
 * job name or a list of categories, or sending the picked categories' ids to an update task,
 * depending on the mode passed in the intent. Parent categories fill firstLevelList and the
 * children of one parent fill secondLevelList. Typing in searchEdit replaces the parent list with
 * matching child categories. In the multiple modes, picks build up in selectedList and are shown
 * as removable tags in multipleContainer, capped at maxSelectCount. onInit must read the extras
 * before building views, because both view setup and search setup branch on selectType.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each lifecycle override below calls the NBS instrumentation hooks around the matching super call
 * and otherwise keeps the default behaviour.
 */
@NBSInstrumented
public class JobListSelectActivity extends ZhiyueSlideActivity {

    //选择一级分类
    public static final int SELECT_TYPE_SINGLE_FIRST_LEVEL = 1;
    //选择二级分类
    public static final int SELECT_TYPE_SINGLE_SECOND_LEVEL = 0;
    //选择多个分类
    public static final int SELECT_TYPE_MULTIPLE_SELECT = 2;
    //选择多个分类，无返回，主动调接口
    public static final int SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN = 3;

    /**
     * Cap on selectedList in the multiple modes; selectItem refuses new picks once the list has
     * reached it, and initView sets it to 8 again for both multiple modes.
     */
    int maxSelectCount = 8;

    /**
     * Starts empty; readIntentExtras replaces it only with a non-empty preselected list,
     * selectItem appends to it, and its entries become the tags drawn in multipleContainer.
     */
    List<CategoryItemBean> selectedList = new ArrayList<>();

    /**
     * Result extra key for one CategoryItemBean, used by both single modes through selectItem and
     * onConfirm.
     */
    public static final String REQUEST_CODE_SELECT_ITEM = "result_code_select_item";
    /**
     * Result extra key for the whole selectedList, set only in SELECT_TYPE_MULTIPLE_SELECT mode.
     */
    public static final String REQUEST_CODE_SELECT_ITEMS = "result_code_select_items";
    /**
     * Input extra key for an already chosen list, written by startSelectMultiple and read by
     * readIntentExtras.
     */
    public static final String REQUEST_SELECTED_ITEMS = "request_selecteds";

    /**
     * A missing value reads as 0, which is SELECT_TYPE_SINGLE_SECOND_LEVEL.
     */
    public static final String REQUEST_SELECT_TYPE = "request_select_type";
    private int selectType;
    EditText searchEdit;
    /**
     * Shown only in SELECT_TYPE_SINGLE_SECOND_LEVEL mode; setupSearch hides it in the other modes.
     */
    TextView searchNumText;
    /**
     * Holds the parent categories normally and the matching child categories while a search is
     * active.
     */
    private ListView firstLevelList;
    /**
     * Shows the children of one parent category; filterByKeyword hides it while search results are
     * shown and resetSearch shows it again.
     */
    ListView secondLevelList;
    TextView confirmButton;
    private RelativeLayout warningLayout;

    private LinearLayout multipleLayout;
    TextView multipleNumText;
    LinearLayout multipleContainer;

    /**
     * Full category tree; filterByKeyword and resetSearch read it and expect it to be non-null,
     * and each entry's getChildren() gives the second level.
     */
    List<CategoryItemBean> categoryList;

    //输入职位名称的最大长度
    int maxNameLength = 15;
    /**
     * Reused for every search: filterByKeyword clears it before collecting matches.
     */
    List<CategoryItemBean> searchList = new ArrayList<>();

    ParentCategoryAdapter parentAdapter;
    ChildCategoryAdapter childAdapter;

    ZhiyueModel zhiyueModel;
    private TextView headerTitle;
    /**
     * True while parentAdapter shows search results; set by filterByKeyword and cleared by
     * resetSearch.
     */
    boolean isSearching = false;

    /**
     * Passes no preselected list, so selectedList stays the empty list it starts as.
     */
    public static void startSelectSingle(Activity activity, int selectType, int reqCode) {
        Intent intent = new Intent(activity, JobListSelectActivity.class);
        intent.putExtra(REQUEST_SELECT_TYPE, selectType);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * The cast needs selectList to be a Serializable list implementation such as ArrayList, or it
     * throws ClassCastException before the activity starts.
     */
    public static void startSelectMultiple(Activity activity, int selectType, List<CategoryItemBean> selectList,
            int reqCode) {

        Intent intent = new Intent(activity, JobListSelectActivity.class);
        intent.putExtra(REQUEST_SELECT_TYPE, selectType);
        intent.putExtra(REQUEST_SELECTED_ITEMS, (Serializable) selectList);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // super.onInit runs first so the base class is set up before this activity inflates its
        // layout.
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_job_list_select);

        initSlidingMenu();

        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        readIntentExtras();

        initView();

        setupSearch();

        // refreshMultipleViews comes after initView because it writes into multipleContainer and
        // multipleNumText, which initView looks up.
        loadData();
        refreshMultipleViews();
    }

    /**
     * Any failure is only logged, so selectType keeps 0 and selectedList keeps its empty list; an
     * empty or absent extra also leaves the empty list in place.
     */
    private void readIntentExtras() {
        try {
            selectType = getIntent().getIntExtra(REQUEST_SELECT_TYPE, 0);

            @SuppressWarnings ("unchecked")
            List<CategoryItemBean> selecteds = (List<CategoryItemBean>) getIntent().getSerializableExtra(REQUEST_SELECTED_ITEMS);
            if (selecteds != null && selecteds.size() > 0) {
                selectedList = selecteds;
            }
        } catch (Exception e) {
            Logger.e("JobListSelectActivity", "getIntentExtra error ", e);
        }
    }

    /**
     * Looks up the views, sets the title, confirm label and tag area for the mode, and wires the
     * two adapters. Any exception is logged and leaves the remaining fields null.
     */
    private void initView() {
        try {
            this.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener2(JobListSelectActivity.this));

            headerTitle = (TextView) findViewById(R.id.header_title);
            searchEdit = findViewById(R.id.jls_ev_search);
            searchNumText = findViewById(R.id.jls_ev_search_num);
            firstLevelList = findViewById(R.id.jls_flst);
            secondLevelList = findViewById(R.id.jls_llst);
            confirmButton = findViewById(R.id.jls_tv_achieve);
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            warningLayout = (RelativeLayout) findViewById(R.id.jls_rl_warning);

            multipleLayout = (LinearLayout) findViewById(R.id.jls_ll_multiple);
            multipleNumText = findViewById(R.id.jls_tv_multiple_num);
            multipleContainer = (LinearLayout) findViewById(R.id.jls_ll_multiple_container);

            // In this mode the confirm button saves the typed text as a new job name (see
            // onConfirm), so the tag area is hidden.
            if (selectType == SELECT_TYPE_SINGLE_SECOND_LEVEL) {
                headerTitle.setText("选择岗位名称");
                confirmButton.setText("保存");
                confirmButton.setVisibility(View.VISIBLE);
                multipleLayout.setVisibility(View.GONE);
            } else if (selectType == SELECT_TYPE_MULTIPLE_SELECT) {
                headerTitle.setText("选择期望职位");
                maxSelectCount = 8;
                confirmButton.setVisibility(View.VISIBLE);
                multipleLayout.setVisibility(View.VISIBLE);
            } else if (selectType == SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN) {
                maxSelectCount = 8;
                headerTitle.setText("选择想看的职位");
                confirmButton.setText("完成");
                confirmButton.setVisibility(View.VISIBLE);
                multipleLayout.setVisibility(View.VISIBLE);


            } else {
                headerTitle.setText("选择岗位类型");
                //关闭确定按钮
                multipleLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }

            parentAdapter = new ParentCategoryAdapter(this.getActivity());
            firstLevelList.setAdapter(parentAdapter);
            childAdapter = new ChildCategoryAdapter(this.getActivity());
            secondLevelList.setAdapter(childAdapter);

            // Gives the parent adapter a reference to the child list's adapter.
            parentAdapter.setChildAdapter(childAdapter);
            // Taps on child rows go through ChildItemSelectListener.
            childAdapter.setOnItemSelectListener(new ChildItemSelectListener(this));

        } catch (Exception e) {
            Logger.e("JobListSelectActivity", "initView error : ", e);
        }
    }

    /**
     * Callback that receives the category the user tapped.
     */
    public interface ItemSelectListener {
        void onSelected(CategoryItemBean bean);
    }

    /**
     * Adapter for the left list; it shows either the full category list or the search matches, set
     * by setData, and highlights the row at selectedPosition.
     */
    class ParentCategoryAdapter extends BaseAdapter {
        private List<CategoryItemBean> list;

        /**
         * Starts at 0, so the first parent is highlighted, which matches resetSearch loading the
         * first category's children.
         */
        int selectedPosition = 0;
        boolean isSearchMode = false;
        ChildCategoryAdapter childAdapter;

        ItemSelectListener itemListener;

        private Activity activity;

        public ParentCategoryAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * Only swaps the data; callers must call notifyDataSetChanged themselves, as
         * filterByKeyword and resetSearch do.
         */
        public void setData(List<CategoryItemBean> list, boolean isSearchMode) {
            this.list = list;
            this.isSearchMode = isSearchMode;
        }

        public void setChildAdapter(ChildCategoryAdapter childAdapter) {
            this.childAdapter = childAdapter;
        }

        public void setOnItemSelectListener(ItemSelectListener listener) {
            itemListener = listener;
        }

        @Override
        public int getCount() {
            // Gives 0 rows while list is null, for example before setData has been called.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0, so the row position is the only way to tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ParentItemHolder holder;
            // Inflates a row only when there is no recycled view and caches its child views in a
            // holder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_job_list_select_item, null);
                holder = new ParentItemHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.ljlsi_tv_name);
                holder.divider = convertView.findViewById(R.id.ljlsi_lin);
                holder.root = (RelativeLayout) convertView.findViewById(R.id.ljlsi_rl_root);
                convertView.setTag(holder);
            } else {
                holder = (ParentItemHolder) convertView.getTag();
            }

            final CategoryItemBean bean = list.get(position);
            holder.nameText.setText(bean.getName());
            // The highlighted row gets blue text, the same grey background as the child list and
            // no divider, so it looks joined to the right-hand list.
            if (selectedPosition == position) {
                holder.nameText.setTextColor(Color.parseColor("#1283FF"));
                holder.root.setBackgroundColor(Color.parseColor("#F9F9FB"));
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.nameText.setTextColor(Color.parseColor("#333333"));
                holder.root.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so it carries this row's current bean and
            // position, even when the view is recycled.
            holder.root.setOnClickListener(new ParentItemClickListener(this, bean, position));
            return convertView;
        }

        class ParentItemHolder {
            TextView nameText;
            View divider;
            RelativeLayout root;
        }
    }

    /**
     * Single modes return the bean at once and finish. Multiple modes check the cap first and then
     * duplicates, which uses CategoryItemBean.equals. Example: with 8 of 8 chosen, any tap shows
     * the limit toast, even on an item already chosen.
     */
    final void selectItem(CategoryItemBean bean) {
        if (selectType == SELECT_TYPE_SINGLE_SECOND_LEVEL || selectType == SELECT_TYPE_SINGLE_FIRST_LEVEL) {

            Intent intent = new Intent();
            intent.putExtra(REQUEST_CODE_SELECT_ITEM, bean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (selectType == SELECT_TYPE_MULTIPLE_SELECT || selectType==SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN) {

            if (selectedList != null && selectedList.size() >= maxSelectCount) {
                ToastUtils.show(getActivity(), "最多只可选择" + maxSelectCount + "个哦");
                return;
            }
            if (selectedList.contains(bean)) {
                ToastUtils.show(getActivity(), "已经选过 " + bean.getName() + " 了哦");
                return;
            }

            selectedList.add(bean);
            // Updates the counter, for example "已选(3/8)" after the third pick.
            multipleNumText.setText(String.format("已选(%s/%s)", (selectedList.size() + ""), (maxSelectCount + "")));
            //刷新标签区域
            addMultipleItemView(bean);
        }
    }

    /**
     * Clears the container before re-adding one tag per entry, so calling it again never
     * duplicates tags.
     */
    private void refreshMultipleViews() {
        multipleContainer.removeAllViews();
        if (selectedList != null && selectedList.size() > 0) {
            for (CategoryItemBean item : selectedList) {
                addMultipleItemView(item);
            }
        }
    }

    /**
     * Builds one tag with a delete icon on its right side and a SelectedTagClickListener bound to
     * the item, then updates the counter. If anything throws, the error is logged and no tag is
     * added.
     */
    private void addMultipleItemView(CategoryItemBean item) {
        try {
            TextView tagTextView = new TextView(this.getActivity());
            tagTextView.setText(item.getName());

            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lps.setMargins(0, 0, DisplayUtils.dp2px(this.getActivity(), 10), 0);
            tagTextView.setBackgroundResource(R.drawable.shape_bg_job_position_type);
            Drawable deleteDrawable = this.getActivity().getResources().getDrawable(R.drawable.icon_job_position_type);
            // setCompoundDrawables draws only within the bounds set here: a 12dp square, shifted
            // down by 3 pixels.
            deleteDrawable.setBounds(0, 3, DisplayUtils.dp2px(this.getActivity(), 12), DisplayUtils.dp2px(this.getActivity(), 12));
            tagTextView.setCompoundDrawables(null, null, deleteDrawable, null);

            tagTextView.setCompoundDrawablePadding(DisplayUtils.dp2px(this.getActivity(), 4));
            tagTextView.setPadding(DisplayUtils.dp2px(this.getActivity(), 10), DisplayUtils.dp2px(this.getActivity(), 4), DisplayUtils.dp2px(this.getActivity(), 6),
                    DisplayUtils.dp2px(this.getActivity(), 4));
            tagTextView.setTextColor(Color.parseColor("#1283FF"));
            tagTextView.setTextSize(14);
            tagTextView.setLayoutParams(lps);
            tagTextView.setOnClickListener(new SelectedTagClickListener(this, item));

            multipleContainer.addView(tagTextView);

            multipleNumText.setText(String.format("已选(%s/%s)", selectedList.size() + "", maxSelectCount + ""));
        } catch (Exception e) {
            Logger.e("JobListSelectActivity", "addMultipleContainerView error ", e);
        }
    }

    /**
     * Sets the hint for each mode and, in second-level mode, limits input to maxNameLength (15)
     * characters, since the typed text can become the returned name. The text watcher is attached
     * in every mode.
     */
    private void setupSearch() {
        if (selectType == SELECT_TYPE_SINGLE_SECOND_LEVEL) {
            searchNumText.setVisibility(View.VISIBLE);
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNameLength)};
            searchEdit.setFilters(filters);
            searchEdit.setHint("输入职位名称");
        } else if (selectType == SELECT_TYPE_SINGLE_FIRST_LEVEL) {
            searchNumText.setVisibility(View.GONE);
            searchEdit.setHint("请选择岗位名称对应的类型");
        } else if(selectType==SELECT_TYPE_MULTIPLE_SELECT||selectType==SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN){
            searchNumText.setVisibility(View.GONE);
            searchEdit.setHint("输入职位名称");
        }
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * A blank keyword restores the normal lists. Otherwise it collects every child category whose
     * name contains the keyword, using a case-sensitive substring match, and each match is kept
     * only once. Example: "前端" matches a child named "前端开发" under any parent.
     */
    final void filterByKeyword(String keyword) {
        if (StringUtils.isBlank(keyword)) {
            resetSearch();
        } else {
            searchList.clear();
            // Only second-level names are searched; parent names never match.
            for (final CategoryItemBean item : categoryList) {
                for (CategoryItemBean bean : item.getChildren()) {
                    if (bean.getName().contains(keyword) && !searchList.contains(bean)) {
                        searchList.add(bean);
                    }
                }
            }

            // Matches replace the parent list and hide the child list. Taps on matches then go to
            // ParentItemSelectListener.
            if (searchList.size() > 0) {
                warningLayout.setVisibility(View.GONE);
                secondLevelList.setVisibility(View.GONE);
                isSearching = true;
                parentAdapter.setData(searchList, true);
                parentAdapter.notifyDataSetChanged();
                parentAdapter.setOnItemSelectListener(new ParentItemSelectListener(this));
            } else {
                if (selectType != SELECT_TYPE_SINGLE_SECOND_LEVEL) {
                    warningLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Brings back the full parent list and the first category's children and hides the warning.
     */
    final void resetSearch() {
        warningLayout.setVisibility(View.GONE);
        secondLevelList.setVisibility(View.VISIBLE);

        isSearching = false;
        parentAdapter.setData(categoryList, false);
        parentAdapter.notifyDataSetChanged();

        // Guards get(0) on an empty category list.
        if (categoryList.size() > 0) {
            childAdapter.setList(categoryList.get(0).getChildren());
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the right list; setList swaps the children and refreshes the view itself.
     */
    class ChildCategoryAdapter extends BaseAdapter {
        ItemSelectListener itemListener;
        private List<CategoryItemBean> list;
        private Activity activity;

        public ChildCategoryAdapter(Activity activity) {
            this.activity = activity;
        }

        public void setList(List<CategoryItemBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public void setOnItemSelectListener(ItemSelectListener listener) {
            itemListener = listener;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ChildItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_job_list_select_item, null);
                holder = new ChildItemHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.ljlsi_tv_name);
                holder.root = (RelativeLayout) convertView.findViewById(R.id.ljlsi_rl_root);
                holder.divider = convertView.findViewById(R.id.ljlsi_lin);
                convertView.setTag(holder);
            } else {
                holder = (ChildItemHolder) convertView.getTag();
            }

            CategoryItemBean bean = list.get(position);
            holder.nameText.setText(bean.getName());

            // Every child row gets the same colours; this list never highlights a row.
            holder.root.setBackgroundColor(Color.parseColor("#F9F9FB"));
            holder.nameText.setTextColor(Color.parseColor("#333333"));

            // Like the parent rows, a new listener per bind carries the bound bean.
            holder.root.setOnClickListener(new ChildItemClickListener(this, bean));

            return convertView;
        }

        class ChildItemHolder {
            TextView nameText;
            RelativeLayout root;
            View divider;
        }
    }

    /**
     * Acts only in the second-level and the two multiple modes; first-level mode has no branch
     * here, and initView hides its button. The second-level branch returns a new CategoryItemBean
     * holding only the typed name.
     */
    final void onConfirm() {
        if (selectType == SELECT_TYPE_SINGLE_SECOND_LEVEL) {
            if (StringUtils.isNotBlank(searchEdit.getText().toString())) {

                Intent intent = new Intent();
                CategoryItemBean itemBean = new CategoryItemBean();
                itemBean.setName(searchEdit.getText().toString());
                intent.putExtra(REQUEST_CODE_SELECT_ITEM, itemBean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "请输入职位名称", Toast.LENGTH_SHORT).show();
            }
        } else if (selectType == SELECT_TYPE_MULTIPLE_SELECT) {
            if (selectedList != null && selectedList.size() > 0) {

                if (selectedList.size() > maxSelectCount) {
                    multipleNumText.setText("最多只可选择" + maxSelectCount + "个哦，请删除超出岗位");
                }

                Intent intent = new Intent();
                // The same list object passed in through the intent, or the one built here, goes
                // back to the caller.
                intent.putExtra(REQUEST_CODE_SELECT_ITEMS, (Serializable) selectedList);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "请选择期望职位", Toast.LENGTH_SHORT).show();
            }
        }else if (selectType == SELECT_TYPE_MULTIPLE_SELECT_NO_RETURN) {
            if (selectedList != null && selectedList.size() > 0) {

                if (selectedList.size() > maxSelectCount) {
                    multipleNumText.setText("最多只可选择" + maxSelectCount + "个哦，请删除超出岗位");
                }
                // Disabled so further taps do nothing while the update runs.
                confirmButton.setEnabled(false);
                // Joins the ids, each followed by ';'. Example: ids 12 and 35 give "12;35;".
                String cate ="";
                for(CategoryItemBean item: selectedList){
                    cate=cate+item.getCategoryId()+";";
                }
                updateResumeCategories(cate);
            } else {
                Toast.makeText(this, "请选择想看的职位", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Asks the model to load the category tree, with CategoryLoadCallback handling the result.
     */
    private void loadData() {
        zhiyueModel.jobCategory(this, new CategoryLoadCallback(this));
    }


    /**
     * Logs the joined ids and runs UpdateCategoriesTask, with UpdateCategoriesCallback handling
     * the result.
     */
    private void updateResumeCategories(String categoryIds) {
        Logger.d("JobListSelectActivity", " ResumeUpdateCate  categoryIds : " + categoryIds);
        new UpdateCategoriesTask(this, categoryIds).setCallback(new UpdateCategoriesCallback(this)).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so onInit is inside the timed span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Marks the end of the creation span once super.onCreate has returned.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The monitor is told about the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
