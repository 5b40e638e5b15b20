/*
 * Holds a fixed table of symbol sizes and looks an entry up from a height and width. Each entry
 * records its full size, the size of its data region and how its codewords split into
 * error-correction blocks. The constructor sums those blocks into a total codeword count once.
 * getVersionForDimensions is the only way to get an entry from outside: it rejects odd sizes,
 * scans the table in order and returns the first exact match.
 */
package app.qr;

import com.google.zxing.FormatException;

public final class Version {

    /**
     * Built once when the class loads and never changed; lookups return these shared instances.
     */
    private static final Version[] VERSIONS = createVersions();

    private final int versionNumber;
    private final int height;
    private final int width;

    private final int dataWidth;
    private final int dataHeight;

    private final EcBlocks ecBlocks;
    private final int totalCodewords;


    /**
     * totalCodewords is the sum over block groups of count × (data codewords per block + the
     * shared EC codewords per block). E.g. version 24 has 62 EC codewords and groups (8, 156) and
     * (2, 155): 8×218 + 2×217 = 1744 + 434 = 2178.
     */
    private Version(int versionNumber, int height, int width, int dataWidth, int dataHeight, EcBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.height = height;
        this.width = width;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;
        int ecCodewordsPerBlock = ecBlocks.getEcCodewordsPerBlock();
        int total = 0;
        EcBlock[] ecBlockArray = ecBlocks.getBlocks();
        for (EcBlock ecBlock : ecBlockArray) {
            total += ecBlock.getCount() * (ecBlock.getDataCodewordsPerBlock() + ecCodewordsPerBlock);
        }
        this.totalCodewords = total;
    }

    /**
     * All supported symbol sizes with their error correction block layout.
     */
    private static Version[] createVersions() {
        // Entries 1 to 24 are square and 25 to 30 are rectangular with height less than width; the
        // array index is versionNumber minus one, though lookups scan rather than index.
        return new Version[]{
                new Version(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlock(1, 3))),
                new Version(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlock(1, 5))),
                new Version(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlock(1, 8))),
                new Version(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlock(1, 12))),
                new Version(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlock(1, 18))),
                new Version(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlock(1, 22))),
                new Version(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlock(1, 30))),
                new Version(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlock(1, 36))),
                new Version(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlock(1, 44))),
                new Version(10, 32,32, 14, 14, new EcBlocks(36,
                        new EcBlock(1, 62))),
                new Version(11, 36, 36, 16, 16, new EcBlocks(42,
                        new EcBlock(1, 86))),
                new Version(12, 40, 40, 18, 18, new EcBlocks(48,
                        new EcBlock(1, 114))),
                new Version(13,44, 44, 20, 20, new EcBlocks(56,
                        new EcBlock(1, 144))),
                new Version(14, 48, 48, 22, 22, new EcBlocks(68,
                        new EcBlock(1, 174))),
                new Version(15, 52, 52, 24, 24, new EcBlocks(42,
                        new EcBlock(2, 102))),
                new Version(16, 64, 64, 14, 14, new EcBlocks(56,
                        new EcBlock(2, 140))),
                new Version(17, 72, 72, 16, 16, new EcBlocks(36,
                        new EcBlock(4, 92))),
                new Version(18, 80, 80, 18, 18, new EcBlocks(48,
                        new EcBlock(4, 114))),
                new Version(19, 88, 88, 20, 20, new EcBlocks(56,
                        new EcBlock(4, 144))),
                new Version(20, 96, 96, 22, 22, new EcBlocks(68,
                        new EcBlock(4, 174))),
                new Version(21, 104, 104, 24, 24, new EcBlocks(56,
                        new EcBlock(6, 136))),
                new Version(22, 120, 120, 18, 18, new EcBlocks(68,
                        new EcBlock(6, 175))),
                new Version(23, 132, 132, 20, 20, new EcBlocks(62,
                        new EcBlock(8, 163))),
                new Version(24, 144, 144, 22, 22, new EcBlocks(62,
                        new EcBlock(8, 156), new EcBlock(2, 155))),
                new Version(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlock(1, 5))),
                new Version(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlock(1, 10))),
                new Version(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlock(1, 16))),
                new Version(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlock(1, 22))),
                new Version(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlock(1, 32))),
                new Version(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlock(1, 49))),

        };
    }

    /**
     * Returns the version whose full height and width match exactly. Any odd dimension, or a size
     * absent from the table, throws the exception from FormatException.getFormatInstance().
     */
    public static Version getVersionForDimensions(int height, int width) throws FormatException {
        // Both dimensions must be even
        if ((height & 0x01) != 0 || (width & 0x01) != 0) {
            // Every table entry has even height and width, so an odd size is rejected before the
            // scan, e.g. (11, 11) throws at once.
            throw FormatException.getFormatInstance();
        }

        // Linear scan over all 30 entries; height is compared with height and width with width, so
        // (8, 18) finds version 25 while (18, 8) finds nothing.
        for (Version version : VERSIONS) {
            if (version.height == height && version.width == width) {
                return version;
            }
        }
        // Reached for even sizes absent from the table, e.g. (30, 30).
        throw FormatException.getFormatInstance();
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    /**
     * Package-private, so only code in this package reads the block layout.
     */
    EcBlocks getEcBlocks() {
        return ecBlocks;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Prints only the number, e.g. "24", not the size.
     */
    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }

    /**
     * One group of identical blocks: count blocks, each carrying dataCodewordsPerBlock data
     * codewords.
     */
    static final class EcBlock {

        private final int count;
        private final int dataCodewordsPerBlock;

        int getCount() {
            return count;
        }

        int getDataCodewordsPerBlock() {
            return dataCodewordsPerBlock;
        }

        private EcBlock(int count, int dataCodewordsPerBlock) {
            this.count = count;
            this.dataCodewordsPerBlock = dataCodewordsPerBlock;
        }
    }

    /**
     * All blocks of a version share one EC codeword count; one or two groups are supported, and
     * only version 24 uses two.
     */
    static final class EcBlocks {

        private final int ecCodewordsPerBlock;
        private final EcBlock[] blocks;

        EcBlock[] getBlocks() {
            return blocks;
        }

        int getEcCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        /**
         * Wraps the single group in a one-element array so the loop in the Version constructor
         * treats both shapes alike.
         */
        private EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.blocks = new EcBlock[]{ecBlock};
        }

        private EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlock1, EcBlock ecBlock2) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.blocks = new EcBlock[]{ecBlock1, ecBlock2};
        }
    }
}
