// Stand-in for android-wheel's change listener (kankan.wheel.widget.OnWheelChangedListener, obfuscated b_2).
package kankan.wheel.widget;

public interface b_2 {
    /** onChanged. */
    void a(WheelView wheel, int oldValue, int newValue);
}
