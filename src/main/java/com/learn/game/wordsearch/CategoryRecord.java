/*
 * Serializable value holder for one category: label, name, color hex, time in seconds, score and
 * word count. Fields are package-private and read directly by the adapter and click listeners; the
 * setters fill them.
 */
package com.learn.game.wordsearch;

import java.io.Serializable;

public final class CategoryRecord implements Serializable {

	String label;
	String categoryName;
	String colorHex;
	int timeSeconds;
	int score;
	int wordCount;

	public void setTimeSeconds(int timeSeconds) {
		this.timeSeconds = timeSeconds;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
	}

	public void setScore(int score) {
		this.score = score;

	}
}
