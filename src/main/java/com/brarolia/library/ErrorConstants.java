/*
 * Defines the library's integer result codes: SUCCESS is 0 and every other constant is a distinct
 * negative number. The codes fall into rough bands: -1 to -19 for SDK, device and lock replies,
 * -30 to -48 for input, time and crypto checks, -87 to -94 for network, storage and account
 * states, and -100 to -140 for operation error types. These are compile-time constants, so Java
 * copies their values into each class that reads them, and a changed value only takes effect there
 * after that class is recompiled.
 */
package com.brarolia.library;

public class ErrorConstants {

    /**
     * IS_NOT_ADMIN sits in the -87 to -94 band next to ADMIN_INVALID (-91), apart from
     * IS_OPERATION_ERROR_TYPE_STATUS_ERROR_NOT_MANAGER (-133); these are separate codes, so a
     * check against one does not match the other.
     */
    public static final int IS_NOT_ADMIN = -90;
    /**
     * These operation codes (-102, -104, -132, -107, -109) are declared apart from the rest of the
     * -100 band but fill its gaps, so every value from -100 to -137 is taken and a new operation
     * error needs a value below -137.
     */
    public static final int IS_OPERATION_ERROR_TYPE_WRONG_PIN = -102;
    public static final int IS_OPERATION_ERROR_TYPE_WRONG_TIME = -104;
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_REPEAT = -132;
    /**
     * These four fill -42 to -45 between TIME_END_ERROR (-41) and USER_FORBID_UNLOCK (-46), so -40
     * to -48 is one unbroken run.
     */
    public static final int LENGTH_ERROR = -43;
    public static final int SM3_ERROR = -44;
    public static final int TIME_START_ERROR = -42;
    public static final int PSD_INVALID = -45;
    /**
     * ADD_LENGTH_ERROR at -34 extends the -30 to -33 run held by ADMIN_NON_EXIST,
     * PASSWORD_STYLE_ERROR, RSA_ERROR and NOT_SETTING_MODE.
     */
    public static final int ADD_LENGTH_ERROR = -34;
    public static final int IS_OPERATION_ERROR_TYPE_TIME_EXCEED = -107;

    public static final int IS_OPERATION_ERROR_TYPE_AUTH_WRONG_PWD = -109;

    /**
     * Device and lock codes: -1 to -5 cover SDK and connection state, -11 to -19 cover lock
     * replies, and -6 to -10 are unassigned.
     */
    public static final int SDK_INIT_FAIL = -1;                 //SDK初始化失败
    public static final int DEVICE_NONE = -2;                   //无设备
    public static final int DEVICE_NO_CONNECTING = -3;          //没有设备连接中
    public static final int DEVICE_CONNECTING_NO_MATCH = -4;    //设备与连接中设备不匹配
    public static final int DEVICE_NOT_SUPPORT = -5;            //设备非法
    public static final int KEY_INVALID = -12;                  //钥匙无效
    /**
     * LOCK_CRC_CHECK_FAIL is -11 while KEY_INVALID above it is -12, so declaration order does not
     * follow numeric order; look codes up by name, not by position.
     */
    public static final int LOCK_CRC_CHECK_FAIL = -11;          //crc校验失败
    public static final int LOCK_IS_NOT_SETTING_MODE = -13;     //锁非配置模式
    public static final int LOCK_GET_AESKEY_FAILED = -14;       //获取AESKEY失败
    public static final int LOCK_ADMIN_CHECK_ERROR = -15;       //管理员验证失败

    public static final int LOCK_INVALID_USER_TIME = -16;       // 用户无效时间
    public static final int LOCK_UNLOCK_FAIL = -17;             // 开锁失败指令
    public static final int LOCK_NO_POWER = -18;                // 电量不足
    public static final int LOCK_GET_LOG_FAIL = -19;            // 获取开锁日志失败


    public static final int IS_OPERATION_ERROR_TYPE_NO_PERMISSION = -100;           //没有权限
    public static final int IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT = -101;     //指令不支持
    public static final int IS_OPERATION_ERROR_TYPE_PARAM_ALREADY_EXIST = -103;     //参数已经存在
    public static final int IS_OPERATION_ERROR_TYPE_WRONG_QUANTITY = -105;          //数量错误
    public static final int IS_OPERATION_ERROR_TYPE_NEED_INIT = -106;               //需要初始化
    public static final int IS_OPERATION_ERROR_TYPE_COMMAND_UNKNOWN = -108;         //未知指令

