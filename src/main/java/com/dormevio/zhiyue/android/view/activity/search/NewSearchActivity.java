/*
 * Runs a search-entry screen: a text box with live suggestions, a stored history list and a list
 * of hot keywords. onCreate reads the clip id and hint extras, opens the history store, starts
 * location if permitted, wires the views, fills the history and starts loading hot keywords.
 * Typing goes through SearchTextWatcher, which can schedule a delayed tip request. doSearch is the
 * common exit for every search path: it saves the word to history, opens the result screen with
 * the clip id and closes this one. Hot keywords and tips are shown through HotkeyAdapter with the
 * typed text highlighted, and history rows through HistoryAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.db.entity.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.SquareSearchResultActivity;
import com.dormevio.zhiyue.android.view.widget.WrapLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewSearchActivity extends FrameActivity implements View.OnClickListener, cn.bingoogolapple.a.a.k {

    ZhiyueModel zhiyueModel;
    private LinearLayout hotLayout;
    private TextView clearHistoryButton;
    private TextView showAllHistoryButton;
    HotkeyAdapter hotkeyAdapter;
    private ListView historyList;
    SearchHistoryStore historyStore;
    private LinearLayout historyLayout;
    TextView searchButton;
    ImageView deleteButton;
    private TextView backButton;
    InputMethodManager inputMethodManager;
    EditText searchEdit;
    private LocationHelper locationHelper;
    private HistoryAdapter historyAdapter;
    private WrapLayout hotWrapLayout;
    /**
     * False caps the history at four rows. The show-all button sets it true, and nothing shown
     * sets it back.
     */
    private boolean showingAllHistory = false;
    /**
     * Passed with every search and tip request. If the start extra is missing, getStringExtra
     * returns null and replaces this empty default.
     */
    private String clipId = "";
    private String clipHint = "";

    /**
     * The extra keys shared by start() and onCreate.
     */
    static String EXTRA_CLIP_ID = "clip_id";
    static String EXTRA_CLIP_HINT = "CLIP_HINT";
    LinearLayout historyRootLayout;
    LinearLayout hotkeyRootLayout;
    private RecyclerView hotkeyList;

    /**
     * This and runnable are set together by scheduleSearchTip. While either is non-null, further
     * scheduling calls do nothing.
     */
    Handler handler = null;
    Runnable runnable = null;
    /**
     * Read by HotkeyAdapter to decide which part of each keyword is drawn in blue; blank means no
     * highlight.
     */
    String highlightKeyword = "";

    /**
     * Uses plain startActivity, so no result comes back; the only outcome is the result screen
     * that doSearch opens.
     */
    public static void start(Activity context, String clipId, String clipHint) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_CLIP_HINT, clipHint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        // The extras are read before initViews and the hint is applied after it, because
        // searchEdit exists only once initViews has run.
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        clipHint = getIntent().getStringExtra(EXTRA_CLIP_HINT);
        // The store and views must exist before refreshHistory, which reads the store and writes
        // into historyAdapter and the history buttons.
        historyStore = new SearchHistoryStore(this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initLocation();
        initViews();
        refreshHistory();
        loadHotkeys();
        if (StringUtils.isNotBlank(clipHint)) {
            searchEdit.setHint(clipHint);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        searchButton = findViewById(R.id.tv_search);
        searchEdit = findViewById(R.id.et_search);
        deleteButton = findViewById(R.id.iv_delete);
        hotLayout = findViewById(R.id.ll_hot);
        historyLayout = findViewById(R.id.ll_as_history);
        hotWrapLayout = findViewById(R.id.wrap_hot);
        clearHistoryButton = findViewById(R.id.tv_clear);
        showAllHistoryButton = findViewById(R.id.tv_show_all_history);
        historyList = findViewById(R.id.lv_history);
        backButton = findViewById(R.id.btn_back);
        historyRootLayout = findViewById(R.id.ll_as_history_root);
        hotkeyRootLayout = findViewById(R.id.ll_as_hotkey_root);
        hotkeyList = findViewById(R.id.rv_as_hotkey);
        // The hot section stays hidden until showHotkeys makes it visible, so it never shows empty
        // while the keywords load.
        hotLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        findViewById(R.id.ll_as_main).setOnTouchListener(new SearchTouchListener(this));
        clearHistoryButton.setOnClickListener(this);
        showAllHistoryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The adapter is created once and kept, so calling initViews again reuses the same adapter
        // and its data.
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter();
        }
        historyList.setAdapter(historyAdapter);
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Orientation 1 is vertical, and the list is not reversed.
        hotkeyList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        hotkeyAdapter = new HotkeyAdapter(hotkeyList, R.layout.activity_search_hotkey_list_item);
        hotkeyAdapter.a(this);
        hotkeyList.setAdapter(hotkeyAdapter);
    }

    /**
     * Rebuilds the history section from the store. With 7 stored items and showingAllHistory
     * false, only items 0 to 3 are shown and the show-all button appears. With 3 items, or after
     * show-all, every item is shown and the button is hidden. With none, the list is cleared and
     * the section and clear button are hidden.
     */
    final void refreshHistory() {
        List<SearchHistoryItem> items = historyStore.getAll();
        int size = items.size();
        if (size > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            if (!showingAllHistory && size > 4) {
                List<SearchHistoryItem> limitedItems = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    limitedItems.add(i, items.get(i));
                }
                historyAdapter.setData(limitedItems);
                showAllHistoryButton.setVisibility(View.VISIBLE);
            } else {
                historyAdapter.setData(items);
                showAllHistoryButton.setVisibility(View.GONE);
            }
            clearHistoryButton.setVisibility(View.VISIBLE);
        } else {
            clearHistoryButton.setVisibility(View.GONE);
            historyAdapter.clearData();
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void loadHotkeys() {
        // The loader and its callback each get this activity; the words come back through
        // HotkeyCallback, which can pass them to showHotkeys.
        new HotkeyLoader(this).setCallback(new HotkeyCallback(this)).execute();
    }

    /**
     * The mark click listener is removed while the words are replaced and a new one is installed
     * afterwards, so it is set only after the new data is in place.
     */
    final void showHotkeys(List<String> words) {
        hotLayout.setVisibility(View.VISIBLE);
        hotWrapLayout.setMarkClickListener(null);
        hotWrapLayout.setData(words, getActivity(), 13, 10, 4, 10, 4, 10, 16, 10, 16);
        hotWrapLayout.setMarkClickListener(new HotkeyClickListener(this));
    }

    /**
     * Every search path ends here. The word is saved with the current time in milliseconds as a
     * string, then the result screen is opened with the same clipId.
     */
    final void doSearch(String key) {
        historyStore.save(new SearchHistoryItem(key, System.currentTimeMillis() + ""));
        SquareSearchResultActivity.start(this, key, clipId);
        // finish() already asks for no animation. This later call requests the push animations, so
        // the last request made is the push pair.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    private void initLocation() {
        // without a location permission on API 23+ targets, skip locating
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && !com.hjq.permissions.e.c(this, "android.permission.ACCESS_COARSE_LOCATION") && !com.hjq.permissions.e.c(this, "android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }
        // The helper is created once and reused. onDestroy stops it and clears the field.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.setLocationListener(new LocationListener(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    /**
     * Waits 200 ms before running ShowTipRunnable. A call made while a post is pending, or while
     * either field is still set, is ignored.
     */
    final void scheduleSearchTip() {
        if (handler == null && runnable == null) {
            handler = new Handler();
            runnable = new ShowTipRunnable(this);
            handler.postDelayed(runnable, 200L);
        }
    }

    final void requestSearchTips() {
        String keyword = searchEdit.getText().toString();
        // Whitespace-only text sends no request. The keyword read now is also handed to the
        // callback along with the request.
        if (StringUtils.isNotBlank(keyword)) {
            ZhiyueApplication.getInstance().getModel().searchTipsKey(getActivity(), keyword, clipId, new SearchTipsCallback(this, keyword));
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_delete:
                searchEdit.setText("");
                break;
            case R.id.tv_clear:
                // The store is cleared first, so refreshHistory then finds no items and hides the
                // whole section.
                historyStore.clear();
                refreshHistory();
                break;
            case R.id.tv_search: {
                // The text is trimmed before use, so "  tea " is both saved and searched as "tea".
                String keyword = searchEdit.getText().toString().trim();
                // nothing typed: search for the hint instead
                if (StringUtils.isBlank(keyword) && StringUtils.isNotBlank(clipHint)) {
                    doSearch(clipHint);
                    break;
                }
                // A blank box with no hint does nothing, and the screen stays open.
                if (StringUtils.isBlank(keyword)) {
                    break;
                }
                doSearch(keyword);
                break;
            }
            case R.id.tv_show_all_history:
                // Once set, later refreshes, including after a search is deleted, keep showing the
                // whole list.
                showingAllHistory = true;
                refreshHistory();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initStatusBar() {
        // Where dark status-bar text is not supported, immersionBar is left untouched and the
        // default status bar stays.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) return;
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(0).init();
    }

    @Override
    public void c(ViewGroup viewGroup, View view, int i) {

    }

    public class HotkeyAdapter extends m<String> {
        HotkeyAdapter(RecyclerView recyclerView, int i) {
            super(recyclerView, i);
        }

        /**
         * Each holder inflates the given layout id against the parent without attaching it, so the
         * recycler adds the view itself.
         */
        protected n e(ViewGroup viewGroup, int i) {
            return new HotkeyViewHolder(this, LayoutInflater.from(mContext).inflate(i, viewGroup, false));
        }

        /**
         * Highlights the first case-insensitive match of highlightKeyword in blue, keeping the
         * original letters: "Coffee Shop" with "shop" becomes "Coffee <font
         * color='#1F6EFF'>Shop</font>". The click listener gets the plain keyword, not the markup.
         */
        protected void a(p pVar, int i, String keyword) {
            // A null keyword leaves the row's text and click listener as they already are.
            if (keyword != null) {
                HotkeyViewHolder hotkeyViewHolder = (HotkeyViewHolder) pVar.kO();
                String markup = keyword;
                if (StringUtils.isNotBlank(keyword) && StringUtils.isNotBlank(highlightKeyword)) {
                    String lowerCase = keyword.toLowerCase();
                    String toLowerCase = highlightKeyword.toLowerCase();
                    int indexOf = lowerCase.indexOf(toLowerCase);
                    int length = toLowerCase.length();
                    if (indexOf >= 0) {
                        // The cut uses the index found in the lower-cased copy, so the letters
                        // inside the font tag keep their original case.
                        markup = keyword.substring(0, indexOf) + "<font color='#1F6EFF'>" + keyword.substring(indexOf, indexOf + length) + "</font>" + keyword.substring(indexOf + length);
                    }
                }
                hotkeyViewHolder.keywordView.setText(Html.fromHtml(markup));
                hotkeyViewHolder.itemView.setOnClickListener(new HotkeyItemClickListener(this, keyword));
            }
        }

        public class HotkeyViewHolder extends n {

            TextView keywordView;

            /**
             * The keyword TextView is looked up once per holder and reused each time the row is
             * bound.
             */
            HotkeyViewHolder(m mVar, View view) {
                super(mVar, view);
                keywordView = view.findViewById(R.id.tv_ashli_hotkey);
            }
        }
    }

    class HistoryAdapter extends BaseAdapter {

        /**
         * Starts as an empty list with capacity 20. setData swaps in the caller's list itself
         * rather than copying it, and clearData empties that same list.
         */
        private List<SearchHistoryItem> list;

        public Object getItem(int i) {
            // Returns the keyword string, not the stored item.
            return getKeyword(i);
        }

        HistoryAdapter() {
            list = new ArrayList<>(20);
        }

        public void setData(List<SearchHistoryItem> data) {
            list = data;
            notifyDataSetChanged();
        }

        public void clearData() {
            list.clear();
            notifyDataSetChanged();
        }

        public int getCount() {
            return list.size();
        }

        public String getKeyword(int i) {
            return list.get(i).getWord();
        }

        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is, and the text and both listeners are reset below so
            // they match the current position.
            if (view == null) {
                view = View.inflate(NewSearchActivity.this, R.layout.zhipin_search_history_list_item, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.text_search_keyword);
            textView.setText(list.get(i).getWord());
            View findViewById = view.findViewById(R.id.btn_delete);
            String word = list.get(i).getWord();
            // Both listeners capture the word at bind time, so a recycled row acts on the word it
            // now shows.
            findViewById.setOnClickListener(new HistoryDeleteClickListener(this, word));
            view.setOnClickListener(new HistoryItemClickListener(this, word));
            return view;
        }
    }

    @Override
    public void finish() {
        // The zero transition replaces the default close animation; doSearch requests its own
        // transition after calling this.
        super.finish();
        // 禁用activity关闭的动画效果
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onStart() {
        // Reports the start before super.onStart, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The monitor is told of the stop before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to instrumentation first; handling is left entirely to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end markers bracket super.onRestart so the restart is timed.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


}
