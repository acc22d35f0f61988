/*
 * Feeds a ListView with up to three row kinds: an optional search row at the top, one row per
 * PortalRegion, or a single empty-state row when there are no regions. Region rows reuse views
 * through a RegionViewHolder stored as the view tag. bind attaches RegionItemClickListener3 to
 * every row except the selected one, so the current region cannot be picked again. The regions
 * list is never null after construction or updateRegions.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter3 extends BaseAdapter {
    Activity activity;
    /**
     * When true, row 0 is the search row and region indices are shifted by one.
     */
    private final boolean showSearch;
    ZhiyueApplication app;
    /**
     * Controls whether the empty row shows its no-region text; false until updateRegions sets it.
     */
    private boolean showEmptyHint;
    Dialog guideDialog;
    FeedInfo navigator;
    LayoutInflater inflater;
    private List<PortalRegion> regions;
    /**
     * Region id drawn as selected: highlighted, checked and not clickable.
     */
    String selectedId;

    class RegionViewHolder {
        // Gives the separate callback classes access to the enclosing adapter
        final RegionListAdapter3 adapter = RegionListAdapter3.this;
        ImageView checkedImage;
        TextView distanceText;
        private View view;
        TextView name;
        View moveArea;

        public RegionViewHolder(View view) {
            this.view = view;
            this.name = (TextView) view.findViewById(R.id.text_name);
            this.moveArea = view.findViewById(R.id.move_area);
            this.checkedImage = (ImageView) view.findViewById(R.id.image_checked);
            this.distanceText = (TextView) view.findViewById(R.id.text_distance);
        }

        public void bind(final PortalRegion region) {
            this.name.setText(region.getName());
            // Distance is shown only when positive, e.g. 350 is shown with the unit suffix
            // appended; zero or a negative value hides the field.
            if (region.getDistance() > 0) {
                this.distanceText.setText(region.getDistance() + "米");
                this.distanceText.setVisibility(View.VISIBLE);
            } else {
                this.distanceText.setVisibility(View.GONE);
            }
            // A new select callback is made on each bind, but it is handed to a click listener
            // only for unselected rows.
            final RegionSelectCallback selectCallback = new RegionSelectCallback(this);
            if (StringUtils.equals(RegionListAdapter3.this.selectedId, region.getId())) {
                // The listener is cleared because a recycled view may still carry one from an
                // earlier unselected region.
                this.moveArea.setOnClickListener(null);
                this.name.setTextColor(RegionListAdapter3.this.activity.getResources().getColor(R.color.iOS7_c0));
                this.checkedImage.setVisibility(View.VISIBLE);
            } else {
                this.name.setTextColor(RegionListAdapter3.this.activity.getResources().getColor(R.color.font_black));
                this.checkedImage.setVisibility(View.GONE);
                this.moveArea.setOnClickListener(new RegionItemClickListener3(this, region, selectCallback));
            }
        }
    }

    /**
     * A null list is replaced with an empty one, so getCount and getView never see null.
     */
    public RegionListAdapter3(List<PortalRegion> regions, LayoutInflater inflater, ZhiyueApplication app, Activity activity, FeedInfo navigator, boolean showSearch, String selectedId) {
        this.regions = regions;
        if (regions == null) {
            this.regions = new ArrayList<PortalRegion>();
        }
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
        this.navigator = navigator;
        this.showSearch = showSearch;
        this.selectedId = selectedId;
        this.showEmptyHint = false;
    }

    /**
     * Same as the first constructor, plus a guide dialog that RegionSelectCallback dismisses when
     * the host is a FixNavActivity.
     */
    public RegionListAdapter3(List<PortalRegion> regions, LayoutInflater inflater, ZhiyueApplication app, Activity activity, FeedInfo navigator, boolean showSearch, String selectedId, Dialog mGuideDialog) {
        this.regions = regions;
        if (regions == null) {
            this.regions = new ArrayList<PortalRegion>();
        }
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
        this.navigator = navigator;
        this.showSearch = showSearch;
        this.selectedId = selectedId;
        this.showEmptyHint = false;
        this.guideDialog = mGuideDialog;
    }

    /**
     * Replaces the list and redraws; the empty row's hint text follows showEmptyHint.
     */
    public void updateRegions(List<PortalRegion> regions, boolean showEmptyHint) {
        this.regions = regions;
        if (regions == null) {
            this.regions = new ArrayList<PortalRegion>();
        }
        this.showEmptyHint = showEmptyHint;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 regions with search give 4 rows, and 3 rows without search; an empty list
        // gives 1 row, the empty row, with no search row.
        return this.regions.size() != 0 ? this.showSearch ? this.regions.size() + 1 : this.regions.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the empty row, type 2 the search row and type 0 a region row; the empty check
        // comes first, so an empty list shows no search row.
        if (position == 0 && (this.regions == null || this.regions.size() == 0)) {
            return 1;
        }
        if (position == 0 && this.showSearch) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; getView resolves rows by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 1:
                // Empty and search rows are inflated afresh on each call rather than reusing
                // convertView.
                convertView = this.inflater.inflate(R.layout.region_empty_item, null);
                if (this.showEmptyHint) {
                    convertView.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
                    break;
                } else {
                    // INVISIBLE: the hint keeps its space while the text is hidden.
                    convertView.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
                    break;
                }
            case 2:
                convertView = this.inflater.inflate(R.layout.region_search_item, null);
                if (convertView != null) {
                    convertView.setOnClickListener(new SearchItemClickListener(this));
                    break;
                }
                break;
            default:
                if (this.showSearch) {
                    // Example: with search on, position 1 maps to regions index 0.
                    position--;
                }
                PortalRegion portalRegion = (PortalRegion) this.regions.get(position);
                // A recycled view without a RegionViewHolder tag is replaced by a newly inflated
                // region row.
                if (convertView == null || !(convertView.getTag() instanceof RegionViewHolder)) {
                    convertView = createItemView();
                }
                ((RegionViewHolder) convertView.getTag()).bind(portalRegion);
                break;
        }
        return convertView;
    }

    private View createItemView() {
        View convertView = this.inflater.inflate(R.layout.region_list_item, null);
        convertView.setTag(new RegionViewHolder(convertView));
        return convertView;
    }
}
