/*
 * Picks the video track indices that the device can decode and that are not larger than needed for
 * a viewport. selectSupportedIndices keeps each track that isFormatSupported accepts. Among the
 * kept tracks that cover the viewport within 2%, it finds the smallest pixel count, then drops any
 * kept track with a larger known pixel count. selectSupportedIndicesForDisplay runs the same
 * filter with the display size as the viewport, rotation allowed and unknown codecs refused.
 * computeScaledSize supplies the viewport-fitted size used in the covering test.
 */
package androidx.core;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public final class VideoTrackSelector {
    public static int[] selectSupportedIndices(List<? extends FormatSource> trackInfos, String[] formatTypes, boolean excludeHd, boolean allowRotation, boolean allowUnknownCodec, int viewportWidth, int viewportHeight) throws DecoderSupport.QueryException {
        ArrayList<Integer> supportedIndices = new ArrayList<>();
        int trackCount = trackInfos.size();
        // Integer.MAX_VALUE means no track covers the viewport yet; if it survives the loop, no
        // track is removed.
        int bestScaledPixelCount = Integer.MAX_VALUE;
        for (int i = 0; i < trackCount; i++) {
            TrackFormat format = trackInfos.get(i).getFormat();
            if (isFormatSupported(format, formatTypes, excludeHd, allowUnknownCodec)) {
                supportedIndices.add(i);
                // Tracks with unknown dimensions, or calls with a zero viewport, are kept but
                // never set the size limit.
                if (format.width > 0 && format.height > 0 && viewportWidth > 0 && viewportHeight > 0) {
                    Point scaledSize = computeScaledSize(allowRotation, viewportWidth, viewportHeight, format.width, format.height);
                    int pixelCount = format.width * format.height;
                    // The 0.98 tolerance lets a near-fit count as covering. For a 1920x1080
                    // viewport, a 3840x2160 track scales to 1920x1080 and covers it, setting the
                    // limit to 8294400 pixels. A 1280x720 track scales to the same size, falls
                    // short, and leaves the limit unchanged.
                    if (format.width >= ((int) (((float) scaledSize.x) * 0.98f)) && format.height >= ((int) (((float) scaledSize.y) * 0.98f)) && pixelCount < bestScaledPixelCount) {
                        bestScaledPixelCount = pixelCount;
                    }
                }
            }
        }
        if (bestScaledPixelCount != Integer.MAX_VALUE) {
            // Walking backwards keeps removals from shifting the indices still to be visited.
            for (int j = supportedIndices.size() - 1; j >= 0; j--) {
                TrackFormat supportedFormat = trackInfos.get(supportedIndices.get(j).intValue()).getFormat();
                // A track of unknown size gets -1 and is always kept.
                int videoArea = (supportedFormat.width > 0 && supportedFormat.height > 0) ? supportedFormat.width * supportedFormat.height : -1;
                if (videoArea != -1 && videoArea > bestScaledPixelCount) {
                    supportedIndices.remove(j);
                }
            }
        }
        // Indices were collected in ascending track order, and the removals keep that order.
        return PlatformUtil.toIntArray(supportedIndices);
    }

    public static int[] selectSupportedIndicesForDisplay(Context context, List<? extends FormatSource> trackInfos, String[] formatTypes, boolean excludeHd) throws DecoderSupport.QueryException {
        Point maxSizePoint = PlatformUtil.getDisplaySize(context);
        return selectSupportedIndices(trackInfos, formatTypes, excludeHd, true, false, maxSizePoint.x, maxSizePoint.y);
    }

    public static boolean isFormatSupported(TrackFormat format, String[] formatTypes, boolean excludeHd, boolean allowUnknownCodec) throws DecoderSupport.QueryException {
        // A null formatTypes accepts every mime type.
        if (!(formatTypes == null || PlatformUtil.contains(formatTypes, format.mimeType))) {
            return false;
        }
        // Either dimension alone disqualifies a track, so 1280x536 is rejected just as 1920x1080
        // is.
        if (excludeHd && (format.width >= 1280 || format.height >= 720)) {
            return false;
        }
        // Tracks without known dimensions skip the decoder checks and are accepted.
        if (format.width > 0 && format.height > 0) {
            if (PlatformUtil.SDK_INT >= 21) {
                // An unrecognised codec string is queried as video/avc rather than rejected
                // outright.
                String mimeType = MimeTypeUtil.getVideoMimeType(format.codecs);
                if ("video/x-unknown".equals(mimeType)) {
                    mimeType = "video/avc";
                }
                // Frame rate takes part in the decoder query only when it is positive.
                return format.frameRate > 0.0f ? DecoderSupport.isSizeAndRateSupported(mimeType, allowUnknownCodec, format.width, format.height, format.frameRate) : DecoderSupport.isSizeSupported(mimeType, allowUnknownCodec, format.width, format.height);
            }
            // Below API 21, the only check is that the frame area does not exceed the largest
            // decodable frame size.
            if (format.width * format.height > DecoderSupport.maxDecodableFrameSize()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fits the video's aspect ratio into the viewport. For a 1920x1080 viewport and a 1280x720
     * video, the ratios match and the result is 1920 by divide(720×1920, 1280).
     */
    public static Point computeScaledSize(boolean allowRotation, int width, int height, int videoWidth, int videoHeight) {
        // Rotate the viewport when allowed and its orientation differs from the video's.
        if (allowRotation && (videoWidth > videoHeight) != (width > height)) {
            int swap = width;
            width = height;
            height = swap;
        }
        // Cross-multiplying compares the aspect ratios without division: a video at least as wide
        // as the viewport fills the width, and otherwise it fills the height.
        if (videoWidth * height >= videoHeight * width) {
            return new Point(width, PlatformUtil.divide(videoHeight * width, videoWidth));
        }
        return new Point(PlatformUtil.divide(videoWidth * height, videoHeight), height);
    }
}
