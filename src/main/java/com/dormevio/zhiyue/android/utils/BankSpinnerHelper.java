/*
 * Builds the label list for a bank Spinner and keeps a parallel list of bank records, so that a
 * selected position maps back to a bank id. The constructor fills both lists through the filter,
 * and position 0 in each list is a blank entry. Callers take the labels from getItems, pass an
 * adapter built from them to setAdapter, and then read or set the selection by id.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.admin.SpinnerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankSpinnerHelper {

    public static interface BankInfoFilter {
        public boolean accept(BankInfoMeta ib);
    }

    List<String> data;
    List<BankInfoMeta> bankList;
    Spinner spinner;
    BankInfoFilter filter;

    public BankSpinnerHelper(Spinner spinner, List<BankInfoMeta> banks, BankInfoFilter filter) {
        this.filter = filter;
        this.spinner = spinner;
        // The filter is assigned first because buildItems consults it. buildItems also replaces
        // bankList as a side effect, which keeps the two lists aligned.
        data = buildItems(banks);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public String[] getItems() {
        return data.toArray(new String[data.size()]);
    }

    public void setAdapter(SpinnerItemAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public String getSelectedId() {
        // The spinner position indexes bankList directly, so position 0 returns the id of the
        // blank BankInfoMeta.
        return bankList.get(spinner.getSelectedItemPosition()).getId();
    }

    private List<String> buildItems(List<BankInfoMeta> bankList) {
        List<String> data = new ArrayList<String>(0);
        this.bankList = new ArrayList<BankInfoMeta>(0);

        // 添加空选项
        data.add("");
        this.bankList.add(new BankInfoMeta());

        if (bankList != null) {
            for (BankInfoMeta b : bankList) {
                // A bank is kept only when accept returns false, and its id is used as the label.
                // For example, with banks A, B and C where accept is true only for B, data becomes
                // ["", idA, idC].
                if (!filter.accept(b)) {
                    data.add(b.getId());
                    this.bankList.add(b);
                }
            }
        }
        return data;
    }

    private int indexOfId(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = 0;
            for (BankInfoMeta b : bankList) {
                if (StringUtils.equals(b.getId(), id)) {
                    return index;
                }
                ++index;
            }
        }
        // A blank id or one with no match yields 0, so selectById falls back to the blank entry.
        return 0;
    }

    public void selectById(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = indexOfId(id);
            if (index >= 0) {
                spinner.setSelection(index);
            }
        }
    }

}
