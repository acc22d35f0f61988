/*
 * Static view helpers for the screens: showing and hiding the soft keyboard, cleaning phone input,
 * a live character counter, a length filter, dialing, an indented title, tappable links and the
 * header loading indicator. Every keyboard call goes through the three-argument hideSoftInput. The
 * loading helpers look up fixed view ids and do nothing when the current layout lacks them.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Soft keyboard, text input and small view helpers the screens share.
 */
public class IntentUtils {

    /**
     * Hides the soft keyboard from view, or shows it for view when hide is false.
     */
    public static void hideSoftInput(View view, Context context, boolean hide) {
        // A null view or context ends the call quietly, so callers can pass a view that may not
        // exist yet.
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // Focus is requested first because the input method shows for the view that has focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view, view.getContext(), true);
        }
    }

    /** Hides the keyboard from whatever view of the activity has focus. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The decor view is the fallback when nothing has focus, so a window token is still
        // available to hide the keyboard.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView(), activity, true);
    }

    public static void showSoftInput(View view) {
        hideSoftInput(view, view.getContext(), false);
    }

    /** The phone number as typed, without spaces and dashes. */
    public static String formatPhone(String phone) {
        // Spaces and dashes are removed, e.g. "12-34 56" gives "123456"; null gives "".
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    /**
     * Keeps countView showing "length/max". The input is not cut: the screen's own check refuses
     * text over max.
     */
    public static void bindTextCountHint(final EditText editText, final TextView countView, final int max,
                                         Activity activity) {
        // The count is set once now, so the hint is right before the first edit, and again after
        // every change.
        countView.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + max);
            }
        });
    }

    public static void limitLength(EditText editText, int max) {
        // This replaces any filters the field already had, not adds to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /** Opens the dialer (or any handler) for a "tel:" or other URI. */
    public static void dial(Context context, String uri) {
        Uri data = Uri.parse(uri);
        // The scheme is compared without case, so "TEL:" also opens the dialer; every other scheme
        // goes to ACTION_VIEW.
        Intent intent = new Intent("tel".equalsIgnoreCase(data.getScheme()) ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, data);
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows text with its first line indented by the width of indent characters, leaving room
     * for a label drawn over the start of the title.
     */
    public static void setIndentedText(TextView textView, String text, int indent) {
        // The margin is the text size in pixels times indent, e.g. 16px text and an indent of 3
        // give 48px. It applies to the first line only, since the second margin is 0.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new LeadingMarginSpan.Standard((int) (textView.getTextSize() * indent), 0), 0,
                span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** Lets the links in the text be tapped. */
    public static void setupTextView(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showLoading(Activity activity) {
        setVisibility(activity.findViewById(R.id.header_progress), View.VISIBLE);
    }

    public static void hideLoading(Activity activity) {
        setVisibility(activity.findViewById(R.id.header_progress), View.GONE);
    }

    public static void setLoadingText(Activity activity, int resId) {
        View text = activity.findViewById(R.id.text_loading);
        // The instanceof check also handles a layout without text_loading, where findViewById
        // gives null.
        if (text instanceof TextView) {
            ((TextView) text).setText(resId);
        }
    }

    static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
