/*
 * Answers the native calls of pl.droidsonroids.gif.GifInfoHandle from GIFs decoded fully in
 * memory. Each open method gathers the bytes and hands them to open, which composes every frame
 * onto a full-size canvas and files the result in OPEN under a new handle. Every other call looks
 * that handle up, giving 0, false, -1 or nothing for an unknown one. Playback state lives in each
 * Gif and is changed under a lock on that Gif. free drops the handle, so later calls treat it as
 * unknown.
 */
package com.lorvonex.videoshotpro;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Stand-in for the native part of android-gif-drawable (pl.droidsonroids.gif.GifInfoHandle) on the JVM,
 * where its Android .so does not load: the GIF is decoded with javax.imageio, each frame composed onto the
 * logical screen, and the handle's native calls are answered from those frames. Registered for the tests and
 * the start command in robolectric.properties (shadows=).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /**
     * Handles count up from 1, so 0 is never given out by this class; OPEN is a concurrent map, so
     * lookups and free can run on different threads.
     */
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);
    private static final Map<Long, Gif> OPEN = new ConcurrentHashMap<>();

    /** One decoded GIF and its playback state. */
    private static final class Gif {
        int width;
        int height;
        /**
         * Each frame is a full width × height ARGB array, row by row, already composed with the
         * frames before it.
         */
        int[][] frames;
        /**
         * Delays are in milliseconds.
         */
        int[] delays;
        /**
         * 0 means loop forever; open sets 1 when the file names no count.
         */
        int loopCount;
        long sourceLength;
        /**
         * index is the frame last drawn, and loop counts how often the last frame was drawn;
         * rendered stays false until the first draw, so the first renderFrame shows frame 0
         * instead of advancing.
         */
        int index;
        int loop;
        boolean rendered;
        /**
         * completed is set once loop reaches a non-zero loopCount, after which renderFrame stops
         * advancing.
         */
        boolean completed;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // The real class loads its native library here.
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        return open(Files.readAllBytes(new File(path).toPath()));
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(bytes);
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
        // The duplicate leaves the caller's position and limit untouched; rewind makes the copy
        // read from 0 up to the limit, whatever had already been consumed.
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return open(bytes);
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(readAll(stream));
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        FileChannel channel = in.getChannel();
        // The stream and its channel share one position, so seeking the channel makes readAll
        // start at offset.
        channel.position(offset);
        byte[] bytes = readAll(in);
        // The descriptor is closed only when asked; otherwise the caller keeps it open.
        if (closeOriginal) {
            in.close();
        }
        return open(bytes);
    }

    @Implementation
    protected static void free(long ptr) {
        // Unknown or already freed handles are ignored.
        OPEN.remove(ptr);
    }

    @Implementation
    protected static boolean reset(long ptr) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return false;
        }
        synchronized (gif) {
            // Back to the state before the first draw, so the next renderFrame shows frame 0 and
            // loops are counted afresh.
            gif.index = 0;
            gif.loop = 0;
            gif.rendered = false;
            gif.completed = false;
        }
        return true;
    }

    /** Draws the next frame into the buffer; gives its delay in ms, or -1 once the last loop has ended. */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap buffer) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return -1;
        }
        synchronized (gif) {
            // Advances one frame after the first draw, wrapping after the last; a completed GIF
            // keeps redrawing its last frame.
            if (gif.rendered && !gif.completed) {
                gif.index++;
                if (gif.index == gif.frames.length) {
                    gif.index = 0;
                }
            }
            gif.rendered = true;
            draw(gif, buffer);
            // With 3 frames and loopCount 1, successive calls give the delay of frame 0, the delay
            // of frame 1, then -1 on frame 2; with loopCount 0 the loop only counts, frame 2's
            // delay is returned and the next call wraps to frame 0.
            if (gif.index == gif.frames.length - 1) {
                gif.loop++;
                if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
                    gif.completed = true;
                    return -1;
                }
            }
            return gif.delays[gif.index];
        }
    }

    @Implementation
    protected static void seekToFrame(long ptr, int index, Bitmap buffer) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return;
        }
        synchronized (gif) {
            // Out-of-range indexes are clamped: with 3 frames, 10 gives frame 2 and -1 gives frame
            // 0; setting rendered makes the next renderFrame continue from here.
            gif.index = Math.max(0, Math.min(index, gif.frames.length - 1));
            gif.rendered = true;
            draw(gif, buffer);
        }
    }

    @Implementation
    protected static void seekToTime(long ptr, int position, Bitmap buffer) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return;
        }
        int index = 0;
        int start = 0;
        // Finds the frame whose time span holds position: with delays 100, 200, 300 and position
        // 250 it stops at frame 1, which starts at 100; a position past the end stops at the last
        // frame.
        while (index < gif.frames.length - 1 && start + gif.delays[index] <= position) {
            start += gif.delays[index];
            index++;
        }
        seekToFrame(ptr, index, buffer);
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.loopCount;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        Gif gif = OPEN.get(ptr);
        if (gif != null) {
            // char is unsigned, so the count widens to a value from 0 to 65535.
            gif.loopCount = loopCount;
        }
    }

    @Implementation
    protected static long getSourceLength(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.sourceLength;
    }

    @Implementation
    protected static int getDuration(long ptr) {
        Gif gif = OPEN.get(ptr);
        int sum = 0;
        if (gif != null) {
            for (int delay : gif.delays) {
                sum += delay;
            }
        }
        return sum;
    }

    @Implementation
    protected static int getCurrentPosition(long ptr) {
        Gif gif = OPEN.get(ptr);
        int sum = 0;
        if (gif != null) {
            // Gives the start time of the current frame: at index 2 with delays 100 and 200 before
            // it, 300.
            for (int i = 0; i < gif.index; i++) {
                sum += gif.delays[i];
            }
        }
        return sum;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.index;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.loop;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif != null && gif.completed;
    }

    @Implementation
    protected static int getFrameDuration(long ptr, int index) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.delays[index];
    }

    @Implementation
    protected static int getWidth(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        Gif gif = OPEN.get(ptr);
        return gif == null ? 0 : gif.frames.length;
    }

    @Implementation
    protected static boolean isOpaque(long ptr) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return false;
        }
        // The composed frames are checked, so any pixel that no frame ever covered stays
        // transparent and makes the GIF non-opaque.
        for (int[] frame : gif.frames) {
            for (int pixel : frame) {
                if ((pixel >>> 24) != 0xff) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void draw(Gif gif, Bitmap buffer) {
        // Copies the whole logical screen, with a stride of width, into the top left of the
        // buffer, which must be at least width × height.
        buffer.setPixels(gif.frames[gif.index], 0, gif.width, 0, 0, gif.width, gif.height);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        // Stops at the end of the stream, where read returns -1.
        while ((n = in.read(chunk)) > 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes every frame onto the logical screen, applying each frame's offset and disposal. */
    private static long open(byte[] bytes) throws IOException {
        Gif gif = new Gif();
        // sourceLength is the byte count of the whole input.
        gif.sourceLength = bytes.length;
        try (ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(stream, false);
            // true lets the reader scan the whole stream to count frames; a stream without frames
            // is rejected.
            int count = reader.getNumImages(true);
            if (count <= 0) {
                throw new IOException("no frames");
            }
            Node streamTree = reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0");
            IIOMetadataNode screen = child(streamTree, "LogicalScreenDescriptor");
            // Frames are sized to the logical screen, not to each image, so smaller images are
            // placed at their offsets.
            gif.width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
            gif.height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
            gif.frames = new int[count][];
            gif.delays = new int[count];
            // Playback defaults to a single pass unless a NETSCAPE extension sets a count.
            gif.loopCount = 1;
            int[] canvas = new int[gif.width * gif.height];
            for (int i = 0; i < count; i++) {
                BufferedImage image = reader.read(i);
                Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode descriptor = child(tree, "ImageDescriptor");
                int left = Integer.parseInt(descriptor.getAttribute("imageLeftPosition"));
                int top = Integer.parseInt(descriptor.getAttribute("imageTopPosition"));
                IIOMetadataNode control = child(tree, "GraphicControlExtension");
                String disposal = control == null ? "none" : control.getAttribute("disposalMethod");
                // GIF delays are in hundredths of a second, so 5 becomes 50 ms; a frame without a
                // control extension gets 0 ms and no disposal.
                gif.delays[i] = control == null ? 0 : Integer.parseInt(control.getAttribute("delayTime")) * 10;
                IIOMetadataNode extensions = child(tree, "ApplicationExtensions");
                if (extensions != null) {
                    for (Node n = extensions.getFirstChild(); n != null; n = n.getNextSibling()) {
                        IIOMetadataNode extension = (IIOMetadataNode) n;
                        byte[] data = (byte[]) extension.getUserObject();
                        if ("NETSCAPE".equals(extension.getAttribute("applicationID")) && data != null && data.length >= 3) {
                            // The count sits little-endian in bytes 1 and 2: 0x10 and 0x00 give
                            // 16, and 0 means forever as renderFrame reads it.
                            gif.loopCount = (data[1] & 0xff) | ((data[2] & 0xff) << 8);
                        }
                    }
                }
                // For restoreToPrevious the canvas is saved before this frame is drawn and put
                // back after the frame is stored.
                int[] previous = "restoreToPrevious".equals(disposal) ? canvas.clone() : null;
                for (int y = 0; y < image.getHeight() && top + y < gif.height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < gif.width; x++) {
                        int pixel = image.getRGB(x, y);
                        // Only non-transparent pixels overwrite the canvas, clipped to the logical
                        // screen, so earlier frames show through.
                        if ((pixel >>> 24) != 0) {
                            canvas[(top + y) * gif.width + left + x] = pixel;
                        }
                    }
                }
                // A copy is stored, so the disposal below changes only what the next frame builds
                // on.
                gif.frames[i] = canvas.clone();
                if ("restoreToBackgroundColor".equals(disposal)) {
                    for (int y = top; y < Math.min(top + image.getHeight(), gif.height); y++) {
                        for (int x = left; x < Math.min(left + image.getWidth(), gif.width); x++) {
                            // restoreToBackgroundColor clears the frame's area to fully
                            // transparent for the next frame.
                            canvas[y * gif.width + x] = 0;
                        }
                    }
                } else if (previous != null) {
                    canvas = previous;
                }
            }
            reader.dispose();
        } catch (RuntimeException e) {
            // Decoder failures surface as IOException, the type the open methods declare.
            throw new IOException(e);
        }
        // A handle is issued only once decoding has succeeded, so a failed open leaves nothing in
        // OPEN.
        long ptr = NEXT_PTR.getAndIncrement();
        OPEN.put(ptr, gif);
        return ptr;
    }

    private static IIOMetadataNode child(Node parent, String name) {
        // Looks only at direct children and gives the first match, or null when there is none.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) {
                return (IIOMetadataNode) n;
            }
        }
        return null;
    }
}
