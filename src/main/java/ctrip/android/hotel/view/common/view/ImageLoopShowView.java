/*
 * Keeps the URLs in a list and uses a main-thread Handler that reposts loopTask every 3000 ms.
 * Each run loads the next URL into the single child ImageView through CtripImageLoader and tells
 * the listener. start, setIsPause and onAttachedToWindow each remove pending runs before posting.
 * Detaching, pausing or a list of one image stops the loop. dispatchDraw clips the children to a
 * rounded rectangle built from the corner radii.
 */
package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.imageloader.CtripImageLoader;

/**
 * Shows a list of images one after another in a loop, with rounded corners, and tells its
 * listener which image is shown. The loop stops while paused.
 */
public class ImageLoopShowView extends FrameLayout {

    public interface StateListener {
        void onNewImageShow(int currentIndex, int allSize, String currentUrl);
    }

    private static final long LOOP_INTERVAL = 3000L;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    /**
     * Eight values, an x and a y radius per corner, as Path.addRoundRect expects; setCornerRadius
     * sets both values of each pair to the same number.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private StateListener stateListener;
    /**
     * -1 until an image is shown, and again after start with an empty list.
     */
    private int currentIndex = -1;
    private boolean paused;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (paused || urls.size() <= 1) {
                return;
            }
            // Wraps to the first image: with three URLs, after index 2 comes (2 + 1) % 3 = 0.
            showImage((currentIndex + 1) % urls.size());
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public ImageLoopShowView(Context context) {
        this(context, null);
    }

    public ImageLoopShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Corner radii in the order top-left, top-right, bottom-right, bottom-left. */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] r = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = r[i];
            radii[2 * i + 1] = r[i];
        }
        invalidate();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Starts the loop over these images from the first one. */
    public void start(List<String> images) {
        // Cancels a pending run for the old list before it is replaced, so that run cannot show an
        // index from it.
        handler.removeCallbacks(loopTask);
        urls.clear();
        if (images != null) {
            urls.addAll(images);
        }
        currentIndex = -1;
        if (urls.isEmpty()) {
            return;
        }
        showImage(0);
        // With one image the posted run returns at once, so the picture stays.
        if (!paused) {
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }

    public void setIsPause(boolean pause) {
        if (paused == pause) {
            return;
        }
        paused = pause;
        handler.removeCallbacks(loopTask);
        // Resuming waits a full interval before the next image instead of switching at once.
        if (!pause && urls.size() > 1) {
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void showImage(int index) {
        currentIndex = index;
        String url = urls.get(index);
        CtripImageLoader.getInstance().displayImage(url, imageView);
        if (stateListener != null) {
            stateListener.onNewImageShow(index, urls.size(), url);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // Rebuilt on each draw, so it follows size changes and new radii; only the children are
        // clipped, not the view's own background.
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(loopTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the run again on reattach if the loop should run, since detaching removed the
        // pending run.
        handler.removeCallbacks(loopTask);
        if (!paused && urls.size() > 1) {
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }
}
