// Stand-in for the puzzle-layout library's SquarePuzzleView (not served here): a square that draws a
// layout's areas, each filled with its photo (cropped to fill) once addPiece has given one. With touch
// enabled, tapping one area and then another swaps their photos.
package photo.image.spell.puzzleplug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SquarePuzzleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint();
    private final List<Bitmap> pieces = new ArrayList<>();
    private PuzzleLayout layout;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private int selected = -1;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(4);
        emptyPaint.setColor(0xFFBDBDBD);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        pieces.clear();
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return layout;
    }

    /** Puts a photo in the next empty area. */
    public void addPiece(Bitmap piece) {
        if (layout != null && pieces.size() < layout.getAreaCount()) {
            pieces.add(piece);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int side = getMeasuredWidth();
        setMeasuredDimension(side, side);
    }

    private RectF area(int index) {
        RectF unit = layout.areas.get(index);
        return new RectF(unit.left * getWidth(), unit.top * getHeight(), unit.right * getWidth(), unit.bottom * getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        for (int k = 0; k < layout.getAreaCount(); k++) {
            RectF box = area(k);
            if (k < pieces.size()) {
                Bitmap piece = pieces.get(k);
                float scale = Math.max(box.width() / piece.getWidth(), box.height() / piece.getHeight());
                int w = (int) (box.width() / scale);
                int h = (int) (box.height() / scale);
                int left = (piece.getWidth() - w) / 2;
                int top = (piece.getHeight() - h) / 2;
                canvas.drawBitmap(piece, new Rect(left, top, left + w, top + h), box, null);
            } else {
                canvas.drawRect(box, emptyPaint);
            }
            if (needDrawLine) {
                canvas.drawRect(box, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int k = 0; k < pieces.size(); k++) {
                if (area(k).contains(event.getX(), event.getY())) {
                    if (selected >= 0 && selected != k) {
                        Collections.swap(pieces, selected, k);
                        selected = -1;
                        invalidate();
                    } else {
                        selected = k;
                    }
                    break;
                }
            }
        }
        return true;
    }
}
