/*
 * Replaces the platform edge glow with a filled cubic arc hanging from the top of its bounds.
 * draw() interpolates the arc's alpha and vertical scale through a small state machine. A pull
 * enters state 1, which draw turns into a 250 ms fade-in (5), then a hold (6), then a 450 ms
 * fade-out (3), then idle (0). onAbsorb enters state 2, which also holds and fades out, and posts
 * a delayed message to a main-looper handler. onRelease sends a pull straight to fade-out, and
 * draw reads the bounds, control depth and inset that setSize computes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class StretchEdgeEffect extends EdgeEffect {
	/**
	 * Read once in the constructor to take the theme's edge effect color.
	 */
	public static final int[] EDGE_COLOR_ATTRS = {android.R.attr.colorEdgeEffect};
	/**
	 * Used by setSize to derive the arc height from the width.
	 */
	public static final float SIN_30_DEG = (float) Math.sin(Math.PI / 6);
	public static final float COS_30_DEG = (float) Math.cos(Math.PI / 6);
	/**
	 * Static, so each construction overwrites the value for all instances: 0.08 when isLightTheme
	 * resolves with data 0, otherwise 0.05.
	 */
	public static float maxAlpha;
	public final DisplayMetrics displayMetrics;
	public final EdgeEffectHandler handler;
	public final DecelerateInterpolator interpolator;
	public final float maxDistance;
	public final float maxScale = 1F;
	/**
	 * Together with maxDistance, this only picks the arc depth in setSize.
	 */
	public final float slopThreshold;
	/**
	 * draw interpolates alpha and scaleY from their start to end values over duration milliseconds
	 * counted from startTime.
	 */
	public long startTime;
	public float duration;
	public float startAlpha;
	public float endAlpha;
	public float alpha;
	public float startScale;
	public float endScale;
	public float scaleY;
	public float edgeInset = 0F;
	/**
	 * Non-zero while a pull gesture is registered; onRelease resets it to 0.
	 */
	public float pullDistance;
	public boolean releasing;
	/**
	 * 0 means finished; draw holds the transitions between the other codes.
	 */
	public int state = 0;
	public final Rect bounds = new Rect();
	public final Paint paint = new Paint();
	public final Path path = new Path();
	/**
	 * Vertical position of both cubic control points, chosen by setSize.
	 */
	public float controlY;
	/**
	 * Each draw halves the gap to targetOffset, e.g. 0.5 toward 1.0 gives 0.75, then 0.875.
	 */
	public float smoothedOffset = 0.5F;
	public float targetOffset = 0.5F;
	/**
	 * Optional; when it is set, pulls and absorbs trigger haptic feedback on it.
	 */
	public RecyclerView recyclerView;
	
	public StretchEdgeEffect(Context context) {
		super(context);
		this.handler = new EdgeEffectHandler(this, Looper.getMainLooper(), 1);
		this.paint.setAntiAlias(true);
		TypedArray edgeEffectColor = context.getTheme().obtainStyledAttributes(EDGE_COLOR_ATTRS);
		// Falls back to opaque gray when the theme lacks the attribute. The alpha byte is then
		// stripped, because draw sets alpha every frame.
		int defaultColor = edgeEffectColor.getColor(0, 0xFF666666);
		edgeEffectColor.recycle();
		this.paint.setColor(defaultColor & 0x00FFFFFF);
		this.paint.setStyle(Paint.Style.FILL);
		// SRC_ATOP paints the arc only where the destination already has pixels.
		this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		
		TypedValue isLightTheme = new TypedValue();
		maxAlpha = context.getTheme()
				.resolveAttribute(android.R.attr.isLightTheme, isLightTheme, true) ?
				(isLightTheme.data == 0 ? 0.08F : 0.05F) : 0.05F;
		this.interpolator = new DecelerateInterpolator();
		this.displayMetrics = context.getResources().getDisplayMetrics();
		
		// Must follow the displayMetrics assignment, because dpToPx reads it.
		this.maxDistance = dpToPx(85f);
		this.slopThreshold = dpToPx(5f);
	}
	
	public final float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	public final boolean isInAnimation() {
		// Absorbing, holding, fading out and fading in count as animating; idle and pulling do
		// not.
		return this.state == 5 || this.state == 6 || this.state == 3 || this.state == 2;
	}
	
	@Override
	public boolean draw(Canvas canvas) {
		float timeSinceStart = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
		// Fraction of the current segment elapsed, capped at 1, e.g. 125 ms into 250 ms gives 0.5.
		float t = Math.min(timeSinceStart / this.duration, 1F);
		float interp = interpolator.getInterpolation(t);
		this.alpha = this.startAlpha + interp * (this.endAlpha - this.startAlpha);
		this.scaleY = this.startScale + interp * (this.endScale - this.startScale);
		smoothedOffset = (smoothedOffset + targetOffset) / 2;
		
		// States advance only when a segment completes, except state 1, which converts on the very
		// next frame.
		if (t >= 0.999F || this.state == 1) {
			switch (this.state) {
				case 1 -> {
					// This frame was already drawn with the old values, so the fade-in starts from
					// zero alpha and scale next frame.
					this.state = 5;
					this.startTime = AnimationUtils.currentAnimationTimeMillis();
					this.duration = 250F;
					this.startAlpha = 0F;
					this.startScale = 0F;
					this.endAlpha = maxAlpha;
					this.endScale = maxScale;
					scaleY = 0F;
					releasing = false;
				}
				case 5, 2 -> {
					// A zero duration makes the hold last until the next draw, which then starts
					// the fade-out.
					this.state = 6;
					this.startTime = AnimationUtils.currentAnimationTimeMillis();
					this.duration = 0F;
					this.startAlpha = maxAlpha;
					this.endAlpha = maxAlpha;
					this.startScale = maxScale;
					this.endScale = maxScale;
				}
				case 6 -> {
					this.state = 3;
					this.startTime = AnimationUtils.currentAnimationTimeMillis();
					this.duration = 450F;
					// Fades out from whatever alpha and scale this frame reached.
					this.startAlpha = this.alpha;
					this.startScale = this.scaleY;
					this.endAlpha = 0F;
					this.endScale = 0F;
				}
				case 3 -> {
					this.state = 0;
				}
				case 4 -> {
					// Switches to fade-out while keeping the existing start, end and timing
					// values.
					this.state = 3;
				}
			}
		}
		
		int saveCount = canvas.save();
		Rect bounds = this.bounds;
		float centerX = bounds.centerX();
		// Scales vertically from the top edge, never beyond the full height.
		canvas.scale(1f, Math.min(this.scaleY, 1f), centerX, 0f);
		
		// Define the horizontal span of the arc
		float curveWidth = bounds.width();
		// Control points sit 20% of the width either side of center, e.g. width 500 with left 0
		// gives x 150 and 350.
		float halfSpan = curveWidth * 0.2F;
		float leftX = centerX - halfSpan;
		float rightX = centerX + halfSpan;
		
		Path path = this.path;
		path.reset();
		// The shape runs from the inset along the top edge, dips toward controlY and returns to
		// the top at width minus inset.
		path.moveTo(edgeInset, 0);
		path.lineTo(edgeInset, 0);
		// Draw a cubic curve between the inset endpoints, bulging towards controlY
		path.cubicTo(
				leftX, // control point 1 x coordinate
				controlY,                // control point 1 y coordinate (controlY)
				rightX, // control point 2 x coordinate
				controlY,                // control point 2 y coordinate
				curveWidth - edgeInset, // end point x
				0                        // end point y
		);
		path.lineTo(curveWidth - edgeInset, 0);
		path.close();
		
		// Converts the alpha fraction to 0–255, e.g. 0.05 gives 12.
		paint.setAlpha((int) (alpha * 0xff));
		canvas.drawPath(path, paint);
		
		canvas.restoreToCount(saveCount);
		boolean justFinished = false;
		// A fade-out that reaches zero scale ends early; returning true this once asks for one
		// more frame.
		if (this.state == 3 && scaleY == 0) {
			this.state = 0;
			justFinished = true;
		}
		// True keeps the host requesting frames while animating.
		return this.state != 0 || justFinished;
	}
	
	@Override
	public void finish() {
		this.state = 0;
	}
	
	@Override
	public int getColor() {
		return this.paint.getColor();
	}
	
	@Override
	public int getMaxHeight() {
		// Twice the bounds height, rounded to the nearest pixel.
		return (int) ((2F * this.bounds.height()) + 0.5F);
	}
	
	@Override
	public boolean isFinished() {
		return this.state == 0;
	}
	
	@Override
	public void onAbsorb(int velocity) {
		// An absorb is ignored while another animation is running.
		if (isInAnimation()) {
			return;
		}
		
		if (recyclerView != null) {
			recyclerView.performHapticFeedback(HapticConstants.feedbackConstant(28));
		}
		
		// Mark this as a release event.
		this.releasing = true;
		this.state = 2;
		// Fade the glow in over 250 ms, then release it after 700 ms.
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		this.duration = 250F;
		this.startAlpha = 0F;
		this.endAlpha = maxAlpha;
		this.startScale = 0F;
		this.endScale = maxScale;
		this.targetOffset = 0.5f;               // Reset pull offset to center.
		// The release message is posted to the handler 700 ms after the absorb.
		this.handler.sendEmptyMessageDelayed(handler.releaseMessage, 700);
	}
	
	@Override
	public void onPull(float deltaDistance) {
		this.onPull(deltaDistance, 0.5F);
	}
	
	@Override
	public void onPull(float deltaDistance, float displacement) {
		// The first pull of a gesture clears releasing. During an animation the distance still
		// grows, which blocks the state 1 entry below until onRelease.
		if (pullDistance == 0) {
			releasing = false;
			if (isInAnimation()) {
				pullDistance += deltaDistance;
			}
		}
		
		// Current animation time (in ms).
		long now = AnimationUtils.currentAnimationTimeMillis();
		
		// Updated even when the rest of the pull is ignored below.
		this.targetOffset = displacement;
		
		// In state 4, ignore the pull while the current transition is still running.
		if (this.state == 4 && (now - this.startTime) < duration) {
			return;
		}
		
		// If not pulling, keep the scale non-negative.
		if (this.state != 1) {
			this.scaleY = Math.max(0f, this.scaleY);
		}
		
		// Don't start a new pull if we're in an animation state.
		if (isInAnimation()) {
			return;
		}
		
		// Only the first pull of a gesture, or one after a release, enters state 1; later deltas
		// in the same gesture are not added.
		if (pullDistance == 0 || releasing) {
			if (recyclerView != null) {
				int feedback = HapticConstants.feedbackConstant(28);
				if (feedback != HapticFeedbackConstants.NO_HAPTICS) {
					recyclerView.performHapticFeedback(feedback);
				}
			}
			// Transition to pulling state (state 1) with a short duration (167 ms).
			this.state = 1;
			this.startTime = now;
			this.duration = 167f;
			pullDistance += deltaDistance;
		}
	}
	
	@Override
	public void onRelease() {
		// Resetting to 0 lets the next onPull begin a new gesture.
		pullDistance = 0;
		releasing = true;
		// Only a pull or state 4 fades out here; absorbing and fading-in animations keep running.
		if (this.state == 1 || this.state == 4) {
			this.state = 3;
			this.startAlpha = this.alpha;
			this.startScale = this.scaleY;
			this.endAlpha = 0f;
			this.endScale = 0f;
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.duration = 450f;
		}
	}
	
	@Override
	public void setColor(int color) {
		this.paint.setColor(color);
	}
	
	@Override
	public void setSize(int width, int height) {
		float halfChord = width * 0.75f;
		// Treats 0.75 of the width as half a chord subtending 30 degrees. For width 400: halfChord
		// 300, radius 600, and the height cap below is 600 minus 519.6, about 80 px.
		float radius = halfChord / SIN_30_DEG;
		
		// Widths up to 90 dp in pixels get a 19 dp dip, and wider ones get 29 dp.
		if (width <= maxDistance + slopThreshold) {
			controlY = dpToPx(19f);
		} else {
			controlY = dpToPx(29f);
		}
		
		if (autoInset) {
			// The inset is 6.8% of the width on each side, e.g. 34 px for width 500.
			this.edgeInset = (float) (0.136 * width) / 2F;
		}
		
		// Keeps left and top, sets right to the width, and caps the height at the arc's rise.
		this.bounds.set(this.bounds.left, this.bounds.top, width, (int) Math.min(height, (radius - (COS_30_DEG * radius))));
	}
	
	/**
	 * When false, setSize leaves edgeInset at its current value.
	 */
	public boolean autoInset = true;
}
