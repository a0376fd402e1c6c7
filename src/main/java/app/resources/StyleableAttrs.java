/*
 * Holds only constants: plain int positions named index followed by a letter and an optional
 * suffix, and int arrays whose values come in two bands, eight-digit ones starting 1684 and
 * ten-digit ones starting 21309. Nothing here computes or checks anything, so any link between an
 * index constant and an array lives only in code that reads both. The int constants are inlined
 * into each class that reads them when that class is compiled, so changing one means recompiling
 * its readers. The arrays are fetched through their fields at run time, and each field refers to
 * one shared instance.
 */
package app.resources;

/**
 * Declares only static members and no constructor, so the compiler supplies a public no-argument
 * one and any instance would carry no state.
 */
public final class StyleableAttrs {

  /**
   * Values repeat across names: indexA and indexI are both 3, and indexF and indexO are both 0, so
   * a number alone does not identify one name.
   */
  public static final int indexA = 3;

  /**
   * indexA0 equals indexLowerA0; both are 12, between indexZ0 at 11 and indexLowerB0 at 13.
   */
  public static final int indexA0 = 12;

  /**
   * indexA1, indexB1 and indexC1 form a short run, 0, 1, 2, the same values indexE1, indexF1 and
   * indexG1 hold.
   */
  public static final int indexA1 = 0;

  /**
   * indexA2 through indexF2 continue the suffix-2 run past indexLowerZ2 at 21, climbing 22 to 27;
   * indexF2 at 27 holds the largest value in the class.
   */
  public static final int indexA2 = 22;

  public static final int indexB = 4;

  public static final int indexB1 = 1;

  public static final int indexB2 = 23;

  public static final int indexC = 5;

  /**
   * indexC0, indexH0, indexO0 and indexLowerO0 all hold 0, so code that switches on these values
   * cannot use two of them as separate case labels.
   */
  public static final int indexC0 = 0;

  public static final int indexC1 = 2;

  public static final int indexC2 = 24;

  public static final int indexD2 = 25;

  /**
   * From indexE1 at 0 the suffix-1 names climb by one per letter to indexZ1 at 21, for example
   * indexK1 is 6 and indexN1 is 9.
   */
  public static final int indexE1 = 0;

  public static final int indexE2 = 26;

  /**
   * indexF, indexG, indexH and indexI count 0 to 3, while indexA, indexB and indexC run 3, 4, 5,
   * so the two runs meet at 3.
   */
  public static final int indexF = 0;

  public static final int indexF1 = 1;

  public static final int indexF2 = 27;

  public static final int indexG = 1;

  public static final int indexG1 = 2;

  public static final int indexH = 2;

  public static final int indexH0 = 0;

  public static final int indexH1 = 3;

  /**
   * indexH2, indexI2 and indexJ2 read 0, 1, 2, the same values as indexLowerF2, indexLowerG2 and
   * indexLowerH2.
   */
  public static final int indexH2 = 0;

  public static final int indexI = 3;

  public static final int indexI0 = 1;

  public static final int indexI1 = 4;

  public static final int indexI2 = 1;

  public static final int indexJ0 = 2;

  public static final int indexJ1 = 5;

  public static final int indexJ2 = 2;

  public static final int indexK1 = 6;

  public static final int indexL1 = 7;

  public static final int indexM1 = 8;

  public static final int indexN1 = 9;

  /**
   * indexO to indexZ count 0 to 11 in letter order, and indexO0 to indexZ0 hold the same numbers,
   * so indexX and indexX0 are both 9.
   */
  public static final int indexO = 0;

  public static final int indexO0 = 0;

  /**
   * indexO1 to indexZ1 sit ten above indexO to indexZ: indexO1 is 10 where indexO is 0, and
   * indexZ1 is 21 where indexZ is 11.
   */
  public static final int indexO1 = 10;

  public static final int indexP = 1;

  public static final int indexP0 = 1;

  public static final int indexP1 = 11;

  public static final int indexQ = 2;

  public static final int indexQ0 = 2;

