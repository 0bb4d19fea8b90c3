/*
 * Holds two kinds of fixed data: int arrays of attribute ids, and int constants that name
 * positions inside those arrays. There are no methods, only public static final fields that other
 * code reads. A caller gets one attribute's id by subscripting an array with a position counted in
 * that same array, because one id can sit at different positions in different arrays. The index
 * constants are compile-time constants, so Java copies their values into each class that reads
 * them, and a changed value reaches such a class only after it is rebuilt. The arrays are single
 * shared objects that are looked up at run time.
 */
package resources;

/**
 * Attribute id arrays for styleable resources, together with the index of each
 * attribute inside its array.
 */
public final class StyleableIds
{

    /**
     * Positions count from 0, so 0 picks the first entry of whichever array it is used with.
     * INDEX_H through INDEX_S step by one from 0 to 11. Reading position 11 needs an array of at
     * least 12 entries, such as ATTRS_F or ATTRS_S1, which have exactly 12.
     */
    public static final int INDEX_H = 0;

    public static final int INDEX_I = 1;

    public static final int INDEX_J = 2;

    public static final int INDEX_K = 3;

    public static final int INDEX_L = 4;

    public static final int INDEX_M = 5;

    /**
     * An index is a bare int, and nothing in its type ties it to an array. Used with a shorter
     * array, a value fails at run time: 6 with the 6-entry ATTRS_e, whose positions are 0 to 5,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_N = 6;

    public static final int INDEX_O = 7;

    public static final int INDEX_P = 8;

    public static final int INDEX_Q = 9;

    public static final int INDEX_R = 10;

    public static final int INDEX_S = 11;

    /**
     * Values repeat across names because each array numbers its entries from 0. The 1 here equals
     * INDEX_I, INDEX_t1 and INDEX_t4, yet the same number can pick a different id depending on the
     * array it subscripts.
     */
    public static final int INDEX_T2 = 1;

    /**
     * The names ending in capital 3 run consecutively from INDEX_H3 = 0 up to INDEX_Z3 = 18. So 12
     * here selects the thirteenth entry, and 18 needs at least 19 entries, as in the 23-entry
     * ATTRS_y3.
     */
    public static final int INDEX_T3 = 12;

    public static final int INDEX_T4 = 4;

    /**
     * The capital-5 names climb by one per letter, from INDEX_A5 = 3 to INDEX_Z5 = 28. The top of
     * that run, 28, is the last valid position of a 29-entry array such as ATTRS_a.
     */
    public static final int INDEX_T5 = 22;

    /**
     * The lowercase-0 names run from INDEX_a0 = 4 through this 23 to INDEX_z0 = 29, and the
     * capital-0 names continue from INDEX_A0 = 30 to INDEX_H0 = 37.
     */
    public static final int INDEX_t0 = 23;

    public static final int INDEX_t1 = 1;

    public static final int INDEX_t2 = 8;

    public static final int INDEX_t3 = 2;

    public static final int INDEX_t4 = 1;

    public static final int INDEX_t5 = 14;

    /**
     * The lowercase-6 names go from INDEX_a6 = 29 up to INDEX_x6 = 52, and the capital-6 names
     * continue past them. The largest, INDEX_F6 = 62, selects the 63rd entry. That entry exists
     * only in arrays of at least 63 entries, such as ATTRS_w5 (exactly 63) or ATTRS_b2 (68).
     */
    public static final int INDEX_t6 = 48;

    public static final int INDEX_U2 = 2;

    public static final int INDEX_U3 = 13;

    public static final int INDEX_U4 = 5;

    public static final int INDEX_U5 = 23;

    public static final int INDEX_u0 = 24;

    public static final int INDEX_u1 = 2;

    public static final int INDEX_u2 = 9;

    public static final int INDEX_u4 = 2;

    /**
     * Any value of 49 or more is out of range for most arrays here. Of the shorter ones, ATTRS_a
     * with 29 entries or ATTRS_V with 42 would throw on it.
     */
    public static final int INDEX_u6 = 49;

    public static final int INDEX_V0 = 0;

    public static final int INDEX_V2 = 3;

    public static final int INDEX_V3 = 14;

    public static final int INDEX_V4 = 6;

    public static final int INDEX_V5 = 24;

    /**
     * The single-letter lowercase names INDEX_l through INDEX_s give 0 to 7, and INDEX_v and
     * INDEX_w restart at 0 and 1.
     */
    public static final int INDEX_v = 0;

    public static final int INDEX_v0 = 25;

    public static final int INDEX_v1 = 3;

    public static final int INDEX_v2 = 10;

    public static final int INDEX_v4 = 3;

    /**
     * Several unrelated names share 0 (for example INDEX_H, INDEX_V0, INDEX_D4 and INDEX_x5).
     * Comparing two index constants for equality therefore says nothing about whether they belong
     * to the same array.
     */
    public static final int INDEX_v5 = 0;

    public static final int INDEX_v6 = 50;

    /**
     * INDEX_W through INDEX_Z give 0 to 3. They fit any array of four or more entries; in the
     * 4-entry ATTRS_j, 3 reaches its last element.
     */
    public static final int INDEX_W = 0;

    public static final int INDEX_W0 = 1;

    public static final int INDEX_W2 = 4;

    /**
     * The value 15 selects the sixteenth entry, so it is valid for ATTRS_g5 (16 entries, last
     * position 15) but not for the 14-entry ATTRS_c5.
     */
    public static final int INDEX_W3 = 15;

    public static final int INDEX_W4 = 7;

    public static final int INDEX_W5 = 25;

    public static final int INDEX_w = 1;

    public static final int INDEX_w0 = 26;

    /**
     * The lowercase names ending in 1, from INDEX_t1 to INDEX_z1, run 1 to 7 in letter order.
     */
    public static final int INDEX_w1 = 4;

    public static final int INDEX_w2 = 11;

