/*
 * Builds a follow button from an inflated layout that holds an icon, a title and a loading GIF, in
 * one of three styles chosen by an integer type. setType applies a style and leaves the loading
 * state. setLoading swaps the button content for an animated GIF chosen by the current type, and
 * isLoading reads that state back from the GIF view's visibility. Any click listener is wrapped in
 * FollowClickListener before it is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;

public class FollowButton extends LinearLayout {
    private View root;
    private TextView titleView;
    private ImageView iconView;
    private ImageView loadingView;
    private LinearLayout buttonLayout;
    /**
     * Style index, 0, 1 or 2. setLoading reads it to choose which loading GIF to load.
     */
    private int type = 0;

    public FollowButton(Context context) {
        super(context);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        root = inflate(getContext(), R.layout.view_follow_button, this).findViewById(R.id.rl_vfb_root);
        titleView = (TextView) root.findViewById(R.id.iv_vfb_text);
        iconView = (ImageView) root.findViewById(R.id.iv_vfb_image);
        loadingView = (ImageView) root.findViewById(R.id.iv_vfb_loading);
        buttonLayout = (LinearLayout) root.findViewById(R.id.ll_button);

        // Applies style 0 during construction, so each new button starts with its style 0
        // drawables and the loading GIF hidden.
        setType(0);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(new FollowClickListener(this, l));
    }

    public void setType(int type) {
        // Runs before the new type is stored, so the GIF loaded here belongs to the previous type.
        // A later setLoading call picks the GIF for the new type.
        setLoading(false);

        // A value other than 0, 1 or 2 is stored but changes no drawable, text or color, so the
        // previous style stays.
        this.type = type;

        switch (type) {
            case 0:
                root.setBackgroundResource(R.drawable.shape_h0_white_2_60);
                iconView.setImageResource(R.drawable.icon_plus_blue);
                titleView.setText("  " + "关注");
                titleView.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
                break;
            case 1:
                root.setBackgroundResource(R.drawable.shape_k0_2);
                iconView.setImageResource(R.drawable.ico_red_packet_in_follow);
                titleView.setText("  " + "关注");
                titleView.setTextColor(-1);
                break;
            case 2:
                root.setBackgroundResource(R.drawable.shape_white_round_2dp);
                iconView.setImageResource(R.drawable.ico_profile_following_redpacket);
                titleView.setText("  " + "关注");
                titleView.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                break;
        }
    }

    public void setLoading(boolean loading) {
        buttonLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);

        // The context must be an Activity. The GIF is loaded into loadingView even when loading is
        // false and the view is hidden. Nothing is loaded while the activity is finishing or when
        // the type is outside 0 to 2.
        Activity activity = (Activity) getContext();
        if (activity != null && !activity.isFinishing()) {
            switch (type) {
                case 0:
                    Glide.with(getContext()).load(R.drawable.card_details_following_loading).asGif().into(loadingView);
                    break;
                case 1:
                    Glide.with(getContext()).load(R.drawable.user_following_loading).asGif().into(loadingView);
                    break;
                case 2:
                    Glide.with(getContext()).load(R.drawable.user_following_loading).asGif().into(loadingView);
                    break;
            }
        }
    }

    public void setText(String title) {
        // Also leaves the loading state, so isLoading returns false afterwards. A null or empty
        // title becomes empty text.
        buttonLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        this.titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setImageResource(int id) {
        iconView.setImageResource(id);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** Whether the button shows its loading state. */
    final boolean isLoading() {
        return loadingView.getVisibility() == View.VISIBLE;
    }
}
