/*
 * Extends ImageGrid with an add button and an ImagePicker2 for editing a draft's images. The full
 * constructor passes a 60dp size and a fixed 1 to the base, stores the minimum image sizes and
 * wires the button to AddImageClickListener. The visibility override hides the button once the
 * image count reaches maxCount.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.ImageCountController.ImageCountListener;
import com.dormevio.zhiyue.android.view.activity.ImageGrid;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

public class DraftImageGrid extends ImageGrid {

    /**
     * Both are 0 when the shorter constructor is used, and they are forwarded to the picker as
     * minimum sizes.
     */
    int minWidth = 0, minHeight = 0;

    public DraftImageGrid() {
        super();
    }

    public DraftImageGrid(ZhiyueActivity context, BuildInfo systemManagers, BitmapLoader imageManager,
            LinearLayout gridLayout, View addButton, int width, int height, Boolean isTougao, int maxCount,
            int minHeight, int minWidth, ImageCountListener imageCountListener) {
        super(context, systemManagers, imageManager, gridLayout, width, height, isTougao,
                DisplayUtils.dp2px(context, 60), maxCount, imageCountListener, 1);
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.addButton = addButton;
        // addClickListener is a field initializer, which runs after super(...) and before this
        // body, so it is already set here.
        this.addButton.setOnClickListener(addClickListener);

        // The picker uses the imageManager held by the base class after super(...) returns.
        imagePicker = new ImagePicker2(context, this.imageManager);
    }

    View addButton;

    ImagePicker2 imagePicker;

    public DraftImageGrid(ZhiyueActivity context, BuildInfo systemManagers, BitmapLoader imageManager,
            LinearLayout gridLayout, View addButton, int width, int height, Boolean isTougao, int maxCount,
            ImageCountListener imageCountListener) {
        // Delegates with minHeight and minWidth both set to 0.
        this(context, systemManagers, imageManager, gridLayout, addButton, width, height, isTougao, maxCount, 0, 0,
                imageCountListener);
    }

    /**
     * 图片添加监听
     */
    public View.OnClickListener addClickListener = new AddImageClickListener(this);

    @Override
    public void updateAddButtonVisibility() {
        // INVISIBLE keeps the button's space in the layout. For example, with a maximum of 9 and 9
        // images, the button is hidden.
        if (images.size() >= maxCount) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }
}
