package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tickets put into a parent view: the tickets of a clip (blank for all) of one type; a
 * row opens the ticket's detail.
 */
public class TicketListController {

    /** Source page code of tickets opened from this list. */
    static final int SOURCE_LIST = 4;

    final Activity activity;
    final ViewGroup parent;
    final String clipId;
    final int type;
    final boolean mine;
    ArrayAdapter<String> adapter;
    List<VoTicket> tickets = new ArrayList<VoTicket>();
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
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                TicketDetailsActivity.start(activity, tickets.get(position).getTicketId(), SOURCE_LIST, "");
            }
        });
        parent.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void refresh(Object params, boolean force) {
        if (loading != null) {
            return;
        }
        loading = new AsyncTask<Void, Void, List<VoTicket>>() {
            @Override
            protected List<VoTicket> doInBackground(Void... args) {
                try {
                    return ZhiyueApplication.getInstance().getModelDelegate().getTickets(clipId, type, mine);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<VoTicket> result) {
                loading = null;
                if (result == null) {
                    return;
                }
                tickets = result;
                adapter.clear();
                for (VoTicket ticket : result) {
                    adapter.add(ticket.getTitle() + "  " + ticket.getShopName());
                }
            }
        };
        loading.execute();
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (loading != null) {
            loading.cancel(true);
            loading = null;
        }
    }
}
