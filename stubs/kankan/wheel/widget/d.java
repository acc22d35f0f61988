// Stand-in for android-wheel's scroll listener (kankan.wheel.widget.OnWheelScrollListener, obfuscated d).
package kankan.wheel.widget;

public interface d {
    /** onScrollingStarted. */
    void b(WheelView wheel);

    /** onScrollingFinished. */
    void c(WheelView wheel);
}
