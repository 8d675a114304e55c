/*
 * Finds a ZIP End of Central Directory record at the end of a file and checks for a ZIP64 locator
 * just before it. findEndOfCentralDirectory reads the last 22 bytes plus up to maxCommentSize
 * comment bytes in one read. It scans that buffer for the signature and returns the record as a
 * little-endian slice with its absolute file offset. It returns null when the file is shorter than
 * 22 bytes or no record matches.
 */
package com.garnotro;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ZipEocdReader {
    public static ValuePair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile f, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }

        long fileSize = f.length();
        // 22 is the fixed size of the record when its comment is empty.
        long eocdWithoutCommentStartPosition = fileSize - 22;
        if (eocdWithoutCommentStartPosition < 0) {
            return null;
        }
        // For a 100-byte file with maxCommentSize 65535, commentSizeToRead is 78, so the whole 100
        // bytes are read from offset 0.
        long commentSizeToRead = Math.min(eocdWithoutCommentStartPosition, maxCommentSize);
        ByteBuffer eocdBuf = ByteBuffer.allocate(22 + (int) commentSizeToRead);
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - eocdBuf.capacity();
        f.seek(bufOffsetInFile);
        f.readFully(eocdBuf.array(), eocdBuf.arrayOffset(), eocdBuf.capacity());
        requireLittleEndian(eocdBuf);
        int eocdIndex = -1;
        // This is where a record with no comment would start, and it is never negative because
        // capacity is at least 22. Scanning shortest comment first means the candidate nearest the
        // end of the file wins.
        int eocdStartIndex = eocdBuf.capacity() - 22;
        if (eocdStartIndex >= 0) {
            int maxCommentLength = Math.min(eocdStartIndex, 65535);
            // Try comment lengths from shortest to longest; the record's comment length field must match.
            for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
                int candidateIndex = eocdStartIndex - commentLength;
                // 0x06054b50 is the record signature read little-endian. Offset 20 holds the
                // comment length, masked to unsigned.
                if (eocdBuf.getInt(candidateIndex) == 0x06054b50 && (eocdBuf.getShort(candidateIndex + 20) & 0xffff) == commentLength) {
                    eocdIndex = candidateIndex;
                    break;
                }
            }
        }
        if (eocdIndex == -1) {
            return null;
        }
        ((Buffer) eocdBuf).position(eocdIndex);
        // The slice starts at the record and runs to the end of the buffer, comment included. For
        // a 1000-byte file whose record has a 10-byte comment, eocdIndex is 968, and the returned
        // offset is 0 + 968.
        ByteBuffer result = eocdBuf.slice();
        result.order(ByteOrder.LITTLE_ENDIAN);
        return new ValuePair<>(result, bufOffsetInFile + eocdIndex);
    }

    public static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    public static final boolean hasZip64Locator(RandomAccessFile file, long eocdOffset) throws IOException {
        // The ZIP64 locator is 20 bytes and sits right before the record. readInt is big-endian,
        // so bytes 50 4B 06 07 read as 0x504b0607.
        long readerOffset = eocdOffset - 20;
        // When the record starts within the first 20 bytes, no locator can fit, so the method
        // returns false without reading.
        if (readerOffset >= 0) {
            file.seek(readerOffset);
            return file.readInt() == 0x504b0607;
        }
        return false;
    }
}
