/*
 * Lays out a sentence with a number field embedded in it. A TextView shows the styled text, and an
 * EditText sits over a blank gap in the first line of that text. The gap and the field share et_w
 * and margin, and the field's left margin comes from the measured width of the first three
 * characters. The two line up only while the text size, those characters and the gap position stay
 * in step. Typed input goes to GrabTextWatcher, and getEditText exposes the field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class GrabEditText extends FrameLayout {
    private EditText editText;

    public GrabEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GrabEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        Context context = getContext();
        // Padding on all four sides; 15 dp gives 30 px at density 2.
        final int totalPadding = DisplayUtils.dp2px(context, 15);
        final int margin = DisplayUtils.dp2px(context, 4);
        final int et_w = DisplayUtils.dp2px(context, 77);
        final int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_little_large);
        final String span_first_str = "我就出0元红包，具体设置扔给" + ZhiyueApplication.getInstance().getAppName() + "帮我搞定";
        final String span_last_str = "（填写的红包数额不能低于50元）";

        setPadding(totalPadding, totalPadding, totalPadding, totalPadding);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.cuttColorText, R.attr.cuttColorTextSub});
        // Colors for main and secondary text come from the theme. If the theme lacks them, the
        // value is 0, which is fully transparent.
        final int colorDarker = attributes.getColor(0, 0);
        final int colorLighter = attributes.getColor(1, 0);
        attributes.recycle();

        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // Measures only characters 0 to 2, the text before the gap at index 3, so textWidth is
        // where the gap starts.
        paint.getTextBounds(span_first_str, 0, 3, bounds);
        final float textWidth = bounds.width();
        final int textHeight = bounds.height();

        SpannableString span_first = new SpannableString(span_first_str);
        span_first.setSpan(new AbsoluteSizeSpan(textSize), 0, span_first.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span_first.setSpan(new ForegroundColorSpan(colorDarker), 0, span_first.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the background color if it is a ColorDrawable, else transparent. Character index 3 is
        // replaced by a blank et_w + margin wide in that color.
        Drawable background = getBackground();
        Drawable drawable = new ColorDrawable(background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT);
        // The gap is et_w + margin wide, for example 154 + 8 = 162 px at density 2.
        drawable.setBounds(0, 0, et_w + margin, textHeight);
        span_first.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 3, 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString span_last = new SpannableString(span_last_str);
        // The second part of the sentence uses a smaller size and the lighter color.
        span_last.setSpan(new AbsoluteSizeSpan(
                getResources().getDimensionPixelSize(R.dimen.font_size_small2)), 0,
                span_last.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span_last.setSpan(new ForegroundColorSpan(colorLighter), 0, span_last.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(colorDarker);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.append(span_first);
        textView.append(span_last);
        textView.setLineSpacing(0, 1.4f);

        // The TextView line height includes the 1.4 spacing multiplier, and it becomes the field's
        // height, so the field is one text line tall.
        int textViewHeight = textView.getLineHeight();

        editText = new EditText(context);
        editText.setLayoutParams(new LayoutParams(et_w, textViewHeight));
        ((LayoutParams)editText.getLayoutParams()).leftMargin = (int)textWidth + margin;
        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundResource(R.drawable.grab_et_bg);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(colorDarker);
        editText.setSingleLine();
        editText.setGravity(Gravity.TOP);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // Accepts digits and a decimal point but no sign.
        editText.setKeyListener(new DigitsKeyListener(false, true));
        editText.addTextChangedListener(new GrabTextWatcher(this));

        // The field is added after the TextView so it is drawn on top. Both start at the top-left
        // padding corner of this FrameLayout.
        addView(textView);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }
}
