/*
 * Builds three fixed 16-cell layouts in a static initializer and exposes them as static fields.
 * For each layout it fills an array of SmallPetal and LargePetal objects, sets each one's surface
 * from two Vec3 points and its width and height, then wraps the array and the shared flags array
 * in a cq made with 25. All three layouts reuse the same sixteen point pairs and differ only in
 * which cells are small or large and in their ranges. Class initialization assigns every field
 * before other code can read them.
 */
package app.flower;

import app.wallpaper.gl.Vec3;

import com.google.android.gms.internal.ads.cq;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and acts as a
 * holder of constants.
 */
public abstract class FlowerLayouts {
	/**
	 * One entry per cell, all false by default; the same array object goes into all three layout
	 * constructors.
	 */
	public static final boolean[] flags = new boolean[16];

	/**
	 * Cells 2 to 8 are LargePetal and the rest SmallPetal; their ranges cover 0 to 15.
	 */
	public static final cq layoutAll;

	/**
	 * All sixteen cells are SmallPetal; their ranges cover 0 to 339 with no gaps.
	 */
	public static final SkyState[] petalsSet1;
	/**
	 * Wraps petalsSet1 in a cq with 25 and the same flags array as the other layouts.
	 */
	public static final cq layoutSet1;

	/**
	 * Cells 0 to 4 are SmallPetal and 5 to 15 LargePetal; their ranges cover 0 to 157.
	 */
	public static final SkyState[] petalsSet2;
	public static final cq layoutSet2;

