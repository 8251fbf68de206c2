// Stand-in for DrawBoard's DrawBoardView (not served here): shows a picture and draws on it by touch in
// the current mode, with the library's mode numbers: 1 path, 3 line, 4 rectangle, 5 oval, 7 text,
// 8 bitmap (none is set here, so it places nothing), 9 eraser (of the drawing), 10 mosaic (of the picture).
package com.king.drawboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawBoardView extends View {
    private final List<Shape> shapes = new ArrayList<>();
    private final List<Shape> undone = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap image;
    private Bitmap mosaic;
    private Shape current;
    private int drawMode = 1;
    private int paintColor = 0xFFFF0000;
    private String drawText = "";
    private boolean showSelectedBox;

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(0xFF888888);
        boxPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), false);
        mosaic = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        fit();
        invalidate();
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setDrawText(String text) {
        drawText = text;
    }

    public void setShowSelectedBox(boolean show) {
        showSelectedBox = show;
    }

    public void clear() {
        shapes.clear();
        undone.clear();
        invalidate();
    }

    public void undo() {
        if (!shapes.isEmpty()) {
            undone.add(shapes.remove(shapes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            shapes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /** The picture at its own size with the drawing on it. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        render(new Canvas(result));
        return result;
    }

    private void render(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, null);
        int layer = canvas.saveLayer(0, 0, image.getWidth(), image.getHeight(), null);
        for (Shape shape : shapes) {
            shape.draw(canvas);
        }
        if (current != null) {
            current.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    // The picture is fitted into the view, centred; touches are mapped back into its pixels.
    private void fit() {
        if (image != null && getWidth() > 0) {
            float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2, (getHeight() - image.getHeight() * scale) / 2);
            matrix.invert(inverse);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        render(canvas);
        if (showSelectedBox && current != null) {
            canvas.drawRect(current.bounds(), boxPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Shape(drawMode, point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.moveTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.moveTo(point[0], point[1]);
                    shapes.add(current);
                    undone.clear();
                    current = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private class Shape {
        final int mode;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        final float startX;
        final float startY;
        float endX;
        float endY;

        Shape(int mode, float x, float y) {
            this.mode = mode;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
            paint.setColor(paintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            float width = Math.max(image.getWidth(), image.getHeight()) / 100f;
            paint.setStrokeWidth(width);
            paint.setTextSize(width * 6);
            if (mode == 9) {
                paint.setStrokeWidth(width * 4);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else if (mode == 10) {
                paint.setStrokeWidth(width * 4);
                paint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else if (mode == 7) {
                paint.setStyle(Paint.Style.FILL);
            }
        }

        void moveTo(float x, float y) {
            endX = x;
            endY = y;
            path.lineTo(x, y);
        }

        RectF bounds() {
            RectF box = new RectF(Math.min(startX, endX), Math.min(startY, endY),
                    Math.max(startX, endX), Math.max(startY, endY));
            if (mode == 1 || mode == 9 || mode == 10) {
                path.computeBounds(box, true);
            }
            return box;
        }

        void draw(Canvas canvas) {
            switch (mode) {
                case 3:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    break;
                case 4:
                    canvas.drawRect(bounds(), paint);
                    break;
                case 5:
                    canvas.drawOval(bounds(), paint);
                    break;
                case 7:
                    canvas.drawText(drawText, endX, endY, paint);
                    break;
                case 8:
                    break;
                default:
                    canvas.drawPath(path, paint);
                    break;
            }
        }
    }
}
