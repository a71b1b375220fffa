/*
 * Holds seven fixed integer arrays and one zero constant, and no code in this class reads them.
 */
package androidx.core;

public final class Styleable {

    /**
     * attrSetA and attrSetE share their first value, and attrSetG holds only the first value of
     * attrSetF.
     */
    public static final int[] attrSetA = {16843173, 16843551, 16844359, 2130968631, 2130969218};
    public static final int[] attrSetB = {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
    public static final int[] attrSetC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114, 2130969959};
    public static final int[] attrSetD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrSetE = {16843173, 16844052};
    public static final int[] attrSetF = {16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969228, 2130969605, 2130969719, 2130969735};
    public static final int[] attrSetG = {16842948};
    public static final int unsetValue = 0;
}
