/*
 * Handles the shop part of the create form: shop name, address, telephone and an lbs string
 * holding longitude and latitude. Arguments fill the fields on each onViewCreated. The address and
 * lbs can be replaced later, either by a picked location arriving through onLocationResult or by a
 * manual call to setLocation. A manual location (type 0) takes priority, and after one is set,
 * located results are ignored. setAddress and setLocation also write their values back into the
 * arguments, so a rebuilt view shows the latest address. fillTicketInformation collects the
 * current values into a PostTicket.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.slidingmenu.lib.SlidingMenu;

public class TicketCreateInformationFragment extends Fragment {
    private static final String TAG = "TicketCreateInformationFragment";

    protected SlidingMenu slidingMenu;


    private EditText shopNameEdit, telephoneEdit;
    private TextView addressView;

    /**
     * -1 means no location has been chosen yet, so the first located result is accepted.
     */
    private int locationType = -1;//0表示手动设置，1表示定位

    private String shopName;
    private String address;
    private String telephone;
    /**
     * This is never shown in a widget. It arrives only from the arguments or from setLocation, and
     * it is sent as is by fillTicketInformation.
     */
    private String lbs;

    public static TicketCreateInformationFragment newInstance() {
        TicketCreateInformationFragment fragment = new TicketCreateInformationFragment();
        return fragment;
    }
    public static TicketCreateInformationFragment createWithArguments(String shopName, String address,
                                                               String lbs, String telephone) {
        TicketCreateInformationFragment fragment = new TicketCreateInformationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ticket_shopName", shopName);
        arguments.putString("ticket_address", address);
        arguments.putString("ticket_lbs", lbs);
        arguments.putString("ticket_telephone", telephone);
        fragment.setArguments(arguments);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_ticket_create_information, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view){
        shopNameEdit = (EditText) view.findViewById(R.id.ftci_et_shopName);
        addressView = (TextView)view.findViewById(R.id.ftci_et_address);
        telephoneEdit = (EditText)view.findViewById(R.id.ftci_et_telephone);
        // The address is a TextView, not an EditText, and it changes through its click listener or
        // through setAddress.
        addressView.setOnClickListener(new AddressClickListener(this));
        slidingMenu = new SlidingMenuBuilder(getActivity()).build();

    }
    private void initData(){
        // With newInstance there are no arguments, so all four values stay null and the widgets
        // stay empty.
        if(getArguments() != null){
            shopName = getArguments().getString("ticket_shopName");
            address = getArguments().getString("ticket_address");
            telephone = getArguments().getString("ticket_telephone");
            lbs = getArguments().getString("ticket_lbs");
        }

        if(StringUtils.isNotBlank(shopName) && shopNameEdit != null){
            shopNameEdit.setText(shopName);
        }
        if(StringUtils.isNotBlank(address) && addressView != null){
            addressView.setText(address);
        }
        if(StringUtils.isNotBlank(telephone) && telephoneEdit != null){
            telephoneEdit.setText(telephone);
        }
    }

    /**
     * 设置地址，并同步到arguments中
     */
    public void setAddress(String address){
        try {
            // A blank address leaves the text already on screen, but it is still written into the
            // arguments below. A view rebuilt afterwards would then show no address.
            if(StringUtils.isNotBlank(address) && addressView != null){
                addressView.setText(address);
            }
            if(getArguments() != null){
                getArguments().putString("ticket_address", address);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setAddress error ", e);
        }
    }
    public void onLocationResult(int requestCode, int resultCode, Intent data){

        // A null intent is ignored for every request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10527:// 选择位置的请求码
                try {
                    String locationAddressInfo = data.getStringExtra("LOCATION_ADDRESS_INFO");
                    if (StringUtils.isNotBlank(locationAddressInfo)) {
                        LocationAddressInfoMeta infoMeta = null;
                        try {
                            // A parse failure is shown to the user as a toast with the exception
                            // message, and infoMeta stays null, so nothing is updated.
                            infoMeta = JsonUtils.fromJson(locationAddressInfo,
                                    LocationAddressInfoMeta.class);
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), e.getMessage());
                        }
                        if(infoMeta != null){
                            // Longitude comes first. For example, a longitude of 116.4 and a
                            // latitude of 39.9 give "116.4,39.9".
                            String lbs = String.valueOf(infoMeta.getLng()) + "," + String.valueOf(infoMeta.getLat());
                            // Type 1 marks this as a located result, and setLocation drops it if a
                            // manual location was set earlier.
                            setLocation(infoMeta.getName(), 1, lbs);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onActivityResult error : ", e);
                }
                break;
        }
    }

    /**
     * 设置位置，优先级：手动>定位
     */
    public void setLocation(String address, int type, String lbs){
        // Type 0 always overwrites and locks the location. Example: after setLocation("A", 0, x),
        // a later setLocation("B", 1, y) returns early and "A" stays.
        if(type == 0){

            locationType = type;
            this.address = address;
            this.lbs = lbs;
            setAddress(address);
            if(getArguments() != null){
                getArguments().putString("ticket_lbs", lbs);
            }

        }else{
            // Any type other than 0 is accepted unless a manual location exists. It replaces
            // address, lbs and locationType, then updates the view and the arguments.
            if(locationType == 0){
                return;
            }else{
                this.address = address;
                locationType = type;
                this.lbs = lbs;
                setAddress(address);
                if(getArguments() != null){
                    getArguments().putString("ticket_lbs", lbs);
                }

            }
        }
    }

    /**
     * Creates a PostTicket when given null. If the widgets are not bound yet, the resulting
     * exception is logged and the ticket is returned with only the steps done before the failure.
     */
    public PostTicket fillTicketInformation(PostTicket postTicket){

        if(postTicket == null){
            postTicket = new PostTicket();
        }

        try {
            postTicket.setShopName(shopNameEdit.getText().toString());
            // The address is taken from the view text, not the address field; setLocation puts a
            // manual type 0 address in the view as well.
            postTicket.setAddress(addressView.getText().toString());
            // lbs is the field last set by initData or setLocation, so it can be null when neither
            // supplied one.
            postTicket.setLbs(lbs);
            postTicket.setTelephone(telephoneEdit.getText().toString());
        } catch (Exception e) {
            Logger.e(TAG, "getCreateTicketInformation error : ", e);
        }
        return postTicket;
    }
}
