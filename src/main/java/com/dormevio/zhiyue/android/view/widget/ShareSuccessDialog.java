/*
 * Dialog that shows optional experience and score lines and a five-column grid of share channels.
 * showSuccessDialog constructs it, builds its content with createContentView and shows it. The
 * grid's items come from ShareChannelProvider and are wired by a ShareDispatcher, whose completion
 * callback dismisses the dialog; the close button also dismisses it. After display, show stretches
 * the window to the screen.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ShareSuccessDialog extends Dialog {


    /**
     * These share parameters are kept only to build the ShareDispatcher in createContentView.
     */
    int shareType;
    CommunityActionListener shareSource;
    int shareId;
    String exp;
    String score;
    String weiboShareText;
    private Activity activity;

    /**
     * createContentView is private and only called here, so a dialog made with the constructor
     * alone has no content.
     */
    public static ShareSuccessDialog showSuccessDialog(Activity activity, CommunityActionListener shareSource, int shareId, String shareTitle,
                                                       int shareType, String exp, String score) {
        ShareSuccessDialog dialogShareSuccess = new ShareSuccessDialog(activity, shareSource, shareId, shareTitle, shareType, exp, score);
        dialogShareSuccess.createContentView().show();
        return dialogShareSuccess;
    }

    public ShareSuccessDialog(Activity activity, CommunityActionListener shareSource, int shareId, String shareTitle,
                              int shareType, String exp, String score) {
        super(activity, R.style.common_dialog);
        this.shareType = shareType;
        this.shareSource = shareSource;
        this.shareId = shareId;
        // The title is stored as the Weibo share text and is passed on only when it is not blank.
        this.weiboShareText = shareTitle;
        this.exp = exp;
        this.score = score;
        this.activity = activity;
    }

    private Dialog createContentView() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_cutt_tougao_success_share, null);

        view.findViewById(R.id.iv_dctss_close).setOnClickListener(new DismissOnClickListener2(this));

        // Each line appears only when its value is non-empty. The prefix is three characters long,
        // so the white span covers the first two characters and the colour span runs from index 2,
        // the plus sign, to the end. For example, a value of 5 gives a four-character string in
        // which the plus sign and the 5 are coloured. The whole string is set to the large title
        // size.
        if (!TextUtils.isEmpty(exp)) {
            TextView tv = (TextView) view.findViewById(R.id.tv_dctss_exp);
            String str = "经验+" + exp;
            SpannableString spanString = new SpannableString(str);
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "经验+".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources()
                    .getColor(R.color.iOS7_n0__district));
            spanString.setSpan(span, "经验+".length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(activity.getResources()
                    .getDimensionPixelSize(R.dimen.font_size_title_large));
            spanString.setSpan(sizeSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanString);
        }

        // Uses the same span layout as the experience line, for the score value.
        if (!TextUtils.isEmpty(score)) {
            TextView tv = (TextView) view.findViewById(R.id.tv_dctss_score);
            String str = "积分+" + score;
            SpannableString spanString = new SpannableString(str);
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "积分+".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources()
                    .getColor(R.color.iOS7_n0__district));
            spanString.setSpan(span, "积分+".length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(activity.getResources()
                    .getDimensionPixelSize(R.dimen.font_size_title_large));
            spanString.setSpan(sizeSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanString);
        }

        //设置图标
        DisplayMetrics dm = ZhiyueApplication.getInstance().getDisplayMetrics();
        // Column width is derived from the screen: the width minus 20dp of padding on each side
        // and four 19dp gaps, split over five columns. For example, 1080px at density 3 gives
        // (1080 - 120 - 228) / 5 = 146px, or 48dp, and the dp value is passed to the provider.
        int horSpacingPx = (int) (19 * dm.density);
        float horPaddingPx = 20 * dm.density;
        int colWidth = (int) ((dm.widthPixels - (horPaddingPx * 2.0f) - horSpacingPx * 4) / 5);
        int colWidthInDip = (int) (colWidth / dm.density);

        List<PickerItem> list = ShareChannelProvider.getShareItems(activity, colWidthInDip);
        GridView mShareTargetGrid = (GridView) view.findViewById(R.id.gv_dctss_share_target);
        mShareTargetGrid.setNumColumns(5);
        mShareTargetGrid.setColumnWidth(colWidth);
        mShareTargetGrid.setHorizontalSpacing(horSpacingPx);
        mShareTargetGrid.setVerticalSpacing(0);

        // A blank share text is passed to the dispatcher as null rather than as the blank string.
        ShareDispatcher shareDispatcher = StringUtils.isNotBlank(weiboShareText) ?
                new ShareDispatcher(activity, ZhiyueApplication.getInstance(), shareSource, shareId, null, null, shareType, weiboShareText)
                : new ShareDispatcher(activity, ZhiyueApplication.getInstance(), shareSource, shareId, null, null, shareType, null);

        shareDispatcher.bindShareItems(mShareTargetGrid, list, new DismissOnCompleteListener(this));

        setContentView(view);
        // Outside taps don't close the dialog; only the close button or a completed share does.
        setCanceledOnTouchOutside(false);
        return this;
    }

    @Override
    public void show() {
        // After showing, the window is sized to the full width and to the screen height minus the
        // status bar height.
        super.show();
        getWindow().setLayout(DisplayUtils.width, (DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(activity)));
    }
}
