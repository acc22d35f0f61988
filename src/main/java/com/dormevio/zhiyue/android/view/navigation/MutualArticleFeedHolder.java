/*
 * Binds a feed item's list of articles into a vertical container, with one inflated row per
 * article. Each row shows the creator's avatar, name and verified icon, the article title, an
 * answer count and a secondary label. Taps on the answer button go to ArticleClickListener and
 * taps on the title go to ArticleOpenClickListener. A clip label, when shown, goes to
 * ClipClickListener, and all three listeners receive this holder. An empty or missing article list
 * hides the container.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;
import java.util.Map;

public class MutualArticleFeedHolder extends GenericListController.ViewHolder {
    private View root;
    private LinearLayout mutualContainer;

    public MutualArticleFeedHolder(View view) {
        this.root = view;
        mutualContainer = (LinearLayout) view.findViewById(R.id.ll_ima_mutual);
    }

    /**
     * A null item returns without touching the views, so a recycled holder then keeps showing its
     * previous rows.
     */
    public void setData(MixFeedItemBvo item) {
        if (item == null) {
            return;
        }
        ClipMeta clipMeta = item.getClipMeta();
        List<VoArticleDetail> bvos = item.getArticles();
        if (bvos == null || bvos.size() <= 0) {
            mutualContainer.setVisibility(View.GONE);
            return;
        }
        // Clearing before adding makes each call replace the rows rather than stack them onto a
        // recycled holder's old ones.
        mutualContainer.removeAllViews();
        mutualContainer.setVisibility(View.VISIBLE);
        // Walks from the last article to the first, so the last article ends up on top: articles
        // A, B, C appear as rows C, B, A. Null entries get no row.
        for (int i = bvos.size() - 1; i >= 0 && i < bvos.size(); i--) {
            final VoArticleDetail bvo = bvos.get(i);
            if (bvo == null) {
                continue;
            }
            final View view = View.inflate(root.getContext(), R.layout.item_mutual_district, null);
            TextView userName = (TextView) view.findViewById(R.id.ndmfi_tv_user_name);
            TextView tv_ima_count = (TextView) view.findViewById(R.id.tv_ima_count);
            VImageView ivNdmdiVipV = (VImageView) view.findViewById(R.id.iv_ndmdi_vip_v);
            TextView clip_name = (TextView) view.findViewById(R.id.ndmfi_tv_clip_name);
            ImageView user_avatar = (ImageView) view.findViewById(R.id.ndmfi_riv_user_avatar);
            TextView tv_ima_click_answer = (TextView) view.findViewById(R.id.tv_ima_click_answer);
            TextView tv_ima_desc = (TextView) view.findViewById(R.id.tv_ima_desc);
            tv_ima_desc.setText(bvo.getTitle());

            // replyCount is read from an untyped map and cast to String. A missing value or "0"
            // clears the text, while "12" shows as "12回答". When the map itself is null, the count
            // view keeps the inflated layout's text.
            Map data = bvo.getData();
            if (data != null) {
                if (data.get("replyCount") != null && !((String) data.get("replyCount")).equals("0")) {
                    tv_ima_count.setText((String) data.get("replyCount") + "回答");
                } else {
                    tv_ima_count.setText("");
                }
            }

            tv_ima_click_answer.setOnClickListener(new ArticleClickListener(this,view,bvo));
            tv_ima_desc.setOnClickListener(new ArticleOpenClickListener(this,view,bvo));

            String skillDesc;
            HelpUser help;
            boolean hasHelp;
            // Without a creator the row falls back to the admin name and a built-in drawable
            // avatar, and neither the skill label nor the help label can be chosen.
            if (bvo.getCreator() != null) {
                ivNdmdiVipV.setData(bvo.getCreator().getvIcon(), "");
                skillDesc = bvo.getCreator().getSkillDesc();
                help = bvo.getCreator().getHelpUser();
                // hasHelp needs a help record with a count above zero; a count of 0 falls through
                // to the clip label or hides the label.
                hasHelp = help != null && help.getHelpCnt() > 0;
                userName.setText(bvo.getCreator().getName());
                ImageLoader.getInstance().displayImage(bvo.getCreator().getAvatar(), user_avatar, ImageLoader.getAvatarOptions());
            } else {
                hasHelp = false;
                skillDesc = null;
                help = null;
                userName.setText(R.string.admin_name);
                ImageLoader.getInstance().displayImage("drawable://2130838146", user_avatar, ImageLoader.getAvatarOptions());
            }


            Resources resources = ZhiyueApplication.getInstance().getResources();

            // The label takes one source in priority order: skill description, then help count,
            // then clip name, otherwise it is hidden. For example, no skill text and a help count
            // of 5 shows "帮助了5人" with the help icon.
            if (StringUtils.isNotBlank(skillDesc)) {
                clip_name.setVisibility(View.VISIBLE);
                // Only the clip branch leaves a listener on the label; every other branch sets it
                // to null.
                clip_name.setOnClickListener(null);
                clip_name.setText("| " + skillDesc);
                clip_name.setTextColor(resources.getColor(R.color.iOS7_c));
                clip_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (hasHelp) {
                clip_name.setVisibility(View.VISIBLE);
                clip_name.setOnClickListener(null);
                clip_name.setText("");
                clip_name.setText(String.format("帮助了%1$s人", help.getHelpCnt()));
                clip_name.setTextColor(resources.getColor(R.color.iOS7_h0__district));
                clip_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
                clip_name.setCompoundDrawablePadding(DisplayUtils.dp2px(clip_name.getContext(), 2.0F));
            } else if (clipMeta != null && StringUtils.isNotBlank(clipMeta.getName())) {
                clip_name.setVisibility(View.VISIBLE);
                clip_name.setTextColor(resources.getColor(R.color.iOS7_c));
                clip_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                clip_name.setText(String.format(view.getContext().getString(R.string.portal_item_clip_source), clipMeta.getName()));
                clip_name.setOnClickListener(new ClipClickListener(this,bvo));
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the row layout.
                clip_name.setVisibility(View.INVISIBLE);
                clip_name.setOnClickListener(null);
            }
            mutualContainer.addView(view);
            
        }
    }
}
