/*
 * Builds the starting layout of one sliding-car puzzle on a 6 by 6 grid, chosen by a group number
 * and a puzzle index. The constructor first writes the group's board offsets and a board rectangle
 * into the GameConfig instance. It then derives the piece sizes for five piece types and the
 * origin of every grid column and row from the cell size, and only after that calls buildLayout.
 * buildLayout hard-codes each puzzle as a series of addPiece calls giving a column, a row and a
 * type. addPiece turns each call into a pixel size and a centre, creates a Car, appends it to
 * pieces and keeps the type 0 car as target.
 */
package com.gw.studioz.unblock.my.car.level;

import com.badlogic.gdx.math.Rectangle;
import com.gw.studioz.unblock.my.car.GameConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Callers read the result through the public pieces and target fields once the constructor
 * returns; no method here rebuilds or changes the layout afterwards.
 */
public final class LevelBuilder {

	public final Random random;


	/**
	 * Pieces in creation order. In every layout below the target is added first, so it is also
	 * element 0. The list stays empty when the group and index match no layout.
	 */
	public List<Car> pieces;

	/**
	 * The car created with type 0; it stays null when no layout matches, since only addPiece
	 * assigns it.
	 */
	public Car target;

	/**
	 * Scratch values for the piece addPiece is building; each call overwrites them, so after
	 * construction they describe the last piece added.
	 */
	float pieceHeight;
	float pieceWidth;
	float pieceY;
	float pieceX;
	boolean vertical;

	/**
	 * The object returned by GameConfig.getInstance; the constructor writes offsetX, offsetY and
	 * bounds into it rather than keeping its own copies.
	 */
	private GameConfig config;

	/**
	 * Copied from config after the offsets are set; every piece size and grid origin below is a
	 * multiple of it.
	 */
	private float cellSize;
	/**
	 * Indexed by piece type 0 to 4, so a typeIndex of 5 or more makes addPiece throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public float[] heights = new float[5];
	public float[] widths = new float[5];
	/**
	 * Origin of each of the six grid columns (xs) and rows (ys); a grid index outside 0 to 5 makes
	 * addPiece throw.
	 */
	float[] xs = new float[6];
	float[] ys = new float[6];

	/**
	 * Last Car created by addPiece, held only long enough to be stored as target and appended to
	 * pieces.
	 */
	private Car current;

	/**
	 * Stored before buildLayout runs because addPiece reads this field, not a parameter, when it
	 * builds each Car.
	 */
	int group;
	/**
	 * Same value that buildLayout receives as level; the builder itself never reads this field
	 * again.
	 */
	int puzzleIndex;

	public LevelBuilder( int group, int puzzleIndex) {


		this.random = new Random();
		// Offsets and bounds written below change this shared config object, so they persist after
		// the builder is gone.
		config = GameConfig.getInstance();
		// Each group gets its own board offset. The sums give 95/40 for group 0, 105/40 for group
		// 1 and 135/45 for group 2. Any other group value leaves offsetX and offsetY as they
		// already were on the config object.
		switch (group) {
			case 0:
			config.offsetX = 95F;
			config.offsetY = 40F;
			break;
			case 1:
			config.offsetX = 95F+10F;
			config.offsetY = 39F +1F;
			break;
			case 2:
			config.offsetX = 135F;
			config.offsetY = 40F+5F;
			break;
		}



		// Must follow the switch so the rectangle starts at this group's offset. It spans six
		// cells each way; with group 0 and a cellSize of 80 it covers x 95 to 575 and y 40 to 520.
		config.bounds = new Rectangle(config.offsetX, config.offsetY, 6*config.cellSize,6*config.cellSize);

		// Read from the same config value the bounds rectangle just used, so the board and the
		// pieces share one cell size.
		cellSize = config.cellSize;

		pieces = new ArrayList<Car>();

		// Set before buildLayout is called at the end, since every Car built there is given this
		// group.
		this.group = group;
		this.puzzleIndex = puzzleIndex;


		int i;

		// Types 0 and 1 are both two cells wide and one cell high, so the target has the same
		// shape as an ordinary horizontal two-cell piece.
		widths[0] = cellSize * 2;
		heights[0] = cellSize;

		widths[1] = cellSize * 2;
		heights[1] = cellSize;

		// Type 2 is the vertical two-cell piece, one cell wide and two high.
		widths[2] = cellSize;
		heights[2] = cellSize * 2;

		// Types 3 and 4 are the three-cell pieces, horizontal and vertical respectively.
		widths[3] = cellSize * 3;
		heights[3] = cellSize;

		widths[4] = cellSize;
		heights[4] = cellSize * 3;


		// Column i starts at offsetX + i * cellSize. With group 0 and a cellSize of 80, xs[2] is
		// 95 + 160 = 255, and ys[3] is 40 + 240 = 280.
		for (i = 0; i < 6; i++) {
			xs[i] = config.offsetX + cellSize * i;
			ys[i] = config.offsetY + cellSize * i;
		}


		// Runs last because addPiece reads the size tables, the grid origins and group, all filled
		// in above.
		buildLayout(group, puzzleIndex);

	}


