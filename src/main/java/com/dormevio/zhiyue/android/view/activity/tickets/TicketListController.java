/*
 * Puts a ListView into the given parent and fills it from the model in the background. init must
 * run before refresh, because a finished load writes into the adapter that init creates. refresh
 * runs at most one load at a time and replaces the whole list with its result, and onDestroy
 * cancels a running load. The tickets field mirrors the adapter so that a click can read the
 * ticket id by position.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tickets put into a parent view: the tickets of a clip (blank for all) of one type, or
 * the user's own ones. A row shows the ticket's title, slogan, price and shop, with the user's use
 * of it in the own list and the number sold otherwise; it opens the ticket's detail.
 */
public class TicketListController {

    /** Source page codes of tickets opened from the own list and from a clip's list. */
    static final int SOURCE_MINE = 4;
    static final int SOURCE_CLIP = 5;

    final Activity activity;
    final ViewGroup parent;
    /**
     * clipId, type and mine are passed unchanged to getTickets on every refresh. mine also picks
     * the source code sent on a click and the state text of each row.
     */
    final String clipId;
    final int type;
    final boolean mine;
    ArrayAdapter<VoTicket> adapter;
    /**
     * Starts empty and is replaced, not appended to, by each successful load. It must stay in the
     * adapter's order because clicks index into it.
     */
    List<VoTicket> tickets = new ArrayList<VoTicket>();
    /**
     * Non-null while a load is running: refresh uses it to skip new requests, and onDestroy uses
     * it to cancel.
     */
    AsyncTask<Void, Void, List<VoTicket>> loading;

    public TicketListController(Activity activity, View parent, String clipId, int type, boolean mine) {
        this.activity = activity;
        this.parent = (ViewGroup) parent;
        this.clipId = clipId;
        this.type = type;
        this.mine = mine;
    }

    public void init(Bundle savedInstanceState, Object params) {
        ListView listView = new ListView(activity);
        adapter = new ArrayAdapter<VoTicket>(activity, R.layout.item_ticket_list) {
            @Override
            public View getView(int position, View convertView, ViewGroup list) {
                // Rows are reused when the list offers one, so showTicket sets every field each
                // time, including hiding a blank slogan.
                View row = convertView != null ? convertView
                        : activity.getLayoutInflater().inflate(R.layout.item_ticket_list, list, false);
                showTicket(row, getItem(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                // The position indexes tickets rather than the adapter; both hold the same list
                // after each load.
                TicketDetailsActivity.start(activity, tickets.get(position).getTicketId(),
                        mine ? SOURCE_MINE : SOURCE_CLIP, "");
            }
        });
        // The list fills the parent in both directions, and each call of init adds another list.
        parent.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void refresh(Object params, boolean force) {
        // A refresh asked for while a load runs is dropped, not queued.
        if (loading != null) {
            return;
        }
        loading = new AsyncTask<Void, Void, List<VoTicket>>() {
            @Override
            protected List<VoTicket> doInBackground(Void... args) {
                try {
                    // Any exception becomes null, which onPostExecute treats as keeping what is
                    // shown.
                    return ZhiyueApplication.getInstance().getModelDelegate().getTickets(clipId, type, mine);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<VoTicket> result) {
                // The field is cleared before the null check, so a failed load does not block
                // later refreshes.
                loading = null;
                // A failed load leaves the old rows in place, while an empty list from the server
                // clears them.
                if (result == null) {
                    return;
                }
                tickets = result;
                adapter.clear();
                adapter.addAll(result);
            }
        };
        loading.execute();
    }

    /** Fills a row with the ticket's fields; the last one depends on whose list this is. */
    void showTicket(View row, VoTicket ticket) {
        ((TextView) row.findViewById(R.id.itl_tv_title)).setText(ticket.getTitle());
        TextView slogan = (TextView) row.findViewById(R.id.itl_tv_slogan);
        slogan.setText(ticket.getSlogan());
        // A blank or null slogan hides the line, so rows without one take less height.
        slogan.setVisibility(StringUtils.isBlank(ticket.getSlogan()) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.itl_tv_price)).setText(ticket.getPrice() > 0
                ? "¥" + StringUtils.formatFloat(ticket.getPrice()) : "免费");
        ((TextView) row.findViewById(R.id.itl_tv_shop)).setText(ticket.getShopName());
        // The state starts empty and is set only by the cases below, so a reused row never keeps
        // an old state.
        String state = "";
        if (mine) {
            // The user's use of the ticket, worded as the detail screen's button.
            if (ticket.getBuyStatus() == 1) {
                state = "待验劵";
            } else if (ticket.getBuyStatus() == 2) {
                state = "已验劵";
            }
        } else if (ticket.getSellOutCnt() > 0) {
            // For a priced ticket with 5 sold this reads "5人已买", and for a free one "5人已领取"; with
            // none sold the state stays empty.
            state = ticket.getSellOutCnt() + (ticket.getPrice() > 0 ? "人已买" : "人已领取");
        }
        ((TextView) row.findViewById(R.id.itl_tv_state)).setText(state);
    }

    public void onPause() {
    }

    /**
     * Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the adapter is not
     * touched after the screen is gone.
     */
    public void onDestroy() {
        if (loading != null) {
            loading.cancel(true);
            loading = null;
        }
    }
}
