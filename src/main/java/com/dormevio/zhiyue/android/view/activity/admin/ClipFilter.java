package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;

/**
 * Decides which clips the spinner helper keeps for the posting screen.
 */
class ClipFilter implements ClipSpinnerHelper.ClipFilter {
    final TougaoActivity activity;

    ClipFilter(TougaoActivity activity) {
        this.activity = activity;
    }

    // accepts clips with sub clips, clips with contrib 0, and clips that are neither contrib 1 nor type 0
    @Override
    public boolean filter(ClipMeta clip) {
        // A clip with any sub clips is always kept, whatever its contrib and type values.
        if (!ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.NO_SUB)) {
            return true;
        }
        if (clip.getContrib() == 0) {
            return true;
        }

        // Without sub clips and with contrib not 0, only contrib 1 together with type 0 is
        // rejected.
        if ((clip.getContrib() != 1)
                && (clip.getType() != 0)) {
            return true;
        }

        return false;
    }
}
