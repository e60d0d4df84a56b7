package com.calrora.ckkujibikiunit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player's saved progress: one BigStageDictionary per question book, in book order.
 */
public class SavesDictionary implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<BigStageDictionary> scoreHistorysArrayList = new ArrayList<BigStageDictionary>();

	/**
	 * A first start: big stage 0 and the first small stage of each book are open, the rest is
	 * locked.
	 */
	public SavesDictionary(ArrayList<QuestionsBookDictionary> _questionsBooksArrayList) {
		for (int i = 0; i < _questionsBooksArrayList.size(); i++) {
			BigStageDictionary bigStageDictionary = new BigStageDictionary(i == 0 ? 0 : -1);
			for (int j = 0; j < _questionsBooksArrayList.get(i).questionsBookArrayList.size(); j++) {
				bigStageDictionary.smallStagesArrayList.add(new SmallStageDictionary(j == 0 ? 0 : -1));
			}
			scoreHistorysArrayList.add(bigStageDictionary);
		}
	}
}
