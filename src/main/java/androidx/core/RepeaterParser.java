package androidx.core;

import java.io.EOFException;

/**
 * Reads the keys "nm", "c", "o", "tr" and "hd" into a gy1; other keys are skipped.
 */
public class RepeaterParser {
    public static final vo0.llIII      SHAPE_KEYS = vo0.llIII.llIII("nm", "c", "o", "tr", "hd");

    public static gy1
    parse(vo0 reader, sv0 composition)
        throws qo0, EOFException {
        String           name = null;
        IIll1 copies = null;
        IIll1   offset = null;
        l1III                   transform = null;
        boolean hidden = false;

        while (reader.Il11I()) {
            // Case numbers are positions in SHAPE_KEYS: 0 nm, 1 c, 2 o, 3 tr, 4 hd. Reorder both
            // together.
            switch (reader.l1II(SHAPE_KEYS)) {
                case 0:
                    name = reader.I1lll();
                    break;
                case 1:
                    copies = IIl11.l1II1(reader, composition, false);
                    break;
                case 2:
                    offset = IIl11.l1II1(reader, composition, false);
                    break;
                case 3:
                    transform = I1lII.II1II(reader, composition);
                    break;
                case 4:
                    hidden = reader.lII11();
                    break;
                default:
                    // Unknown keys are skipped so the reader stays aligned with the next key.
                    reader.IlII();
            }
        }
        // Keys missing from the input leave their value null, or false for hidden.
        return new gy1(name, copies, offset, transform, hidden);
    }
}
