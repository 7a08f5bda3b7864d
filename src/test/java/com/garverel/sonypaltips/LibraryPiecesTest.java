/*
 * Robolectric tests that drive small library classes directly, without any screen: a page
 * indicator, the loading-dot animation, progress shapes, an object pool and the image-cache
 * callbacks. The drawing tests pass a RecordingCanvas, which turns each circle or rectangle call
 * into one line of text, so a whole drawing is checked with a single list comparison. Each test
 * builds its own objects and shares no state with the others.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.eyalbira.loadingdots.LoadingDots;
import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import app.cache.image.ImageErrorListener;
import app.cache.image.ImageResponseListener;
import app.cache.queue.CacheEnqueueTask;
import app.loadingdots.DotsAnimatorListener;
import app.pager.indicator.PageIndicator;
import app.pool.factory.FactoryPools;
import ui.progress.drawable.FilledCircleDrawable;
import ui.progress.drawable.FilledRectDrawable;
import ui.progress.drawable.SegmentedProgressDrawable;
import ui.progress.drawable.StrokedCircleDrawable;
import ui.progress.drawable.SpinnerDrawable;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /** Records what a drawable draws and in which colour. */
    static class RecordingCanvas extends Canvas {
        /**
         * One entry per draw call, in call order; tests read it after draw() returns.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            calls.add("circle " + (int) cx + "," + (int) cy + " r" + (int) radius + " " + paint.getStyle() + " #" + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            calls.add("rect " + rect.toShortString() + " #" + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Float rectangles are truncated and routed through the Rect overload, so both
            // overloads produce the same record format.
            drawRect(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), paint);
        }
    }

    @Test
    public void pageIndicatorReportsEveryPagePassedForwardAndBack() {
        List<Integer> passed = new ArrayList<>();
        // Six pages; onPositionUpdate appends each position the indicator reports, and onSlide is
        // ignored.
        PageIndicator indicator = new PageIndicator() {
            @Override
            public void onPositionUpdate(int position) {
                passed.add(position);
            }

            @Override
            public void onSlide(int left, int right, float positionOffset) {
            }

            @Override
            public int getCount() {
                return 6;
            }
        };
        indicator.onPageScrolled(0, 0f);
        indicator.onPageScrolled(3, 0.5f);
        assertEquals(List.of(0, 1, 2), passed);
        // Clearing between scrolls makes each assertion cover the positions reported by one
        // onPageScrolled call only.
        passed.clear();
        indicator.onPageScrolled(1, 0.2f);
        assertEquals(List.of(3, 4), passed);
        passed.clear();
        indicator.onPageScrolled(5, 0f);
        assertEquals(List.of(1, 2, 3), passed);
    }

    @Test
    public void loadingDotsJumpUpAndComeBack() {
        LoadingDots dots = new LoadingDots(RuntimeEnvironment.getApplication());
        // A linear animator from 0 to LOOP_DURATION over LOOP_DURATION milliseconds makes the
        // animated value equal the play time, so setting the play time to a dot's stored jump time
        // puts the listener exactly at that moment.
        ValueAnimator animator = ValueAnimator.ofInt(0, LoadingDots.LOOP_DURATION);
        animator.setDuration(LoadingDots.LOOP_DURATION);
        animator.setInterpolator(new android.view.animation.LinearInterpolator());
        DotsAnimatorListener listener = new DotsAnimatorListener(dots);
        animator.setCurrentPlayTime(dots.dotsJumpUpEndTime[0]);
        listener.onAnimationUpdate(animator);
        // At the end of its rise dot 0 sits jumpHeight above rest, within one pixel, since
        // negative Y is up, while dot 2 has not moved yet.
        assertEquals(-dots.jumpHeight, dots.dots.get(0).getTranslationY(), 1f);
        assertEquals(0f, dots.dots.get(2).getTranslationY(), 0f);
        animator.setCurrentPlayTime(dots.dotsJumpDownEndTime[0]);
        listener.onAnimationUpdate(animator);
        assertEquals(0f, dots.dots.get(0).getTranslationY(), 1f);
    }

    @Test
    public void shapesDrawInTheirColourScaledByAlpha() {
        RecordingCanvas canvas = new RecordingCanvas();
        FilledCircleDrawable circle = new FilledCircleDrawable();
        // A 100 by 60 box gives centre 50,30 and a recorded radius of 30, half the 60-pixel
        // height; alpha 128 shows up as 0x80 in the recorded colour.
        circle.setBounds(0, 0, 100, 60);
        circle.setColor(Color.RED);
        circle.setAlpha(128);
        circle.draw(canvas);
        StrokedCircleDrawable ring = new StrokedCircleDrawable();
        ring.setBounds(0, 0, 120, 120);
        ring.setColor(Color.BLUE);
        // The ring keeps full alpha and is drawn with STROKE style; 120 by 120 gives centre 60,60
        // and radius 60.
        ring.draw(canvas);
        FilledRectDrawable rect = new FilledRectDrawable();
        rect.setBounds(10, 20, 30, 40);
        rect.setColor(Color.GREEN);
        rect.draw(canvas);
        assertEquals(List.of("circle 50,30 r30 FILL #80ff0000", "circle 60,60 r60 STROKE #ff0000ff",
                "rect [10,20][30,40] #ff00ff00"), canvas.calls);
        // The getters return the colour and alpha as set, not the blended value used for painting.
        assertEquals(Color.RED, circle.getColor());
        assertEquals(128, circle.getAlpha());
    }

    @Test
    public void segmentedCircleDrawsEachSegmentTurnedAroundTheCentre() {
        SpinnerDrawable[] segments = {new FilledCircleDrawable(), new FilledCircleDrawable(), new FilledCircleDrawable(), new FilledCircleDrawable()};
        SegmentedProgressDrawable spinner = new SegmentedProgressDrawable() {
        };
        // The children array is assigned directly, and setColor after that passes black on to the
        // segments, which the last check reads from the first record.
        spinner.children = segments;
        spinner.setColor(Color.BLACK);
        spinner.setBounds(0, 0, 200, 100);
        List<Float> turns = new ArrayList<>();
        // Each rotate call is recorded before the real rotation, so the list holds the angle of
        // every turn.
        RecordingCanvas canvas = new RecordingCanvas() {
            @Override
            public void rotate(float degrees) {
                turns.add(degrees);
                super.rotate(degrees);
            }
        };
        spinner.draw(canvas);
        // The first segment is drawn unturned.
        assertEquals(List.of(90f, 180f, 270f), turns);
        assertEquals(4, canvas.calls.size());
        // Each segment keeps its own drawBounds inside the 200 by 100 box: segment 2 is a 42-pixel
        // square centred on x = 100.
        assertEquals(new Rect(79, 0, 121, 42), segments[2].drawBounds);
        assertTrue(canvas.calls.get(0).endsWith("#ff000000"));
    }

    @Test
    public void factoryPoolReusesReleasedInstancesAndCreatesWhenEmpty() {
        // A local Poolable whose PoolState flag the pool sets on release and clears on acquire.
        class Item implements FactoryPools.Poolable {
            final FactoryPools.PoolState state = new FactoryPools.PoolState();

            @Override
            public FactoryPools.PoolState getPoolState() {
                return state;
            }
        }
        // An array holds the count because the factory lambda can only capture effectively final
        // variables.
        int[] created = {0};
        // Capacity 2; the factory runs only when acquire finds the pool empty.
        androidx.core.util.Pools.Pool<Item> pool = FactoryPools.newPool(2, () -> {
            created[0]++;
            return new Item();
        });
        Item first = pool.acquire();
        assertEquals(1, created[0]);
        pool.release(first);
        assertTrue(first.state.recycled);
        assertSame(first, pool.acquire());
        assertEquals(false, first.state.recycled);
        // The reuse emptied the pool again, so this acquire calls the factory a second time.
        assertNotSame(first, pool.acquire());
        assertEquals(2, created[0]);
    }

    @Test
    public void cacheListenersHandTheBitmapOrErrorToTheWaitingRequestAndTheTaskRequeues() throws Exception {
        Map<String, Bitmap> cache = new HashMap<>();
        // The loader's cache is backed by the map's put, so a bitmap cached on response shows up
        // in the map.
        ImageLoader loader = new ImageLoader(cache::put);
        List<Object> delivered = new ArrayList<>();
        // Both in-flight entries send either outcome to the same list, so its order shows which
        // listener fired first.
        loader.inFlightRequests.put("a", new ImageLoader.BatchedImageRequest(delivered::add, delivered::add));
        loader.inFlightRequests.put("b", new ImageLoader.BatchedImageRequest(delivered::add, delivered::add));
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new ImageResponseListener(loader, "a").onResponse(bitmap);
        VolleyError error = new VolleyError("gone");
        new ImageErrorListener(loader, "b").onErrorResponse(error);
        // Each listener delivers to the request waiting under its own key and removes that key
        // from inFlightRequests.
        assertEquals(List.of(bitmap, error), delivered);
        assertSame(bitmap, cache.get("a"));
        assertTrue(loader.inFlightRequests.isEmpty());
        LinkedBlockingQueue<Request> queue = new LinkedBlockingQueue<>();
        Request request = new Request();
        // Running the task directly, not on a thread, leaves the request on the dispatcher's queue
        // for peek to find.
        new CacheEnqueueTask(new CacheDispatcher(queue), request).run();
        assertSame(request, queue.peek());
    }
}
