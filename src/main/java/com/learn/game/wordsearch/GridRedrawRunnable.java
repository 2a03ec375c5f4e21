/*
 * Wraps CellGridLayout.resetCellColors in a Runnable so the reset can be posted to run later.
 */
package com.learn.game.wordsearch;

final class GridRedrawRunnable implements Runnable {

	final CellGridLayout layout;

	GridRedrawRunnable(CellGridLayout cellGridLayout) {
		layout = cellGridLayout;
	}

	@Override
	public final void run() {
		layout.resetCellColors();
	}

}
