/*
 * Checks that a puzzle built from a grid size and a word list fills every cell with a capital
 * letter, places each kept word along one of eight straight directions, and drops a word that
 * cannot be placed. Each test builds puzzles, reads the letters row by row into one string, and
 * asks GameTestSupport.locate for the start and end cells of each word.
 */
package com.learn.game.wordsearch;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class WordSearchPuzzleTest {

	/**
	 * Reads cells row by row, so cell index = row * width + column, the layout the locate calls
	 * below use.
	 */
	private static String letters(WordSearchPuzzle puzzle) {
		StringBuilder letters = new StringBuilder();
		for (int row = 0; row < puzzle.height(); ++row) {
			for (int column = 0; column < puzzle.width(); ++column) {
				letters.append(puzzle.letterAt(row, column));
			}
		}
		return letters.toString();
	}

	@Test
	public void wordsArePlacedAlongAllEightDirections() {
		Set<Integer> directions = new HashSet<Integer>();
		// Building the puzzle 400 times gives each of the eight directions a chance to turn up.
		for (int game = 0; game < 400; ++game) {
			WordSearchPuzzle puzzle = new WordSearchPuzzle(5, new String[] { "ABCDE" });
			assertEquals(Arrays.asList("ABCDE"), puzzle.getWords());
			String letters = letters(puzzle);
			assertTrue(letters.matches("[A-Z]{25}"));
			int[] line = GameTestSupport.locate(letters, 5, "ABCDE");
			// Keys a direction as the sign of the row change times 3 plus the sign of the column
			// change, giving eight distinct nonzero values from -4 to 4; for example, start 0 and
			// end 24 give 1 * 3 + 1 = 4.
			directions.add(Integer.signum(line[1] / 5 - line[0] / 5) * 3 + Integer.signum(line[1] % 5 - line[0] % 5));
		}
		assertEquals(8, directions.size());
	}

	@Test
	public void aWordCrossesAnotherOnlyOnAnEqualLetter() {
		// In a one-cell grid, "B" cannot share the cell already holding "A", but the second "A"
		// can, so only the two "A"s are kept.
		WordSearchPuzzle puzzle = new WordSearchPuzzle(1, new String[] { "A", "B", "A" });
		assertEquals(Arrays.asList("A", "A"), puzzle.getWords());
		assertEquals('A', puzzle.letterAt(0, 0));
		puzzle = new WordSearchPuzzle(2, new String[] { "AB", "CD", "AC", "BD", "AD" });
		String letters = letters(puzzle);
		for (String word : puzzle.getWords()) {
			assertNotNull(word, GameTestSupport.locate(letters, 2, word));
		}
	}

	@Test
	public void aWordThatFitsNowhereIsLeftOut() {
		// "LONG" is longer than the three-cell side in every direction, so it is dropped and the
		// grid keeps its given size.
		WordSearchPuzzle puzzle = new WordSearchPuzzle(3, new String[] { "LONG", "CAT" });
		assertEquals(Arrays.asList("CAT"), puzzle.getWords());
		assertEquals(3, puzzle.width());
		assertEquals(3, puzzle.height());
	}
}
