/*
 * Holds fixed tables of integer attribute ids, each int[] being one set handed to
 * obtainStyledAttributes, which returns a TypedArray with one slot per entry in the same order.
 * The int constants named after an array give a position in that array, for example
 * STYLEABLE_11_INDEX_3 is 3 and reads the slot for STYLEABLE_11[3], which is 2130968999. Ids
 * appear in ascending numeric order, and one id can recur across arrays at different positions. A
 * position constant is therefore only meaningful with the array it is named for. There are no
 * methods: callers pair an array with its position constants when reading the result.
 */
package app.res;

// Attribute id sets passed to obtainStyledAttributes, each followed by the
// positions of single attributes within that set.
public final class ResourceIds {

	/**
	 * Twenty-nine ids with no position constants, so any read from the result uses a literal
	 * index. Five ids here also appear in STYLEABLE_5, but at other positions: 2130969128 sits at
	 * 13 here and at 3 there.
	 */
	public static final int[] STYLEABLE_1 = new int[] {
		2130968664, 2130968671, 2130968672, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893,
		2130968894, 2130968933, 2130968965, 2130968966, 2130968999, 2130969128, 2130969136, 2130969142,
		2130969143, 2130969147, 2130969167, 2130969196, 2130969327, 2130969473, 2130969534, 2130969553,
		2130969554, 2130969707, 2130969711, 2130969849, 2130969863
	};

	/**
	 * Single-entry set, so the result has only position 0. The same id also opens STYLEABLE_43,
	 * STYLEABLE_68 and STYLEABLE_101, where it is likewise at position 0.
	 */
	public static final int[] STYLEABLE_2 = new int[] {
		16842931
	};

	/**
	 * Single-entry set, so position 0 is the only slot. The same id is at position 0 of
	 * STYLEABLE_27 as well, but deeper inside STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41, so the
	 * index is not shared.
	 */
	public static final int[] STYLEABLE_3 = new int[] {
		16843071
	};

	/**
	 * Zero ids and no position constants, so a result built from this set has no slot to read at
	 * all.
	 */
	public static final int[] STYLEABLE_4 = new int[0];

	/**
	 * Six ids, five of them shared with STYLEABLE_1; only 2130968823 is not in that array.
	 * Position 3 here is 2130969128, which is position 13 in STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_5 = new int[] {
		2130968664, 2130968671, 2130968823, 2130969128, 2130969711, 2130969863
	};

	/**
	 * Two-entry set without position constants, so positions 0 and 1 are written as literals by
	 * any reader.
	 */
	public static final int[] STYLEABLE_6 = new int[] {
		2130969032, 2130969178
	};

	/**
	 * Eight ids, the first below the rest in magnitude; no constants name positions, so a reader
	 * indexes 0 to 7 directly.
	 */
	public static final int[] STYLEABLE_7 = new int[] {
		16842994, 2130968728, 2130968731, 2130969315, 2130969316, 2130969468, 2130969643, 2130969651
	};

	/**
	 * Holds the same six ids in the same order as STYLEABLE_123, yet the two are separate array
	 * objects, so writing an element of one leaves the other unchanged.
	 */
	public static final int[] STYLEABLE_8 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	/**
	 * Two ids; 16843161 is at position 1 here but at position 0 in STYLEABLE_10 and STYLEABLE_124,
	 * so a literal index cannot be reused across those three sets.
	 */
	public static final int[] STYLEABLE_9 = new int[] {
		16842960, 16843161
	};

	/**
	 * Four ids starting with 16843161, the id that forms the whole of STYLEABLE_124; the other
	 * three follow it in ascending order.
	 */
	public static final int[] STYLEABLE_10 = new int[] {
		16843161, 16843849, 16843850, 16843851
	};

	/**
	 * Nine ids, each with a constant below it. Position 3 holds 2130968999, an id that also sits
	 * at position 0 of STYLEABLE_46 and at position 4 of STYLEABLE_49.
	 */
	public static final int[] STYLEABLE_11 = new int[] {
		16842964, 16843919, 16844096, 2130968999, 2130969033, 2130969304, 2130969305, 2130969306,
		2130969697
	};
	/**
	 * Every constant in this run equals the number in its name, from 0 up to 8 for a nine-entry
	 * array. As static final ints with constant initialisers, these values are copied into the
	 * classes that use them when they compile, so changing one takes effect there only after those
	 * classes are recompiled.
	 */
	public static final int STYLEABLE_11_INDEX_0 = 0;
	public static final int STYLEABLE_11_INDEX_1 = 1;
	public static final int STYLEABLE_11_INDEX_2 = 2;
	public static final int STYLEABLE_11_INDEX_3 = 3;
	public static final int STYLEABLE_11_INDEX_4 = 4;
	public static final int STYLEABLE_11_INDEX_5 = 5;
	public static final int STYLEABLE_11_INDEX_6 = 6;
	public static final int STYLEABLE_11_INDEX_7 = 7;
	/**
	 * Last valid position for STYLEABLE_11: 8 is its length of nine minus one, and it selects
	 * 2130969697.
	 */
	public static final int STYLEABLE_11_INDEX_8 = 8;

	/**
	 * Four ids with no position constants; index 0 to 3 are the only valid slots in a result built
	 * from this set.
	 */
	public static final int[] STYLEABLE_12 = new int[] {
		2130969688, 2130969689, 2130969693, 2130969694
	};

	/**
	 * Three consecutive ids, 2130969300 to 2130969302, each named by one of the constants that
	 * follow.
	 */
	public static final int[] STYLEABLE_13 = new int[] {
		2130969300, 2130969301, 2130969302
	};
	/**
	 * Positions 0, 1 and 2 select 2130969300, 2130969301 and 2130969302, so each constant's value
	 * equals the id minus 2130969300 only because the ids here happen to run without gaps.
	 */
	public static final int STYLEABLE_13_INDEX_0 = 0;
	public static final int STYLEABLE_13_INDEX_1 = 1;
	public static final int STYLEABLE_13_INDEX_2 = 2;

	/**
	 * Second set with zero ids, and no constants follow it; any index read from its result would
	 * be outside the set.
	 */
	public static final int[] STYLEABLE_14 = new int[0];

	/**
	 * Four ids, one small and three larger; the first is 16843033 and the others fill positions 1
	 * to 3.
	 */
	public static final int[] STYLEABLE_15 = new int[] {
		16843033, 2130969676, 2130969846, 2130969847
	};

	/**
	 * Four ids with 2130969842 to 2130969844 at positions 1, 2 and 3, after 16843074 at position
	 * 0.
	 */
	public static final int[] STYLEABLE_16 = new int[] {
		16843074, 2130969842, 2130969843, 2130969844
	};

	/**
	 * Seven ids, all in the smaller range; no position constants, so readers index 0 to 6
	 * directly.
	 */
	public static final int[] STYLEABLE_17 = new int[] {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};

	/**
	 * Twenty-two ids. Its last four, 2130969104, 2130969113, 2130969761 and 2130969816, are also
	 * the last four of STYLEABLE_130, at positions 12 to 15 there.
	 */
	public static final int[] STYLEABLE_18 = new int[] {
		16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968978, 2130968979,
		2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130969003, 2130969068,
		2130969104, 2130969113, 2130969224, 2130969308, 2130969761, 2130969816
	};

	/**
	 * The largest table here, with no position constants at all, so every read from its result
	 * needs a literal index counted from the start of this list.
	 */
	public static final int[] STYLEABLE_19 = new int[] {
		16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
		2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
		2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
		2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
		2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968655,
		2130968701, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968733, 2130968734,
		2130968769, 2130968780, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842,
		2130968843, 2130968862, 2130968864, 2130968875, 2130968904, 2130968955, 2130968960, 2130968961,
		2130968968, 2130968973, 2130968990, 2130968991, 2130968995, 2130968996, 2130968998, 2130969142,
		2130969161, 2130969311, 2130969312, 2130969313, 2130969314, 2130969317, 2130969318, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969505, 2130969506,
		2130969507, 2130969533, 2130969535, 2130969561, 2130969564, 2130969565, 2130969566, 2130969609,
		2130969614, 2130969616, 2130969617, 2130969664, 2130969665, 2130969723, 2130969784, 2130969786,
		2130969787, 2130969788, 2130969790, 2130969791, 2130969792, 2130969793, 2130969804, 2130969805,
		2130969866, 2130969867, 2130969869, 2130969870, 2130969930, 2130969946, 2130969947, 2130969948,
		2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955
	};

