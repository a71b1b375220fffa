/*
 * Decodes the 32-bit header word of an MPEG audio frame. populateHeader checks the sync, version,
 * layer, bitrate and sample-rate fields. It then works out the sample rate, the bitrate in bps,
 * the frame length and the samples per frame, and writes them to a holder through setValues.
 * getFrameSize runs the same checks and returns only the frame length. Both share the static
 * tables, so a change to one table affects both.
 */
package androidx.core;

/**
 * Holds the fields of one parsed MPEG audio frame header. Bitrate tables are in kbps and indexed
 * by bitrateIndex - 1.
 */
public final class MpegAudioHeader {
   /**
    * The rows serve MPEG-1 Layer I, II and III, then MPEG-2 and 2.5 Layer I, and last MPEG-2 and
    * 2.5 Layers II and III, which share one table.
    */
   public static final int[] BITRATE_V1_L1 = new int[]{32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
   public static final int[] BITRATE_V1_L2 = new int[]{32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
   public static final int[] BITRATE_V1_L3 = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
   public static final int[] BITRATE_V2_L1 = new int[]{32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
   public static final int[] BITRATE_V2 = new int[]{8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
   // bitrate in bits per second
   public int bitrate;
   // channel count
   public int channels;
   // MIME type
   public String mimeType;
   // sample rate in Hz
   public int sampleRate;
   // samples per frame
   public int samplesPerFrame;
   /**
    * Indexed by 3 - layer, so layer bits 3, 2 and 1 pick Layer I, II and III.
    */
   public static final String[] MIME_TYPE_BY_LAYER = new String[]{"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
   /**
    * MPEG-1 rates by sampling-rate index 0 to 2. Index 3 is rejected before the lookup, and the
    * other versions divide these values.
    */
   public static final int[] SAMPLING_RATE_V1 = new int[]{44100, 48000, 32000};
   // frame size in bytes
   public int frameSize;
   // MPEG version bits
   public int version;

   /**
    * Stores the parsed fields in one call so a holder is never left partly overwritten by this
    * method.
    */
   public final void setValues(int version, String mimeType, int frameSize, int sampleRate, int channels, int bitrate, int samplesPerFrame) {
      this.version = version;
      this.mimeType = mimeType;
      this.frameSize = frameSize;
      this.sampleRate = sampleRate;
      this.channels = channels;
      this.bitrate = bitrate;
      this.samplesPerFrame = samplesPerFrame;
   }

   // Parses a 32-bit MPEG audio frame header into the given holder; returns false if it is not a valid header.
   public static boolean populateHeader(int header, MpegAudioHeader result) {
      // The top 11 bits must all be set; any other value is not a frame sync.
      if ((header & -2097152) != -2097152) {
         return false;
      } else {
         // Version 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5; 1 is reserved and rejected.
         int version = header >>> 19 & 3;
         if (version == 1) {
            return false;
         } else {
            // Layer bits run inverted: 3 is Layer I, 2 is Layer II, 1 is Layer III, 0 is reserved.
            int layer = header >>> 17 & 3;
            if (layer == 0) {
               return false;
            } else {
               // Bits 12 to 15 hold the bitrate index.
               int bitrateIndex = header >>> 12 & 15;
               // Index 0 (free format) and 15 are rejected, so bitrateIndex - 1 stays within the
               // 14-entry tables.
               if (bitrateIndex != 0 && bitrateIndex != 15) {
                  // Bits 10 and 11 select the sample rate, and 3 is reserved.
                  int samplingRateIndex = header >>> 10 & 3;
                  if (samplingRateIndex == 3) {
                     return false;
                  } else {
                     int sampleRate = SAMPLING_RATE_V1[samplingRateIndex];
                     // MPEG-2 halves and MPEG-2.5 quarters the MPEG-1 rates, e.g. 44100 becomes
                     // 22050 or 11025.
                     if (version == 2) {
                        // The division is exact for all three rates: 48000 gives 24000, and 32000
                        // quartered gives 8000.
                        sampleRate /= 2;
                     } else if (version == 0) {
                        sampleRate /= 4;
                     }

                     // The padding bit adds one slot to the frame: 4 bytes in Layer I, 1 byte
                     // otherwise.
                     int padding = header >>> 9 & 1;
                     int bitrate;
                     int frameSize;
                     int samplesPerFrame;
                     // Layer bits 3 mean Layer I, with 384 samples per frame. Every other layer
                     // starts at 1152.
                     if (layer == 3) {
                        if (version == 3) {
                           bitrate = BITRATE_V1_L1[bitrateIndex - 1];
                        } else {
                           bitrate = BITRATE_V2_L1[bitrateIndex - 1];
                        }

                        frameSize = (bitrate * 12000 / sampleRate + padding) * 4;
                        samplesPerFrame = 384;
                     } else {
                        samplesPerFrame = 1152;
                        if (version == 3) {
                           if (layer == 2) {
                              bitrate = BITRATE_V1_L2[bitrateIndex - 1];
                           } else {
                              bitrate = BITRATE_V1_L3[bitrateIndex - 1];
                           }

                           // MPEG-1 Layer III, 128 kbps, 44100 Hz: 144000*128/44100 = 417 bytes,
                           // 418 with padding.
                           frameSize = 144000 * bitrate / sampleRate;
                        } else {
                           bitrate = BITRATE_V2[bitrateIndex - 1];
                           // Layer III outside MPEG-1 has half the samples per frame, hence 576
                           // samples and the 72000 factor.
                           if (layer == 1) {
                              samplesPerFrame = 576;
                           }

                           // For example, MPEG-2 Layer III at 64 kbps and 22050 Hz gives
                           // 72000*64/22050 = 208 bytes before padding, with the fraction dropped.
                           frameSize = (layer == 1 ? 72000 : 144000) * bitrate / sampleRate;
                        }

                        frameSize += padding;
                     }

                     // Channel mode 3 is mono; every other mode carries two channels.
                     int channels = (header >> 6 & 3) == 3 ? 1 : 2;
                     // The bitrate goes from kbps to bps here, so 128 becomes 128000, while
                     // version keeps the raw two bits.
                     result.setValues(version, MIME_TYPE_BY_LAYER[3 - layer], frameSize, sampleRate, channels, bitrate * 1000, samplesPerFrame);
                     return true;
                  }
               } else {
                  return false;
               }
            }
         }
      }
   }

   // Returns the frame size in bytes for the given header, or -1 if it is not a valid header.
   public static int getFrameSize(int header) {
      // Repeats the checks and arithmetic of populateHeader without filling a holder; both must change
      // together.
      if ((header & -2097152) != -2097152) {
         // Every rejection returns -1, which no valid frame size can equal.
         return -1;
      } else {
         int version = header >>> 19 & 3;
         if (version == 1) {
            return -1;
         } else {
            int layer = header >>> 17 & 3;
            if (layer == 0) {
               return -1;
            } else {
               int bitrateIndex = header >>> 12 & 15;
               if (bitrateIndex != 0 && bitrateIndex != 15) {
                  int samplingRateIndex = header >>> 10 & 3;
                  if (samplingRateIndex == 3) {
                     return -1;
                  } else {
                     int sampleRate = SAMPLING_RATE_V1[samplingRateIndex];
                     if (version == 2) {
                        sampleRate /= 2;
                     } else if (version == 0) {
                        sampleRate /= 4;
                     }

                     int padding = header >>> 9 & 1;
                     if (layer == 3) {
                        return ((version == 3 ? BITRATE_V1_L1[bitrateIndex - 1] : BITRATE_V2_L1[bitrateIndex - 1]) * 12000 / sampleRate + padding) * 4;
                     }

                     int bitrate;
                     if (version == 3) {
                        if (layer == 2) {
                           bitrate = BITRATE_V1_L2[bitrateIndex - 1];
                        } else {
                           bitrate = BITRATE_V1_L3[bitrateIndex - 1];
                        }
                     } else {
                        bitrate = BITRATE_V2[bitrateIndex - 1];
                     }

                     if (version == 3) {
                        // MPEG-1 Layers II and III. The product stays well within int, since
                        // 384*144000 is about 55 million, and the operand order does not change
                        // the result.
                        return bitrate * 144000 / sampleRate + padding;
                     }

                     // Outside MPEG-1, Layer III uses 72000 and Layer II uses 144000, the same as
                     // populateHeader.
                     return (layer == 1 ? 72000 : 144000) * bitrate / sampleRate + padding;
                  }
               } else {
                  return -1;
               }
            }
         }
      }
   }
}
