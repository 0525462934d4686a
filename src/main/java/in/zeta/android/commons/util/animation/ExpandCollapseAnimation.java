package in.zeta.android.commons.util.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view's height from a start height to an end height.
 */
public class ExpandCollapseAnimation extends Animation {
    private static final long DURATION_MILLIS = 300;

    private final View view;
    private final int startHeight;
    private final int endHeight;

    private ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        setDuration(DURATION_MILLIS);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public static class Builder {
        private View view;
        private int startHeight;
        private int endHeight;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setStartHeight(int startHeight) {
            this.startHeight = startHeight;
            return this;
        }

        public Builder setEndHeight(int endHeight) {
            this.endHeight = endHeight;
            return this;
        }

        public ExpandCollapseAnimation build() {
            return new ExpandCollapseAnimation(view, startHeight, endHeight);
        }
    }
}
