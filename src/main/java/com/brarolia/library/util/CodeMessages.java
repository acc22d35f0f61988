/*
 * Maps result codes to fixed Chinese messages in one switch. Protocol passes every command result
 * through it, so each callback gets a code together with its message. The codes are ErrorConstants
 * values plus two BluetoothAdapter states that share the same int space.
 */
package com.brarolia.library.util;

import android.bluetooth.BluetoothAdapter;

import com.brarolia.library.ErrorConstants;

/**
 * Message shown with an SDK result code or a Bluetooth adapter state.
 */
public class CodeMessages {

    /**
     * A switch over int constants compiles only while every ErrorConstants value used here is a
     * compile-time constant and no two case labels, the adapter states included, are equal, so a
     * new code that collides with STATE_OFF or STATE_ON fails to build.
     */
    public static String getMessage(int code) {
        switch (code) {
            case ErrorConstants.SUCCESS:
                return "成功";
            case ErrorConstants.SDK_INIT_FAIL:
                return "SDK初始化失败";
            case ErrorConstants.DEVICE_NONE:
                return "无设备";
            // Also what Protocol reports when no writable lock characteristic is found, for
            // example before subscribe or after onDisconnected.
            case ErrorConstants.DEVICE_NO_CONNECTING:
                return "没有设备连接中";
            case ErrorConstants.DEVICE_CONNECTING_NO_MATCH:
                return "设备与连接中设备不匹配";
            case ErrorConstants.DEVICE_NOT_SUPPORT:
                return "设备非法";
            case ErrorConstants.LOCK_CRC_CHECK_FAIL:
                return "crc校验失败";
            // Protocol returns this when encrypting a command under the given key throws.
            case ErrorConstants.KEY_INVALID:
                return "钥匙无效";
            case ErrorConstants.LOCK_IS_NOT_SETTING_MODE:
                return "锁非配置模式";
            case ErrorConstants.LOCK_GET_AESKEY_FAILED:
                return "获取AESKEY失败";
            case ErrorConstants.LOCK_ADMIN_CHECK_ERROR:
                return "管理员验证失败";
            case ErrorConstants.LOCK_INVALID_USER_TIME:
                return "用户无效时间";
            case ErrorConstants.LOCK_UNLOCK_FAIL:
                return "开锁失败";
            case ErrorConstants.LOCK_NO_POWER:
                return "电量不足";
            case ErrorConstants.LOCK_GET_LOG_FAIL:
                return "获取开锁日志失败";
            // Protocol returns this when the GATT write of a frame is not started.
            case ErrorConstants.CONNECT_ERROR:
                return "连接失败";
            case ErrorConstants.NETWORK_ERROR:
                return "网络问题超时";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_NO_PERMISSION:
                return "没有权限";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT:
                return "指令不支持";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_PARAM_ALREADY_EXIST:
                return "参数已经存在";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_WRONG_QUANTITY:
                return "数量错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_NEED_INIT:
                return "需要初始化";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_UNKNOWN:
                return "未知指令";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_AUTH_WRONG_TL:
                return "时间错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_AUTH_NOT_IN_SET_UP_STATUS:
                return "不是配置状态";
            // Two codes fall through to one message, so the text alone cannot tell them apart; the
            // caller still receives the distinct code.
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_AUTH_ERROR_KEY_TYPE:
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_WRONG_KEY_TYPE:
                return "钥匙类型错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_AUTH_CHALLENGE_FAILED:
                return "验证失败";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_MATCH:
                return "指令不匹配";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_CHECK_FAILED:
                return "校验错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_SEQ_ERROR:
                return "指令错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_CARD_WRONG:
                return "卡错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND:
                return "服务器应答";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_CARD_READER_MODE:
                return "非读卡器模式";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_CARD_PASSWORD_FULL:
                return "密码满";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_CARD_PASSWORD_NOT_FOUND:
                return "未找到密码";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_WRONG_PARAM:
                return "参数错误";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_DEVICE_BLE_LOCKED:
                return "蓝牙锁定";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_DEVICE_DOUBLE_LOCKED:
                return "双开门未开限制时间";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_CHECK_FAIL:
                return "校验失败";
            // Protocol's result for a command whose reply has not arrived within REPLY_TIMEOUT.
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_TIMEOUT:
                return "超时";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_EXISTED:
                return "信息已经存在";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_NO_EXIST:
                return "信息不存在";
            case ErrorConstants.CARD_ERROR_STATUS_DEVICE_NO_MATCH:
                return "设备不匹配";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_NOT_REGISTERED:
                return "卡未注册";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_NOT_MANAGER:
                return "不是管理员";
            // Protocol's result for a command sent while another command still waits for its
            // reply.
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_BUSY:
                return "设备忙";
            case ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_ANTI_LOCK:
                return "防撬锁";
            // Adapter states are looked up by the same method, so a caller may pass either a state
            // or a result code.
            case BluetoothAdapter.STATE_OFF:
                return "蓝牙已关闭";
            case BluetoothAdapter.STATE_ON:
                return "蓝牙已开启";
            // Any code without a case gets this generic message, including a negated lock status
            // that matches no ErrorConstants value; a status 0 reply never lands here because
            // Protocol maps it to SUCCESS.
            default:
                return "未知错误";
        }
    }
}
