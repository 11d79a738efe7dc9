/*
 * Scores a QR code matrix under the four mask penalty rules: runs of equal cells, 2x2 same-colour
 * blocks, finder-like patterns with light margins, and imbalance between dark and light cells.
 * Each scoring method reads the ByteMatrix array as [row][column], counts 1 as dark and returns
 * its own score, so a caller adds the scores to compare masks. matchesMask tells which cells a
 * given mask pattern selects.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class MaskPenalty {
    public static int runPenalty(ByteMatrix matrix) {
        // Sums the row pass and the column pass.
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    // Runs of five or more equal cells in a row (or column) cost 3 plus one per extra cell.
    public static int runPenalty(ByteMatrix matrix, boolean horizontal) {
        int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < outerLimit; i++) {
            int runLength = 0;
            // A cell holding 0 or 1 never matches the starting -1, so the first such cell of each
            // line begins a new run of length 1.
            byte previous = -1;
            for (int j = 0; j < innerLimit; j++) {
                byte current;
                if (horizontal) {
                    current = array[i][j];
                } else {
                    current = array[j][i];
                }
                if (current == previous) {
                    runLength++;
                } else {
                    // A run that ends at a changing cell is scored here, e.g. a run of 7 adds 7 -
                    // 5 + 3 = 5.
                    if (runLength >= 5) {
                        runLength -= 5;
                        penalty += runLength + 3;
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // A run that reaches the end of the line has no changing cell after it, so it has to
            // be scored here or it would be lost.
            if (runLength >= 5) {
                runLength -= 5;
                penalty += runLength + 3;
            }
        }
        return penalty;
    }

    public static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int y = 0; y < height - 1; y++) {
            byte[] row = array[y];
            int x = 0;
            while (x < width - 1) {
                byte value = row[x];
                int next = x + 1;
                // Every 2x2 square is tested, so overlapping blocks each count: a 3x3 area of one
                // value holds four squares and adds 12.
                if (value == row[next] && value == array[y + 1][x] && value == array[y + 1][next]) {
                    count++;
                }
                x = next;
            }
        }
        return count * 3;
    }

    public static int finderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = array[y];
                int rowEnd = x + 6;
                // Matches dark-light-dark-dark-dark-light-dark across seven cells starting at x,
                // and counts it only if the four cells before or after are light; isLightRange
                // clips at the row edges, so cells outside the matrix count as light.
                if (rowEnd < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[rowEnd] == 1 && (isLightRange(row, x - 4, x) || isLightRange(row, x + 7, x + 11))) {
                    count++;
                }
                int columnEnd = y + 6;
                // The same pattern is read down column x, with the light margin above or below
                // checked through isLightColumn.
                if (columnEnd < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[columnEnd][x] == 1) {
                    int above = y - 4;
                    if (isLightColumn(array, x, above, y) || isLightColumn(array, x, y + 7, y + 11)) {
                        count++;
                    }
                }
            }
        }
        return count * 40;
    }

    public static int balancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int darkCount = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (array[y][x] == 1) {
                    darkCount++;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // Measures how far the dark share is from half, in 5% steps worth 10 points each, with
        // integer division rounding down: 441 cells with 250 dark give |500 - 441| * 10 / 441 = 1,
        // so the score is 10.
        return ((Math.abs((darkCount << 1) - total) * 10) / total) * 10;
    }

    public static boolean isLightRange(byte[] row, int from, int to) {
        // Bounds are clamped to the row, and an empty or fully clipped range returns true.
        int max = Math.max(from, 0);
        int min = Math.min(to, row.length);
        while (max < min) {
            if (row[max] == 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    public static boolean isLightColumn(byte[][] array, int column, int from, int to) {
        // Clamps against the number of rows, the column's length, and returns true for an empty
        // range.
        int max = Math.max(from, 0);
        int min = Math.min(to, array.length);
        while (max < min) {
            if (array[max][column] == 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    /**
     * Returns true where the chosen pattern's formula is 0; for pattern 0 at x = 1, y = 2 the sum
     * 3 is odd, so the result is false. Pattern 5 is 0 only when x * y is divisible by 6. Any
     * number outside 0 to 7 throws IllegalArgumentException.
     */
    public static boolean matchesMask(int maskPattern, int x, int y) {
        int result;
        switch (maskPattern) {
            case 0:
                result = (x + y) & 1;
                break;
            case 1:
                result = y & 1;
                break;
            case 2:
                result = x % 3;
                break;
            case 3:
                result = (x + y) % 3;
                break;
            case 4:
                result = ((y / 2) + (x / 3)) & 1;
                break;
            case 5: {
                int product = x * y;
                result = (product % 3) + (product & 1);
                break;
            }
            case 6: {
                int product = x * y;
                result = ((product % 3) + (product & 1)) & 1;
                break;
            }
            case 7:
                result = (((x * y) % 3) + ((x + y) & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        if (result == 0) {
            return true;
        }
        return false;
    }
}
