// Stand-in for com.mohammedalaa.seekbar.OnDoubleValueSeekBarChangeListener from
// com.github.MohammedAlaaMorsi:RangeSeekBar, which is not served here.
package com.mohammedalaa.seekbar;

/**
 * Told when a thumb of a DoubleValueSeekBarView is touched, moved and let go.
 */
public interface OnDoubleValueSeekBarChangeListener {
    void onValueChanged(DoubleValueSeekBarView seekBar, int min, int max, boolean fromUser);

    void onStartTrackingTouch(DoubleValueSeekBarView seekBar, int min, int max);

    void onStopTrackingTouch(DoubleValueSeekBarView seekBar, int min, int max);
}
