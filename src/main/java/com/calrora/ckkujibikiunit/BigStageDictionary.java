package com.calrora.ckkujibikiunit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Progress of one big stage (one question book). clearRate below 0 means locked, 0 to 1 the share
 * of its small stages cleared.
 */
public class BigStageDictionary implements Serializable {

	private static final long serialVersionUID = 1L;

	private float clearRate = -1;
	public ArrayList<SmallStageDictionary> smallStagesArrayList = new ArrayList<SmallStageDictionary>();

	public BigStageDictionary(float _clearRate) {
		clearRate = _clearRate;
	}

	public float getClearRate() {
		return clearRate;
	}

	public void setClearRate(float _clearRate) {
		clearRate = _clearRate;
	}
}