	/**
	 * Twelve ids, each paired below with a constant of the same number.
	 */
	public static final int[] STYLEABLE_20 = new int[] {
		2130968665, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969144, 2130969145,
		2130969385, 2130969481, 2130969928, 2130969929
	};
	/**
	 * Position 0 selects 2130968665, the lowest id in this set.
	 */
	public static final int STYLEABLE_20_INDEX_0 = 0;
	public static final int STYLEABLE_20_INDEX_1 = 1;
	public static final int STYLEABLE_20_INDEX_2 = 2;
	public static final int STYLEABLE_20_INDEX_3 = 3;
	public static final int STYLEABLE_20_INDEX_4 = 4;
	public static final int STYLEABLE_20_INDEX_5 = 5;
	public static final int STYLEABLE_20_INDEX_6 = 6;
	public static final int STYLEABLE_20_INDEX_7 = 7;
	/**
	 * Position 8 selects 2130969385: counting from 0, positions 0 to 5 are the 21309686xx ids, 6
	 * and 7 are 2130969144 and 2130969145, and 8 is the next entry.
	 */
	public static final int STYLEABLE_20_INDEX_8 = 8;
	public static final int STYLEABLE_20_INDEX_9 = 9;
	public static final int STYLEABLE_20_INDEX_10 = 10;
	public static final int STYLEABLE_20_INDEX_11 = 11;

	/**
	 * Nine ids led by 16843065, with no position constants.
	 */
	public static final int[] STYLEABLE_21 = new int[] {
		16843065, 2130969133, 2130969168, 2130969412, 2130969635, 2130969637, 2130969878, 2130969881,
		2130969886
	};

	/**
	 * Seventeen ids with no constants; 2130968999 at position 2 here is the same id found at
	 * position 3 of STYLEABLE_11.
	 */
	public static final int[] STYLEABLE_22 = new int[] {
		2130968618, 2130968673, 2130968999, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
		2130969056, 2130969057, 2130969137, 2130969393, 2130969472, 2130969495, 2130969497, 2130969498,
		2130969576
	};

	/**
	 * Three ids, each given a constant below; 16843072 is position 0 here but position 1 in
	 * STYLEABLE_27.
	 */
	public static final int[] STYLEABLE_23 = new int[] {
		16843072, 2130968879, 2130969190
	};
	/**
	 * Positions 0, 1 and 2 select 16843072, 2130968879 and 2130969190.
	 */
	public static final int STYLEABLE_23_INDEX_0 = 0;
	public static final int STYLEABLE_23_INDEX_1 = 1;
	public static final int STYLEABLE_23_INDEX_2 = 2;

	/**
	 * Twenty-four ids, positions 0 to 23. Its first five entries match the first five of
	 * STYLEABLE_117, and positions 14 to 20 hold the same seven ids as the whole of STYLEABLE_60.
	 */
	public static final int[] STYLEABLE_24 = new int[] {
		16843039, 16843040, 16843840, 2130968673, 2130968687, 2130968688, 2130968689, 2130968690,
		2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969121, 2130969334, 2130969335,
		2130969336, 2130969495, 2130969497, 2130969498, 2130969501, 2130969621, 2130969629, 2130969634
	};
	/**
	 * Position 0 selects 16843039; STYLEABLE_117_INDEX_0 would select the same id, though that
	 * array declares no constant for it.
	 */
	public static final int STYLEABLE_24_INDEX_0 = 0;
	public static final int STYLEABLE_24_INDEX_1 = 1;
	public static final int STYLEABLE_24_INDEX_2 = 2;
	public static final int STYLEABLE_24_INDEX_3 = 3;
	public static final int STYLEABLE_24_INDEX_4 = 4;
	public static final int STYLEABLE_24_INDEX_5 = 5;
	public static final int STYLEABLE_24_INDEX_6 = 6;
	public static final int STYLEABLE_24_INDEX_7 = 7;
	public static final int STYLEABLE_24_INDEX_8 = 8;
	public static final int STYLEABLE_24_INDEX_9 = 9;
	public static final int STYLEABLE_24_INDEX_10 = 10;
	public static final int STYLEABLE_24_INDEX_11 = 11;
	public static final int STYLEABLE_24_INDEX_12 = 12;
	public static final int STYLEABLE_24_INDEX_13 = 13;
	public static final int STYLEABLE_24_INDEX_14 = 14;
	public static final int STYLEABLE_24_INDEX_15 = 15;
	public static final int STYLEABLE_24_INDEX_16 = 16;
	public static final int STYLEABLE_24_INDEX_17 = 17;
	public static final int STYLEABLE_24_INDEX_18 = 18;
	public static final int STYLEABLE_24_INDEX_19 = 19;
	public static final int STYLEABLE_24_INDEX_20 = 20;
	/**
	 * Position 21 selects 2130969621. No constant is declared for position 22, which holds
	 * 2130969629, so the next constant jumps to 23.
	 */
	public static final int STYLEABLE_24_INDEX_21 = 21;
	/**
	 * Position 23 selects 2130969634, the final entry of the twenty-four.
	 */
	public static final int STYLEABLE_24_INDEX_23 = 23;

	/**
	 * Single-entry set; only position 0 exists in its result.
	 */
	public static final int[] STYLEABLE_25 = new int[] {
		2130968627
	};

	/**
	 * Two ids, 2130969560 and 2130969632, at positions 0 and 1, with no constants.
	 */
	public static final int[] STYLEABLE_26 = new int[] {
		2130969560, 2130969632
	};

	/**
	 * Thirteen ids. Positions 8 to 12 hold 2130968895, 2130968896, 2130968898, 2130968899 and
	 * 2130968901, which STYLEABLE_116 also lists together with 2130968897 and 2130968900.
	 */
	public static final int[] STYLEABLE_27 = new int[] {
		16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
		2130968895, 2130968896, 2130968898, 2130968899, 2130968901
	};
	/**
	 * The only position constant for STYLEABLE_27; position 3 selects 2130968745, after 16843071,
	 * 16843072 and 2130968744 at 0 to 2.
	 */
	public static final int STYLEABLE_27_INDEX_3 = 3;

	/**
	 * Four ids with no constants, 16843016 first.
	 */
	public static final int[] STYLEABLE_28 = new int[] {
		16843016, 2130968766, 2130968767, 2130968768
	};

