// Stand-in for android-wheel's number adapter (kankan.wheel.widget.adapters.NumericWheelAdapter, obfuscated a.c_2).
package kankan.wheel.widget.a;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class c_2 extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;

    public c_2(Context context, int min, int max) {
        super(context, NO_RESOURCE, NO_RESOURCE);
        this.min = min;
        this.max = max;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Any index gives min + index, while the library's adapter gives null outside 0 to count -
        // 1.
        return String.valueOf(min + index);
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }
}
