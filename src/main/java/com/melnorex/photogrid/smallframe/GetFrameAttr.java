/*
 * Turns a frame number into pixel rectangles for its cells. Each layout is a list of cells on a 12
 * x 12 grid; displayFrame maps grid lines to pixels through line and insets each cell so that
 * every gap, between cells and at the outer edges, is frameWidth pixels. The number of cells in
 * each layout is the tens digit of its number. Numbers that getCells does not list give an empty
 * array rather than an error.
 */
package com.melnorex.photogrid.smallframe;

/**
 * Cell geometry of the grid frames. Frame number 10 x photos + variant matches the thumbnails of
 * CreateSmallFrame.getFrames(photos), e.g. 21 is frame221.
 */
public class GetFrameAttr {

	/**
	 * 12 divides into halves, thirds and quarters, so every layout here uses whole grid units.
	 */
	private static final int GRID = 12;

	/**
	 * Returns one row a cell, {width, height, leftMargin, topMargin}, inside a square of side
	 * width, with frameWidth pixels between the cells and at the edges. A number with no layout
	 * gives no rows.
	 */
	public int[][] displayFrame(int frameNumber, int width, int frameWidth) {
		int[][] cells = getCells(frameNumber);
		int[][] attr = new int[cells.length][];
		// Integer division can make cells differ by a pixel, but each gap stays exactly frameWidth
		// because both of its sides come from the same line value.
		for (int i = 0; i < cells.length; i++) {
			int[] unit = cells[i];
			// Frame 21, width 320, frameWidth 8: line(6) = 6 * 312 / 12 = 156 and line(12) = 312.
			// Cell 0 spans 8..156, 148 wide; cell 1 spans 164..312, also 148, leaving gaps of 8 at
			// the left, middle and right.
			int left = line(unit[0], width, frameWidth) + frameWidth;
			int top = line(unit[1], width, frameWidth) + frameWidth;
			// The far edges sit on the line itself; the next cell starts frameWidth after it.
			int right = line(unit[0] + unit[2], width, frameWidth);
			int bottom = line(unit[1] + unit[3], width, frameWidth);
			// Callers read this order, so index 2 and 3 are the margins.
			attr[i] = new int[] { right - left, bottom - top, left, top };
		}
		return attr;
	}

