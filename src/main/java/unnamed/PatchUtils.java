/*
 * Builds new bytes from an old file and a patch made of a 32-byte header followed by three
 * gzip-compressed blocks: control, diff and extra. applyPatch reads both inputs fully into memory,
 * checks for nulls and writes the result of patchBytes to the output file. patchBytes reads
 * control triples; for each one it adds diff bytes to old bytes, copies extra bytes, and then
 * moves the old position.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class PatchUtils {
    /**
     * Returns 3 for a null oldStream, 4 for a null outFile and 2 for a null patchStream, checked
     * in that order, and 1 after a successful write; I/O errors and corrupt patches are thrown
     * instead.
     */
    public static int applyPatch(InputStream oldStream, InputStream patchStream, File outFile) throws IOException {
        if (oldStream == null) {
            return 3;
        }
        if (outFile == null) {
            return 4;
        }
        if (patchStream == null) {
            return 2;
        }
        byte[] oldBytes = StreamUtils.toByteArray(oldStream);
        byte[] patch = StreamUtils.toByteArray(patchStream);
        byte[] patchBytes = patchBytes(oldBytes, oldBytes.length, patch, patch.length, 0);
        FileOutputStream fileOutputStream = new FileOutputStream(outFile);
        try {
            fileOutputStream.write(patchBytes);
            return 1;
        } finally {
            fileOutputStream.close();
        }
    }

    public static byte[] patchBytes(byte[] oldBytes, int oldLength, byte[] patch, int patchLength, int reserved) throws IOException {
        // Header: 8 skipped bytes, control block length, diff block length, new data length.
        DataInputStream headerStream = new DataInputStream(new ByteArrayInputStream(patch, 0, patchLength));
        headerStream.skip(8);
        // These are big-endian longs at offsets 8, 16 and 24, and the new length is narrowed to
        // int.
        long controlLength = headerStream.readLong();
        long diffLength = headerStream.readLong();
        int newLength = (int) headerStream.readLong();
        headerStream.close();
        // Each block gets its own stream over the whole patch, skipped to where it starts: control
        // at 32, diff at 32 plus the control length, extra after both. With a 100-byte control
        // block and a 500-byte diff block, diff starts at 132 and extra at 632.
        InputStream controlInput = new ByteArrayInputStream(patch, 0, patchLength);
        controlInput.skip(32);
        DataInputStream controlStream = new DataInputStream(new GZIPInputStream(controlInput));
        InputStream diffInput = new ByteArrayInputStream(patch, 0, patchLength);
        diffInput.skip(32 + controlLength);
        GZIPInputStream diffStream = new GZIPInputStream(diffInput);
        InputStream extraInput = new ByteArrayInputStream(patch, 0, patchLength);
        extraInput.skip(32 + controlLength + diffLength);
        GZIPInputStream extraStream = new GZIPInputStream(extraInput);
        byte[] newBytes = new byte[newLength];
        int[] control = new int[3];
        int newPos = 0;
        int oldPos = 0;
        try {
        while (newPos < newBytes.length) {
            // A triple is (bytes taken from diff, bytes taken from extra, step for the old
            // position); the step may be negative and move backwards.
            for (int k = 0; k <= 2; k++) {
                control[k] = controlStream.readInt();
            }
            // A triple that would run past the new length, or a block that ends early according to
            // StreamUtils.readFully, is reported as a corrupt patch.
            if (control[0] + newPos > newBytes.length) {
                throw new IOException("Corrupt by wrong patch file.");
            }
            if (!StreamUtils.readFully(diffStream, newBytes, newPos, control[0])) {
                throw new IOException("Corrupt by wrong patch file.");
            }
            // Add the old bytes to the diff bytes just read.
            for (int k = 0; k < control[0]; k++) {
                int oldIndex = oldPos + k;
                if (oldIndex >= 0 && oldIndex < oldLength) {
                    // Compound byte addition wraps modulo 256, so 0xF0 plus 0x20 stores 0x10; old
                    // positions outside the old data add nothing.
                    newBytes[newPos + k] += oldBytes[oldIndex];
                }
            }
            newPos += control[0];
            oldPos += control[0];
            // Example: the triple (3, 2, -1) at newPos 0 and oldPos 5 fills new[0..2] from diff
            // plus old[5..7], then new[3..4] from extra, leaving newPos 5 and oldPos 7.
            if (newPos + control[1] > newBytes.length) {
                throw new IOException("Corrupt by wrong patch file.");
            }
            if (!StreamUtils.readFully(extraStream, newBytes, newPos, control[1])) {
                throw new IOException("Corrupt by wrong patch file.");
            }
            newPos += control[1];
            oldPos += control[2];
        }
        } finally {
            controlStream.close();
            diffStream.close();
            extraStream.close();
        }
        return newBytes;
    }
}
