package com.calrora.ckkujibikiunit;

import java.util.ArrayList;

/**
 * One question book: the puzzles of one big stage, in small stage order.
 */
public class QuestionsBookDictionary {

	public ArrayList<QuestionBookDictionary> questionsBookArrayList = new ArrayList<QuestionBookDictionary>();
}
