/*
 * Base for guide pages. create builds a subclass by reflection and stores its step number under
 * guide_tag_postion. onCreateView inflates the shared frame, lets the subclass fill it through
 * setupContent, wires the skip and next buttons and draws one dot per step. Which steps exist
 * depends on the current user's profile: region, birthday and avatar each add a step when missing,
 * and a last step is always present. onSkip and onNext forward to the parent fragment with pos,
 * but only when that parent implements OnGuideActionListener.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FragmentGuideBase extends Fragment {

    protected int pos;

    /**
     * cls must name a FragmentGuideBase subclass with an accessible no-argument constructor;
     * instantiation exceptions are only printed, leaving base null.
     */
    public static FragmentGuideBase create(int pos, Class cls){
        FragmentGuideBase base = null;
        try {
            base = (FragmentGuideBase) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle args = new Bundle();
        args.putInt("guide_tag_postion", pos);
        base.setArguments(args);
        return base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase", container);
        View v = inflater.inflate(R.layout.fragment_guide_base, null);
        FrameLayout content_container = (FrameLayout) v.findViewById(R.id.fl_fgb_container);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_fgb_title);
        // setupContent runs before initIndicators reads pos from the arguments, so on first
        // creation a subclass sees pos as 0 inside setupContent.
        setupContent(content_container, tv_title);
        v.findViewById(R.id.tv_fgb_skip).setOnClickListener(new GuideFirstButtonClickListener(this));
        v.findViewById(R.id.tv_fgb_next).setOnClickListener(new GuideSecondButtonClickListener(this));
        initIndicators(v);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase");
        return v;
    }

    public int getPos() {
        return pos;
    }

    private void initIndicators(View v) {
        Bundle b = getArguments();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 6.0F), DisplayUtils.dp2px(getActivity(), 6.0F));
        p.rightMargin = DisplayUtils.dp2px(getActivity(), 10.0F);

        // Ids lists the step numbers shown, in order, and count is the number of dots to draw. A
        // missing region adds two to count but only one id, and the fixed step 3 added later evens
        // them out, so count always equals Ids.size().
        List<Integer> Ids = new ArrayList<>();
        int count = 0;
        User u = ZhiyueApplication.getInstance().getModel().getUser();

        String birthday = u.getBirth();
        String avatar = u.getAvatar();
        PortalRegion region = u.getRegion();

        if (region != null && !StringUtils.isBlank(region.getId())) {
            count++;
        } else {
            count += 2;
            Ids.add(0);
        }
        if (StringUtils.isBlank(birthday)) {
            count++;
            Ids.add(1);
        }

        // The literal defaultavatar counts as no avatar, the same as a blank value.
        if (StringUtils.isBlank(avatar) || StringUtils.equals(avatar, "defaultavatar")) {
            count++;
            Ids.add(2);
        }
        Ids.add(3);

        if (b != null) {
            pos = b.getInt("guide_tag_postion");
        }

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_fgb_container);
        ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Dot i is blue when its step number matches pos, so pos is a step id, not a dot index.
        // For example, with only birthday blank, Ids is 1 and 3, and pos 3 lights the second dot.
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getActivity());
            if (Ids.get(i) == pos) {
                iv.setImageResource(R.drawable.shape_circle_blue);
            } else {
                iv.setImageResource(R.drawable.shape_circle_grey);
            }
            iv.setLayoutParams(p);
            ll.addView(iv);
        }
    }

    /**
     * With no parent fragment, or a parent that does not implement OnGuideActionListener, nothing
     * happens.
     */
    protected void onSkip(View v) {
        if (getParentFragment() instanceof OnGuideActionListener) {
            ((OnGuideActionListener) getParentFragment()).onSkip(v, pos);
        }

    }

    protected void onNext(View v) {
        if (getParentFragment() instanceof OnGuideActionListener) {
            ((OnGuideActionListener) getParentFragment()).onNext(v, pos);
        }

    }

    /**
     * Hook for subclasses; the base adds nothing, leaving the container empty.
     */
    protected  void setupContent(FrameLayout content_container, TextView tv_title){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The agent calls around super here mirror those in onCreate and onCreateView.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideBase");
    }
}