	/**
	 * Forty-two ids, positions 0 to 41. Constants name every position except 2 and 38, which hold
	 * 16842904 and 2130969629.
	 */
	public static final int[] STYLEABLE_29 = new int[] {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968772, 2130968773,
		2130968777, 2130968778, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787,
		2130968788, 2130968789, 2130968790, 2130968791, 2130968796, 2130968797, 2130968798, 2130968800,
		2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969017,
		2130969134, 2130969148, 2130969153, 2130969578, 2130969621, 2130969629, 2130969639, 2130969806,
		2130969821
	};
	/**
	 * Positions 0 and 1 select 16842804 and 16842901.
	 */
	public static final int STYLEABLE_29_INDEX_0 = 0;
	public static final int STYLEABLE_29_INDEX_1 = 1;
	/**
	 * Constant numbering skips from 1 to 3 because position 2 has no constant; position 3 selects
	 * 16842923.
	 */
	public static final int STYLEABLE_29_INDEX_3 = 3;
	public static final int STYLEABLE_29_INDEX_4 = 4;
	public static final int STYLEABLE_29_INDEX_5 = 5;
	public static final int STYLEABLE_29_INDEX_6 = 6;
	public static final int STYLEABLE_29_INDEX_7 = 7;
	public static final int STYLEABLE_29_INDEX_8 = 8;
	public static final int STYLEABLE_29_INDEX_9 = 9;
	public static final int STYLEABLE_29_INDEX_10 = 10;
	public static final int STYLEABLE_29_INDEX_11 = 11;
	public static final int STYLEABLE_29_INDEX_12 = 12;
	public static final int STYLEABLE_29_INDEX_13 = 13;
	public static final int STYLEABLE_29_INDEX_14 = 14;
	public static final int STYLEABLE_29_INDEX_15 = 15;
	public static final int STYLEABLE_29_INDEX_16 = 16;
	public static final int STYLEABLE_29_INDEX_17 = 17;
	public static final int STYLEABLE_29_INDEX_18 = 18;
	public static final int STYLEABLE_29_INDEX_19 = 19;
	public static final int STYLEABLE_29_INDEX_20 = 20;
	public static final int STYLEABLE_29_INDEX_21 = 21;
	public static final int STYLEABLE_29_INDEX_22 = 22;
	public static final int STYLEABLE_29_INDEX_23 = 23;
	public static final int STYLEABLE_29_INDEX_24 = 24;
	public static final int STYLEABLE_29_INDEX_25 = 25;
	public static final int STYLEABLE_29_INDEX_26 = 26;
	public static final int STYLEABLE_29_INDEX_27 = 27;
	public static final int STYLEABLE_29_INDEX_28 = 28;
	public static final int STYLEABLE_29_INDEX_29 = 29;
	public static final int STYLEABLE_29_INDEX_30 = 30;
	public static final int STYLEABLE_29_INDEX_31 = 31;
	public static final int STYLEABLE_29_INDEX_32 = 32;
	public static final int STYLEABLE_29_INDEX_33 = 33;
	public static final int STYLEABLE_29_INDEX_34 = 34;
	public static final int STYLEABLE_29_INDEX_35 = 35;
	public static final int STYLEABLE_29_INDEX_36 = 36;
	public static final int STYLEABLE_29_INDEX_37 = 37;
	/**
	 * Resumes at 39 after 37, position 38 having no constant; 39 selects 2130969639.
	 */
	public static final int STYLEABLE_29_INDEX_39 = 39;
	public static final int STYLEABLE_29_INDEX_40 = 40;
	/**
	 * Position 41 selects 2130969821, the last of the forty-two entries.
	 */
	public static final int STYLEABLE_29_INDEX_41 = 41;

	/**
	 * Seven ids; 2130969618 and 2130969654 at positions 4 and 6 here are at positions 2 and 3 of
	 * STYLEABLE_75.
	 */
	public static final int[] STYLEABLE_30 = new int[] {
		2130968771, 2130968792, 2130968793, 2130968794, 2130969618, 2130969652, 2130969654
	};

	public static final int[] STYLEABLE_31 = new int[] {
		2130969169, 2130969172, 2130969176
	};

	/**
	 * Two ids, each named below.
	 */
	public static final int[] STYLEABLE_32 = new int[] {
		2130968812, 2130968815
	};
	/**
	 * Positions 0 and 1 select 2130968812 and 2130968815.
	 */
	public static final int STYLEABLE_32_INDEX_0 = 0;
	public static final int STYLEABLE_32_INDEX_1 = 1;

	/**
	 * Three ids; 2130969365 at position 1 here is the sole entry of STYLEABLE_107, where its
	 * position is 0.
	 */
	public static final int[] STYLEABLE_33 = new int[] {
		2130968813, 2130969365, 2130969619
	};
	public static final int STYLEABLE_33_INDEX_0 = 0;
	/**
	 * Position 1 selects 2130969365; STYLEABLE_107_INDEX_0 selects the same id in the other set.
	 */
	public static final int STYLEABLE_33_INDEX_1 = 1;
	public static final int STYLEABLE_33_INDEX_2 = 2;

	/**
	 * Twenty-four ids, no constants; 2130969849 here also appears in STYLEABLE_1 and
	 * STYLEABLE_134.
	 */
	public static final int[] STYLEABLE_34 = new int[] {
		2130968827, 2130968828, 2130968829, 2130968902, 2130969035, 2130969036, 2130969037, 2130969038,
		2130969039, 2130969040, 2130969041, 2130969042, 2130969050, 2130969115, 2130969388, 2130969603,
		2130969605, 2130969698, 2130969849, 2130969851, 2130969852, 2130969859, 2130969862, 2130969865
	};

	public static final int[] STYLEABLE_35 = new int[] {
		2130969238, 2130969239
	};

	public static final int[] STYLEABLE_36 = new int[] {
		16843173, 16843551, 16844359, 2130968628, 2130969220
	};

	/**
	 * Four ids whose first two, 16843015 and 2130968725, also open STYLEABLE_79 at positions 0 and
	 * 1.
	 */
	public static final int[] STYLEABLE_37 = new int[] {
		16843015, 2130968725, 2130968735, 2130968736
	};

