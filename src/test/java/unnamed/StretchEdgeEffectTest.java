/*
 * Drives StretchEdgeEffect on Robolectric's paused main looper, moving the clock by hand so each
 * timed step is checked at its exact millisecond. The tests follow the state field through pull,
 * draw, release and absorb, along with the release that absorb posts, the theme's maximum alpha
 * and what setSize derives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StretchEdgeEffectTest {
    private final Canvas canvas = new Canvas();

    /**
     * Every effect gets a RecyclerView in the same themed context and a 1000 by 500 size, which
     * the bounds and height checks rely on.
     */
    private static StretchEdgeEffect effectIn(int theme) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        StretchEdgeEffect effect = new StretchEdgeEffect(context);
        effect.recyclerView = new RecyclerView(context);
        effect.setSize(1000, 500);
        return effect;
    }

    /**
     * idleFor advances the uptime clock and runs any messages that fall due, so elapsed time and
     * posted releases move together.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pullDrawsThroughItsStatesAndReleaseAndAbsorbFade() {
        StretchEdgeEffect effect = effectIn(android.R.style.Theme_Material_Light);
        effect.onPull(0.1F);
        assertEquals(1, effect.state);
        assertTrue(effect.draw(canvas));
        assertEquals(5, effect.state);
        effect.onRelease();
        // 250 ms after release the effect is still in state 6 with alpha 0.05 × 255 = 12.75,
        // truncated to 12; one more millisecond reaches state 3, and 450 ms later draw returns
        // false and the effect is finished.
        advance(250);
        assertTrue(effect.draw(canvas));
        assertEquals(6, effect.state);
        assertEquals((int) (0.05F * 0xff), effect.paint.getAlpha());
        advance(1);
        assertTrue(effect.draw(canvas));
        assertEquals(3, effect.state);
        advance(450);
        assertFalse(effect.draw(canvas));
        assertTrue(effect.isFinished());

        // Released straight after a pull with no draw between, the effect goes directly to state 3
        // with endAlpha 0.
        effect.onPull(0.1F);
        effect.onRelease();
        assertEquals(3, effect.state);
        assertEquals(0F, effect.endAlpha, 0F);

        effect.finish();
        effect.onPull(0.1F);
        // Absorb enters state 2 aiming at the light-theme alpha 0.05; pullDistance stays 0.1 until
        // exactly 700 ms later, when the release message clears it.
        effect.onAbsorb(2000);
        assertEquals(2, effect.state);
        assertEquals(0.05F, effect.endAlpha, 0F);
        advance(699);
        assertEquals(0.1F, effect.pullDistance, 0F);
        advance(1);
        assertEquals(0F, effect.pullDistance, 0F);

        assertEquals(200, effect.bounds.height());
        assertEquals(400, effect.getMaxHeight());
        effect.setColor(0xFF123456);
        assertEquals(0xFF123456, effect.getColor());
    }

    @Test
    public void darkThemeGlowsStronger() {
        effectIn(android.R.style.Theme_Material);
        assertEquals(0.08F, StretchEdgeEffect.maxAlpha, 0F);
        effectIn(android.R.style.Theme_Material_Light);
        assertEquals(0.05F, StretchEdgeEffect.maxAlpha, 0F);
    }

    @Test
    public void runningAnimationIgnoresPullAbsorbAndRelease() {
        StretchEdgeEffect effect = effectIn(android.R.style.Theme_Material_Light);
        // While an absorb runs, pull and release change neither state nor startTime; after a drawn
        // pull, absorb keeps state 5 and queues no message 1.
        effect.onAbsorb(2000);
        long started = effect.startTime;
        advance(10);
        effect.onPull(0.1F);
        effect.onRelease();
        assertEquals(2, effect.state);
        assertEquals(started, effect.startTime);

        StretchEdgeEffect pulled = effectIn(android.R.style.Theme_Material_Light);
        pulled.onPull(0.1F);
        pulled.draw(canvas);
        pulled.onAbsorb(2000);
        assertEquals(5, pulled.state);
        assertFalse(pulled.handler.hasMessages(1));
    }

    @Test
    public void laterDeltasOfAGestureKeepItsStart() {
        StretchEdgeEffect effect = effectIn(android.R.style.Theme_Material_Light);
        effect.onPull(0.1F);
        long started = SystemClock.uptimeMillis();
        advance(10);
        // A second pull 10 ms into the same gesture keeps the first start time and leaves
        // pullDistance at 0.1 rather than adding to it.
        effect.onPull(0.1F);
        assertEquals(started, effect.startTime);
        assertEquals(0.1F, effect.pullDistance, 0F);
    }

    @Test
    public void curveDepthChangesPast90Dp() {
        StretchEdgeEffect effect = effectIn(android.R.style.Theme_Material_Light);
        // At a width of exactly 90 dp, controlY is 19 dp; one pixel wider it is 29 dp. A height of
        // 100 gives bounds 100 high, where 500 gave 200.
        int width = (int) effect.dpToPx(90F);
        effect.setSize(width, 500);
        assertEquals(effect.dpToPx(19F), effect.controlY, 0F);
        effect.setSize(width + 1, 500);
        assertEquals(effect.dpToPx(29F), effect.controlY, 0F);
        effect.setSize(1000, 100);
        assertEquals(100, effect.bounds.height());
    }
}