  /**
   * indexQ1 and indexLowerA1 are both 12, and indexR1 and indexLowerB1 are both 13.
   */
  public static final int indexQ1 = 12;

  public static final int indexR = 3;

  public static final int indexR0 = 3;

  public static final int indexR1 = 13;

  public static final int indexS = 4;

  public static final int indexS0 = 4;

  public static final int indexS1 = 14;

  public static final int indexT = 5;

  public static final int indexT0 = 5;

  public static final int indexT1 = 15;

  public static final int indexU = 6;

  public static final int indexU0 = 6;

  public static final int indexU1 = 16;

  public static final int indexV = 7;

  public static final int indexV0 = 7;

  public static final int indexV1 = 17;

  public static final int indexW = 8;

  public static final int indexW0 = 8;

  public static final int indexW1 = 18;

  public static final int indexX = 9;

  public static final int indexX0 = 9;

  public static final int indexX1 = 19;

  public static final int indexY = 10;

  public static final int indexY0 = 10;

  public static final int indexY1 = 20;

  public static final int indexZ = 11;

  public static final int indexZ0 = 11;

  public static final int indexZ1 = 21;

  /**
   * indexLowerA0 to indexLowerD0 and indexLowerA1 to indexLowerD1 pair off with equal values from
   * 12 to 15, carrying the suffix-0 run on past indexZ0 at 11.
   */
  public static final int indexLowerA0 = 12;

  public static final int indexLowerA1 = 12;

  /**
   * indexLowerA2, indexLowerB2 and indexLowerC2 equal indexA2, indexB2 and indexC2 at 22, 23 and
   * 24.
   */
  public static final int indexLowerA2 = 22;

  public static final int indexLowerB0 = 13;

  public static final int indexLowerB1 = 13;

  public static final int indexLowerB2 = 23;

  public static final int indexLowerC0 = 14;

  public static final int indexLowerC1 = 14;

  public static final int indexLowerC2 = 24;

  public static final int indexLowerD0 = 15;

  public static final int indexLowerD1 = 15;

  /**
   * indexLowerF0 and indexLowerG0 start again at 0 and 1, below indexLowerD0 at 15.
   */
  public static final int indexLowerF0 = 0;

  public static final int indexLowerF2 = 0;

  public static final int indexLowerG0 = 1;

  public static final int indexLowerG2 = 1;

  /**
   * indexLowerH to indexLowerM count 0 to 5; indexLowerP and indexLowerQ, and then indexLowerX,
   * indexLowerY and indexLowerZ, begin two more short runs from 0.
   */
  public static final int indexLowerH = 0;

  /**
   * From indexLowerH2 at 2 the suffix-2 run rises one per letter to indexLowerO2 at 9, then
   * indexLowerP2 holds 11 and the run goes on to indexLowerZ2 at 21.
   */
  public static final int indexLowerH2 = 2;

  public static final int indexLowerI = 1;

  public static final int indexLowerI2 = 3;

  public static final int indexLowerJ = 2;

  public static final int indexLowerJ2 = 4;

  public static final int indexLowerK = 3;

  public static final int indexLowerK2 = 5;

  public static final int indexLowerL = 4;

  public static final int indexLowerL2 = 6;

  public static final int indexLowerM = 5;

  public static final int indexLowerM2 = 7;

  public static final int indexLowerN2 = 8;

  /**
   * indexLowerO0 drops back to 0, after which indexLowerP0 to indexLowerZ0 climb from 1 to 11.
   */
  public static final int indexLowerO0 = 0;

  public static final int indexLowerO2 = 9;

  public static final int indexLowerP = 0;

  public static final int indexLowerP0 = 1;

  public static final int indexLowerP2 = 11;

  public static final int indexLowerQ = 1;

  public static final int indexLowerQ0 = 2;

  public static final int indexLowerQ1 = 0;

  public static final int indexLowerQ2 = 12;

  public static final int indexLowerR0 = 3;

  public static final int indexLowerR2 = 13;

  public static final int indexLowerS0 = 4;

  public static final int indexLowerS2 = 14;

  public static final int indexLowerT0 = 5;

  public static final int indexLowerT2 = 15;

