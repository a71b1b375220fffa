/*
 * Declares fixed int constants and int arrays for other code to read; with no methods, nothing
 * here computes or changes on its own at run time. The VALUE constants are compile-time numbers
 * from 0 to 66, while each IDS array is created once when the class is initialized and then shared
 * by every reader. Wherever a VALUE number is used as a position in an IDS array, the two have to
 * change together, since inserting, removing or reordering an array entry moves every later
 * position. Entries in each array ascend, so values near 16.8 million always come before values
 * near 2.13 billion.
 */
package androidx.core;

// Attribute id arrays together with the indices used to read values from them.
public final class ResourceIds2 {
    /**
     * Each VALUE field is a constant variable, so a class that reads it gets the number copied
     * into its own compiled code. Changing a value here has no effect on such a class until that
     * class is recompiled too. Reading one also does not trigger initialization of this class,
     * unlike reading an IDS array. The number in a name is only its place in this list and says
     * nothing of its value: VALUE_1 and VALUE_2 are both 0, and VALUE_3 is 4.
     */
    public static final int VALUE_1 = 0;
    /**
     * Values repeat freely across names, and 0 alone is held by more than thirty of them. A value
     * therefore cannot be mapped back to one name. Two names that share a value also cannot both
     * be case labels in one switch, since Java rejects duplicate case constants.
     */
    public static final int VALUE_2 = 0;
    public static final int VALUE_3 = 4;
    public static final int VALUE_4 = 12;
    /**
     * The list interleaves several rising runs, so neighbouring lines rarely hold neighbouring
     * numbers. VALUE_5, VALUE_11, VALUE_17, VALUE_23, VALUE_29, VALUE_34, VALUE_40 and VALUE_45
     * give 21 through 28 in order. In step with them, VALUE_3, VALUE_9, VALUE_15 and onward give 4
     * through 11, and VALUE_4, VALUE_10, VALUE_16 and onward give 12 through 19.
     */
    public static final int VALUE_5 = 21;
    public static final int VALUE_6 = 2;
    public static final int VALUE_7 = 1;
    public static final int VALUE_8 = 1;
    public static final int VALUE_9 = 5;
    public static final int VALUE_10 = 13;
    public static final int VALUE_11 = 22;
    public static final int VALUE_12 = 3;
    public static final int VALUE_13 = 2;
    public static final int VALUE_14 = 2;
    public static final int VALUE_15 = 6;
    public static final int VALUE_16 = 14;
    public static final int VALUE_17 = 23;
    public static final int VALUE_18 = 4;
    public static final int VALUE_19 = 3;
    public static final int VALUE_20 = 3;
    public static final int VALUE_21 = 7;
    public static final int VALUE_22 = 15;
    public static final int VALUE_23 = 24;
    public static final int VALUE_24 = 5;
    public static final int VALUE_25 = 4;
    public static final int VALUE_26 = 4;
    public static final int VALUE_27 = 8;
    public static final int VALUE_28 = 16;
    public static final int VALUE_29 = 25;
    public static final int VALUE_30 = 6;
    public static final int VALUE_31 = 5;
    public static final int VALUE_32 = 9;
    public static final int VALUE_33 = 17;
    public static final int VALUE_34 = 26;
    public static final int VALUE_35 = 7;
    public static final int VALUE_36 = 6;
    /**
     * A run resets here: VALUE_36 is 6 and VALUE_37 is 0, followed by VALUE_42 at 1 and VALUE_47
     * at 2. Sorting these fields by name therefore would not sort their values.
     */
    public static final int VALUE_37 = 0;
    public static final int VALUE_38 = 10;
    public static final int VALUE_39 = 18;
    public static final int VALUE_40 = 27;
    public static final int VALUE_41 = 7;
    public static final int VALUE_42 = 1;
    public static final int VALUE_43 = 11;
    public static final int VALUE_44 = 19;
    /**
     * Every value is zero or more, so a position taken from these constants never fails a
     * lower-bound check. The check that matters is the upper bound, which differs for each array.
     * Here 28 is the last valid position of IDS_1, which holds 29 entries, but it would overrun
     * IDS_5, which holds 6.
     */
    public static final int VALUE_45 = 28;
    public static final int VALUE_46 = 11;
    public static final int VALUE_47 = 2;
    public static final int VALUE_48 = 12;
    public static final int VALUE_49 = 4;
    public static final int VALUE_50 = 11;
    public static final int VALUE_51 = 12;
    public static final int VALUE_52 = 18;
    public static final int VALUE_53 = 9;
    public static final int VALUE_54 = 3;
    public static final int VALUE_55 = 1;
    public static final int VALUE_56 = 3;
    public static final int VALUE_57 = 9;
    public static final int VALUE_58 = 6;
    public static final int VALUE_59 = 7;
    public static final int VALUE_60 = 10;
    public static final int VALUE_61 = 2;
    public static final int VALUE_62 = 0;
    public static final int VALUE_63 = 19;
    /**
     * Thirty lies past the end of IDS_1 (29 entries, last position 28) and of IDS_132 (30 entries,
     * last position 29), but within IDS_29, which holds 42. Reading a position past an array's end
     * throws ArrayIndexOutOfBoundsException rather than returning a default.
     */
    public static final int VALUE_64 = 30;
    public static final int VALUE_65 = 14;
    public static final int VALUE_66 = 34;
    public static final int VALUE_67 = 0;
    public static final int VALUE_68 = 12;
    public static final int VALUE_69 = 9;
    public static final int VALUE_70 = 15;
    public static final int VALUE_71 = 4;
    public static final int VALUE_72 = 11;
    public static final int VALUE_73 = 0;
    public static final int VALUE_74 = 3;
    public static final int VALUE_75 = 20;
    public static final int VALUE_76 = 29;
    public static final int VALUE_77 = 3;
    public static final int VALUE_78 = 7;
    public static final int VALUE_79 = 3;
    /**
     * Values from 35 upward, like this 37 or VALUE_86 at 41, fit IDS_29 (42 entries, last position
     * 41). They do not fit IDS_101, whose 35 entries stop at position 34.
     */
    public static final int VALUE_80 = 37;
    public static final int VALUE_81 = 21;
    public static final int VALUE_82 = 8;
    public static final int VALUE_83 = 17;
    public static final int VALUE_84 = 4;
    public static final int VALUE_85 = 5;
    public static final int VALUE_86 = 41;
    public static final int VALUE_87 = 3;
    public static final int VALUE_88 = 4;
    public static final int VALUE_89 = 36;
    public static final int VALUE_90 = 4;
    public static final int VALUE_91 = 10;
    public static final int VALUE_92 = 2;
    public static final int VALUE_93 = 7;
    public static final int VALUE_94 = 13;
    public static final int VALUE_95 = 1;
    public static final int VALUE_96 = 6;
    public static final int VALUE_97 = 27;
    public static final int VALUE_98 = 14;
    public static final int VALUE_99 = 13;
    public static final int VALUE_100 = 0;
    public static final int VALUE_101 = 40;
    public static final int VALUE_102 = 5;
    public static final int VALUE_103 = 20;
    public static final int VALUE_104 = 6;
    public static final int VALUE_105 = 5;
    public static final int VALUE_106 = 2;
    public static final int VALUE_107 = 2;
    public static final int VALUE_108 = 0;
    public static final int VALUE_109 = 11;
    public static final int VALUE_110 = 22;
    public static final int VALUE_111 = 5;
    public static final int VALUE_112 = 0;
    public static final int VALUE_113 = 5;
    public static final int VALUE_114 = 10;
    public static final int VALUE_115 = 15;
    public static final int VALUE_116 = 8;
    public static final int VALUE_117 = 20;
    public static final int VALUE_118 = 2;
    public static final int VALUE_119 = 1;
    public static final int VALUE_120 = 6;
    public static final int VALUE_121 = 1;
    public static final int VALUE_122 = 1;
    public static final int VALUE_123 = 12;
    public static final int VALUE_124 = 8;
    public static final int VALUE_125 = 7;
    public static final int VALUE_126 = 12;
    public static final int VALUE_127 = 3;
    public static final int VALUE_128 = 13;
    public static final int VALUE_129 = 21;
    /**
     * A long run starts here and climbs by one every two to five lines. It gives 30 at VALUE_130,
     * 31 at VALUE_134 and 32 at VALUE_139, and continues up to 56 at VALUE_235.
     */
    public static final int VALUE_130 = 30;
    public static final int VALUE_131 = 4;
    public static final int VALUE_132 = 14;
    public static final int VALUE_133 = 22;
    public static final int VALUE_134 = 31;
    public static final int VALUE_135 = 0;
    public static final int VALUE_136 = 5;
    public static final int VALUE_137 = 15;
    public static final int VALUE_138 = 23;
    public static final int VALUE_139 = 32;
    public static final int VALUE_140 = 1;
    public static final int VALUE_141 = 6;
    public static final int VALUE_142 = 16;
    public static final int VALUE_143 = 24;
    public static final int VALUE_144 = 33;
    public static final int VALUE_145 = 2;
    public static final int VALUE_146 = 7;
    public static final int VALUE_147 = 17;
    public static final int VALUE_148 = 25;
    public static final int VALUE_149 = 34;
    public static final int VALUE_150 = 3;
    public static final int VALUE_151 = 8;
    public static final int VALUE_152 = 18;
    public static final int VALUE_153 = 35;
    public static final int VALUE_154 = 4;
    public static final int VALUE_155 = 9;
    public static final int VALUE_156 = 19;
    public static final int VALUE_157 = 0;
    public static final int VALUE_158 = 36;
    public static final int VALUE_159 = 6;
    public static final int VALUE_160 = 10;
    public static final int VALUE_161 = 20;
    public static final int VALUE_162 = 1;
    public static final int VALUE_163 = 37;
    public static final int VALUE_164 = 7;
    public static final int VALUE_165 = 11;
    public static final int VALUE_166 = 21;
    public static final int VALUE_167 = 2;
    public static final int VALUE_168 = 38;
    public static final int VALUE_169 = 8;
    public static final int VALUE_170 = 12;
    public static final int VALUE_171 = 3;
    public static final int VALUE_172 = 39;
    public static final int VALUE_173 = 9;
    public static final int VALUE_174 = 13;
    public static final int VALUE_175 = 4;
    public static final int VALUE_176 = 40;
    public static final int VALUE_177 = 10;
    public static final int VALUE_178 = 0;
    public static final int VALUE_179 = 5;
    public static final int VALUE_180 = 41;
    public static final int VALUE_181 = 1;
    public static final int VALUE_182 = 6;
    public static final int VALUE_183 = 42;
    public static final int VALUE_184 = 2;
    public static final int VALUE_185 = 7;
    public static final int VALUE_186 = 43;
    public static final int VALUE_187 = 3;
    public static final int VALUE_188 = 8;
    public static final int VALUE_189 = 44;
    public static final int VALUE_190 = 0;
    public static final int VALUE_191 = 4;
    public static final int VALUE_192 = 9;
    public static final int VALUE_193 = 45;
    public static final int VALUE_194 = 1;
    public static final int VALUE_195 = 5;
    public static final int VALUE_196 = 10;
    public static final int VALUE_197 = 46;
    public static final int VALUE_198 = 21;
    public static final int VALUE_199 = 6;
    public static final int VALUE_200 = 12;
    public static final int VALUE_201 = 47;
    public static final int VALUE_202 = 0;
    public static final int VALUE_203 = 7;
    public static final int VALUE_204 = 14;
    public static final int VALUE_205 = 48;
    public static final int VALUE_206 = 0;
    public static final int VALUE_207 = 1;
    public static final int VALUE_208 = 0;
    public static final int VALUE_209 = 8;
    public static final int VALUE_210 = 49;
    public static final int VALUE_211 = 1;
    public static final int VALUE_212 = 9;
    public static final int VALUE_213 = 0;
    public static final int VALUE_214 = 50;
    public static final int VALUE_215 = 2;
    public static final int VALUE_216 = 51;
    public static final int VALUE_217 = 0;
    public static final int VALUE_218 = 0;
    public static final int VALUE_219 = 52;
    public static final int VALUE_220 = 1;
    public static final int VALUE_221 = 1;
    public static final int VALUE_222 = 1;
    public static final int VALUE_223 = 53;
    public static final int VALUE_224 = 2;
    public static final int VALUE_225 = 2;
    public static final int VALUE_226 = 2;
    public static final int VALUE_227 = 54;
    public static final int VALUE_228 = 3;
    public static final int VALUE_229 = 0;
    public static final int VALUE_230 = 3;
    public static final int VALUE_231 = 55;
    public static final int VALUE_232 = 4;
    public static final int VALUE_233 = 0;
    public static final int VALUE_234 = 4;
    public static final int VALUE_235 = 56;
    public static final int VALUE_236 = 6;
    public static final int VALUE_237 = 1;
    public static final int VALUE_238 = 5;
    /**
     * The run that reached 56 at VALUE_235 continues here at 59, and no constant holds 57 or 58. A
     * position of 59 needs an array of at least 60 entries.
     */
    public static final int VALUE_239 = 59;
    public static final int VALUE_240 = 7;
    public static final int VALUE_241 = 2;
    public static final int VALUE_242 = 0;
    public static final int VALUE_243 = 0;
    public static final int VALUE_244 = 16;
    public static final int VALUE_245 = 0;
    public static final int VALUE_246 = 1;
    public static final int VALUE_247 = 19;
    public static final int VALUE_248 = 0;
    public static final int VALUE_249 = 7;
    public static final int VALUE_250 = 8;
    public static final int VALUE_251 = 6;
    public static final int VALUE_252 = 28;
    public static final int VALUE_253 = 9;
    public static final int VALUE_254 = 33;
    public static final int VALUE_255 = 0;
    public static final int VALUE_256 = 1;
    public static final int VALUE_257 = 10;
    public static final int VALUE_258 = 26;
    public static final int VALUE_259 = 3;
    public static final int VALUE_260 = 17;
    public static final int VALUE_261 = 3;
    public static final int VALUE_262 = 4;
    public static final int VALUE_263 = 1;
    public static final int VALUE_264 = 18;
    public static final int VALUE_265 = 2;
    public static final int VALUE_266 = 35;
    public static final int VALUE_267 = 5;
    public static final int VALUE_268 = 0;
    public static final int VALUE_269 = 6;
    /**
     * Sixty continues the same top run, with the next step, 61, not coming until VALUE_316.
     */
    public static final int VALUE_270 = 60;
    public static final int VALUE_271 = 20;
    public static final int VALUE_272 = 11;
    public static final int VALUE_273 = 0;
    public static final int VALUE_274 = 4;
    public static final int VALUE_275 = 24;
    public static final int VALUE_276 = 6;
    public static final int VALUE_277 = 39;
    public static final int VALUE_278 = 1;
    public static final int VALUE_279 = 1;
    public static final int VALUE_280 = 13;
    public static final int VALUE_281 = 15;
    public static final int VALUE_282 = 19;
    public static final int VALUE_283 = 2;
    public static final int VALUE_284 = 25;
    public static final int VALUE_285 = 0;
    public static final int VALUE_286 = 16;
    public static final int VALUE_287 = 8;
    public static final int VALUE_288 = 9;
    public static final int VALUE_289 = 16;
    public static final int VALUE_290 = 0;
    public static final int VALUE_291 = 1;
    public static final int VALUE_292 = 1;
    public static final int VALUE_293 = 0;
    public static final int VALUE_294 = 2;
    public static final int VALUE_295 = 2;
    public static final int VALUE_296 = 10;
    public static final int VALUE_297 = 11;
    public static final int VALUE_298 = 0;
    public static final int VALUE_299 = 16;
    public static final int VALUE_300 = 32;
    public static final int VALUE_301 = 1;
    public static final int VALUE_302 = 15;
    public static final int VALUE_303 = 12;
    public static final int VALUE_304 = 7;
    public static final int VALUE_305 = 3;
    public static final int VALUE_306 = 29;
    public static final int VALUE_307 = 5;
    public static final int VALUE_308 = 1;
    public static final int VALUE_309 = 23;
    public static final int VALUE_310 = 14;
    public static final int VALUE_311 = 2;
    public static final int VALUE_312 = 31;
    public static final int VALUE_313 = 8;
    public static final int VALUE_314 = 1;
    public static final int VALUE_315 = 7;
    /**
     * From here the top run steps every five lines, from 61 at VALUE_316 to 66 at VALUE_341.
     */
    public static final int VALUE_316 = 61;
    public static final int VALUE_317 = 9;
    public static final int VALUE_318 = 0;
    public static final int VALUE_319 = 2;
    public static final int VALUE_320 = 8;
    public static final int VALUE_321 = 62;
    public static final int VALUE_322 = 1;
    public static final int VALUE_323 = 3;
    public static final int VALUE_324 = 0;
    public static final int VALUE_325 = 9;
    public static final int VALUE_326 = 63;
    public static final int VALUE_327 = 0;
    public static final int VALUE_328 = 4;
    public static final int VALUE_329 = 1;
    public static final int VALUE_330 = 10;
    public static final int VALUE_331 = 64;
    public static final int VALUE_332 = 1;
    public static final int VALUE_333 = 5;
    public static final int VALUE_334 = 2;
    public static final int VALUE_335 = 11;
    public static final int VALUE_336 = 65;
    public static final int VALUE_337 = 2;
    public static final int VALUE_338 = 6;
    public static final int VALUE_339 = 3;
    public static final int VALUE_340 = 12;
    /**
     * At 66 this is the largest value among the constants, and it is exactly the last position of
     * IDS_130, which holds 67 entries. It also fits the longer IDS_19, IDS_38, IDS_39, IDS_41 and
     * IDS_66, but not IDS_29 with its 42 entries.
     */
    public static final int VALUE_341 = 66;
    public static final int VALUE_342 = 3;
    public static final int VALUE_343 = 7;
    public static final int VALUE_344 = 4;
    /**
     * The closing stretch interleaves shorter runs. One run gives 13 through 20 at VALUE_345,
     * VALUE_349, VALUE_354, VALUE_358, VALUE_362, VALUE_366, VALUE_370 and VALUE_374, while the
     * lines in between restart at 0, 1 and 2.
     */
    public static final int VALUE_345 = 13;
    public static final int VALUE_346 = 4;
    public static final int VALUE_347 = 8;
    public static final int VALUE_348 = 5;
    public static final int VALUE_349 = 14;
    public static final int VALUE_350 = 0;
    public static final int VALUE_351 = 5;
    public static final int VALUE_352 = 9;
    public static final int VALUE_353 = 6;
    public static final int VALUE_354 = 15;
    public static final int VALUE_355 = 1;
    public static final int VALUE_356 = 6;
    public static final int VALUE_357 = 7;
    public static final int VALUE_358 = 16;
    public static final int VALUE_359 = 2;
    public static final int VALUE_360 = 7;
    public static final int VALUE_361 = 8;
    public static final int VALUE_362 = 17;
    public static final int VALUE_363 = 8;
    public static final int VALUE_364 = 0;
    public static final int VALUE_365 = 9;
    public static final int VALUE_366 = 18;
    public static final int VALUE_367 = 9;
    public static final int VALUE_368 = 2;
    public static final int VALUE_369 = 10;
    public static final int VALUE_370 = 19;
    public static final int VALUE_371 = 0;
    public static final int VALUE_372 = 3;
    public static final int VALUE_373 = 11;
    public static final int VALUE_374 = 20;
    /**
     * No array initializer below refers to any VALUE field. Reordering these lines therefore
     * changes nothing at run time, but renaming one breaks every class that refers to it by name.
     */
    public static final int VALUE_375 = 1;
    /**
     * Each IDS field is final only as a reference, so its elements can still be overwritten
     * through the array. Because one array object is shared, such a write is seen by every later
     * reader. IDS_1 holds 29 entries at positions 0 to 28. Counting 2130968654 as 0, the value
     * 2130968999 is at position 12, while it is at 1 in IDS_47 and at 0 in IDS_46. A position only
     * means something for the array it was counted in.
     */
    public static final int[] IDS_1 = new int[]{
            2130968654, 2130968662, 2130968663, 2130968885, 2130968886, 2130968887, 2130968888,
            2130968889, 2130968890, 2130968928, 2130968959, 2130968960, 2130968999, 2130969129, 2130969136,
            2130969142, 2130969143, 2130969147, 2130969169, 2130969195, 2130969330, 2130969482, 2130969551,
            2130969575, 2130969576, 2130969765, 2130969769, 2130969910, 2130969924
    };
    /**
     * A one-entry array has a single valid position, 0. Its value 16842931 is also the first entry
     * of IDS_43, IDS_68 and IDS_101, so position 0 reads the same value in all four arrays, while
     * position 1 exists only in the other three.
     */
    public static final int[] IDS_2 = new int[]{
            16842931
    };
    /**
     * 16843071 is at position 0 here and in IDS_27, but at 3 in IDS_130 and at 11 in IDS_38,
     * because those arrays hold smaller values ahead of it.
     */
    public static final int[] IDS_3 = new int[]{
            16843071
    };
    /**
     * This array is empty and its length is 0. Every VALUE number, being 0 or more, is out of
     * range for it, and a loop bounded by its length runs no times.
     */
    public static final int[] IDS_4 = new int[]{};
    /**
     * Five of these six entries also appear in IDS_1, but at other positions. 2130969129 is at 3
     * here and at 13 there, and 2130969924 is at 5 here and at 28 there; only 2130968813 is absent
     * from IDS_1.
     */
    public static final int[] IDS_5 = new int[]{
            2130968654, 2130968662, 2130968813, 2130969129, 2130969769, 2130969924
    };
    public static final int[] IDS_6 = new int[]{
            2130969029, 2130969175
    };
    /**
     * 16842994 comes first here only because the entries ascend and it is the one lower-band
     * value. The same value is at position 1 in IDS_126 and in IDS_140.
     */
    public static final int[] IDS_7 = new int[]{
            16842994, 2130968727, 2130968730, 2130969319, 2130969320, 2130969477, 2130969704, 2130969710
    };
    /**
     * This array holds the same six values, in the same order, as IDS_121, yet the two are
     * separate objects. Arrays.equals finds them equal but == does not, and overwriting an element
     * of one leaves the other unchanged.
     */
    public static final int[] IDS_8 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 is at position 1 here but at 0 in IDS_10 and IDS_122, because 16842960 precedes it
     * only in this array.
     */
    public static final int[] IDS_9 = new int[]{
            16842960, 16843161
    };
    public static final int[] IDS_10 = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    public static final int[] IDS_11 = new int[]{
            16842964, 16843919, 16844096, 2130968999, 2130969030, 2130969309, 2130969310, 2130969754
    };
    public static final int[] IDS_12 = new int[]{
            2130969745, 2130969746, 2130969750, 2130969751
    };
    public static final int[] IDS_13 = new int[]{
            2130969294, 2130969295, 2130969296
    };
    /**
     * This is a second empty array, created by its own initializer. IDS_14 == IDS_4 is therefore
     * false even though Arrays.equals reports them equal.
     */
    public static final int[] IDS_14 = new int[]{};
    public static final int[] IDS_15 = new int[]{
            16843033, 2130969734, 2130969908, 2130969909
    };
    public static final int[] IDS_16 = new int[]{
            16843074, 2130969900, 2130969901, 2130969902
    };
    public static final int[] IDS_17 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * This array has 22 entries, at positions 0 to 21. Its values 2130969104, 2130969113,
     * 2130969819 and 2130969874 are also the last four of IDS_128. They sit at positions 12 to 15
     * there, but at 16, 17, 20 and 21 here. 2130969312 sits at 19 here and at 2 in IDS_85 and
     * IDS_86.
     */
    public static final int[] IDS_18 = new int[]{
            16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968978, 2130968979,
            2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130969003, 2130969066,
            2130969104, 2130969113, 2130969222, 2130969312, 2130969819, 2130969874
    };
    /**
     * With 127 entries at positions 0 to 126, this is the longest array here. Because its entries
     * ascend, java.util.Arrays.binarySearch can find a value's position without a linear scan. An
     * entry inserted out of order would make such a search report a wrong position or none.
     */
    public static final int[] IDS_19 = new int[]{
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968647,
            2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968731, 2130968732,
            2130968759, 2130968771, 2130968826, 2130968827, 2130968828, 2130968831, 2130968832, 2130968833,
            2130968834, 2130968852, 2130968854, 2130968865, 2130968900, 2130968949, 2130968954, 2130968955,
            2130968962, 2130968967, 2130968990, 2130968991, 2130968995, 2130968996, 2130968998, 2130969142,
            2130969159, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969515, 2130969516,
            2130969517, 2130969550, 2130969552, 2130969587, 2130969589, 2130969590, 2130969591, 2130969665,
            2130969670, 2130969672, 2130969673, 2130969721, 2130969722, 2130969782, 2130969842, 2130969844,
            2130969845, 2130969846, 2130969848, 2130969849, 2130969850, 2130969851, 2130969862, 2130969863,
            2130969927, 2130969928, 2130969930, 2130969931, 2130969970, 2130969986, 2130969987, 2130969988,
            2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995
    };
    public static final int[] IDS_20 = new int[]{
            2130968655, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969144,
            2130969145, 2130969407, 2130969491, 2130969967, 2130969968
    };
    public static final int[] IDS_21 = new int[]{
            16843065, 2130969134, 2130969170, 2130969421, 2130969695, 2130969697, 2130969939, 2130969942,
            2130969947
    };
    public static final int[] IDS_22 = new int[]{
            2130968664, 2130968999, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969137, 2130969415, 2130969481, 2130969506, 2130969508, 2130969509,
            2130969601
    };
    public static final int[] IDS_23 = new int[]{
            16843072, 2130969189
    };
    /**
     * This array has 22 entries. Positions 13 to 19 hold exactly the seven values of IDS_60 in the
     * same order, so position p in IDS_60 matches p + 13 here. For example, 2130969506 is at 3 in
     * IDS_60 and at 16 here.
     */
    public static final int[] IDS_24 = new int[]{
            16843039, 16843040, 16843840, 2130968664, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968689, 2130968690, 2130968691, 2130969121, 2130969359, 2130969360, 2130969361,
            2130969506, 2130969508, 2130969509, 2130969512, 2130969682, 2130969690
    };
    public static final int[] IDS_25 = new int[]{
            2130968630
    };
    public static final int[] IDS_26 = new int[]{
            2130969585, 2130969693
    };
    public static final int[] IDS_27 = new int[]{
            16843071, 16843072, 2130968735, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741,
            2130968891, 2130968892, 2130968894, 2130968895, 2130968897
    };
    public static final int[] IDS_28 = new int[]{
            16843016, 2130968756, 2130968757, 2130968758
    };
    /**
     * This array has 42 entries, at positions 0 to 41. It holds 2130969682 and 2130969690, the two
     * values of IDS_83, at positions 37 and 38.
     */
    public static final int[] IDS_29 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763, 2130968764,
            2130968768, 2130968769, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777, 2130968778,
            2130968779, 2130968780, 2130968781, 2130968782, 2130968787, 2130968788, 2130968789, 2130968791,
            2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969015,
            2130969135, 2130969148, 2130969153, 2130969606, 2130969682, 2130969690, 2130969700, 2130969864,
            2130969879
    };
    public static final int[] IDS_30 = new int[]{
            2130968762, 2130968783, 2130968784, 2130968785, 2130969674, 2130969711, 2130969713
    };
    public static final int[] IDS_31 = new int[]{
            2130969171, 2130969173, 2130969174
    };
    public static final int[] IDS_32 = new int[]{
            2130968802, 2130968805
    };
    public static final int[] IDS_33 = new int[]{
            2130968803, 2130969390, 2130969676
    };
    public static final int[] IDS_34 = new int[]{
            2130968817, 2130968818, 2130968819, 2130968898, 2130969032, 2130969033, 2130969034, 2130969035,
            2130969036, 2130969037, 2130969038, 2130969039, 2130969046, 2130969115, 2130969410, 2130969660,
            2130969662, 2130969755, 2130969910, 2130969912, 2130969913, 2130969920, 2130969923, 2130969926
    };
    public static final int[] IDS_35 = new int[]{
            2130969232, 2130969233
    };
    public static final int[] IDS_36 = new int[]{
            16843173, 16843551, 16844359, 2130968631, 2130969218
    };
    public static final int[] IDS_37 = new int[]{
            16843015, 2130968724, 2130968733, 2130968734
    };
    /**
     * This array has 124 entries. The long stretch from 2130969234 upward starts at position 55
     * here, at 57 in IDS_39, at 59 in IDS_41 and at 16 in IDS_66, because each array holds a
     * different number of smaller values ahead of it.
     */
    public static final int[] IDS_38 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636,
            2130968678, 2130968679, 2130968680, 2130968754, 2130968880, 2130968881, 2130968977, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969292, 2130969297, 2130969471, 2130969472, 2130969523, 2130969531, 2130969543,
            2130969580, 2130969581, 2130969582, 2130969950, 2130969952, 2130969954, 2130969976
    };
    /**
     * This array has 115 entries. Its first value, 16842948, is also at position 0 in IDS_38,
     * IDS_41, IDS_66, IDS_110 and IDS_139. IDS_67 holds it at position 1, behind 16842927.
     */
    public static final int[] IDS_39 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680,
            2130968754, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968877, 2130968880,
            2130968881, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
            2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969125, 2130969226, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969293, 2130969297
    };
    public static final int[] IDS_40 = new int[]{
            2130968883, 2130969538
    };
    /**
     * This array has 122 entries, at positions 0 to 121. Compared with IDS_38, it adds 16843189,
     * 16843190, 2130968876 and 2130968947. It also leaves out 2130969252, 2130969275, 2130969580,
     * 2130969581, 2130969950 and 2130969976, which brings 124 down to 122 and shifts shared values
     * by different amounts along the way.
     */
    public static final int[] IDS_41 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968636, 2130968678, 2130968679, 2130968680, 2130968754, 2130968876, 2130968880,
            2130968881, 2130968947, 2130968977, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
            2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969125, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969471, 2130969472, 2130969523,
            2130969531, 2130969543, 2130969582, 2130969952, 2130969954
    };
    public static final int[] IDS_42 = new int[]{
            2130969217, 2130969753
    };
    public static final int[] IDS_43 = new int[]{
            16842931, 2130969229, 2130969230, 2130969231, 2130969280, 2130969290, 2130969291
    };
    public static final int[] IDS_44 = new int[]{
            2130968645, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929,
            2130968930, 2130968931, 2130969417
    };
    public static final int[] IDS_45 = new int[]{
            2130968642, 2130968643, 2130968672, 2130968825, 2130968982, 2130969120, 2130969720,
            2130969885
    };
    public static final int[] IDS_46 = new int[]{
            2130968999
    };
    public static final int[] IDS_47 = new int[]{
            2130968816, 2130968999, 2130969040, 2130969135, 2130969700, 2130969705
    };
    public static final int[] IDS_48 = new int[]{
            2130968681, 2130968682
    };
    /**
     * This array has 17 entries, and 2130968999 is at position 4, behind 16842766 and three
     * smaller upper-band values. The same value is at 12 in IDS_1 and at 1 in IDS_47.
     */
    public static final int[] IDS_49 = new int[]{
            16842766, 2130968664, 2130968665, 2130968699, 2130968999, 2130969015, 2130969054, 2130969055,
            2130969135, 2130969146, 2130969409, 2130969570, 2130969606, 2130969682, 2130969690, 2130969700,
            2130969963
    };
    /**
     * Its single value is also position 0 of IDS_48, which adds 2130968682 after it. This array is
     * therefore a prefix of IDS_48, and position 0 reads the same value from both.
     */
    public static final int[] IDS_50 = new int[]{
            2130968681
    };
    public static final int[] IDS_51 = new int[]{
            2130969206, 2130969313
    };
    public static final int[] IDS_52 = new int[]{
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111
    };
    public static final int[] IDS_53 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113,
            2130969114, 2130969959
    };
    public static final int[] IDS_54 = new int[]{
            16843017, 16843264, 2130969116
    };
    /**
     * This array differs from IDS_56 only by 16842960 in the middle. 16842961 is at position 2
     * here and at 1 there, which is the shift every later entry takes when one earlier entry is
     * removed.
     */
    public static final int[] IDS_55 = new int[]{
            16842755, 16842960, 16842961
    };
    public static final int[] IDS_56 = new int[]{
            16842755, 16842961
    };
    public static final int[] IDS_57 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] IDS_58 = new int[]{
            16843173, 16844052
    };
    public static final int[] IDS_59 = new int[]{
            2130968633, 2130968692, 2130968718, 2130968899, 2130968919, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969503, 2130969608, 2130969614, 2130969658, 2130969978
    };
    public static final int[] IDS_60 = new int[]{
            2130969359, 2130969360, 2130969361, 2130969506, 2130969508, 2130969509, 2130969512
    };
    public static final int[] IDS_61 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969950, 2130969952,
            2130969954
    };
    public static final int[] IDS_62 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969952, 2130969954, 2130969980,
            2130969981, 2130969982, 2130969983, 2130969984
    };
    public static final int[] IDS_63 = new int[]{
            2130968921, 2130968977, 2130969118, 2130969215, 2130969473, 2130969523, 2130969525,
            2130969526, 2130969527, 2130969528, 2130969714, 2130969952
    };
    public static final int[] IDS_64 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968921, 2130969118, 2130969471, 2130969473, 2130969952, 2130969954, 2130969979,
            2130969980, 2130969981, 2130969982, 2130969983
    };
    public static final int[] IDS_65 = new int[]{
            2130969118, 2130969473, 2130969474, 2130969475, 2130969493, 2130969495, 2130969496,
            2130969956, 2130969957, 2130969958, 2130969973, 2130969974, 2130969975
    };
    /**
     * This array has 76 entries. Its run from 2130969234 to 2130969289 skips 2130969268, which
     * IDS_38 and IDS_106 hold. Each value after that gap sits one place earlier than an unbroken
     * run would put it, so 2130969267 is at 49 and 2130969269 at 50.
     */
    public static final int[] IDS_66 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968678, 2130968679, 2130968680, 2130968754, 2130968880, 2130968881, 2130969125, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969297, 2130969408,
            2130969412, 2130969420, 2130969424
    };
    public static final int[] IDS_67 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968960, 2130968965, 2130969413,
            2130969699
    };
    public static final int[] IDS_68 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] IDS_69 = new int[]{
            2130969168, 2130969172
    };
    public static final int[] IDS_70 = new int[]{
            16843436, 16843437
    };
    public static final int[] IDS_71 = new int[]{
            2130968657, 2130968658, 2130968659, 2130968660
    };
    /**
     * These are six consecutive values, so position p holds 2130969362 + p. For example, position
     * 5 holds 2130969367.
     */
    public static final int[] IDS_72 = new int[]{
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367
    };
    public static final int[] IDS_73 = new int[]{
            16843296, 16843916, 2130969706, 2130969707, 2130969708, 2130969709
    };
    public static final int[] IDS_74 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665,
            2130968907, 2130968999, 2130969147, 2130969149, 2130969150, 2130969151, 2130969154, 2130969155,
            2130969606, 2130969682, 2130969690, 2130969756, 2130969757, 2130969925
    };
    public static final int[] IDS_75 = new int[]{
            2130968761, 2130969674, 2130969713
    };
    /**
     * Its last entry, 2130969998, is the largest value in any array here and lies 16513649 below
     * Integer.MAX_VALUE (2147483647). Adding any two upper-band values therefore overflows int and
     * wraps to a negative number.
     */
    public static final int[] IDS_76 = new int[]{
            16843277, 2130968934, 2130968935, 2130968936, 2130968937, 2130969488, 2130969588, 2130969996,
            2130969997, 2130969998
    };
    public static final int[] IDS_77 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969187, 2130969199, 2130969200, 2130969207,
            2130969208, 2130969212
    };
    public static final int[] IDS_78 = new int[]{
            16843237, 2130968738, 2130968763, 2130968765, 2130968766, 2130968767, 2130968768, 2130969606,
            2130969682, 2130969690, 2130969747, 2130969756, 2130969757
    };
    public static final int[] IDS_79 = new int[]{
            16843015, 2130968724, 2130968726, 2130968728, 2130968729, 2130968733, 2130968753, 2130968770,
            2130969019, 2130969025, 2130969964
    };
    public static final int[] IDS_80 = new int[]{
            2130969748, 2130969749
    };
    public static final int[] IDS_81 = new int[]{
            2130968961, 2130968963, 2130968964, 2130968966, 2130969223
    };
    public static final int[] IDS_82 = new int[]{
            2130968733, 2130969964
    };
    /**
     * These two values appear side by side, in this order, in IDS_24, IDS_29, IDS_49, IDS_74,
     * IDS_78, IDS_101, IDS_115, IDS_118 and IDS_130, at positions that differ from one array to
     * the next. IDS_98 holds only the first of them.
     */
    public static final int[] IDS_83 = new int[]{
            2130969682, 2130969690
    };
    public static final int[] IDS_84 = new int[]{
            2130969888, 2130969889, 2130969890, 2130969943, 2130969944, 2130969945
    };
    /**
     * This array differs from IDS_86 only at position 0. Positions 1 and 2 read 16844159 and
     * 2130969312 from either array.
     */
    public static final int[] IDS_85 = new int[]{
            16843958, 16844159, 2130969312
    };
    public static final int[] IDS_86 = new int[]{
            16842804, 16844159, 2130969312
    };
    public static final int[] IDS_87 = new int[]{
            2130968804, 2130969216
    };
    public static final int[] IDS_88 = new int[]{
            2130969331, 2130969333, 2130969481, 2130969766, 2130969911
    };
    public static final int[] IDS_89 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] IDS_90 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968613, 2130968615, 2130968632, 2130968884,
            2130969154, 2130969155, 2130969492, 2130969696, 2130969933
    };
    public static final int[] IDS_91 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969568, 2130969759
    };
    public static final int[] IDS_92 = new int[]{
            2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430
    };
    public static final int[] IDS_93 = new int[]{
            2130968635, 2130968636, 2130968977, 2130969470, 2130969472, 2130969523, 2130969580, 2130969581,
            2130969582, 2130969952
    };
    public static final int[] IDS_94 = new int[]{
            2130969494, 2130969497
    };
    public static final int[] IDS_95 = new int[]{
            2130968639, 2130968920, 2130969226, 2130969431, 2130969471, 2130969701
    };
    public static final int[] IDS_96 = new int[]{
            2130968939, 2130969227
    };
    public static final int[] IDS_97 = new int[]{
            2130969816, 2130969817, 2130969818
    };
    public static final int[] IDS_98 = new int[]{
            16843093, 16843097, 16843173, 2130969358, 2130969682
    };
    public static final int[] IDS_99 = new int[]{
            2130968664, 2130968999, 2130969185, 2130969186, 2130969191, 2130969192, 2130969196, 2130969197,
            2130969198, 2130969210, 2130969211, 2130969212, 2130969221, 2130969414
    };
    public static final int[] IDS_100 = new int[]{
            2130969128, 2130969194, 2130969416, 2130969506, 2130969512
    };
    public static final int[] IDS_101 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968702, 2130968963, 2130968964, 2130968988,
            2130968999, 2130969128, 2130969186, 2130969188, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205,
            2130969209, 2130969212, 2130969213, 2130969414, 2130969682, 2130969690, 2130969760, 2130969761,
            2130969762, 2130969763, 2130969934
    };
    public static final int[] IDS_102 = new int[]{
            2130968801, 2130969814
    };
    public static final int[] IDS_103 = new int[]{
            2130968646, 2130968974, 2130968975, 2130968976, 2130969311, 2130969404, 2130969411, 2130969476,
            2130969486, 2130969499, 2130969607, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
            2130969935, 2130969936, 2130969937
    };
    public static final int[] IDS_104 = new int[]{
            16843126, 16843465, 2130969502
    };
    public static final int[] IDS_105 = new int[]{
            2130969743
    };
    public static final int[] IDS_106 = new int[]{
            16842972, 16843551, 2130969268, 2130969471, 2130969976
    };
    public static final int[] IDS_107 = new int[]{
            2130969390
    };
    public static final int[] IDS_108 = new int[]{
            2130969422, 2130969966
    };
    public static final int[] IDS_109 = new int[]{
            2130969505, 2130969511
    };
    public static final int[] IDS_110 = new int[]{
            16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
            2130969228, 2130969605, 2130969719, 2130969735
    };
    public static final int[] IDS_111 = new int[]{
            2130969178
    };
    public static final int[] IDS_112 = new int[]{
            2130968688
    };
    public static final int[] IDS_113 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968806, 2130968875, 2130968941, 2130969123,
            2130969156, 2130969225, 2130969583, 2130969584, 2130969663, 2130969664, 2130969764, 2130969773,
            2130969977
    };
    public static final int[] IDS_114 = new int[]{
            2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968908, 2130968909, 2130968910,
            2130968911, 2130968912
    };
    public static final int[] IDS_115 = new int[]{
            2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969682,
            2130969690, 2130969756, 2130969757
    };
    public static final int[] IDS_116 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969126, 2130969127, 2130969219, 2130969220,
            2130969886, 2130969887, 2130969891, 2130969892, 2130969893, 2130969897, 2130969898, 2130969899,
            2130969903, 2130969939, 2130969940, 2130969941, 2130969946
    };
    public static final int[] IDS_117 = new int[]{
            2130969716, 2130969717, 2130969718
    };
    public static final int[] IDS_118 = new int[]{
            16843039, 2130968614, 2130968637, 2130968661, 2130968664, 2130968665, 2130968999, 2130969405,
            2130969682, 2130969690
    };
    public static final int[] IDS_119 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969551
    };
    public static final int[] IDS_120 = new int[]{
            16842960, 2130968882
    };
    /**
     * This array has the same contents as IDS_8, but nothing links the two. A change to one
     * initializer leaves the other as it was.
     */
    public static final int[] IDS_121 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] IDS_122 = new int[]{
            16843161
    };
    public static final int[] IDS_123 = new int[]{
            2130968942
    };
    public static final int[] IDS_124 = new int[]{
            16843044, 16843045, 16843074, 2130969703, 2130969727, 2130969778, 2130969779, 2130969783,
            2130969894, 2130969895, 2130969896, 2130969938, 2130969948, 2130969949
    };
    public static final int[] IDS_125 = new int[]{
            2130969964
    };
    public static final int[] IDS_126 = new int[]{
            16842754, 16842994, 16843087
    };
    /**
     * This array has 26 entries drawn from 2130969786 to 2130969813, skipping 2130969808 and
     * 2130969810. From 2130969809 on, a value's position is less than value − 2130969786, so
     * 2130969813 sits at 25, not 27.
     */
    public static final int[] IDS_127 = new int[]{
            2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793,
            2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801,
            2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969809, 2130969811,
            2130969812, 2130969813
    };
    public static final int[] IDS_128 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969819, 2130969874
    };
    public static final int[] IDS_129 = new int[]{
            2130969869
    };
    /**
     * This array has 67 entries, at positions 0 to 66, so its last position equals the largest
     * VALUE number and holds 2130969772. 16843071, the only value of IDS_3, is at position 3.
     */
    public static final int[] IDS_130 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968707, 2130968708,
            2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716,
            2130968717, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969007,
            2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969024, 2130969026, 2130969027, 2130969031, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969138, 2130969139, 2130969140, 2130969141, 2130969518, 2130969519, 2130969520,
            2130969521, 2130969522, 2130969535, 2130969536, 2130969537, 2130969565, 2130969566, 2130969567,
            2130969682, 2130969690, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969770,
            2130969771, 2130969772
    };
    /**
     * 16842804 opens this array and also IDS_17, IDS_18, IDS_29, IDS_86 and IDS_133, at position 0
     * in each.
     */
    public static final int[] IDS_131 = new int[]{
            16842804, 2130969013, 2130969014
    };
    public static final int[] IDS_132 = new int[]{
            16842927, 16843072, 2130968725, 2130968814, 2130968815, 2130968885, 2130968886, 2130968887,
            2130968888, 2130968889, 2130968890, 2130969330, 2130969332, 2130969406, 2130969414, 2130969479,
            2130969480, 2130969551, 2130969765, 2130969767, 2130969768, 2130969910, 2130969914, 2130969915,
            2130969916, 2130969917, 2130969918, 2130969919, 2130969921, 2130969922
    };
    public static final int[] IDS_133 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664
    };
    public static final int[] IDS_134 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969950
    };
    public static final int[] IDS_135 = new int[]{
            16842960, 2130968653, 2130968878, 2130968879, 2130968993, 2130969227, 2130969468, 2130969523,
            2130969736, 2130969951, 2130969953
    };
    public static final int[] IDS_136 = new int[]{
            2130968882, 2130969597, 2130969598, 2130969599, 2130969600
    };
    /**
     * Its first entry, 16842752, is the smallest value in any array here.
     */
    public static final int[] IDS_137 = new int[]{
            16842752, 16842970, 2130969507, 2130969510, 2130969884
    };
    public static final int[] IDS_138 = new int[]{
            16842964, 2130968664, 2130968665
    };
    /**
     * This one-entry array's value, 16842948, is the first entry of IDS_38, IDS_39, IDS_41, IDS_66
     * and IDS_110, so position 0 reads it from each.
     */
    public static final int[] IDS_139 = new int[]{
            16842948
    };
    /**
     * This is the last array, and its three values sit at positions 0 to 2. 16842960 at position 0
     * is also first in IDS_9, IDS_120 and IDS_135, and 16842994 at position 1 matches its place in
     * IDS_126.
     */
    public static final int[] IDS_140 = new int[]{
            16842960, 16842994, 16842995
    };

}
