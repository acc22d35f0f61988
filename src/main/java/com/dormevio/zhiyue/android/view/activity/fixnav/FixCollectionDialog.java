/*
 * A dialog anchored to the bottom of the screen that shows the app model's fixed collection clips
 * in a four-column grid. setupContent must run before show, because it inflates the layout, sizes
 * the grid to fit all rows and wires the item, close, content and key listeners. show then pins
 * the window to the bottom at full width and rotates the close icon. The adapter computes item
 * sizes once from the screen width and dimension resources, and item reveals are scheduled on a
 * shared Handler.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 从底部弹出的栏目网格对话框
 */
public class FixCollectionDialog extends Dialog {
    GridView gridView;

    View contentView;
    ZhiyueApplication zhiyueApplication;
    Activity activity;
    private String TAG = FixCollectionDialog.class.getSimpleName();
    /**
     * Created together with the dialog, so its posted tasks run on the looper of the thread that
     * constructed it.
     */
    private Handler mHandler = new Handler();

    public void setupContent(final ClipNavController.ClipOpenHandler handler) {
        // The window is first made full size; show later changes the height to WRAP_CONTENT.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        contentView = View.inflate(activity, R.layout.nav_fix_collection_window, null);
        gridView = (GridView) contentView.findViewById(R.id.grid_item);

        // The adapter computes every size in its constructor, so the grid height can be fixed
        // right away to the adapter's total for all clip rows.
        ClipGridAdapter adapter = new ClipGridAdapter(zhiyueApplication.getModelDelegate().getAppClips().getFixCollectionClip());
        gridView.setAdapter(adapter);
        gridView.getLayoutParams().height = adapter.computeGridHeight();
        gridView.setOnItemClickListener(new ClipGridItemClickListener(this, handler));
        // 底部关闭按钮
        contentView.findViewById(R.id.lay_window_close).setOnClickListener(new CloseClickListener(this));
        contentView.setOnClickListener(new ContentClickListener(this));
        contentView.setOnKeyListener(new DialogKeyListener(this));
        setCanceledOnTouchOutside(true);// 外部点击取消
        // 设置你的布局
        setContentView(contentView);

    }

    public FixCollectionDialog(Activity activity) {
        super(activity, R.style.normal_dialog);
        this.activity = activity;
    }

    @Override
    public void show() {
        // The attributes are applied after super.show, replacing the MATCH_PARENT height set in
        // setupContent with WRAP_CONTENT.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;// 屏幕底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the content span the full screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

        gridView.setVisibility(View.VISIBLE);
        startCloseAnimation();
    }

    /**
     * Schedules one ItemAnimateTask per visible child in reverse order, 30 ms apart: with 8
     * children the last starts at 0 ms and the first at 210 ms, and AnimationEndTask follows at
     * 8*30+80 = 320 ms.
     */
    private void animateItems(GridView gridView) {

        for (int i = 0; i < gridView.getChildCount(); i++) {
            final View item = gridView.getChildAt(i);
            // Only the last child passes itself as lastview; every other child passes null.
            final View lastview = (i == gridView.getChildCount() - 1) ? item : null;
            mHandler.postDelayed(new ItemAnimateTask(this, item, lastview,gridView), (gridView.getChildCount() - i - 1) * 30);
        }
        mHandler.postDelayed(new AnimationEndTask(this), gridView.getChildCount() * 30 + 80);

    }