  public static final int indexLowerU0 = 6;

  /**
   * indexLowerU1, indexLowerV1 and indexLowerW1 count 0, 1, 2, the same values as indexA1 to
   * indexC1.
   */
  public static final int indexLowerU1 = 0;

  public static final int indexLowerU2 = 16;

  public static final int indexLowerV0 = 7;

  public static final int indexLowerV1 = 1;

  public static final int indexLowerV2 = 17;

  public static final int indexLowerW0 = 8;

  public static final int indexLowerW1 = 2;

  public static final int indexLowerW2 = 18;

  public static final int indexLowerX = 0;

  public static final int indexLowerX0 = 9;

  public static final int indexLowerX2 = 19;

  public static final int indexLowerY = 1;

  public static final int indexLowerY0 = 10;

  public static final int indexLowerY2 = 20;

  public static final int indexLowerZ = 2;

  public static final int indexLowerZ0 = 11;

  public static final int indexLowerZ2 = 21;

  /**
   * Holds 29 values, all from the larger band and in ascending order, so only indexes 0 to 28 are
   * valid and a read at 29 throws ArrayIndexOutOfBoundsException. Declaring the field final fixes
   * the reference, not the elements: an assignment such as viewAttrs[0] = 1 would change the array
   * for every reader.
   */
  public static final int[] viewAttrs = { 2130968629, 2130968630, 2130968631, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968767, 2130968773, 2130968774, 2130968793, 2130968838, 2130968843, 2130968848, 2130968849, 2130968851, 2130968864, 2130968874, 2130968969, 2130968982, 2130969000, 2130969004, 2130969005, 2130969055, 2130969058, 2130969129, 2130969139 };

  /**
   * Its single value also opens attrsK0 and attrsCapL0, but each initializer builds its own array,
   * so the three fields never refer to the same object.
   */
  public static final int[] androidAttrsB = { 16842931 };

  /**
   * Its single value, 16843071, is also the first entry of attrsCapK.
   */
  public static final int[] androidAttrsC = { 16843071 };

  /**
   * Shares its first two values with viewAttrs and also ends with 2130969139, as viewAttrs does;
   * it has six entries.
   */
  public static final int[] attrsD = { 2130968629, 2130968630, 2130968722, 2130968838, 2130969058, 2130969139 };

  public static final int[] attrsE = { 2130968800, 2130968865 };

  /**
   * Has eight entries: one from the smaller band, first, followed by seven from the larger band in
   * ascending order.
   */
  public static final int[] attrsF = { 16842994, 2130968665, 2130968666, 2130968957, 2130968958, 2130968979, 2130969031, 2130969032 };

  /**
   * 2130968793 appears here and also in viewAttrs, attrsCapD, attrsN0, attrsJ1 and attrsT1.
   */
  public static final int[] attrsG = { 16842964, 16843919, 16844096, 2130968793, 2130968801, 2130968950 };

  public static final int[] attrsN = { 2130969045, 2130969046, 2130969047, 2130969048 };

  public static final int[] attrsO = { 2130968948, 2130968949 };

  public static final int[] attrsR = { 16843033, 2130969042, 2130969127, 2130969128 };

  public static final int[] attrsS = { 16843074, 2130969124, 2130969125, 2130969126 };

  /**
   * 16842804 opens this array and also attrsT, attrsU, attrsCapL and attrsCapG2.
   */
  public static final int[] attrsT = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

  /**
   * Has 22 entries; its last values 2130968823, 2130968832, 2130969091 and 2130969117 reappear as
   * the last four entries of attrsD2.
   */
  public static final int[] attrsU = { 16842804, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968778, 2130968779, 2130968780, 2130968781, 2130968783, 2130968784, 2130968785, 2130968786, 2130968794, 2130968820, 2130968823, 2130968832, 2130968883, 2130968951, 2130969091, 2130969117 };