	/** One row a cell of the frame: column, row, width and height on the 12 x 12 grid. */
	private int[][] getCells(int frameNumber) {
		switch (frameNumber) {
		// Each row is {column, row, width, height}; 21 is two halves side by side and 22 the same
		// stacked.
		case 21:
			return new int[][] { { 0, 0, 6, 12 }, { 6, 0, 6, 12 } };
		case 22:
			return new int[][] { { 0, 0, 12, 6 }, { 0, 6, 12, 6 } };
		// 23 to 26 split 8 : 4 or 4 : 8, as columns in 23 and 24, as rows in 25 and 26.
		case 23:
			return new int[][] { { 0, 0, 8, 12 }, { 8, 0, 4, 12 } };
		case 24:
			return new int[][] { { 0, 0, 4, 12 }, { 4, 0, 8, 12 } };
		case 25:
			return new int[][] { { 0, 0, 12, 8 }, { 0, 8, 12, 4 } };
		case 26:
			return new int[][] { { 0, 0, 12, 4 }, { 0, 4, 12, 8 } };
		case 31:
			return new int[][] { { 0, 0, 4, 12 }, { 4, 0, 4, 12 }, { 8, 0, 4, 12 } };
		case 32:
			return new int[][] { { 0, 0, 12, 4 }, { 0, 4, 12, 4 }, { 0, 8, 12, 4 } };
		// 33 to 36 keep one half whole and split the other in two, the whole half at left, right,
		// top and bottom in turn.
		case 33:
			return new int[][] { { 0, 0, 6, 12 }, { 6, 0, 6, 6 }, { 6, 6, 6, 6 } };
		case 34:
			return new int[][] { { 0, 0, 6, 6 }, { 0, 6, 6, 6 }, { 6, 0, 6, 12 } };
		case 35:
			return new int[][] { { 0, 0, 12, 6 }, { 0, 6, 6, 6 }, { 6, 6, 6, 6 } };
		case 36:
			return new int[][] { { 0, 0, 6, 6 }, { 6, 0, 6, 6 }, { 0, 6, 12, 6 } };
		case 41:
			return new int[][] { { 0, 0, 6, 6 }, { 6, 0, 6, 6 }, { 0, 6, 6, 6 }, { 6, 6, 6, 6 } };
		case 42:
			return new int[][] { { 0, 0, 3, 12 }, { 3, 0, 3, 12 }, { 6, 0, 3, 12 }, { 9, 0, 3, 12 } };
		case 43:
			return new int[][] { { 0, 0, 12, 3 }, { 0, 3, 12, 3 }, { 0, 6, 12, 3 }, { 0, 9, 12, 3 } };
		case 44:
			return new int[][] { { 0, 0, 12, 6 }, { 0, 6, 4, 6 }, { 4, 6, 4, 6 }, { 8, 6, 4, 6 } };
		case 45:
			return new int[][] { { 0, 0, 4, 6 }, { 4, 0, 4, 6 }, { 8, 0, 4, 6 }, { 0, 6, 12, 6 } };
		case 46:
			return new int[][] { { 0, 0, 6, 12 }, { 6, 0, 6, 4 }, { 6, 4, 6, 4 }, { 6, 8, 6, 4 } };
		case 47:
			return new int[][] { { 0, 0, 6, 4 }, { 0, 4, 6, 4 }, { 0, 8, 6, 4 }, { 6, 0, 6, 12 } };
		// 48, 55 and 63 share an 8 x 8 block at top left with two 4 x 4 cells beside it; the
		// bottom strip is whole, halved or in thirds.
		case 48:
			return new int[][] { { 0, 0, 8, 8 }, { 8, 0, 4, 4 }, { 8, 4, 4, 4 }, { 0, 8, 12, 4 } };
		case 51:
			return new int[][] { { 0, 0, 6, 6 }, { 6, 0, 6, 6 }, { 0, 6, 4, 6 }, { 4, 6, 4, 6 }, { 8, 6, 4, 6 } };
		case 52:
			return new int[][] { { 0, 0, 4, 6 }, { 4, 0, 4, 6 }, { 8, 0, 4, 6 }, { 0, 6, 6, 6 }, { 6, 6, 6, 6 } };
		case 53:
			return new int[][] { { 0, 0, 6, 12 }, { 6, 0, 6, 3 }, { 6, 3, 6, 3 }, { 6, 6, 6, 3 }, { 6, 9, 6, 3 } };
		case 54:
			return new int[][] { { 0, 0, 6, 3 }, { 0, 3, 6, 3 }, { 0, 6, 6, 3 }, { 0, 9, 6, 3 }, { 6, 0, 6, 12 } };
		case 55:
			return new int[][] { { 0, 0, 8, 8 }, { 8, 0, 4, 4 }, { 8, 4, 4, 4 }, { 0, 8, 6, 4 }, { 6, 8, 6, 4 } };
		case 56:
			return new int[][] { { 0, 0, 12, 4 }, { 0, 4, 4, 4 }, { 4, 4, 4, 4 }, { 8, 4, 4, 4 }, { 0, 8, 12, 4 } };
		case 57:
			return new int[][] { { 0, 0, 4, 12 }, { 4, 0, 4, 6 }, { 8, 0, 4, 6 }, { 4, 6, 4, 6 }, { 8, 6, 4, 6 } };
		case 58:
			return new int[][] { { 0, 0, 4, 6 }, { 4, 0, 4, 6 }, { 0, 6, 4, 6 }, { 4, 6, 4, 6 }, { 8, 0, 4, 12 } };
		case 59:
			return new int[][] { { 0, 0, 12, 3 }, { 0, 3, 12, 3 }, { 0, 6, 12, 3 }, { 0, 9, 6, 3 }, { 6, 9, 6, 3 } };
		case 61:
			return new int[][] { { 0, 0, 4, 6 }, { 4, 0, 4, 6 }, { 8, 0, 4, 6 }, { 0, 6, 4, 6 }, { 4, 6, 4, 6 }, { 8, 6, 4, 6 } };
		case 62:
			return new int[][] { { 0, 0, 6, 4 }, { 6, 0, 6, 4 }, { 0, 4, 6, 4 }, { 6, 4, 6, 4 }, { 0, 8, 6, 4 }, { 6, 8, 6, 4 } };
		case 63:
			return new int[][] { { 0, 0, 8, 8 }, { 8, 0, 4, 4 }, { 8, 4, 4, 4 }, { 0, 8, 4, 4 }, { 4, 8, 4, 4 }, { 8, 8, 4, 4 } };
		case 64:
			return new int[][] { { 0, 0, 12, 4 }, { 0, 4, 4, 4 }, { 4, 4, 4, 4 }, { 8, 4, 4, 4 }, { 0, 8, 6, 4 }, { 6, 8, 6, 4 } };
		case 65:
			return new int[][] { { 0, 0, 6, 6 }, { 6, 0, 6, 6 }, { 0, 6, 3, 6 }, { 3, 6, 3, 6 }, { 6, 6, 3, 6 }, { 9, 6, 3, 6 } };
		case 66:
			return new int[][] { { 0, 0, 3, 6 }, { 3, 0, 3, 6 }, { 6, 0, 3, 6 }, { 9, 0, 3, 6 }, { 0, 6, 6, 6 }, { 6, 6, 6, 6 } };
		// The only seven-cell layout: three cells in the top third, then two rows of halves.
		case 71:
			return new int[][] { { 0, 0, 4, 4 }, { 4, 0, 4, 4 }, { 8, 0, 4, 4 }, { 0, 4, 6, 4 }, { 6, 4, 6, 4 }, { 0, 8, 6, 4 }, { 6, 8, 6, 4 } };
		// Gives displayFrame no cells, so it returns an empty array.
		default:
			return new int[0][];
		}
	}

	/** Pixel position of a grid line, the gaps left out; the cell after it starts frameWidth on. */
	private int line(int units, int width, int frameWidth) {
		// 12 units span width - frameWidth, leaving room for the extra gap at the right or bottom
		// edge; unit 6 of a 320-pixel side with gap 8 is 156.
		return units * (width - frameWidth) / GRID;
	}
}
