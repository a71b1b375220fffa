/*
 * Reads fixed-position bit fields from a header and builds an audio TrackFormat from them, and
 * separately computes two counts straight from bytes 4 to 7 of a frame. parseHeader resets the one
 * static BitReader that all calls share. It then skips 60 bits, reads 6-, 4- and 5-bit fields,
 * skips 10 more bits and finally reads a 2-bit flag, for 87 bits in all. Each field is mapped
 * through its lookup table.
 */
package androidx.core;

import java.nio.ByteBuffer;

public final class AacHeaderParser
{
    public static final int[] FRAME_BLOCK_TABLE = {
        1,  2,  2,  2,  2,  3,  3,  4,
        4,  5,  6,  6,  6,  7,  8,  8
    };
    public static final int[] SAMPLE_RATE_TABLE = {
        -1, 8000, 16000, 32000, -1, -1, 11025, 22050,
        44100, -1, -1, 12000, 24000, 48000, -1, -1
    };
    public static final int[] BIT_RATE_TABLE = {
        64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280,
        1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
    };
    public static final BitReader bitReader = new BitReader();

    public static TrackFormat parseHeader(byte[] data, String contentId, long timeUs, String language)
    {
        BitReader bitBuffer = bitReader;
        bitBuffer.reset(data);

        bitBuffer.skipBits(60);

        int audioObjectType = bitBuffer.readBits(6);
        // The field is a 6-bit index from 0 to 63, and indices 16 and above give -1; for example,
        // 5 maps to 3.
        int frameBlocks = audioObjectType >= FRAME_BLOCK_TABLE.length ? -1 : FRAME_BLOCK_TABLE[audioObjectType];

        int sampleRateIndex = bitBuffer.readBits(4);
        // Four bits never exceed 15, so the index always fits the 16-entry table; entries of -1
        // pass through as the sample rate.
        int sampleRate = SAMPLE_RATE_TABLE[sampleRateIndex];

        int bitRateIndex = bitBuffer.readBits(5);
        int[] bitRates = BIT_RATE_TABLE;
        // Indices 29 to 31 fall past the table and give -1; index 2 gives 128 * 1000 / 2 = 64000.
        int bitRate = bitRateIndex >= bitRates.length ? -1 : bitRates[bitRateIndex] * 1000 / 2;

        bitBuffer.skipBits(10);

        // The final 2-bit flag is read only when frameBlocks is not negative, and a nonzero flag
        // adds one, so 3 becomes 4.
        return TrackFormat.createAudioFormat(
                contentId,
                "",
                bitRate,
                -1,
                timeUs,
                frameBlocks < 0 ? -1 : frameBlocks + (bitBuffer.readBits(2) > 0 ? 1 : 0),
                sampleRate,
                null,
                language);
    }

    public static int frameLength(ByteBuffer frame)
    {
        int offset = frame.position();
        // Builds a 7-bit value from the low bit of byte 4 and the top six bits of byte 5, then
        // adds one and multiplies by 32. It reads relative to the buffer's position without moving
        // it; bytes 0x01 and 0xFC give ((64 | 63) + 1) * 32 = 4096.
        return (((((frame.get(offset + 4) & 0x01) << 6) | ((frame.get(offset + 5) & 0xFC) >> 2)) + 1) * 32);
    }

    public static int frameLengthFromArray(byte[] frame)
    {
        // Same arithmetic as frameLength, but on array indices 4 and 5 counted from the start of
        // the array.
        return (((((frame[4] & 0x01) << 6) | ((frame[5] & 0xFC) >> 2)) + 1) * 32);
    }

    public static int blockCount(byte[] frame)
    {
        // Adds one to a value built from the 0x02 bit of byte 5, all of byte 6 and the high nibble
        // of byte 7, so the result is at least 1; bytes 0x00, 0x01, 0x20 give 16 + 2 + 1 = 19.
        return (((((frame[5] & 0x02) << 12) | ((frame[6] & 0xFF) << 4) | ((frame[7] & 0xF0) >> 4)) + 1));
    }
}
