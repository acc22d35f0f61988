/*
 * Shows a list of saved addresses in one of two modes. In selection mode each row shows a radio
 * button, and a tap marks that row and reports the address. In manage mode each row shows delete,
 * default and edit controls, whose listeners call back into the adapter. Deleting and setting the
 * default run through ServiceTaskHelper asynchronously; their callbacks switch the loading view
 * between its two states and report to the operation or action listener. The listener classes
 * reach this controller's package-private fields through the adapter's controller field.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;
import com.dormevio.zhiyue.android.view.commen.PairStateCallback;
import com.dormevio.zhiyue.android.view.task.ServiceTaskHelper;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址列表的视图控制；提供两个操作Listener的引用，负责提供数据及响应界面
 */

public class AddressListController {
    private Context context;
    /**
     * Read by bindView on every rebind; false means selection mode, which is the starting mode.
     */
    private boolean manageMode = false;

    private final LayoutInflater inflater;
    private final ZhiyueApplication app;
    private ListView listView;


    /**
     * Shared by the delete and set-default paths and built from the application in the
     * constructor.
     */
    final ServiceTaskHelper serviceHelper;
    private List<AddressDetailMeta> addresses;
    AddressAdapter adapter;
    /**
     * Maps a row position to the checked flag of its selection radio. AddressItemClickListener
     * clears the map and stores one true entry, and a position with no entry reads as unchecked.
     */
    Map<Integer, Boolean> selectedPositions = new HashMap<>();
    OperationListener operationListener; // 操作完成监听器
    ActionListener actionListener;
    OnAddressSelectedListener selectListener; // 选择地址的监听器
    PairStateCallback loadingView; // 加载显示以及加载状态回调

    /**
     * 对地址的操作完成事件监听器；删除等操作完成事件
     */
    public interface OperationListener {
        /**
         * 操作完成
         */
        void onComplete();

        /**
         * 操作不成功
         * @param msg
         */
        void onOperationError(String msg);
    }

    /**
     * 对地址的操作完成事件监听器；修改默认地址等操作完成事件
     */
    public interface ActionListener {
        /**
         * 操作完成（成功）
         */
        void onSuccess();

        /**
         * 操作不成功
         * @param msg
         */
        void onError(String msg);
    }

    /**
     * 选择地址的监听器
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressDetailMeta address); // 传递被选择的地址
    }

    /**
     * 提供ListView,关联操作监听器
     */
    public AddressListController(Context context, ListView listView, OperationListener operationListener,
                                 ActionListener actionListener, OnAddressSelectedListener addressSelectedListener,
                                 PairStateCallback callback) {
        this.context = context;
        this.operationListener = operationListener;
        this.actionListener = actionListener;
        this.selectListener = addressSelectedListener;
        this.loadingView = callback;

        inflater = LayoutInflater.from(context);
        // The context is cast to Activity here, so any other Context fails with a
        // ClassCastException; editAddress relies on the same cast.
        app = (ZhiyueApplication) ((Activity) context).getApplication();
        serviceHelper = new ServiceTaskHelper(app);

        this.listView = listView;
        this.addresses = new ArrayList<>();
        this.adapter = new AddressAdapter();
        this.listView.setAdapter(adapter);
    }

    /**
     * 设置地址列表内容
     * @param addresses
     */
    public void setAddresses(List<AddressDetailMeta> addresses) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (addresses == null) {
            return;
        }

