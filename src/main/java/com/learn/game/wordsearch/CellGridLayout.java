/*
 * Square letter grid that lays out its TextView children as a columns by columns board, tracks a
 * touch path through neighbouring cells, and restyles cells after a word check. Each layout pass
 * sizes the cells, builds a fresh selection array ended by -1 and hands it to the CanvasView.
 * Touch handling appends cells to that same array and invalidates the canvas region it changed,
 * getWord reads the letters back, and highlightState colors them and posts a GridRedrawRunnable.
 * setPuzzle enables touch at once but only fills in letters once layout has set a cell size.
 */
package com.learn.game.wordsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CellGridLayout extends RelativeLayout
{
	private int columns;
	private int cellSize = 0;
	private CanvasView canvasView;
    private WordSearchPuzzle puzzle;
    
	/**
	 * Selected cell ids in drag order, ended by -1; the extra slot leaves room for the terminator
	 * even when every cell is selected.
	 */
	private byte[] selectedCells;
	private byte selectedCount;
	
	private boolean touchEnabled;
	private int gestureColor = getResources().getColor(R.color.gestureColor);
	private int alreadyColor = getResources().getColor(R.color.alreadyColor);
    private int defaultTextColor = getResources().getColor(R.color.primary_text_default_material_light);
	
	public CellGridLayout(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
        // The larger of the two specs is passed as both, so width and height are measured from the
        // same spec.
        int size = Math.max(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	// Using the shorter side keeps every cell inside both the width and the height.
    	int side = Math.min(r - l, b - t);
        // The column count comes from the child count, so 25 children give 5 columns, and 26 would
        // also give 5 and leave the extra child unplaced.
        this.columns = (int)Math.sqrt(this.getChildCount());
        // A new array on every layout pass drops any selection in progress; the canvas is handed
        // this new array below.
        this.selectedCells = new byte[1 + this.columns * this.columns];
        
    	for (int cellIndex = 0; cellIndex < this.selectedCells.length; ++cellIndex) 
    	{
    		this.selectedCells[cellIndex] = -1;
    	}
    	
        this.selectedCount = 0;
        this.cellSize = side / this.columns;
        // Example: side 500 and 5 columns give cellSize 100 and padding 16, so cell 7 (row 1,
        // column 2) is laid out at 216,116 to 284,184.
        int padding = this.cellSize / 6;
        
        for (int index = this.columns * this.columns - 1; index >= 0; --index) 
        {
            TextView letterCell = getCell(index);
            int cellRow = index / this.columns;
            int cellColumn = index % this.columns;
            
            letterCell.layout(cellColumn * this.cellSize + padding, cellRow * this.cellSize + padding,
                              (cellColumn + 1) * this.cellSize - padding, (cellRow + 1) * this.cellSize - padding);
            
        }
        
        // setPuzzle skips the text while cellSize is 0, so it is applied again here, on a new size
        // only: setting the text requests another layout.
        if(changed && this.puzzle != null)
			setPuzzle(this.puzzle);
        
        if(this.canvasView != null)
        {
        	// The canvas gets the same bounds as this layout and the freshly built array with the
        	// current sizes.
        	this.canvasView.layout(l, t, r, b);
        	this.canvasView.setGrid(columns, cellSize, selectedCells);
        }
    }

    public final void setCanvasView(CanvasView canvasView) 
    {
		this.canvasView = canvasView;
	}

    private TextView getCell(int cellId) 
    {
        return (TextView)this.getChildAt(cellId);
    }

	@Override
    public boolean onTouchEvent(MotionEvent motionEvent) 
    {
    	// Returning false while touch is disabled leaves the event unconsumed.
    	if(!this.touchEnabled) return false;

    	int touchAction = motionEvent.getActionMasked();
        
        if (touchAction == MotionEvent.ACTION_UP) 
        {
            // A lift ends the gesture without changing the selection.
            return false;
        }
        
        int row = (int)motionEvent.getY() / this.cellSize;
        int column = (int)motionEvent.getX() / this.cellSize;
        
        double yPos = motionEvent.getY() - this.cellSize * (0.5 + row);
        double xPos = motionEvent.getX() - this.cellSize * (0.5 + column);
        
        // A touch counts only inside a circle of squared radius cellSize²/6 around the cell
        // centre; with cellSize 100 the limit is 1666, so (180,150) selects cell 6 on a 5 grid
        // while (190,190), at 3200, is ignored.
        int cellIndex = yPos * yPos + xPos * xPos > this.cellSize * this.cellSize / 6 ? -1 : column + row * this.columns;
        
        // Touches outside the grid or outside the circle change nothing but are still consumed.
        if(cellIndex >= 0 && cellIndex < this.columns * this.columns)
        {
            switch (touchAction)
            {
                case MotionEvent.ACTION_DOWN:
                    // Start a new selection, then continue like a move
                    this.selectedCells[0] = (byte)cellIndex;
                    this.selectedCells[1] = -1;
                    this.selectedCount = 1;
                    selectCell(cellIndex);
                // After a down, the cell was just stored at index 0, so the scan below finds it
                // and returns; only moves reach the neighbour test.
                case MotionEvent.ACTION_MOVE:
                {
                    assert cellIndex < this.columns * this.columns;
                    
                    // Touching any cell already on the path stops here, so a path never holds a
                    // cell twice and dragging back removes nothing.
                    for (int alreadySelected = this.selectedCount - 1; alreadySelected >= 0; --alreadySelected)
                    {
                        if (this.selectedCells[alreadySelected] == cellIndex)
                        {
                            return true;
                        }
                    }
                    
                    boolean isNeighbor;
                    if (this.selectedCount > 0)
                    {
                        int lastXPos = this.selectedCells[this.selectedCount - 1] % this.columns;
                        int lastYPos = this.selectedCells[this.selectedCount - 1] / this.columns;
                        int newCellXPos = cellIndex % this.columns;
                        int newCellYPos = cellIndex / this.columns;
                        
                        // Chebyshev distance 1 accepts any of the eight surrounding cells; on a 5
                        // grid, from cell 6, cell 12 is accepted and cell 8, two columns away, is
                        // not.
                        if (Math.max(Math.abs(lastYPos - newCellYPos), Math.abs(lastXPos - newCellXPos)) == 1)
                        {
                            // The swaps order the corners so the invalidated rectangle runs from
                            // the top-left cell to the bottom-right one, whichever way the drag
                            // went.
                            if (lastXPos > newCellXPos)
                            { 
                            	int temp = newCellXPos; newCellXPos = lastXPos; lastXPos = temp; 
                            }
                            
                            if (lastYPos > newCellYPos)
                            { 
                            	int temp = newCellYPos; newCellYPos = lastYPos; lastYPos = temp;
                            }
                            
                            this.canvasView.invalidate(lastXPos * this.cellSize, lastYPos * this.cellSize, (newCellXPos + 1) * this.cellSize, (newCellYPos + 1) * this.cellSize);
                            isNeighbor = true;
                        }
 
                        else
                        {
                        	isNeighbor = false;
                        }
                    }

                    else
                    {
                    	// With nothing selected, as after clearSelection, the first cell a move
                    	// touches starts a path without any neighbour check.
                    	isNeighbor = true;
                    }
                    
                    if (isNeighbor)
                    {
                        // Appending and then writing -1 keeps the terminator in place for the
                        // canvas; since no cell repeats, the count stays at most columns², which
                        // fits the array.
                        this.selectedCells[this.selectedCount++] = (byte)cellIndex;
                        this.selectedCells[this.selectedCount] = -1;
                        selectCell(cellIndex);
                    }
                }
            }
        }
        
        return true;
    }

    public final String getWord()
    {
        StringBuilder word = new StringBuilder();
        
        for(int letterIndex = 0; letterIndex < this.selectedCount; ++letterIndex) 
        {
        	// Cells showing "QU" add both letters to the word.
        	word.append(getCell(this.selectedCells[letterIndex]).getText());
        }
        
        return word.toString();
    }

    public final void clearSelection() 
    {
    	// Only the count and the first slot are reset, so the canvas draws nothing; cell
    	// backgrounds keep their styles until restyled.
    	this.selectedCount = 0;
    	this.selectedCells[0] = -1;
        this.canvasView.invalidate();
    }

    public final void highlightState(int gameState) 
    {
        // A found or already found word schedules a grid redraw 200 ms later, and the default case
        // returns without scheduling it.
        switch (gameState) 
        {
            case DogWord.WORD_FOUND:
            	setSelectedStyle(R.drawable.found_tile_bg, this.gestureColor);
                break;
            case DogWord.WORD_ALREADY_FOUND:
            	setSelectedStyle(R.drawable.tile_bg, alreadyColor);
                break;
            default:
            	setSelectedStyle(R.drawable.tile_bg, this.defaultTextColor);
                return;
        }
        (new Handler()).postDelayed(new GridRedrawRunnable(this), 200);
    }
    
    private void setSelectedStyle(int drawableId, int textColor) 
    {
        for(int letterIndex = 0; letterIndex < this.selectedCount; ++letterIndex)
        {
            TextView letterCellView = getCell(this.selectedCells[letterIndex]);
            
            letterCellView.setBackgroundResource(drawableId);
            letterCellView.setTextColor(textColor);
        }
    }

    private void setAllCellStyle(int drawableId, int textColor)
    {
        for (int cellId = 0; cellId < this.columns * this.columns; ++cellId) 
        {
        	TextView cellView = getCell(cellId);
        	
        	cellView.setBackgroundResource(drawableId);
        	cellView.setTextColor(textColor);
        }
    }
    
    public final void resetCellColors() 
    {
        setAllCellStyle(R.drawable.tile_bg, defaultTextColor);
    }
    
    public final void showFoundColors()
    {
        setAllCellStyle(R.drawable.found_tile_bg, alreadyColor);
    }

    private void selectCell(int index)
    {
        View view = this.getChildAt(index);
        
        if(view != null)
        {
            view.setBackgroundResource(R.drawable.selected_tile_bg);
        }

        else
        {
            // A missing child is only logged, so the rest of the selection still proceeds.
            Log.w(DogWord.TAG, "cell index out of bounds in selectCell: " + index);
        }
    }

    public final WordSearchPuzzle getPuzzle()
    {
    	return this.puzzle;
    }

	@SuppressLint("SetTextI18n")
	public final void setPuzzle(WordSearchPuzzle puzzle)
	{
    	this.puzzle = puzzle;
    	this.touchEnabled = true;
    	
		// The puzzle and touch state are kept even here, so the relayout in onLayout can fill in
		// the letters later.
		if(this.cellSize == 0) return;
		
		for(int row = 0; row < puzzle.height(); ++row)
		{
			for(int column = 0; column < puzzle.width(); ++column)
			{
				// Text goes in row-major order, matching the index / columns mapping used for
				// layout when puzzle width equals columns.
				TextView cellView = getCell(row * puzzle.width() + column);
				char letter = puzzle.letterAt(row, column);
				
				// Q is shown as "QU", squeezed to 0.6 width; other letters set the scale back to 1
				// because cell views are reused between puzzles.
				if(letter == 'Q')
				{
					cellView.setText("QU");
					cellView.setTextScaleX(0.6F);
				}

				else 
				{
					cellView.setText(new String(new char[]{letter}));
					cellView.setTextScaleX(1.0F);
				}
			}
		}
	}

	@Override
	public boolean isEnabled() 
	{
		// Enabled state here is only the touch flag; View's own enabled flag is never read or set
		// by these overrides.
		return touchEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) 
	{
		this.touchEnabled = enabled;
	}
}
