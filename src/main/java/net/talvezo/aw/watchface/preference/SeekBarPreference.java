/*
 * The row is the normal title view with a seek bar added below it; onBindView puts the stored
 * value on the bar, and releasing the bar sends its progress through setCurrentValue.
 */
package net.talvezo.aw.watchface.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A preference with a seek bar under its title that keeps an int from 0 to 100. A value the user
 * sets goes through the change listener; setCurrentValue(value, false) only shows it.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Starts at the bar's maximum until a value is set.
	 */
	private int currentValue = 100;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(int value, boolean notify) {
		// With notify false the value is taken without asking the listener; with true it is kept
		// only if the listener accepts it.
		if (!notify || callChangeListener(value)) {
			currentValue = value;
		}
		// Runs even after a refusal, so the view is rebound and the bar returns to the kept value.
		notifyChanged();
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(super.onCreateView(parent));
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(100);
		layout.addView(bar);
		return layout;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Child 1 is the seek bar added in onCreateView, after the title view at index 0.
		SeekBar bar = (SeekBar) ((ViewGroup) view).getChildAt(1);
		// Detached while the stored value is put on the bar, so binding never reaches this
		// listener.
		bar.setOnSeekBarChangeListener(null);
		bar.setProgress(currentValue);
		bar.setEnabled(isEnabled());
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		setCurrentValue(bar.getProgress(), true);
	}
}