	// Each layout is a 4x4 grid of cells; width holds a cell's first index, height its count.
	static {
		// Both locals are typed SkyState, so which one a cell goes through does not change its
		// class, which is fixed by the array literal.
		SkyState smallPetal;
		SkyState largePetal;

		// Cell i lies in column i / 4 along x and row i % 4 along y: its first point is -225 plus
		// 100 per step, its second 150 further in x and y with z from 0 to 30, so neighbouring
		// cells overlap by 50. Example: cell 5 spans -125 to 25 in both x and y.
		SkyState[] petalsAll = new SkyState[]{
				new SmallPetal(),
				new SmallPetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal()
		};

		(smallPetal = petalsAll[0]).surface = new cq(
				22,
				new Vec3(-225.0F, -225.0F, 0),
				new Vec3(-75.0F, -75.0F, 30.0F)
		);
		// Start 0 with count 0 gives an empty range, and cell 1 starts at the same index.
		smallPetal.width = 0;
		smallPetal.height = 0;

		(smallPetal = petalsAll[1]).surface = new cq(
				22,
				new Vec3(-225.0F, -125.0F, 0),
				new Vec3(-75.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 0;
		// Each start is the previous start plus the previous count: cell 1 starts at 0 + 0 = 0 and
		// takes 1, so cell 2 starts at 1.
		smallPetal.height = 1;

		(largePetal = petalsAll[2]).surface = new cq(
				22,
				new Vec3(-225.0F, -25.0F, 0),
				new Vec3(-75.0F, 125.0F, 30.0F)
		);
		largePetal.width = 1;
		largePetal.height = 1;

		(largePetal = petalsAll[3]).surface = new cq(
				22,
				new Vec3(-225.0F, 75.0F, 0),
				new Vec3(-75.0F, 225.0F, 30.0F)
		);
		largePetal.width = 2;
		largePetal.height = 1;

		(largePetal = petalsAll[4]).surface = new cq(
				22,
				new Vec3(-125.0F, -225.0F, 0),
				new Vec3(25.0F, -75.0F, 30.0F)
		);
		largePetal.width = 3;
		// Another empty range: 3 + 0 leaves cell 5 also starting at 3.
		largePetal.height = 0;

		(largePetal = petalsAll[5]).surface = new cq(
				22,
				new Vec3(-125.0F, -125.0F, 0),
				new Vec3(25.0F, 25.0F, 30.0F)
		);
		largePetal.width = 3;
		largePetal.height = 2;

		(largePetal = petalsAll[6]).surface = new cq(
				22,
				new Vec3(-125.0F, -25.0F, 0),
				new Vec3(25.0F, 125.0F, 30.0F)
		);
		largePetal.width = 5;
		// Takes indices 5, 6 and 7, the largest count in this layout.
		largePetal.height = 3;

		(largePetal = petalsAll[7]).surface = new cq(
				22,
				new Vec3(-125.0F, 75.0F, 0),
				new Vec3(25.0F, 225.0F, 30.0F)
		);
		largePetal.width = 8;
		// Count 0 again, so cell 8 reuses start 8.
		largePetal.height = 0;

		(largePetal = petalsAll[8]).surface = new cq(
				22,
				new Vec3(-25.0F, -225.0F, 0),
				new Vec3(125.0F, -75.0F, 30.0F)
		);
		largePetal.width = 8;
		largePetal.height = 2;

		(smallPetal = petalsAll[9]).surface = new cq(
				22,
				new Vec3(-25.0F, -125.0F, 0),
				new Vec3(125.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 10;
		smallPetal.height = 2;

		(smallPetal = petalsAll[10]).surface = new cq(
				22,
				new Vec3(-25.0F, -25.0F, 0),
				new Vec3(125.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 12;
		smallPetal.height = 1;

		(smallPetal = petalsAll[11]).surface = new cq(
				22,
				new Vec3(-25.0F, 75.0F, 0),
				new Vec3(125.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 13;
		smallPetal.height = 1;

		(smallPetal = petalsAll[12]).surface = new cq(
				22,
				new Vec3(75.0F, -225.0F, 0),
				new Vec3(225.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 14;
		smallPetal.height = 0;

		(smallPetal = petalsAll[13]).surface = new cq(
				22,
				new Vec3(75.0F, -125.0F, 0),
				new Vec3(225.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 14;
		smallPetal.height = 1;

		(smallPetal = petalsAll[14]).surface = new cq(
				22,
				new Vec3(75.0F, -25.0F, 0),
				new Vec3(225.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 15;
		smallPetal.height = 0;

		(smallPetal = petalsAll[15]).surface = new cq(
				22,
				new Vec3(75.0F, 75.0F, 0),
				new Vec3(225.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 15;
		// The last cell is empty too, so this layout's counts sum to 15, not 16.
		smallPetal.height = 0;

		// Built only after all sixteen cells are set; editing one count means shifting every later
		// start to keep the ranges contiguous.
		layoutAll = new cq(
				25,
				petalsAll,
				flags
		);


		// Same point pairs as petalsAll, in the same cell order.
		petalsSet1 = new SkyState[]{
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal()
		};

		(smallPetal = petalsSet1[0]).surface = new cq(
				22,
				new Vec3(-225.0F, -225.0F, 0),
				new Vec3(-75.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 0;
		// Count 16 from start 0, so cell 1 starts at 16.
		smallPetal.height = 16;

		(smallPetal = petalsSet1[1]).surface = new cq(
				22,
				new Vec3(-225.0F, -125.0F, 0),
				new Vec3(-75.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 16;
		smallPetal.height = 21;

		(smallPetal = petalsSet1[2]).surface = new cq(
				22,
				new Vec3(-225.0F, -25.0F, 0),
				new Vec3(-75.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 37;
		smallPetal.height = 19;

		(smallPetal = petalsSet1[3]).surface = new cq(
				22,
				new Vec3(-225.0F, 75.0F, 0),
				new Vec3(-75.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 56;
		smallPetal.height = 15;

		(smallPetal = petalsSet1[4]).surface = new cq(
				22,
				new Vec3(-125.0F, -225.0F, 0),
				new Vec3(25.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 71;
		smallPetal.height = 23;

		(smallPetal = petalsSet1[5]).surface = new cq(
				22,
				new Vec3(-125.0F, -125.0F, 0),
				new Vec3(25.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 94;
		smallPetal.height = 27;

		(smallPetal = petalsSet1[6]).surface = new cq(
				22,
				new Vec3(-125.0F, -25.0F, 0),
				new Vec3(25.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 121;
		smallPetal.height = 20;

		(smallPetal = petalsSet1[7]).surface = new cq(
				22,
				new Vec3(-125.0F, 75.0F, 0),
				new Vec3(25.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 141;
		smallPetal.height = 27;

		(smallPetal = petalsSet1[8]).surface = new cq(
				22,
				new Vec3(-25.0F, -225.0F, 0),
				new Vec3(125.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 168;
		smallPetal.height = 21;

		(smallPetal = petalsSet1[9]).surface = new cq(
				22,
				new Vec3(-25.0F, -125.0F, 0),
				new Vec3(125.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 189;
		smallPetal.height = 22;

		(smallPetal = petalsSet1[10]).surface = new cq(
				22,
				new Vec3(-25.0F, -25.0F, 0),
				new Vec3(125.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 211;
		// Count 30, the largest in this set, covering 211 to 240.
		smallPetal.height = 30;

		(smallPetal = petalsSet1[11]).surface = new cq(
				22,
				new Vec3(-25.0F, 75.0F, 0),
				new Vec3(125.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 241;
		smallPetal.height = 16;

		(smallPetal = petalsSet1[12]).surface = new cq(
				22,
				new Vec3(75.0F, -225.0F, 0),
				new Vec3(225.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 257;
		smallPetal.height = 20;

		(smallPetal = petalsSet1[13]).surface = new cq(
				22,
				new Vec3(75.0F, -125.0F, 0),
				new Vec3(225.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 277;
		smallPetal.height = 23;

		(smallPetal = petalsSet1[14]).surface = new cq(
				22,
				new Vec3(75.0F, -25.0F, 0),
				new Vec3(225.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 300;
		smallPetal.height = 22;

		(smallPetal = petalsSet1[15]).surface = new cq(
				22,
				new Vec3(75.0F, 75.0F, 0),
				new Vec3(225.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 322;
		// The last range runs from 322 for 17 entries, ending the chain at 339.
		smallPetal.height = 17;

		// Reads the static field assigned just above, so it is already non-null here.
		layoutSet1 = new cq(
				25,
				FlowerLayouts.petalsSet1,
				flags
		);


		// The split between small and large cells is set here, by the constructor each slot uses.
		petalsSet2 = new SkyState[]{
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new SmallPetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal(),
				new LargePetal()
		};

		(smallPetal = petalsSet2[0]).surface = new cq(
				22,
				new Vec3(-225.0F, -225.0F, 0),
				new Vec3(-75.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 0;
		// Start 0, count 3, so cell 1 begins at 3.
		smallPetal.height = 3;

		(smallPetal = petalsSet2[1]).surface = new cq(
				22,
				new Vec3(-225.0F, -125.0F, 0),
				new Vec3(-75.0F, 25.0F, 30.0F)
		);
		smallPetal.width = 3;
		smallPetal.height = 5;

		(smallPetal = petalsSet2[2]).surface = new cq(
				22,
				new Vec3(-225.0F, -25.0F, 0),
				new Vec3(-75.0F, 125.0F, 30.0F)
		);
		smallPetal.width = 8;
		smallPetal.height = 13;

		(smallPetal = petalsSet2[3]).surface = new cq(
				22,
				new Vec3(-225.0F, 75.0F, 0),
				new Vec3(-75.0F, 225.0F, 30.0F)
		);
		smallPetal.width = 21;
		smallPetal.height = 4;


		(smallPetal = petalsSet2[4]).surface = new cq(
				22,
				new Vec3(-125.0F, -225.0F, 0),
				new Vec3(25.0F, -75.0F, 30.0F)
		);
		smallPetal.width = 25;
		smallPetal.height = 4;

		(largePetal = petalsSet2[5]).surface = new cq(
				22,
				new Vec3(-125.0F, -125.0F, 0),
				new Vec3(25.0F, 25.0F, 30.0F)
		);
		largePetal.width = 29;
		largePetal.height = 17;

		(largePetal = petalsSet2[6]).surface = new cq(
				22,
				new Vec3(-125.0F, -25.0F, 0),
				new Vec3(25.0F, 125.0F, 30.0F)
		);
		largePetal.width = 46;
		// Cell 6 takes 26 entries, 46 to 71, the largest count in this set.
		largePetal.height = 26;

		(largePetal = petalsSet2[7]).surface = new cq(
				22,
				new Vec3(-125.0F, 75.0F, 0),
				new Vec3(25.0F, 225.0F, 30.0F)
		);
		largePetal.width = 72;
		largePetal.height = 6;

		(largePetal = petalsSet2[8]).surface = new cq(
				22,
				new Vec3(-25.0F, -225.0F, 0),
				new Vec3(125.0F, -75.0F, 30.0F)
		);
		largePetal.width = 78;
		largePetal.height = 7;


		(largePetal = petalsSet2[9]).surface = new cq(
				22,
				new Vec3(-25.0F, -125.0F, 0),
				new Vec3(125.0F, 25.0F, 30.0F)
		);
		largePetal.width = 85;
		largePetal.height = 22;

		(largePetal = petalsSet2[10]).surface = new cq(
				22,
				new Vec3(-25.0F, -25.0F, 0),
				new Vec3(125.0F, 125.0F, 30.0F)
		);
		largePetal.width = 107;
		largePetal.height = 18;

		(largePetal = petalsSet2[11]).surface = new cq(
				22,
				new Vec3(-25.0F, 75.0F, 0),
				new Vec3(125.0F, 225.0F, 30.0F)
		);
		largePetal.width = 125;
		largePetal.height = 12;

		(largePetal = petalsSet2[12]).surface = new cq(
				22,
				new Vec3(75.0F, -225.0F, 0),
				new Vec3(225.0F, -75.0F, 30.0F)
		);
		largePetal.width = 137;
		// Empty range: 137 + 0 keeps cell 13 at 137.
		largePetal.height = 0;

		(largePetal = petalsSet2[13]).surface = new cq(
				22,
				new Vec3(75.0F, -125.0F, 0),
				new Vec3(225.0F, 25.0F, 30.0F)
		);
		largePetal.width = 137;
		largePetal.height = 8;

		(largePetal = petalsSet2[14]).surface = new cq(
				22,
				new Vec3(75.0F, -25.0F, 0),
				new Vec3(225.0F, 125.0F, 30.0F)
		);
		largePetal.width = 145;
		largePetal.height = 9;

		(largePetal = petalsSet2[15]).surface = new cq(
				22,
				new Vec3(75.0F, 75.0F, 0),
				new Vec3(225.0F, 225.0F, 30.0F)
		);
		largePetal.width = 154;
		// 154 + 3 = 157 ends the chain.
		largePetal.height = 3;

		layoutSet2 = new cq(
				25,
				FlowerLayouts.petalsSet2,
				flags
		);
	}

}
