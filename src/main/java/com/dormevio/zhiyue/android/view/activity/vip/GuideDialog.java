/*
 * Shows the current user a dialog holding a pager of guide steps that collect missing profile
 * data. The steps are a date step when the birth value is blank, a portrait step when the avatar
 * is blank or ends in ".png", and always a final success page. Each step reports through onNext or
 * onSkip with its fixed pos number, and the dialog maps that pos to a pager index and stores the
 * collected value in a field. Once the pos equals the highest pos in the list, it starts
 * SubmitGuideTask with itself, so the fields must already hold the answers.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase;
import com.dormevio.zhiyue.android.view.fragment.FragmentGuideDate;
import com.dormevio.zhiyue.android.view.fragment.FragmentGuideLocation;
import com.dormevio.zhiyue.android.view.fragment.FragmentGuidePortrait;
import com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess;
import com.dormevio.zhiyue.android.view.fragment.OnGuideActionListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GuideDialog extends DialogFragment implements OnGuideActionListener {

    ViewPager viewPager;
    /**
     * Pages in display order, rebuilt on every onCreateView; the pager adapter reads this list
     * directly, so it must be filled before the adapter is set.
     */
    List<Fragment> list;
    private FragmentGuideDate dateFragment;
    /**
     * Collected answers; these are separate from the same-named locals in onCreateView and stay
     * null until onNext or selectLocation sets them.
     */
    String birthday;
    String location;
    private FragmentGuidePortrait portraitFragment;
    String avator;
    private FragmentGuideLocation locationFragment;

    public GuideDialog() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog", container);
        View view = View.inflate(getActivity(), R.layout.activity_guide_data, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_agd);

        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // With no user there is nothing to ask, so no view is returned; the trace is closed first
        // so each begin call gets its end.
        if (user == null) {
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
            return null;
        }
        String birthday = user.getBirth();
        String avator = user.getAvatar();
        user.getRegion();

        list = new ArrayList<>();
        if (StringUtils.isBlank(birthday)) {
            // Pos numbers are fixed per step kind (date 1, portrait 2, success 3) and are not
            // pager indexes: with a birthday already set, the portrait page sits at index 0 but
            // keeps pos 2.
            dateFragment = (FragmentGuideDate) FragmentGuideBase.create(1, FragmentGuideDate.class);
            list.add(dateFragment);
        }

        // 没有头像或头像为 .png 时显示添加头像的引导
        if (StringUtils.isBlank(avator) || avator.endsWith(".png")) {
            portraitFragment = (FragmentGuidePortrait) FragmentGuideBase.create(2, FragmentGuidePortrait.class);
            list.add(portraitFragment);
        }

        // The success page is added unconditionally, so the pager always has at least one page.
        list.add(FragmentGuideSuccess.newInstance(3));

        // The child fragment manager is used because the pages live inside this dialog fragment.
        viewPager.setAdapter(new GuidePagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);

        // Clears the window background so the layout's own background shows, and outside touches
        // do not close the dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
        return view;
    }

    @Override
    public void onNext(View v, int pos) {
        // If a step reports after this dialog was detached, the dialog just closes and the event
        // is dropped.
        if (!this.isAdded()) {
            dismiss();
            return;
        }
        int index = indexOfPos(pos);
        if (pos == 0) {
            viewPager.setCurrentItem(index + 1, true);
            location = locationFragment.getSelectedRegion();
        } else if (pos == 1) {
            viewPager.setCurrentItem(index + 1, true);
            // Birthday is stored as month and day joined by a dash, e.g. month 5 and day 12 give
            // "5-12"; this code adds no padding.
            birthday = dateFragment.getMonth() + "-" + dateFragment.getDay();
        } else if (pos == 2) {
            avator = portraitFragment.getAvatarUrl();
        }

        // Checked after any branch, so the step that is last stores its value first and then
        // triggers the submit.
        if (pos == lastPos()) {
            submitGuide();
        }
    }

    /**
     * Walks the list counting every page, including ones that are not FragmentGuideBase, and stops
     * at the first page whose pos matches. For example, with [date 1, portrait 2, success],
     * searching 2 gives 1. When nothing matches, the loop runs out and the last index is returned.
     */
    private int indexOfPos(int findPos) {
        int index = -1;
        for (Fragment fragment : list) {
            index++;
            if (fragment instanceof FragmentGuideBase) {
                int pos = ((FragmentGuideBase) fragment).getPos();
                if (findPos == pos) {
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns the highest pos among pages that are FragmentGuideBase, or 0 when there are none;
     * onNext and onSkip compare against this to detect the final step.
     */
    private int lastPos() {
        int max = 0;
        for (Fragment fragment : list) {
            if (fragment instanceof FragmentGuideBase) {
                int pos = ((FragmentGuideBase) fragment).getPos();
                if (pos > max) {
                    max = pos;
                }
            }
        }
        return max;
    }

    private void submitGuide() {
        new SubmitGuideTask(this).setCallback(new SubmitGuideCallback(this)).execute();
    }

    /**
     * On the final step the dialog closes without submitting only when both location and birthday
     * are empty; an avatar alone does not count. On any other step it moves to the next page.
     */
    @Override
    public void onSkip(View v, int pos) {
        if (pos == lastPos()) {
            if (TextUtils.isEmpty(location) && TextUtils.isEmpty(birthday)) {
                dismiss();
            } else {
                submitGuide();
            }
        } else {
            int index = indexOfPos(pos);
            viewPager.setCurrentItem(index + 1, true);
        }
    }

    /**
     * Always moves to pager index 1, whatever pages the list holds, and records the region.
     */
    public void selectLocation(String location) {
        viewPager.setCurrentItem(1, true);
        this.location = location;
    }

    /** selectLocation under the name the region list calls once a region is chosen. */
    public void onRegionSelected(String regionId) {
        selectLocation(regionId);
    }

    /**
     * FragmentPagerAdapter keeps created page fragments in the child manager, so getItem is called
     * once per index; the count is read live from list.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return (Fragment) list.get(pos);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    /**
     * Hands activity results that reach this dialog to the portrait step, which is the only page
     * that receives them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (portraitFragment != null) {
            portraitFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        // The instrumentation calls here and in the lifecycle methods below bracket the matching
        // super call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.GuideDialog");
    }
}
