/*
 * Holds integer attribute ids grouped into fixed sets, plus int positions for looking up one id
 * inside one of those sets. Every array lists its ids in ascending order, so the id the name
 * starts with is also the smallest in the set. The int constants carry no link to their array in
 * code; the only tie is the naming scheme. A reader takes a position constant and indexes the
 * array whose name prefix it shares. So editing an array means updating every constant that
 * carries that prefix. The constants are compile-time constants, so Java copies their values into
 * calling classes, and a changed value needs those callers rebuilt.
 */
package app.resources;

/**
 * Styleable attribute id sets. Each array is named after its first attribute id and its length;
 * the int constants are positions in one of these arrays and are named after that array and
 * the attribute id stored at that position.
 */
public abstract class ResourceIds {
    
	/**
	 * Positions in ATTRS_7F04012A_10. For example, this constant's value of 0 reads 2130968874,
	 * which is 0x7F04012A. Position 1 reads 2130968986, which is 0x7F04019A, matching the next
	 * constant's suffix. The rest of this set's positions, 2 to 9, are declared further down
	 * rather than here.
	 */
	public static final int ATTRS_7F04012A_10_7F04012A = 0;
	public static final int ATTRS_7F04012A_10_7F04019A = 1;
	/**
	 * Positions in ATTRS_010100D4_6, covering all six entries in order. The same leading id also
	 * starts ATTRS_010100D4_12 and ATTRS_010100D4_3, so the length part of the prefix is what
	 * tells these sets apart. Mixing them up still compiles but reads a different id.
	 */
	public static final int ATTRS_010100D4_6_010100D4 = 0;
	public static final int ATTRS_010100D4_6_0101048F = 1;
	public static final int ATTRS_010100D4_6_01010540 = 2;
	/**
	 * Id 0x7F04012A sits at position 3 here but at position 0 in ATTRS_7F04012A_10 and position 1
	 * in ATTRS_0101011F_3. A position is only meaningful with the array named in its own prefix.
	 */
	public static final int ATTRS_010100D4_6_7F04012A = 3;
	public static final int ATTRS_010100D4_6_7F040137 = 4;
	public static final int ATTRS_010100D4_6_7F0401F8 = 5;
	/**
	 * Both positions of each two-entry set are named, so 0 and 1 cover the whole array.
	 */
	public static final int ATTRS_7F0401F5_2_7F0401F5 = 0;
	public static final int ATTRS_7F0401F5_2_7F0401F6 = 1;
	public static final int ATTRS_7F0401B7_2_7F0401B7 = 0;
	public static final int ATTRS_7F0401B7_2_7F0401B8 = 1;
	/**
	 * Positions 0 to 7 of ATTRS_7F04004B_13. Positions 8 to 12 follow after the ATTRS_01010109_3
	 * group, so this set is split across the list. Search by prefix, not by neighbouring lines,
	 * when checking coverage.
	 */
	public static final int ATTRS_7F04004B_13_7F04004B = 0;
	public static final int ATTRS_7F04004B_13_7F04004C = 1;
	public static final int ATTRS_7F04004B_13_7F04005B = 2;
	public static final int ATTRS_7F04004B_13_7F04012A = 3;
	public static final int ATTRS_7F04004B_13_7F040143 = 4;
	public static final int ATTRS_7F04004B_13_7F040144 = 5;
	public static final int ATTRS_7F04004B_13_7F040178 = 6;
	public static final int ATTRS_7F04004B_13_7F040180 = 7;
	/**
	 * ATTRS_01010109_3 holds 16843017, 16843264 and 2130968940. Those are 0x01010109, 0x01010200
	 * and 0x7F04016C, in the same order as these three suffixes.
	 */
	public static final int ATTRS_01010109_3_01010109 = 0;
	public static final int ATTRS_01010109_3_01010200 = 1;
	public static final int ATTRS_01010109_3_7F04016C = 2;
	/**
	 * These five positions continue ATTRS_7F04004B_13 from 8 to 12. Position 12 is the last, since
	 * the array has thirteen entries.
	 */
	public static final int ATTRS_7F04004B_13_7F040217 = 8;
	public static final int ATTRS_7F04004B_13_7F040275 = 9;
	public static final int ATTRS_7F04004B_13_7F04028C = 10;
	public static final int ATTRS_7F04004B_13_7F0402A4 = 11;
	public static final int ATTRS_7F04004B_13_7F04035C = 12;
	/**
	 * A one-entry set, so its only valid position is 0.
	 */
	public static final int ATTRS_7F040051_1_7F040051 = 0;
	/**
	 * Positions 0 to 7 of ATTRS_010101B7_16. Positions 8 to 14 are declared lower down, and
	 * position 15 is placed among the ATTRS_7F0402D8_25 constants.
	 */
	public static final int ATTRS_010101B7_16_010101B7 = 0;
	public static final int ATTRS_010101B7_16_010101B8 = 1;
	public static final int ATTRS_010101B7_16_010101B9 = 2;
	public static final int ATTRS_010101B7_16_010101BA = 3;
	public static final int ATTRS_010101B7_16_7F04004B = 4;
	public static final int ATTRS_010101B7_16_7F04004C = 5;
	public static final int ATTRS_010101B7_16_7F0400EB = 6;
	public static final int ATTRS_010101B7_16_7F040181 = 7;
	/**
	 * Positions 8 to 15 of ATTRS_7F0400C2_16 come before positions 0 to 7. For example, position 8
	 * reads 2130968893, which is 0x7F04013D. Line order here says nothing about array order.
	 */
	public static final int ATTRS_7F0400C2_16_7F04013D = 8;
	public static final int ATTRS_7F0400C2_16_7F04013E = 9;
	public static final int ATTRS_7F0400C2_16_7F040293 = 10;
	public static final int ATTRS_7F0400C2_16_7F040295 = 11;
	public static final int ATTRS_7F0400C2_16_7F0402C3 = 12;
	public static final int ATTRS_7F0400C2_16_7F040332 = 13;
	public static final int ATTRS_7F0400C2_16_7F040333 = 14;
	public static final int ATTRS_7F0400C2_16_7F04033D = 15;
	/**
	 * Position 0 of ATTRS_7F040052_4. Positions 1 to 3 come further down.
	 */
	public static final int ATTRS_7F040052_4_7F040052 = 0;
	/**
	 * Positions 0 to 7 of ATTRS_7F0400C2_16. Together with the block above, they name all sixteen
	 * entries.
	 */
	public static final int ATTRS_7F0400C2_16_7F0400C2 = 0;
	public static final int ATTRS_7F0400C2_16_7F0400C3 = 1;
	public static final int ATTRS_7F0400C2_16_7F0400E7 = 2;
	public static final int ATTRS_7F0400C2_16_7F040138 = 3;
	public static final int ATTRS_7F0400C2_16_7F040139 = 4;
	public static final int ATTRS_7F0400C2_16_7F04013A = 5;
	public static final int ATTRS_7F0400C2_16_7F04013B = 6;
	public static final int ATTRS_7F0400C2_16_7F04013C = 7;
	/**
	 * Positions 2 to 9 of ATTRS_7F04012A_10, finishing that set. Its array has ten entries, so 9
	 * is the highest valid index.
	 */
	public static final int ATTRS_7F04012A_10_7F04019C = 2;
	public static final int ATTRS_7F04012A_10_7F04019E = 3;
	public static final int ATTRS_7F04012A_10_7F04019F = 4;
	public static final int ATTRS_7F04012A_10_7F0401A3 = 5;
	public static final int ATTRS_7F04012A_10_7F0401A4 = 6;
	public static final int ATTRS_7F04012A_10_7F0401A5 = 7;
	public static final int ATTRS_7F04012A_10_7F0401AA = 8;
	public static final int ATTRS_7F04012A_10_7F04021B = 9;
	/**
	 * Positions 4 to 27 of ATTRS_0101009A_28, with positions 0 to 3 declared further down.
	 * Position 10, holding 2130968681, has no constant named here. Position 11 reads 2130968813,
	 * which is 0x7F0400ED.
	 */
	public static final int ATTRS_0101009A_28_7F040063 = 4;
	public static final int ATTRS_0101009A_28_7F040064 = 5;
	public static final int ATTRS_0101009A_28_7F040065 = 6;
	public static final int ATTRS_0101009A_28_7F040066 = 7;
	public static final int ATTRS_0101009A_28_7F040067 = 8;
	public static final int ATTRS_0101009A_28_7F040068 = 9;
	public static final int ATTRS_0101009A_28_7F0400ED = 11;
	public static final int ATTRS_0101009A_28_7F0400EE = 12;
	public static final int ATTRS_0101009A_28_7F0400EF = 13;
	public static final int ATTRS_0101009A_28_7F0400F0 = 14;
	public static final int ATTRS_0101009A_28_7F040133 = 15;
	public static final int ATTRS_0101009A_28_7F040134 = 16;
	public static final int ATTRS_0101009A_28_7F040175 = 17;
	public static final int ATTRS_0101009A_28_7F040176 = 18;
	public static final int ATTRS_0101009A_28_7F040177 = 19;
	public static final int ATTRS_0101009A_28_7F04017B = 20;
	public static final int ATTRS_0101009A_28_7F04017C = 21;
	public static final int ATTRS_0101009A_28_7F04017D = 22;
	public static final int ATTRS_0101009A_28_7F040252 = 23;
	public static final int ATTRS_0101009A_28_7F040253 = 24;
	public static final int ATTRS_0101009A_28_7F040254 = 25;
	public static final int ATTRS_0101009A_28_7F040255 = 26;
	public static final int ATTRS_0101009A_28_7F040256 = 27;
	/**
	 * Positions 0 and 1 of ATTRS_01010034_3. Position 2 is declared separately among the
	 * ATTRS_7F0402D8_25 constants. The prefix must match this three-entry set, not the longer
	 * ATTRS_01010034 arrays.
	 */
	public static final int ATTRS_01010034_3_01010034 = 0;
	public static final int ATTRS_01010034_3_7F04012F = 1;
	/**
	 * Positions in ATTRS_7F0402D8_25, whose entries run in steps of one from 0x7F0402D8 up to
	 * 0x7F0402ED. So for positions 0 to 21, the id equals 0x7F0402D8 plus the position.
	 */
	public static final int ATTRS_7F0402D8_25_7F0402D8 = 0;
	public static final int ATTRS_7F0402D8_25_7F0402D9 = 1;
	public static final int ATTRS_7F0402D8_25_7F0402DA = 2;
	public static final int ATTRS_7F0402D8_25_7F0402DB = 3;
	public static final int ATTRS_7F0402D8_25_7F0402DC = 4;
	public static final int ATTRS_7F0402D8_25_7F0402DD = 5;
	public static final int ATTRS_01010034_3_7F040130 = 2;
	public static final int ATTRS_7F0402D8_25_7F0402DE = 6;
	public static final int ATTRS_7F0402D8_25_7F0402DF = 7;
	public static final int ATTRS_7F0402D8_25_7F0402E0 = 8;
	public static final int ATTRS_7F0402D8_25_7F0402E1 = 9;
	public static final int ATTRS_7F0402D8_25_7F0402E2 = 10;
	public static final int ATTRS_7F0402D8_25_7F0402E3 = 11;
	/**
	 * Last position of ATTRS_010101B7_16. It reads 2130969285 (0x7F0402C5), and the array has
	 * sixteen entries.
	 */
	public static final int ATTRS_010101B7_16_7F0402C5 = 15;
	public static final int ATTRS_7F0402D8_25_7F0402E4 = 12;
	public static final int ATTRS_7F0402D8_25_7F0402E5 = 13;
	public static final int ATTRS_7F0402D8_25_7F0402E6 = 14;
	public static final int ATTRS_7F0402D8_25_7F0402E7 = 15;
	public static final int ATTRS_7F0402D8_25_7F0402E8 = 16;
	public static final int ATTRS_7F0402D8_25_7F0402E9 = 17;
	public static final int ATTRS_7F0402D8_25_7F0402EA = 18;
	public static final int ATTRS_7F0402D8_25_7F0402EB = 19;
	public static final int ATTRS_7F0402D8_25_7F0402EC = 20;
	public static final int ATTRS_7F0402D8_25_7F0402ED = 21;
	/**
	 * The id 0x7F0402EE is not in ATTRS_7F0402D8_25, so from here the position no longer equals
	 * the id offset. Position 22 holds 0x7F0402EF, and position 24, the last, holds 0x7F0402F1.
	 */
	public static final int ATTRS_7F0402D8_25_7F0402EF = 22;
	public static final int ATTRS_7F0402D8_25_7F0402F0 = 23;
	public static final int ATTRS_7F0402D8_25_7F0402F1 = 24;
	/**
	 * Positions 0 to 3 of ATTRS_0101009A_28. Position 0 reads 16842906 (0x0101009A), and position
	 * 2 reads 2130968673 (0x7F040061).
	 */
	public static final int ATTRS_0101009A_28_0101009A = 0;
	public static final int ATTRS_0101009A_28_01010150 = 1;
	public static final int ATTRS_0101009A_28_7F040061 = 2;
	public static final int ATTRS_0101009A_28_7F040062 = 3;
	/**
	 * Remaining positions 1 to 3 of ATTRS_7F040052_4. The array skips 0x7F040054, so 0x7F040055
	 * sits at position 2 rather than 3.
	 */
	public static final int ATTRS_7F040052_4_7F040053 = 1;
	public static final int ATTRS_7F040052_4_7F040055 = 2;
	public static final int ATTRS_7F040052_4_7F040056 = 3;
	/**
	 * Positions in the twelve-entry ATTRS_010100D4_12, all named in order. It shares its first id,
	 * and id 0x7F04012A at position 3, with ATTRS_010100D4_6, but the entries after that differ.
	 */
	public static final int ATTRS_010100D4_12_010100D4 = 0;
	public static final int ATTRS_010100D4_12_010100DD = 1;
	public static final int ATTRS_010100D4_12_0101011F = 2;
	public static final int ATTRS_010100D4_12_7F04012A = 3;
	public static final int ATTRS_010100D4_12_7F040173 = 4;
	public static final int ATTRS_010100D4_12_7F04019A = 5;
	public static final int ATTRS_010100D4_12_7F04019B = 6;
	public static final int ATTRS_010100D4_12_7F04019D = 7;
	public static final int ATTRS_010100D4_12_7F04019F = 8;
	public static final int ATTRS_010100D4_12_7F0401A2 = 9;
	public static final int ATTRS_010100D4_12_7F0401A5 = 10;
	public static final int ATTRS_010100D4_12_7F04021B = 11;
	/**
	 * Positions 8 to 14 of ATTRS_010101B7_16. Positions 14 and 15 hold the same two ids, in the
	 * same order, as the whole of ATTRS_7F0402C4_2.
	 */
	public static final int ATTRS_010101B7_16_7F040183 = 8;
	public static final int ATTRS_010101B7_16_7F040184 = 9;
	public static final int ATTRS_010101B7_16_7F040185 = 10;
	public static final int ATTRS_010101B7_16_7F040188 = 11;
	public static final int ATTRS_010101B7_16_7F040189 = 12;
	public static final int ATTRS_010101B7_16_7F04028C = 13;
	public static final int ATTRS_010101B7_16_7F0402C4 = 14;
	public static final int ATTRS_7F040197_1_7F040197 = 0;
	/**
	 * ATTRS_01010002_3 reads 16842754, 16842994 and 16843087, which are 0x01010002, 0x010100F2 and
	 * 0x0101014F. Do not confuse it with the 23-entry set that starts with the same id.
	 */
	public static final int ATTRS_01010002_3_01010002 = 0;
	public static final int ATTRS_01010002_3_010100F2 = 1;
	public static final int ATTRS_01010002_3_0101014F = 2;
	public static final int ATTRS_7F040054_1_7F040054 = 0;
	/**
	 * Positions in ATTRS_0101011F_3, the last constant group. Id 0x7F040214 at position 2 is
	 * 2130969108.
	 */
	public static final int ATTRS_0101011F_3_0101011F = 0;
	public static final int ATTRS_0101011F_3_7F04012A = 1;
	public static final int ATTRS_0101011F_3_7F040214 = 2;
	/**
	 * Attribute id sets start here. Each name gives the first id in hex and the entry count. This
	 * set has 29 entries and begins with the same two ids as ATTRS_7F040047_6, so only the count
	 * in the name separates them.
	 */
	public static final int[] ATTRS_7F040047_29 = {
		2130968647,
		2130968649,
		2130968650,
		2130968796,
		2130968797,
		2130968798,
		2130968799,
		2130968800,
		2130968801,
		2130968826,
		2130968847,
		2130968848,
		2130968874,
		2130968948,
		2130968953,
		2130968958,
		2130968959,
		2130968961,
		2130968980,
		2130968992,
		2130969100,
		2130969146,
		2130969187,
		2130969206,
		2130969207,
		2130969288,
		2130969291,
		2130969394,
		2130969404,
	};
	/**
	 * This id is also the first entry of ATTRS_010100B3_7 and ATTRS_010100B3_4.
	 */
	public static final int[] ATTRS_010100B3_1 = {
		16842931,
	};
	public static final int[] ATTRS_0101013F_1 = {
		16843071,
	};
	/**
	 * Six-entry set whose ids all also appear in ATTRS_7F040047_29, except 2130968767.
	 */
	public static final int[] ATTRS_7F040047_6 = {
		2130968647,
		2130968649,
		2130968767,
		2130968948,
		2130969291,
		2130969404,
	};
	public static final int[] ATTRS_7F040136_2 = {
		2130968886,
		2130968981,
	};
	/**
	 * The first entry, 16842994, is 0x010100F2, as the name says. The seven larger ids follow in
	 * ascending order.
	 */
	public static final int[] ATTRS_010100F2_8 = {
		16842994,
		2130968690,
		2130968691,
		2130969088,
		2130969089,
		2130969143,
		2130969256,
		2130969257,
	};
	/**
	 * Indexed by the ATTRS_010100D4_6_ constants. For example, position 5 reads 2130969080, which
	 * is 0x7F0401F8.
	 */
	public static final int[] ATTRS_010100D4_6 = {
		16842964,
		16843919,
		16844096,
		2130968874,
		2130968887,
		2130969080,
	};
	public static final int[] ATTRS_7F0402BE_4 = {
		2130969278,
		2130969279,
		2130969280,
		2130969281,
	};
	public static final int[] ATTRS_7F0401F5_2 = {
		2130969077,
		2130969078,
	};
	public static final int[] ATTRS_01010119_4 = {
		16843033,
		2130969274,
		2130969392,
		2130969393,
	};
	public static final int[] ATTRS_01010142_4 = {
		16843074,
		2130969389,
		2130969390,
		2130969391,
	};
	public static final int[] ATTRS_01010034_7 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667,
	};
	/**
	 * Shares its first entry with three other ATTRS_01010034 sets, of lengths 3, 7 and 34. A
	 * lookup must use the array whose count matches its position constant.
	 */
	public static final int[] ATTRS_01010034_22 = {
		16842804,
		2130968641,
		2130968642,
		2130968643,
		2130968644,
		2130968645,
		2130968856,
		2130968857,
		2130968858,
		2130968859,
		2130968861,
		2130968862,
		2130968863,
		2130968864,
		2130968875,
		2130968907,
		2130968929,
		2130968938,
		2130969003,
		2130969082,
		2130969335,
		2130969372,
	};
	/**
	 * The largest set, with 127 entries, so valid positions run from 0 to 126.
	 */
	public static final int[] ATTRS_01010057_127 = {
		16842839,
		16842926,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968613,
		2130968615,
		2130968616,
		2130968617,
		2130968618,
		2130968640,
		2130968668,
		2130968683,
		2130968684,
		2130968685,
		2130968686,
		2130968687,
		2130968693,
		2130968694,
		2130968727,
		2130968732,
		2130968773,
		2130968774,
		2130968775,
		2130968776,
		2130968777,
		2130968778,
		2130968779,
		2130968780,
		2130968781,
		2130968784,
		2130968809,
		2130968838,
		2130968843,
		2130968844,
		2130968849,
		2130968851,
		2130968866,
		2130968867,
		2130968870,
		2130968871,
		2130968873,
		2130968958,
		2130968975,
		2130969084,
		2130969085,
		2130969086,
		2130969087,
		2130969090,
		2130969091,
		2130969092,
		2130969093,
		2130969094,
		2130969095,
		2130969096,
		2130969097,
		2130969098,
		2130969167,
		2130969168,
		2130969169,
		2130969186,
		2130969188,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969240,
		2130969243,
		2130969245,
		2130969246,
		2130969266,
		2130969267,
		2130969300,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969363,
		2130969368,
		2130969406,
		2130969407,
		2130969408,
		2130969409,
		2130969438,
		2130969453,
		2130969454,
		2130969455,
		2130969456,
		2130969457,
		2130969458,
		2130969459,
		2130969460,
		2130969461,
		2130969462,
	};
	public static final int[] ATTRS_7F04004B_6 = {
		2130968651,
		2130968895,
		2130968896,
		2130968897,
		2130968898,
		2130968954,
	};
	/**
	 * Target of the ATTRS_7F04012A_10_ constants. The entry for 0x7F04012A, 2130968874, also
	 * appears in five other sets in this class.
	 */
	public static final int[] ATTRS_7F04012A_10 = {
		2130968874,
		2130968986,
		2130968988,
		2130968990,
		2130968991,
		2130968995,
		2130968996,
		2130968997,
		2130969002,
		2130969115,
	};
	/**
	 * Indexed by the ATTRS_7F040052_4_ constants. Its entries are 0x7F040052, 0x7F040053,
	 * 0x7F040055 and 0x7F040056.
	 */
	public static final int[] ATTRS_7F040052_4 = {
		2130968658,
		2130968659,
		2130968661,
		2130968662,
	};
	public static final int[] ATTRS_7F04002E_1 = {
		2130968622,
	};
	/**
	 * Begins with the single id of ATTRS_0101013F_1 and adds twelve more.
	 */
	public static final int[] ATTRS_0101013F_13 = {
		16843071,
		16843072,
		2130968704,
		2130968705,
		2130968706,
		2130968707,
		2130968708,
		2130968710,
		2130968802,
		2130968803,
		2130968804,
		2130968805,
		2130968806,
	};
	public static final int[] ATTRS_01010034_34 = {
		16842804,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968729,
		2130968730,
		2130968731,
		2130968733,
		2130968734,
		2130968735,
		2130968737,
		2130968738,
		2130968739,
		2130968740,
		2130968741,
		2130968742,
		2130968747,
		2130968748,
		2130968749,
		2130968760,
		2130968761,
		2130968762,
		2130968763,
		2130968764,
		2130968765,
		2130968766,
		2130968952,
		2130968962,
		2130968967,
		2130969228,
		2130969252,
		2130969369,
		2130969378,
	};
	public static final int[] ATTRS_7F040098_6 = {
		2130968728,
		2130968743,
		2130968744,
		2130968745,
		2130969258,
		2130969260,
	};
	/**
	 * Indexed by the ATTRS_7F0400C2_16_ constants, which name every one of its sixteen positions.
	 */
	public static final int[] ATTRS_7F0400C2_16 = {
		2130968770,
		2130968771,
		2130968807,
		2130968888,
		2130968889,
		2130968890,
		2130968891,
		2130968892,
		2130968893,
		2130968894,
		2130969235,
		2130969237,
		2130969283,
		2130969394,
		2130969395,
		2130969405,
	};
	public static final int[] ATTRS_7F0401B7_2 = {
		2130969015,
		2130969016,
	};
	public static final int[] ATTRS_010101A5_5 = {
		16843173,
		16843551,
		16844359,
		2130968623,
		2130969001,
	};
	public static final int[] ATTRS_01010107_4 = {
		16843015,
		2130968688,
		2130968695,
		2130968696,
	};
	public static final int[] ATTRS_7F0401A8_2 = {
		2130969000,
		2130969282,
	};
	public static final int[] ATTRS_010100B3_7 = {
		16842931,
		2130969012,
		2130969013,
		2130969014,
		2130969063,
		2130969073,
		2130969074,
	};
	public static final int[] ATTRS_7F04005F_2 = {
		2130968671,
		2130968672,
	};
	public static final int[] ATTRS_7F040038_8 = {
		2130968632,
		2130968636,
		2130968653,
		2130968772,
		2130968860,
		2130968943,
		2130969265,
		2130969385,
	};
	/**
	 * Indexed by the ATTRS_7F04004B_13_ constants. It shares only its first id, 0x7F04004B, with
	 * the six-entry ATTRS_7F04004B_6.
	 */
	public static final int[] ATTRS_7F04004B_13 = {
		2130968651,
		2130968652,
		2130968667,
		2130968874,
		2130968899,
		2130968900,
		2130968952,
		2130968960,
		2130969111,
		2130969205,
		2130969228,
		2130969252,
		2130969436,
	};
	public static final int[] ATTRS_7F040051_1 = {
		2130968657,
	};
	public static final int[] ATTRS_7F0401A1_2 = {
		2130968993,
		2130969083,
	};
	public static final int[] ATTRS_7F040162_7 = {
		2130968930,
		2130968931,
		2130968932,
		2130968933,
		2130968934,
		2130968935,
		2130968936,
	};
	public static final int[] ATTRS_01010532_10 = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130968928,
		2130968937,
		2130968938,
		2130968939,
		2130969426,
	};
	public static final int[] ATTRS_01010109_3 = {
		16843017,
		16843264,
		2130968940,
	};
	public static final int[] ATTRS_010100AF_9 = {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968848,
		2130968850,
		2130969114,
		2130969251,
	};
	public static final int[] ATTRS_010100B3_4 = {
		16842931,
		16842996,
		16842997,
		16843137,
	};
	public static final int[] ATTRS_010102AC_2 = {
		16843436,
		16843437,
	};
	/**
	 * Indexed by the ATTRS_010101B7_16_ constants. Entries 4 and 5, 0x7F04004B and 0x7F04004C,
	 * also open ATTRS_7F04004B_13.
	 */
	public static final int[] ATTRS_010101B7_16 = {
		16843191,
		16843192,
		16843193,
		16843194,
		2130968651,
		2130968652,
		2130968811,
		2130968961,
		2130968963,
		2130968964,
		2130968965,
		2130968968,
		2130968969,
		2130969228,
		2130969284,
		2130969285,
	};
	/**
	 * Holds the same two ids as the last two entries of ATTRS_010101B7_16, but here they sit at
	 * positions 0 and 1.
	 */
	public static final int[] ATTRS_7F0402C4_2 = {
		2130969284,
		2130969285,
	};
	/**
	 * Begins with both entries of ATTRS_7F04005F_2, followed by thirty more.
	 */
	public static final int[] ATTRS_7F04005F_32 = {
		2130968671,
		2130968672,
		2130968736,
		2130968746,
		2130968750,
		2130968773,
		2130968774,
		2130968780,
		2130968781,
		2130968783,
		2130968873,
		2130968908,
		2130969105,
		2130969106,
		2130969147,
		2130969236,
		2130969262,
		2130969326,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969350,
		2130969355,
		2130969356,
		2130969371,
	};
	public static final int[] ATTRS_0101000E_6 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232,
	};
	public static final int[] ATTRS_01010002_23 = {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968591,
		2130968611,
		2130968612,
		2130968624,
		2130968794,
		2130968968,
		2130968969,
		2130969151,
		2130969250,
		2130969410,
	};
	public static final int[] ATTRS_010100AE_9 = {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969204,
		2130969286,
	};
	/**
	 * Indexed by the ATTRS_010100D4_12_ constants. For example, position 11 reads 2130969115,
	 * which is 0x7F04021B.
	 */
	public static final int[] ATTRS_010100D4_12 = {
		16842964,
		16842973,
		16843039,
		2130968874,
		2130968947,
		2130968986,
		2130968987,
		2130968989,
		2130968991,
		2130968994,
		2130968997,
		2130969115,
	};
	public static final int[] ATTRS_01010176_3 = {
		16843126,
		16843465,
		2130969161,
	};
	public static final int[] ATTRS_7F0402BD_1 = {
		2130969277,
	};
	public static final int[] ATTRS_7F04024B_2 = {
		2130969163,
		2130969166,
	};
	public static final int[] ATTRS_010100C4_11 = {
		16842948,
		16842993,
		2130968901,
		2130968902,
		2130968903,
		2130968904,
		2130968905,
		2130969011,
		2130969226,
		2130969264,
		2130969275,
	};
	public static final int[] ATTRS_7F040197_1 = {
		2130968983,
	};
	public static final int[] ATTRS_7F040054_1 = {
		2130968660,
	};
	public static final int[] ATTRS_010100DA_17 = {
		16842970,
		16843039,
		16843296,
		16843364,
		2130968760,
		2130968785,
		2130968831,
		2130968944,
		2130968970,
		2130969008,
		2130969211,
		2130969212,
		2130969238,
		2130969239,
		2130969287,
		2130969292,
		2130969444,
	};
	public static final int[] ATTRS_7F0402AE_2 = {
		2130969262,
		2130969263,
	};
	/**
	 * Indexed by the ATTRS_0101011F_3_ constants, which name all three positions.
	 */
	public static final int[] ATTRS_0101011F_3 = {
		16843039,
		2130968874,
		2130969108,
	};
	public static final int[] ATTRS_010100B2_5 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969187,
	};
	public static final int[] ATTRS_01010124_14 = {
		16843044,
		16843045,
		16843074,
		2130969255,
		2130969268,
		2130969296,
		2130969297,
		2130969301,
		2130969386,
		2130969387,
		2130969388,
		2130969414,
		2130969415,
		2130969416,
	};
	public static final int[] ATTRS_01010002_3 = {
		16842754,
		16842994,
		16843087,
	};
	/**
	 * Indexed by the ATTRS_7F0402D8_25_ constants. The gap between 2130969325 and 2130969327 is
	 * the missing 0x7F0402EE.
	 */
	public static final int[] ATTRS_7F0402D8_25 = {
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969327,
		2130969328,
		2130969329,
	};
	public static final int[] ATTRS_01010095_16 = {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130968929,
		2130968938,
		2130969335,
		2130969372,
	};
	/**
	 * Indexed by the ATTRS_0101009A_28_ constants. Its 28 entries give valid positions 0 to 27.
	 */
	public static final int[] ATTRS_0101009A_28 = {
		16842906,
		16843088,
		2130968673,
		2130968674,
		2130968675,
		2130968676,
		2130968677,
		2130968678,
		2130968679,
		2130968680,
		2130968681,
		2130968813,
		2130968814,
		2130968815,
		2130968816,
		2130968883,
		2130968884,
		2130968949,
		2130968950,
		2130968951,
		2130968955,
		2130968956,
		2130968957,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
	};
	/**
	 * Indexed by the ATTRS_01010034_3_ constants. Entries 1 and 2 are 0x7F04012F and 0x7F040130.
	 */
	public static final int[] ATTRS_01010034_3 = {
		16842804,
		2130968879,
		2130968880,
	};
	/**
	 * Shares its first id with ATTRS_010100AF_9, but the two sets differ after that.
	 */
	public static final int[] ATTRS_010100AF_30 = {
		16842927,
		16843072,
		2130968689,
		2130968768,
		2130968769,
		2130968796,
		2130968797,
		2130968798,
		2130968799,
		2130968800,
		2130968801,
		2130969100,
		2130969101,
		2130969109,
		2130969115,
		2130969144,
		2130969145,
		2130969187,
		2130969288,
		2130969289,
		2130969290,
		2130969394,
		2130969396,
		2130969397,
		2130969398,
		2130969399,
		2130969400,
		2130969401,
		2130969402,
		2130969403,
	};
	public static final int[] ATTRS_01010000_5 = {
		16842752,
		16842970,
		2130969164,
		2130969165,
		2130969384,
	};
	/**
	 * Three-entry set sharing its first id with ATTRS_010100D4_6 and ATTRS_010100D4_12. Its second
	 * and third entries are 0x7F04004B and 0x7F04004C.
	 */
	public static final int[] ATTRS_010100D4_3 = {
		16842964,
		2130968651,
		2130968652,
	};
	/**
	 * Last set in the class. Its entries are 0x010100D0, 0x010100F2 and 0x010100F3, in ascending
	 * order like every other array here.
	 */
	public static final int[] ATTRS_010100D0_3 = {
		16842960,
		16842994,
		16842995,
	};
}
