package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stops touches that land inside the dialog's content box and passes every touch outside it to the
 * dialog as a modified copy.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int insetLeft;
    private final int insetTop;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect consentInset) {
        this.dialog = dialog;
        insetLeft = consentInset.left;
        insetTop = consentInset.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final View content = view.findViewById(android.R.id.content);

        // The box is the content view's bounds shifted by the left and top insets given at
        // construction.
        final int x = insetLeft + content.getLeft();
        final int r = x + content.getWidth();
        final int y = insetTop + content.getTop();
        final int b = y + content.getHeight();

        final RectF box = new RectF(x, y, r, b);

        // Returning false lets touches inside the content carry on as normal.
        if (box.contains(event.getX(), event.getY())) {
            return false;
        }

        // Works on a copy so the original event is not altered.
        final MotionEvent cancelEvent = MotionEvent.obtain(event);

        // A finger lifted outside the content is reported as an outside touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below Android P the copy becomes a down event placed one pixel past the window touch
        // slop, up and to the left of the origin, so it falls outside the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();

        return dialog.onTouchEvent(cancelEvent);
    }
}