        // The entries go into the controller's own list, so later adds or removals on the caller's
        // list do not reach the adapter until setAddresses is called again.
        this.addresses.clear();
        this.addresses.addAll(addresses);
        adapter.notifyDataSetChanged();
    }

    /**
     * 管理状态切换控制，输入true时，为管理状态，一些状态将改变，比如点击Item事件。管理状态下点击转入编辑。
     * @param mode
     */
    public void setManageMode(boolean mode) {
        // A redraw is all that is needed, because bindView chooses the row controls and click
        // handlers from manageMode on each rebind.
        this.manageMode = mode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Row adapter over the controller's address list. It also holds the edit, default and delete
     * actions that the per-row listeners call.
     */
    class AddressAdapter extends BaseAdapter {
        // outer controller, reached by the item listeners
        final AddressListController controller = AddressListController.this;

        @Override
        public int getCount() {
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses == null ? null : addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            AddressViewHolder holder;

            // A recycled row already carries its holder in the tag set below, so the view lookups
            // run only when a row is first inflated.
            if (view != null) {
                holder = (AddressViewHolder) view.getTag();
            } else {
                holder = new AddressViewHolder();

                view = inflater.inflate(R.layout.service_addr_manager_item, viewGroup, false);
                holder.nameView = (TextView) view.findViewById(R.id.tv_service_order_name);
                holder.telView = (TextView) view.findViewById(R.id.tv_service_order_tel);
                holder.addressView = (TextView) view.findViewById(R.id.tv_service_order_addr);
                holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
                holder.defaultTagView = (TextView) view.findViewById(R.id.tv_default_tag);
                holder.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
                holder.defaultCheckBox = (CheckBox) view.findViewById(R.id.cb_default);
                holder.selectRadio = (RadioButton) view.findViewById(R.id.rb_select);

                holder.manageLayout = (RelativeLayout) view.findViewById(R.id.rl_manage);
                holder.addressInfoLayout = (FrameLayout) view.findViewById(R.id.fl_addr_info);

                view.setTag(holder);
            }

            // Binding runs for new and recycled rows alike, which replaces the listeners a
            // recycled row had from its earlier position.
            bindView(holder, position);

            return view;
        }

        /**
         * Fills one row from the address at position and picks the controls for the current mode.
         * Each call creates new listener objects bound to this position and this address.
         */
        private void bindView(AddressViewHolder holder, final int position) {
            final AddressDetailMeta addressDetail = addresses.get(position);
            final String addressId = addressDetail.getAddress_id();
            String fullName = addressDetail.getFullname();
            String telNum = addressDetail.getShipping_telephone();
            String province = addressDetail.getZone();
            String city = addressDetail.getCity();
            String region = addressDetail.getRegion();
            String streetAddr = addressDetail.getAddress();
            boolean isDefault = addressDetail.isDefault();

            holder.nameView.setText(fullName);
            holder.telView.setText(telNum);
            holder.addressView.setText(formatAddress(province, city, region, streetAddr));
            holder.defaultCheckBox.setChecked(isDefault);
            if (isDefault) { // 默认
                holder.defaultTagView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultTagView.setVisibility(View.GONE);
            }

            if (!manageMode) { // 选择选项时，通过RadioButton标记地址的选择情况；且点击Item响应地址的选择事件
                holder.manageLayout.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                holder.selectRadio.setVisibility(View.VISIBLE);
                // A missing map entry would fail on unboxing, hence the null check; rows never
                // tapped show unchecked.
                holder.selectRadio.setChecked(selectedPositions.get(position) == null ? false : selectedPositions.get(position));

                holder.addressInfoLayout.setOnClickListener(new AddressItemClickListener(this, position, addressDetail));
            } else { // 管理地址选项时，点击地址Item响应编辑事件
                holder.manageLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.selectRadio.setVisibility(View.GONE);

                // Delete asks for confirmation first, the checkbox starts a set-default request,
                // and tapping the address body opens the edit screen.
                holder.deleteView.setOnClickListener(new DeleteClickListener(this, addressId));
                holder.defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(this, addressId, holder));
                holder.addressInfoLayout.setOnClickListener(new EditClickListener(this, addressDetail));
            }
        }

        final void editAddress(AddressDetailMeta addressDetail) {
            // Opens the address form for this address; this needs the context to be the Activity
            // that was passed to the constructor.
            AddrCreateActivity.start((Activity) context, addressDetail, 11);
        }

        /**
         * Checking the box sends the set-default request with a DefaultAddressCallback and makes
         * the box unclickable. Unchecking sends nothing and only makes the box clickable again.
         */
        final void setDefaultAddress(String addressId, boolean checked, CheckBox defaultCheckBox) {
            if (checked) { // 设置选中的地址为默认地址
                serviceHelper.setDefaultAddress(addressId, new DefaultAddressCallback(this));
                defaultCheckBox.setClickable(false);
            } else { // 用户想清除默认地址标记，不考虑
                defaultCheckBox.setClickable(true);
            }
        }

        final void confirmDelete(final String addressId) {
            // Nothing is deleted here; the request is sent only when the dialog's confirm
            // callback, DeleteConfirmListener, runs.
            CuttDialogs.showSimpleDialog(context, inflater, "确认要删除该地址吗?", null, "删除", true, new DeleteConfirmListener(this, addressId));
        }

        /**
         * Starts with the label and appends each non-blank part with its suffix, skipping blank
         * parts. For example, province Zhejiang, a blank city, region Xihu and street 1 Lake Rd
         * give 我的地址:Zhejiang省Xihu区(县)1 Lake Rd.
         */
        private String formatAddress(String province, String city, String region, String streetAddr) {
            StringBuffer addressBuffer = new StringBuffer();
            addressBuffer.append("我的地址:");

            if (StringUtils.isNotBlank(province)) {
                addressBuffer.append(province + "省");
            }

            if (StringUtils.isNotBlank(city)) {
                addressBuffer.append(city + "市");
            }

            if (StringUtils.isNotBlank(region)) {
                addressBuffer.append(region + "区(县)");
            }

            if (StringUtils.isNotBlank(streetAddr)) {
                addressBuffer.append(streetAddr);
            }

            return addressBuffer.toString();
        }
    }

    /**
     * Caches one row's views. getView stores it in the row view's tag, and DefaultCheckListener
     * gets it to reach the checkbox.
     */
    class AddressViewHolder {
        TextView nameView;
        TextView telView;
        TextView addressView;
        TextView deleteView;
        TextView defaultTagView;
        ImageView arrowView;
        CheckBox defaultCheckBox;
        RadioButton selectRadio;

        RelativeLayout manageLayout;
        FrameLayout addressInfoLayout;
    }
}
