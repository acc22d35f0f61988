package com.brarolia.library.util;

import android.bluetooth.BluetoothAdapter;

import com.brarolia.library.ErrorConstants;

/**
 * Message shown with an SDK result code or a Bluetooth adapter state.
 */
public class CodeMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case ErrorConstants.SDK_INIT_FAIL:
                return "SDK初始化失败";
            case ErrorConstants.CONNECT_ERROR:
                return "连接失败";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT:
                return "指令不支持";
            case BluetoothAdapter.STATE_OFF:
                return "蓝牙已关闭";
            case BluetoothAdapter.STATE_ON:
                return "蓝牙已开启";
            default:
                return "未知错误";
        }
    }
}
