/*
 * Maps an integer error code from the trim result listener to a fixed Chinese toast, one message
 * for each code from 0 to 18; any other code shows nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TrimErrorHelper {
    public static void showError(Context context, int errorCode) {
        switch (errorCode) {
            // Codes 0 to 3 report an IO error, a state error, no segments, and a muxer that failed
            // to stop.
            case 0:
                ToastUtils.show(context, "IO 错误");
                break;
            case 1:
                ToastUtils.show(context, "状态错误");
                break;
            case 2:
                ToastUtils.show(context, "无片段");
                break;
            case 3:
                ToastUtils.show(context, "MUXER 停止失败");
                break;
            // Codes 4 to 8 report failed setup of the camera, microphone, video encoder and audio
            // encoder, and failed authentication.
            case 4:
                ToastUtils.show(context, "设置摄像头失败");
                break;
            case 5:
                ToastUtils.show(context, "设置麦克风失败");
                break;
            case 6:
                ToastUtils.show(context, "设置视频编码器失败");
                break;
            case 7:
                ToastUtils.show(context, "设置音频编码器失败");
                break;
            case 8:
                ToastUtils.show(context, "鉴权失败");
                break;
            // Codes 9 to 14 report an Android version unsupported for screen recording, wrong
            // parameters, mismatched audio parameters, a missing native library, no video info,
            // and matching source and target paths.
            case 9:
                ToastUtils.show(context, "录屏不支持该设备的安卓版本");
                break;
            case 10:
                ToastUtils.show(context, "传入了错误的参数信息");
                break;
            case 11:
                ToastUtils.show(context, "音频参数不一致");
                break;
            case 12:
                ToastUtils.show(context, "缺少动态库文件");
                break;
            case 13:
                ToastUtils.show(context, "未发现视频信息");
                break;
            case 14:
                ToastUtils.show(context, "源文件路径和目标文件路径相同");
                break;
            // Codes 15 to 18 report low memory, no support for several MediaCodec instances,
            // failed video decoder setup and a muxer that failed to start.
            case 15:
                ToastUtils.show(context, "内存不足");
                break;
            case 16:
                ToastUtils.show(context, "该设备不支持多例 MediaCodec");
                break;
            case 17:
                ToastUtils.show(context, "设置视频解码器失败");
                break;
            case 18:
                ToastUtils.show(context, "MUXER 启动失败");
        }

    }
}