    public static final int INDEX_w3 = 0;

    public static final int INDEX_w4 = 4;

    public static final int INDEX_w6 = 51;

    public static final int INDEX_X = 1;

    public static final int INDEX_X2 = 5;

    public static final int INDEX_X3 = 16;

    public static final int INDEX_X5 = 26;

    public static final int INDEX_x0 = 27;

    public static final int INDEX_x1 = 5;

    public static final int INDEX_x2 = 12;

    public static final int INDEX_x4 = 5;

    /**
     * INDEX_x5, INDEX_y5 and INDEX_z5 give 0, 1 and 2, a separate short run from the capital-5
     * names.
     */
    public static final int INDEX_x5 = 0;

    public static final int INDEX_x6 = 52;

    public static final int INDEX_Y = 2;

    public static final int INDEX_Y0 = 0;

    public static final int INDEX_Y2 = 6;

    public static final int INDEX_Y3 = 17;

    public static final int INDEX_Y5 = 27;

    public static final int INDEX_y0 = 28;

    public static final int INDEX_y1 = 6;

    public static final int INDEX_y2 = 13;

    public static final int INDEX_y4 = 6;

    public static final int INDEX_y5 = 1;

    /**
     * The lowercase-6 values jump here from 52 at INDEX_x6 to 55, so no constant in this class
     * names positions 53 or 54.
     */
    public static final int INDEX_y6 = 55;

    public static final int INDEX_Z = 3;

    public static final int INDEX_Z0 = 1;

    public static final int INDEX_Z2 = 7;

    public static final int INDEX_Z3 = 18;

    public static final int INDEX_Z5 = 28;

    public static final int INDEX_z0 = 29;

    public static final int INDEX_z1 = 7;

    public static final int INDEX_z2 = 14;

    public static final int INDEX_z4 = 7;

    public static final int INDEX_z5 = 2;

    /**
     * Value 56 selects the 57th entry. The 63-entry ATTRS_w5 and the 68-entry ATTRS_b2 have one,
     * while the 42-entry ATTRS_V does not.
     */
    public static final int INDEX_z6 = 56;

    /**
     * Holds 29 ids in ascending order, so its positions are 0 to 28. Inserting an id in the middle
     * shifts every later entry up by one, and each index constant counted in this array for those
     * entries must then be raised by one. For example, 2130969566 is its last entry at position
     * 28, while the same id sits at position 5 in ATTRS_e.
     */
    public static final int[] ATTRS_a =
        {
            2130968651, 2130968658, 2130968659, 2130968831, 2130968832, 2130968833,
            2130968834, 2130968835, 2130968836, 2130968883, 2130968900, 2130968901,
            2130968937, 2130969031, 2130969039, 2130969045, 2130969046, 2130969049,
            2130969061, 2130969083, 2130969193, 2130969262, 2130969311, 2130969318,
            2130969319, 2130969454, 2130969457, 2130969556, 2130969566
        };
    /**
     * The capital-0 run continues from the lowercase z0 = 29 with 30 here.
     */
    public static final int INDEX_A0 = 30;

    public static final int INDEX_A1 = 8;

    public static final int INDEX_A2 = 15;

    public static final int INDEX_A4 = 8;

    public static final int INDEX_A5 = 3;

    public static final int INDEX_A6 = 57;

    public static final int INDEX_a0 = 4;

    public static final int INDEX_a1 = 2;

    public static final int INDEX_a3 = 8;

    public static final int INDEX_a4 = 19;

    public static final int INDEX_a6 = 29;

    /**
     * A single-entry array, so only position 0 is valid. Its id 16842931 is also the first entry
     * of ATTRS_d2 and ATTRS_k1.
     */
    public static final int[] ATTRS_b =
        {
            16842931
        };
    public static final int INDEX_B0 = 31;

    public static final int INDEX_B1 = 9;

    public static final int INDEX_B2 = 16;

    public static final int INDEX_B4 = 9;

    public static final int INDEX_B5 = 4;

    public static final int INDEX_B6 = 58;

    public static final int INDEX_b0 = 5;

    public static final int INDEX_b3 = 9;

    public static final int INDEX_b4 = 20;

    public static final int INDEX_b6 = 30;

    /**
     * Single entry 16843071. The same id is at position 0 in ATTRS_U and position 3 in ATTRS_L6,
     * which is why a position must be taken from the array actually being read.
     */
    public static final int[] ATTRS_c =
        {
            16843071
        };
    public static final int INDEX_C0 = 32;

    public static final int INDEX_C1 = 10;

    public static final int INDEX_C2 = 19;

    public static final int INDEX_C5 = 5;

    public static final int INDEX_C6 = 59;

    public static final int INDEX_c0 = 6;

    public static final int INDEX_c6 = 31;

    /**
     * A zero-length array: any subscript, even 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs no times.
     */
    public static final int[] ATTRS_d =
        {

        };
    public static final int INDEX_D0 = 33;

    public static final int INDEX_D1 = 11;

    public static final int INDEX_D2 = 20;

    public static final int INDEX_D4 = 0;

    public static final int INDEX_D5 = 6;

    public static final int INDEX_D6 = 60;

    public static final int INDEX_d0 = 7;

    public static final int INDEX_d6 = 32;

    /**
     * Six ids, positions 0 to 5. Positions 0 and 1 hold the same ids as ATTRS_a's positions 0 and
     * 1, but 2130969031 is at 3 here and at 13 in ATTRS_a. Adding an id before it would move it
     * here to 4 and leave ATTRS_a untouched.
     */
    public static final int[] ATTRS_e =
        {
            2130968651, 2130968658, 2130968788, 2130969031, 2130969457, 2130969566
        };

    /**
     * Value 34 is beyond the end of short arrays such as ATTRS_e, so it is valid only with an
     * array of at least 35 entries.
     */
    public static final int INDEX_E0 = 34;

    public static final int INDEX_E1 = 12;