  /**
   * By far the longest array here: two smaller-band values followed by a long ascending run from
   * the larger band ending at 2130969172.
   */
  public static final int[] attrsV = { 16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968623, 2130968644, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968668, 2130968669, 2130968690, 2130968695, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968739, 2130968760, 2130968769, 2130968770, 2130968771, 2130968775, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968848, 2130968862, 2130968953, 2130968954, 2130968955, 2130968956, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968991, 2130968992, 2130968993, 2130968999, 2130969001, 2130969009, 2130969010, 2130969011, 2130969012, 2130969021, 2130969022, 2130969023, 2130969024, 2130969039, 2130969040, 2130969062, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969109, 2130969110, 2130969113, 2130969114, 2130969141, 2130969142, 2130969143, 2130969144, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172 };

  /**
   * Its first value, 2130968632, also appears in attrsN0, attrsCapN0 and attrsCapM2.
   */
  public static final int[] attrsW = { 2130968632, 2130968809, 2130968810, 2130968811, 2130968812, 2130968844 };

  public static final int[] attrsCapD = { 2130968793, 2130968868, 2130968870, 2130968872, 2130968873, 2130968877, 2130968878, 2130968879, 2130968882, 2130968978 };

  public static final int[] attrsCapE = { 2130968638, 2130968639, 2130968641, 2130968642 };

  /**
   * A one-element array, so index 0 is its only valid position.
   */
  public static final int[] attrsCapJ = { 2130968617 };

  public static final int[] attrsCapK = { 16843071, 16843072, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758 };

  /**
   * Has 34 entries: five from the smaller band, then 29 from the larger band, each group
   * ascending.
   */
  public static final int[] attrsCapL = { 16842804, 16842923, 16843039, 16843087, 16843237, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968710, 2130968711, 2130968712, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968842, 2130968852, 2130968856, 2130969014, 2130969029, 2130969115, 2130969118 };

  public static final int[] attrsCapM = { 2130968691, 2130968706, 2130968707, 2130968708, 2130969033, 2130969034 };

  public static final int[] attrsCapN = { 2130968725, 2130968726, 2130968759, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969016, 2130969018, 2130969050, 2130969129, 2130969130, 2130969140 };

  public static final int[] attrsE0 = { 2130968893, 2130968894 };

  public static final int[] attrsH0 = { 16843173, 16843551, 16844359, 2130968618, 2130968881 };

  public static final int[] attrsI0 = { 16843015, 2130968663, 2130968670, 2130968671 };

  public static final int[] attrsJ0 = { 2130968880, 2130969049 };

  public static final int[] attrsK0 = { 16842931, 2130968890, 2130968891, 2130968892, 2130968936, 2130968945, 2130968946 };

  /**
   * Its two values are the same as the first two entries of attrsF1, but the arrays are distinct
   * objects of different lengths.
   */
  public static final int[] attrsL0 = { 2130968647, 2130968648 };

  public static final int[] attrsM0 = { 2130968621, 2130968622, 2130968634, 2130968727, 2130968782, 2130968835, 2130969038, 2130969120 };

  /**
   * Has 13 entries, all from the larger band, starting with the same 2130968632 that opens attrsW.
   */
  public static final int[] attrsN0 = { 2130968632, 2130968633, 2130968643, 2130968793, 2130968813, 2130968814, 2130968842, 2130968850, 2130968976, 2130969003, 2130969014, 2130969029, 2130969159 };

  public static final int[] attrsCapB0 = { 2130968637 };

  public static final int[] attrsCapD0 = { 2130968875, 2130968952 };

  public static final int[] attrsCapE0 = { 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830 };

