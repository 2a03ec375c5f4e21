package com.learn.game.wordsearch;

/**
 * Maps each DogWord state to its case in CellGridLayout.highlightState.
 */
final class StateSwitchMap {

	static final int[] cases = new int[3];

	static {
		cases[DogWord.WORD_FOUND - 1] = 2;
		cases[DogWord.WORD_ALREADY_FOUND - 1] = 3;
		cases[DogWord.WORD_NONE - 1] = 1;
	}
}
