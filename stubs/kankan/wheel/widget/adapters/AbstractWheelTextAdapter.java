// Stand-in for android-wheel's text adapter (kankan.wheel.widget.adapters.AbstractWheelTextAdapter).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** No layout: the item is a plain TextView, or the layout itself is the TextView. */
    public static final int NO_RESOURCE = 0;

    protected final Context context;
    private final int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Here NO_RESOURCE yields a plain unstyled TextView, while the library builds a
            // TextView only for its TEXT_VIEW_ITEM_RESOURCE and styles it.
            view = itemResource == NO_RESOURCE ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = (TextView) (itemTextResource == NO_RESOURCE ? view : view.findViewById(itemTextResource));
        text.setText(getItemText(index));
        return view;
    }
}
