/*
 * Sizes the activity content's first child to the height of the window's visible display frame, so
 * a soft keyboard shrinks the page instead of covering it. assistActivity builds an instance that
 * registers a global layout listener on that child, and the listener keeps the instance alive. On
 * each layout pass the visible frame is measured; only a height that differs from the last one
 * applied is written to the child's layout params, followed by a new layout request.
 */
package com.sdk.xd_privacy;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A full-screen window ignores adjustResize, so the soft keyboard covers the page. This sizes the
 * content's first child to the visible frame's height whenever that height changes.
 */
public class XdPrivacyAndroidBug5497Workaround {
    private final View child;
    /**
     * Starts at 0, so the first pass with a nonzero frame height always resizes.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new XdPrivacyAndroidBug5497Workaround(activity);
    }

    private XdPrivacyAndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.height();
        // Without this check each requestLayout would fire onGlobalLayout again and resize
        // forever; once the heights match, the loop stops.
        if (usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = usableHeightNow;
            child.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
