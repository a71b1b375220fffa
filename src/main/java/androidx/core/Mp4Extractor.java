/*
 * Parses an atom-structured MP4-style stream as a resumable state machine driven by lll1l through
 * parserState. It reads atom headers, then leaf bodies, and keeps open containers on a stack with
 * their end offsets. When the container of type p2.I1l1l closes, buildTracks turns its children
 * into Mp4Track entries and the parser switches to reading samples. Samples are written across
 * tracks in file-offset order, with NAL length fields rewritten. Large gaps are crossed by setting
 * seekPosition and returning 1, after which the caller must reposition the input and call lll1l
 * again.
 */
package androidx.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class Mp4Extractor implements i00, b42 {
    /**
     * Four-character brand as the int value compared with ints read from the p2.lIllI atom.
     */
    public static final int QUICKTIME_BRAND = xo2.lI1lI("qt  ");
    /**
     * One atom header: 8 bytes of 32-bit size and type, plus 8 more when the size is given as a
     * 64-bit value, hence 16 bytes.
     */
    public final bf1 atomHeader;
    public long atomSize;
    public int atomType;
    public int atomHeaderBytesRead;
    /**
     * Open container atoms, innermost on top, each with the file offset where it ends so
     * popContainerAtoms can close it.
     */
    public final Stack<p2.llIII> containerAtoms;
    public final bf1 nalStartCode;
    /**
     * Bytes of the current NAL unit still to copy; zero means the next length field must be read
     * first.
     */
    public int nalUnitBytesRemaining;
    public final bf1 nalLengthBuffer;
    /**
     * Size of the current sample as written to the output; it grows as length fields are replaced
     * by 4-byte start codes.
     */
    public int sampleSize;
    public int sampleBytesWritten;
    public bf1 atomPayload;
    public k00 extractorOutput;
    public Mp4Track[] tracks;
    public boolean isQuickTime;
    /**
     * 0 picks the start state from the input position, 1 reads an atom header, 2 reads or skips an
     * atom body, 3 reads samples.
     */
    public int parserState;

    public Mp4Extractor() {
        this.atomHeader = new bf1(16);
        this.containerAtoms = new Stack<>();
        this.nalStartCode = new bf1(w61.llIII);
        this.nalLengthBuffer = new bf1(4);
        this.enterReadingAtomHeaderState();
    }

    @Override
    public boolean llIII(j00 extractorInput) {
        return m82.l1l1(extractorInput);
    }

    @Override
    public void I111(k00 extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override
    public void l1II1() {
        this.containerAtoms.clear();
        this.atomHeaderBytesRead = 0;
        this.nalUnitBytesRemaining = 0;
        this.sampleBytesWritten = 0;
        // State 0 lets lll1l decide whether to parse atoms from the start or resume sample reading
        // with the tracks already built.
        this.parserState = 0;
    }

    /**
     * Runs states until one yields a result. It returns -1 when no further atom header can be read
     * or every track is exhausted. It returns 1 when seekPosition has been set, and 0 after one
     * sample has been written.
     */
    @Override
    public int lll1l(j00 input, mj1 seekPosition) throws ef1, EOFException {
        while (true) {
            switch (this.parserState) {
                case 0: {
                    // Only a read from the very start parses atoms; any other position resumes
                    // sample reading.
                    if (input.getPosition() == 0L) {
                        this.enterReadingAtomHeaderState();
                        continue;
                    }
                    this.parserState = 3;
                    continue;
                }
                case 1: {
                    if (!this.readAtomHeader(input)) {
                        return -1;
                    }
                    continue;
                }
                case 2: {
                    if (this.readLeafAtom(input, seekPosition)) {
                        return 1;
                    }
                    continue;
                }
                default: {
                    return this.readSample(input, seekPosition);
                }
            }
        }
    }

    @Override
    public boolean lIllI() {
        return true;
    }

    /**
     * Points every track at the sample its table picks for timeUs, using the table's second lookup
     * when the first returns -1. Returns the smallest file offset among those samples: offsets
     * 9000 and 7000 give 7000. Tracks must already be built; with none it returns Long.MAX_VALUE.
     */
    @Override
    public long II11l(long timeUs) {
        long earliestSampleOffset = Long.MAX_VALUE;
        for (int i = 0; i < this.tracks.length; ++i) {
            long sampleOffsetForThisStbl;
            hj2 trackSampleTable = this.tracks[i].sampleTable;
            int sampleIndex = trackSampleTable.llIII(timeUs);
            if (sampleIndex == -1) {
                sampleIndex = trackSampleTable.lIllI(timeUs);
            }
            this.tracks[i].sampleIndex = sampleIndex;
            if ((sampleOffsetForThisStbl = trackSampleTable.lIllI[sampleIndex]) >= earliestSampleOffset) continue;
            earliestSampleOffset = sampleOffsetForThisStbl;
        }
        return earliestSampleOffset;
    }

    @Override
    public void release() {
    }

    public final void enterReadingAtomHeaderState() {
        this.parserState = 1;
        this.atomHeaderBytesRead = 0;
    }

    /**
     * Returns false only when the first 8 header bytes cannot be read; otherwise sets the next
     * state from the atom type.
     */
    public final boolean readAtomHeader(j00 input) throws ef1 {
        long offsetOfNextAtom;
        if (this.atomHeaderBytesRead == 0) {
            if (!input.lIllI(this.atomHeader.llIII, 0, 8, true)) {
                return false;
            }
            this.atomHeaderBytesRead = 8;
            this.atomHeader.lI1Il(0);
            this.atomSize = this.atomHeader.ll11I();
            this.atomType = this.atomHeader.I111();
        }
        // A 32-bit size of 1 means the real size follows as a 64-bit value, making the header 16
        // bytes.
        if (this.atomSize == 1L) {
            input.readFully(this.atomHeader.llIII, 8, 8);
            this.atomHeaderBytesRead += 8;
            this.atomSize = this.atomHeader.lIlII();
        }
        h2.lll1l(this.atomSize >= (long)this.atomHeaderBytesRead);
        if (Mp4Extractor.isContainerAtomType(this.atomType)) {
            // End offset of the container. With its header at 100, size 500 and an 8-byte header,
            // position is 108, so the end is 108 + 500 - 8 = 600.
            offsetOfNextAtom = input.getPosition() + this.atomSize - (long)this.atomHeaderBytesRead;
            this.containerAtoms.add(new p2.llIII(this.atomType, offsetOfNextAtom));
            // A container with no body ends where its header ends, so it is closed at once instead
            // of waiting for a child header.
            if (this.atomSize == (long)this.atomHeaderBytesRead) {
                this.popContainerAtoms(offsetOfNextAtom);
            } else {
                this.enterReadingAtomHeaderState();
            }
        } else if (Mp4Extractor.isLeafAtomType(this.atomType)) {
            // Parsed leaves need a plain 8-byte header and a size that fits an int, since the
            // whole atom is held in memory.
            h2.lll1l(this.atomHeaderBytesRead == 8);
            h2.lll1l(this.atomSize <= Integer.MAX_VALUE);
            this.atomPayload = new bf1((int)this.atomSize);
            // Copies the header into the payload buffer so parsers see the complete atom from
            // offset 0; state 2 fills in the body.
            System.arraycopy(this.atomHeader.llIII, 0, this.atomPayload.llIII, 0, 8);
            this.parserState = 2;
        } else {
            // Other types are not parsed; a null payload tells readLeafAtom to skip the body.
            this.atomPayload = null;
            this.parserState = 2;
        }
        return true;
    }

    public final boolean readLeafAtom(j00 input, mj1 seekPosition) throws ef1 {
        // Computed before any body bytes are read, so it is this atom's end offset and can match
        // end offsets stored for containers.
        long atomEndPosition = this.atomSize - (long)this.atomHeaderBytesRead + input.getPosition();
        boolean seekRequired = false;
        if (this.atomPayload != null) {
            input.readFully(this.atomPayload.llIII, this.atomHeaderBytesRead, (int)(this.atomSize - (long)this.atomHeaderBytesRead));
            if (this.atomType == p2.lIllI) {
                this.isQuickTime = Mp4Extractor.isQuickTimeBrand(this.atomPayload);
            } else if (!this.containerAtoms.isEmpty()) {
                this.containerAtoms.peek().lll1l(new p2.lIllI(this.atomType, this.atomPayload));
            }
        } else if (this.atomSize - (long)this.atomHeaderBytesRead < 262144L) {
            input.II1II((int)(this.atomSize - (long)this.atomHeaderBytesRead));
        } else {
            // Large unparsed atoms are passed over by seeking instead of skipping.
            seekPosition.llIII = input.getPosition() + (this.atomSize - (long)this.atomHeaderBytesRead);
            seekRequired = true;
        }
        this.popContainerAtoms(atomEndPosition);
        // Reports a seek only while atoms are still being parsed; once popContainerAtoms has
        // switched to sample reading, false is returned and readSample sets its own target.
        return seekRequired && this.parserState != 3;
    }

    public final void popContainerAtoms(long atomEndPosition) throws ef1 {
        // Nested containers can end at the same offset, so popping continues while the top one
        // ends at atomEndPosition.
        while (!this.containerAtoms.isEmpty() && this.containerAtoms.peek().llI1 == atomEndPosition) {
            p2.llIII containerAtom = this.containerAtoms.pop();
            // Closing p2.I1l1l builds the tracks, discards enclosing containers and moves to
            // sample reading; any other closed container becomes a child of the one beneath it.
            if (containerAtom.llIII == p2.I1l1l) {
                this.buildTracks(containerAtom);
                this.containerAtoms.clear();
                this.parserState = 3;
                continue;
            }
            if (this.containerAtoms.isEmpty()) continue;
            this.containerAtoms.peek().l1l1(containerAtom);
        }
        // In sample state the header state must not be re-entered, or lll1l would go back to
        // parsing atoms.
        if (this.parserState != 3) {
            this.enterReadingAtomHeaderState();
        }
    }

    /**
     * Picks the track whose next sample lies earliest in the file, so samples are read in
     * increasing offset across tracks. Tracks whose index has reached sampleTable.llIII are
     * skipped, and -1 means none remain.
     */
    public final int getEarliestTrackIndex() {
        int earliestSampleTrackIndex = -1;
        long earliestSampleOffset = Long.MAX_VALUE;
        for (int trackIndex = 0; trackIndex < this.tracks.length; ++trackIndex) {
            Mp4Track track = this.tracks[trackIndex];
            int sampleIndex = track.sampleIndex;
            if (sampleIndex == track.sampleTable.llIII) continue;
            long trackSampleOffset = track.sampleTable.lIllI[sampleIndex];
            if (trackSampleOffset >= earliestSampleOffset) continue;
            earliestSampleTrackIndex = trackIndex;
            earliestSampleOffset = trackSampleOffset;
        }
        return earliestSampleTrackIndex;
    }

    public final int readSample(j00 input, mj1 seekPosition) throws EOFException {
        int writtenBytes;
        int trackIndex = this.getEarliestTrackIndex();
        if (trackIndex == -1) {
            return -1;
        }
        Mp4Track track = this.tracks[trackIndex];
        fj2 trackOutput = track.output;
        int sampleIndex = track.sampleIndex;
        long position = track.sampleTable.lIllI[sampleIndex];
        // Gap between the input position and the sample start, with sampleBytesWritten added back
        // for a partly written sample. Example: sample at 5000, input at 4000 and nothing written
        // gives 1000 bytes to skip.
        long skipAmount = position - input.getPosition() + (long)this.sampleBytesWritten;
        // A backward gap, or one of 262144 bytes or more, is crossed by asking the caller to seek
        // to the sample start.
        if (skipAmount < 0L || skipAmount >= 262144L) {
            seekPosition.llIII = position;
            return 1;
        }
        input.II1II((int)skipAmount);
        this.sampleSize = track.sampleTable.II11l[sampleIndex];
        // lII1l of -1 means samples are copied as-is; otherwise it is the byte width of each NAL
        // length field.
        if (track.track.lII1l != -1) {
            // Each length-prefixed NAL unit is written out with a 4-byte start code instead.
            byte[] nalLengthData = this.nalLengthBuffer.llIII;
            // Zeroing the top three bytes lets a 1- to 4-byte field, read into the end of the
            // buffer, decode as one 4-byte value.
            nalLengthData[0] = 0;
            nalLengthData[1] = 0;
            nalLengthData[2] = 0;
            int nalUnitLengthFieldLength = track.track.lII1l;
            int nalUnitLengthFieldLengthDiff = 4 - track.track.lII1l;
            while (this.sampleBytesWritten < this.sampleSize) {
                if (this.nalUnitBytesRemaining == 0) {
                    // Right-aligned read: a 2-byte field lands at offsets 2 and 3, leaving 0 and 1
                    // zero.
                    input.readFully(this.nalLengthBuffer.llIII, nalUnitLengthFieldLengthDiff, nalUnitLengthFieldLength);
                    this.nalLengthBuffer.lI1Il(0);
                    this.nalUnitBytesRemaining = this.nalLengthBuffer.l1I1();
                    this.nalStartCode.lI1Il(0);
                    trackOutput.l1l1(this.nalStartCode, 4);
                    this.sampleBytesWritten += 4;
                    // A 4-byte start code replaces a field of lII1l bytes, so the sample grows by
                    // the difference. A 100-byte sample with two NALs and 2-byte fields is written
                    // as 104 bytes.
                    this.sampleSize += nalUnitLengthFieldLengthDiff;
                    continue;
                }
                // The output may accept fewer bytes than requested in one call, so the loop
                // repeats.
                writtenBytes = trackOutput.llIII(input, this.nalUnitBytesRemaining, false);
                this.sampleBytesWritten += writtenBytes;
                this.nalUnitBytesRemaining -= writtenBytes;
            }
        } else {
            while (this.sampleBytesWritten < this.sampleSize) {
                writtenBytes = trackOutput.llIII(input, this.sampleSize - this.sampleBytesWritten, false);
                this.sampleBytesWritten += writtenBytes;
                this.nalUnitBytesRemaining -= writtenBytes;
            }
        }
        // Commits the finished sample with its per-sample values from the table and its final,
        // possibly enlarged, size, then advances the track and resets the counters.
        trackOutput.II1II(track.sampleTable.lll1l[sampleIndex], track.sampleTable.l1II1[sampleIndex], this.sampleSize, 0, null);
        ++track.sampleIndex;
        this.sampleBytesWritten = 0;
        this.nalUnitBytesRemaining = 0;
        return 0;
    }

    /**
     * Turns each child of moov with type p2.ll1I1 into an Mp4Track when q2.IlI11 returns a track
     * and the sample table found via p2.lII11, p2.lI1Il and p2.I11l1 is non-empty.
     */
    public final void buildTracks(p2.llIII moov) throws ef1 {
        List<Mp4Track> tracks = new ArrayList<>();
        long earliestSampleOffset = Long.MAX_VALUE;
        p2.lIllI udta = moov.I111(p2.lIII1);
        // Metadata from the p2.lIII1 leaf, when present, is applied to every track's format.
        la0 mdtaMetadata = udta != null ? q2.I1III(udta, this.isQuickTime) : null;
        for (int trackIndex = 0; trackIndex < moov.l1lI1.size(); ++trackIndex) {
            p2.llIII atom = moov.l1lI1.get(trackIndex);
            if (atom.llIII != p2.ll1I1) continue;
            cj2 track = q2.IlI11(atom, moov.I111(p2.Il11I), -1L, this.isQuickTime);
            if (track != null) {
                hj2 trackSampleTable = q2.lI1lI(track, atom.II1II(p2.lII11).II1II(p2.lI1Il).II1II(p2.I11l1));
                if (trackSampleTable.llIII != 0) {
                    // The output is requested by the child's index within moov, so skipped
                    // children leave gaps in the indexes used.
                    Mp4Track mp4Track = new Mp4Track(track, trackSampleTable, this.extractorOutput.l1II1(trackIndex));
                    p21 format = track.l1II1.ll1Il(trackSampleTable.l1l1 + 30);
                    if (mdtaMetadata != null) {
                        format = format.I111(mdtaMetadata.llIII, mdtaMetadata.lIllI);
                    }
                    mp4Track.output.I111(format);
                    tracks.add(mp4Track);
                    long firstSampleOffset = trackSampleTable.lIllI[0];
                    if (firstSampleOffset < earliestSampleOffset) {
                        earliestSampleOffset = firstSampleOffset;
                    }
                }
            }
        }
        // Tracks are stored before the output is notified, since readSample and II11l index into
        // them; this extractor is then passed to extractorOutput.II11l.
        this.tracks = tracks.toArray(new Mp4Track[0]);
        this.extractorOutput.IIII();
        this.extractorOutput.II11l(this);
    }

    public static boolean isLeafAtomType(int atomType) {
        // Only these types have their bodies buffered and parsed.
        return atomType == p2.l1Il || atomType == p2.Il11I || atomType == p2.I1lll || atomType == p2.lI1II || atomType == p2.llII || atomType == p2.l1111 || atomType == p2.l1Ill || atomType == p2.ll1lI || atomType == p2.I11II || atomType == p2.l11I || atomType == p2.IlIl || atomType == p2.I1II1 || atomType == p2.III1 || atomType == p2.I1l11 || atomType == p2.lIllI || atomType == p2.lIII1;
    }

    public static boolean isContainerAtomType(int atomType) {
        // These types are opened as containers, with their children parsed instead of skipped.
        return atomType == p2.I1l1l || atomType == p2.ll1I1 || atomType == p2.lII11 || atomType == p2.lI1Il || atomType == p2.I11l1 || atomType == p2.ll1l1;
    }

    /**
     * Checks the 4-byte value right after the 8-byte header. If it differs, skips 4 bytes and
     * checks each later 4-byte value while data.llIII() stays positive. Moves the buffer's
     * position as a side effect.
     */
    public static boolean isQuickTimeBrand(bf1 data) {
        data.lI1Il(8);
        if (data.I111() == QUICKTIME_BRAND) {
            return true;
        }
        data.I11l1(4);
        while (data.llIII() > 0) {
            if (data.I111() != QUICKTIME_BRAND) continue;
            return true;
        }
        return false;
    }

    /**
     * Binds a track to its sample table and output; sampleIndex is the next sample to write,
     * changed by readSample and II11l.
     */
    public static final class Mp4Track {
        public final cj2 track;
        public final hj2 sampleTable;
        public final fj2 output;
        public int sampleIndex;

        public Mp4Track(cj2 track, hj2 sampleTable, fj2 output) {
            this.track = track;
            this.sampleTable = sampleTable;
            this.output = output;
        }
    }
}
