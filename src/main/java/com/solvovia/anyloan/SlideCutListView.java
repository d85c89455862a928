/*
 * ListView whose rows slide horizontally to reveal a strip removeWidth pixels wide.
 * dispatchTouchEvent records the down point, the touched row and its starting scroll offset, and
 * flags a slide once the move is fast or mostly horizontal. onTouchEvent then scrolls that row
 * with the finger and, on release, picks an open or close animation from the velocity or the row's
 * offset. The Scroller drives that animation through computeScroll, which keeps scrolling
 * touchedView until the scroller finishes. Both handlers share one velocity tracker, which is
 * recycled on ACTION_UP.
 */
package com.solvovia.anyloan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.DeviceUtils;

/**
 * 说明:带侧滑删除功能的ListView
 */
@Deprecated
public class SlideCutListView extends ListView {
    /**
     * Compared against velocity in pixels per second, because computeXVelocity asks the tracker
     * for units of 1000 ms.
     */
    private static final int VELOCITY_THRESHOLD = 600; // 速度阀值

    /**
     * Set in dispatchTouchEvent during ACTION_MOVE and cleared only on ACTION_UP inside
     * onTouchEvent; it gates all row scrolling.
     */
    private boolean isSliding = false; // 判断是否正在滑动
    // 用于判断是否偏离方向，非水平滑动
    private int downX;
    private int downY;
    private int lastX;

    private int touchSlop; // 判断是否滑动的阈值
    private Scroller scroller;

    private VelocityTracker velocityTracker;
    private int screenWidth;

    /**
     * Adapter position under the down point; INVALID_POSITION means no row was hit, and
     * onTouchEvent then skips sliding.
     */
    private int downPosition;
    private View touchedView;
    /**
     * Row scroll offset at the down event: 0 means closed and removeWidth means fully open;
     * onTouchEvent uses it to reject drags in the wrong direction.
     */
    private int downScrollX;

    // 用户手势划走
    public enum RemoveDirection {
        RIGHT, LEFT
    }

    // 侧滑展开的宽度
    private final int removeWidth = 100;

    private RemoveDirection removeDirection;

    /**
     * 当Item删除时的接口回调.
     */
    public interface OnItemRemovedListener {
        void onRemove(RemoveDirection direction, int position);
    }

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        screenWidth = DeviceUtils.getScreenWidth(AnyLoanApplication.getInstance());

        scroller = new Scroller(context);

