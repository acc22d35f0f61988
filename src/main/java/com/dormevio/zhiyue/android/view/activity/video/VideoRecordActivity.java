/*
 * Full-screen camera screen, launched for a result, where the user takes a photo or records a
 * video through the recorder object in shortVideoRecorder. The static entry points first run
 * checkPermissions, so the screen opens only when camera and microphone access are both granted.
 * onInit builds the output paths, looks up the views, registers the activity as the recorder's
 * callback target, configures the recorder in initRecorder, and then sets up the capture button
 * and its tip text. Lifecycle methods forward resume, pause and destroy to both the recorder and
 * the video player. Saved state keeps the capture option and result path so a preview can be
 * rebuilt after the activity is recreated.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.config.CameraStorageConfig;
import com.dormevio.zhiyue.android.qncamera.config.RecordConfig;
import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;
import com.dormevio.zhiyue.android.qncamera.camera.util.CameraPermissionChecker;
import com.dormevio.zhiyue.android.qncamera.view.FocusIndicator;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.shortvideo.a_2;
import com.qiniu.pili.droid.shortvideo.aa;
import com.qiniu.pili.droid.shortvideo.ad;
import com.qiniu.pili.droid.shortvideo.e_2;
import com.qiniu.pili.droid.shortvideo.i;
import com.qiniu.pili.droid.shortvideo.j;
import com.qiniu.pili.droid.shortvideo.m;
import com.qiniu.pili.droid.shortvideo.n;
import com.qiniu.pili.droid.shortvideo.o;
import com.qiniu.pili.droid.shortvideo.p;

import java.util.Stack;

/**
 * 短视频录制页面
 */
public class VideoRecordActivity extends ZhiyueSlideActivity implements ad, j, o {

    p shortVideoRecorder; // SDK 核心类
    private e_2 recordConfig;
    private m muxerConfig;
    private aa videoEncodingConfig;
    private a_2 encodingConfig;
    private n recordSetting;
    private i beautyFilterConfig;
    FocusIndicator focusIndicator; // 聚焦指示器控件
    View switchCameraButton; // 切换相机按钮
    private boolean flashOn; // 闪光灯状态

    GestureDetector mGestureDetector; // 处理预览手势
    /**
     * Stored tap position. When focusing starts, cD applies these values as the focus indicator's
     * left and top margins.
     */
    int focusX; // 聚焦指示器位置
    int focusY; // 聚焦指示器位置

    private boolean captureEnabled = false;
    private double recordSpeed = 1;

    /**
     * b removes the top entry whenever it reports a segment index above zero.
     */
    Stack<Long> timestamps = new Stack<>();
    GLSurfaceView previewView;
    ImageView capturedImageView;
    PLVideoView videoPlayer;
    CaptureLayout captureLayout; // 拍摄按钮
    ImageView backButton; // 返回按钮
    TextView tipText; // 提示文字
    /**
     * If this or savePath is empty, onRestoreInstanceState calls resetRecording; otherwise
     * "take_video" or "take_photo" selects which preview it rebuilds.
     */
    String captureOption = "";

    String savePath = ""; // 保存的拍摄资源文件路径
    public String recordPath;
    public String capturedFramePath;

    /**
     * The same default is used when the launching intent has no btnFeature extra; reset maps 257
     * to the photo-only tip and 258 to the video-only tip.
     */
    private int buttonFeature = 259; // 拍摄按钮的状态，259 为拍照和录像都可用

