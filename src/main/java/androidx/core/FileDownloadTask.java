/*
 * A MediaTask that streams its whole source into the output and commits it as a single sample.
 * load() opens the source at the offset already counted in bytesDownloaded, so a repeated load
 * continues where the last one stopped. bytesDownloaded and cancelled are volatile, so other
 * threads see their latest values.
 */
package androidx.core;

import java.io.IOException;

public final class FileDownloadTask extends MediaTask {

    public final ChunkDescriptor dataSpec;
    public final ChunkSource dataSource;
    public volatile int bytesDownloaded;
    public volatile boolean cancelled;

    public FileDownloadTask(
            ByteSource dataSource,
            LoadSpec dataSpec,
            int trackType,
            TrackFormat trackFormat,
            long trackSelectionData,
            long chunkIndex,
            int mediaStartTimeMs,
            ChunkDescriptor chunkDescriptor,
            ChunkSource chunkSource,
            int substitutedDataSpec) { super(dataSource, dataSpec,
            trackType, trackFormat, trackSelectionData, chunkIndex,
            mediaStartTimeMs, true, substitutedDataSpec);

        // getDataSpec and getDataSource return these arguments, not the LoadSpec and ByteSource
        // passed to super.
        this.dataSpec = chunkDescriptor;
        this.dataSource = chunkSource;
    }

    @Override
    public void load() throws IOException {
        LoadSpec subDataSpec = LoadSpecs.fromPosition(this.loadSpec, bytesDownloaded);

        try {
            source.open(subDataSpec);
            int numBytesRead = 0;

            // appendData returns -1 at end of input, and each count is added on the next pass so
            // -1 is never added: reads of 100 and 50 then -1 add 0, 100 and 50, a total of 150.
            while(numBytesRead != -1) {
                bytesDownloaded += numBytesRead;
                numBytesRead = getOutput().appendData(source, Integer.MAX_VALUE, true);
            }

            int bytesWritten = bytesDownloaded;
            // The sample size is the running total, which includes bytes counted by any earlier,
            // resumed load.
            getOutput().
                commitSample(startTime, 1, bytesWritten, 0, null);
        } finally {
           // The source is closed even when opening or reading throws.
           source.close();
        }

    }

    @Override
    public ChunkDescriptor getDataSpec() {
        return dataSpec;
    }

    @Override
    public ChunkSource getDataSource() {
        return dataSource;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
