/*
 * Draws a single gradient-filled bar, one tab wide, that marks the selected tab in a row of equal
 * tabs and can slide part way between tabs. Callers set the tab count and colors, then report the
 * selected index and a fractional offset, which onDraw turns into a horizontal position.
 */
package ctrip.basebusiness.ui.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CtripScrollTabView extends View {
    private final Paint paint;
    private int tabNum;
    private int currentNum;
    private float width;
    private float tabWidth;
    private float offset;
    private int startColor;
    private int endColor;
    LinearGradient gradient;

    public CtripScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Tab width is cached on the first draw, so setTabNum must be called before then, and
        // later size changes are not picked up.
        if (tabWidth == 0) {
            width = getWidth();
            tabWidth = width / tabNum;
        }

        // Example: width 300 and 3 tabs give tabWidth 100, so currentNum 1 with offset 0.5 draws
        // the bar from 150 to 250.
        float left = (currentNum + offset) * tabWidth;
        float right = left + tabWidth;
        float bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop();
        LinearGradient gradient = new LinearGradient(left, getHeight(), right, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Clears any partial offset but does not invalidate, so the bar moves on the next redraw.
     */
    public void setCurrentNum(int num) {
        currentNum = num;
        offset = 0;
    }

    /**
     * A zero offset changes nothing, so a resting position is set through setCurrentNum instead.
     */
    public void setOffset(int num, float offset) {
        if (offset == 0) {
            return;
        }
        currentNum = num;
        this.offset = offset;
        invalidate();
    }

    public void setSelectedColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

}
