/*
 * Views the first byteCount bytes of a buffer's segment chain as one byte string by keeping
 * references to the segments' arrays rather than copying them. The constructor walks the chain
 * twice, first counting segments and then filling segments and directory; afterwards reads,
 * comparisons, hashing and copying map logical positions to segment slices through directory.
 * String conversions, substring and serialization via writeReplace build a flat copy with
 * toByteString and delegate to it.
 */
package sc;

import java.util.Arrays;

public final class SegmentedByteString extends i_2 {
    public final transient byte[][] segments;
    /** Cumulative end offsets of the segments, followed by each segment's start position in its array. */
    public final transient int[] directory;

    public SegmentedByteString(f_2 buffer, int byteCount) {
        super(null);
        c0_2.b(buffer.o, 0L, byteCount);
        w_2 s = buffer.n;
        int segmentCount = 0;
        int bytesInSegments = 0;
        // The last counted segment may hold more bytes than needed; the second pass clamps its
        // cumulative end to byteCount.
        while (bytesInSegments < byteCount) {
            int limit = s.c;
            int pos = s.b;
            // An empty segment aborts construction with an AssertionError.
            if (limit != pos) {
                bytesInSegments += limit - pos;
                segmentCount++;
                s = s.f;
            } else {
                throw new AssertionError("s.limit == s.pos");
            }
        }
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        s = buffer.n;
        int segmentIndex = 0;
        int bytesCopied = 0;
        while (bytesCopied < byteCount) {
            this.segments[segmentIndex] = s.a;
            bytesInSegments = s.c;
            int pos = s.b;
            bytesCopied += bytesInSegments - pos;
            // Example: segments holding 10 bytes from offset 10 and 8 bytes from offset 0 with
            // byteCount 15 give directory [10, 15, 10, 0].
            if (bytesCopied > byteCount) {
                bytesCopied = byteCount;
            }
            this.directory[segmentIndex] = bytesCopied;
            this.directory[this.segments.length + segmentIndex] = pos;
            s.d = true;
            segmentIndex++;
            s = s.f;
        }
    }

    private Object writeReplace() {
        return toByteString();
    }

    @Override
    public String b() {
        return toByteString().b();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof i_2) {
            i_2 byteString = (i_2) obj;
            if (byteString.o() == o() && m(0, byteString, 0, o())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash cached in the inherited field o is reused when nonzero; a true hash of 0 is
        // recomputed on each call.
        int result = this.o;
        if (result != 0) {
            return result;
        }
        int result2 = 1;
        byte[][] segments = this.segments;
        int segmentCount = segments.length;
        int s = 0;
        int pos = 0;
        while (s < segmentCount) {
            byte[] data = segments[s];
            int limit = this.directory[segmentCount + s];
            int segmentSize = this.directory[s];
            // Segment s spans its byte count, end minus the previous end, from its start offset;
            // with [10, 15, 10, 0], segment 1 covers array indices 0 to 4.
            int segmentSize2 = (segmentSize - pos) + limit;
            while (limit < segmentSize2) {
                // Starting at 1 and folding result * 31 + byte gives Arrays.hashCode of the flat
                // bytes, independent of how they are split.
                result2 = (result2 * 31) + data[limit];
                limit++;
            }
            s++;
            pos = segmentSize;
        }
        this.o = result2;
        return result2;
    }

    @Override
    public byte i(int pos) {
        c0_2.b(this.directory[this.segments.length - 1], pos, 1L);
        int segment = segment(pos);
        // Array index is pos minus the segment's first logical position plus its start offset: pos
        // 12 in [10, 15, 10, 0] lands in segment 1 at index 2.
        int segmentPos = segment == 0 ? 0 : this.directory[segment - 1];
        int[] iArr = this.directory;
        byte[][] bArr = this.segments;
        int i = segmentPos - iArr[bArr.length + segment];
        return bArr[segment][pos - i];
    }

    @Override
    public String j() {
        return toByteString().j();
    }

    @Override
    public byte[] k() {
        return copyBytes();
    }

    @Override
    public boolean m(int offset, i_2 other, int otherOffset, int byteCount) {
        // Out-of-range offsets return false instead of throwing.
        if (offset < 0 || offset > o() - byteCount) {
            return false;
        }
        int segment = segment(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
            // Each step compares at most to the end of the current segment, so every chunk is one
            // contiguous array slice.
            int segmentSize = Math.min(byteCount, this.directory[segment] - offset);
            int[] iArr = this.directory;
            byte[][] bArr = this.segments;
            if (!other.n(otherOffset, bArr[segment], (offset - segmentOffset) + iArr[bArr.length + segment], segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public boolean n(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > o() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int segment = segment(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
            int segmentSize = Math.min(byteCount, this.directory[segment] - offset);
            int[] iArr = this.directory;
            byte[][] bArr = this.segments;
            if (!c0_2.a(bArr[segment], (offset - segmentOffset) + iArr[bArr.length + segment], other, otherOffset, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public int o() {
        return this.directory[this.segments.length - 1];
    }

    @Override
    public i_2 p(int beginIndex, int endIndex) {
        return toByteString().p(beginIndex, endIndex);
    }

    @Override
    public i_2 q() {
        return toByteString().q();
    }

    @Override
    public String r() {
        return toByteString().r();
    }

    @Override
    public void s(f_2 buffer) {
        int s = 0;
        int pos = 0;
        for (int segmentCount = this.segments.length; s < segmentCount; segmentCount = segmentCount) {
            int segmentPos = this.directory[segmentCount + s];
            int nextSegmentOffset = this.directory[s];
            // Wraps this segment's slice, starting at its array offset and spanning its byte
            // count, in a new segment appended to the buffer.
            w_2 segment = new w_2(this.segments[s], segmentPos, (segmentPos + nextSegmentOffset) - pos, true, false);
            w_2 segment2 = buffer.n;
            // With no head segment the new one becomes the head, its f and g links pointing to
            // itself.
            if (segment2 == null) {
                segment.g = segment;
                segment.f = segment;
                buffer.n = segment;
            } else {
                segment2.g.b(segment);
            }
            s++;
            pos = nextSegmentOffset;
        }
        // The buffer's field o grows by the total byte count once, after every segment is
        // attached.
        buffer.o += pos;
    }

    public final int segment(int pos) {
        // Searching for pos + 1 finds the first cumulative end above pos: with ends [10, 15], pos
        // 9 matches index 0 and pos 10 gets insertion point 1, the second segment.
        int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    public byte[] copyBytes() {
        byte[] result = new byte[this.directory[this.segments.length - 1]];
        int pos = 0;
        int s = 0;
        for (int segmentCount = this.segments.length; s < segmentCount; segmentCount = segmentCount) {
            int segmentPos = this.directory[segmentCount + s];
            int nextSegmentOffset = this.directory[s];
            // Each segment's bytes land in result at the previous cumulative end.
            System.arraycopy(this.segments[s], segmentPos, result, pos, nextSegmentOffset - pos);
            s++;
            pos = nextSegmentOffset;
        }
        return result;
    }

    public final i_2 toByteString() {
        return new i_2(copyBytes());
    }
}
