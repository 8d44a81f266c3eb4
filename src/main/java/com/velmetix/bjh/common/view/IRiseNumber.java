/*
 * Contract for number views that animate toward a target and report completion.
 */
package com.velmetix.bjh.common.view;

/**
 *数字滚动View的基类
 */
public interface IRiseNumber {
	void withNumber(int number);

	void withNumber(float number);

	void start();

	void setOnEndListener(RiseNumberTextView.EndListener callback);

	void setDuration(long duration);
}
