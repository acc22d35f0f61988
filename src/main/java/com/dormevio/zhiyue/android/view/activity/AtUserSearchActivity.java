/*
 * Searches for users to mention and lists them with alphabetical section headers. Listeners are
 * attached to the search box, clear icon and cancel button. The editor-action listener, a separate
 * class holding this activity, can trigger searchUsers. searchUsers sends the current query and
 * the paging offset next to searchAtUsers, and AtUserSearchResponseCallback receives the result
 * along with whether it starts a fresh list. Pull-down refresh is off, so only loading-more at the
 * bottom of the list calls searchUsers(false). AtUserAdapter binds each row and reads users to
 * decide whether a sort-key header is shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * 搜索@用户result
 *
 */
public class AtUserSearchActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ZhiyueApplication instance;
    private ZhiyueModel zhiyueModel;

    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * AtUserAdapter reads the previous row's item from here by position. It must therefore hold
     * the same items in the same order as the adapter's data, or headers show wrongly or the
     * lookup goes out of range.
     */
    ArrayList<NewFriendsMeta.ItemsBean> users = new ArrayList<>();

    /**
     * Paging offset sent as a string. searchUsers resets it to 0 for a fresh search, and this
     * class never changes it otherwise.
     */
    int next;

    AtUserAdapter adapter;
    RelativeLayout emptyView;

    EditText searchInput;
    ImageView clearButton;
    private TextView cancelButton;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.dialog_at_user_search);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        instance = ZhiyueApplication.getInstance();
        zhiyueModel = instance.getModelDelegate();

        initView();
        initListener();
        // Only load-more is enabled, and GifRefreshFooter supplies the view shown while loading.
        refreshLayout.setPullDownRefreshEnable(false);
        // As delegate, this activity gets onBGARefreshLayoutBeginLoadingMore, which requests the
        // next page.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        adapter = new AtUserAdapter(recyclerView, R.layout.item_atuser_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter.jD());
    }


    private void initListener() {

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);

                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setBackground exists from API 16. Older versions use setBackgroundDrawable for
                // the same switch between the delete icon (text present) and the search icon
                // (empty).
                if (Build.VERSION.SDK_INT >= 16) {
                    if (s != null && s.length() > 0) {

                        clearButton.setBackground(ContextCompat.getDrawable(AtUserSearchActivity.this, R.drawable.icon_delete_search));
                    } else {
                        clearButton.setBackground(ContextCompat.getDrawable(AtUserSearchActivity.this, R.drawable.icon_search));
                    }
                } else {

                    if (s != null && s.length() > 0) {
                        clearButton.setBackgroundDrawable(ContextCompat.getDrawable(AtUserSearchActivity.this, R.drawable.icon_delete_search));
                    } else {
                        clearButton.setBackgroundDrawable(ContextCompat.getDrawable(AtUserSearchActivity.this, R.drawable.icon_search));

                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new AtUserSearchEditorActionListener(this));
        clearButton.setOnClickListener(new AtUserSearchClearClickListener(this));
        cancelButton.setOnClickListener(new AtUserSearchCloseClickListener(this));
    }

    /**
     * isClear true sets next to 0 so results start over. false keeps the offset for the following
     * page. The query is read from the box at call time, so editing the text between pages changes
     * what the next page searches for.
     */
    public void searchUsers(final boolean isClear) {

        if (isClear) {
            next = 0;
        }

        zhiyueModel.searchAtUsers(this, searchInput.getText().toString(), String.valueOf(next),
                new AtUserSearchResponseCallback(this,isClear));
    }

    private void initView() {
        searchInput = (EditText) findViewById(R.id.et_aus_search_in);
        clearButton = (ImageView) findViewById(R.id.iv_aus_delete);

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_aus);
        recyclerView = (RecyclerView) findViewById(R.id.rv_aus);
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        searchUsers(false);
        return false;
    }

    public class AtUserAdapter extends cn.bingoogolapple.a.a.m<NewFriendsMeta.ItemsBean> {
        final AtUserSearchActivity outer = AtUserSearchActivity.this;

        public AtUserAdapter(RecyclerView recyclerView1, int layoutId) {
            super(recyclerView1, layoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p holder, int position, final NewFriendsMeta.ItemsBean item) {

            // The icon path is turned into a full URL by ApiConfig.getImageUrl before loading.
            String icon = item.getIcon();
            final ImageView imageView_icon = holder.ck(R.id.riv_icon);
            ImageLoader.getInstance().displayImage(ApiConfig.getImageUrl(icon), imageView_icon);

            //名称
            String name = item.getHead();
            TextView textView_name = holder.cl(R.id.riv_tv_name);
            // A null or empty name shows as an empty string.
            textView_name.setText(TextUtils.isEmpty(name) ? "" : name);

            TextView textView_sortKey = holder.cl(R.id.tv_sortkey);
            String sortKey = item.getSortKey();
            textView_sortKey.setText(sortKey);

            // The header rule compares each row with the previous user. For keys A, A, B the
            // headers show, hide, show. Row 0 always shows its key, and a later row with an empty
            // key hides it.
            if (position == 0) {
                textView_sortKey.setVisibility(View.VISIBLE);
            } else {
                NewFriendsMeta.ItemsBean itemsBean = users.get(position - 1);
                String lastData = itemsBean.getSortKey();
                if (!TextUtils.isEmpty(sortKey) && !(sortKey.equals(lastData))) {
                    textView_sortKey.setVisibility(View.VISIBLE);
                } else {
                    textView_sortKey.setVisibility(View.GONE);
                }
            }

            RelativeLayout ial = holder.cj(R.id.ial_root);
            // Each row gets its own click listener holding the adapter and that row's item.
            ial.setOnClickListener(new AtUserSearchResultClickListener(this,item));

        }
    }

    @Override
    public void initStatusBar() {
        // Same white, dark-font status bar as the feed screen, applied only where dark fonts are
        // supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }
}
