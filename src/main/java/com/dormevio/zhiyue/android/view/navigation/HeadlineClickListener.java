/*
 * Banner click handler for a DistrictMenuWithFeedController. An atom that carries a mixed feed
 * item opens that item through LinkHandler's default link handling; otherwise the controller's
 * onAtomLoaded takes the atom. Page-index changes are not acted on.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;

/**
 * A headline banner tap: an atom with a mixed feed item opens as a link, any other atom opens as
 * the article it holds.
 */
class HeadlineClickListener implements MentionViewPager.AtomClickListener {
    final DistrictMenuWithFeedController controller;

    HeadlineClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(CardMetaAtom atom, int position) {
        // The mixed feed item takes precedence; the controller path is reached only when it is
        // null.
        if (atom.getMixFeedItemBvo() != null)
            LinkHandler.openLinkDefault(controller.getActivity(), atom.getMixFeedItemBvo());
        else
            controller.onAtomLoaded(atom);
    }

    @Override
    public void onIndexChanged(int prevIndex, int newIndex) {
    }
}
