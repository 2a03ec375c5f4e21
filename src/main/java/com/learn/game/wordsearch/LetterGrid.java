package com.learn.game.wordsearch;

/**
 * A grid of letters read by x and y, with its size given by width() and height().
 */
public interface LetterGrid {
	public char letterAt(int x, int y);

	public int width();

	public int height();
}