    /**
     * 用指定的方式启动拍摄
     *
     * @param context     上下文
     * @param requestCode 请求码
     */
    public static void start(Activity context, int requestCode) {
        // Nothing is launched when a permission is missing, because checkPermissions has already
        // shown the dialog that points to settings.
        if (checkPermissions(context)) {
            Intent intent = new Intent(context, VideoRecordActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void startWithMode(Activity context, int feature, int requestCode) {
        if (checkPermissions(context)) {
            Intent intent = new Intent(context, VideoRecordActivity.class);
            // Read back in onInit as buttonFeature, where it decides both the enabled capture
            // modes and the tip text.
            intent.putExtra("btnFeature", feature);
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static boolean checkPermissions(Activity context) {
        boolean check = true;
        String permissions = "";

        if (!CameraPermissionChecker.hasCameraPermission()) {
            permissions += "相机";
        }

        if (!CameraPermissionChecker.hasMicrophonePermission()) {
            permissions += "麦克风";
        }

        // Missing permission names are appended in order. For example, with only the microphone
        // denied the dialog asks for 麦克风, and the method returns false.
        if (!TextUtils.isEmpty(permissions)) {
            check = false;
            CuttDialogs.showDeleteConfirmDialog(context, LayoutInflater.from(context), "申请权限", "该功能需要获取" + permissions + "权限，请在应用权限中开启", "去设置", new OpenSettingsListener(context), new DismissClickListener2());
        }

        return check;
    }

    @Override
    protected void onInit(Bundle bundle) {
        super.onInit(bundle);

        // Android requires window features to be requested before setContentView adds content;
        // requesting one afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);
        buttonFeature = getIntent().getIntExtra("btnFeature", 259);
        // Both names include the current time in milliseconds, so each launch writes new files to
        // the shared storage directory instead of overwriting earlier ones.
        recordPath = CameraStorageConfig.videoStorageDir + System.currentTimeMillis() + "record.mp4";
        capturedFramePath = CameraStorageConfig.videoStorageDir + System.currentTimeMillis() + "captured_frame.jpg";

        backButton = (ImageView) findViewById(R.id.avr_iv_back); // 返回按钮
        backButton.setOnClickListener(new BackClickListener2(this));

        capturedImageView = (ImageView) findViewById(R.id.imageView);
        videoPlayer = (PLVideoView) findViewById(R.id.videoView);
        previewView = (GLSurfaceView) findViewById(R.id.preview);
        switchCameraButton = findViewById(R.id.switch_camera);
        focusIndicator = (FocusIndicator) findViewById(R.id.focus_indicator);
        tipText = (TextView) findViewById(R.id.tv_tip);

        // 初始化短视频录制核心类
        shortVideoRecorder = new p();
        // The casts pick the overload, so the activity is registered once as o and once as j.
        shortVideoRecorder.a((o) this);
        shortVideoRecorder.a((j) this);
        // The speed is read before initRecorder because that method uses it to scale the maximum
        // saved length and passes it to the recorder.
        recordSpeed = RecordConfig.recordSpeeds[2];

        // initRecorder needs previewView and recordPath, which is why the path setup and view
        // lookups above must come first.
        initRecorder();
        initCaptureLayout(); // 初始化拍摄按钮
        // reset uses captureLayout from initCaptureLayout and tipText from the lookups, so it has
        // to run last.
        reset(); // 重置默认的拍摄
    }

    /**
     * 初始化拍摄按钮
     */
    private void initCaptureLayout() {
        captureLayout = (CaptureLayout) findViewById(R.id.capture_layout);
        captureLayout.setDuration(60000L); // 设置最长拍摄时间
        captureLayout.setIconSrc(0, 0); // 设置左右IconView的图标
        // 按钮控制权限
        captureLayout.setButtonFeatures(buttonFeature);
        captureLayout.setCaptureLisenter(new CaptureListener(this)); // 拍摄监听
        captureLayout.setTypeLisenter(new CaptureTypeListener(this)); // 拍摄资源选择监听
    }

    /**
     * Returns the screen to capture mode. It shows the back and switch-camera buttons again,
     * clears the tip and lets reset write the tip for buttonFeature, with two recorder calls
     * around these steps. onRestoreInstanceState also falls back to this when no capture was
     * saved.
     */
    public void resetRecording() { // 重新拍摄

        backButton.setVisibility(View.VISIBLE);
        shortVideoRecorder.aya();
        tipText.setText("");
        switchCameraButton.setVisibility(View.VISIBLE);
        reset();
        shortVideoRecorder.ayb();
    }

    /**
     * 初始化短视频拍摄
     */
    private void initRecorder() {
        //录制相关配置初始化
        recordConfig = new e_2();
        // getCameraFacing always returns the back camera, so the preview starts on it.
        e_2.a_2 facing = getCameraFacing();
        recordConfig.a(facing);
        recordConfig.a(RecordConfig.previewSizeRatios[1]);
        recordConfig.a(RecordConfig.previewSizeLevels[3]);

        //编码相关初始化
        muxerConfig = new m();
        // Mono input is used only when the first configured channel count is 1; any other value
        // selects stereo. The same count goes to encodingConfig below.
        muxerConfig.iP(RecordConfig.audioChannels[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        videoEncodingConfig = new aa(this);
        videoEncodingConfig.a(aa.b_2.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodingConfig.iS(RecordConfig.encodingBitrates[5]);
        videoEncodingConfig.dQ(true);
        videoEncodingConfig.iR(25);

        encodingConfig = new a_2();
        encodingConfig.dM(true);
        encodingConfig.iK(RecordConfig.audioChannels[0]);

        // 录制完成之后，文件保存配置
        recordSetting = new n();
        // The limit scales with recordSpeed. At speed 1 it is 60000, matching the button duration
        // set in initCaptureLayout; at speed 2 it would be 120000.
        recordSetting.aB((long) (60000.0 * recordSpeed)); // 视频保存的最长时间
        recordSetting.rg(CameraStorageConfig.videoStorageDir); // 视频录制过程文件保存目录
        // The finished file goes to recordPath, which must already be built in onInit.
        recordSetting.rh(recordPath);

        // 美颜效果配置
        beautyFilterConfig = new i(1.0f, 0.5f, 0.5f);

        // 初始化短视频录制环境
        shortVideoRecorder.a(previewView, recordConfig, muxerConfig, videoEncodingConfig, encodingConfig, beautyFilterConfig, recordSetting);
        shortVideoRecorder.l(recordSpeed);

        // The gesture detector is created before the touch listener is attached to the preview.
        mGestureDetector = new GestureDetector(this, new GestureListener(this));
        previewView.setOnTouchListener(new PreviewTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder and player are resumed together here and paused together in onPause.
        shortVideoRecorder.resume(); // 恢复录制
        videoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shortVideoRecorder.pause(); // 暂停录制
        videoPlayer.pause();
        // captureLayout is null if a pause happens before initCaptureLayout has run.
        if (captureLayout != null) {
            captureLayout.resetButtonState(); // 重置拍摄按钮状态
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shortVideoRecorder.destroy(); // 销毁录制
        videoPlayer.stopPlayback();
    }

    /**
     * 切换前后置摄像头
     */
    public void onClickSwitchCamera(View v) {
        shortVideoRecorder.ayc();
        // Any focus indicator shown for the previous camera is cleared after the switch.
        focusIndicator.focusCancel();
    }

    /**
     * 切换闪光灯
     */
    public void onClickSwitchFlash(View v) {
        // The flash state lives only in this field; the recorder just receives each new value.
        flashOn = !flashOn;
        shortVideoRecorder.dP(flashOn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // -----------------------部分回调的函数-----------------

    @Override
    public void onReady() {
        // Recorder callbacks may arrive off the main thread, so UI work is posted through
        // runOnUiThread; ds and ih do the same.
        runOnUiThread(new ReadyRunnable(this));

    }

    @Override
    public void onError(int err) {
    }

    @Override
    public void ahv() {

    }

    @Override
    public void ahw() {
        captureLayout.start();
    }

    @Override
    public void ahx() {

    }

    @Override
    public void a(long l, long l1, int i) {

    }

    @Override
    public void b(long l, long l1, int segmentIndex) {
        // An index of 0 leaves timestamps unchanged.
        if (segmentIndex > 0) {
            timestamps.pop();
        }
    }

    @Override
    public void ahy() {
    }

    @Override
    public void r(float v) {

    }

    @Override
    public void ds(int i) {
        runOnUiThread(new ErrorRunnable(this, i));
    }

    @Override
    public void LC() {
        // Puts the capture button and tip text back to their defaults for the current
        // buttonFeature.
        reset();
    }

    @Override
    public void ih(String tips) {
        runOnUiThread(new TipRunnable(this, tips));
    }

    private e_2.a_2 getCameraFacing() { // 获取使用前/后置摄像头
        return e_2.a_2.CAMERA_FACING_BACK;
    }

    @Override
    public void cD(boolean success) { // 聚焦指示器回调
        if (success) {
            // Moves the indicator to the stored focusX and focusY through its margins before
            // showing it. The cast assumes the indicator sits in a FrameLayout.
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
            layout.leftMargin = focusX;
            layout.topMargin = focusY;
            focusIndicator.setLayoutParams(layout);
            focusIndicator.focus();
        } else {
            focusIndicator.focusCancel();
        }
    }

    @Override
    public void cE(boolean success) {
        // Ends the focus animation started in cD with a success or failure state.
        if (success) {
            focusIndicator.focusSuccess();
        } else {
            focusIndicator.focusFail();
        }
    }

    @Override
    public void ahA() {
        // Hides the focus indicator when the recorder reports this event.
        focusIndicator.focusCancel();
    }

    @Override
    public void ahB() {

    }

    @Override
    public void ahC() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen with RESULT_CANCELED and consumes the key, so the base
        // class never sees it. Other keys pass through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the option and the result path are saved, not recorder state, so a restored screen
        // rebuilds just the preview.
        outState.putString("opt", captureOption);
        outState.putString("savePath", savePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // For example, "take_video" with a non-empty path shows the looping player and hides the
        // image. An empty option or path sends the screen back to capture mode through
        // resetRecording.
        if (savedInstanceState != null) {
            captureOption = savedInstanceState.getString("opt");
            savePath = savedInstanceState.getString("savePath");
            if (!TextUtils.isEmpty(captureOption) && !TextUtils.isEmpty(savePath)) {
                if ("take_video".equals(captureOption)) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    capturedImageView.setVisibility(View.GONE);
                    videoPlayer.setVideoPath(savePath);
                    videoPlayer.setLooping(true);
                    videoPlayer.setDisplayAspectRatio(1);
                    videoPlayer.setVisibility(View.VISIBLE);
                    // LoopPlaybackRunnable is posted to run one second after loading starts.
                    videoPlayer.postDelayed(new LoopPlaybackRunnable(this), 1000L);
                    videoPlayer.start();
                } else if ("take_photo".equals(captureOption)) {
                    videoPlayer.setVisibility(View.GONE);
                    capturedImageView.setVisibility(View.VISIBLE);
                    capturedImageView.setImageURI(Uri.parse(savePath));
                    // A signature built from the current time gives Glide a new cache key on each
                    // load, so an image rewritten at the same path is not served from cache.
                    com.bumptech.glide.Glide.with(this).load(savePath).signature(new com.bumptech.glide.signature.StringSignature("" + System.currentTimeMillis())).into(capturedImageView);
                }
                tipText.setText("");
                // Re-enables the capture layout and shows its type buttons for the restored
                // result.
                captureLayout.setEnabled(true);
                captureLayout.showTypeButtons();
            } else {
                resetRecording();
            }
        }
    }

    public void reset() {
        captureLayout.resetLayout();
        // Any feature value other than 257, 258 or 259 leaves the previous tip text in place.
        if (buttonFeature == 259) { // 拍照和录像
            tipText.setText("轻触拍照，长按录像");
        } else if (buttonFeature == 257) { // 仅拍照
            tipText.setText("轻触拍照");
        } else if (buttonFeature == 258) { // 仅录像
            tipText.setText("长按录像");
        }
    }

}
