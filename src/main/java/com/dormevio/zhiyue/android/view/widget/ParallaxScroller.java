/*
 * Sizes a header image to the screen width at a fixed 640:850 ratio. It scrolls the scroll view
 * down so that only the bottom part of the image, the height of the header, stays visible. It then
 * gives touch handling on touchView to a TouchScrollListener, which pulls the image into view and
 * springs it back.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.RelativeLayout;

public class ParallaxScroller {

    View touchView;
    View scrollView;
    View imageView;
    View headerView;

    public ParallaxScroller(View touchView, View scrollView, View image, View header) {
        this.touchView = touchView;
        this.scrollView = scrollView;

        this.imageView = image;
        this.headerView = header;
    }

    public void start(int screenWidth) {
        int imageWidth = 640;
        int imageHeight = 850;

        // The multiplication happens before the division so integer division loses only the final
        // fraction.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth * imageHeight
                / imageWidth);
        imageView.setLayoutParams(lp);

        // measure(0, 0) passes unspecified size specs, so the measured heights can be read before
        // any layout pass.
        headerView.measure(0, 0);
        imageView.measure(0, 0);

        int thresholdY = headerView.getMeasuredHeight();

        // Worked example: screenWidth 1080 gives an image height of 1080*850/640 = 1434, and a
        // header measuring 150 gives a maxOffset of 1284.
        int maxOffset = screenWidth * imageHeight / imageWidth - headerView.getMeasuredHeight();
        scrollView.scrollTo(0, maxOffset);
        touchView.setOnTouchListener(new TouchScrollListener(this, maxOffset, thresholdY));
    }

}
