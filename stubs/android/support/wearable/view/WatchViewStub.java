// Stand-in for the wearable support library's WatchViewStub (no registry serves it): a frame that,
// once on screen, inflates the layout of its rectLayout attribute (a square watch face) into itself
// and tells its OnLayoutInflatedListener.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private final int layout;
    private OnLayoutInflatedListener listener;
    private boolean inflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only rectLayout is read, unlike the library, which picks roundLayout on round screens.
        int rectLayout = context.getResources().getIdentifier("rectLayout", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{rectLayout});
        layout = values.getResourceId(0, 0);
        values.recycle();
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            inflated = true;
            LayoutInflater.from(getContext()).inflate(layout, this);
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }
}
