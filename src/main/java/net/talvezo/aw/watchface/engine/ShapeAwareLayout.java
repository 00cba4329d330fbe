/*
 * Inflates one of two child layouts, chosen by whether the window insets report a round screen,
 * and hands the new root view to a listener. Attaching requests insets, and the insets pass picks
 * the shape and inflates. Both layout ids come from the subclass's styleable attributes.
 */
package net.talvezo.aw.watchface.engine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public abstract class ShapeAwareLayout extends FrameLayout {

	public static final String TAG = ShapeAwareLayout.class.getSimpleName();
	
	private int rectLayoutRes;
	private int roundLayoutRes;
	
	private ScreenShape shape = ScreenShape.RECT;
	
	private OnLayoutInflatedListener layoutListener;
	
	public ShapeAwareLayout(Context context) {
		this(context, null);
	}
	
	public ShapeAwareLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ShapeAwareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				getArrayStylableResId(), 0, 0);
		// Attribute index 0 holds the rectangular layout and index 1 the round one; a missing
		// attribute leaves 0.
		rectLayoutRes = styledAttributes.getResourceId(0, 0);
		roundLayoutRes = styledAttributes.getResourceId(1, 0);
		styledAttributes.recycle();
	}

	public abstract int[] getArrayStylableResId();
	public void inflateForShape() {	
		removeAllViews();
		int layoutRes = 0;
		if (shape == ScreenShape.RECT) {
			layoutRes = rectLayoutRes;
		} else if (shape == ScreenShape.ROUND) {
			layoutRes = roundLayoutRes;
		}
		// Inflated into this layout, so the new root becomes child 0, which is what the listener
		// receives.
		LayoutInflater.from(getContext()).inflate(layoutRes, this);
		View view = getChildAt(0);
		// A listener set after inflation misses it, so it must be set before insets are applied.
		if(layoutListener != null) {
			layoutListener.onLayoutInflated(shape, view);
		}
	}
	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		WindowInsets windowInsets = super.onApplyWindowInsets(insets);
		if (windowInsets.isRound()) {
			if(shape != ScreenShape.ROUND) {
				shape = ScreenShape.ROUND;
				inflateForShape();
			}
		} else {
			// Non-round insets leave shape unchanged and reinflate on every pass.
			inflateForShape();	
		}
		return windowInsets;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Triggers onApplyWindowInsets, which performs the first inflation.
		requestApplyInsets();
	}
	 @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 if(getChildCount() == 0) {
		 }
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	     


	    }
	
	public void setOnLayoutInflatedListener(OnLayoutInflatedListener layoutListener) {
		this.layoutListener = layoutListener;
	}
}
