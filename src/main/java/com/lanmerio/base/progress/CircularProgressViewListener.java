/*
 * Callbacks reporting progress percentages, the final percentage, animation resets and
 * determinate-mode switches.
 */
package com.lanmerio.base.progress;

public interface CircularProgressViewListener {

	void onProgressUpdate(float percentage);

	void onProgressUpdateEnd(float percentage);

	void onAnimationReset();

	void onModeChanged(boolean isDeterminate);
}