    public static final int IS_OPERATION_ERROR_TYPE_AUTH_WRONG_TL = -110;           //时间错误
    public static final int IS_OPERATION_ERROR_TYPE_AUTH_NOT_IN_SET_UP_STATUS = -111;//不是配置状态
    public static final int IS_OPERATION_ERROR_TYPE_AUTH_ERROR_KEY_TYPE = -112;     //钥匙类型错误
    public static final int IS_OPERATION_ERROR_TYPE_AUTH_CHALLENGE_FAILED = -113;   //验证失败
    public static final int IS_OPERATION_ERROR_TYPE_COMMAND_NOT_MATCH = -114;       //指令不匹配

    public static final int IS_OPERATION_ERROR_TYPE_CHECK_FAILED = -115;            //校验错误
    public static final int IS_OPERATION_ERROR_TYPE_UNKNOWN_ERROR_CODE = -116;      //未知错误
    public static final int IS_OPERATION_ERROR_TYPE_COMMAND_SEQ_ERROR = -117;       //指令错误
    public static final int IS_OPERATION_ERROR_TYPE_CARD_WRONG = -118;              //卡错误
    public static final int IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND = -119;    //服务器应答
    public static final int IS_OPERATION_ERROR_TYPE_COMMAND_NOT_CARD_READER_MODE = -120; //非读卡器模式

    public static final int IS_OPERATION_ERROR_TYPE_CARD_PASSWORD_FULL = -121;      //密码满
    public static final int IS_OPERATION_ERROR_TYPE_CARD_PASSWORD_NOT_FOUND = -122;      //未找到密码
    public static final int IS_OPERATION_ERROR_TYPE_CARD_PASSWORD_NO_MORE = -123;

    public static final int IS_OPERATION_ERROR_TYPE_WRONG_PARAM = -124;         //参数错误
    public static final int IS_OPERATION_ERROR_TYPE_WRONG_KEY_TYPE = -125;          //钥匙类型错误
    public static final int IS_OPERATION_ERROR_TYPE_DEVICE_BLE_LOCKED = -126;       //蓝牙锁定
    public static final int IS_OPERATION_ERROR_TYPE_DEVICE_DOUBLE_LOCKED = -137;       //双开门未开限制时间

    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR = -127;
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR_CHECK_FAIL = -128;     //校验失败
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_TIMEOUT = -129;              //超时
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR_EXISTED = -130;        //信息已经存在
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_NO_EXIST = -131;             //信息不存在

    /**
     * CARD_ERROR_STATUS_DEVICE_NO_MATCH at -140 is the only code past -137, which leaves -138 and
     * -139 unassigned.
     */
    public static final int CARD_ERROR_STATUS_DEVICE_NO_MATCH = -140;               //设备不匹配

    public static final int IS_OPERATION_ERROR_TYPE_STATUS_NOT_REGISTERED = -134;             //卡未注册
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR_NOT_MANAGER = -133;        //不是管理员
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR_BUSY = -135;                    //设备忙
    public static final int IS_OPERATION_ERROR_TYPE_STATUS_ERROR_ANTI_LOCK = -136;       //防撬锁

    /**
     * SUCCESS is the only non-negative code, so a test of result < 0 separates every failure here
     * from success.
     */
    public static final int SUCCESS = 0;

    /**
     * 本地已经存了这个文件
     */
    public static final int LOCAL_FILE_ALREADY_EXISTS = -89;

    /**
     * 网络问题超时
     */
    public static final int NETWORK_ERROR = -88;

    /**
     * 连接出错,请在尝试连接
     */
    public static final int CONNECT_ERROR = -87;



    /**
     * 连接出错,请在尝试连接
     */
    public static final int CONNECT_ERROR_INVALID = -94;

    /**
     * 两次密码不一致
     */
    public static final int PASSWORD_STYLE_ERROR = -31;

    /**
     * rsa error
     */
    public static final int RSA_ERROR = -32;


    /**
     * 锁没有处于设置模式
     */
    public static final int NOT_SETTING_MODE = -33;

    /**
     * 时间格式错误
     */
    public static final int TIME_STYLE_ERROR = -40;


    /**
     * TIME_END_ERROR is -41, numerically between TIME_STYLE_ERROR at -40 and TIME_START_ERROR at
     * -42.
     */
    public static final int TIME_END_ERROR = -41;

    /**
     * 禁止锁开锁,为锁禁用失败
     */
    public static final int USER_FORBID_UNLOCK = -46;

    /**
     * 用户密码未校验
     */
    public static final int USER_UNCHECK_PSD = -47;


    /**
     * 用户执行加解密失败
     */
    public static final int USER_RSA_ERROR = -48;

    /**
     * 房间号已经存在
     */
    public static final int ROOM_ID_EXIST = -93;

    /**
     * 用户无效
     */
    public static final int USER_INVALID = -92;

    /**
     * 管理员无效
     */
    public static final int ADMIN_INVALID = -91;

    /**
     * 服务器上不存在这个管理员
     */
    public static final int ADMIN_NON_EXIST = -30;

}
