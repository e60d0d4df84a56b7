package com.calrora.custom;

/**
 * Told when a button of an AlertUnitType0 is pressed.
 */
public interface AlertUnitType0Delegate {
	void buttonClick(short _tag, short _subtag, short _buttonIndex);
}
