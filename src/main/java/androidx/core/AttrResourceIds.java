/*
 * Holds fixed lookup data: int arrays of attribute ids in the STYLEABLE_ fields, and small int
 * constants in the ATTR_ fields whose values, from 0 to 123, serve as positions within such
 * arrays. No methods are declared, so a caller reads an array and picks an entry with an index
 * constant; for example, index 28 of STYLEABLE_1 yields 2130969924, its last entry. The ATTR_
 * fields are compile-time constants, so their values are copied into calling classes when those
 * are compiled. The arrays are built once during class initialization, and every reader shares the
 * same array object.
 */
package androidx.core;

/** Attribute id arrays and the index constants used with them. */
public final class AttrResourceIds {
    /**
     * Declarations run in the string order of their names, not numeric order, so ATTR_1 is
     * followed by ATTR_10 and ATTR_100, and ATTR_2 comes only after ATTR_199. Each ATTR_ field is
     * a static final int set to a literal, which makes it a constant variable in Java. Callers
     * therefore embed the number itself, and changing a value here affects a caller only after
     * that caller is recompiled.
     */
    public static final int ATTR_1 = 75;
    public static final int ATTR_10 = 44;
    /**
     * ATTR_100 and ATTR_99, the last constant declared, both hold 64. Values repeat across many
     * constants, so a number alone cannot be traced back to a single constant name. Whether an
     * index is valid depends on the array it is applied to, not on the constant.
     */
    public static final int ATTR_100 = 64;
    public static final int ATTR_101 = 101;
    /**
     * Zero is the most frequent value. ATTR_102, ATTR_134, ATTR_143, ATTR_15, ATTR_163, ATTR_206,
     * ATTR_253, ATTR_285, ATTR_338, ATTR_350 and ATTR_49 all hold it. Index 0 is in range for any
     * non-empty array, including the single-entry ones such as STYLEABLE_2 and STYLEABLE_16, but
     * not for the zero-length arrays.
     */
    public static final int ATTR_102 = 0;
    public static final int ATTR_103 = 20;
    public static final int ATTR_104 = 35;
    public static final int ATTR_105 = 58;
    public static final int ATTR_106 = 89;
    public static final int ATTR_107 = 94;
    public static final int ATTR_108 = 61;
    public static final int ATTR_109 = 73;
    public static final int ATTR_11 = 79;
    public static final int ATTR_110 = 102;
    /**
     * ATTR_111 and ATTR_124 both hold 85. An index of 85 needs an array of at least 86 entries;
     * STYLEABLE_15, with 127 entries, qualifies, while STYLEABLE_1, with 29, does not.
     */
    public static final int ATTR_111 = 85;
    public static final int ATTR_112 = 98;
    public static final int ATTR_113 = 34;
    public static final int ATTR_114 = 14;
    public static final int ATTR_115 = 59;
    public static final int ATTR_116 = 4;
    public static final int ATTR_117 = 109;
    public static final int ATTR_118 = 104;
    public static final int ATTR_119 = 92;
    public static final int ATTR_12 = 45;
    public static final int ATTR_120 = 19;
    public static final int ATTR_121 = 63;
    public static final int ATTR_122 = 15;
    public static final int ATTR_123 = 86;
    public static final int ATTR_124 = 85;
    /**
     * Between ATTR_125 and ATTR_139 the values alternate between two climbing runs: 50, 51, 52,
     * 53, 54 on one side and 87, 88, 89, 90 on the other. A few small values, 0 and 1, are mixed
     * in. Neighbouring names therefore do not imply neighbouring values.
     */
    public static final int ATTR_125 = 50;
    public static final int ATTR_126 = 87;
    public static final int ATTR_127 = 51;
    public static final int ATTR_128 = 88;
    public static final int ATTR_129 = 52;
    public static final int ATTR_13 = 80;
    /**
     * ATTR_130 holds 89, a value shared with ATTR_106 and ATTR_222. A lookup by value finds three
     * names for it.
     */
    public static final int ATTR_130 = 89;
    public static final int ATTR_131 = 53;
    public static final int ATTR_132 = 90;
    public static final int ATTR_133 = 54;
    public static final int ATTR_134 = 0;
    public static final int ATTR_135 = 91;
    public static final int ATTR_136 = 55;
    public static final int ATTR_137 = 1;
    public static final int ATTR_138 = 92;
    public static final int ATTR_139 = 56;
    public static final int ATTR_14 = 46;
    public static final int ATTR_140 = 94;
    public static final int ATTR_141 = 60;
    public static final int ATTR_142 = 95;
    public static final int ATTR_143 = 0;
    public static final int ATTR_144 = 61;
    public static final int ATTR_145 = 96;
    public static final int ATTR_146 = 1;
    public static final int ATTR_147 = 62;
    public static final int ATTR_148 = 97;
    public static final int ATTR_149 = 2;
    public static final int ATTR_15 = 0;
    public static final int ATTR_150 = 64;
    public static final int ATTR_151 = 98;
    public static final int ATTR_152 = 3;
    public static final int ATTR_153 = 65;
    public static final int ATTR_154 = 100;
    public static final int ATTR_155 = 4;
    public static final int ATTR_156 = 66;
    public static final int ATTR_157 = 101;
    public static final int ATTR_158 = 5;
    public static final int ATTR_159 = 67;
    public static final int ATTR_16 = 81;
    public static final int ATTR_160 = 102;
    public static final int ATTR_161 = 6;
    public static final int ATTR_162 = 68;
    public static final int ATTR_163 = 0;
    public static final int ATTR_164 = 103;
    public static final int ATTR_165 = 7;
    public static final int ATTR_166 = 69;
    public static final int ATTR_167 = 1;
    public static final int ATTR_168 = 104;
    public static final int ATTR_169 = 8;
    public static final int ATTR_17 = 47;
    public static final int ATTR_170 = 71;
    public static final int ATTR_171 = 2;
    public static final int ATTR_172 = 26;
    public static final int ATTR_173 = 105;
    public static final int ATTR_174 = 9;
    public static final int ATTR_175 = 3;
    public static final int ATTR_176 = 28;
    public static final int ATTR_177 = 106;
    public static final int ATTR_178 = 10;
    public static final int ATTR_179 = 4;
    public static final int ATTR_18 = 1;
    public static final int ATTR_180 = 29;
    public static final int ATTR_181 = 107;
    public static final int ATTR_182 = 11;
    public static final int ATTR_183 = 5;
    public static final int ATTR_184 = 30;
    public static final int ATTR_185 = 12;
    public static final int ATTR_186 = 6;
    public static final int ATTR_187 = 31;
    public static final int ATTR_188 = 15;
    public static final int ATTR_189 = 13;
    public static final int ATTR_19 = 82;
    public static final int ATTR_190 = 7;
    public static final int ATTR_191 = 32;
    public static final int ATTR_192 = 16;
    public static final int ATTR_193 = 15;
    public static final int ATTR_194 = 8;
    public static final int ATTR_195 = 33;
    public static final int ATTR_196 = 17;
    public static final int ATTR_197 = 16;
    public static final int ATTR_198 = 9;
    public static final int ATTR_199 = 34;
    /**
     * ATTR_2 sits here because of the string ordering of names. Its value, 9, is in range for any
     * array of at least 10 entries, such as STYLEABLE_17, whose tenth and last entry is at index
     * 9.
     */
    public static final int ATTR_2 = 9;
    public static final int ATTR_20 = 48;
    public static final int ATTR_200 = 18;
    public static final int ATTR_201 = 17;
    public static final int ATTR_202 = 10;
    public static final int ATTR_203 = 54;
    public static final int ATTR_204 = 19;
    public static final int ATTR_205 = 18;
    public static final int ATTR_206 = 0;
    public static final int ATTR_207 = 11;
    public static final int ATTR_208 = 55;
    public static final int ATTR_209 = 20;
    public static final int ATTR_21 = 3;
    public static final int ATTR_210 = 19;
    public static final int ATTR_211 = 1;
    public static final int ATTR_212 = 56;
    public static final int ATTR_213 = 21;
    public static final int ATTR_214 = 22;
    public static final int ATTR_215 = 2;
    public static final int ATTR_216 = 57;
    public static final int ATTR_217 = 22;
    public static final int ATTR_218 = 23;
    public static final int ATTR_219 = 108;
    public static final int ATTR_22 = 83;
    public static final int ATTR_220 = 69;
    public static final int ATTR_221 = 31;
    public static final int ATTR_222 = 89;
    public static final int ATTR_223 = 72;
    public static final int ATTR_224 = 67;
    public static final int ATTR_225 = 60;
    public static final int ATTR_226 = 23;
    public static final int ATTR_227 = 13;
    public static final int ATTR_228 = 108;
    public static final int ATTR_229 = 76;
    public static final int ATTR_23 = 49;
    public static final int ATTR_230 = 60;
    public static final int ATTR_231 = 4;
    public static final int ATTR_232 = 66;
    /**
     * ATTR_233 holds 114, one of the highest indexes. Reading with it needs an array of at least
     * 115 entries. STYLEABLE_15 (127 entries) and STYLEABLE_20 (124 entries) are large enough;
     * most arrays here are far shorter and would throw ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_233 = 114;
    public static final int ATTR_234 = 6;
    public static final int ATTR_235 = 54;
    public static final int ATTR_236 = 17;
    public static final int ATTR_237 = 113;
    public static final int ATTR_238 = 28;
    public static final int ATTR_239 = 106;
    public static final int ATTR_24 = 7;
    public static final int ATTR_240 = 56;
    public static final int ATTR_241 = 70;
    public static final int ATTR_242 = 70;
    public static final int ATTR_243 = 76;
    public static final int ATTR_244 = 57;
    public static final int ATTR_245 = 97;
    public static final int ATTR_246 = 3;
    public static final int ATTR_247 = 117;
    public static final int ATTR_248 = 93;
    /**
     * At 123, ATTR_249 holds the largest value of any ATTR_ constant. In STYLEABLE_20, which has
     * 124 entries, 123 is exactly the last valid position and holds 2130969976. In STYLEABLE_15
     * the same index holds 2130969992, with three entries after it.
     */
    public static final int ATTR_249 = 123;
    public static final int ATTR_25 = 78;
    public static final int ATTR_250 = 78;
    public static final int ATTR_251 = 72;
    public static final int ATTR_252 = 3;
    public static final int ATTR_253 = 0;
    public static final int ATTR_254 = 103;
    public static final int ATTR_255 = 25;
    public static final int ATTR_256 = 87;
    public static final int ATTR_257 = 99;
    public static final int ATTR_258 = 90;
    public static final int ATTR_259 = 30;
    public static final int ATTR_26 = 107;
    public static final int ATTR_260 = 15;
    public static final int ATTR_261 = 19;
    public static final int ATTR_262 = 104;
    public static final int ATTR_263 = 120;
    public static final int ATTR_264 = 17;
    public static final int ATTR_265 = 14;
    public static final int ATTR_266 = 27;
    public static final int ATTR_267 = 81;
    public static final int ATTR_268 = 101;
    public static final int ATTR_269 = 92;
    public static final int ATTR_27 = 25;
    public static final int ATTR_270 = 62;
    public static final int ATTR_271 = 80;
    public static final int ATTR_272 = 24;
    public static final int ATTR_273 = 5;
    public static final int ATTR_274 = 105;
    public static final int ATTR_275 = 26;
    public static final int ATTR_276 = 16;
    public static final int ATTR_277 = 23;
    public static final int ATTR_278 = 97;
    public static final int ATTR_279 = 87;
    public static final int ATTR_28 = 65;
    public static final int ATTR_280 = 5;
    public static final int ATTR_281 = 62;
    public static final int ATTR_282 = 81;
    public static final int ATTR_283 = 2;
    public static final int ATTR_284 = 83;
    /**
     * ATTR_285 is one more constant equal to 0. It selects the first entry, which in the ascending
     * arrays here is also the smallest id.
     */
    public static final int ATTR_285 = 0;
    public static final int ATTR_286 = 2;
    public static final int ATTR_287 = 88;
    public static final int ATTR_288 = 58;
    public static final int ATTR_289 = 13;
    public static final int ATTR_29 = 71;
    public static final int ATTR_290 = 6;
    public static final int ATTR_291 = 69;
    public static final int ATTR_292 = 25;
    public static final int ATTR_293 = 26;
    public static final int ATTR_294 = 114;
    public static final int ATTR_295 = 95;
    public static final int ATTR_296 = 113;
    public static final int ATTR_297 = 65;
    public static final int ATTR_298 = 35;
    public static final int ATTR_299 = 68;
    public static final int ATTR_3 = 41;
    public static final int ATTR_30 = 88;
    public static final int ATTR_300 = 91;
    public static final int ATTR_301 = 79;
    public static final int ATTR_302 = 77;
    public static final int ATTR_303 = 100;
    public static final int ATTR_304 = 86;
    public static final int ATTR_305 = 109;
    public static final int ATTR_306 = 68;
    public static final int ATTR_307 = 96;
    public static final int ATTR_308 = 102;
    public static final int ATTR_309 = 21;
    public static final int ATTR_31 = 111;
    public static final int ATTR_310 = 56;
    public static final int ATTR_311 = 110;
    public static final int ATTR_312 = 106;
    public static final int ATTR_313 = 112;
    public static final int ATTR_314 = 58;
    public static final int ATTR_315 = 23;
    public static final int ATTR_316 = 24;
    public static final int ATTR_317 = 4;
    public static final int ATTR_318 = 1;
    public static final int ATTR_319 = 59;
    public static final int ATTR_32 = 16;
    public static final int ATTR_320 = 24;
    public static final int ATTR_321 = 25;
    public static final int ATTR_322 = 5;
    public static final int ATTR_323 = 2;
    public static final int ATTR_324 = 60;
    public static final int ATTR_325 = 27;
    public static final int ATTR_326 = 26;
    public static final int ATTR_327 = 6;
    public static final int ATTR_328 = 3;
    public static final int ATTR_329 = 64;
    public static final int ATTR_33 = 16;
    public static final int ATTR_330 = 28;
    public static final int ATTR_331 = 27;
    public static final int ATTR_332 = 7;
    public static final int ATTR_333 = 4;
    public static final int ATTR_334 = 65;
    public static final int ATTR_335 = 28;
    public static final int ATTR_336 = 8;
    public static final int ATTR_337 = 66;
    public static final int ATTR_338 = 0;
    public static final int ATTR_339 = 29;
    public static final int ATTR_34 = 36;
    public static final int ATTR_340 = 9;
    public static final int ATTR_341 = 67;
    public static final int ATTR_342 = 1;
    public static final int ATTR_343 = 30;
    public static final int ATTR_344 = 68;
    public static final int ATTR_345 = 2;
    public static final int ATTR_346 = 31;
    public static final int ATTR_347 = 69;
    public static final int ATTR_348 = 3;
    public static final int ATTR_349 = 32;
    public static final int ATTR_35 = 85;
    public static final int ATTR_350 = 0;
    public static final int ATTR_351 = 70;
    public static final int ATTR_352 = 4;
    public static final int ATTR_353 = 33;
    public static final int ATTR_354 = 1;
    public static final int ATTR_355 = 71;
    public static final int ATTR_356 = 5;
    public static final int ATTR_357 = 34;
    public static final int ATTR_358 = 72;
    public static final int ATTR_359 = 6;
    public static final int ATTR_36 = 14;
    /**
     * Values are not dense across the constants in a run. ATTR_357 is 34 while ATTR_360 is 38, so
     * the code skips some positions between constants that sit next to each other by name.
     */
    public static final int ATTR_360 = 38;
    public static final int ATTR_361 = 73;
    public static final int ATTR_362 = 7;
    public static final int ATTR_363 = 39;
    public static final int ATTR_364 = 74;
    public static final int ATTR_365 = 8;
    public static final int ATTR_366 = 40;
    public static final int ATTR_37 = 63;
    public static final int ATTR_38 = 22;
    public static final int ATTR_39 = 74;
    public static final int ATTR_4 = 76;
    public static final int ATTR_40 = 1;
    public static final int ATTR_41 = 98;
    public static final int ATTR_42 = 111;
    public static final int ATTR_43 = 67;
    public static final int ATTR_44 = 116;
    public static final int ATTR_45 = 79;
    public static final int ATTR_46 = 24;
    public static final int ATTR_47 = 7;
    public static final int ATTR_48 = 22;
    /**
     * ATTR_49 is also 0. Applied to STYLEABLE_9 it selects 16842960; applied to STYLEABLE_66 it
     * selects 16843161.
     */
    public static final int ATTR_49 = 0;
    public static final int ATTR_5 = 10;
    public static final int ATTR_50 = 18;
    public static final int ATTR_51 = 3;
    public static final int ATTR_52 = 6;
    public static final int ATTR_53 = 61;
    public static final int ATTR_54 = 82;
    public static final int ATTR_55 = 29;
    public static final int ATTR_56 = 4;
    public static final int ATTR_57 = 82;
    public static final int ATTR_58 = 22;
    public static final int ATTR_59 = 59;
    public static final int ATTR_6 = 42;
    public static final int ATTR_60 = 119;
    public static final int ATTR_61 = 100;
    public static final int ATTR_62 = 75;
    public static final int ATTR_63 = 105;
    public static final int ATTR_64 = 96;
    public static final int ATTR_65 = 83;
    public static final int ATTR_66 = 75;
    public static final int ATTR_67 = 8;
    /**
     * ATTR_68 holds 122 and ATTR_85 holds 121. Together with ATTR_249 at 123 and ATTR_263 at 120,
     * these are the only constants above 119, and only STYLEABLE_15 and STYLEABLE_20 are long
     * enough to index with them.
     */
    public static final int ATTR_68 = 122;
    public static final int ATTR_69 = 18;
    public static final int ATTR_7 = 77;
    public static final int ATTR_70 = 118;
    public static final int ATTR_71 = 33;
    public static final int ATTR_72 = 71;
    public static final int ATTR_73 = 77;
    public static final int ATTR_74 = 112;
    public static final int ATTR_75 = 55;
    public static final int ATTR_76 = 91;
    public static final int ATTR_77 = 74;
    public static final int ATTR_78 = 20;
    public static final int ATTR_79 = 32;
    public static final int ATTR_8 = 43;
    public static final int ATTR_80 = 21;
    public static final int ATTR_81 = 107;
    public static final int ATTR_82 = 93;
    public static final int ATTR_83 = 66;
    public static final int ATTR_84 = 80;
    public static final int ATTR_85 = 121;
    public static final int ATTR_86 = 1;
    public static final int ATTR_87 = 95;
    public static final int ATTR_88 = 84;
    public static final int ATTR_89 = 15;
    public static final int ATTR_9 = 78;
    public static final int ATTR_90 = 99;
    public static final int ATTR_91 = 8;
    public static final int ATTR_92 = 57;
    public static final int ATTR_93 = 94;
    public static final int ATTR_94 = 73;
    public static final int ATTR_95 = 55;
    public static final int ATTR_96 = 84;
    public static final int ATTR_97 = 17;
    public static final int ATTR_98 = 90;
    /**
     * ATTR_99 is the last constant in string order and shares its value, 64, with ATTR_100,
     * ATTR_150 and ATTR_329.
     */
    public static final int ATTR_99 = 64;
    /**
     * STYLEABLE_1 has 29 entries, so positions 0 to 28 are valid; reading position 29 or beyond
     * throws ArrayIndexOutOfBoundsException. Its ids rise from 2130968654 to 2130969924. Arrays
     * are also declared in string order of their names, so STYLEABLE_10 through STYLEABLE_19 come
     * before STYLEABLE_2.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968654, 2130968662, 2130968663, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968928, 2130968959, 2130968960, 2130968999, 2130969129, 2130969136, 2130969142, 2130969143, 2130969147, 2130969169, 2130969195, 2130969330, 2130969482, 2130969551, 2130969575, 2130969576, 2130969765, 2130969769, 2130969910, 2130969924};
    /**
     * STYLEABLE_10 holds four ids, all below 17 million. Its first id, 16843161, is also the only
     * entry of STYLEABLE_66 and the second entry of STYLEABLE_9. The same id therefore sits at
     * different positions in different arrays.
     */
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * STYLEABLE_11 puts its one small id first and then three larger ones, following the ascending
     * order seen in these arrays. That means position 0 holds 16843033 and positions 1 to 3 hold
     * the larger ids.
     */
    public static final int[] STYLEABLE_11 = new int[]{16843033, 2130969734, 2130969908, 2130969909};
    public static final int[] STYLEABLE_12 = new int[]{16843074, 2130969900, 2130969901, 2130969902};
    public static final int[] STYLEABLE_13 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * STYLEABLE_14 has 22 entries and starts with 16842804, which is also the first entry of
     * STYLEABLE_13. That overlap at index 0 is incidental. STYLEABLE_13 has only 7 entries, so
     * most indexes valid here run past its end.
     */
    public static final int[] STYLEABLE_14 = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130969003, 2130969066, 2130969104, 2130969113, 2130969222, 2130969312, 2130969819, 2130969874};
    /**
     * STYLEABLE_15 has 127 entries, positions 0 to 126. Two small ids sit at positions 0 and 1,
     * and the larger ids start at position 2 with 2130968579. It is one of the two arrays long
     * enough for the highest index constants.
     */
    public static final int[] STYLEABLE_15 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968647, 2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968731, 2130968732, 2130968759, 2130968771, 2130968826, 2130968827, 2130968828, 2130968831, 2130968832, 2130968833, 2130968834, 2130968852, 2130968854, 2130968865, 2130968900, 2130968949, 2130968954, 2130968955, 2130968962, 2130968967, 2130968990, 2130968991, 2130968995, 2130968996, 2130968998, 2130969142, 2130969159, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969515, 2130969516, 2130969517, 2130969550, 2130969552, 2130969587, 2130969589, 2130969590, 2130969591, 2130969665, 2130969670, 2130969672, 2130969673, 2130969721, 2130969722, 2130969782, 2130969842, 2130969844, 2130969845, 2130969846, 2130969848, 2130969849, 2130969850, 2130969851, 2130969862, 2130969863, 2130969927, 2130969928, 2130969930, 2130969931, 2130969970, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995};
    /**
     * STYLEABLE_16 has a single entry, so only index 0 is in range; any non-zero index throws.
     */
    public static final int[] STYLEABLE_16 = new int[]{2130968630};
    public static final int[] STYLEABLE_17 = new int[]{2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752};
    public static final int[] STYLEABLE_18 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969218};
    public static final int[] STYLEABLE_19 = new int[]{16843015, 2130968724, 2130968733, 2130968734};
    /**
     * STYLEABLE_2 also has one entry, 16842931. The same id opens STYLEABLE_43, so index 0 yields
     * that value from either array.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    /**
     * STYLEABLE_20 has 124 entries. Its first 27 positions, 0 to 26, hold ids below 17 million,
     * and 2130968635 starts at position 27. Position 33 holds 2130968880 and position 34 holds
     * 2130968881; STYLEABLE_24 differs at exactly that point.
     */
    public static final int[] STYLEABLE_20 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968678, 2130968679, 2130968680, 2130968754, 2130968880, 2130968881, 2130968977, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969471, 2130969472, 2130969523, 2130969531, 2130969543, 2130969580, 2130969581, 2130969582, 2130969950, 2130969952, 2130969954, 2130969976};
    /**
     * STYLEABLE_21 shares many ids with STYLEABLE_20, but not their positions. Index 1 is 16842965
     * here and 16842960 there, so an index valid for one array does not pick the same id in the
     * other.
     */
    public static final int[] STYLEABLE_21 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680, 2130968754, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968877, 2130968880, 2130968881, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969125, 2130969226, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969293, 2130969297};
    public static final int[] STYLEABLE_22 = new int[]{2130969592, 2130969593, 2130969594, 2130969595};
    public static final int[] STYLEABLE_23 = new int[]{2130968883, 2130969538};
    /**
     * STYLEABLE_24 follows STYLEABLE_20 up to position 33, which holds 2130968880 in both. It
     * leaves out 2130968881, so position 34 holds 2130968977 here but 2130968881 in STYLEABLE_20,
     * and later positions stay shifted.
     */
    public static final int[] STYLEABLE_24 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968678, 2130968679, 2130968680, 2130968754, 2130968880, 2130968977, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969125, 2130969234, 2130969235, 2130969236, 2130969240, 2130969244, 2130969245, 2130969246, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969263, 2130969268, 2130969269, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969471, 2130969472, 2130969473, 2130969523, 2130969531, 2130969543, 2130969580, 2130969581, 2130969582, 2130969950, 2130969952, 2130969954, 2130969976};
    /**
     * STYLEABLE_25 inserts 16843189 and 16843190 right after 16843072. Position 13 is 16843189
     * here, while STYLEABLE_20 has 16843551 there, and every later entry is displaced by two.
     */
    public static final int[] STYLEABLE_25 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968678, 2130968679, 2130968680, 2130968754, 2130968876, 2130968880, 2130968881, 2130968947, 2130968977, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969471, 2130969472, 2130969523, 2130969531, 2130969543, 2130969582, 2130969952, 2130969954};
    /**
     * STYLEABLE_26 has 11 entries, valid positions 0 to 10. Position 0 holds 2130968645 and
     * position 10 holds 2130969417.
     */
    public static final int[] STYLEABLE_26 = new int[]{2130968645, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931, 2130969417};
    public static final int[] STYLEABLE_27 = new int[]{2130968642, 2130968643, 2130968672, 2130968825, 2130968982, 2130969120, 2130969720, 2130969885};
    public static final int[] STYLEABLE_28 = new int[]{2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
    public static final int[] STYLEABLE_29 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114, 2130969959};
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * STYLEABLE_30 has 12 entries, all below 17 million, rising from 16843165 to 16844051.
     */
    public static final int[] STYLEABLE_30 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_31 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_32 = new int[]{2130968633, 2130968692, 2130968718, 2130968899, 2130968919, 2130969160, 2130969161, 2130969162, 2130969163, 2130969503, 2130969608, 2130969614, 2130969658, 2130969978};
    /**
     * STYLEABLE_33 has 19 entries: 12 small ids followed by 7 large ones, starting with 2130968921
     * at position 12.
     */
    public static final int[] STYLEABLE_33 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969950, 2130969952, 2130969954};
    /**
     * STYLEABLE_34 and STYLEABLE_39 both have 21 entries and agree at positions 0 to 15. At
     * position 16 this array holds 2130969980 and STYLEABLE_39 holds 2130969979, and their tails
     * stay offset by one id after that.
     */
    public static final int[] STYLEABLE_34 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969952, 2130969954, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984};
    /**
     * STYLEABLE_35, STYLEABLE_36, STYLEABLE_37 and STYLEABLE_4 have length zero, so no index, not
     * even 0, is in range, and looping over them runs no iterations. Each new int[0] creates its
     * own object, so comparing them with == gives false even though Arrays.equals finds them
     * equal.
     */
    public static final int[] STYLEABLE_35 = new int[0];
    public static final int[] STYLEABLE_36 = new int[0];
    public static final int[] STYLEABLE_37 = new int[0];
    public static final int[] STYLEABLE_38 = new int[]{2130968921, 2130968977, 2130969118, 2130969215, 2130969473, 2130969523, 2130969525, 2130969526, 2130969527, 2130969528, 2130969714, 2130969952};
    /**
     * STYLEABLE_39 matches STYLEABLE_34 except for its last five ids, 2130969979 to 2130969983.
     * Code that expects 2130969984 will not find it here.
     */
    public static final int[] STYLEABLE_39 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969952, 2130969954, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983};
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * STYLEABLE_40 has 13 entries, all from the larger range, with valid positions 0 to 12.
     */
    public static final int[] STYLEABLE_40 = new int[]{2130969118, 2130969473, 2130969474, 2130969475, 2130969493, 2130969495, 2130969496, 2130969956, 2130969957, 2130969958, 2130969973, 2130969974, 2130969975};
    /**
     * STYLEABLE_41 has 77 entries. It begins with nine small ids, so its larger ids start at
     * position 9 with 2130968678.
     */
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968678, 2130968679, 2130968680, 2130968754, 2130968880, 2130968881, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969408, 2130969412, 2130969420, 2130969424};
    public static final int[] STYLEABLE_42 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968960, 2130968965, 2130969413, 2130969699};
    public static final int[] STYLEABLE_43 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_44 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_45 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * STYLEABLE_46 has 23 entries. Thirteen small ids, from 16842754 to 16843375, take positions 0
     * to 12, and 2130968592 follows at position 13.
     */
    public static final int[] STYLEABLE_46 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968613, 2130968615, 2130968632, 2130968884, 2130969154, 2130969155, 2130969492, 2130969696, 2130969933};
    public static final int[] STYLEABLE_47 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969568, 2130969759};
    public static final int[] STYLEABLE_48 = new int[]{2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430};
    public static final int[] STYLEABLE_49 = new int[]{2130968635, 2130968636, 2130968977, 2130969470, 2130969472, 2130969523, 2130969580, 2130969581, 2130969582, 2130969952};
    public static final int[] STYLEABLE_5 = new int[]{2130968654, 2130968662, 2130968813, 2130969129, 2130969769, 2130969924};
    public static final int[] STYLEABLE_50 = new int[]{2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467};
    public static final int[] STYLEABLE_51 = new int[]{2130969494, 2130969497};
    /**
     * STYLEABLE_52 has 25 entries. Its first four ids, 16842901 to 16842904, also open
     * STYLEABLE_69, so indexes 0 to 3 agree between the two, but position 4 already differs
     * (16842927 here, 16842906 there).
     */
    public static final int[] STYLEABLE_52 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968695, 2130968696, 2130969659, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969875, 2130969876, 2130969877, 2130969878, 2130969880, 2130969881, 2130969882, 2130969883};
    public static final int[] STYLEABLE_53 = new int[]{2130968639, 2130968920, 2130969226, 2130969431, 2130969471, 2130969701};
    public static final int[] STYLEABLE_54 = new int[]{2130968939, 2130969227};
    public static final int[] STYLEABLE_55 = new int[]{2130969816, 2130969817, 2130969818};
    public static final int[] STYLEABLE_56 = new int[]{2130968801, 2130969814};
    public static final int[] STYLEABLE_57 = new int[]{2130968646, 2130968974, 2130968975, 2130968976, 2130969311, 2130969404, 2130969411, 2130969476, 2130969486, 2130969499, 2130969607, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969935, 2130969936, 2130969937};
    public static final int[] STYLEABLE_58 = new int[]{16843126, 16843465, 2130969502};
    public static final int[] STYLEABLE_59 = new int[]{2130969743};
    public static final int[] STYLEABLE_6 = new int[]{2130969029, 2130969175};
    /**
     * STYLEABLE_60 has five entries and mixes two small ids with three large ones, so position 2
     * is the first large id, 2130969268.
     */
    public static final int[] STYLEABLE_60 = new int[]{16842972, 16843551, 2130969268, 2130969471, 2130969976};
    public static final int[] STYLEABLE_61 = new int[]{2130969505, 2130969511};
    public static final int[] STYLEABLE_62 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968806, 2130968875, 2130968941, 2130969123, 2130969156, 2130969225, 2130969583, 2130969584, 2130969663, 2130969664, 2130969764, 2130969773, 2130969977};
    public static final int[] STYLEABLE_63 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969551};
    public static final int[] STYLEABLE_64 = new int[]{16842960, 2130968882};
    /**
     * STYLEABLE_65 holds the same six ids in the same order as STYLEABLE_8. They are still two
     * separate array objects, so == between them is false while Arrays.equals is true.
     */
    public static final int[] STYLEABLE_65 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * STYLEABLE_66 has one entry, 16843161. That id is at position 0 in STYLEABLE_10 but at
     * position 1 in STYLEABLE_9.
     */
    public static final int[] STYLEABLE_66 = new int[]{16843161};
    public static final int[] STYLEABLE_67 = new int[]{2130968942};
    public static final int[] STYLEABLE_68 = new int[]{16843044, 16843045, 16843074, 2130969703, 2130969727, 2130969778, 2130969779, 2130969783, 2130969894, 2130969895, 2130969896, 2130969938, 2130969948, 2130969949};
    /**
     * STYLEABLE_69 has 16 entries: 12 small ids, then 2130969104 at position 12 through 2130969874
     * at position 15.
     */
    public static final int[] STYLEABLE_69 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969819, 2130969874};
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968727, 2130968730, 2130969319, 2130969320, 2130969477, 2130969704, 2130969710};
    public static final int[] STYLEABLE_70 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968695, 2130968696, 2130969865, 2130969875, 2130969876};
    /**
     * STYLEABLE_71 has 30 entries, positions 0 to 29. Its six consecutive ids from 2130968885 to
     * 2130968890, at positions 5 to 10, also appear in STYLEABLE_1 at positions 3 to 8.
     */
    public static final int[] STYLEABLE_71 = new int[]{16842927, 16843072, 2130968725, 2130968814, 2130968815, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969330, 2130969332, 2130969406, 2130969414, 2130969479, 2130969480, 2130969551, 2130969765, 2130969767, 2130969768, 2130969910, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969921, 2130969922};
    public static final int[] STYLEABLE_72 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969950};
    public static final int[] STYLEABLE_73 = new int[]{16842960, 2130968653, 2130968878, 2130968879, 2130968993, 2130969227, 2130969468, 2130969523, 2130969736, 2130969951, 2130969953};
    public static final int[] STYLEABLE_74 = new int[]{2130968882, 2130969597, 2130969598, 2130969599, 2130969600};
    public static final int[] STYLEABLE_75 = new int[]{16842752, 16842970, 2130969507, 2130969510, 2130969884};
    public static final int[] STYLEABLE_76 = new int[]{16842964, 2130968664, 2130968665};
    public static final int[] STYLEABLE_77 = new int[]{16842960, 16842994, 16842995};
    /**
     * STYLEABLE_78 has 15 entries. It opens with 16842960, the same first id as STYLEABLE_73 and
     * STYLEABLE_77, but its second entries differ.
     */
    public static final int[] STYLEABLE_78 = new int[]{16842960, 2130968576, 2130968577, 2130968800, 2130968993, 2130969157, 2130969158, 2130969468, 2130969473, 2130969498, 2130969523, 2130969681, 2130969951, 2130969960, 2130969972};
    /**
     * STYLEABLE_79 has one entry, 2130968877. The same id appears deeper inside STYLEABLE_21, so
     * only index 0 is valid here, while in STYLEABLE_21 that id sits much later.
     */
    public static final int[] STYLEABLE_79 = new int[]{2130968877};
    /**
     * STYLEABLE_8 matches STYLEABLE_65 entry for entry. A change to the values in one declaration
     * does not carry over to the other.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * STYLEABLE_9, the last array in string order, has two entries: 16842960 at position 0 and
     * 16843161 at position 1. Any index above 1 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
}
