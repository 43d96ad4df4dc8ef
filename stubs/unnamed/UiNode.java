/*
 * Stand-in for Compose UI's layout node: a ViewGroup stacking or overlaying its children.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * A real ViewGroup that measures and places its own children, whereas Compose UI's LayoutNode is
 * no View and is laid out and drawn inside its owner view.
 */
public class UiNode extends ViewGroup {
    public static final UiNodeCompanion COMPANION = UiNodeCompanion.INSTANCE;

    private static int nextSemanticsId = 1;

    public int semanticsId;

    Object measurePolicy;
    UiModifier modifier = ModifierRoot.INSTANCE;
    Object locals;
    int keyHash;
    Object decoration;

    private int contentHeight;
    private float lastTouchY;
    private boolean dragging;

    public UiNode(Context context) {
        super(context);
        semanticsId = nextSemanticsId++;
    }

    void setMeasurePolicy(Object policy) {
        if (!Objects.equals(policy, measurePolicy)) {
            measurePolicy = policy;
            requestLayout();
        }
    }

    void setModifier(UiModifier value) {
        UiModifier m = value == null ? ModifierRoot.INSTANCE : value;
        if (m.equals(modifier)) {
            return;
        }
        modifier = m;
        setPaddingRelative(px(m.padStart), px(m.padTop), px(m.padEnd), px(m.padBottom));
        // Turns on the platform scroll bar; Compose's verticalScroll draws none.
        setVerticalScrollBarEnabled(m.scroll != null);
        if (m.scroll == null && getScrollY() != 0) {
            scrollTo(0, 0);
        }
        requestLayout();
    }

    int px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private boolean isColumn() {
        return measurePolicy instanceof ColumnMeasurePolicy;
    }

    private AxisAlignment policyAlignment() {
        if (measurePolicy instanceof ColumnMeasurePolicy) {
            return ((ColumnMeasurePolicy) measurePolicy).alignment;
        }
        if (measurePolicy instanceof BoxPolicy) {
            return ((BoxPolicy) measurePolicy).alignment;
        }
        return LayoutConstants.TOP_START;
    }

    private static UiModifier modifierOf(View child) {
        return child instanceof UiNode ? ((UiNode) child).modifier : null;
    }

    private static boolean fillsWidth(View child) {
        UiModifier m = modifierOf(child);
        if (m != null) {
            return m.fillWidth;
        }
        LayoutParams lp = child.getLayoutParams();
        return lp != null && lp.width == LayoutParams.MATCH_PARENT;
    }

    private static boolean fillsHeight(View child) {
        UiModifier m = modifierOf(child);
        return m != null && m.fillHeight && Float.isNaN(m.height);
    }

    private static int childSpec(int available, boolean bounded, boolean fill) {
        if (!bounded) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available), fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        UiModifier m = modifier;
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();

        int fixedHeight = -1;
        if (hMode == MeasureSpec.EXACTLY) {
            fixedHeight = hSize;
        } else if (!Float.isNaN(m.height)) {
            fixedHeight = hMode == MeasureSpec.AT_MOST ? Math.min(px(m.height), hSize) : px(m.height);
        } else if (m.fillHeight && hMode == MeasureSpec.AT_MOST) {
            fixedHeight = hSize;
        }
        boolean widthBounded = wMode != MeasureSpec.UNSPECIFIED;
        int innerW = widthBounded ? Math.max(0, wSize - padH) : 0;
        boolean scroll = m.scroll != null;
        boolean heightBounded = !scroll && (fixedHeight >= 0 || hMode != MeasureSpec.UNSPECIFIED);
        int innerH = Math.max(0, (fixedHeight >= 0 ? fixedHeight : hSize) - padV);

        boolean column = isColumn();
        int spacing = column ? px(((ColumnMeasurePolicy) measurePolicy).spacing) : 0;
        int used = 0;
        int widest = 0;
        int placed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int gap = column && placed > 0 ? spacing : 0;
            int availableH = column ? innerH - used - gap : innerH;
            int cw = childSpec(innerW, widthBounded, fillsWidth(child));
            int ch = childSpec(availableH, heightBounded, fillsHeight(child));
            child.measure(cw, ch);
            if (column) {
                used += gap + child.getMeasuredHeight();
            } else {
                used = Math.max(used, child.getMeasuredHeight());
            }
            widest = Math.max(widest, child.getMeasuredWidth());
            placed++;
        }
        contentHeight = used + padV;

        int width;
        if (wMode == MeasureSpec.EXACTLY || (m.fillWidth && wMode == MeasureSpec.AT_MOST)) {
            width = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            width = Math.min(widest + padH, wSize);
        } else {
            width = widest + padH;
        }
        int height;
        if (fixedHeight >= 0) {
            height = fixedHeight;
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(contentHeight, hSize);
        } else {
            height = contentHeight;
        }
        setMeasuredDimension(width, height);
        if (scroll) {
            scrollTo(0, getScrollY());
        }
    }

    private int offset(int space, int size, float bias) {
        return Math.round((space - size) * (1F + bias) / 2F);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerW = (r - l) - left - getPaddingRight();
        int innerH = (b - t) - top - getPaddingBottom();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        AxisAlignment own = policyAlignment();
        boolean column = isColumn();
        int spacing = column ? px(((ColumnMeasurePolicy) measurePolicy).spacing) : 0;
        int y = top;
        int placed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            UiModifier cm = modifierOf(child);
            AxisAlignment align = cm != null && cm.align != null ? cm.align : own;
            float hBias = rtl ? -align.horizontalBias : align.horizontalBias;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int x = left + offset(innerW, cw, hBias);
            if (column) {
                if (placed > 0) {
                    y += spacing;
                }
                child.layout(x, y, x + cw, y + ch);
                y += ch;
            } else {
                int cy = top + Math.max(0, offset(innerH, ch, align.verticalBias));
                child.layout(x, cy, x + cw, cy + ch);
            }
            placed++;
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getMeasuredHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        Scrolling.ScrollState state = modifier.scroll;
        int clamped = state == null ? 0 : Math.max(0, Math.min(y, maxScroll()));
        super.scrollTo(0, clamped);
        // The view's scrollY holds the offset and the state only mirrors it; in Compose,
        // ScrollState holds the offset itself and content moves through its scrollTo.
        if (state != null) {
            state.value = clamped;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (modifier.scroll == null) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return modifier.scroll == null ? super.computeVerticalScrollRange() : contentHeight;
    }

    /**
     * No nested scrolling here, while verticalScroll hands leftover drag to scrolling parents
     * through nested scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (modifier.scroll == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    lastTouchY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (modifier.scroll == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with the finger only: no fling after release and no overscroll effect,
                // both of which verticalScroll applies on Android by default.
                scrollTo(0, getScrollY() + Math.round(lastTouchY - ev.getY()));
                lastTouchY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
