package com.learn.game.wordsearch;

/**
 * A grid of letters read by row and column, with its size given by width() and height().
 */
public interface LetterGrid {
	public char letterAt(int row, int column);

	public int width();

	public int height();
}
