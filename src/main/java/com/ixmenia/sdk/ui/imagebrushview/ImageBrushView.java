package com.ixmenia.sdk.ui.imagebrushview;

import photoeditor.internal.core.views.brush.BrushDrawingView;
import photoeditor.internal.core.views.base.BaseBrushView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resource.R;

/**
 * This class is used to display a bitmap with a drawing overlay on top of it.
 */
public class ImageBrushView extends BaseBrushView {
    /**
     * This Imageview used to display photo on canvas
     */
    public ImageView sourceView;

    /**
     * It is a overlay over image view where user can draw with his finger with different options
     */
    public BrushDrawingView brushDrawingView;

    public ImageBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * initialize and add views to layout
     */
    public final void initView(AttributeSet attrs) {
        // create
        sourceView = new ImageView(getContext());
        // A fixed id so the brush overlay's alignment rules below can refer to this view.
        sourceView.setId(1);
        sourceView.setAdjustViewBounds(true);

        // define layout params
        RelativeLayout.LayoutParams sourceLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sourceLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // apply the drawable to image view
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageBrushView);
            Drawable drw = a.getDrawable(R.styleable.ImageBrushView_photo_src);
            a.recycle();
            if(drw != null) {
                sourceView.setImageDrawable(drw);
            }
        }

        addView(sourceView, sourceLayoutParams);

        brushDrawingView = new BrushDrawingView(getContext());
        // initially hidden
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        RelativeLayout.LayoutParams brushParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligning all four edges to the source view makes the drawing area cover exactly the
        // displayed image.
        brushParams.addRule(RelativeLayout.ALIGN_TOP, sourceView.getId());
        brushParams.addRule(RelativeLayout.ALIGN_BOTTOM, sourceView.getId());
        brushParams.addRule(RelativeLayout.ALIGN_LEFT, sourceView.getId());
        brushParams.addRule(RelativeLayout.ALIGN_RIGHT, sourceView.getId());
        addView(brushDrawingView, brushParams);
    }

    /**
     * Snapshots the whole view through the drawing cache, then crops out the centered image area,
     * brush strokes included.
     */
    public Bitmap getBitmap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        final Bitmap snapshotBitmap = this.getDrawingCache();

        // Image view bitmap info.
        final int width = this.getSource().getWidth();
        final int height = this.getSource().getHeight();
        // offset of the centered source view inside the snapshot
        final int centerX = (snapshotBitmap.getWidth() - width) / 2;
        final int centerY = (snapshotBitmap.getHeight() - height) / 2;

        return Bitmap.createBitmap(snapshotBitmap, centerX, centerY, width, height);
    }

    /**
     * Getters.
     */
    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return sourceView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
