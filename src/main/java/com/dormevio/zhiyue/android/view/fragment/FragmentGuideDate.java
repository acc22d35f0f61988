/*
 * Builds the birthday step of the guide from two cyclic wheels, one for month 1 to 12 and one for
 * day, whose day range follows the chosen month. Wheel positions are zero-based, so getMonth and
 * getDay add one. While b has marked a scroll in progress, a ignores updates. Once c runs, it
 * applies the settled position, and for the month wheel it also resizes the day wheel.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import kankan.wheel.widget.WheelView;

public class FragmentGuideDate extends FragmentGuideBase implements DatePicker.OnDateChangedListener,
		kankan.wheel.widget.b_2, kankan.wheel.widget.d {

	DatePicker datePicker;

	/**
	 * Set by b and cleared by c; while it is true, a leaves month and day untouched.
	 */
	private boolean scrolling;

	private int month = 1;
	private int day = 1;

	private WheelView monthWheel;
	private WheelView dayWheel;

	@Override
	protected void setupContent(FrameLayout fl, TextView tv) {
		super.setupContent(fl, tv);
		tv.setText("生日的当天会有特殊惊喜哦");

		View v = View.inflate(getActivity(), R.layout.content_fragment_date, null);

		initWheels(v);

		FrameLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER;
		fl.addView(v, p);
	}

	private void initWheels(View v) {
		monthWheel = (WheelView) v.findViewById(R.id.wheel_month);
		dayWheel = (WheelView) v.findViewById(R.id.wheel_day);

		styleWheel(monthWheel);
		styleWheel(dayWheel);

		monthWheel.setViewAdapter(new kankan.wheel.widget.a.c_2(getActivity(), 1, 12));
		dayWheel.setViewAdapter(new kankan.wheel.widget.a.c_2(getActivity(), 1, 31));

		monthWheel.a((kankan.wheel.widget.b_2) this);
		dayWheel.a((kankan.wheel.widget.b_2) this);

		monthWheel.setVisibleItems(5);
		dayWheel.setVisibleItems(5);

		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
	}

	private void styleWheel(WheelView wv) {
		wv.setWheelBackground(R.drawable.wheel_bg_holo);
		wv.setWheelForeground(R.drawable.wheel_val_holo);
		wv.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
	}

	public int getMonth() {
		// Position 0 maps to month 1, and position 11 maps to month 12.
		return monthWheel.getCurrentItem() + 1;
	}

	public int getDay() {
		return dayWheel.getCurrentItem() + 1;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		datePicker.init(year, monthOfYear, dayOfMonth, this);
	}

	@Override
	public void a(WheelView wheel, int oldValue, int newValue) {
		if (wheel == monthWheel) {
			if (!scrolling) {
				month = wheel.getCurrentItem() + 1;
				updateDayAdapter(month);
			}
		} else if (wheel == dayWheel) {
			if (!scrolling)
				day = wheel.getCurrentItem() + 1;
		}
	}

	// February offers 29 days; April, June, September and November 30; the rest 31
	private void updateDayAdapter(int currentItem) {
		switch (currentItem) {
		case 2:
			dayWheel.setViewAdapter(new kankan.wheel.widget.a.c_2(getActivity(), 1, 29));
			// After switching to February, a wheel left on day 31 (position 30) is moved to
			// position 28, which is day 29.
			if (dayWheel.getCurrentItem() > 28)
				dayWheel.setCurrentItem(28);
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayWheel.setViewAdapter(new kankan.wheel.widget.a.c_2(getActivity(), 1, 30));
			// The same clamp for 30-day months: position 30 becomes position 29, which is day 30.
			if (dayWheel.getCurrentItem() > 29)
				dayWheel.setCurrentItem(29);
			break;
		// Months 1, 3, 5, 7, 8, 10 and 12 restore all 31 days, so no clamp is needed.
		default:
			dayWheel.setViewAdapter(new kankan.wheel.widget.a.c_2(getActivity(), 1, 31));
		}
	}

	@Override
	public void b(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void c(WheelView wheel) {
		scrolling = false;

		if (wheel == monthWheel) {
			// Reads the settled position; for example, position 1 gives month 2 and limits the day
			// wheel to 29 days.
			month = wheel.getCurrentItem() + 1;
			updateDayAdapter(month);
		} else if (wheel == dayWheel) {
			day = wheel.getCurrentItem() + 1;
		}
	}

}
