package com.calrora.ckkujibikiunit;

import java.io.Serializable;

/**
 * Progress of one small stage. usedTime below 0 means locked, 0 open with no record, above 0 the
 * best time in seconds.
 */
public class SmallStageDictionary implements Serializable {

	private static final long serialVersionUID = 1L;

	private float usedTime = -1;

	public SmallStageDictionary(float _usedTime) {
		usedTime = _usedTime;
	}

	public float getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(float _usedTime) {
		usedTime = _usedTime;
	}
}
