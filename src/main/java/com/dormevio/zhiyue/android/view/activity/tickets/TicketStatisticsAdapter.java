/*
 * Keeps one growing list of report records. setReport appends a page and clear empties the list
 * before a fresh first page; each of them tells the list to redraw. Rows are plain TextViews built
 * in code.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecord;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ticket report, one record a row (user, phone, time, count): each page's records are
 * appended.
 */
class TicketStatisticsAdapter extends BaseAdapter {

    final Context context;
    /**
     * Records from every page given to setReport collect here in arrival order, so a page given
     * twice appears twice.
     */
    final List<TicketRecord> records = new ArrayList<TicketRecord>();

    TicketStatisticsAdapter(Context context, TicketReport report) {
        this.context = context;
        // A null report at construction leaves the list empty.
        if (report != null) {
            setReport(report);
        }
    }

    void setReport(TicketReport report) {
        // A report without items still triggers a redraw but adds nothing.
        if (report.getItems() != null) {
            records.addAll(report.getItems());
        }
        notifyDataSetChanged();
    }

    void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is in raw pixels and is not scaled by screen density.
        row.setPadding(24, 24, 24, 24);
        TicketRecord record = records.get(position);
        // A record with count 3 shows the user name followed by the phone in full-width brackets
        // on the first line, then the time and "3张" on the second.
        row.setText(String.format("%s（%s）\n%s  %d张", record.getUserName(), record.getPhone(), record.getTime(),
                record.getCount()));
        return row;
    }
}
