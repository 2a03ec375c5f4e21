package com.learn.game.wordsearch;

import com.ui.Direction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A square letter grid hiding words along the eight directions. A word crosses another only on an
 * equal letter, a word that fits nowhere is left out, and every other cell holds a random letter.
 */
public final class WordSearchPuzzle implements LetterGrid {

	private final char[][] letters;
	private final List<String> words = new ArrayList<String>();
	private final Random random = new Random();

	public WordSearchPuzzle(int side, String[] candidates) {
		letters = new char[side][side];
		for (String word : candidates) {
			place(word);
		}
		for (char[] row : letters) {
			for (int column = 0; column < side; ++column) {
				if (row[column] == 0) {
					row[column] = (char) ('A' + random.nextInt(26));
				}
			}
		}
	}

	// Picks one of the starts and directions where the word fits, if any, and writes it there.
	private void place(String word) {
		List<int[]> fits = new ArrayList<int[]>();
		for (Direction direction : Direction.values()) {
			int stepX = direction.isRight() ? 1 : direction.isLeft() ? -1 : 0;
			int stepY = direction.isDown() ? 1 : direction.isUp() ? -1 : 0;
			for (int row = 0; row < height(); ++row) {
				for (int column = 0; column < width(); ++column) {
					if (fits(word, row, column, stepX, stepY)) {
						fits.add(new int[] { row, column, stepX, stepY });
					}
				}
			}
		}
		if (fits.isEmpty()) {
			return;
		}
		int[] fit = fits.get(random.nextInt(fits.size()));
		for (int index = 0; index < word.length(); ++index) {
			letters[fit[0] + index * fit[3]][fit[1] + index * fit[2]] = word.charAt(index);
		}
		words.add(word);
	}

	private boolean fits(String word, int row, int column, int stepX, int stepY) {
		for (int index = 0; index < word.length(); ++index) {
			int y = row + index * stepY;
			int x = column + index * stepX;
			if (y < 0 || y >= height() || x < 0 || x >= width()
					|| (letters[y][x] != 0 && letters[y][x] != word.charAt(index))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The words hidden in the grid, in the order given.
	 */
	public List<String> getWords() {
		return words;
	}

	@Override
	public char letterAt(int row, int column) {
		return letters[row][column];
	}

	@Override
	public int width() {
		return letters.length;
	}

	@Override
	public int height() {
		return letters.length;
	}
}