  public static final int[] attrsCapF0 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968822, 2130968831, 2130968832, 2130968833, 2130969150 };

  public static final int[] attrsCapG0 = { 16843017, 16843264, 2130968834 };

  public static final int[] attrsCapK0 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968774, 2130968776, 2130968977, 2130969028 };

  public static final int[] attrsCapL0 = { 16842931, 16842996, 16842997, 16843137 };

  public static final int[] attrsCapM0 = { 16843436, 16843437 };

  /**
   * Its last two entries, 2130969051 and 2130969052, are exactly the contents of attrsE1.
   */
  public static final int[] attrsCapN0 = { 16843191, 16843192, 16843193, 16843194, 2130968632, 2130968633, 2130968762, 2130968851, 2130968853, 2130968854, 2130968855, 2130968857, 2130968858, 2130969014, 2130969051, 2130969052 };

  /**
   * Equal in content to the tail of attrsCapN0 but a separate array, so comparing the two with ==
   * gives false even though their values match.
   */
  public static final int[] attrsE1 = { 2130969051, 2130969052 };

  public static final int[] attrsF1 = { 2130968647, 2130968648, 2130968699, 2130968709, 2130968713, 2130968728, 2130968729, 2130968735, 2130968736, 2130968738, 2130968792, 2130968821, 2130968972, 2130968973, 2130968983, 2130969017, 2130969035, 2130969087, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969106, 2130969111, 2130969112, 2130969116 };

  public static final int[] attrsG1 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

  public static final int[] attrsH1 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968611, 2130968619, 2130968747, 2130968857, 2130968858, 2130968985, 2130969027, 2130969145 };

  public static final int[] attrsI1 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969002, 2130969053 };

  public static final int[] attrsJ1 = { 16842964, 16842973, 16843039, 2130968793, 2130968837, 2130968868, 2130968869, 2130968871, 2130968873, 2130968876, 2130968879, 2130968978 };

  /**
   * 16843126 appears both here and in attrsX1.
   */
  public static final int[] attrsK1 = { 16843126, 16843465, 2130968986 };

  public static final int[] attrsL1 = { 2130969044 };

  public static final int[] attrsM1 = { 2130968987, 2130968990 };

  public static final int[] attrsN1 = { 16842948, 16842993, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968889, 2130969013, 2130969037, 2130969043 };

  public static final int[] attrsO1 = { 2130968866 };

  public static final int[] attrsP1 = { 2130968640 };

  public static final int[] attrsR1 = { 16842970, 16843039, 16843296, 16843364, 2130968715, 2130968743, 2130968768, 2130968836, 2130968859, 2130968888, 2130969006, 2130969007, 2130969019, 2130969020, 2130969054, 2130969059, 2130969162 };

  public static final int[] attrsS1 = { 2130969035, 2130969036 };

  public static final int[] attrsT1 = { 16843039, 2130968793, 2130968974 };

  public static final int[] attrsX1 = { 16842930, 16843126, 16843131, 16843362, 2130969000 };

  public static final int[] attrsY1 = { 16843044, 16843045, 16843074, 2130969030, 2130969041, 2130969060, 2130969061, 2130969063, 2130969121, 2130969122, 2130969123, 2130969146, 2130969147, 2130969148 };

  public static final int[] attrsZ1 = { 16842754, 16842994, 16843087 };

  /**
   * Has 25 entries, all between 2130969064 and 2130969090 in ascending order.
   */
  public static final int[] attrsCapD1 = { 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090 };

  /**
   * Twelve smaller-band values come first, then four larger-band values that also close attrsU.
   */
  public static final int[] attrsD2 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968823, 2130968832, 2130969091, 2130969117 };

  public static final int[] attrsE2 = { 16842906, 16843088, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968763, 2130968764, 2130968765, 2130968766, 2130968798, 2130968799, 2130968839, 2130968840, 2130968841, 2130968845, 2130968846, 2130968847, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998 };

  public static final int[] attrsCapG2 = { 16842804, 2130968796, 2130968797 };

  /**
   * Has 30 entries and contains the run 2130968748 to 2130968753 that also appears in viewAttrs.
   */
  public static final int[] attrsCapK2 = { 16842927, 16843072, 2130968664, 2130968723, 2130968724, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968969, 2130968970, 2130968975, 2130968978, 2130968980, 2130968981, 2130969000, 2130969055, 2130969056, 2130969057, 2130969129, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138 };

  public static final int[] attrsCapL2 = { 16842752, 16842970, 2130968988, 2130968989, 2130969119 };

  public static final int[] attrsCapM2 = { 16842964, 2130968632, 2130968633 };

  /**
   * Holds three values, all from the smaller band and in ascending order.
   */
  public static final int[] attrsCapN2 = { 16842960, 16842994, 16842995 };
}
