/*
 * Builds the last page of the guide: it inflates the page, adds a centred row of dot indicators,
 * and hooks the success button up to a GuideSuccessClickListener. The number of dots comes from
 * the current user's profile. It starts at 4 when the user has no usable region and 3 otherwise,
 * then drops by one for each of birth and avatar that is filled in. So the row holds between 1 and
 * 4 dots, and the last one is blue.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 引导结束fragment
 */
public class FragmentGuideSuccess extends Fragment {

    public static FragmentGuideSuccess newInstance(int position) {
        FragmentGuideSuccess fragmentGuide = new FragmentGuideSuccess();
        return fragmentGuide;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide_success, null);
        initIndicator(v);
        // The listener gets this fragment, so it is set only after the indicator row has been
        // built.
        v.findViewById(R.id.tv_fgs_success).setOnClickListener(new GuideSuccessClickListener(this));
        return v;
    }

    /**
     * 设置引导页的引导指示器
     */
    private void initIndicator(View v) {
        // One 6dp by 6dp params object with a 10dp right margin is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity
                (), 6.0F), DisplayUtils.dp2px(getActivity(), 6.0F));
        params.rightMargin = DisplayUtils.dp2px(getActivity(), 10.0F);

        User user = ZhiyueApplication.getInstance().getModel().getUser();
        String birth = user.getBirth();
        String avatar = user.getAvatar();
        PortalRegion region = user.getRegion();
        int treasureCount;
        // A region counts as missing when it is null or when its id is blank, so a region object
        // without an id still gives the higher base of 4.
        if (region == null || !StringUtils.isNotBlank(region.getId())) {
            treasureCount = 4;
        } else {
            treasureCount = 3;
        }
        // Example: the region is set (base 3), birth is filled and avatar is blank, so 3 - 1 = 2
        // dots, grey then blue. The lowest possible result is 4 - 1 - 1 = 2 without a region and 3
        // - 1 - 1 = 1 with one.
        if (StringUtils.isNotBlank(birth)) {
            treasureCount -= 1;
        }
        if (StringUtils.isNotBlank(avatar)) {
            treasureCount -= 1;
        }
        LinearLayout llContainer = (LinearLayout) v.findViewById(R.id.ll_fgs_container);
        llContainer.setGravity(Gravity.CENTER);
        ImageView imageView;
        for (int i = 0; i < treasureCount; i++) {
            imageView = new ImageView(getActivity());
            // Dots are added left to right, so the blue one always sits at the right end of the
            // row.
            if (i == treasureCount - 1) {// 引导页的最后一个点设置成蓝色
                imageView.setImageResource(R.drawable.shape_circle_blue);
            } else {// 其他的点显示灰色
                imageView.setImageResource(R.drawable.shape_circle_grey);
            }
            imageView.setLayoutParams(params);
            llContainer.addView(imageView);
        }
    }
}
