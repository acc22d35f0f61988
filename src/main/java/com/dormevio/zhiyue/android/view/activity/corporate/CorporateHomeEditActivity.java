/*
 * A form for creating or editing a company home page. onInit copies the intent extras written by
 * startForEdit or startForUserId into fields, and initView fills the form from those fields. Taps
 * go through onClick, which copies the form text back into the fields before submit checks them
 * and runs SubmitTask. Results from the address map (10527), the logo image grid (10 and 11) and
 * the company name picker (10995) come back through onActivityResult and update the same fields.
 * When corporateAuth is 1, the name and logo are locked behind listeners that only show a toast,
 * and the logo shows as a single image instead of a picker grid.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.ActivityCode;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.json.*;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@ActivityCode(32)
@NBSInstrumented
public class CorporateHomeEditActivity extends FrameActivityBase implements View.OnClickListener {

    /**
     * initView applies these limits as LengthFilters, and the counters show them as "typed/limit",
     * for example "3/8" for the short name.
     */
    private final int maxShortNameLength = 8;
    private final int maxDescLength = 50;

    ZhiyueModel zhiyueModel;
    AutoHideSoftInputEditView descEditText;
    private View backButton;
    private TextView titleTextView;
    TextView publishButton;
    private LinearLayout shopNameContainer;
    TextView shortNameCountTextView;

    /**
     * -1 means no location has been set. setLocation sets it to 0 when called with type 0, and
     * from then on type-1 results from the map change only the label, not address or lbs.
     */
    private int locationType = -1;
    private String userId;

    private GridViewForEmbed logoGridView;
    private RoundImageView logoImageView;
    private AutoHideSoftInputEditView telephoneEditText;
    AutoHideSoftInputEditView shortNameEditText;
    private TextView shopNameTextView;
    private TextView addressTextView;
    TextView descCountTextView;


    /**
     * When id is not blank, initView shows the manage title and the save button; when it is blank
     * or null, the screen is in create mode.
     */
    String id;
    String address;
    /**
     * The value 1 locks the name and logo. getIntExtra gives 0 when the extra is missing, as it is
     * for startForUserId.
     */
    int corporateAuth;

    /**
     * These hold the form values. onClick refreshes desc, telephone, shopName and shortName from
     * the views just before submit; address and lbs change only through setLocation.
     */
    String desc;
    String logo;
    String shopName;
    String shortName;

    String lbs;
    String telephone;


    /**
     * Stays null when corporateAuth is 1, because initLogoSection builds it only in the other
     * branch. submit, onActivityResult and onDestroy all check for null before using it.
     */
    ImageGridAdapter imageGridHelper;

    /**
     * The extra keys written here must match those read in onInit. Note that the short
     * name travels under "shopName_short". A non-blank id opens the screen in edit mode.
     */
    public static void startForEdit(Activity startActivity, int requestCode, String id, String shopName, String shortName, String logo, String userId, String desc, String address, String lbs, String telephone,int corporateAuth) {
        Intent intent = new Intent(startActivity, CorporateHomeEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.putExtra("desc",desc);
        intent.putExtra("address",address);
        intent.putExtra("lbs",lbs);
        intent.putExtra("telephone",telephone);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopName_short", shortName);
        intent.putExtra("logo",logo);
        intent.putExtra("corporateAuth",corporateAuth);
        startActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts only userId in the intent, so id is null and the screen opens in create mode with an
     * empty form. corporateAuth falls back to 0, so the logo picker grid is shown.
     */
    public static void startForUserId(Activity startActivity, int requestCode, String userId) {
        Intent intent = new Intent(startActivity, CorporateHomeEditActivity.class);
        intent.putExtra("userId", userId);
        startActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_corporate_home_edit);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userId = intent.getStringExtra("userId");
        desc = intent.getStringExtra("desc");
        address = intent.getStringExtra("address");
        lbs = intent.getStringExtra("lbs");
        telephone = intent.getStringExtra("telephone");
        shopName = intent.getStringExtra("shopName");
        shortName = intent.getStringExtra("shopName_short");
        logo = intent.getStringExtra("logo");
        corporateAuth = intent.getIntExtra("corporateAuth",0);

        // setSlideEnabled(false) is called with the form screen open.
        setSlideEnabled(false);

        // initView must run after the extras are read, because it fills the views from these
        // fields.
        initView();
    }

    private void initView() {
        backButton = findViewById(R.id.btn_back);
        titleTextView = (TextView) findViewById(R.id.tv_real_header_title);
        publishButton = (TextView) findViewById(R.id.ch_tv_publish);
        publishButton.setEnabled(true);
        descEditText = (AutoHideSoftInputEditView) findViewById(R.id.ch_ev_corporate_desc);

        /**
         * 设置字符串最大长度
         */
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxDescLength)};
        // TextView.setText runs text through these filters too, so a 60-character desc from the
        // intent is cut to 50, and the counter below then reads "50/50".
        descEditText.setFilters(filters);

        addressTextView = (TextView) findViewById(R.id.ch_ev_corporate_address);
        telephoneEditText = (AutoHideSoftInputEditView) findViewById(R.id.ch_ev_corporate_tellphone);
        shopNameTextView = (TextView) findViewById(R.id.ch_ev_shopName);
        shortNameEditText = (AutoHideSoftInputEditView) findViewById(R.id.ch_ev_shopName_short);

        /**
         * 设置字符串最大长度
         */
        InputFilter shortNameEditTextfilter = new InputFilter.LengthFilter(maxShortNameLength);
        InputFilter[] shortNameFilters = new InputFilter[]{shortNameEditTextfilter};
        shortNameEditText.setFilters(shortNameFilters);
        logoImageView = (RoundImageView) findViewById(R.id.ch_iv_avatar);
        shopNameContainer = (LinearLayout) findViewById(R.id.ch_ll_shopName_container);
        shortNameCountTextView = (TextView) findViewById(R.id.ch_ev_shopName_short_num);
        descCountTextView = (TextView) findViewById(R.id.ch_ev_corporate_desc_num);


        if (StringUtils.isNotBlank(desc)) {
            descEditText.setText(desc);
            // The TextWatchers are only added at the end of initView, so this setText does not
            // fire them and the counter has to be set here by hand. Without a prefilled value, the
            // counter keeps its layout text until the user types.
            descCountTextView.setText(descEditText.getText().length() + "/" + maxDescLength);
        }

        if (StringUtils.isNotBlank(address)) {
            addressTextView.setText(address);
        }

        if (StringUtils.isNotBlank(telephone)) {
            telephoneEditText.setText(telephone);
        }

        if (StringUtils.isNotBlank(shopName)) {
            shopNameTextView.setText(shopName);
        }

        if (StringUtils.isNotBlank(shortName)) {
            shortNameEditText.setText(shortName);
            shortNameCountTextView.setText(shortNameEditText.getText().length() + "/" + maxShortNameLength);
        }

        // submitText records which mode was chosen, using the same edit/create test as the title
        // and button text.
        if (StringUtils.isNotBlank(id)) {
            titleTextView.setText("商家主页管理");
            publishButton.setText("保存");
            submitText = "保存";
        } else {
            titleTextView.setText("创建商家主页");
            publishButton.setText("提交");
            submitText = "创建";
        }

        // With authorized data, the company name cannot be focused and a tap only shows a toast.
        // The block after this one keeps the label from also being routed to onClick.
        if(corporateAuth == 1) {
            shopNameTextView.setFocusable(false);
            shopNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(getActivity(), "未授权情况下不可手动修改公司名称");
                }
            });
        }


        // These views go to onClick(View), which tells them apart by view id. With corporateAuth 1
        // the company name keeps its toast-only listener.
        if (corporateAuth != 1) {
            shopNameTextView.setOnClickListener(this);
        }
        publishButton.setOnClickListener(this);
        addressTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        logoGridView = (GridViewForEmbed) findViewById(R.id.ache_grid_post_img);

        // Must run after logoGridView is looked up, since both branches of initLogoSection change
        // its visibility.
        initLogoSection();

        // The watchers are added after prefilling, so the counters above are not overwritten twice
        // and the prefilled setText calls never reach them.
        addTextWatchers();
    }

    private void addTextWatchers() {
        shortNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the text after the LengthFilter has run, so the count
                // never goes above maxShortNameLength.
                shortNameCountTextView.setText(s.length() + "/" + maxShortNameLength);

            }
        });

        descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Same pattern as the short name counter: 12 characters in the description show
               // "12/50".
               descCountTextView.setText(s.length()+"/"+maxDescLength);
            }
        });
    }

    private void initLogoSection() {
        // Authorized branch: the logo URL from the extras is loaded into the round image. No
        // picker is built, so imageGridHelper stays null, and submit only checks that logo is not
        // blank.
        if(corporateAuth == 1) {
            logoImageView.setVisibility(View.VISIBLE);
            logoGridView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(logo, logoImageView, ImageLoader.getDefaultOptions());
            logoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(getActivity(), "未授权情况下不可手动修改LOGO");
                }
            });
        }
        else {
            logoImageView.setVisibility(View.GONE);
            logoGridView.setVisibility(View.VISIBLE);
            // The last two arguments, 10 and 11, are the request codes that onActivityResult
            // passes back to this helper.
            imageGridHelper = new ImageGridAdapter(getActivity(), logoGridView, 1, DisplayUtils.dp2px(getActivity(), 90.0F), DisplayUtils.dp2px(getActivity(), 90.0F),
                    false,
                    10, 11);
            // An existing logo is loaded into the grid as a one-item list, so in edit mode the
            // grid is not empty and submit's image check passes without a new pick.
            if ( StringUtils.isNotBlank(logo) && imageGridHelper != null ) {
                List<String> list = new ArrayList<String>();
                list.add(logo);
                imageGridHelper.setList(list);
                imageGridHelper.refresh();
            }
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Views are told apart by comparing ids. shopNameTextView only reaches this method when
        // corporateAuth is not 1.
        if (v.getId() == publishButton.getId()) {
            // submit reads the fields, not the views, so the current text must be copied over
            // first; otherwise submit would check the values from the intent.
            desc = descEditText.getText().toString();
            telephone = telephoneEditText.getText().toString();
            shopName = shopNameTextView.getText().toString();
            shortName =shortNameEditText.getText().toString();
            submit();

        } else if (v.getId() == addressTextView.getId()) {
            // 10527 must match the address branch in onActivityResult.
            ServiceProductEditAddrMapActivity.startForResult(getActivity(), 10527);

        } else if (v.getId() == backButton.getId()) {
            finish();

        } else if (v.getId() == shopNameTextView.getId()) {
            // 10995 must match the name-picker branch in onActivityResult.
            CorporateNameSelectActivity.startForResult(getActivity(), 10995);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Null until the name picker returns RESULT_OK. After that it holds the picked company id, or
     * "" when the result carries none.
     */
    String companyId;
    /**
     * Set by initView to "保存" in edit mode or "创建" in create mode.
     */
    String submitText = "";

    /**
     * Checks run in order and stop at the first failure with a toast: a non-blank shopName, then a
     * logo. Without authorization the grid must hold at least one image; with authorization the
     * logo URL from the extras must be non-blank. Only when both pass is SubmitTask started, with
     * SubmitCallback attached.
     */
    public void submit() {

        if(StringUtils.isBlank(shopName)) {
            ToastUtils.show(getActivity(), "请填写公司名称");
            return;
        }

        if(corporateAuth != 1) {
            if(imageGridHelper == null || imageGridHelper.getImageInfos() == null || imageGridHelper.getImageInfos().size() == 0) {
                ToastUtils.show(getActivity(), "请选择商家Logo");
                return;
            }
        }

        if(corporateAuth == 1) {

            if(StringUtils.isBlank(logo)) {
                ToastUtils.show(getActivity(), "请选择商家Logo");
                return;
            }
        }

        SubmitTask task =new SubmitTask(this);
        task.setCallback(new SubmitCallback(this));
        task.execute();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10527) {
            // data is null when the map screen closes without sending a result, and then nothing
            // changes.
            if (data == null) {
                return;
            }
            LocationAddressInfoMeta lai = null;
            String addressJson = data.getStringExtra("LOCATION_ADDRESS_INFO");
            if (StringUtils.isNotBlank(addressJson))
                try {
                    // If parsing fails, the exception message is shown and lai stays null, so the
                    // location is left unchanged.
                    lai = JsonUtils.fromJson(addressJson, LocationAddressInfoMeta.class);
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), e.getMessage());
                }
            if (lai != null) {
                // lbs is built as "longitude,latitude": for example, lng 116.4 and lat 39.9 give
                // "116.4,39.9". It is passed with select type 1.
                String lbs = lai.getLng() + "," + lai.getLat();
                this.setLocation(lai.getName(), 1, lbs);
            }
        } else if (requestCode == 11 || requestCode == 10) {
            // In authorized mode there is no grid, so image results are ignored.
            if ( imageGridHelper == null )
                return;
            // A successful result for code 11 clears the helper's pending flag before the helper
            // handles the result and redraws.
            if (requestCode == 11 && resultCode == RESULT_OK) {
                imageGridHelper.setPending(false);
            }
            imageGridHelper.onActivityResult(requestCode, resultCode, data);
            imageGridHelper.refresh();

        } else if (requestCode == 10995) {
            // Only a confirmed pick changes anything. A blank name leaves the current label and
            // shopName as they were.
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("result_code_select_item");
                String companyId = data.getStringExtra("result_code_select_item_companyId");
                if (StringUtils.isNotBlank(name)) {
                    shopNameTextView.setText(name);
                    shopName = name;
                }

                // CorporateNameSelectActivity.confirmSelection returns only the typed name, so a
                // confirmed pick from there resets companyId to "".
                if (StringUtils.isNotBlank(companyId)) {
                    this.companyId = companyId;
                }
                else{
                    this.companyId="";
                }
            }
        }
    }

    /**
     * With type 0, address, lbs and locationType are stored but the label is left alone. With any
     * other type, the label always shows name, but the fields change only while locationType is
     * not 0. Example: setLocation("A", 0, x) and then a map pick of "B" shows "B" on screen, while
     * address stays "A".
     */
    public void setLocation(String name, int selectType, String lbs) {

        if (selectType == 0) {
            this.locationType = selectType;
            this.address = name;
            this.lbs = lbs;

        } else {
            //表示已经获取到位置信息
            if (this.addressTextView != null) {
                this.addressTextView.setText(name);
            }
            if (this.locationType != 0) {
                this.address = name;
                this.locationType = selectType;
                this.lbs = lbs;
            }
        }
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // Clears the grid helper's pending flag when the screen is destroyed; skipped in
        // authorized mode, where there is no helper.
        if ( imageGridHelper != null ) {
            imageGridHelper.setPending(false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override from here on wraps the super call with NBS instrumentation start
        // and end calls, and otherwise only delegates to super.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
