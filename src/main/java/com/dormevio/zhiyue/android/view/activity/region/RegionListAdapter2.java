/*
 * List adapter for choosing a region. It shows one row per region, an optional search guide row at
 * the top, or a single empty row when there are no regions. The selected id starts as the current
 * user's region. RegionItemClickListener2 changes it by swapping the highlighted views stored here
 * and calling notifyDataSetChanged, and bindRegion then styles each row as selected or normal. The
 * guide row opens RegionSearchHelper with the current selection.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter2 extends BaseAdapter {

    /**
     * Never null after construction or updateRegions, because a null list is replaced with an
     * empty one.
     */
    private List<PortalRegion> regions;

    LayoutInflater inflater;
    ZhiyueApplication app;
    Activity activity;
    FeedInfo hostCallback;
    /**
     * When true, position 0 is the guide row and region rows move down by one.
     */
    private final boolean showGuide;
    /**
     * Controls whether the empty row shows its no-region text; it stays false until updateRegions
     * sets it.
     */
    private boolean showEmptyHint;

    /**
     * Id of the highlighted region. It stays empty when the user has no region.
     */
    String selectedRegionId = "";
    /**
     * Views of the currently highlighted row, kept so the click listener can reset them when
     * another row is chosen.
     */
    View selectedCheckView;
    View selectedItemView;
    TextView selectedNameView;

    private ZhiyueModel zhiyueModel;
    private User user;

    public RegionListAdapter2(List<PortalRegion> regions, LayoutInflater inflater,
                              ZhiyueApplication app, Activity activity, FeedInfo hostCallback, boolean showGuide) {
        super();
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<PortalRegion>();
        }
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
        this.hostCallback = hostCallback;
        this.showGuide = showGuide;
        showEmptyHint = false;
        // The user and the user's region are read once here. bindRegion later reads zhiyueModel
        // and, for a city model, user.
        zhiyueModel = app.getModelDelegate();
        if (zhiyueModel != null) {
            user = zhiyueModel.getUser();
            if (user != null) {
                PortalRegion region = user.getRegion();
                if (region != null) {
                    selectedRegionId = region.getId();
                }
            }
        }
    }

    public void updateRegions(List<PortalRegion> regions, boolean showEmptyHint) {
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.showEmptyHint = showEmptyHint;
        notifyDataSetChanged();
    }


    public String getSelectedRegionId() {
        return selectedRegionId;
    }

    @Override
    public int getCount() {
        // With no regions there is one empty row, even when the guide is on; otherwise the guide
        // adds one row. For example, 3 regions with the guide give 4 rows, and 0 regions give 1
        // row.
        return ((regions.size() == 0) ? 1 : (showGuide ? regions.size() + 1 : regions.size()));
    }

    @Override
    public int getViewTypeCount() {
        // Three view types: 0 is a region row, 1 the empty row and 2 the guide row.
        return 1 + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so with no regions position 0 is the empty row rather than
        // the guide.
        if((position==0) && ((regions == null) || (regions.size() == 0)))
            return 1;
        else if((position == 0) && showGuide)
            return 2;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; getView binds rows straight from the regions list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;

        switch(getItemViewType(position)){
            case 0:
                // Converts the list position to a region index: with the guide on, position 3 maps
                // to region 2.
                int itemPosition = showGuide ? position - 1 : position;
                PortalRegion region = regions.get(itemPosition);
                RegionViewHolder holder;
                // A recycled view is reused only if its tag is a RegionViewHolder; otherwise a new
                // row is inflated.
                if ((resultView == null)
                        || !(resultView.getTag() instanceof RegionViewHolder)) {
                    resultView = newItemView();
                }
                holder = (RegionViewHolder) resultView.getTag();
                holder.bindRegion(region);
                return resultView;
            case 1:
                // The empty and guide rows are inflated fresh on every call and never reuse
                // convertView.
                resultView = inflater.inflate(R.layout.region_empty_item, null);
                if(showEmptyHint) {
                    resultView.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the text still takes its space and the row
                    // keeps its height.
                    resultView.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
                }
                return resultView;
            case 2:
                resultView = inflater.inflate(R.layout.region_search_guide_item, null);
                if (resultView != null) {
                    resultView.setOnClickListener(new RegionSearchGuideClickListener(this));
                }
                return resultView;
        }

        // Reached only for a view type outside 0 to 2, which getItemViewType never returns.
        return resultView;
    }

    private View newItemView() {
        View rowView = inflater.inflate(R.layout.region_guide_list_item,null);
        rowView.setTag(new RegionViewHolder(rowView));
        return rowView;
    }


    /**
     * Holds one region row's views. RegionItemClickListener2 reads the adapter and these views to
     * move the selection.
     */
    class RegionViewHolder {
        // owning adapter, read by the item click listener
        final RegionListAdapter2 adapter = RegionListAdapter2.this;
        View view;
        TextView name;
        View moveArea;
        ImageView checkedImage;

        public RegionViewHolder(View view) {
            this.view = view;
            name = (TextView) view.findViewById(R.id.text_name);
            moveArea = view.findViewById(R.id.move_area);
            checkedImage = (ImageView) view.findViewById(R.id.image_checked);
        }

        public void bindRegion(PortalRegion region) {
            // For a non-city model the row shows the region's own name, with the two placeholder
            // names shown as blank. For a city model every row shows the user's big-city area
            // name.
            if(!zhiyueModel.isCity()) {
                if ("未选地区".equals(region.getName())||"未选小区".equals(region.getName())) {
                    name.setText("");
                } else {
                    name.setText(region.getName());
                }
            }else {
                name.setText(user.getBigcityAreaName());
            }
            // The selected row gets no click listener, so clicking it again does nothing. It also
            // registers itself as the selected row's views, so a later click on another row can
            // reset it.
            if (StringUtils.equals(selectedRegionId, region.getId())) {
                moveArea.setOnClickListener(null);
                selectedCheckView = checkedImage;
                selectedItemView = moveArea;
                selectedNameView = name;
                name.setTextColor(activity.getResources().getColor(R.color.iOS7_g__district));
                moveArea.setBackgroundColor(Color.parseColor("#eeeeee"));
                checkedImage.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(activity.getResources().getColor(R.color.font_black));
                moveArea.setBackgroundColor(activity.getResources().getColor(R.color.bg_white));
                checkedImage.setVisibility(View.GONE);
                moveArea.setOnClickListener(new RegionItemClickListener2(this, region));
            }
        }
    }

}
