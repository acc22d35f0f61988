package com.dormevio.zhiyue.android.view.control;

/**
 * Per-app holder returned by ZhiyueApplication.getAdapterController.
 */
public class AdapterController {
}
