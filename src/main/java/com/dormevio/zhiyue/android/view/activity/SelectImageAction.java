/*
 * JavaScript action named selectimg that lets the page pick one image and receive it as Base64
 * JPEG text. execute shows the image sheet through a lazily built ImagePicker2. onActivityResult
 * passes the result to the same ImagePicker, shrinks each returned image toward 32 KB, re-encodes
 * it and calls the page's JavaScript function named by the first argument.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectImageAction extends JsAction {

    static int actionType = 1;

    static String actionName = "selectimg";

    Activity activity;

    WebView webView;

    //选择图片的宽
    int maxWidth;

    //选择图片的高
    int maxHeight;

    ZhiyueModel zhiyueModel;

    public SelectImageAction(Activity activity, WebView webView, int maxWidth, int maxHeight) {
        super(actionName, actionType);
        this.activity = activity;
        this.webView = webView;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    public String getCallbackName() {
        return getArg(0);
    }

    @Override
    public void execute() {
        // Built once and reused, so the ImagePicker that launched the camera or album is the one
        // whose handleResult later sees the result.
        if (null == picker) {
            imageManager = new ImagePicker(activity, ZhiyueApplication.getInstance().getDraftStore(), maxWidth, maxHeight);
            picker = new ImagePicker2(activity, imageManager);
        }
        // Crop on, at most one image and no size limits, so the album item goes through pickImage;
        // maxWidth and maxHeight reach the ImagePicker constructor instead.
        picker.showPickerWithListener(true, 1, new ArrayList<ImageDraftImpl>(),
                new SelectImageCancelListener(this));
    }

    ImagePicker imageManager;

    ImagePicker2 picker;

    private Bitmap compressBitmap(String path) {
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // 创建一个ByteArrayOutputStream用于存储压缩后的图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为85%，并放入到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        // 获取压缩后的ByteArray数组
        byte[] byteArray = baos.toByteArray();

        // 想要的大小
        int desireSize = 32;
        // 目标值字节数
        double desireByteCount = desireSize * 1024;
        // 当前值字节数
        float currentSize = byteArray.length;
        // Scales each side by the square root of the byte ratio, since JPEG size roughly follows
        // pixel area. A 128 KB first encoding gives sqrt(32768 / 131072) = 0.5, halving width and
        // height to a quarter of the pixels.
        float currentRatio = (float) Math.sqrt(desireByteCount /
                currentSize);

        Matrix matrix = new Matrix();
        matrix.setScale(currentRatio, currentRatio);
        Bitmap resuBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        baos.reset();
        resuBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

        // If the estimate still leaves the encoding above 32768 bytes, each pass shrinks both
        // sides to 90% and re-encodes at quality 85 until it fits.
        while (baos.toByteArray().length > desireByteCount) {
            matrix.setScale(0.9f, 0.9f);
            resuBitmap = Bitmap.createBitmap(resuBitmap, 0, 0, resuBitmap.getWidth(), resuBitmap.getHeight(), matrix, true);
            baos.reset();
            resuBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos
                .toByteArray());

        // The final bytes already live in isBm, so both working bitmaps can be released before
        // decoding the result.
        resuBitmap.recycle();
        bitmap.recycle();
        return NBSBitmapFactoryInstrumentation.decodeStream(isBm);
    }

    private String encode(String path) {
        Bitmap bitmap = compressBitmap(path);
        if (bitmap == null) {
            return null;
        }
        // 创建一个ByteArrayOutputStream用于存储压缩后的图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为100%，并放入到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 获取压缩后的ByteArray数组
        byte[] byteArray = baos.toByteArray();
        // The bytes sent are this quality-100 re-encoding of the decoded image, not the buffer the
        // size loop measured.
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line, since it is placed inside a single-quoted
        // string of a javascript: URL.
        byte[] data = Base64.encode(byteArray, Base64.NO_WRAP);
        String s = new String(data);
        return s;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imageManager is assigned only in execute, so results reach this point only after execute
        // has run on this instance.
        List<ImageDraftImpl> imgs = imageManager.handleResult(requestCode, resultCode, data);
        if (imgs != null) {
            for (ImageDraftImpl img : imgs) {
                if (null != img) {
                    String result = encode(img.getPath());
                    // A file that cannot be decoded, or an empty entry, shows a failure toast and
                    // the loop moves on to the next image.
                    if (result == null) {
                        ToastUtils.show(activity, "选择图片失败");
                        continue;
                    }
                    webView.loadUrl("javascript:" + getCallbackName() + "('" + result.trim() + "')");
                } else {
                    ToastUtils.show(activity, "选择图片失败");
                }
            }
        }
    }

}
