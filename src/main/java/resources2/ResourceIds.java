/*
 * Declares fixed lookup data only: int constants whose values, from 0 to 73, act as positions, and
 * int arrays of larger id values that those positions read from. A caller pairs one array with one
 * position constant and reads array[position]. Nothing in the class links a given constant to a
 * given array, so the calling code must match them correctly. Every member is public static final,
 * so there is no instance state and no call order to respect. The int constants are compile-time
 * constants copied into each reader, while the arrays are built once when the class is initialized
 * and then shared by reference.
 */
package resources2;

/** 
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public final class ResourceIds {
  /**
   * Each value here is used as an array position, so it must lie between 0 and one less than the
   * length of the array it is read against. Index 15, for example, reads the sixteenth element and
   * needs an array of at least 16 ints; against a shorter one Java throws
   * ArrayIndexOutOfBoundsException. V, H3, H5 and e1 also hold 15, and each is its own literal, so
   * changing one leaves the rest as they are.
   */
  public static final int A0 = 15;
  /**
   * Each int here is a constant variable set by a literal, so Java compiles its value straight
   * into every class that reads it, and such a read does not trigger initialization of this class.
   * After a value is edited, any reader compiled against the old value keeps the old number until
   * it is rebuilt.
   */
  public static final int A1 = 37;
  public static final int A2 = 36;
  /**
   * A3, A5 and A6 all hold 8, and so do O, t, t0, F4, P7 and U6. Equal values in differently named
   * constants do not show that they are read against the same array. Position 8 is only valid for
   * arrays of nine or more ints.
   */
  public static final int A3 = 8;
  public static final int A4 = 2;
  public static final int A5 = 8;
  public static final int A6 = 8;
  public static final int A7 = 21;
  public static final int A8 = 29;
  public static final int B0 = 16;
  /**
   * A1 is 37 and B1 is 39, so 38 has no constant in this stretch. C1 and D1 then continue at 40
   * and 41, and any array read with D1 needs at least 42 elements.
   */
  public static final int B1 = 39;
  public static final int B3 = 9;
  public static final int B4 = 3;
  public static final int B5 = 9;
  public static final int B6 = 9;
  public static final int B7 = 22;
  public static final int B8 = 30;
  public static final int C0 = 17;
  public static final int C1 = 40;
  public static final int C2 = 0;
  public static final int C3 = 10;
  public static final int C4 = 4;
  public static final int C5 = 10;
  public static final int C7 = 23;
  public static final int C8 = 31;
  public static final int D0 = 18;
  public static final int D1 = 41;
  public static final int D3 = 11;
  public static final int D4 = 6;
  public static final int D5 = 11;
  public static final int D7 = 24;
  public static final int D8 = 32;
  public static final int E0 = 19;
  public static final int E2 = 3;
  public static final int E3 = 12;
  public static final int E4 = 7;
  public static final int E5 = 12;
  public static final int E6 = 2;
  public static final int E7 = 25;
  public static final int E8 = 33;
  public static final int F0 = 20;
  public static final int F1 = 0;
  public static final int F2 = 5;
  public static final int F3 = 13;
  public static final int F4 = 8;
  public static final int F5 = 13;
  public static final int F6 = 3;
  public static final int F7 = 26;
  public static final int F8 = 34;
  /**
   * The single capital letters G through Z count 0 to 19 with no gap. The lower-case l through t
   * count 0 to 8, and w, x, y hold 0, 1, 2. Position 0 is valid for any non-empty array here, but
   * not for the two empty arrays declared further down.
   */
  public static final int G = 0;
  public static final int G0 = 21;
  public static final int G1 = 1;
  public static final int G3 = 14;
  public static final int G4 = 9;
  public static final int G5 = 14;
  public static final int G6 = 4;
  public static final int G8 = 35;
  public static final int H = 1;
  /**
   * G0 is 21 and H0 is 23, so no constant in the A0 to H0 stretch holds 22. An array read with H0
   * must hold at least 24 ints.
   */
  public static final int H0 = 23;
  public static final int H1 = 2;
  public static final int H3 = 15;
  public static final int H4 = 10;
  public static final int H5 = 15;
  public static final int H6 = 5;
  public static final int H7 = 0;
  public static final int H8 = 36;
  public static final int I = 2;
  public static final int I1 = 3;
  public static final int I3 = 16;
  public static final int I5 = 16;
  public static final int I6 = 6;
  public static final int I7 = 1;
  public static final int I8 = 37;
  public static final int J = 3;
  public static final int J1 = 4;
  public static final int J2 = 0;
  /**
   * I3 holds 16 and J3 jumps to 19, so 17 and 18 have no name in the sequence that runs from s3 at
   * 0 through I3 and on to L3 at 21. An array read with L3 needs at least 22 elements.
   */
  public static final int J3 = 19;
  public static final int J5 = 17;
  public static final int J7 = 2;
  public static final int J8 = 38;
  public static final int K = 4;
  public static final int K1 = 5;
  public static final int K2 = 1;
  public static final int K3 = 20;
  public static final int K5 = 18;
  public static final int K7 = 3;
  public static final int K8 = 39;
  public static final int L = 5;
  public static final int L0 = 3;
  public static final int L1 = 6;
  public static final int L2 = 2;
  public static final int L3 = 21;
  public static final int L4 = 0;
  public static final int L5 = 19;
  public static final int L7 = 4;
  public static final int L8 = 40;
  public static final int M = 6;
  public static final int M4 = 1;
  public static final int M5 = 20;
  public static final int M6 = 0;
  public static final int M7 = 5;
  public static final int M8 = 41;
  public static final int N = 7;
  public static final int N0 = 0;
  public static final int N3 = 0;
  public static final int N5 = 21;
  public static final int N6 = 1;
  public static final int N7 = 6;
  public static final int N8 = 42;
  public static final int O = 8;
  public static final int O1 = 0;
  public static final int O3 = 1;
  public static final int O4 = 0;
  public static final int O5 = 22;
  public static final int O6 = 2;
  public static final int O7 = 7;
  public static final int O8 = 43;
  public static final int P = 9;
  public static final int P1 = 1;
  public static final int P3 = 2;
  public static final int P4 = 1;
  public static final int P5 = 23;
  public static final int P6 = 3;
  public static final int P7 = 8;
  public static final int P8 = 44;
  public static final int Q = 10;
  public static final int Q0 = 0;
  public static final int Q3 = 3;
  public static final int Q5 = 24;
  public static final int Q6 = 4;
  public static final int Q7 = 9;
  public static final int Q8 = 45;
  public static final int R = 11;
  public static final int R0 = 1;
  public static final int R1 = 0;
  public static final int R5 = 25;
  public static final int R6 = 5;
  public static final int R7 = 10;
  public static final int R8 = 46;
  public static final int S = 12;
  public static final int S0 = 3;
  public static final int S1 = 1;
  public static final int S3 = 1;
  public static final int S4 = 0;
  public static final int S5 = 26;
  public static final int S6 = 6;
  /**
   * Among H7 to T7, R7 is 10, S7 is 12 and T7 is 14, so 11 and 13 are skipped in that stretch. The
   * lower-case f7 to z7 followed by A7 to F7 count 0 to 26 with no gap.
   */
  public static final int S7 = 12;
  public static final int S8 = 47;
  public static final int T = 13;
  public static final int T0 = 4;
  public static final int T1 = 2;
  public static final int T3 = 2;
  public static final int T4 = 1;
  public static final int T5 = 27;
  public static final int T6 = 7;
  public static final int T7 = 14;
  public static final int T8 = 48;
  public static final int U = 14;
  public static final int U0 = 5;
  public static final int U3 = 3;
  public static final int U4 = 2;
  public static final int U5 = 28;
  public static final int U6 = 8;
  public static final int U8 = 49;
  public static final int V = 15;
  public static final int V0 = 6;
  public static final int V3 = 4;
  /**
   * U5 holds 28 and V5 holds 31, so 29 and 30 have no 5-suffixed name. V5 through Z5 then climb by
   * one to 35.
   */
  public static final int V5 = 31;
  public static final int V6 = 9;
  public static final int V7 = 0;
  public static final int V8 = 50;
  public static final int W = 16;
  public static final int W0 = 7;
  public static final int W3 = 5;
  public static final int W4 = 0;
  public static final int W5 = 32;
  public static final int W8 = 51;
  public static final int X = 17;
  public static final int X0 = 8;
  public static final int X3 = 7;
  public static final int X4 = 1;
  public static final int X5 = 33;
  public static final int X7 = 0;
  public static final int X8 = 52;
  public static final int Y = 18;
  public static final int Y0 = 9;
  public static final int Y3 = 8;
  public static final int Y4 = 2;
  public static final int Y5 = 34;
  public static final int Y7 = 1;
  public static final int Y8 = 53;
  public static final int Z = 19;
  public static final int Z0 = 10;
  public static final int Z3 = 9;
  public static final int Z5 = 35;
  public static final int Z7 = 2;
  public static final int Z8 = 54;
  public static final int a0 = 20;
  public static final int a1 = 11;
  public static final int a4 = 10;
  public static final int a8 = 3;
  public static final int a9 = 55;
  public static final int b0 = 21;
  public static final int b1 = 12;
  public static final int b5 = 0;
  public static final int b8 = 4;
  public static final int b9 = 56;
  public static final int c0 = 22;
  public static final int c1 = 13;
  public static final int c4 = 0;
  public static final int c5 = 1;
  public static final int c8 = 5;
  public static final int c9 = 57;
  public static final int d0 = 23;
  public static final int d1 = 14;
  public static final int d3 = 0;
  public static final int d4 = 1;
  public static final int d5 = 2;
  public static final int d8 = 6;
  public static final int d9 = 58;
  public static final int e0 = 24;
  public static final int e1 = 15;
  public static final int e3 = 1;
  public static final int e4 = 2;
  public static final int e5 = 3;
  public static final int e8 = 7;
  public static final int e9 = 59;
  public static final int f0 = 25;
  public static final int f1 = 16;
  public static final int f3 = 2;
  public static final int f4 = 3;
  public static final int f5 = 4;
  public static final int f7 = 0;
  public static final int f8 = 8;
  public static final int f9 = 60;
  public static final int g0 = 26;
  public static final int g1 = 17;
  public static final int g3 = 3;
  public static final int g4 = 4;
  public static final int g6 = 0;
  public static final int g7 = 1;
  public static final int g8 = 9;
  public static final int g9 = 61;
  public static final int h1 = 18;
  public static final int h3 = 4;
  public static final int h4 = 5;
  public static final int h7 = 2;
  public static final int h8 = 10;
  /**
   * The values that climb from a8 at 3 through the 8- and 9-suffixed names reach g9 at 61 and
   * resume here at 64, so 62 and 63 are unnamed. q9 at 73 is the largest value in the class, so
   * any array it is read against must hold at least 74 ints.
   */
  public static final int h9 = 64;
  public static final int i1 = 19;
  public static final int i4 = 6;
  public static final int i7 = 3;
  public static final int i8 = 11;
  public static final int i9 = 65;
  public static final int j1 = 20;
  public static final int j2 = 0;
  public static final int j4 = 7;
  public static final int j7 = 4;
  public static final int j8 = 12;
  public static final int j9 = 66;
  public static final int k1 = 21;
  public static final int k2 = 1;
  public static final int k3 = 0;
  public static final int k4 = 8;
  public static final int k6 = 0;
  public static final int k7 = 5;
  public static final int k8 = 13;
  public static final int k9 = 67;
  public static final int l = 0;
  public static final int l0 = 0;
  public static final int l1 = 22;
  public static final int l3 = 1;
  public static final int l4 = 9;
  public static final int l7 = 6;
  public static final int l8 = 14;
  public static final int l9 = 68;
  public static final int m = 1;
  public static final int m0 = 1;
  public static final int m1 = 23;
  public static final int m2 = 0;
  public static final int m3 = 2;
  public static final int m6 = 0;
  public static final int m7 = 7;
  public static final int m8 = 15;
  public static final int m9 = 69;
  public static final int n = 2;
  public static final int n0 = 2;
  public static final int n1 = 24;
  public static final int n2 = 1;
  public static final int n3 = 3;
  public static final int n4 = 0;
  public static final int n7 = 8;
  public static final int n8 = 16;
  public static final int n9 = 70;
  public static final int o = 3;
  public static final int o0 = 3;
  public static final int o1 = 25;
  public static final int o2 = 2;
  public static final int o3 = 4;
  public static final int o4 = 1;
  public static final int o6 = 0;
  public static final int o7 = 9;
  public static final int o8 = 17;
  public static final int o9 = 71;
  public static final int p = 4;
  public static final int p0 = 4;
  public static final int p1 = 26;
  public static final int p2 = 3;
  public static final int p3 = 5;
  public static final int p4 = 2;
  public static final int p7 = 10;
  public static final int p8 = 18;
  public static final int p9 = 72;
  public static final int q = 5;
  public static final int q0 = 5;
  public static final int q1 = 27;
  public static final int q2 = 4;
  public static final int q3 = 6;
  public static final int q4 = 3;
  public static final int q7 = 11;
  public static final int q8 = 19;
  public static final int q9 = 73;
  public static final int r = 6;
  public static final int r0 = 6;
  public static final int r1 = 28;
  public static final int r2 = 5;
  public static final int r4 = 4;
  public static final int r7 = 12;
  public static final int r8 = 20;
  public static final int s = 7;
  public static final int s0 = 7;
  public static final int s1 = 29;
  public static final int s2 = 6;
  public static final int s3 = 0;
  public static final int s4 = 5;
  public static final int s6 = 0;
  public static final int s7 = 13;
  public static final int s8 = 21;
  /**
   * s9, t9 and u9 restart at 0, 1, 2 and are separate from the run that ends at q9 with 73. A
   * small value like these is valid for any array of three or more elements.
   */
  public static final int s9 = 0;
  public static final int t = 8;
  public static final int t0 = 8;
  public static final int t1 = 30;
  public static final int t2 = 7;
  public static final int t3 = 1;
  public static final int t4 = 6;
  /**
   * b5 through f5 count 0 to 4 on their own. t5 starts a separate climb at 1 that goes through z5
   * at 7 and A5 at 8 up to U5 at 28, so t5 and c5 share the value 1.
   */
  public static final int t5 = 1;
  public static final int t6 = 1;
  public static final int t7 = 14;
  public static final int t8 = 22;
  public static final int t9 = 1;
  public static final int u0 = 9;
  public static final int u1 = 31;
  /**
   * The 2-suffixed names m2 to t2 count 0 to 7, and u2 restarts at 28 and climbs to y2 at 32. It
   * then skips 33 and 34, so z2 is 35 and A2 is 36. No 2-suffixed constant holds any value from 8
   * to 27.
   */
  public static final int u2 = 28;
  public static final int u3 = 2;
  public static final int u4 = 7;
  public static final int u5 = 2;
  public static final int u6 = 2;
  public static final int u7 = 15;
  public static final int u8 = 23;
  public static final int u9 = 2;
  public static final int v0 = 10;
  public static final int v1 = 32;
  public static final int v2 = 29;
  public static final int v3 = 3;
  /**
   * n4 through u4 count 0 to 7, and v4 then jumps to 11, with w4 at 12. Positions 8 to 10 are
   * named in this listing only by other suffixes, such as k4, l4 and a4.
   */
  public static final int v4 = 11;
  public static final int v5 = 3;
  public static final int v6 = 3;
  public static final int v7 = 16;
  public static final int v8 = 24;
  public static final int w = 0;
  public static final int w0 = 11;
  public static final int w1 = 33;
  public static final int w2 = 30;
  public static final int w3 = 4;
  public static final int w4 = 12;
  public static final int w5 = 4;
  public static final int w6 = 4;
  public static final int w7 = 17;
  public static final int w8 = 25;
  public static final int x = 1;
  public static final int x0 = 12;
  public static final int x1 = 34;
  public static final int x2 = 31;
  public static final int x3 = 5;
  public static final int x5 = 5;
  public static final int x6 = 5;
  public static final int x7 = 18;
  public static final int x8 = 26;
  public static final int y = 2;
  public static final int y0 = 13;
  public static final int y1 = 35;
  public static final int y2 = 32;
  public static final int y3 = 6;
  /**
   * y4 and z4 hold 0 and 1, and A4, B4 and C4 continue with 2, 3 and 4 in listing order. D4 jumps
   * to 6, so nothing in that stretch holds 5.
   */
  public static final int y4 = 0;
  public static final int y5 = 6;
  public static final int y6 = 6;
  public static final int y7 = 19;
  public static final int y8 = 27;
  public static final int z0 = 14;
  public static final int z1 = 36;
  public static final int z2 = 35;
  public static final int z3 = 7;
  public static final int z4 = 1;
  public static final int z5 = 7;
  public static final int z6 = 7;
  public static final int z7 = 20;
  public static final int z8 = 28;
  /**
   * Unlike the int constants, each array is created by this class's static initializer the first
   * time the class is initialized, and all readers then share that one object. This one holds 29
   * strictly rising ids, so positions 0 to 28 are valid. Position 8 yields 2130968966, and
   * position 29 or higher throws.
   */
  public static final int[] ATTRS_a = { 2130968678, 2130968685, 2130968686, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969014, 2130969070, 2130969071, 2130969108, 2130969267, 2130969275, 2130969284, 2130969285, 2130969296, 2130969319, 2130969345, 2130969487, 2130969704, 2130969795, 2130969820, 2130969821, 2130970044, 2130970048, 2130970218, 2130970232 };
  /**
   * A one-element array only accepts position 0, and any constant valued 1 or more throws against
   * it. Its value 16842931 is also position 0 of ATTRS_d2, ATTRS_Z2 and ATTRS_s5.
   */
  public static final int[] ATTRS_b = { 16842931 };
  /**
   * Its single value is also position 0 of ATTRS_K0, so reading index 0 of either array gives the
   * same id.
   */
  public static final int[] ATTRS_c = { 16843071 };
  /**
   * Its length is 0, so no position is valid, not even 0: any indexed read throws, and a loop over
   * it runs zero times. ATTRS_z is made by its own new int[0], so the two are distinct objects. A
   * == test between them is false, while Arrays.equals reports them equal.
   */
  public static final int[] ATTRS_d = new int[0];
  /**
   * Six rising ids, valid at positions 0 to 5. Every value except 2130968853 also occurs in
   * ATTRS_a, though at different positions: 2130969267, for instance, is position 3 here and
   * position 13 there.
   */
  public static final int[] ATTRS_e = { 2130968678, 2130968685, 2130968853, 2130969267, 2130970048, 2130970232 };
  public static final int[] ATTRS_f = { 2130969142, 2130969326 };
  /**
   * Eight elements, so positions 0 to 7 are valid. An index of 8, the value of A3, A5, A6 and
   * others, would fall one past the end.
   */
  public static final int[] ATTRS_g = { 16842994, 2130968757, 2130968761, 2130969475, 2130969476, 2130969700, 2130969964, 2130969984 };
  /**
   * ATTRS_Y6 holds the same six values in the same order, but it is a separate array literal and
   * therefore a separate object. Comparing the two needs Arrays.equals rather than ==.
   */
  public static final int[] ATTRS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * Its second element, 16843161, is the first element of ATTRS_j and the only one of ATTRS_Z6.
   * That id is therefore read at index 1 here but at index 0 in those two arrays.
   */
  public static final int[] ATTRS_i = { 16842960, 16843161 };
  public static final int[] ATTRS_j = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * Nine elements, valid at positions 0 to 8. 2130969108 at position 3 also sits at position 12 of
   * ATTRS_a and is the only value of ATTRS_g2.
   */
  public static final int[] ATTRS_k = { 16842964, 16843919, 16844096, 2130969108, 2130969143, 2130969464, 2130969465, 2130969466, 2130970033 };
  public static final int[] ATTRS_u = { 2130970024, 2130970025, 2130970029, 2130970030 };
  public static final int[] ATTRS_v = { 2130969458, 2130969459, 2130969460 };
  public static final int[] ATTRS_z = new int[0];
  public static final int[] ATTRS_A = { 16843033, 2130970012, 2130970215, 2130970216 };
  public static final int[] ATTRS_B = { 16843074, 2130970207, 2130970208, 2130970209 };
  public static final int[] ATTRS_C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * 22 elements, so positions 0 to 21 are valid. ATTRS_G7 ends with 2130969236, 2130969245,
   * 2130970119 and 2130970176; here these sit at positions 16, 17, 20 and 21, so each of those ids
   * is reached by a different index in the two arrays.
   */
  public static final int[] ATTRS_D = { 16842804, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130969086, 2130969087, 2130969088, 2130969089, 2130969091, 2130969092, 2130969093, 2130969094, 2130969112, 2130969198, 2130969236, 2130969245, 2130969376, 2130969468, 2130970119, 2130970176 };
  /**
   * Holds well over a hundred ids, enough for every position constant up to q9 at 73. The values
   * rise by one from position 2, which is 2130968578, to position 14, which is 2130968590. They
   * then skip 2130968591, which appears in ATTRS_h5 instead, so position 15 holds 2130968592.
   */
  public static final int[] ATTRS_E = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968639, 2130968640, 2130968641, 2130968642, 2130968668, 2130968728, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968763, 2130968764, 2130968794, 2130968805, 2130968866, 2130968867, 2130968868, 2130968870, 2130968872, 2130968873, 2130968874, 2130968900, 2130968902, 2130968925, 2130968977, 2130969061, 2130969066, 2130969067, 2130969076, 2130969081, 2130969099, 2130969100, 2130969104, 2130969105, 2130969107, 2130969284, 2130969310, 2130969471, 2130969472, 2130969473, 2130969474, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969740, 2130969741, 2130969742, 2130969794, 2130969796, 2130969832, 2130969834, 2130969835, 2130969836, 2130969889, 2130969918, 2130969920, 2130969921, 2130969995, 2130969996, 2130970063, 2130970142, 2130970144, 2130970145, 2130970146, 2130970148, 2130970149, 2130970150, 2130970151, 2130970163, 2130970164, 2130970238, 2130970239, 2130970241, 2130970242, 2130970289, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320 };
  /**
   * 27 elements, valid at positions 0 to 26. Positions 7 to 17 hold the consecutive run 2130968695
   * to 2130968705, so inside that run the value equals 2130968688 plus the position.
   */
  public static final int[] ATTRS_F = { 2130968666, 2130968679, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130969286, 2130969287, 2130969375, 2130969546, 2130969553, 2130969712, 2130969714, 2130970286, 2130970287 };
  public static final int[] ATTRS_h0 = { 16843065, 2130969272, 2130969320, 2130969325, 2130969634, 2130969952, 2130969954, 2130970251, 2130970254, 2130970261 };
  public static final int[] ATTRS_i0 = { 2130968623, 2130968687, 2130969108, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969276, 2130969559, 2130969703, 2130969732, 2130969734, 2130969735, 2130969846 };
  public static final int[] ATTRS_j0 = { 16843072, 2130968951, 2130969339, 2130969938, 2130969946 };
  /**
   * 24 elements, valid at positions 0 to 23. ATTRS_D6 repeats the first five values at the same
   * positions 0 to 4, so those indices read the same id from either array. Seven of the later
   * values also appear in ATTRS_R2, at different positions.
   */
  public static final int[] ATTRS_k0 = { 16843039, 16843040, 16843840, 2130968687, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130968723, 2130969261, 2130969493, 2130969494, 2130969495, 2130969732, 2130969734, 2130969735, 2130969739, 2130969938, 2130969946, 2130969951 };
  public static final int[] ATTRS_I0 = { 2130968648 };
  public static final int[] ATTRS_J0 = { 2130969831, 2130969949 };
  /**
   * Thirteen elements. Positions 8 to 12 hold 2130968967, 2130968968, 2130968970, 2130968971 and
   * 2130968973, all of which also appear in ATTRS_C6. ATTRS_C6 also keeps 2130968969 and
   * 2130968972, so 2130968970 is position 10 here but position 3 there.
   */
  public static final int[] ATTRS_K0 = { 16843071, 16843072, 2130968769, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775, 2130968967, 2130968968, 2130968970, 2130968971, 2130968973 };
  /**
   * Eleven values that each rise by exactly one, so element i equals 2130968777 plus i. Position
   * 10, the last valid one, gives 2130968787.
   */
  public static final int[] ATTRS_M0 = { 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787 };
  public static final int[] ATTRS_O0 = { 16843016, 2130968791, 2130968792, 2130968793 };
  /**
   * 42 elements, valid at positions 0 to 41. A constant valued 41, such as D1 or M8, reads the
   * last id, and 42 would throw.
   */
  public static final int[] ATTRS_P0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797, 2130968798, 2130968802, 2130968803, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968821, 2130968822, 2130968823, 2130968825, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969127, 2130969273, 2130969297, 2130969302, 2130969854, 2130969938, 2130969946, 2130969960, 2130970165, 2130970182 };
  /**
   * Seven elements. Its values 2130969931 and 2130969987 also appear in ATTRS_M3, at positions 4
   * and 6 here but 2 and 3 there.
   */
  public static final int[] ATTRS_E1 = { 2130968796, 2130968817, 2130968818, 2130968819, 2130969931, 2130969985, 2130969987 };
  public static final int[] ATTRS_M1 = { 2130969321, 2130969323, 2130969324 };
  public static final int[] ATTRS_N1 = { 2130968842, 2130968845 };
  public static final int[] ATTRS_Q1 = { 2130968843, 2130969524, 2130969932 };
  /**
   * 24 elements, valid at positions 0 to 23. Positions 4 to 11 hold the consecutive run 2130969145
   * to 2130969152.
   */
  public static final int[] ATTRS_U1 = { 2130968857, 2130968858, 2130968859, 2130968974, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969160, 2130969247, 2130969552, 2130969878, 2130969880, 2130970034, 2130970218, 2130970220, 2130970221, 2130970228, 2130970231, 2130970237 };
  public static final int[] ATTRS_V1 = { 2130969387, 2130969388 };
  public static final int[] ATTRS_W1 = { 16843173, 16843551, 16844359, 2130968649, 2130969371 };
  public static final int[] ATTRS_X1 = { 16843015, 2130968754, 2130968767, 2130968768 };
  /**
   * ATTRS_Y1, ATTRS_Z1, ATTRS_b2 and ATTRS_X2 share long runs of the same ids, but each has
   * different values ahead of those runs. The same id therefore sits at a different position in
   * each array: 2130968709 is position 29 here, 25 in ATTRS_Z1, 31 in ATTRS_b2 and 9 in ATTRS_X2.
   */
  public static final int[] ATTRS_Y1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968653, 2130968656, 2130968709, 2130968710, 2130968711, 2130968789, 2130968956, 2130968957, 2130969085, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969263, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969463, 2130969688, 2130969689, 2130969748, 2130969782, 2130969792, 2130969826, 2130969827, 2130969828, 2130970264, 2130970266, 2130970268, 2130970294 };
  public static final int[] ATTRS_Z1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968709, 2130968710, 2130968711, 2130968789, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968953, 2130968956, 2130968957, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969263, 2130969379, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969456, 2130969463 };
  public static final int[] ATTRS_a2 = { 2130968959, 2130969787 };
  public static final int[] ATTRS_b2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968653, 2130968656, 2130968709, 2130968710, 2130968711, 2130968789, 2130968952, 2130968956, 2130968957, 2130969060, 2130969085, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969263, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969431, 2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969463, 2130969688, 2130969689, 2130969748, 2130969782, 2130969792, 2130969828, 2130970266, 2130970268 };
  public static final int[] ATTRS_c2 = { 2130969370, 2130970032 };
  /**
   * Seven elements. It opens with the single value of ATTRS_b, so index 0 reads the same id in
   * both arrays.
   */
  public static final int[] ATTRS_d2 = { 16842931, 2130969384, 2130969385, 2130969386, 2130969435, 2130969448, 2130969449 };
  public static final int[] ATTRS_e2 = { 2130968665, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969631 };
  public static final int[] ATTRS_f2 = { 2130968662, 2130968663, 2130968706, 2130968865, 2130969090, 2130969260, 2130969994, 2130970188 };
  /**
   * Its only value, 2130969108, also appears inside ATTRS_a, ATTRS_k, ATTRS_i0, ATTRS_l2, ATTRS_r3
   * and others. Only position 0 is valid here.
   */
  public static final int[] ATTRS_g2 = { 2130969108 };
  public static final int[] ATTRS_h2 = { 2130968856, 2130969108, 2130969153, 2130969154, 2130969273, 2130969960, 2130969974 };
  public static final int[] ATTRS_i2 = { 2130968712, 2130968713 };
  /**
   * 37 elements, valid at positions 0 to 36. Positions 6 to 27 hold the 22 consecutive ids
   * 2130969168 to 2130969189.
   */
  public static final int[] ATTRS_l2 = { 16842766, 2130968687, 2130968688, 2130968727, 2130969108, 2130969127, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969273, 2130969289, 2130969550, 2130969817, 2130969854, 2130969938, 2130969946, 2130969960, 2130970279 };
  /**
   * Its single value is position 0 of ATTRS_i2, so the one-element array matches the first half of
   * that pair.
   */
  public static final int[] ATTRS_B2 = { 2130968712 };
  public static final int[] ATTRS_D2 = { 16842927, 16842948, 2130969048, 2130969356, 2130969380, 2130969469, 2130970309 };
  /**
   * Seven consecutive ids, so element i is 2130969237 plus i, up to position 6.
   */
  public static final int[] ATTRS_G2 = { 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243 };
  public static final int[] ATTRS_H2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969235, 2130969244, 2130969245, 2130969246, 2130970273 };
  public static final int[] ATTRS_I2 = { 16843017, 16843264, 2130969249 };
  /**
   * ATTRS_N2 is this array without its middle element. As a result, 16842961 is position 2 here
   * but position 1 in ATTRS_N2.
   */
  public static final int[] ATTRS_M2 = { 16842755, 16842960, 16842961 };
  public static final int[] ATTRS_N2 = { 16842755, 16842961 };
  public static final int[] ATTRS_O2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] ATTRS_P2 = { 16843173, 16844052 };
  public static final int[] ATTRS_Q2 = { 2130968651, 2130968724, 2130968746, 2130968976, 2130968998, 2130969312, 2130969313, 2130969314, 2130969316, 2130969730, 2130969868, 2130969869, 2130969870, 2130970297 };
  public static final int[] ATTRS_R2 = { 2130969493, 2130969494, 2130969495, 2130969732, 2130969734, 2130969735, 2130969737, 2130969739 };
  /**
   * 19 elements. ATTRS_x9 repeats positions 1 to 11 of this array as its own positions 0 to 10, so
   * the same id is read with an index one lower there.
   */
  public static final int[] ATTRS_S2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969251, 2130969688, 2130969690, 2130970264, 2130970266, 2130970268 };
  /**
   * ATTRS_T2 and ATTRS_V2 agree on their first 16 positions and differ only in the last five. Here
   * positions 16 to 20 hold 2130970299 to 2130970303, while in ATTRS_V2 they hold 2130970298 to
   * 2130970302. So 2130970299 is position 16 here but 17 there.
   */
  public static final int[] ATTRS_T2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969251, 2130969688, 2130969690, 2130970266, 2130970268, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303 };
  public static final int[] ATTRS_U2 = { 2130969007, 2130969085, 2130969251, 2130969368, 2130969690, 2130969748, 2130969751, 2130969752, 2130969753, 2130969754, 2130969988, 2130970266 };
  public static final int[] ATTRS_V2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969251, 2130969688, 2130969690, 2130970266, 2130970268, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302 };
  public static final int[] ATTRS_W2 = { 2130969251, 2130969690, 2130969691, 2130969692, 2130969718, 2130969720, 2130969721, 2130970270, 2130970271, 2130970272, 2130970291, 2130970292, 2130970293 };
  public static final int[] ATTRS_X2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968709, 2130968710, 2130968711, 2130968789, 2130968956, 2130968957, 2130969263, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969463, 2130969548, 2130969555, 2130969633, 2130969637 };
  public static final int[] ATTRS_Y2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969071, 2130969079, 2130969557, 2130969958 };
  public static final int[] ATTRS_Z2 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] ATTRS_a3 = { 2130969318, 2130969322, 2130970260 };
  public static final int[] ATTRS_b3 = { 16843436, 16843437 };
  public static final int[] ATTRS_c3 = { 2130968680, 2130968681, 2130968682, 2130968683, 2130968687 };
  /**
   * Six consecutive ids, so element i is 2130969496 plus i, with positions 0 to 5.
   */
  public static final int[] ATTRS_i3 = { 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501 };
  public static final int[] ATTRS_j3 = { 16843296, 16843916, 2130969098, 2130969980, 2130969981, 2130969982, 2130969983 };
  /**
   * 22 elements, valid at positions 0 to 21. Its positions 1 to 4, the ids 16843191 to 16843194,
   * are repeated by ATTRS_b4 at positions 0 to 3.
   */
  public static final int[] ATTRS_r3 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968687, 2130968688, 2130968986, 2130969108, 2130969296, 2130969298, 2130969299, 2130969300, 2130969303, 2130969304, 2130969854, 2130969938, 2130969946, 2130970035, 2130970036, 2130970236 };
  public static final int[] ATTRS_M3 = { 16842766, 2130968795, 2130969931, 2130969987 };
  public static final int[] ATTRS_R3 = { 16843277, 2130968687, 2130969042, 2130969043, 2130969044, 2130969045, 2130969710, 2130969833, 2130970321, 2130970322, 2130970323 };
  public static final int[] ATTRS_b4 = { 16843191, 16843192, 16843193, 16843194, 2130969337, 2130969349, 2130969350, 2130969357, 2130969358, 2130969363 };
  public static final int[] ATTRS_m4 = { 16843237, 2130968772, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130969854, 2130969938, 2130969946, 2130970026, 2130970035, 2130970036 };
  /**
   * Eleven elements. 2130968767 is position 5 here, position 2 in ATTRS_X1 and position 0 in
   * ATTRS_K4. 2130970281 is position 10 here, position 1 in ATTRS_K4 and the only value of
   * ATTRS_c7.
   */
  public static final int[] ATTRS_x4 = { 16843015, 2130968754, 2130968756, 2130968758, 2130968759, 2130968767, 2130968788, 2130968804, 2130969130, 2130969138, 2130970281 };
  public static final int[] ATTRS_I4 = { 2130970027, 2130970028 };
  public static final int[] ATTRS_J4 = { 2130969072, 2130969077, 2130969078, 2130969080, 2130969377 };
  public static final int[] ATTRS_K4 = { 2130968767, 2130970281 };
  /**
   * The same pair of ids appears next to each other inside other arrays, for example at positions
   * 21 and 22 of ATTRS_k0, 6 and 7 of ATTRS_D6, and 7 and 8 of ATTRS_C6. Here they are read at 0
   * and 1.
   */
  public static final int[] ATTRS_N4 = { 2130969938, 2130969946 };
  public static final int[] ATTRS_Q4 = { 2130970192, 2130970193, 2130970194, 2130970195, 2130970255, 2130970256, 2130970257 };
  /**
   * ATTRS_V4 shares the last two values of this array at the same positions 1 and 2. The two
   * arrays differ only at position 0.
   */
  public static final int[] ATTRS_R4 = { 16843958, 16844159, 2130969468 };
  public static final int[] ATTRS_V4 = { 16842804, 16844159, 2130969468 };
  public static final int[] ATTRS_Z4 = { 2130968687, 2130968844, 2130969369 };
  public static final int[] ATTRS_a5 = { 2130969488, 2130969490, 2130969703, 2130970045, 2130970219 };
  /**
   * Its first five values all occur in ATTRS_h5, but there they sit at positions 1, 2, 4, 5 and 6.
   * Its last value, 16843232, does not occur in ATTRS_h5.
   */
  public static final int[] ATTRS_g5 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] ATTRS_h5 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968650, 2130968960, 2130969303, 2130969304, 2130969713, 2130969953, 2130970244 };
  public static final int[] ATTRS_i5 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969816, 2130970037 };
  public static final int[] ATTRS_j5 = { 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643 };
  public static final int[] ATTRS_k5 = { 2130968653, 2130968656, 2130969085, 2130969687, 2130969689, 2130969748, 2130969826, 2130969827, 2130969828, 2130970266 };
  public static final int[] ATTRS_l5 = { 2130969719, 2130969722 };
  public static final int[] ATTRS_m5 = { 2130968660, 2130968999, 2130969379, 2130969648, 2130969688, 2130969961 };
  public static final int[] ATTRS_n5 = { 2130969049, 2130969381 };
  public static final int[] ATTRS_o5 = { 2130970112, 2130970113, 2130970114 };
  public static final int[] ATTRS_p5 = { 16843093, 16843097, 16843173, 2130969492, 2130969938 };
  public static final int[] ATTRS_q5 = { 2130968614, 2130968687, 2130969108, 2130969335, 2130969336, 2130969341, 2130969342, 2130969346, 2130969347, 2130969348, 2130969360, 2130969361, 2130969362, 2130969363, 2130969374, 2130969558 };
  public static final int[] ATTRS_r5 = { 2130969266, 2130969344, 2130969560, 2130969732, 2130969737, 2130969739, 2130969938, 2130969946 };
  /**
   * 36 elements, valid at positions 0 to 35. Positions 17 to 23 hold the consecutive ids
   * 2130969349 to 2130969355.
   */
  public static final int[] ATTRS_s5 = { 16842931, 16842964, 16842973, 16843039, 2130968730, 2130969077, 2130969078, 2130969096, 2130969108, 2130969266, 2130969336, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969359, 2130969361, 2130969363, 2130969364, 2130969558, 2130969938, 2130969946, 2130970039, 2130970040, 2130970041, 2130970042, 2130970245 };
  public static final int[] ATTRS_a6 = { 2130968841, 2130970100 };
  public static final int[] ATTRS_b6 = { 2130968667, 2130969082, 2130969083, 2130969084, 2130969467, 2130969543, 2130969554, 2130969693, 2130969708, 2130969724, 2130969867, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970246, 2130970247, 2130970248 };
  public static final int[] ATTRS_c6 = { 16843126, 16843465, 2130969729 };
  public static final int[] ATTRS_d6 = { 2130970023 };
  public static final int[] ATTRS_e6 = { 16842972, 16843551, 2130969423, 2130969688, 2130970294 };
  /**
   * Its only value also sits at position 1 of ATTRS_Q1.
   */
  public static final int[] ATTRS_f6 = { 2130969524 };
  public static final int[] ATTRS_h6 = { 2130969635, 2130970285 };
  public static final int[] ATTRS_i6 = { 2130969731, 2130969738 };
  public static final int[] ATTRS_j6 = { 16842948, 16842987, 16842993, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969382, 2130969852, 2130969993, 2130970013 };
  public static final int[] ATTRS_l6 = { 2130969328 };
  public static final int[] ATTRS_n6 = { 2130968719 };
  public static final int[] ATTRS_p6 = { 16842804, 16843087, 16843088, 2130968687, 2130969050, 2130969052, 2130969108, 2130969248, 2130969274, 2130969703, 2130970035, 2130970036, 2130970217 };
  public static final int[] ATTRS_q6 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968654, 2130968655, 2130968669, 2130968677, 2130968687, 2130968846, 2130968950, 2130969051, 2130969262, 2130969266, 2130969274, 2130969305, 2130969378, 2130969829, 2130969830, 2130969886, 2130969887, 2130969888, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130970043, 2130970054, 2130970280, 2130970295 };
  /**
   * Ten rising ids with 2130968986 left out, which instead appears in ATTRS_r3. Position 5
   * therefore holds 2130968987 rather than the value after 2130968985.
   */
  public static final int[] ATTRS_r6 = { 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991 };
  public static final int[] ATTRS_C6 = { 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130969938, 2130969946, 2130970035, 2130970036 };
  public static final int[] ATTRS_D6 = { 16843039, 16843040, 16843840, 2130968687, 2130968714, 2130968980, 2130969938, 2130969946 };
  /**
   * 30 elements, valid at positions 0 to 29. Its last value, 2130970260, is also the last of
   * ATTRS_a3, at position 2 there.
   */
  public static final int[] ATTRS_J6 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969264, 2130969265, 2130969372, 2130969373, 2130969636, 2130970189, 2130970190, 2130970191, 2130970196, 2130970197, 2130970198, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970210, 2130970211, 2130970212, 2130970251, 2130970252, 2130970253, 2130970258, 2130970259, 2130970260 };
  public static final int[] ATTRS_K6 = { 2130969990, 2130969991, 2130969992 };
  public static final int[] ATTRS_L6 = { 16843039, 2130968612, 2130968657, 2130968684, 2130968687, 2130968688, 2130969108, 2130969544, 2130969938, 2130969946 };
  public static final int[] ATTRS_W6 = { 16842930, 16843126, 16843131, 16843362, 2130969795 };
  /**
   * Its second value, 2130968958, is position 0 of ATTRS_z9.
   */
  public static final int[] ATTRS_X6 = { 16842960, 2130968958 };
  /**
   * Matches ATTRS_h position by position, yet it is a distinct array object, as explained there.
   */
  public static final int[] ATTRS_Y6 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] ATTRS_Z6 = { 16843161 };
  public static final int[] ATTRS_a7 = { 2130969054 };
  public static final int[] ATTRS_b7 = { 16843044, 16843045, 16843074, 2130969963, 2130970001, 2130970059, 2130970060, 2130970064, 2130970199, 2130970200, 2130970201, 2130970250, 2130970262, 2130970263 };
  public static final int[] ATTRS_c7 = { 2130970281 };
  public static final int[] ATTRS_d7 = { 16842754, 16842994, 16843087 };
  /**
   * 27 elements. The values rise by one except that 2130970089 and 2130970092 are left out. So
   * position 22 holds 2130970090 and the last position, 26, holds 2130970095.
   */
  public static final int[] ATTRS_e7 = { 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970090, 2130970091, 2130970093, 2130970094, 2130970095 };
  public static final int[] ATTRS_G7 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969236, 2130969245, 2130970119, 2130970176 };
  public static final int[] ATTRS_U7 = { 2130970171 };
  public static final int[] ATTRS_W7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969005, 2130969006, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969144, 2130969268, 2130969269, 2130969270, 2130969271, 2130969280, 2130969281, 2130969282, 2130969283, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969784, 2130969785, 2130969786, 2130969813, 2130969814, 2130969815, 2130969938, 2130969946, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970051, 2130970052, 2130970053 };
  public static final int[] ATTRS_r9 = { 16842804, 2130969125, 2130969126 };
  /**
   * 30 elements, valid at positions 0 to 29. Positions 5 to 10 hold 2130968961 to 2130968966, the
   * same ids that ATTRS_a keeps at positions 3 to 8.
   */
  public static final int[] ATTRS_v9 = { 16842927, 16843072, 2130968755, 2130968854, 2130968855, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969487, 2130969489, 2130969545, 2130969558, 2130969701, 2130969702, 2130969795, 2130970044, 2130970046, 2130970047, 2130970218, 2130970222, 2130970223, 2130970224, 2130970225, 2130970226, 2130970227, 2130970229, 2130970230 };
  public static final int[] ATTRS_w9 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968687, 2130969959 };
  public static final int[] ATTRS_x9 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970264 };
  public static final int[] ATTRS_y9 = { 16842960, 2130968675, 2130968954, 2130968955, 2130969102, 2130969381, 2130969685, 2130969748, 2130970014, 2130970265, 2130970267 };
  public static final int[] ATTRS_z9 = { 2130968958, 2130969842, 2130969843, 2130969844, 2130969845 };
  public static final int[] ATTRS_A9 = { 16842752, 16842970, 2130969733, 2130969736, 2130970187 };
  public static final int[] ATTRS_B9 = { 16842964, 2130968687, 2130968688 };
  /**
   * Its single value is position 0 of ATTRS_Y1, ATTRS_Z1, ATTRS_b2 and ATTRS_X2.
   */
  public static final int[] ATTRS_C9 = { 16842948 };
  /**
   * Three rising ids. The first, 16842960, is position 0 of ATTRS_i, and the second, 16842994, is
   * position 0 of ATTRS_g.
   */
  public static final int[] ATTRS_D9 = { 16842960, 16842994, 16842995 };
}
