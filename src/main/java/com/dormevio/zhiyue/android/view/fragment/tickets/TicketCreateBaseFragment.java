/*
 * Handles the basic part of the create form: title, slogan, price, original price, explanation,
 * pictures and the maximum buy count. createWithArguments stores the values under "ticket_*" keys,
 * and on each onViewCreated, initView binds the widgets before initData copies the argument values
 * into them. The host then calls fillTicketBase to read the widgets back into a PostTicket. It
 * must also forward picture-picker results to onImagePickResult, because this fragment does not
 * receive them itself. onDestroyView clears the adapter's pending flag.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.dormevio.zhiyue.android.view.utils.PriceTextWatcher;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Arrays;

public class TicketCreateBaseFragment extends Fragment {
    private static final String TAG = "TicketCreateBaseFragment";

    /**
     * These are bound in initView and stay null until onViewCreated has run.
     */
    private EditText titleEdit, sloganEdit, priceEdit, rawPriceEdit, explainEdit;
    private GridViewForEmbed imageGridView;
    ImageGridAdapter imageAdapter;
    private IncreaseDecreaseCountView buyCountView;

    protected SlidingMenu slidingMenu;

    /**
     * These hold the values from the arguments. With newInstance there are no arguments, so they
     * keep their defaults (null strings and zero numbers) and initData leaves every widget empty.
     */
    private String title;
    private String slogan;
    private float price;
    private float rawPrice;
    private String explain;
    private int textType;
    private String images;
    private int canBuy;

    public static TicketCreateBaseFragment newInstance() {
        TicketCreateBaseFragment fragment = new TicketCreateBaseFragment();
        return fragment;
    }

    /**
     * The keys written here must match the ones initData reads back.
     */
    public static TicketCreateBaseFragment createWithArguments(String title, String slogan, float price, float rawPrice,
                                                           String text, int textType, String images, int canBuy) {
        TicketCreateBaseFragment fragment = new TicketCreateBaseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ticket_title", title);
        arguments.putString("ticket_slogan", slogan);
        arguments.putFloat("ticket_price", price);
        arguments.putFloat("ticket_rawPrice", rawPrice);
        arguments.putString("ticket_explain", text);
        arguments.putInt("ticket_textType", textType);
        arguments.putString("ticket_images", images);
        arguments.putInt("ticket_canBuy", canBuy);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_ticket_create_base, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData writes into the widgets and the image adapter that initView
        // creates.
        initView(view);
        initData();
    }

    private void initView(View view){
        titleEdit = (EditText) view.findViewById(R.id.ftcb_et_title);
        sloganEdit = (EditText)view.findViewById(R.id.ftcb_et_slogan);
        priceEdit = (EditText)view.findViewById(R.id.ftcb_et_price);
        rawPriceEdit = (EditText)view.findViewById(R.id.ftcb_et_rawPrice);
        explainEdit = (EditText) view.findViewById(R.id.ftcb_et_explain);
        imageGridView = (GridViewForEmbed)view.findViewById(R.id.ftcb_grid_post_img);
        buyCountView = (IncreaseDecreaseCountView) view.findViewById(R.id.ftcb_ticket_max_buycount);

        // Each price field gets its own watcher bound to that same field.
        priceEdit.addTextChangedListener(new PriceTextWatcher(priceEdit));
        rawPriceEdit.addTextChangedListener(new PriceTextWatcher(rawPriceEdit));

        initImageAdapter();

        slidingMenu = new SlidingMenuBuilder(getActivity()).build();
    }
    private void initImageAdapter(){
        // 最多9张图，10和11为选图的请求码
        imageAdapter = new ImageGridAdapter(getActivity(),
                imageGridView, 9,
                DisplayUtils.dp2px(getActivity(), 60.0F), DisplayUtils.dp2px(getActivity(), 60.0F), false,
                10,
                11);

    }

    private void initData(){
        // Arguments are read again on every view creation, so the widgets are refilled from them
        // each time the view is rebuilt.
        if(getArguments() != null){
            title = getArguments().getString("ticket_title");
            slogan = getArguments().getString("ticket_slogan");
            explain = getArguments().getString("ticket_explain");
            images = getArguments().getString("ticket_images");
            price = getArguments().getFloat("ticket_price");
            rawPrice = getArguments().getFloat("ticket_rawPrice");
            textType = getArguments().getInt("ticket_textType");
            canBuy = getArguments().getInt("ticket_canBuy");
        }

        if(StringUtils.isNotBlank(title) && titleEdit != null){
            titleEdit.setText(title);
        }
        if(StringUtils.isNotBlank(slogan) && sloganEdit != null){
            sloganEdit.setText(slogan);
        }
        // Only positive prices are shown, so 0 leaves the field empty. String.valueOf(float)
        // writes 12.5F as "12.5" and 10F as "10.0".
        if(price > 0 && priceEdit != null){
            priceEdit.setText(String.valueOf(price));
        }
        if(rawPrice > 0 && rawPriceEdit != null){
            rawPriceEdit.setText(String.valueOf(rawPrice));
        }
        // The count view is only set when the value is positive, otherwise it keeps its own
        // starting count.
        if(canBuy > 0){
            buyCountView.setCount(canBuy);
        }

        if(StringUtils.isNotBlank(explain) && explainEdit != null){
            // When textType is 1, the explanation is locked: a placeholder is shown instead of the
            // text, and taps go to ExplainClickListener. fillTicketBase then sends an empty
            // introduce for this type. This branch is reached only when explain is not blank.
            if(textType == 1){
                explainEdit.setText("请联系管理员修改");
                explainEdit.setFocusable(false);
                explainEdit.setOnClickListener(new ExplainClickListener(this));
            }else{
                explainEdit.setText(explain);
            }
        }

        if(StringUtils.isNotBlank(images) && imageAdapter != null){
            // The picture list is a comma-separated string, so "a.jpg,b.jpg" gives two entries.
            // The result of Arrays.asList has a fixed size, so it is copied into an ArrayList
            // before going to the adapter.
            ArrayList<String> imags = new ArrayList<>(Arrays.asList(images.split(",")));
            imageAdapter.setList(imags);
            imageAdapter.refresh();

        }

    }
    /**
     * Fills the given PostTicket, or a new one when given null, from the current widget contents.
     * Every error is caught and logged, and the ticket is returned filled only up to the failing
     * step. If this is called before onViewCreated, titleEdit is null, so the ticket comes back
     * with nothing set.
     */
    public PostTicket fillTicketBase(PostTicket postTicket){
        if(postTicket == null){
            postTicket = new PostTicket();
        }

        try {
            postTicket.setTitle(titleEdit.getText().toString());
            postTicket.setSlogan(sloganEdit.getText().toString());
            if(textType == 1 ){
                postTicket.setIntroduce("");
            }else{
                postTicket.setIntroduce(explainEdit.getText().toString());
            }
            // This is the string from the arguments, and picking pictures never updates it. The
            // adapter's current picks travel separately, as the selected image infos.
            postTicket.setImages(images);

            if(imageAdapter != null){
                postTicket.setSelectedImageInfos(imageAdapter.getImageInfos());
            }
            // A blank price leaves the ticket's price as it was. A non-numeric text such as "."
            // makes Float.valueOf throw, which skips the original price and the buy count that
            // follow.
            if(StringUtils.isNotBlank(priceEdit.getText().toString())){
                postTicket.setPrice(Float.valueOf(priceEdit.getText().toString()));
            }
            if(StringUtils.isNotBlank(rawPriceEdit.getText().toString())){
                postTicket.setRawPrice(Float.valueOf(rawPriceEdit.getText().toString()));
            }

            // The buy count is set last, so any earlier exception leaves it unset.
            postTicket.setCanBuy(buyCountView.getCount());
        } catch (Exception e) {
            Logger.e(TAG, "getCreateTicketBase error : ", e);
        }
        return postTicket;
    }

    /**
     * Results with any other request code are ignored, so the host can pass every result through
     * here.
     */
    public void onImagePickResult(int requestCode, int resultCode, Intent data){
        // 只处理选图的请求码
        if (requestCode == 11
                || requestCode == 10) {

            try {
                if (imageAdapter == null) {
                    return;
                }
                // The pending flag is cleared only for a successful result on request 11. Every
                // handled result is then passed to the adapter, and the grid is redrawn.
                if (requestCode == 11
                        && resultCode == Activity.RESULT_OK) {
                    imageAdapter.setPending(false);
                }
                imageAdapter.onActivityResult(requestCode, resultCode, data);
                imageAdapter.refresh();
            } catch (Exception e) {
                Logger.e(TAG, "onResult error : ", e);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, because it is a field, so its pending flag is reset when
        // the view goes away.
        if (imageAdapter != null) {
            imageAdapter.setPending(false);
        }
    }
}
