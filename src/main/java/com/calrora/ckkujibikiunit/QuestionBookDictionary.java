package com.calrora.ckkujibikiunit;

/**
 * One 9x9 puzzle. content is the solution, 81 digits row by row. block is its mask, 81 digits
 * where 1 marks a cell the player fills and 0 a given cell.
 */
public class QuestionBookDictionary {

	private String content;
	private String block;

	public QuestionBookDictionary(String _content, String _block) {
		content = _content;
		block = _block;
	}

	public String getContent() {
		return content;
	}

	public String getBlock() {
		return block;
	}
}
