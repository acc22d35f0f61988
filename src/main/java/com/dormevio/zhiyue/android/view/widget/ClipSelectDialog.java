/*
 * Bottom dialog that lists clips fetched from the server and starts a posting screen for the one
 * tapped. Calling show() only starts the request. ClipResponseCallback then calls setData, which
 * sizes the list, installs a new ClipAdapter and calls showAtBottom to display the window, or
 * dismisses the dialog when the list is empty. The list cannot scroll until the "more" row sets
 * expanded; MoreClickListener writes that flag and ColumnLayoutManager reads it. Each row tap goes
 * through ClipItemClickListener to openClip, which reports the tap and picks a launcher by clip
 * type or template.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 *@description 专栏的底部弹窗
 **/

public class ClipSelectDialog extends Dialog {

    private View root;
    //默认item个数
    private int itemCount = 0;
    RecyclerView recyclerView;
    private Activity activity;
    private ClipAdapter clipAdapter;
    /**
     * Starts false. MoreClickListener sets it to true, and ColumnLayoutManager allows vertical
     * scrolling only while it is true.
     */
    boolean expanded;
    private LinearLayout moreColumnLayout;

    /**
     * Request codes handed to the launched screens, one for each launch branch in openClip.
     */
    private int requestCodeSubject = 300;
    private int requestCodeTougao = 301;
    private int requestCodeTougaoText = 302;
    private int requestCodeSecondHand = 303;
    /**
     * Static, so every dialog instance shares one value; openClip passes it as the source tag on
     * every launch.
     */
    public static String sourceTag = "popup";

    /**
     * Builds the views at construction through init, but fetches nothing until show() or reload()
     * is called.
     */
    public ClipSelectDialog(Activity activity) {
        super(activity, R.style.normal_dialog);
        this.activity = activity;
        this.init();
    }

    public void reload() {
        loadData();
    }

