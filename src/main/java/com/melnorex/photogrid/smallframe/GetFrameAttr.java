package com.melnorex.photogrid.smallframe;

/**
 * Cell geometry of the grid frames. Frame number 10 x photos + variant matches the thumbnails of
 * CreateSmallFrame.getFrames(photos), e.g. 21 is frame221.
 */
public class GetFrameAttr {

	private static final int GRID = 12;

	/**
	 * Each layout lists its cells on a 12 x 12 grid, four hex digits a cell: column, row, width
	 * and height in grid units.
	 */
	private static final String[][] LAYOUTS = {
			{ "21", "006c 606c" }, { "22", "00c6 06c6" }, { "23", "008c 804c" },
			{ "24", "004c 408c" }, { "25", "00c8 08c4" }, { "26", "00c4 04c8" },
			{ "31", "004c 404c 804c" }, { "32", "00c4 04c4 08c4" }, { "33", "006c 6066 6666" },
			{ "34", "0066 0666 606c" }, { "35", "00c6 0666 6666" }, { "36", "0066 6066 06c6" },
			{ "41", "0066 6066 0666 6666" }, { "42", "003c 303c 603c 903c" },
			{ "43", "00c3 03c3 06c3 09c3" }, { "44", "00c6 0646 4646 8646" },
			{ "45", "0046 4046 8046 06c6" }, { "46", "006c 6064 6464 6864" },
			{ "47", "0064 0464 0864 606c" }, { "48", "0088 8044 8444 08c4" },
			{ "51", "0066 6066 0646 4646 8646" }, { "52", "0046 4046 8046 0666 6666" },
			{ "53", "006c 6063 6363 6663 6963" }, { "54", "0063 0363 0663 0963 606c" },
			{ "55", "0088 8044 8444 0864 6864" }, { "56", "00c4 0444 4444 8444 08c4" },
			{ "57", "004c 4046 8046 4646 8646" }, { "58", "0046 4046 0646 4646 804c" },
			{ "59", "00c3 03c3 06c3 0963 6963" },
			{ "61", "0046 4046 8046 0646 4646 8646" }, { "62", "0064 6064 0464 6464 0864 6864" },
			{ "63", "0088 8044 8444 0844 4844 8844" }, { "64", "00c4 0444 4444 8444 0864 6864" },
			{ "65", "0066 6066 0636 3636 6636 9636" }, { "66", "0036 3036 6036 9036 0666 6666" },
			{ "71", "0044 4044 8044 0464 6464 0864 6864" } };

	/**
	 * Returns one row a cell, {width, height, leftMargin, topMargin}, inside a square of side
	 * width, with frameWidth pixels between the cells and at the edges. A number with no layout
	 * gives no rows.
	 */
	public int[][] displayFrame(int frameNumber, int width, int frameWidth) {
		for (String[] layout : LAYOUTS) {
			if (layout[0].equals(String.valueOf(frameNumber))) {
				String[] cells = layout[1].split(" ");
				int[][] attr = new int[cells.length][];
				for (int i = 0; i < cells.length; i++) {
					int[] unit = new int[4];
					for (int k = 0; k < 4; k++) {
						unit[k] = Character.digit(cells[i].charAt(k), 16);
					}
					int left = line(unit[0], width, frameWidth) + frameWidth;
					int top = line(unit[1], width, frameWidth) + frameWidth;
					int right = line(unit[0] + unit[2], width, frameWidth);
					int bottom = line(unit[1] + unit[3], width, frameWidth);
					attr[i] = new int[] { right - left, bottom - top, left, top };
				}
				return attr;
			}
		}
		return new int[0][];
	}

	/** Pixel position of a grid line, the gaps left out; the cell after it starts frameWidth on. */
	private int line(int units, int width, int frameWidth) {
		return units * (width - frameWidth) / GRID;
	}
}
