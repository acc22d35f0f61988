/*
 * Builds the two-tab red packet screen in code: a row of two tab labels, a summary line, a hidden
 * empty view and a list fed by RecordAdapter. Each tab keeps its own paging cursor, accumulated
 * records and summary text, chosen by the TYPE_RECEIVED / TYPE_SENT pair. Tab clicks and the first
 * display go through RedPacketTabSelectListener. load() fetches one page, appends it to that tab's
 * list and stores the next cursor. It then hands the tab back to a new RedPacketTabSelectListener,
 * but only when that tab is still the current one.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packet records of the user: received ones on tab 0, sent ones on tab 1. Each tab loads
 * its first page when first shown (offset "0").
 */
public class MyRedPacketActivity extends FrameActivity {

    /**
     * Type codes sent to redPacketDetail. load() compares the type with TYPE_SENT to pick which
     * tab's cursor and summary to update, so any other value updates the received fields.
     */
    static final String TYPE_RECEIVED = "1";
    static final String TYPE_SENT = "2";

    /**
     * Tab shown now, 0 for received and 1 for sent. A finished load compares it with its own tab
     * index so that a late response does not redraw the other tab.
     */
    int currentTabIndex;
    /**
     * Paging cursor per tab: "0" asks for the first page, and after each load it holds the
     * server's next cursor, or "-1" when none came back.
     */
    String receivedOffset = "0";
    String sentOffset = "0";
    /**
     * Records pile up across pages, because each successful load appends its items to the list of
     * its tab.
     */
    List<RedPacketsMeta.Record> receivedList = new ArrayList<RedPacketsMeta.Record>();
    List<RedPacketsMeta.Record> sentList = new ArrayList<RedPacketsMeta.Record>();
    /**
     * Summary text of the last page loaded for each tab, copied from RedPacketsMeta.getSummary().
     */
    String receivedSummary;
    String sentSummary;
    ListView listView;
    TextView emptyView;
    TextView summaryView;
    RecordAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyRedPacketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        final RedPacketTabSelectListener tabListener = new RedPacketTabSelectListener(this);
        LinearLayout tabs = new LinearLayout(this);
        tabs.addView(tab("收到的红包", 0, tabListener));
        tabs.addView(tab("发出的红包", 1, tabListener));
        body.addView(tabs);
        summaryView = new TextView(this);
        body.addView(summaryView);
        emptyView = new TextView(this);
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView);
        listView = new ListView(this);
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        body.addView(listView);
        setContentView(body);
        // Shows the received tab first, with the same index and string argument that a click on
        // tab 0 passes.
        tabListener.onTabSelected(0, "0");
    }

    /**
     * Builds one padded tab label; a click forwards its index both as an int and as its decimal
     * string, for example 1 and "1".
     */
    TextView tab(String text, final int index, final RedPacketTabSelectListener listener) {
        TextView tab = new TextView(this);
        tab.setPadding(32, 24, 32, 24);
        tab.setText(text);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabSelected(index, String.valueOf(index));
            }
        });
        return tab;
    }

    /**
     * Each loader pairs a fixed type code, cursor, record list and tab index; keep the four in
     * step when adding a tab.
     */
    final void loadReceivedRedPackets() {
        load(TYPE_RECEIVED, receivedOffset, receivedList, 0);
    }

    final void loadSentRedPackets() {
        load(TYPE_SENT, sentOffset, sentList, 1);
    }

    /**
     * The offset is read when the request starts, while the cursor field is written in the
     * callback, so two loads started before either returns send the same offset.
     */
    void load(final String type, String offset, final List<RedPacketsMeta.Record> records, final int tabIndex) {
        ZhiyueApplication.getInstance().getModelDelegate().redPacketDetail(this, offset, "", type,
                new com.okhttplib.a.e<RedPacketsMeta>() {
                    @Override
                    public void onSuccess(RedPacketsMeta meta) {
                        // A null page changes nothing: no records are appended, the cursor stays
                        // as it was and the tab is not redrawn.
                        if (meta == null) {
                            return;
                        }
                        if (meta.getItems() != null) {
                            records.addAll(meta.getItems());
                        }
                        // A missing next cursor becomes "-1"; for example, a last page with next
                        // == null leaves sentOffset at "-1".
                        String next = meta.getNext() == null ? "-1" : meta.getNext();
                        if (TYPE_SENT.equals(type)) {
                            sentOffset = next;
                            sentSummary = meta.getSummary();
                        } else {
                            receivedOffset = next;
                            receivedSummary = meta.getSummary();
                        }
                        // Shows the loaded tab unless the user has switched away meanwhile.
                        if (currentTabIndex == tabIndex) {
                            // A fresh listener bound to this activity redraws the tab with the
                            // same arguments a tab click would pass.
                            new RedPacketTabSelectListener(MyRedPacketActivity.this).onTabSelected(tabIndex,
                                    String.valueOf(tabIndex));
                        }
                    }
                });
    }

    /**
     * One row per red packet record: the sender's name over the amount.
     */
    static class RecordAdapter extends ArrayAdapter<RedPacketsMeta.Record> {
        /**
         * Rows use the platform two-line item layout, and text1 is the view ArrayAdapter fills by
         * default.
         */
        RecordAdapter(Activity activity) {
            super(activity, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        /**
         * Replaces the adapter's contents with the given records, clearing first so that rows are
         * not doubled.
         */
        void setData(List<RedPacketsMeta.Record> records) {
            clear();
            addAll(records);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The superclass inflates or recycles the row and writes the item's toString into
            // text1, which the next lines overwrite.
            View view = super.getView(position, convertView, parent);
            // A record without a sender shows an empty first line, and the second line is the
            // amount string after "¥", unchanged.
            RedPacketsMeta.Record record = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1))
                    .setText(record.getSender() == null ? "" : record.getSender().getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText("¥" + record.getAmount());
            return view;
        }
    }
}