        // The system touch slop separates a deliberate horizontal drag from finger jitter in
        // dispatchTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 添加用户的速度跟踪器
     */
    private void trackVelocity(MotionEvent event) {
        // Obtained on the first event of a gesture and reused until it is recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 移除用户速度跟踪器
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            AppLog.logWarn("dispatchTouchEvent", "ACTION_DOWN");

            trackVelocity(ev);

            // While an animation is still running, the new down is passed on without updating
            // downX, downY or touchedView, so computeScroll keeps animating the previous row.
            if (!scroller.isFinished()) { // 如果scroller还没有滑动结束
                return super.dispatchTouchEvent(ev);
            }

            // 获取当前按下的位置，要注意这个是相对于整个ListView 的位置，不是屏幕
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            lastX = downX;

            // Coordinates are relative to the ListView, which is what pointToPosition expects.
            downPosition = pointToPosition(downX, downY);
            if (downPosition == AdapterView.INVALID_POSITION) { // 无效的位置
                return super.dispatchTouchEvent(ev);
            }

            // Child indices count only visible rows, so the first visible position is subtracted;
            // for example, position 12 with first visible position 10 gives child 2.
            touchedView = getChildAt(downPosition - getFirstVisiblePosition());
            downScrollX = touchedView.getScrollX();

            break;
        case MotionEvent.ACTION_MOVE:
            AppLog.logWarn("dispatchTouchEvent", "ACTION_MOVE");
            // A slide starts when horizontal speed exceeds the threshold, or when the finger has
            // moved more than touchSlop across while staying within touchSlop vertically; with a
            // slop of 8, a move of 20 px across and 3 px down qualifies.
            int absVelocity = Math.abs(computeXVelocity());
            if (absVelocity > VELOCITY_THRESHOLD
                    || (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop)) { // 移动的速度与距离足够大
                isSliding = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            AppLog.logWarn("dispatchTouchEvent", "ACTION_UP");
            // The list handles the up event before the tracker is recycled, because this call can
            // reach onTouchEvent, which still needs the tracker for its release velocity.
            boolean handled = super.dispatchTouchEvent(ev);
            recycleVelocityTracker();
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;

        // Sliding applies only after dispatchTouchEvent has flagged a horizontal gesture on a real
        // row; otherwise the list scrolls normally.
        if (isSliding && downPosition != AdapterView.INVALID_POSITION) { // 滑动的时候
            // Stops parent views from intercepting the rest of this gesture.
            requestDisallowInterceptTouchEvent(true);
            trackVelocity(ev);
            int action = ev.getAction();
            int x = (int) ev.getX();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppLog.logWarn("onTouchEvent", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.logWarn("onTouchEvent", "ACTION_MOVE");
                // 向左滑动
                if (downScrollX == 0 && (x - downX > 0 || downX - x > removeWidth)) {
                    return super.onTouchEvent(ev);
                }

                // 向右滑动
                if (downScrollX == removeWidth && (x - downX < 0 || x - downX > removeWidth)) {
                    return super.onTouchEvent(ev);
                }

                // Scrolls by the movement since the last event, not since down; a finger moving
                // left gives a positive deltaX, which shifts the row content left to reveal the
                // strip.
                int deltaX = lastX - x;
                lastX = x;
                touchedView.scrollBy(deltaX, 0);
                return true;
            case MotionEvent.ACTION_UP:
                AppLog.logWarn("onTouchEvent", "ACTION_UP");
                // Positive velocity means the finger moved right, which closes the row; strong
                // leftward velocity opens it; anything slower lets settle decide by position.
                int velocityX = computeXVelocity(); // 依赖与前面的trackVelocity(ev)
                if (velocityX > VELOCITY_THRESHOLD) {
                    animateRight();
                } else if (velocityX < -VELOCITY_THRESHOLD) {
                    animateLeft();
                } else {
                    settle();
                }
                recycleVelocityTracker();
                isSliding = false;
                break;

            }
            consumed = super.onTouchEvent(ev);
        } else {
            consumed = super.onTouchEvent(ev);
        }

        return consumed;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs, so each frame moves the row
        // to the interpolated x and requests another draw.
        if (scroller.computeScrollOffset()) {
            // 使用scroller.getCurrX()获取当前的x值，然后调scrollTo滑动到指定位置
            // 这个很关键啊，如果不使用scroller.getCurrX()的话，那么不会出现缓慢滑动的情况，
            // 都直接跳动的结束的位置
            touchedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate(); // 要求绘制的时候再调用computeScroll（）
        }
    }

    // 执行收缩动画
    private void animateRight() {
        removeDirection = RemoveDirection.RIGHT;
        // Animates from the current offset back to 0, with a duration in ms equal to the distance;
        // an offset of 60 scrolls by -60 over 60 ms.
        int delta = -touchedView.getScrollX();
        scroller.startScroll(touchedView.getScrollX(), 0, delta, 0, Math.abs(delta));
        postInvalidate();
    }

    // 执行平移展开动画
    private void animateLeft() {
        removeDirection = RemoveDirection.LEFT;
        // Animates to removeWidth; from an offset of 30 the delta is 70 and the animation lasts 70
        // ms.
        int delta = removeWidth - touchedView.getScrollX();
        scroller.startScroll(touchedView.getScrollX(), 0, delta, 0, Math.abs(delta));
        postInvalidate();
    }

    // 根据当前位置展开或回到最初位置
    private void settle() {
        // Half of removeWidth is the cut point: an offset of 50 or more opens, an offset between 0
        // and 50 closes, and 0 or less snaps to 0 without animation.
        if (touchedView.getScrollX() >= removeWidth * 0.5) {
            animateLeft();
        } else if (touchedView.getScrollX() < removeWidth * 0.5 && touchedView.getScrollX() > 0) {
            animateRight();
        } else {
            touchedView.scrollTo(0, 0);
        }
    }

    /**
     * 计算X方向滑动速度。
     */
    private int computeXVelocity() {
        // 初始化速率的单位
        velocityTracker.computeCurrentVelocity(1000);
        // Velocity is in pixels per second because units of 1000 were requested above; the tracker
        // must already exist, and trackVelocity creates it on ACTION_DOWN.
        return (int) velocityTracker.getXVelocity();
    }
}