    public static final int INDEX_E4 = 1;

    public static final int INDEX_E5 = 7;

    public static final int INDEX_E6 = 61;

    public static final int INDEX_e0 = 8;

    public static final int INDEX_e3 = 0;

    public static final int INDEX_e6 = 33;

    /**
     * Two ids, so valid positions are 0 and 1.
     */
    public static final int[] ATTRS_f =
        {
            2130968956, 2130969067
        };
    public static final int INDEX_F0 = 35;

    public static final int INDEX_F1 = 15;

    public static final int INDEX_F2 = 0;

    public static final int INDEX_F4 = 2;

    public static final int INDEX_F5 = 8;

    public static final int INDEX_F6 = 62;

    public static final int INDEX_f0 = 9;

    public static final int INDEX_f3 = 1;

    public static final int INDEX_f6 = 34;

    /**
     * Eight ids, positions 0 to 7. The first id, 16842994, is also at position 1 in both ATTRS_e5
     * and ATTRS_S6.
     */
    public static final int[] ATTRS_g =
        {
            16842994, 2130968710, 2130968711, 2130969182, 2130969183, 2130969258,
            2130969415, 2130969417
        };

    public static final int INDEX_G0 = 36;

    public static final int INDEX_G1 = 16;

    public static final int INDEX_G2 = 1;

    public static final int INDEX_G4 = 3;

    public static final int INDEX_G5 = 9;

    public static final int INDEX_g0 = 10;

    public static final int INDEX_g6 = 35;

