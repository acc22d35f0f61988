/*
 * Builds and shows share dialogs in three forms: a four-column grid, the same grid with
 * caller-supplied notice text, and a plain list. Each form creates a ShareDispatcher from the
 * caller's settings and has it bind the PickerItems with a completion callback that closes the
 * dialog. The cancel button and the preview area close it as well. The grid forms show the notice
 * row only under the notice conditions, then size the window after showing it. The list form fills
 * its parent instead. Nothing is kept between calls; each call builds a fresh dialog and
 * dispatcher.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ShareDialogHelper {

    /**
     * Shows a 4-column share grid. When showNotice is set and noticeUrl is not blank, it also
     * shows a notice link opened by UrlLauncher.
     */
    public static void showShareDialog(ZhiyueApplication application, Context context, LayoutInflater inflater, List<PickerItem> items, CommunityActionListener actionListener, int shareType, ShareDispatcher.PickerItemCallback itemCallback, ShareDispatcher.PickerConfig config, int shareSource, boolean showNotice, String noticeUrl, String shareExtra) {
        DisplayUtils.dp2px(context, 0.0F);
        // The 16dp spacing is converted to pixels for this context before it is applied to the
        // grid.
        int verticalSpacing = DisplayUtils.dp2px(context, 16.0F);
        DisplayUtils.dp2px(context, 100.0F);
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View view = inflater.inflate(R.layout.dialog_cutt_share_sns, null);
        GridView shareGrid = (GridView) view.findViewById(R.id.share_grid);
        shareGrid.setNumColumns(4);
        shareGrid.setVerticalSpacing(verticalSpacing);
        ShareDispatcher dispatcher;
        // A blank shareExtra is passed on as null, so the dispatcher gets either real text or
        // null. For example, "abc" is passed through, while a blank string becomes null.
        if (StringUtils.isNotBlank(shareExtra)) {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, shareExtra);
        } else {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, null);
        }

        // Items are bound before the dialog is shown; the dialog closes when the dispatcher calls
        // onComplete.
        dispatcher.bindShareItems(shareGrid, items, new ShareDismissListener(dialog));
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        // Both the cancel button and the preview area only close the dialog.
        cancelButton.setOnClickListener(new ShareCancelListener(dialog));
        view.findViewById(R.id.lay_preview).setOnClickListener(new SharePreviewListener(dialog));
        // Both conditions are needed; otherwise the notice row keeps the visibility set in the
        // layout.
        if (showNotice && StringUtils.isNotBlank(noticeUrl)) {
            view.findViewById(R.id.lay_share_noice).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text_share_noitce).setOnClickListener(new ShareNoticeLinkListener(noticeUrl, context));
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // context is cast to Activity here, so this method needs an Activity. Sizing after show()
        // gives a window DisplayUtils.width wide and the screen height less the status bar, e.g.
        // 1920 - 60 = 1860 px.
        int statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - statusBarHeight);
    }

    /**
     * Works like showShareDialog, with two differences: the caller may replace the notice text,
     * and the link opens through SimpleBorwser instead of UrlLauncher. The Sequence* listeners
     * used here each just close the dialog, as the Share* ones do.
     */
    public static void showShareDialogWithNotice(ZhiyueApplication application, Context context, LayoutInflater inflater, List<PickerItem> items, CommunityActionListener actionListener, int shareType, ShareDispatcher.PickerItemCallback itemCallback, ShareDispatcher.PickerConfig config, int shareSource, boolean showNotice, CharSequence noticeText, String noticeUrl, String shareExtra) {
        DisplayUtils.dp2px(context, 0.0F);
        int verticalSpacing = DisplayUtils.dp2px(context, 16.0F);
        DisplayUtils.dp2px(context, 100.0F);
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View view = inflater.inflate(R.layout.dialog_cutt_share_sns, null);
        GridView shareGrid = (GridView) view.findViewById(R.id.share_grid);
        shareGrid.setNumColumns(4);
        shareGrid.setVerticalSpacing(verticalSpacing);
        ShareDispatcher dispatcher;
        if (StringUtils.isNotBlank(shareExtra)) {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, shareExtra);
        } else {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, null);
        }

        dispatcher.bindShareItems(shareGrid, items, new SequenceShareDismissListener(dialog));
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SequenceShareCancelListener(dialog));
        view.findViewById(R.id.lay_preview).setOnClickListener(new SequenceSharePreviewListener(dialog));
        if (showNotice && StringUtils.isNotBlank(noticeUrl)) {
            // noticeText is applied only inside the notice branch, and only when it is not empty;
            // otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(noticeText)) {
                TextView noticeView = (TextView) view.findViewById(R.id.text_share_noitce);
                noticeView.setText(noticeText);
            }

            view.findViewById(R.id.lay_share_noice).setVisibility(View.VISIBLE);
            // The listener receives the URL, not the notice text.
            view.findViewById(R.id.text_share_noitce).setOnClickListener(new ShareNoticeBrowserListener(noticeUrl, context));
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Same Activity requirement and sizing rule as in showShareDialog.
        int statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - statusBarHeight);
    }

    /**
     * List form: the items go into a ListView and the window is set to fill its parent before the
     * content is set. No status-bar sizing is done, and context need not be an Activity.
     */
    public static void showShareListDialog(ZhiyueApplication application, Context context, LayoutInflater inflater, List<PickerItem> items, CommunityActionListener actionListener, int shareType, ShareDispatcher.PickerItemCallback itemCallback, ShareDispatcher.PickerConfig config, int shareSource, boolean showNotice, String noticeUrl, String shareExtra) {
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(-1, -1);
        View view = inflater.inflate(R.layout.dialog_cutt_share_sns_list, null);
        ListView shareList = (ListView) view.findViewById(R.id.share_list);
        ShareDispatcher dispatcher;
        if (StringUtils.isNotBlank(shareExtra)) {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, shareExtra);
        } else {
            dispatcher = new ShareDispatcher(context, application, actionListener, shareType, itemCallback, config, shareSource, null);
        }

        dispatcher.bindShareItems(shareList, items, new ShareListDismissListener(dialog));
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ShareListCancelListener(dialog));
        view.findViewById(R.id.lay_preview).setOnClickListener(new ShareListPreviewListener(dialog));
        // A non-Activity context skips the minimum size but still shows the dialog, unlike the
        // grid forms, which cast unconditionally.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // This gives the preview area at least the display's size. Because a click on it
            // closes the dialog, a tap anywhere on it dismisses.
            view.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            view.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
