/*
 * Handles taps on headline cards in the activity's MentionViewPager. A card carrying a mixed feed
 * item is opened through LinkHandler and counted as a feed view or as a list event. Any other card
 * is treated as an article: its flags are read and passed to LinkParamParser.openArticle together
 * with a resolved clip id. Index changes are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;

class HeadLineCardListener implements MentionViewPager.AtomClickListener {

    final SplitMenuWithHeadLineActivity activity;

    HeadLineCardListener(SplitMenuWithHeadLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CardMetaAtom atom, int itemPosition) {
        // The mixed feed item takes priority. The article branch is reached only when the atom has
        // none, and that branch expects atom.getArticle() to be set.
        if (atom.getMixFeedItemBvo() != null) {
            LinkHandler.openLinkDefault(activity.getActivity(), atom.getMixFeedItemBvo());
            if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
                StatisticalUtil.feedView(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(),
                        atom.getMixFeedItemBvo().getFeedInfo().getPosition(), atom.getMixFeedItemBvo().getType(),
                        atom.getMixFeedItemBvo().getLinkId(), "1");
            } else if (atom.getMixFeedItemBvo().getLink() != null) {
                // Without feed info but with a link, a list event is sent. Positions are reported
                // 1-based, so itemPosition 0 goes out as 1.
                StatisticalUtil.runListTask(
                        ArticleParams.createEvent(activity.clipMeta.getClipId(),
                                atom.getMixFeedItemBvo().getLink().getId(), itemPosition + 1,
                                ArticleParams.EventSource.UNKNOW));
            }
        } else {

            // Each flag counts as enabled only when it equals 1; any other value, such as 0 or 2,
            // disables it.
            boolean likeAble = atom.getArticle().getLikeAble() == 1;
            boolean forwordAble = atom.getArticle().getShare() == 1;
            int performId = atom.getArticle().getAction();
            atom.getArticle().getTitle();
            boolean isLinkArticle = atom.getArticle().getHref() == 1;
            boolean cmtAble = atom.getArticle().getCmtAble() == 1;
            String clipId = atom.getArticle().getClipId();
            // A blank article clip id falls back to the meta id of the atom's clip when both the
            // clip and its meta exist; otherwise the id stays blank.
            if (StringUtils.isBlank(clipId)) {
                if (atom.getClip() != null && atom.getClip().getMeta() != null)
                    clipId = atom.getClip().getMeta().getId();
            }

            StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.PageType.HOME_PAGE.getValue(), atom.getArticleId(),
                    itemPosition + 1, ArticleParams.sourceOf(atom.getArticle())));

            LinkParamParser.openArticle(activity.getActivity(),
                    activity.zhiyueModel.getArticleManager(), atom, likeAble,forwordAble, isLinkArticle,
                    cmtAble, true, clipId, performId);
        }

    }

    @Override
    public void onIndexChanged(int position, int total) {

    }

}