    /**
     * A null or empty list returns early, leaving the previous adapter and itemCount in place. A
     * non-empty list sets itemCount, which is what ClipAdapter.getItemCount returns.
     */
    public void setData(List<ClipMetaResultData> list) {
        if (list == null || list.size() == 0) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        itemCount = list.size();
        // Height rules: up to five items wrap their content, exactly six pin the list to 371dp,
        // and more than six pin it to 422dp and show the "more" row. For example, nine clips give
        // a 422dp list with the "more" row visible, and the list stays unscrollable until that row
        // is tapped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //只显示前6个
        if (itemCount <= 6) {
            moreColumnLayout.setVisibility(View.GONE);
            //6个时固定列表高度
            if (itemCount == 6) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 371.0f));
            }
        } else {
            moreColumnLayout.setVisibility(View.VISIBLE);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 422.0f));
        }
        recyclerView.setLayoutParams(params);
        // A new adapter is built on every call, so a reload replaces the rows rather than merging
        // them.
        clipAdapter = new ClipAdapter(getContext(), list);

        recyclerView.setAdapter(clipAdapter);
        moreColumnLayout.setOnClickListener(new MoreClickListener(this));
        // The dialog first becomes visible here, after data has arrived.
        showAtBottom();
    }

    public void init() {
        // setData reads recyclerView and moreColumnLayout, so init must run before any data
        // arrives; the constructor calls it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root = View.inflate(getContext(), R.layout.dialog_select_column, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_dsc_list);
        // The manager keeps a reference to this dialog so it can read expanded on every scroll
        // check.
        recyclerView.setLayoutManager(new ColumnLayoutManager(this, getContext()));
        root.findViewById(R.id.iv_dsc_close).setOnClickListener(new CloseClickListener(this));
        moreColumnLayout = (LinearLayout) root.findViewById(R.id.ll_more_column);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void loadData() {
        // Asynchronous: the result comes back through ClipResponseCallback, which calls setData.
        ZhiyueApplication.getInstance().getModelDelegate().articleClip(this, new ClipResponseCallback(this));
    }

    /**
     * Overrides Dialog.show so that callers only trigger a fetch. The real super.show() runs in
     * showAtBottom once a non-empty list arrives.
     */
    @Override
    public void show() {
        loadData();
    }

    public void showAtBottom() {
        // super.show() is needed here because this class's own show() only fetches. The window
        // attributes are applied after showing, which anchors the window to the bottom at full
        // width with no decor padding.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Non-static inner class so it can read the dialog's itemCount. Its row count is that field
     * rather than mList.size(); setData sets both from the same list.
     */
    public class ClipAdapter extends RecyclerView.Adapter {
        private List<ClipMetaResultData> mList;
        private Context context;

        public ClipAdapter(Context context, List<ClipMetaResultData> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the layout_ attributes on the item's root are not
            // applied.
            return new ClipViewHolder(View.inflate(context, R.layout.item_select_column, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ClipViewHolder holder = (ClipViewHolder) viewHolder;
            holder.bindData(i);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        public class ClipViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView tvTitle;
            private TextView descText;
            private ImageView icon;

            public ClipViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.icon = (ImageView) itemView.findViewById(R.id.iv_isc_icon);
                this.descText = (TextView) itemView.findViewById(R.id.tv_isc_desc);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tv_isc_title);
            }

            // 所属的弹窗实例
            ClipSelectDialog getDialog() {
                // The qualified this reaches the enclosing dialog; ClipItemClickListener uses it
                // to open the clip and dismiss.
                return ClipSelectDialog.this;
            }

            public void bindData(int position) {
                ClipMetaResultData clip = mList.get(position);
                // A null entry returns before binding, so a recycled row keeps its previous text,
                // icon and click listener.
                if (clip == null) {
                    return;
                }
                String iconUrl = clip.getIcon();
                String name = clip.getName();
                String desc = clip.getDesc();
                // A blank icon URL is replaced by the literal "default" before it goes to the
                // loader.
                if (StringUtils.isBlank(iconUrl)) {
                    iconUrl = "default";
                }
                ImageLoader.getInstance().displayImage(iconUrl, icon, null);
                tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
                descText.setText(TextUtils.isEmpty(desc) ? "" : desc);
                // A new listener on each bind ties the row to the clip now at this position.
                itemView.setOnClickListener(new ClipItemClickListener(this, clip));
            }
        }
    }

    /**
     * Does nothing for null. Type 37 opens a subject page, type 38 opens the tougao editor, and
     * any other type is routed by its template through CardLink.getType. Launch exceptions are
     * caught here, and the row listener still dismisses the dialog afterwards.
     */
    final void openClip(ClipMetaResultData clip) {
        if (clip == null) {
            return;
        }
        // Runs before the type switch, so every non-null clip is reported whatever branch follows;
        // no callback is passed.
        new ArticleLinkHandler(ZhiyueApplication.getInstance()).report("postbt", "2", "20004", clip.getClipId(), (AsyncQueryTask.AsyncQueryCallback) null);
        switch (clip.getType()) {
            case 37://专题
                SubjectPostActivity.start(activity, null, null, clip.getClipId(), true, requestCodeSubject, false, null, false, "20004", sourceTag);
                break;
            case 38://投稿
                try {
                    TougaoLauncher.startTougao(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", sourceTag, null), clip.getClipId(), requestCodeTougao);
                } catch (Exception ignored) {
                    //可能err
                }
                break;
            default:
                String template = clip.getTemplate();
                // Only a resolved type of 9 takes the second-hand branch; every other value falls
                // through to the text editor.
                int type = CardLink.getType(template, 0);
                //二手市场
                if (type == 9) {
                    try {
                        // The second-hand draft carries the clip id itself, while the other
                        // branches pass the clip id to the launcher as a separate argument.
                        TougaoLauncher.startSecondHandTougao(activity, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, clip.getClipId(), -1, "20004", sourceTag), requestCodeSecondHand);
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        TougaoLauncher.startTextTougao(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", sourceTag, null), clip.getClipId(), "", requestCodeTougaoText);
                    } catch (Exception ignored) {
                        //可能err
                    }
                }
        }
    }
}