	/**
	 * A large set with no constants. It shares a long ascending run starting at 2130969240 with
	 * STYLEABLE_39, STYLEABLE_41 and STYLEABLE_66, but each array has its own leading ids, so the
	 * same id lands at different positions.
	 */
	public static final int[] STYLEABLE_38 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968637,
		2130968682, 2130968683, 2130968684, 2130968764, 2130968884, 2130968885, 2130968977, 2130969084,
		2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
		2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101,
		2130969102, 2130969124, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
		2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
		2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
		2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
		2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
		2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
		2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
		2130969295, 2130969298, 2130969303, 2130969462, 2130969463, 2130969513, 2130969521, 2130969527,
		2130969555, 2130969556, 2130969557, 2130969889, 2130969891, 2130969893, 2130969935
	};

	/**
	 * Another large set without constants, overlapping STYLEABLE_38 yet opening with a different
	 * mix of smaller ids, so positions from that array cannot be reused here.
	 */
	public static final int[] STYLEABLE_39 = new int[] {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684,
		2130968764, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968881, 2130968884,
		2130968885, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
		2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099,
		2130969100, 2130969101, 2130969102, 2130969124, 2130969232, 2130969240, 2130969241, 2130969242,
		2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
		2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
		2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
		2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
		2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
		2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
		2130969292, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130969303
	};

	public static final int[] STYLEABLE_40 = new int[] {
		2130968887, 2130969526
	};

	/**
	 * Large set without constants; it adds 16843189 and 16843190 among the smaller ids, which
	 * shifts every later position compared with STYLEABLE_38.
	 */
	public static final int[] STYLEABLE_41 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968633, 2130968637, 2130968682, 2130968683, 2130968684, 2130968764, 2130968880, 2130968884,
		2130968885, 2130968953, 2130968977, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
		2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
		2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969124, 2130969240, 2130969241,
		2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
		2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
		2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
		2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
		2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969282, 2130969283,
		2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
		2130969293, 2130969294, 2130969295, 2130969298, 2130969303, 2130969462, 2130969463, 2130969513,
		2130969521, 2130969527, 2130969557, 2130969891, 2130969893
	};

	public static final int[] STYLEABLE_42 = new int[] {
		2130969219, 2130969696
	};

	/**
	 * Seven ids led by 16842931, the id that forms all of STYLEABLE_2.
	 */
	public static final int[] STYLEABLE_43 = new int[] {
		16842931, 2130969235, 2130969236, 2130969237, 2130969286, 2130969296, 2130969297
	};

	public static final int[] STYLEABLE_44 = new int[] {
		2130968653, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934,
		2130968935, 2130968936, 2130969395
	};

	public static final int[] STYLEABLE_45 = new int[] {
		2130968645, 2130968646, 2130968681, 2130968835, 2130968982, 2130969120, 2130969663, 2130969827
	};

	/**
	 * Single-entry set of 2130968999, one of the ids most often repeated across these tables.
	 */
	public static final int[] STYLEABLE_46 = new int[] {
		2130968999
	};

	public static final int[] STYLEABLE_47 = new int[] {
		2130968826, 2130968999, 2130969043, 2130969044, 2130969134, 2130969639, 2130969644
	};

	/**
	 * Two ids, each named below; 2130968685 is also the whole of STYLEABLE_50.
	 */
	public static final int[] STYLEABLE_48 = new int[] {
		2130968685, 2130968686
	};
	/**
	 * Positions 0 and 1 select 2130968685 and 2130968686.
	 */
	public static final int STYLEABLE_48_INDEX_0 = 0;
	public static final int STYLEABLE_48_INDEX_1 = 1;

	/**
	 * Seventeen ids, positions 0 to 16. Constants exist for 0 to 12, 15 and 16; positions 13 and
	 * 14 hold 2130969621 and 2130969629 and have none.
	 */
	public static final int[] STYLEABLE_49 = new int[] {
		16842766, 2130968673, 2130968674, 2130968700, 2130968999, 2130969017, 2130969058, 2130969059,
		2130969134, 2130969146, 2130969387, 2130969551, 2130969578, 2130969621, 2130969629, 2130969639,
		2130969922
	};
	public static final int STYLEABLE_49_INDEX_0 = 0;
	public static final int STYLEABLE_49_INDEX_1 = 1;
	public static final int STYLEABLE_49_INDEX_2 = 2;
	public static final int STYLEABLE_49_INDEX_3 = 3;
	public static final int STYLEABLE_49_INDEX_4 = 4;
	public static final int STYLEABLE_49_INDEX_5 = 5;
	public static final int STYLEABLE_49_INDEX_6 = 6;
	public static final int STYLEABLE_49_INDEX_7 = 7;
	public static final int STYLEABLE_49_INDEX_8 = 8;
	public static final int STYLEABLE_49_INDEX_9 = 9;
	public static final int STYLEABLE_49_INDEX_10 = 10;
	public static final int STYLEABLE_49_INDEX_11 = 11;
	public static final int STYLEABLE_49_INDEX_12 = 12;
	/**
	 * Position 15 selects 2130969639, the entry that follows 2130969621 and 2130969629.
	 */
	public static final int STYLEABLE_49_INDEX_15 = 15;
	/**
	 * Position 16 selects 2130969922, the last entry.
	 */
	public static final int STYLEABLE_49_INDEX_16 = 16;

	/**
	 * Single-entry set; its only constant is 0.
	 */
	public static final int[] STYLEABLE_50 = new int[] {
		2130968685
	};
	/**
	 * Selects 2130968685, the same id STYLEABLE_48_INDEX_0 selects, though each must be used with
	 * its own array.
	 */
	public static final int STYLEABLE_50_INDEX_0 = 0;

	public static final int[] STYLEABLE_51 = new int[] {
		2130969207, 2130969309
	};

	/**
	 * Seven consecutive ids, 2130969105 to 2130969111, with no constants.
	 */
	public static final int[] STYLEABLE_52 = new int[] {
		2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111
	};

	public static final int[] STYLEABLE_53 = new int[] {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114,
		2130969898
	};

	/**
	 * Three ids, each named below.
	 */
	public static final int[] STYLEABLE_54 = new int[] {
		16843017, 16843264, 2130969117
	};
	/**
	 * Positions 0, 1 and 2 select 16843017, 16843264 and 2130969117.
	 */
	public static final int STYLEABLE_54_INDEX_0 = 0;
	public static final int STYLEABLE_54_INDEX_1 = 1;
	public static final int STYLEABLE_54_INDEX_2 = 2;

	/**
	 * Three ids; STYLEABLE_56 holds the first and last of these without the middle one, so
	 * 16842961 is position 2 here but position 1 there.
	 */
	public static final int[] STYLEABLE_55 = new int[] {
		16842755, 16842960, 16842961
	};

	public static final int[] STYLEABLE_56 = new int[] {
		16842755, 16842961
	};

	public static final int[] STYLEABLE_57 = new int[] {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};

	public static final int[] STYLEABLE_58 = new int[] {
		16843173, 16844052
	};

	public static final int[] STYLEABLE_59 = new int[] {
		2130968630, 2130968697, 2130968719, 2130968903, 2130968924, 2130969162, 2130969163, 2130969164,
		2130969165, 2130969493, 2130969580, 2130969581, 2130969582, 2130969938
	};

	/**
	 * The same seven ids, in the same order, as positions 14 to 20 of STYLEABLE_24, so position k
	 * here equals position k plus 14 there.
	 */
	public static final int[] STYLEABLE_60 = new int[] {
		2130969334, 2130969335, 2130969336, 2130969495, 2130969497, 2130969498, 2130969501
	};

	public static final int[] STYLEABLE_61 = new int[] {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968926, 2130969119, 2130969462, 2130969464, 2130969889, 2130969891,
		2130969893
	};

	/**
	 * Twenty-one ids; the first sixteen match STYLEABLE_64, and the rest are 2130969940 to
	 * 2130969944.
	 */
	public static final int[] STYLEABLE_62 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968926, 2130969119, 2130969462, 2130969464, 2130969891, 2130969893, 2130969940,
		2130969941, 2130969942, 2130969943, 2130969944
	};

	public static final int[] STYLEABLE_63 = new int[] {
		2130968926, 2130968977, 2130969119, 2130969217, 2130969464, 2130969513, 2130969515, 2130969516,
		2130969517, 2130969518, 2130969655, 2130969891
	};

	/**
	 * Same length as STYLEABLE_62, but position 16 here is 2130969939 where STYLEABLE_62 has
	 * 2130969940, so from position 16 on the two sets differ by one id at every slot.
	 */
	public static final int[] STYLEABLE_64 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968926, 2130969119, 2130969462, 2130969464, 2130969891, 2130969893, 2130969939,
		2130969940, 2130969941, 2130969942, 2130969943
	};

	public static final int[] STYLEABLE_65 = new int[] {
		2130969119, 2130969464, 2130969465, 2130969466, 2130969483, 2130969485, 2130969486, 2130969895,
		2130969896, 2130969897, 2130969932, 2130969933, 2130969934
	};

	/**
	 * Large set without constants; most of it is the same run starting at 2130969240 used by
	 * STYLEABLE_38, but without 2130969274.
	 */
	public static final int[] STYLEABLE_66 = new int[] {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968682, 2130968683, 2130968684, 2130968764, 2130968884, 2130968885, 2130969124, 2130969240,
		2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
		2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
		2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
		2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
		2130969273, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
		2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290,
		2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969298, 2130969303, 2130969386,
		2130969390, 2130969411, 2130969415
	};

	public static final int[] STYLEABLE_67 = new int[] {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130968966, 2130968971, 2130969391, 2130969638
	};

	public static final int[] STYLEABLE_68 = new int[] {
		16842931, 16842996, 16842997, 16843137
	};

	public static final int[] STYLEABLE_69 = new int[] {
		2130969166, 2130969170
	};

	public static final int[] STYLEABLE_70 = new int[] {
		16843436, 16843437
	};

	public static final int[] STYLEABLE_71 = new int[] {
		2130968666, 2130968667, 2130968668, 2130968669
	};

	/**
	 * Six consecutive ids, 2130969337 to 2130969342, with no constants.
	 */
	public static final int[] STYLEABLE_72 = new int[] {
		2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342
	};

	/**
	 * Six ids, each named below.
	 */
	public static final int[] STYLEABLE_73 = new int[] {
		16843296, 16843916, 2130969647, 2130969648, 2130969649, 2130969650
	};
	/**
	 * Positions 0 to 5 select 16843296, 16843916 and 2130969647 to 2130969650 in that order.
	 */
	public static final int STYLEABLE_73_INDEX_0 = 0;
	public static final int STYLEABLE_73_INDEX_1 = 1;
	public static final int STYLEABLE_73_INDEX_2 = 2;
	public static final int STYLEABLE_73_INDEX_3 = 3;
	public static final int STYLEABLE_73_INDEX_4 = 4;
	public static final int STYLEABLE_73_INDEX_5 = 5;

	/**
	 * Twenty-two ids, positions 0 to 21. Constants cover every position but 17 and 18, which hold
	 * 2130969621 and 2130969629.
	 */
	public static final int[] STYLEABLE_74 = new int[] {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968912,
		2130968999, 2130969147, 2130969149, 2130969150, 2130969151, 2130969154, 2130969155, 2130969578,
		2130969621, 2130969629, 2130969699, 2130969700, 2130969864
	};
	/**
	 * Position 0 selects 16842964; positions 1 to 4 then hold 16843191 to 16843194, which are
	 * positions 0 to 3 of STYLEABLE_77.
	 */
	public static final int STYLEABLE_74_INDEX_0 = 0;
	public static final int STYLEABLE_74_INDEX_1 = 1;
	public static final int STYLEABLE_74_INDEX_2 = 2;
	public static final int STYLEABLE_74_INDEX_3 = 3;
	public static final int STYLEABLE_74_INDEX_4 = 4;
	public static final int STYLEABLE_74_INDEX_5 = 5;
	public static final int STYLEABLE_74_INDEX_6 = 6;
	public static final int STYLEABLE_74_INDEX_7 = 7;
	public static final int STYLEABLE_74_INDEX_8 = 8;
	public static final int STYLEABLE_74_INDEX_9 = 9;
	public static final int STYLEABLE_74_INDEX_10 = 10;
	public static final int STYLEABLE_74_INDEX_11 = 11;
	public static final int STYLEABLE_74_INDEX_12 = 12;
	public static final int STYLEABLE_74_INDEX_13 = 13;
	public static final int STYLEABLE_74_INDEX_14 = 14;
	public static final int STYLEABLE_74_INDEX_15 = 15;
	public static final int STYLEABLE_74_INDEX_16 = 16;
	/**
	 * Resumes at 19 after 16, positions 17 and 18 having no constants; 19 selects 2130969699.
	 */
	public static final int STYLEABLE_74_INDEX_19 = 19;
	public static final int STYLEABLE_74_INDEX_20 = 20;
	/**
	 * Position 21 selects 2130969864, the last entry.
	 */
	public static final int STYLEABLE_74_INDEX_21 = 21;

	/**
	 * Four ids, each named below.
	 */
	public static final int[] STYLEABLE_75 = new int[] {
		16842766, 2130968770, 2130969618, 2130969654
	};
	/**
	 * Positions 0 to 3 select 16842766, 2130968770, 2130969618 and 2130969654.
	 */
	public static final int STYLEABLE_75_INDEX_0 = 0;
	public static final int STYLEABLE_75_INDEX_1 = 1;
	public static final int STYLEABLE_75_INDEX_2 = 2;
	public static final int STYLEABLE_75_INDEX_3 = 3;

	/**
	 * Ten ids, positions 0 to 9. Constants are declared for every position except 0 and 5, which
	 * hold 16843277 and 2130969479.
	 */
	public static final int[] STYLEABLE_76 = new int[] {
		16843277, 2130968939, 2130968940, 2130968941, 2130968942, 2130969479, 2130969563, 2130969956,
		2130969957, 2130969958
	};
	/**
	 * Numbering starts at 1 because position 0 has no constant; 1 selects 2130968939.
	 */
	public static final int STYLEABLE_76_INDEX_1 = 1;
	public static final int STYLEABLE_76_INDEX_2 = 2;
	public static final int STYLEABLE_76_INDEX_3 = 3;
	public static final int STYLEABLE_76_INDEX_4 = 4;
	/**
	 * Skips from 4 to 6 since position 5 has no constant; 6 selects 2130969563.
	 */
	public static final int STYLEABLE_76_INDEX_6 = 6;
	public static final int STYLEABLE_76_INDEX_7 = 7;
	public static final int STYLEABLE_76_INDEX_8 = 8;
	public static final int STYLEABLE_76_INDEX_9 = 9;

	/**
	 * Ten ids, each named below, from 0 to 9.
	 */
	public static final int[] STYLEABLE_77 = new int[] {
		16843191, 16843192, 16843193, 16843194, 2130969188, 2130969200, 2130969201, 2130969208,
		2130969209, 2130969213
	};
	/**
	 * Position 0 selects 16843191, which is position 1 of STYLEABLE_74.
	 */
	public static final int STYLEABLE_77_INDEX_0 = 0;
	public static final int STYLEABLE_77_INDEX_1 = 1;
	public static final int STYLEABLE_77_INDEX_2 = 2;
	public static final int STYLEABLE_77_INDEX_3 = 3;
	public static final int STYLEABLE_77_INDEX_4 = 4;
	public static final int STYLEABLE_77_INDEX_5 = 5;
	public static final int STYLEABLE_77_INDEX_6 = 6;
	public static final int STYLEABLE_77_INDEX_7 = 7;
	public static final int STYLEABLE_77_INDEX_8 = 8;
	/**
	 * Position 9 selects 2130969213, which is position 11 of STYLEABLE_99.
	 */
	public static final int STYLEABLE_77_INDEX_9 = 9;

	/**
	 * Thirteen ids, positions 0 to 12. Positions 8, 9 and 10 hold 2130969621, 2130969629 and
	 * 2130969690 and have no constants.
	 */
	public static final int[] STYLEABLE_78 = new int[] {
		16843237, 2130968747, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130969578,
		2130969621, 2130969629, 2130969690, 2130969699, 2130969700
	};
	public static final int STYLEABLE_78_INDEX_0 = 0;
	public static final int STYLEABLE_78_INDEX_1 = 1;
	public static final int STYLEABLE_78_INDEX_2 = 2;
	public static final int STYLEABLE_78_INDEX_3 = 3;
	public static final int STYLEABLE_78_INDEX_4 = 4;
	public static final int STYLEABLE_78_INDEX_5 = 5;
	public static final int STYLEABLE_78_INDEX_6 = 6;
	public static final int STYLEABLE_78_INDEX_7 = 7;
	/**
	 * Jumps from 7 to 11; position 11 selects 2130969699.
	 */
	public static final int STYLEABLE_78_INDEX_11 = 11;
	/**
	 * Position 12 selects 2130969700, the last entry.
	 */
	public static final int STYLEABLE_78_INDEX_12 = 12;

	/**
	 * Eleven ids, positions 0 to 10. Constants cover every position except 5, which holds
	 * 2130968735.
	 */
	public static final int[] STYLEABLE_79 = new int[] {
		16843015, 2130968725, 2130968727, 2130968729, 2130968730, 2130968735, 2130968762, 2130968779,
		2130969021, 2130969028, 2130969924
	};
	public static final int STYLEABLE_79_INDEX_0 = 0;
	public static final int STYLEABLE_79_INDEX_1 = 1;
	public static final int STYLEABLE_79_INDEX_2 = 2;
	public static final int STYLEABLE_79_INDEX_3 = 3;
	public static final int STYLEABLE_79_INDEX_4 = 4;
	/**
	 * Skips from 4 to 6 since position 5 has no constant; 6 selects 2130968762.
	 */
	public static final int STYLEABLE_79_INDEX_6 = 6;
	public static final int STYLEABLE_79_INDEX_7 = 7;
	public static final int STYLEABLE_79_INDEX_8 = 8;
	public static final int STYLEABLE_79_INDEX_9 = 9;
	/**
	 * Position 10 selects 2130969924, the same id STYLEABLE_82_INDEX_1 selects and the whole of
	 * STYLEABLE_127.
	 */
	public static final int STYLEABLE_79_INDEX_10 = 10;

	public static final int[] STYLEABLE_80 = new int[] {
		2130969691, 2130969692
	};

	public static final int[] STYLEABLE_81 = new int[] {
		2130968967, 2130968969, 2130968970, 2130968972, 2130969225
	};

	/**
	 * Two ids: 2130968735, which has no constant in STYLEABLE_79, and 2130969924.
	 */
	public static final int[] STYLEABLE_82 = new int[] {
		2130968735, 2130969924
	};
	/**
	 * Positions 0 and 1 select 2130968735 and 2130969924.
	 */
	public static final int STYLEABLE_82_INDEX_0 = 0;
	public static final int STYLEABLE_82_INDEX_1 = 1;

	/**
	 * Just the pair 2130969621 and 2130969629, each named below; several larger sets hold this
	 * pair too without naming it.
	 */
	public static final int[] STYLEABLE_83 = new int[] {
		2130969621, 2130969629
	};
	public static final int STYLEABLE_83_INDEX_0 = 0;
	public static final int STYLEABLE_83_INDEX_1 = 1;

	public static final int[] STYLEABLE_84 = new int[] {
		2130969830, 2130969831, 2130969832, 2130969882, 2130969883, 2130969884
	};

	/**
	 * Three ids sharing positions 1 and 2 with STYLEABLE_86; only position 0 differs, 16843958
	 * here against 16842804 there.
	 */
	public static final int[] STYLEABLE_85 = new int[] {
		16843958, 16844159, 2130969308
	};
	public static final int STYLEABLE_85_INDEX_0 = 0;
	public static final int STYLEABLE_85_INDEX_1 = 1;
	public static final int STYLEABLE_85_INDEX_2 = 2;

	/**
	 * Positions 1 and 2 select the same ids as in STYLEABLE_85, so swapping the arrays changes
	 * only what position 0 reads.
	 */
	public static final int[] STYLEABLE_86 = new int[] {
		16842804, 16844159, 2130969308
	};
	public static final int STYLEABLE_86_INDEX_0 = 0;
	public static final int STYLEABLE_86_INDEX_1 = 1;
	public static final int STYLEABLE_86_INDEX_2 = 2;

	public static final int[] STYLEABLE_87 = new int[] {
		2130968814, 2130969218
	};

	/**
	 * Five ids, each named below.
	 */
	public static final int[] STYLEABLE_88 = new int[] {
		2130969328, 2130969330, 2130969472, 2130969708, 2130969850
	};
	/**
	 * Positions 0 to 4 select 2130969328, 2130969330, 2130969472, 2130969708 and 2130969850.
	 */
	public static final int STYLEABLE_88_INDEX_0 = 0;
	public static final int STYLEABLE_88_INDEX_1 = 1;
	public static final int STYLEABLE_88_INDEX_2 = 2;
	public static final int STYLEABLE_88_INDEX_3 = 3;
	public static final int STYLEABLE_88_INDEX_4 = 4;

	public static final int[] STYLEABLE_89 = new int[] {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};

	public static final int[] STYLEABLE_90 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968888,
		2130969154, 2130969155, 2130969482, 2130969636, 2130969872
	};

	public static final int[] STYLEABLE_91 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969550, 2130969701
	};

	public static final int[] STYLEABLE_92 = new int[] {
		2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421
	};

	public static final int[] STYLEABLE_93 = new int[] {
		2130968633, 2130968637, 2130968977, 2130969461, 2130969463, 2130969513, 2130969555, 2130969556,
		2130969557, 2130969891
	};

	public static final int[] STYLEABLE_94 = new int[] {
		2130969484, 2130969487
	};

	public static final int[] STYLEABLE_95 = new int[] {
		2130968642, 2130968925, 2130969232, 2130969422, 2130969462, 2130969640
	};

	public static final int[] STYLEABLE_96 = new int[] {
		2130968943, 2130969233
	};

	public static final int[] STYLEABLE_97 = new int[] {
		2130969758, 2130969759, 2130969760
	};

	/**
	 * Five ids, each named below; position 4 is 2130969621.
	 */
	public static final int[] STYLEABLE_98 = new int[] {
		16843093, 16843097, 16843173, 2130969333, 2130969621
	};
	/**
	 * Positions 0, 1 and 2 select 16843093, 16843097 and 16843173.
	 */
	public static final int STYLEABLE_98_INDEX_0 = 0;
	public static final int STYLEABLE_98_INDEX_1 = 1;
	public static final int STYLEABLE_98_INDEX_2 = 2;
	public static final int STYLEABLE_98_INDEX_3 = 3;
	public static final int STYLEABLE_98_INDEX_4 = 4;

	/**
	 * Fourteen ids, each named below.
	 */
	public static final int[] STYLEABLE_99 = new int[] {
		2130968673, 2130968999, 2130969186, 2130969187, 2130969192, 2130969193, 2130969197, 2130969198,
		2130969199, 2130969211, 2130969212, 2130969213, 2130969223, 2130969392
	};
	public static final int STYLEABLE_99_INDEX_0 = 0;
	public static final int STYLEABLE_99_INDEX_1 = 1;
	public static final int STYLEABLE_99_INDEX_2 = 2;
	public static final int STYLEABLE_99_INDEX_3 = 3;
	public static final int STYLEABLE_99_INDEX_4 = 4;
	public static final int STYLEABLE_99_INDEX_5 = 5;
	public static final int STYLEABLE_99_INDEX_6 = 6;
	public static final int STYLEABLE_99_INDEX_7 = 7;
	public static final int STYLEABLE_99_INDEX_8 = 8;
	public static final int STYLEABLE_99_INDEX_9 = 9;
	public static final int STYLEABLE_99_INDEX_10 = 10;
	public static final int STYLEABLE_99_INDEX_11 = 11;
	public static final int STYLEABLE_99_INDEX_12 = 12;
	/**
	 * Position 13 selects 2130969392, the last entry.
	 */
	public static final int STYLEABLE_99_INDEX_13 = 13;

	public static final int[] STYLEABLE_100 = new int[] {
		2130969127, 2130969195, 2130969394, 2130969495, 2130969501
	};

	public static final int[] STYLEABLE_101 = new int[] {
		16842931, 16842964, 16842973, 16843039, 2130968703, 2130968969, 2130968970, 2130968988,
		2130968999, 2130969127, 2130969187, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194,
		2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
		2130969210, 2130969213, 2130969214, 2130969392, 2130969621, 2130969629, 2130969702, 2130969703,
		2130969704, 2130969705, 2130969873
	};

	public static final int[] STYLEABLE_102 = new int[] {
		2130968811, 2130969756
	};

	public static final int[] STYLEABLE_103 = new int[] {
		2130968654, 2130968974, 2130968975, 2130968976, 2130969307, 2130969382, 2130969389, 2130969467,
		2130969477, 2130969489, 2130969579, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675,
		2130969874, 2130969875, 2130969876
	};

	public static final int[] STYLEABLE_104 = new int[] {
		16843126, 16843465, 2130969492
	};

	public static final int[] STYLEABLE_105 = new int[] {
		2130969687
	};

	public static final int[] STYLEABLE_106 = new int[] {
		16842972, 16843551, 2130969274, 2130969462, 2130969935
	};

	/**
	 * Single-entry set of 2130969365; its one constant is 0.
	 */
	public static final int[] STYLEABLE_107 = new int[] {
		2130969365
	};
	public static final int STYLEABLE_107_INDEX_0 = 0;

	public static final int[] STYLEABLE_108 = new int[] {
		2130969413, 2130969927
	};

	public static final int[] STYLEABLE_109 = new int[] {
		2130969494, 2130969500
	};

	public static final int[] STYLEABLE_110 = new int[] {
		16842948, 16842987, 16842993, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
		2130969234, 2130969577, 2130969662, 2130969677
	};

	public static final int[] STYLEABLE_111 = new int[] {
		2130969180
	};

	/**
	 * Single-entry set of 2130968692; its one constant is 0.
	 */
	public static final int[] STYLEABLE_112 = new int[] {
		2130968692
	};
	public static final int STYLEABLE_112_INDEX_0 = 0;

	public static final int[] STYLEABLE_113 = new int[] {
		16842804, 16843087, 16843088, 2130968944, 2130968947, 2130968999, 2130969116, 2130969135,
		2130969472, 2130969699, 2130969700, 2130969848
	};

	public static final int[] STYLEABLE_114 = new int[] {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635,
		2130968657, 2130968816, 2130968878, 2130968946, 2130969122, 2130969127, 2130969135, 2130969156,
		2130969231, 2130969558, 2130969559, 2130969606, 2130969607, 2130969608, 2130969706, 2130969715,
		2130969923, 2130969936
	};

	/**
	 * Ten ids, each named below. The ids run 2130968907 to 2130968917 but skip 2130968912, so
	 * positions stop matching id offsets after position 4.
	 */
	public static final int[] STYLEABLE_115 = new int[] {
		2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968913, 2130968914, 2130968915,
		2130968916, 2130968917
	};
	public static final int STYLEABLE_115_INDEX_0 = 0;
	public static final int STYLEABLE_115_INDEX_1 = 1;
	public static final int STYLEABLE_115_INDEX_2 = 2;
	public static final int STYLEABLE_115_INDEX_3 = 3;
	public static final int STYLEABLE_115_INDEX_4 = 4;
	/**
	 * Position 5 selects 2130968913, not 2130968912, because that id is not in this set.
	 */
	public static final int STYLEABLE_115_INDEX_5 = 5;
	public static final int STYLEABLE_115_INDEX_6 = 6;
	public static final int STYLEABLE_115_INDEX_7 = 7;
	public static final int STYLEABLE_115_INDEX_8 = 8;
	public static final int STYLEABLE_115_INDEX_9 = 9;

	/**
	 * Eleven ids, no constants; the first seven run from 2130968895 to 2130968901 without a gap.
	 */
	public static final int[] STYLEABLE_116 = new int[] {
		2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130969621,
		2130969629, 2130969699, 2130969700
	};

	/**
	 * Eight ids, positions 0 to 7, with constants only for 2 to 6.
	 */
	public static final int[] STYLEABLE_117 = new int[] {
		16843039, 16843040, 16843840, 2130968673, 2130968687, 2130968906, 2130969621, 2130969629
	};
	/**
	 * Position 2 selects 16843840; positions 0 and 1 hold 16843039 and 16843040 and have no
	 * constants.
	 */
	public static final int STYLEABLE_117_INDEX_2 = 2;
	public static final int STYLEABLE_117_INDEX_3 = 3;
	public static final int STYLEABLE_117_INDEX_4 = 4;
	public static final int STYLEABLE_117_INDEX_5 = 5;
	/**
	 * Position 6 selects 2130969621; position 7, holding 2130969629, has no constant.
	 */
	public static final int STYLEABLE_117_INDEX_6 = 6;

	public static final int[] STYLEABLE_118 = new int[] {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969125, 2130969126, 2130969221, 2130969222,
		2130969414, 2130969828, 2130969829, 2130969833, 2130969834, 2130969835, 2130969839, 2130969840,
		2130969841, 2130969845, 2130969878, 2130969879, 2130969880, 2130969885
	};

	public static final int[] STYLEABLE_119 = new int[] {
		2130969658, 2130969659, 2130969660
	};

	/**
	 * Ten ids, each named below; unlike several other sets, its positions 8 and 9, holding
	 * 2130969621 and 2130969629, do have constants.
	 */
	public static final int[] STYLEABLE_120 = new int[] {
		16843039, 2130968613, 2130968638, 2130968670, 2130968673, 2130968674, 2130968999, 2130969383,
		2130969621, 2130969629
	};
	public static final int STYLEABLE_120_INDEX_0 = 0;
	public static final int STYLEABLE_120_INDEX_1 = 1;
	public static final int STYLEABLE_120_INDEX_2 = 2;
	public static final int STYLEABLE_120_INDEX_3 = 3;
	public static final int STYLEABLE_120_INDEX_4 = 4;
	public static final int STYLEABLE_120_INDEX_5 = 5;
	public static final int STYLEABLE_120_INDEX_6 = 6;
	public static final int STYLEABLE_120_INDEX_7 = 7;
	public static final int STYLEABLE_120_INDEX_8 = 8;
	public static final int STYLEABLE_120_INDEX_9 = 9;

	public static final int[] STYLEABLE_121 = new int[] {
		16842930, 16843126, 16843131, 16843362, 2130969534
	};

	public static final int[] STYLEABLE_122 = new int[] {
		16842960, 2130968886
	};

	/**
	 * Holds the same six ids in the same order as STYLEABLE_8, as a separate array object.
	 */
	public static final int[] STYLEABLE_123 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	public static final int[] STYLEABLE_124 = new int[] {
		16843161
	};

	public static final int[] STYLEABLE_125 = new int[] {
		2130968948
	};

	public static final int[] STYLEABLE_126 = new int[] {
		16843044, 16843045, 16843074, 2130969642, 2130969670, 2130969719, 2130969720, 2130969724,
		2130969836, 2130969837, 2130969838, 2130969877, 2130969887, 2130969888
	};

	/**
	 * Single-entry set of 2130969924, the id at position 10 of STYLEABLE_79.
	 */
	public static final int[] STYLEABLE_127 = new int[] {
		2130969924
	};

	public static final int[] STYLEABLE_128 = new int[] {
		16842754, 16842994, 16843087
	};

	/**
	 * Twenty-seven ids, each named below from 0 to 26. They run from 2130969727 but skip
	 * 2130969749 and 2130969752, so id and position stop differing by a fixed amount from position
	 * 22 on.
	 */
	public static final int[] STYLEABLE_129 = new int[] {
		2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734,
		2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
		2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969750, 2130969751,
		2130969753, 2130969754, 2130969755
	};
	public static final int STYLEABLE_129_INDEX_0 = 0;
	public static final int STYLEABLE_129_INDEX_1 = 1;
	public static final int STYLEABLE_129_INDEX_2 = 2;
	public static final int STYLEABLE_129_INDEX_3 = 3;
	public static final int STYLEABLE_129_INDEX_4 = 4;
	public static final int STYLEABLE_129_INDEX_5 = 5;
	public static final int STYLEABLE_129_INDEX_6 = 6;
	public static final int STYLEABLE_129_INDEX_7 = 7;
	public static final int STYLEABLE_129_INDEX_8 = 8;
	public static final int STYLEABLE_129_INDEX_9 = 9;
	public static final int STYLEABLE_129_INDEX_10 = 10;
	public static final int STYLEABLE_129_INDEX_11 = 11;
	public static final int STYLEABLE_129_INDEX_12 = 12;
	public static final int STYLEABLE_129_INDEX_13 = 13;
	public static final int STYLEABLE_129_INDEX_14 = 14;
	public static final int STYLEABLE_129_INDEX_15 = 15;
	public static final int STYLEABLE_129_INDEX_16 = 16;
	public static final int STYLEABLE_129_INDEX_17 = 17;
	public static final int STYLEABLE_129_INDEX_18 = 18;
	public static final int STYLEABLE_129_INDEX_19 = 19;
	public static final int STYLEABLE_129_INDEX_20 = 20;
	public static final int STYLEABLE_129_INDEX_21 = 21;
	/**
	 * Position 22 selects 2130969750, not 2130969749, because that id is not in the set; position
	 * 21 is 2130969748.
	 */
	public static final int STYLEABLE_129_INDEX_22 = 22;
	public static final int STYLEABLE_129_INDEX_23 = 23;
	public static final int STYLEABLE_129_INDEX_24 = 24;
	public static final int STYLEABLE_129_INDEX_25 = 25;
	/**
	 * Position 26 selects 2130969755, the last entry.
	 */
	public static final int STYLEABLE_129_INDEX_26 = 26;

	/**
	 * Sixteen ids, positions 0 to 15. Constants exist for 0 to 10, 12 and 14; positions 11, 13 and
	 * 15 hold 16844165, 2130969113 and 2130969816.
	 */
	public static final int[] STYLEABLE_130 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969761, 2130969816
	};
	public static final int STYLEABLE_130_INDEX_0 = 0;
	public static final int STYLEABLE_130_INDEX_1 = 1;
	public static final int STYLEABLE_130_INDEX_2 = 2;
	public static final int STYLEABLE_130_INDEX_3 = 3;
	public static final int STYLEABLE_130_INDEX_4 = 4;
	public static final int STYLEABLE_130_INDEX_5 = 5;
	public static final int STYLEABLE_130_INDEX_6 = 6;
	public static final int STYLEABLE_130_INDEX_7 = 7;
	public static final int STYLEABLE_130_INDEX_8 = 8;
	public static final int STYLEABLE_130_INDEX_9 = 9;
	public static final int STYLEABLE_130_INDEX_10 = 10;
	/**
	 * Position 12 selects 2130969104; the numbering jumps over 11.
	 */
	public static final int STYLEABLE_130_INDEX_12 = 12;
	/**
	 * Position 14 selects 2130969761; position 15, the last entry, has no constant.
	 */
	public static final int STYLEABLE_130_INDEX_14 = 14;

	/**
	 * Single-entry set of 2130969811; its one constant is 0.
	 */
	public static final int[] STYLEABLE_131 = new int[] {
		2130969811
	};
	public static final int STYLEABLE_131_INDEX_0 = 0;

	/**
	 * Seventy-two ids, positions 0 to 71. Constants cover every position except 60 and 61, which
	 * hold 2130969621 and 2130969629.
	 */
	public static final int[] STYLEABLE_132 = new int[] {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968708, 2130968709,
		2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
		2130968718, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969007,
		2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969022,
		2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969029, 2130969030, 2130969034,
		2130969129, 2130969130, 2130969131, 2130969132, 2130969138, 2130969139, 2130969140, 2130969141,
		2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969523, 2130969524, 2130969525,
		2130969547, 2130969548, 2130969549, 2130969621, 2130969629, 2130969680, 2130969681, 2130969682,
		2130969683, 2130969684, 2130969685, 2130969686, 2130969712, 2130969713, 2130969714
	};
	public static final int STYLEABLE_132_INDEX_0 = 0;
	public static final int STYLEABLE_132_INDEX_1 = 1;
	public static final int STYLEABLE_132_INDEX_2 = 2;
	public static final int STYLEABLE_132_INDEX_3 = 3;
	public static final int STYLEABLE_132_INDEX_4 = 4;
	public static final int STYLEABLE_132_INDEX_5 = 5;
	public static final int STYLEABLE_132_INDEX_6 = 6;
	public static final int STYLEABLE_132_INDEX_7 = 7;
	public static final int STYLEABLE_132_INDEX_8 = 8;
	public static final int STYLEABLE_132_INDEX_9 = 9;
	public static final int STYLEABLE_132_INDEX_10 = 10;
	public static final int STYLEABLE_132_INDEX_11 = 11;
	public static final int STYLEABLE_132_INDEX_12 = 12;
	public static final int STYLEABLE_132_INDEX_13 = 13;
	public static final int STYLEABLE_132_INDEX_14 = 14;
	public static final int STYLEABLE_132_INDEX_15 = 15;
	public static final int STYLEABLE_132_INDEX_16 = 16;
	public static final int STYLEABLE_132_INDEX_17 = 17;
	public static final int STYLEABLE_132_INDEX_18 = 18;
	public static final int STYLEABLE_132_INDEX_19 = 19;
	public static final int STYLEABLE_132_INDEX_20 = 20;
	public static final int STYLEABLE_132_INDEX_21 = 21;
	public static final int STYLEABLE_132_INDEX_22 = 22;
	public static final int STYLEABLE_132_INDEX_23 = 23;
	public static final int STYLEABLE_132_INDEX_24 = 24;
	public static final int STYLEABLE_132_INDEX_25 = 25;
	public static final int STYLEABLE_132_INDEX_26 = 26;
	public static final int STYLEABLE_132_INDEX_27 = 27;
	public static final int STYLEABLE_132_INDEX_28 = 28;
	public static final int STYLEABLE_132_INDEX_29 = 29;
	public static final int STYLEABLE_132_INDEX_30 = 30;
	public static final int STYLEABLE_132_INDEX_31 = 31;
	public static final int STYLEABLE_132_INDEX_32 = 32;
	public static final int STYLEABLE_132_INDEX_33 = 33;
	public static final int STYLEABLE_132_INDEX_34 = 34;
	public static final int STYLEABLE_132_INDEX_35 = 35;
	public static final int STYLEABLE_132_INDEX_36 = 36;
	public static final int STYLEABLE_132_INDEX_37 = 37;
	public static final int STYLEABLE_132_INDEX_38 = 38;
	public static final int STYLEABLE_132_INDEX_39 = 39;
	public static final int STYLEABLE_132_INDEX_40 = 40;
	public static final int STYLEABLE_132_INDEX_41 = 41;
	public static final int STYLEABLE_132_INDEX_42 = 42;
	public static final int STYLEABLE_132_INDEX_43 = 43;
	public static final int STYLEABLE_132_INDEX_44 = 44;
	public static final int STYLEABLE_132_INDEX_45 = 45;
	public static final int STYLEABLE_132_INDEX_46 = 46;
	public static final int STYLEABLE_132_INDEX_47 = 47;
	public static final int STYLEABLE_132_INDEX_48 = 48;
	public static final int STYLEABLE_132_INDEX_49 = 49;
	public static final int STYLEABLE_132_INDEX_50 = 50;
	public static final int STYLEABLE_132_INDEX_51 = 51;
	public static final int STYLEABLE_132_INDEX_52 = 52;
	public static final int STYLEABLE_132_INDEX_53 = 53;
	public static final int STYLEABLE_132_INDEX_54 = 54;
	public static final int STYLEABLE_132_INDEX_55 = 55;
	public static final int STYLEABLE_132_INDEX_56 = 56;
	public static final int STYLEABLE_132_INDEX_57 = 57;
	public static final int STYLEABLE_132_INDEX_58 = 58;
	/**
	 * Position 59 selects 2130969549.
	 */
	public static final int STYLEABLE_132_INDEX_59 = 59;
	/**
	 * Resumes at 62 after 59; position 62 selects 2130969680.
	 */
	public static final int STYLEABLE_132_INDEX_62 = 62;
	public static final int STYLEABLE_132_INDEX_63 = 63;
	public static final int STYLEABLE_132_INDEX_64 = 64;
	public static final int STYLEABLE_132_INDEX_65 = 65;
	public static final int STYLEABLE_132_INDEX_66 = 66;
	public static final int STYLEABLE_132_INDEX_67 = 67;
	public static final int STYLEABLE_132_INDEX_68 = 68;
	public static final int STYLEABLE_132_INDEX_69 = 69;
	public static final int STYLEABLE_132_INDEX_70 = 70;
	/**
	 * Position 71 selects 2130969714, the last of the seventy-two entries.
	 */
	public static final int STYLEABLE_132_INDEX_71 = 71;

	/**
	 * Three ids, each named below.
	 */
	public static final int[] STYLEABLE_133 = new int[] {
		16842804, 2130969015, 2130969016
	};
	/**
	 * Positions 0, 1 and 2 select 16842804, 2130969015 and 2130969016.
	 */
	public static final int STYLEABLE_133_INDEX_0 = 0;
	public static final int STYLEABLE_133_INDEX_1 = 1;
	public static final int STYLEABLE_133_INDEX_2 = 2;

	/**
	 * Thirty ids with no constants; positions 5 to 10 hold 2130968889 to 2130968894, which sit at
	 * positions 3 to 8 of STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_134 = new int[] {
		16842927, 16843072, 2130968726, 2130968824, 2130968825, 2130968889, 2130968890, 2130968891,
		2130968892, 2130968893, 2130968894, 2130969327, 2130969329, 2130969384, 2130969392, 2130969470,
		2130969471, 2130969534, 2130969707, 2130969709, 2130969710, 2130969849, 2130969853, 2130969854,
		2130969855, 2130969856, 2130969857, 2130969858, 2130969860, 2130969861
	};

	/**
	 * Eight ids, all but the last in the smaller range; no constants.
	 */
	public static final int[] STYLEABLE_135 = new int[] {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673
	};

	public static final int[] STYLEABLE_136 = new int[] {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969889
	};

	public static final int[] STYLEABLE_137 = new int[] {
		16842960, 2130968663, 2130968882, 2130968883, 2130968993, 2130969233, 2130969459, 2130969513,
		2130969678, 2130969890, 2130969892
	};

	public static final int[] STYLEABLE_138 = new int[] {
		2130968886, 2130969572, 2130969573, 2130969574, 2130969575
	};

	public static final int[] STYLEABLE_139 = new int[] {
		16842752, 16842970, 2130969496, 2130969499, 2130969826
	};

	public static final int[] STYLEABLE_140 = new int[] {
		16842964, 2130968673, 2130968674
	};

	/**
	 * Single-entry set of 16842948, an id that also opens STYLEABLE_38, STYLEABLE_39 and
	 * STYLEABLE_66.
	 */
	public static final int[] STYLEABLE_141 = new int[] {
		16842948
	};

	/**
	 * Three ids with no constants; 16842960 here is also position 0 of STYLEABLE_122 and
	 * STYLEABLE_137.
	 */
	public static final int[] STYLEABLE_142 = new int[] {
		16842960, 16842994, 16842995
	};
}