    private void startCloseAnimation() {
        // Rotates the icon around its center from -45 to 0 degrees, linearly over 300 ms, each
        // time the dialog is shown.
        RotateAnimation anim = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.img_window_close);
        ivClose.startAnimation(anim);
    }


    /**
     * Builds one item view per clip. All sizes are fixed in the constructor, so a different screen
     * width needs a new adapter.
     */
    public class ClipGridAdapter extends BaseAdapter {

        private LinkedList<ClipMeta> clips;

        /**
         * Item views keyed by clip id, created on the first getView call; clips that share an id
         * share one view.
         */
        private TreeMap<String, View> viewCache;

        private int columnCount = 4; // 4 items every line
        private int itemWidth;
        private int itemHeight;
        private int itemPicSize;
        /**
         * Extra height given only to first-row items, matched by the firstLineSpace term in
         * computeGridHeight.
         */
        private int firstLineSpace;

        public ClipGridAdapter(LinkedList<ClipMeta> clips) {
            this.clips = clips;
            // The order matters here: the picture size depends on the item width, and the item
            // height depends on the picture size.
            itemWidth = computeItemWidth();
            itemPicSize = computePicSize(itemWidth);
            itemHeight = computeItemHeight(itemPicSize);
            firstLineSpace = computeFirstLineSpace();
        }

        public int computeGridHeight() {
            //根据列数计算总高度
            int spaceY = zhiyueApplication.getResources().getDimensionPixelSize(
                    R.dimen.nav_collection_grid_item_spacing_y);
            // This is ceiling division. For example, 10 clips give (10+3)/4 = 3 lines, so the
            // height is 3*itemHeight + firstLineSpace + 2*spaceY.
            int lines = (clips.size() + columnCount - 1) / columnCount;

            return lines * itemHeight + firstLineSpace + (lines - 1) * spaceY;
        }

        private int computeItemWidth() {
            Resources res = zhiyueApplication.getResources();
            // Subtracts the window and grid padding on both sides and the three gaps between four
            // columns from the screen width.
            float availWidth = zhiyueApplication.getDisplayMetrics().widthPixels
                    - res.getDimensionPixelSize(R.dimen.nav_collection_window_padding_x) * 2
                    - res.getDimensionPixelSize(R.dimen.nav_collection_grid_padding_x) * 2
                    - res.getDimensionPixelSize(R.dimen.nav_collection_grid_item_spacing_x)
                    * (columnCount - 1);
            float itemWidth = availWidth / columnCount;
            // Adding 0.5 before truncation rounds half up: 250.25 becomes 250 and 250.5 becomes
            // 251.
            return (int) (itemWidth + 0.5);  //四舍五入，防止不平均
        }

        private int computePicSize(int itemWidth) {
            Resources res = zhiyueApplication.getResources();
            // The picture is square and is inset by the picture padding on each side.
            return itemWidth - 2 * res.getDimensionPixelSize(R.dimen.nav_collection_grid_item_pic_padding);
        }

        private int computeItemHeight(int picSize) {
            Resources res = zhiyueApplication.getResources();
            int textHeight = res.getDimensionPixelSize(R.dimen.font_size_normal);
            int textTop = res.getDimensionPixelSize(R.dimen.nav_collection_grid_item_text_top);
            // A fixed 15 pixels are added to the resource sizes, with font_size_normal standing in
            // for the height of the text line.
            int verticalPadding = 15;
            return textTop + picSize + textHeight + verticalPadding;
        }

        private int computeFirstLineSpace() {
            return zhiyueApplication.getResources().getDimensionPixelSize(
                    R.dimen.nav_collection_grid_item_first_line_space);
        }

        @Override
        public int getCount() {
            return clips.size();
        }

        @Override
        public Object getItem(int i) {
            return clips.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ClipMeta clip = (ClipMeta) getItem(i);

            // When the cache exists, the view cached for this clip id replaces the recycled
            // convertView; on the very first call the cache is created and the passed convertView
            // is kept.
            if (viewCache != null) {
                convertView = viewCache.get(clip.getId());
            } else {
                viewCache = new TreeMap<String, View>();
            }

            if (convertView == null) {
                convertView = createItemView(clip, i);
                viewCache.put(clip.getId(), convertView);
            }

            // Every getView call schedules the show task again, including calls that return a
            // cached view.
            animateIn(convertView, i);
            return convertView;
        }

        private View createItemView(ClipMeta clip, final int index) {
            View itemView = activity.getLayoutInflater().inflate(R.layout.nav_fix_collection_grid_item, null);

            // Items whose index is below columnCount form the first row and get the extra
            // first-line space.
            if (index < columnCount) {    //第一行
                itemView.findViewById(R.id.first_line_space_holder).setVisibility(View.VISIBLE); // uses to create first line space
                applyHeight(itemView, itemHeight + firstLineSpace);
            } else {
                itemView.findViewById(R.id.first_line_space_holder).setVisibility(View.GONE); // no space for other line
                applyHeight(itemView, itemHeight);
            }

            ImageView ivClipPic = (ImageView) itemView.findViewById(R.id.nav_grid_item_img);
            // The image is made square at itemPicSize.
            ivClipPic.getLayoutParams().width = itemPicSize;
            ivClipPic.getLayoutParams().height = itemPicSize;
            TextView tvClipName = (TextView) itemView.findViewById(R.id.nav_grid_clip_name);

            // No image is requested when the clip's image URL is blank.
            if (StringUtils.isNotBlank(clip.getImage()))
                ImageLoader.getInstance().displayImage(clip.getImage(), ivClipPic,
                        ImageLoader.getDefaultOptions());

            tvClipName.setText(clip.getName());


            return itemView;
        }

        /**
         * Views inflated without a parent may have no layout params; in that case
         * AbsListView.LayoutParams, the type GridView children need, are created with the item
         * width.
         */
        private void applyHeight(View view, int height) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, height));
            } else {
                view.getLayoutParams().height = height;
            }
        }

        private void animateIn(View itemView, int i) {
            itemView.setVisibility(View.VISIBLE);
            // The delay grows with position, so item 3 is posted after 150 ms.
            mHandler.postDelayed(new ItemShowTask( this, itemView), i * 50);
        }

    }

    /**
     * A evaluator that has an overshoot ease property
     */
    public class OvershootEvaluator implements TypeEvaluator {

        /**
         * The overshoot constant; larger values carry the curve further past the end before it
         * settles.
         */
        private final float overshoot = 1.70158f;
        /**
         * Must be set to a nonzero value before evaluating, since easeOut divides by it; its size
         * otherwise cancels out of the result.
         */
        float duration = 0;

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Both the start and end values must be Floats.
            return interpolate(fraction, (Float) startValue, (Float) endValue);
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public Float interpolate(float t, Float b, Float c) {
            // Passes the change c - b as end, so the result runs from b at t = 0 to c at t = 1.
            return easeOut(t * duration, b, c - b, duration);
        }

        public Float easeOut(float time, float start, float end, float duration) {
            // time is shifted to run from -1 to 0. At fraction 0.8, time is -0.2 and the result is
            // start + 1.046 * end, which passes the end before returning to start + end at
            // fraction 1.
            time = (time / duration) - 1.0f;
            return end * ((time * time * (((overshoot + 1.0f) * time) + overshoot)) + 1.0f) + start;
        }
    }


}