	// x and y are grid column and row; typeIndex 0 is the car that has to be freed
	private void addPiece(int x, int y, int typeIndex) {

		// Size comes from the type and the corner from the origins of the column and row, so a
		// piece extends towards higher column and row indices from that corner.
		pieceWidth = widths[typeIndex];
		pieceHeight = heights[typeIndex];
		pieceX = xs[x];
		pieceY = ys[y];
		// Orientation follows from shape alone: types 2 and 4 are taller than wide and come out
		// vertical, types 0, 1 and 3 horizontal.
		vertical = pieceHeight > pieceWidth;
		// Car gets the centre, not the corner. A type 3 piece at column 2 in group 0 with a
		// cellSize of 80 has pieceX 255 and width 240, giving a centre x of 375.
		current = new Car(group, vertical, pieceX +  (pieceWidth / 2), pieceY+ (pieceHeight / 2), pieceWidth, pieceHeight, typeIndex);

		// A later type 0 call would replace the earlier target; every layout here makes exactly
		// one such call.
		if (typeIndex == 0) this.target = current;

		// Appended in call order, so list order matches the order of the addPiece calls in
		// buildLayout.
		pieces.add(current);

	}

	/**
	 * Dispatches on group and then on level to a fixed layout. Groups 0 and 1 have levels 0 to 29
	 * and group 2 has -1 to 29. Any other group, or a level without a case, adds nothing, leaving
	 * pieces empty and target null.
	 */
	private void buildLayout(int group, int level) {

		switch (group){

			case 0:
				switch (level){

					case 0:
						// Places the two-cell target on row 3 across columns 0 and 1; every layout
						// in this method puts the target on row 3.
						addPiece(0, 3, 0);

						addPiece(0, 0, 1);
						addPiece(2, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 1, 2);
						addPiece(1, 1, 2);
						addPiece(1, 4, 2);
						addPiece(5, 4, 2);

						// Type 3 at column 2, row 5 covers columns 2 to 4 of row 5.
						addPiece(2, 5, 3);

						// Type 4 at column 4, row 2 covers rows 2 to 4 of column 4, so it occupies
						// the target's row at column 4.
						addPiece(4, 2, 4);
						break;
					case 1:
						addPiece(0, 3, 0);

						addPiece(2, 0, 1);
						addPiece(2, 1, 1);

						addPiece(0, 4, 2);
						addPiece(1, 0, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);

						addPiece(0, 2, 3);

						addPiece(5, 1, 4);
						break;

					case 2:
						addPiece(2, 3, 0);

						addPiece(0, 2, 1);
						addPiece(1, 5, 1);
						addPiece(2, 2, 1);
						addPiece(4, 0, 1);
						addPiece(4, 5, 1);

						addPiece(2, 0, 2);
						addPiece(3, 0, 2);
						addPiece(3, 4, 2);

						addPiece(4, 2, 4);
						break;
					case 3:
						addPiece(0, 3, 0);

						addPiece(0, 0, 1);
						addPiece(0, 4, 1);
						addPiece(1, 1, 1);
						addPiece(1, 2, 1);
						addPiece(3, 4, 1);

						addPiece(0, 1, 2);
						addPiece(4, 1, 2);
						addPiece(5, 3, 2);

						addPiece(3, 5, 3);

						addPiece(2, 3, 4);
						addPiece(3, 1, 4);
						break;
					case 4:
						addPiece(2, 3, 0);

						addPiece(4, 1, 1);

						addPiece(2, 1, 2);

						addPiece(0, 0, 3);
						addPiece(0, 5, 3);

						addPiece(0, 2, 4);
						addPiece(3, 0, 4);
						addPiece(4, 3, 4);
						addPiece(5, 3, 4);
						break;
					case 5:
						// The target starts at column 1 here, covering columns 1 and 2 of row 3.
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(1, 4, 1);
						addPiece(2, 2, 1);

						addPiece(2, 0, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(2, 5, 3);

						addPiece(3, 0, 3);
						addPiece(3, 1, 3);

						addPiece(4, 2, 4);
						break;
					case 6:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(2, 1, 1);

						addPiece(0, 0, 2);
						addPiece(1, 4, 2);
						addPiece(2, 2, 2);
						addPiece(3, 2, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(2, 4, 3);

						addPiece(4, 1, 4);
						break;
					case 7:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(4, 1, 1);
						addPiece(0, 0, 2);
						addPiece(0, 4, 2);
						addPiece(3, 1, 2);
						addPiece(3, 3, 2);
						addPiece(4, 4, 2);

						addPiece(1, 5, 3);

						// Type 4 at column 2, row 2 covers rows 2 to 4 and so sits across the
						// target's row at column 2.
						addPiece(2, 2, 4);
						break;
					case 8:
						addPiece(0, 3, 0);

						addPiece(2, 5, 1);
						addPiece(4, 1, 1);
						addPiece(4, 2, 1);

						addPiece(0, 1, 2);
						addPiece(0, 4, 2);

						addPiece(0, 0, 3);
						addPiece(1, 4, 3);
						addPiece(3, 0, 4);
						addPiece(4, 3, 4);
						break;
					case 9:
						// The target starts at column 3, covering columns 3 and 4 and leaving only
						// column 5 of row 3 to its right.
						addPiece(3, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(2, 3, 2);
						addPiece(3, 1, 2);
						addPiece(4, 4, 2);

						addPiece(0, 2, 3);
						addPiece(1, 5, 3);
						addPiece(5, 2, 4);
						break;
					case 10:
						addPiece(1, 3, 0);

						addPiece(3, 0, 1);
						addPiece(3, 1, 1);

						addPiece(2, 0, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);

						addPiece(0, 2, 3);

						addPiece(0, 3, 4);
						addPiece(5, 2, 4);
						break;
					case 11:
						addPiece(0, 3, 0);

						addPiece(4, 2, 1);
						addPiece(2, 1, 2);
						addPiece(2, 3, 2);
						addPiece(5, 0, 2);

						addPiece(0, 5, 3);
						addPiece(2, 0, 3);

						addPiece(1, 0, 4);
						addPiece(4, 3, 4);
						break;
					case 12:
						addPiece(0, 3, 0);

						addPiece(0, 4, 1);
						addPiece(1, 2, 1);

						addPiece(2, 3, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);

						addPiece(0, 5, 3);
						addPiece(1, 0, 3);

						addPiece(0, 0, 4);
						break;
					case 13:
						addPiece(1, 3, 0);

						addPiece(3, 4, 1);
						addPiece(4, 1, 1);

						addPiece(2, 1, 2);
						addPiece(2, 4, 2);
						addPiece(4, 2, 2);

						addPiece(0, 0, 3);

						addPiece(3, 0, 4);
						addPiece(5, 3, 4);
						break;
					case 14:
						addPiece(2, 3, 0);

						addPiece(3, 2, 1);

						addPiece(2, 1, 2);
						addPiece(3, 0, 2);

						addPiece(0, 0, 3);
						addPiece(0, 5, 3);

						addPiece(0, 2, 4);
						addPiece(4, 3, 4);
						addPiece(5, 2, 4);
						break;
					case 15:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);

						addPiece(3, 0, 2);
						addPiece(0, 4, 2);
						addPiece(4, 4, 2);

						addPiece(0, 1, 3);
						addPiece(1, 5, 3);
						addPiece(3, 2, 3);

						addPiece(2, 2, 4);
						break;
					case 16:
						addPiece(0, 3, 0);

						addPiece(2, 1, 1);

						addPiece(0, 0, 2);
						addPiece(1, 0, 2);
						addPiece(2, 2, 2);
						addPiece(2, 4, 2);
						addPiece(4, 1, 2);
						addPiece(4, 3, 2);

						addPiece(2, 0, 3);

						addPiece(3, 3, 4);
						break;
					case 17:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 2, 1);
						addPiece(3, 4, 1);

						addPiece(4, 0, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(0, 1, 3);
						addPiece(0, 5, 3);

						addPiece(2, 2, 4);
						break;
					case 18:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(2, 2, 1);
						addPiece(3, 1, 1);
						addPiece(2, 5, 1);
						addPiece(4, 5, 1);

						addPiece(1, 4, 2);
						addPiece(2, 0, 2);

						addPiece(4, 2, 4);
						break;
					case 19:
						// Only types 0 to 2 appear in this layout; it has no three-cell pieces.
						addPiece(0, 3, 0);

						addPiece(0, 0, 1);
						addPiece(2, 4, 1);
						addPiece(2, 5, 1);

						addPiece(1, 4, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);
						addPiece(3, 2, 2);
						addPiece(5, 2, 2);
						addPiece(3, 0, 2);
						break;
					case 20:
						addPiece(0, 3, 0);

						addPiece(0, 5, 1);
						addPiece(2, 5, 1);
						addPiece(3, 2, 1);

						addPiece(2, 3, 2);
						addPiece(2, 1, 2);
						addPiece(3, 0, 2);
						addPiece(5, 1, 2);
						addPiece(5, 3, 2);

						addPiece(0, 0, 3);
						addPiece(4, 3, 4);
						break;
					case 21:
						addPiece(0, 3, 0);

						addPiece(1, 2, 1);
						addPiece(3, 2, 1);
						addPiece(4, 0, 1);

						addPiece(1, 0, 2);
						addPiece(2, 0, 2);
						addPiece(3, 0, 2);
						addPiece(2, 3, 2);
						addPiece(3, 3, 2);

						addPiece(0, 0, 4);
						addPiece(5, 2, 4);
						break;
					case 22:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(2, 0, 1);

						addPiece(1, 0, 2);
						addPiece(2, 1, 2);

						// Two vertical three-cell pieces side by side, both covering rows 2 to 4,
						// in columns 3 and 4.
						addPiece(3, 2, 4);
						addPiece(4, 2, 4);
						break;
					case 23:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(2, 5, 1);

						addPiece(2, 3, 2);
						addPiece(1, 4, 2);
						addPiece(3, 3, 2);
						addPiece(3, 1, 2);
						addPiece(2, 1, 2);
						addPiece(5, 0, 2);
						addPiece(5, 4, 2);
						break;
					case 24:
						addPiece(1, 3, 0);

						addPiece(1, 2, 1);

						addPiece(1, 0, 2);
						addPiece(2, 4, 2);
						addPiece(3, 2, 2);
						addPiece(4, 2, 2);

						addPiece(2, 1, 3);
						addPiece(3, 4, 3);
						addPiece(3, 5, 3);

						addPiece(5, 1, 4);
						break;
					case 25:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(2, 0, 1);
						addPiece(3, 1, 1);

						addPiece(0, 0, 2);
						addPiece(1, 0, 2);
						addPiece(2, 1, 2);
						addPiece(2, 3, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);
						addPiece(5, 1, 2);
						addPiece(5, 3, 2);
						break;
					case 26:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(3, 2, 1);
						addPiece(2, 4, 1);
						addPiece(1, 5, 1);

						addPiece(0, 4, 2);
						addPiece(2, 2, 2);
						addPiece(3, 0, 2);

						addPiece(0, 0, 3);

						addPiece(4, 3, 4);
						break;
					case 27:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);

						addPiece(0, 0, 2);
						addPiece(2, 1, 2);
						addPiece(3, 4, 2);

						addPiece(0, 4, 3);
						addPiece(3, 1, 3);

						addPiece(4, 3, 4);
						addPiece(5, 3, 4);
						break;
					case 28:
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(0, 0, 1);
						addPiece(2, 4, 1);

						addPiece(2, 1, 2);
						addPiece(3, 2, 2);
						addPiece(5, 3, 2);

						addPiece(3, 1, 3);

						addPiece(0, 3, 4);
						addPiece(4, 2, 4);
						break;
					case 29:
						addPiece(0, 3, 0);

						addPiece(3, 0, 1);

						addPiece(0, 0, 2);
						addPiece(2, 0, 2);
						addPiece(3, 4, 2);

						addPiece(0, 5, 3);
						addPiece(0, 2, 3);

						addPiece(3, 1, 3);

						addPiece(4, 2, 4);
						break;
				}
				// Without this break control would fall into group 1's cases, and a second layout
				// would be appended to pieces.
				break;

			case 1:

				switch (level){
					// Group 1 layouts use the same grid and piece types; only the board offset set
					// in the constructor differs.
					case 0:
						addPiece(1, 3, 0);

						addPiece(0, 0, 1);
						addPiece(2, 2, 1);
						addPiece(1, 5, 1);
						addPiece(3, 1, 1);

						addPiece(0, 2, 2);
						addPiece(1, 1, 2);
						addPiece(2, 0, 2);

						addPiece(0, 4, 3);

						addPiece(4, 2, 4);
						break;

					case 1:
						addPiece(0, 3, 0);

						addPiece(2, 2, 1);
						addPiece(3, 3, 2);
						addPiece(4, 2, 2);
						// Two horizontal three-cell pieces stacked at column 2, covering columns 2
						// to 4 of rows 0 and 1.
						addPiece(2, 0, 3);
						addPiece(2, 1, 3);
						addPiece(3, 5, 3);
						// Vertical three-cell pieces in columns 0 and 1 both cover rows 0 to 2.
						addPiece(0, 0, 4);
						addPiece(1, 0, 4);
						addPiece(2, 3, 4);
						addPiece(5, 1, 4);
						break;

					case 2:
						addPiece(2, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(3, 1, 1);
						addPiece(0, 2, 1);

						addPiece(5, 0, 2);
						addPiece(2, 1, 2);
						addPiece(3, 4, 2);
						addPiece(5, 3, 2);

						addPiece(1, 3, 4);
						addPiece(4, 2, 4);
						break;
					case 3:
						// The target starts at column 3 here, covering columns 3 and 4 of row 3.
						addPiece(3, 3, 0);

						addPiece(1, 5, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(1, 3, 2);
						addPiece(2, 3, 2);
						addPiece(2, 1, 2);
						addPiece(3, 1, 2);
						addPiece(3, 4, 2);

						addPiece(3, 0, 3);

						addPiece(5, 3, 4);
						break;
					case 4:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 0, 2);
						addPiece(2, 1, 2);
						addPiece(2, 3, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(1, 0, 3);
						addPiece(0, 5, 3);

						addPiece(4, 3, 4);
						break;
					case 5:
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(3, 0, 1);
						addPiece(3, 1, 1);

						addPiece(1, 0, 2);
						addPiece(0, 3, 2);
						addPiece(5, 3, 2);

						addPiece(3, 2, 4);
						addPiece(4, 2, 4);
						addPiece(2, 0, 4);
						break;
					case 6:
						addPiece(0, 3, 0);

						addPiece(1, 1, 1);
						addPiece(4, 2, 1);

						addPiece(0, 4, 2);
						addPiece(3, 3, 2);
						addPiece(3, 1, 2);
						addPiece(4, 0, 2);

						addPiece(1, 5, 3);
						addPiece(1, 0, 3);

						addPiece(5, 3, 4);
						addPiece(2, 2, 4);
						break;
					case 7:
						addPiece(0, 3, 0);

						// Types are not grouped in call order here; pieces will follow the calls
						// as written, with the target still first.
						addPiece(0, 5, 3);
						addPiece(0, 0, 3);

						addPiece(0, 1, 2);
						addPiece(4, 0, 2);

						addPiece(4, 2, 1);

						addPiece(2, 2, 4);
						addPiece(5, 3, 4);
						break;
					case 8:
						addPiece(3, 3, 0);

						addPiece(4, 1, 1);

						addPiece(1, 0, 2);
						addPiece(3, 1, 2);
						addPiece(2, 3, 2);

						addPiece(0, 2, 3);
						addPiece(1, 5, 3);
						addPiece(3, 0, 3);

						addPiece(0, 3, 4);
						addPiece(5, 3, 4);
						break;
					case 9:
						addPiece(3, 3, 0);

						addPiece(0, 5, 1);
						addPiece(4, 0, 1);
						addPiece(4, 1, 1);

						addPiece(1, 3, 2);
						addPiece(2, 3, 2);
						addPiece(2, 0, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(0, 2, 3);

						addPiece(3, 0, 4);
						break;
					case 10:
						addPiece(1, 3, 0);

						addPiece(0, 0, 1);
						addPiece(0, 5, 1);
						addPiece(4, 0, 1);
						addPiece(4, 1, 1);

						addPiece(0, 1, 2);
						addPiece(1, 1, 2);
						addPiece(2, 0, 2);
						addPiece(3, 0, 2);
						addPiece(0, 3, 2);

						addPiece(2, 2, 3);

						addPiece(4, 3, 4);
						addPiece(5, 2, 4);
						break;
					case 11:
						addPiece(1, 3, 0);

						addPiece(0, 0, 1);
						addPiece(1, 5, 1);
						addPiece(3, 5, 1);
						addPiece(4, 1, 1);
						addPiece(4, 4, 1);

						addPiece(0, 1, 2);
						addPiece(2, 0, 2);
						addPiece(3, 0, 2);
						addPiece(3, 3, 2);
						addPiece(4, 2, 2);

						// This layout ends with its only three-cell piece, covering columns 1 to 3
						// of row 2.
						addPiece(1, 2, 3);
						break;
					case 12:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(0, 4, 1);
						addPiece(4, 5, 1);

						addPiece(0, 0, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);

						addPiece(0, 2, 3);

						addPiece(2, 3, 4);
						addPiece(5, 0, 4);
						break;
					case 13:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 0, 1);
						addPiece(0, 1, 1);
						addPiece(0, 2, 1);
						addPiece(2, 0, 1);
						addPiece(4, 4, 1);

						addPiece(1, 3, 2);
						addPiece(2, 1, 2);
						addPiece(5, 0, 2);
						addPiece(5, 2, 2);
						addPiece(3, 4, 2);
						break;
					case 14:
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(2, 2, 1);
						addPiece(3, 5, 1);

						addPiece(1, 0, 2);
						addPiece(0, 3, 2);
						addPiece(2, 4, 2);

						addPiece(2, 0, 3);
						addPiece(2, 1, 3);

						addPiece(4, 2, 4);
						break;
					case 15:
						addPiece(1, 3, 0);

						addPiece(2, 0, 1);
						addPiece(4, 0, 1);
						addPiece(3, 1, 1);

						addPiece(1, 0, 2);
						addPiece(2, 1, 2);
						addPiece(4, 2, 2);
						addPiece(5, 1, 2);
						addPiece(4, 4, 2);

						addPiece(0, 5, 3);
						addPiece(0, 4, 3);
						break;
					case 16:
						addPiece(2, 3, 0);

						addPiece(0, 4, 1);
						addPiece(0, 0, 1);
						addPiece(4, 0, 1);

						addPiece(2, 0, 2);
						addPiece(3, 0, 2);
						addPiece(5, 3, 2);
						addPiece(5, 1, 2);

						addPiece(1, 2, 3);
						addPiece(0, 1, 4);
						addPiece(4, 2, 4);
						break;
					case 17:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(3, 1, 1);

						addPiece(0, 3, 2);
						addPiece(1, 3, 2);
						addPiece(2, 4, 2);
						addPiece(3, 4, 2);
						addPiece(2, 0, 2);

						addPiece(3, 0, 3);
						addPiece(4, 3, 4);
						addPiece(5, 3, 4);
						break;
					case 18:
						addPiece(0, 3, 0);

						addPiece(0, 4, 1);
						addPiece(4, 2, 1);
						addPiece(0, 1, 2);
						addPiece(1, 1, 2);
						addPiece(2, 1, 2);
						addPiece(2, 3, 2);

						addPiece(5, 4, 2);
						addPiece(5, 0, 2);
						addPiece(0, 5, 3);
						addPiece(0, 0, 3);

						addPiece(4, 3, 4);
						break;
					case 19:
						addPiece(2, 3, 0);

						addPiece(3, 1, 1);
						addPiece(1, 2, 2);
						addPiece(2, 1, 2);
						addPiece(4, 2, 2);
						addPiece(5, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(0, 4, 3);
						addPiece(0, 5, 3);

						// This layout has no vertical three-cell piece; its only three-cell pieces
						// are the two horizontal ones on rows 4 and 5.
						break;
					case 20:
						addPiece(2, 3, 0);

						addPiece(3, 1, 1);
						addPiece(0, 2, 2);
						addPiece(1, 2, 2);
						addPiece(2, 1, 2);
						addPiece(4, 2, 2);
						addPiece(4, 4, 2);

						addPiece(0, 5, 3);
						addPiece(0, 4, 3);

						addPiece(5, 3, 4);
						break;

					case 21:
						addPiece(3, 3, 0);

						addPiece(1, 2, 1);
						addPiece(4, 0, 1);

						addPiece(1, 0, 2);
						addPiece(4, 1, 2);

						addPiece(2, 3, 4);
						addPiece(3, 0, 4);
						addPiece(5, 2, 4);
						break;

					case 22:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(3, 0, 1);
						addPiece(3, 1, 1);

						addPiece(1, 0, 2);
						addPiece(2, 0, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);

						addPiece(0, 2, 3);

						addPiece(5, 2, 4);
						break;

					case 23:
						addPiece(2, 3, 0);

						addPiece(0, 2, 1);
						addPiece(0, 0, 1);

						addPiece(2, 1, 2);

						addPiece(5, 4, 2);
						addPiece(3, 1, 3);
						addPiece(2, 5, 3);

						addPiece(1, 3, 4);
						addPiece(4, 2, 4);
						break;

					case 24:
						addPiece(0, 3, 0);

						addPiece(2, 5, 1);

						addPiece(1, 4, 2);
						addPiece(2, 3, 2);
						addPiece(2, 0, 2);
						addPiece(4, 2, 2);
						addPiece(4, 4, 2);
						addPiece(3, 0, 3);
						addPiece(0, 0, 4);
						addPiece(3, 2, 4);
						break;
					case 25:
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(3, 1, 1);

						addPiece(1, 0, 2);
						addPiece(2, 1, 2);
						addPiece(2, 0, 3);
						addPiece(0, 3, 4);
						addPiece(3, 2, 4);
						addPiece(4, 2, 4);
						break;
					case 26:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 0, 1);
						addPiece(2, 2, 1);
						addPiece(3, 0, 1);

						addPiece(2, 0, 2);
						addPiece(3, 4, 2);

						addPiece(0, 4, 3);
						addPiece(1, 1, 4);
						addPiece(4, 2, 4);
						break;

					case 27:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);

						addPiece(2, 4, 2);

						addPiece(0, 1, 3);
						addPiece(1, 2, 3);

						addPiece(0, 2, 4);
						addPiece(3, 3, 4);
						break;
					case 28:
						addPiece(2, 3, 0);

						addPiece(0, 2, 1);
						addPiece(3, 1, 1);

						addPiece(0, 3, 2);
						addPiece(1, 3, 2);
						addPiece(2, 1, 2);
						addPiece(4, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(0, 5, 3);
						break;
					case 29:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(2, 1, 1);
						addPiece(4, 5, 1);

						addPiece(0, 0, 2);
						addPiece(1, 1, 2);
						addPiece(5, 1, 2);
						addPiece(5, 3, 2);

						addPiece(2, 3, 4);
						addPiece(3, 3, 4);
						break;
				}

				// Ends group 1; without it control would fall into group 2's cases.
				break;
			case 2:
				switch (level){
					// A three-piece layout reached only with level -1: the target, a horizontal
					// two-cell piece at column 4, row 1, and a vertical three-cell piece covering
					// rows 2 to 4 of column 4.
					case -1:
						addPiece(0, 3, 0);

						addPiece(4, 1, 1);

						addPiece(4, 2, 4);
						break;
					case 0:

						addPiece(0, 3, 0);

						addPiece(1, 1, 2);
						addPiece(4, 1, 2);
						addPiece(4, 3, 2);

						// The horizontal two-cell pieces come after the vertical ones in this
						// layout, and pieces keeps that order.
						addPiece(2, 1, 1);
						addPiece(4, 5, 1);

						addPiece(2, 3, 4);
						addPiece(3, 3, 4);
						break;
					case 1:
						addPiece(1, 3, 0);

						addPiece(1, 4, 1);
						addPiece(3, 1, 1);
						addPiece(4, 2, 1);

						addPiece(2, 1, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);
						addPiece(4, 4, 2);
						addPiece(5, 0, 2);

						addPiece(0, 5, 3);
						addPiece(0, 0, 3);

						// Type 4 at column 0, row 2 covers rows 2 to 4 of column 0, the same
						// column the target's row starts in.
						addPiece(0, 2, 4);
						break;
					case 2:
						addPiece(0, 3, 0);

						addPiece(1, 1, 1);
						addPiece(3, 2, 1);

						addPiece(0, 1, 2);
						addPiece(2, 2, 2);
						addPiece(3, 3, 2);
						addPiece(3, 0, 2);

						addPiece(0, 4, 3);

						addPiece(4, 3, 4);
						addPiece(5, 2, 4);
						break;
					case 3:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(3, 5, 1);
						addPiece(4, 1, 1);

						addPiece(2, 4, 2);
						addPiece(3, 0, 2);

						addPiece(1, 2, 3);

						addPiece(0, 2, 4);
						addPiece(4, 2, 4);
						addPiece(5, 2, 4);
						break;
					case 4:
						addPiece(3, 3, 0);

						addPiece(0, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 3, 2);
						addPiece(2, 2, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(0, 5, 3);
						addPiece(1, 4, 3);
						addPiece(0, 0, 3);

						addPiece(3, 0, 4);
						break;
					case 5:
						addPiece(3, 3, 0);

						addPiece(1, 2, 1);
						addPiece(4, 1, 1);
						addPiece(3, 4, 1);

						addPiece(2, 3, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(0, 0, 3);
						addPiece(0, 5, 3);

						addPiece(0, 2, 4);
						addPiece(3, 0, 4);
						break;
					case 6:
						addPiece(1, 3, 0);

						addPiece(0, 0, 1);
						addPiece(0, 1, 1);
						addPiece(0, 2, 1);
						addPiece(2, 0, 1);
						addPiece(2, 2, 1);

						addPiece(2, 4, 2);
						addPiece(3, 3, 2);

						addPiece(3, 5, 3);

						addPiece(0, 3, 4);
						addPiece(5, 0, 4);
						break;
					case 7:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(4, 4, 1);

						addPiece(0, 0, 2);
						addPiece(2, 3, 2);
						addPiece(3, 2, 2);
						addPiece(3, 4, 2);
						addPiece(5, 0, 2);
						addPiece(5, 2, 2);

						addPiece(1, 1, 3);
						break;
					case 8:
						addPiece(0, 3, 0);

						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(3, 0, 2);
						addPiece(2, 2, 2);
						addPiece(3, 2, 2);
						addPiece(4, 2, 2);
						addPiece(5, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(1, 5, 3);
						addPiece(1, 4, 3);
						break;
					case 9:
						addPiece(1, 3, 0);

						addPiece(0, 2, 1);
						addPiece(1, 0, 1);
						addPiece(3, 0, 1);
						addPiece(4, 1, 1);

						addPiece(0, 3, 2);
						addPiece(2, 1, 2);
						addPiece(3, 1, 2);
						addPiece(3, 3, 2);

						addPiece(1, 5, 3);

						addPiece(4, 2, 4);
						break;
					case 10:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(4, 0, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(3, 0, 2);
						addPiece(2, 2, 2);
						addPiece(3, 2, 2);
						addPiece(4, 2, 2);
						addPiece(5, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(1, 4, 3);
						addPiece(1, 5, 3);
						break;
					case 11:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(3, 4, 1);
						addPiece(0, 2, 1);

						addPiece(0, 3, 2);
						addPiece(4, 0, 2);
						addPiece(4, 2, 2);
						addPiece(5, 4, 2);
						addPiece(2, 4, 2);

						addPiece(0, 0, 3);
						addPiece(0, 1, 3);

						addPiece(3, 0, 4);
						break;
					case 12:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(4, 2, 1);
						addPiece(3, 1, 1);

						addPiece(0, 3, 2);
						addPiece(2, 4, 2);
						addPiece(3, 4, 2);
						addPiece(3, 2, 2);
						addPiece(2, 1, 2);
						addPiece(5, 0, 2);

						addPiece(4, 3, 4);
						break;
					case 13:
						addPiece(0, 3, 0);

						addPiece(1, 2, 1);
						addPiece(2, 5, 1);
						addPiece(4, 5, 1);
						addPiece(4, 4, 1);

						addPiece(0, 4, 2);
						addPiece(2, 3, 2);
						addPiece(5, 2, 2);
						addPiece(5, 0, 2);

						addPiece(0, 0, 3);
						addPiece(1, 1, 3);

						addPiece(3, 2, 4);
						addPiece(4, 1, 4);
						break;
					case 14:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 1, 1);
						addPiece(3, 1, 1);

						addPiece(0, 2, 2);
						addPiece(2, 1, 2);

						addPiece(4, 4, 2);

						addPiece(0, 0, 3);
						addPiece(3, 2, 3);

						addPiece(3, 3, 4);
						break;
					case 15:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 2, 1);
						addPiece(0, 0, 1);
						addPiece(3, 4, 1);

						addPiece(0, 3, 2);
						addPiece(2, 4, 2);
						addPiece(4, 0, 2);
						addPiece(4, 2, 2);
						addPiece(5, 4, 2);

						addPiece(0, 1, 3);

						addPiece(3, 0, 4);
						break;
					case 16:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 0, 1);
						addPiece(0, 1, 1);
						addPiece(2, 0, 1);

						addPiece(2, 4, 2);
						addPiece(5, 4, 2);
						addPiece(5, 2, 2);

						addPiece(1, 2, 3);

						addPiece(0, 2, 4);
						addPiece(3, 3, 4);
						break;
					case 17:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(2, 2, 2);
						addPiece(3, 2, 2);
						addPiece(3, 0, 2);
						addPiece(5, 2, 2);
						addPiece(5, 4, 2);

						addPiece(1, 4, 3);

						addPiece(4, 3, 4);
						break;
					case 18:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 1, 1);
						addPiece(0, 0, 1);
						addPiece(3, 2, 1);
						addPiece(4, 4, 1);

						addPiece(0, 3, 2);

						addPiece(2, 0, 4);
						addPiece(3, 3, 4);
						addPiece(5, 1, 4);
						break;
					case 19:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 1, 1);
						// A vertical two-cell piece is listed among the horizontal ones; only call
						// order, not type, decides its place in pieces.
						addPiece(0, 3, 2);
						addPiece(3, 2, 1);
						addPiece(4, 4, 1);
						addPiece(5, 0, 2);
						addPiece(5, 2, 2);
						addPiece(2, 0, 4);
						addPiece(3, 3, 4);
						break;
					case 20:
						addPiece(1, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 1, 1);
						addPiece(3, 2, 1);
						addPiece(4, 5, 1);

						addPiece(0, 3, 2);

						addPiece(2, 0, 4);
						addPiece(3, 3, 4);
						addPiece(5, 1, 4);
						break;
					case 21:
						addPiece(0, 3, 0);

						addPiece(0, 0, 1);
						addPiece(3, 1, 1);
						addPiece(2, 2, 1);

						addPiece(0, 1, 2);
						addPiece(1, 1, 2);
						addPiece(2, 0, 2);
						addPiece(4, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(0, 5, 3);
						break;
					case 22:
						addPiece(0, 3, 0);

						addPiece(1, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(2, 3, 2);
						addPiece(3, 3, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);
						addPiece(5, 2, 2);
						addPiece(3, 1, 2);

						addPiece(1, 5, 3);
						break;
					case 23:
						addPiece(0, 3, 0);

						addPiece(1, 0, 1);
						addPiece(4, 1, 1);
						addPiece(4, 5, 1);

						addPiece(0, 0, 2);
						addPiece(1, 1, 2);
						addPiece(3, 0, 2);
						addPiece(0, 4, 2);

						addPiece(2, 3, 4);
						addPiece(5, 2, 4);

						// The type 3 piece is added after the vertical three-cell pieces here, so
						// it is the last element of pieces.
						addPiece(2, 2, 3);
						break;
					case 24:
						addPiece(3, 3, 0);

						addPiece(1, 5, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(2, 3, 2);
						addPiece(2, 0, 2);
						addPiece(5, 2, 2);
						addPiece(4, 4, 2);
						addPiece(5, 4, 2);

						addPiece(0, 2, 3);

						addPiece(3, 0, 4);
						break;
					case 25:
						addPiece(0, 3, 0);

						addPiece(0, 0, 1);
						addPiece(1, 2, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(2, 3, 2);
						addPiece(3, 2, 2);
						addPiece(4, 2, 2);
						addPiece(4, 4, 2);

						addPiece(3, 0, 2);

						addPiece(1, 5, 3);

						addPiece(5, 3, 4);
						break;
					case 26:
						addPiece(2, 3, 0);

						addPiece(0, 5, 1);
						addPiece(0, 2, 1);
						addPiece(3, 4, 1);

						addPiece(0, 3, 2);
						addPiece(2, 4, 2);
						addPiece(4, 0, 2);
						addPiece(4, 2, 2);

						addPiece(0, 1, 3);

						addPiece(3, 0, 4);
						break;
					case 27:
						addPiece(0, 3, 0);

						addPiece(4, 0, 1);
						addPiece(4, 1, 1);

						addPiece(0, 4, 2);
						addPiece(4, 4, 2);
						addPiece(2, 2, 2);
						addPiece(3, 2, 2);
						addPiece(4, 2, 2);
						addPiece(3, 0, 2);

						addPiece(1, 5, 3);
						addPiece(1, 4, 3);

						addPiece(5, 3, 4);
						break;
					case 28:
						addPiece(0, 3, 0);

						addPiece(0, 2, 1);
						addPiece(1, 1, 1);
						addPiece(2, 5, 1);
						addPiece(4, 5, 1);

						addPiece(0, 4, 2);
						addPiece(1, 4, 2);
						addPiece(0, 0, 2);
						addPiece(3, 1, 2);

						addPiece(1, 0, 3);

						addPiece(2, 2, 4);
						addPiece(5, 1, 4);
						break;
					case 29:
						// The target starts at column 1, covering columns 1 and 2 of row 3.
						addPiece(1, 3, 0);

						addPiece(0, 0, 1);
						addPiece(0, 1, 1);
						addPiece(2, 1, 1);
						addPiece(0, 2, 1);
						addPiece(2, 2, 1);

						addPiece(2, 4, 2);
						addPiece(3, 3, 2);

						addPiece(3, 5, 3);

						addPiece(0, 3, 4);
						// Type 4 at column 5, row 1 covers rows 1 to 3 of the rightmost column.
						addPiece(5, 1, 4);
						break;
				}
				// Ends group 2; there is no default branch, so a group outside 0 to 2 leaves the
				// builder with no pieces.
				break;
		}


		}

}