    /**
     * Has the same six ids, in the same order, as ATTRS_Z4, but each array initializer creates its
     * own object. A write to one element is therefore not seen through the other, and the two
     * references are not ==.
     */
    public static final int[] ATTRS_h =
        {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
    public static final int INDEX_H0 = 37;

    public static final int INDEX_H2 = 2;

    public static final int INDEX_H3 = 0;

    public static final int INDEX_H4 = 4;

    public static final int INDEX_H5 = 10;

    /**
     * The capital-6 names INDEX_H6, INDEX_I6 and INDEX_J6 give 0, 1 and 2, far below the
     * lowercase-6 values that start at 29.
     */
    public static final int INDEX_H6 = 0;

    public static final int INDEX_h0 = 11;

    public static final int INDEX_h3 = 0;

    public static final int INDEX_h5 = 0;

    public static final int INDEX_h6 = 36;

    /**
     * Two ids. 16843161 sits at position 1 here, at position 0 in ATTRS_j, and is the only entry
     * of ATTRS_a5.
     */
    public static final int[] ATTRS_i =
        {
            16842960, 16843161
        };
    public static final int INDEX_I0 = 39;

    public static final int INDEX_I1 = 0;

    public static final int INDEX_I3 = 1;

    public static final int INDEX_I4 = 5;

    public static final int INDEX_I5 = 11;

    public static final int INDEX_I6 = 1;

    public static final int INDEX_i0 = 12;

    public static final int INDEX_i3 = 1;

    public static final int INDEX_i4 = 0;

    public static final int INDEX_i5 = 1;

    public static final int INDEX_i6 = 37;

    /**
     * Four ids, positions 0 to 3. Its ids after the first ascend by one, from 16843849 to
     * 16843851.
     */
    public static final int[] ATTRS_j =
        {
            16843161, 16843849, 16843850, 16843851
        };
    public static final int INDEX_J0 = 40;

    public static final int INDEX_J2 = 1;

    public static final int INDEX_J3 = 2;

    public static final int INDEX_J4 = 6;

    public static final int INDEX_J5 = 12;

    public static final int INDEX_J6 = 2;

    public static final int INDEX_j0 = 13;

    public static final int INDEX_j2 = 0;

    public static final int INDEX_j5 = 2;

    public static final int INDEX_j6 = 38;

    /**
     * Eight ascending ids. 2130968937 is at position 3 here, at 12 in ATTRS_a, and at 1 in ATTRS_E
     * and ATTRS_F, so one index constant cannot serve all of these arrays.
     */
    public static final int[] ATTRS_k =
        {
            16842964, 16843919, 16844096, 2130968937, 2130968957, 2130969172,
            2130969173, 2130969446
        };

    public static final int INDEX_K0 = 41;

    public static final int INDEX_K1 = 0;

    public static final int INDEX_K2 = 2;

    public static final int INDEX_K3 = 3;

    public static final int INDEX_K4 = 9;

    public static final int INDEX_K5 = 13;

    public static final int INDEX_k0 = 14;

    public static final int INDEX_k3 = 0;

    public static final int INDEX_k5 = 3;

    public static final int INDEX_k6 = 39;

    public static final int INDEX_L1 = 1;

    public static final int INDEX_L2 = 3;

    public static final int INDEX_L3 = 4;

    public static final int INDEX_L4 = 10;

    public static final int INDEX_L5 = 14;

    /**
     * INDEX_l through INDEX_s count 0 to 7. Position 7 needs at least eight entries, as in ATTRS_g
     * or ATTRS_k, which have exactly eight.
     */
    public static final int INDEX_l = 0;

    public static final int INDEX_l0 = 15;

    public static final int INDEX_l2 = 0;

    public static final int INDEX_l3 = 1;

    public static final int INDEX_l5 = 4;

    public static final int INDEX_l6 = 40;

    public static final int INDEX_M0 = 0;

    public static final int INDEX_M2 = 4;

    public static final int INDEX_M3 = 5;

    public static final int INDEX_M5 = 15;

    public static final int INDEX_m = 1;

    public static final int INDEX_m0 = 16;

    public static final int INDEX_m2 = 1;

    public static final int INDEX_m5 = 5;

    public static final int INDEX_m6 = 41;

    public static final int INDEX_N0 = 1;

    public static final int INDEX_N2 = 6;

    public static final int INDEX_N3 = 6;

    public static final int INDEX_N5 = 16;

    public static final int INDEX_n = 2;

    public static final int INDEX_n0 = 17;

    public static final int INDEX_n2 = 2;

    public static final int INDEX_n3 = 0;

    /**
     * Another name with value 0, next to INDEX_n3 = 0 and INDEX_n2 = 2; equal values under similar
     * names are not linked by anything in the code.
     */
    public static final int INDEX_n4 = 0;

    public static final int INDEX_n5 = 6;

    public static final int INDEX_n6 = 42;

    public static final int INDEX_O0 = 2;

    public static final int INDEX_O2 = 7;

    public static final int INDEX_O3 = 7;

    public static final int INDEX_O5 = 17;

    public static final int INDEX_o = 3;

    public static final int INDEX_o0 = 18;

    public static final int INDEX_o2 = 3;

    public static final int INDEX_o3 = 1;

    public static final int INDEX_o5 = 7;

    public static final int INDEX_o6 = 43;

    /**
     * Seven ids, positions 0 to 6. It shares 2130969397 and 2130969419 with ATTRS_E2, where they
     * sit at 1 and 2 instead of 4 and 6 here.
     */
    public static final int[] ATTRS_L0 =
        {
            2130968737, 2130968756, 2130968757, 2130968758, 2130969397, 2130969418,
            2130969419
        };
    public static final int INDEX_P0 = 3;

    public static final int INDEX_P1 = 0;

    public static final int INDEX_P2 = 8;

    public static final int INDEX_P3 = 8;

    public static final int INDEX_P4 = 0;

    public static final int INDEX_P5 = 18;

    public static final int INDEX_p = 4;

    public static final int INDEX_p0 = 19;

    /**
     * INDEX_p1, INDEX_P1 and INDEX_P4 are all 0, while INDEX_p is 4. Case and suffix both matter
     * when choosing a constant.
     */
    public static final int INDEX_p1 = 0;

    public static final int INDEX_p2 = 4;

    public static final int INDEX_p3 = 2;

    public static final int INDEX_p4 = 0;

    public static final int INDEX_p5 = 8;

    public static final int INDEX_p6 = 44;

    public static final int INDEX_Q0 = 4;

    public static final int INDEX_Q1 = 1;

    public static final int INDEX_Q2 = 9;

    public static final int INDEX_Q3 = 9;

    public static final int INDEX_Q4 = 1;

    public static final int INDEX_Q5 = 19;

    public static final int INDEX_q = 5;

    public static final int INDEX_q0 = 20;

    public static final int INDEX_q1 = 1;

    public static final int INDEX_q2 = 5;

    public static final int INDEX_q5 = 9;

    public static final int INDEX_q6 = 45;

    /**
     * Value 5 is the last valid position of any 6-entry array, such as ATTRS_e or ATTRS_h.
     */
    public static final int INDEX_R0 = 5;

    public static final int INDEX_R1 = 2;

    public static final int INDEX_R3 = 10;

    public static final int INDEX_R4 = 2;

    public static final int INDEX_R5 = 20;

    public static final int INDEX_r = 6;

    public static final int INDEX_r0 = 21;

    public static final int INDEX_r2 = 6;

    public static final int INDEX_r3 = 0;

    public static final int INDEX_r5 = 10;

    public static final int INDEX_r6 = 46;

    public static final int INDEX_S0 = 6;

    public static final int INDEX_S2 = 0;

    public static final int INDEX_S3 = 11;

    public static final int INDEX_S4 = 3;

    public static final int INDEX_S5 = 21;

    /**
     * Top of the INDEX_l to INDEX_s run at 7. With an array of only seven entries, such as
     * ATTRS_L0, it is one past the end.
     */
    public static final int INDEX_s = 7;

    public static final int INDEX_s0 = 22;

    public static final int INDEX_s1 = 0;

    public static final int INDEX_s2 = 7;

    public static final int INDEX_s3 = 1;

    public static final int INDEX_s4 = 0;

    public static final int INDEX_s5 = 12;

    public static final int INDEX_s6 = 47;

    /**
     * Twenty-one ids, positions 0 to 20. Its last four ids (2130969005, 2130969014, 2130969498,
     * 2130969526) sit at 15, 16, 19 and 20 here but at 12 to 15 in ATTRS_g5.
     */
    public static final int[] ATTRS_A =
        {
            16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649,
            2130968910, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916,
            2130968917, 2130968918, 2130968982, 2130969005, 2130969014, 2130969105,
            2130969175, 2130969498, 2130969526
        };
    /**
     * Six ids that are consecutive integers, 2130969243 through 2130969248. Position p therefore
     * holds 2130969243 + p, for example 2130969246 at position 3.
     */
    public static final int[] ATTRS_A3 =
        {
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248
        };
    /**
     * Ten ids, positions 0 to 9.
     */
    public static final int[] ATTRS_a2 =
        {
            2130969017, 2130969254, 2130969255, 2130969256, 2130969268, 2130969270,
            2130969271, 2130969591, 2130969592, 2130969593
        };
    /**
     * Single entry; only position 0 is valid.
     */
    public static final int[] ATTRS_a5 =
        {
            16843161
        };
    /**
     * More than a hundred ids in ascending order. It begins with two ids in the lower numeric
     * range before the higher ones, so an id added in order belongs at the place its value falls,
     * and every later position moves up.
     */
    public static final int[] ATTRS_B =
        {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584,
            2130968585,
            2130968586, 2130968587, 2130968588,
            2130968589, 2130968590, 2130968592, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610,
            2130968616, 2130968620, 2130968621, 2130968622, 2130968623,
            2130968644, 2130968685, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968707, 2130968712, 2130968713, 2130968735,
            2130968744,
            2130968796, 2130968798, 2130968799, 2130968800, 2130968801,
            2130968802, 2130968803, 2130968814, 2130968815, 2130968821,
            2130968846,
            2130968897, 2130968898, 2130968899, 2130968902, 2130968904,
            2130968920, 2130968921, 2130968923, 2130968924, 2130968925,
            2130969045, 2130969058, 2130969178, 2130969179, 2130969180,
            2130969181,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969192, 2130969286,
            2130969288,
            2130969289, 2130969310, 2130969312, 2130969352, 2130969355,
            2130969356, 2130969357, 2130969393, 2130969394, 2130969395,
            2130969396,
            2130969428, 2130969429, 2130969464, 2130969509, 2130969511,
            2130969512, 2130969513, 2130969515, 2130969516, 2130969517,
            2130969518,
            2130969521, 2130969522, 2130969568, 2130969569, 2130969570,
            2130969571, 2130969600, 2130969610, 2130969611, 2130969612,
            2130969613,
            2130969614, 2130969615, 2130969616, 2130969617, 2130969618,
            2130969619
        };
    /**
     * Six ids. Five of them (all but 2130969251) also appear in ATTRS_f1 and ATTRS_i1, at
     * different positions.
     */
    public static final int[] ATTRS_B3 =
        {
            2130968634, 2130968909, 2130969251, 2130969253, 2130969297, 2130969587
        };
    /**
     * Seventeen ids, positions 0 to 16. 2130969556 is at 14 here, at 27 in ATTRS_a and at 21 in
     * ATTRS_K6.
     */
    public static final int[] ATTRS_b1 =
        {
            2130968792, 2130968793, 2130968844, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968963, 2130968964, 2130968965, 2130969229, 2130969369,
            2130969371, 2130969447, 2130969556, 2130969557, 2130969567
        };
    /**
     * Sixty-eight ids, positions 0 to 67. Its first id, 16842948, is the single entry of ATTRS_R6.
     */
    public static final int[] ATTRS_b2 =
        {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968667, 2130968668, 2130968669,
            2130968734, 2130968826, 2130968827, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969227, 2130969232,
            2130969237, 2130969242
        };
    /**
     * Single entry; only position 0 is valid.
     */
    public static final int[] ATTRS_b5 =
        {
            2130968893
        };
    /**
     * Seven ids, positions 0 to 6.
     */
    public static final int[] ATTRS_C =
        {
            2130968652, 2130968662, 2130968664, 2130969047, 2130969226, 2130969266,
            2130969599
        };
    public static final int[] ATTRS_C3 =
        {
            2130969269, 2130969272
        };
    /**
     * Eleven ids. It ends with the same four ids as ATTRS_k2 (2130969400, 2130969403, 2130969450,
     * 2130969451), which occupy 7 to 10 here but 17 to 20 there.
     */
    public static final int[] ATTRS_C4 =
        {
            2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842,
            2130968843, 2130969400, 2130969403, 2130969450, 2130969451
        };
    public static final int[] ATTRS_c1 =
        {
            2130969113, 2130969114
        };
    /**
     * Nine ids, positions 0 to 8.
     */
    public static final int[] ATTRS_c2 =
        {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968901,
            2130968903, 2130969233, 2130969409
        };
    /**
     * Twelve ids. The pair 2130969400 and 2130969403 is at positions 7 and 8, the same as in
     * ATTRS_C4.
     */
    public static final int[] ATTRS_c3 =
        {
            16843237, 2130968719, 2130968738, 2130968740, 2130968741, 2130968742,
            2130969365, 2130969400, 2130969403, 2130969442, 2130969450, 2130969451
        };
    public static final int[] ATTRS_c4 =
        {
            2130968776, 2130969493
        };
    /**
     * Fourteen ids, positions 0 to 13. So 13 is the last valid position and 14 would throw.
     */
    public static final int[] ATTRS_c5 =
        {
            16843044, 16843045, 16843074, 2130969414, 2130969430, 2130969462,
            2130969463, 2130969465, 2130969544, 2130969545, 2130969546, 2130969577,
            2130969584, 2130969585
        };
    /**
     * Nine ids, positions 0 to 8.
     */
    public static final int[] ATTRS_D =
        {
            16843065, 2130969037, 2130969062, 2130969238, 2130969405, 2130969408,
            2130969578, 2130969581, 2130969583
        };
    public static final int[] ATTRS_D3 =
        {
            2130968637, 2130968874, 2130969107, 2130969249, 2130969252, 2130969413
        };
    public static final int[] ATTRS_d1 =
        {
            16843173, 16843551, 2130968625
        };
    /**
     * Four ids. The first is ATTRS_b's only entry, so 16842931 is at position 0 in both.
     */
    public static final int[] ATTRS_d2 =
        {
            16842931, 16842996, 16842997, 16843137
        };
    /**
     * Holds the same two ids as ATTRS_g3, but it is a distinct array object.
     */
    public static final int[] ATTRS_d3 =
        {
            2130968714, 2130969596
        };
    public static final int[] ATTRS_d4 =
        {
            2130968905, 2130968906, 2130968907, 2130969174, 2130969223, 2130969231,
            2130969257, 2130969264, 2130969273, 2130969574, 2130969575, 2130969576
        };
    /**
     * Single entry 2130969596, at position 0 here but at position 1 in ATTRS_d3 and ATTRS_g3.
     */
    public static final int[] ATTRS_d5 =
        {
            2130969596
        };
    /**
     * Eleven ids. Its last three, at positions 8 to 10, are the whole of ATTRS_V1, at 0 to 2
     * there, so a position in one is off by 8 from the other.
     */
    public static final int[] ATTRS_E =
        {
            2130968660, 2130968937, 2130968968, 2130968969, 2130968970, 2130968971,
            2130968972, 2130969040, 2130969280, 2130969282, 2130969283
        };
    public static final int[] ATTRS_E2 =
        {
            2130968736, 2130969397, 2130969419
        };
    public static final int[] ATTRS_E3 =
        {
            2130968891, 2130969108
        };
    /**
     * Four ids. 2130968714 is at position 2 here and at position 0 in ATTRS_d3 and ATTRS_g3.
     */
    public static final int[] ATTRS_e1 =
        {
            16843015, 2130968708, 2130968714, 2130968715
        };
    public static final int[] ATTRS_e2 =
        {
            2130969060, 2130969064
        };
    public static final int[] ATTRS_e4 =
        {
            16843126, 16843465, 2130969277
        };
    public static final int[] ATTRS_e5 =
        {
            16842754, 16842994, 16843087
        };
    /**
     * Twelve ids, positions 0 to 11. Its first two match the first two of ATTRS_E.
     */
    public static final int[] ATTRS_F =
        {
            2130968660, 2130968937, 2130969075, 2130969078, 2130969080, 2130969081,
            2130969084, 2130969096, 2130969097, 2130969098, 2130969104, 2130969234
        };
    /**
     * Three consecutive ids, 2130969494 to 2130969496, at positions 0 to 2.
     */
    public static final int[] ATTRS_F3 =
        {
            2130969494, 2130969495, 2130969496
        };
    /**
     * More than a hundred ids in ascending order. Much of it matches ATTRS_i1, but ATTRS_i1 has
     * extra ids such as 16843189 and 2130968896, so positions in the two arrays drift apart after
     * those points.
     */
    public static final int[] ATTRS_f1 =
        {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968667, 2130968668, 2130968669, 2130968734, 2130968826,
            2130968827, 2130968909, 2130968985, 2130968986, 2130968987, 2130968988,
            2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968999, 2130969000, 2130969001,
            2130969002, 2130969003, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
            2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969252, 2130969253,
            2130969297, 2130969304, 2130969587, 2130969589, 2130969602
        };
    public static final int[] ATTRS_f2 =
        {
            16843436, 16843437
        };
    public static final int[] ATTRS_f4 =
        {
            2130969439
        };
    /**
     * Twenty-six ids, positions 0 to 25. 2130969466 to 2130969488 are consecutive, then 2130969489
     * is absent, so the simple offset rule stops at position 23.
     */
    public static final int[] ATTRS_f5 =
        {
            2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477,
            2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483,
            2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969490,
            2130969491, 2130969492
        };
    /**
     * Thirteen ids. 2130969400 and 2130969403 are its last two, at 11 and 12.
     */
    public static final int[] ATTRS_G =
        {
            16843840, 2130968660, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968677, 2130968679, 2130968680, 2130968681, 2130969019, 2130969400,
            2130969403
        };
    /**
     * Twenty-three ids, positions 0 to 22.
     */
    public static final int[] ATTRS_G3 =
        {
            16842964, 16842973, 16843039, 2130968937, 2130969030, 2130969075,
            2130969077, 2130969079, 2130969080, 2130969081, 2130969082, 2130969085,
            2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969095, 2130969098, 2130969234, 2130969400, 2130969403
        };
    public static final int[] ATTRS_G6 =
        {
            16842804, 2130968946, 2130968947
        };
    /**
     * A long array of ascending ids. Its first id matches the first of ATTRS_b2, ATTRS_f1 and
     * ATTRS_i1, and its later positions differ from theirs.
     */
    public static final int[] ATTRS_g1 =
        {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
            16843040, 16843071, 16843072, 16843699, 16843700, 16843840,
            2130968667, 2130968668, 2130968669, 2130968734, 2130968823, 2130968826,
            2130968827, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997, 2130968999, 2130969000, 2130969001,
            2130969002,
            2130969003, 2130969107, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969158,
            2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969169
        };
    /**
     * Four consecutive ids, 2130968653 to 2130968656.
     */
    public static final int[] ATTRS_g2 =
        {
            2130968653, 2130968654, 2130968655, 2130968656
        };
    public static final int[] ATTRS_g3 =
        {
            2130968714, 2130969596
        };
    public static final int[] ATTRS_g4 =
        {
            16842972, 16843551, 2130969146, 2130969252, 2130969602
        };
    /**
     * Sixteen ids, positions 0 to 15.
     */
    public static final int[] ATTRS_g5 =
        {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969005, 2130969014, 2130969498, 2130969526
        };
    /**
     * Single entry 2130968671, which is also position 0 of ATTRS_o1.
     */
    public static final int[] ATTRS_H1 =
        {
            2130968671
        };
    public static final int[] ATTRS_h1 =
        {
            2130968829, 2130969308
        };
    /**
     * Five consecutive ids, 2130969195 to 2130969199.
     */
    public static final int[] ATTRS_h2 =
        {
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199
        };
    /**
     * Single entry 2130969218, which is also position 1 of ATTRS_X0.
     */
    public static final int[] ATTRS_h4 =
        {
            2130969218
        };
    /**
     * Ten ids, positions 0 to 9.
     */
    public static final int[] ATTRS_I2 =
        {
            16843277, 2130968886, 2130968887, 2130968888, 2130968889, 2130969265,
            2130969354, 2130969620, 2130969621, 2130969622
        };
    public static final int[] ATTRS_i1 =
        {
            16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968634, 2130968667, 2130968668,
            2130968669, 2130968734, 2130968826, 2130968827, 2130968896,
            2130968909, 2130968985, 2130968986, 2130968987, 2130968988,
            2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995, 2130968996, 2130968997, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969003, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969252,
            2130969253, 2130969297, 2130969304, 2130969587, 2130969589
        };
    /**
     * Single entry 16843296, which is also position 2 of ATTRS_q4.
     */
    public static final int[] ATTRS_i2 =
        {
            16843296
        };
    public static final int[] ATTRS_J1 =
        {
            2130969092, 2130969176
        };
    public static final int[] ATTRS_j1 =
        {
            2130969101, 2130969445
        };
    /**
     * Just the pair 2130969400 and 2130969403, at 0 and 1 here. Many longer arrays hold the same
     * pair at other positions.
     */
    public static final int[] ATTRS_j3 =
        {
            2130969400, 2130969403
        };
    public static final int[] ATTRS_j4 =
        {
            2130969239, 2130969597
        };
    /**
     * Thirty ids, positions 0 to 29. The ids 2130968831 to 2130968836 sit at 5 to 10 here but at 3
     * to 8 in ATTRS_a, an offset of 2.
     */
    public static final int[] ATTRS_K6 =
        {
            16842927, 16843072, 2130968709, 2130968789, 2130968790, 2130968831,
            2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130969193,
            2130969194, 2130969225, 2130969234, 2130969259, 2130969260, 2130969311,
            2130969454, 2130969455, 2130969456, 2130969556, 2130969558, 2130969559,
            2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565
        };
    public static final int[] ATTRS_k1 =
        {
            16842931, 2130969110, 2130969111, 2130969112, 2130969157, 2130969166,
            2130969168
        };
    /**
     * Twenty-one ids, positions 0 to 20.
     */
    public static final int[] ATTRS_k2 =
        {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968660, 2130968661, 2130968853, 2130968937, 2130969049, 2130969051,
            2130969052, 2130969053, 2130969055, 2130969056, 2130969365, 2130969400,
            2130969403, 2130969450, 2130969451
        };
    public static final int[] ATTRS_k4 =
        {
            2130969279, 2130969285
        };
    /**
     * Seven ids. 16843071 is at position 3.
     */
    public static final int[] ATTRS_L6 =
        {
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968660
        };
    /**
     * Nine ascending ids, positions 0 to 8.
     */
    public static final int[] ATTRS_l1 =
        {
            2130968643, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881,
            2130968882, 2130968884, 2130968885
        };
    /**
     * Twelve ids. Its first id, 16842948, matches the first of ATTRS_b2.
     */
    public static final int[] ATTRS_l4 =
        {
            16842948, 16842987, 16842993, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130969109, 2130969364, 2130969426, 2130969432
        };
    /**
     * Seven consecutive ids, 2130969006 to 2130969012.
     */
    public static final int[] ATTRS_M1 =
        {
            2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
            2130969012
        };
    /**
     * Twenty-two ids, positions 0 to 21.
     */
    public static final int[] ATTRS_M4 =
        {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969028,
            2130969029, 2130969102, 2130969103, 2130969531, 2130969533, 2130969536,
            2130969542, 2130969543, 2130969547, 2130969548, 2130969549, 2130969553,
            2130969578, 2130969579, 2130969580, 2130969582
        };
    /**
     * Eleven ids that equal positions 1 to 11 of ATTRS_W1. For example, 16843770 is at 9 here and
     * at 10 there.
     */
    public static final int[] ATTRS_M6 =
        {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840
        };
    public static final int[] ATTRS_m1 =
        {
            2130968639, 2130968640, 2130968666, 2130968795, 2130968914,
            2130969018, 2130969427, 2130969530
        };
    /**
     * Three ids. It differs from ATTRS_q3 only at position 0, so a position of 1 or 2 picks the
     * same id in both.
     */
    public static final int[] ATTRS_m3 =
        {
            16843958, 16844159, 2130969175
        };
    public static final int[] ATTRS_m4 =
        {
            2130969071
        };
    public static final int[] ATTRS_N1 =
        {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969004,
            2130969013, 2130969014, 2130969015, 2130969594
        };
    /**
     * Three consecutive ids, 2130969423 to 2130969425.
     */
    public static final int[] ATTRS_N4 =
        {
            2130969423, 2130969424, 2130969425
        };
    /**
     * Eleven ids, positions 0 to 10.
     */
    public static final int[] ATTRS_N6 =
        {
            16842960, 2130968650, 2130968824, 2130968825, 2130968922, 2130969108,
            2130969250, 2130969297, 2130969433, 2130969586, 2130969588
        };
    /**
     * Six ids. 2130968937 is at position 1, as in ATTRS_E and ATTRS_F.
     */
    public static final int[] ATTRS_n1 =
        {
            2130968791, 2130968937, 2130968966, 2130969038, 2130969412,
            2130969416
        };
    public static final int[] ATTRS_O1 =
        {
            16843017, 16843264, 2130969016
        };
    /**
     * Eight ids, positions 0 to 7.
     */
    public static final int[] ATTRS_O4 =
        {
            16843039, 2130968612, 2130968635, 2130968657, 2130968660, 2130968661,
            2130968937, 2130969224
        };
    public static final int[] ATTRS_O6 =
        {
            2130968828, 2130969360, 2130969361, 2130969362, 2130969363
        };
    public static final int[] ATTRS_o1 =
        {
            2130968671, 2130968672
        };
    public static final int[] ATTRS_o4 =
        {
            2130968678
        };
    public static final int[] ATTRS_P6 =
        {
            16842752, 16842970, 2130969281, 2130969284, 2130969528
        };
    /**
     * Three ids. Its first, 16842964, also starts ATTRS_k, ATTRS_k2 and ATTRS_G3.
     */
    public static final int[] ATTRS_Q6 =
        {
            16842964, 2130968660, 2130968661
        };
    public static final int[] ATTRS_q3 =
        {
            16842804, 16844159, 2130969175
        };
    /**
     * Seventeen ascending ids, positions 0 to 16.
     */
    public static final int[] ATTRS_q4 =
        {
            16842970, 16843039, 16843296, 16843364, 2130968781, 2130968822,
            2130968892, 2130969021, 2130969057, 2130969106, 2130969337, 2130969338,
            2130969391, 2130969392, 2130969453, 2130969461, 2130969603
        };
    /**
     * Ten ids, positions 0 to 9.
     */
    public static final int[] ATTRS_R2 =
        {
            16843191, 16843192, 16843193, 16843194, 2130969076, 2130969085,
            2130969086, 2130969093, 2130969094, 2130969098
        };
    public static final int[] ATTRS_R6 =
        {
            16842948
        };
    /**
     * Seventeen ids, positions 0 to 16.
     */
    public static final int[] ATTRS_r1 =
        {
            16842766, 2130968660, 2130968661, 2130968684, 2130968937,
            2130968948, 2130968973, 2130968974, 2130969038, 2130969048, 2130969228,
            2130969317, 2130969365, 2130969400, 2130969403, 2130969412, 2130969595
        };
    public static final int[] ATTRS_r4 =
        {
            2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968854,
            2130968855, 2130968856, 2130968857, 2130968858
        };
    /**
     * Twelve ids, positions 0 to 11.
     */
    public static final int[] ATTRS_S1 =
        {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
    public static final int[] ATTRS_S6 =
        {
            16842960, 16842994, 16842995
        };
    public static final int[] ATTRS_T =
        {
            2130968624
        };
    public static final int[] ATTRS_T0 =
        {
            2130969063, 2130969065, 2130969066
        };
    public static final int[] ATTRS_T1 =
        {
            16843173, 16844052
        };
    public static final int[] ATTRS_t =
        {
            2130969440, 2130969441, 2130969443, 2130969444
        };
    /**
     * Thirteen ids, positions 0 to 12.
     */
    public static final int[] ATTRS_U =
        {
            16843071, 16843072, 2130968716, 2130968717, 2130968718, 2130968720,
            2130968721, 2130968722, 2130968837, 2130968838, 2130968840, 2130968841,
            2130968843
        };
    public static final int[] ATTRS_U0 =
        {
            2130968777, 2130968780
        };
    public static final int[] ATTRS_U1 =
        {
            2130968627, 2130968701, 2130968845, 2130968873, 2130969278, 2130969366,
            2130969367, 2130969368, 2130969604
        };
    public static final int[] ATTRS_u =
        {
            2130969170, 2130969171
        };
    public static final int[] ATTRS_u3 =
        {
            2130968779, 2130969100
        };
    public static final int[] ATTRS_u5 =
        {
            2130969524
        };
    /**
     * Forty-two ids, positions 0 to 41. An index of 42 or more is out of range here.
     */
    public static final int[] ATTRS_V =
        {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968738, 2130968739, 2130968742, 2130968743, 2130968745,
            2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752,
            2130968753, 2130968754, 2130968755, 2130968760, 2130968761, 2130968762,
            2130968764, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785,
            2130968786, 2130968787, 2130968948, 2130969038, 2130969050, 2130969054,
            2130969365, 2130969400, 2130969403, 2130969412, 2130969523, 2130969527
        };
    public static final int[] ATTRS_V1 =
        {
            2130969280, 2130969282, 2130969283
        };
    public static final int[] ATTRS_v3 =
        {
            2130969261
        };
    /**
     * Eighteen ids, positions 0 to 17.
     */
    public static final int[] ATTRS_W1 =
        {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
            2130968876, 2130969017, 2130969252, 2130969254, 2130969587, 2130969589
        };
    /**
     * Sixty-three ids, positions 0 to 62. This is the smallest array here whose last position
     * equals the largest index value, 62.
     */
    public static final int[] ATTRS_w5 =
        {
            16842766, 16842906, 16843088, 2130968690, 2130968691, 2130968692,
            2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968700, 2130968859, 2130968860, 2130968861, 2130968862,
            2130968863, 2130968864, 2130968940, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945, 2130968949, 2130968950, 2130968951, 2130968952,
            2130968953, 2130968954, 2130968955, 2130968958, 2130969033, 2130969034,
            2130969035, 2130969036, 2130969041, 2130969042, 2130969043, 2130969044,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969305,
            2130969306, 2130969307, 2130969313, 2130969314, 2130969315, 2130969400,
            2130969403, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
            2130969458, 2130969459, 2130969460
        };
    public static final int[] ATTRS_X0 =
        {
            2130968778, 2130969218, 2130969398
        };
    /**
     * Twenty ids. Its first sixteen match ATTRS_Z1's, then the tails differ by one: 2130969606 is
     * at 16 here but at 17 in ATTRS_Z1.
     */
    public static final int[] ATTRS_X1 =
        {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968876, 2130969017, 2130969252,
            2130969254, 2130969587, 2130969589, 2130969606, 2130969607,
            2130969608, 2130969609
        };
    public static final int[] ATTRS_X4 =
        {
            16842930, 16843126, 16843131, 16843362, 2130969311
        };
    public static final int[] ATTRS_x =
        {
            16843033, 2130969431, 2130969554, 2130969555
        };
    public static final int[] ATTRS_x3 =
        {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
    /**
     * Twelve ids, positions 0 to 11.
     */
    public static final int[] ATTRS_Y1 =
        {
            2130968876, 2130968909, 2130969017, 2130969099, 2130969254, 2130969297,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969421, 2130969587
        };
    public static final int[] ATTRS_Y4 =
        {
            16842960, 2130968828
        };
    public static final int[] ATTRS_y =
        {
            16843074, 2130969550, 2130969551, 2130969552
        };
    /**
     * Twenty-three ids, positions 0 to 22.
     */
    public static final int[] ATTRS_y3 =
        {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
            16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968830,
            2130969055, 2130969056, 2130969267, 2130969406, 2130969573
        };
    /**
     * Twenty ids. It has 2130969605 at position 16, which ATTRS_X1 lacks, so its remaining ids sit
     * one place later than in that array.
     */
    public static final int[] ATTRS_Z1 =
        {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968876, 2130969017, 2130969252,
            2130969254, 2130969587, 2130969589, 2130969605, 2130969606,
            2130969607, 2130969608
        };
    /**
     * Same contents as ATTRS_h, but a separate array object.
     */
    public static final int[] ATTRS_Z4 =
        {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
    public static final int[] ATTRS_z =
        {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
    /**
     * Nine ids, positions 0 to 8.
     */
    public static final int[] ATTRS_z3 =
        {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969316, 2130969452
        };
}
