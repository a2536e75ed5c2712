/*
 * Loads an image archive resource into static arrays and serves images from it by name. The
 * constructor reads the entry count, each entry's XOR-decrypted name and byte size, then reads
 * every image's bytes as one block and decrypts it; findImage matches a name and builds an Image
 * from that block's slice. Each load replaces the static arrays, so lookups see the last archive
 * loaded. The remaining methods make new images from pixel data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageArchive {
    public static ImageArchive instance;
    public static byte[] imageData;
    public static int[] imageOffsets;
    public static int[] imageSizes;
    public static String[] imageNames;
    private int readPosition;
    private String resourcePath;
    public static int imageCount;
    private byte[] xorKey = "ARCHIVE_KEY_PLACEHOLDER".getBytes();
    private int xorKeyLength = this.xorKey.length;
    private DataInputStream input;

    public ImageArchive() {
    }

    // Archive layout: image count, then per image an encrypted name and its size, then all image bytes.
    public ImageArchive(String archiveUrl) {
        this.resourcePath = archiveUrl;
        this.readPosition = 0;
        // The stream opened here is closed at the end of the constructor, even after an
        // IOException.
        this.input = new DataInputStream(getClass().getResourceAsStream(this.resourcePath));
        try {
            this.imageCount = this.input.readUnsignedByte();
            this.readPosition++;
            this.imageNames = new String[this.imageCount];
            this.imageOffsets = new int[this.imageCount];
            this.imageSizes = new int[this.imageCount];
            int totalImageBytes = 0;
            int dataOffset = 0;
            for (int imageIndex = 0; imageIndex < this.imageCount; imageIndex++) {
                // Entry header is one length byte, that many name bytes, then a two-byte unsigned
                // size.
                byte nameLength = this.input.readByte();
                byte[] nameBuffer = new byte[nameLength];
                this.input.readFully(nameBuffer);
                decrypt(nameBuffer);
                this.imageNames[imageIndex] = new String(nameBuffer);
                // Offsets are running sums of the sizes: sizes 100 and 50 give offsets 0 and 100
                // and a 150-byte data block.
                this.imageOffsets[imageIndex] = dataOffset;
                this.imageSizes[imageIndex] = this.input.readUnsignedShort();
                dataOffset += this.imageSizes[imageIndex];
                totalImageBytes += this.imageSizes[imageIndex];
                this.readPosition += 1 + nameLength + 2;
            }
            imageData = new byte[totalImageBytes];
            this.input.readFully(imageData);
            decrypt(imageData);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        closeStream();
    }

    public static Image getImage(String imageName) {
        // Searches for the name with a fixed decoded suffix appended, and gives null when no entry
        // matches.
        return findImage(imageName + ByteStrings.decode(new byte[]{28, 69, 90, 84}, "25439f", "UTF-8"));
    }

    public static void load(String archiveName) {
        instance = new ImageArchive(TextData.getBasePath() + archiveName);
    }

    private static Image findImage(String imageName) {
        int matchIndex = -1;
        for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
            // Exact name match, and the first one found wins.
            if (imageNames[imageIndex].compareTo(imageName) == 0) {
                matchIndex = imageIndex;
                break;
            }
        }
        if (matchIndex != -1) {
            return Image.createImage(imageData, imageOffsets[matchIndex], imageSizes[matchIndex]);
        }
        return null;
    }

    public static Image removeColor(Image sourceImage, int colorToRemove) {
        int imageWidth = sourceImage.getWidth();
        int imageHeight = sourceImage.getHeight();
        int[] pixels = new int[imageWidth * imageHeight];
        // Comparison is on the full value from getRGB, alpha bits included, so colorToRemove must
        // carry them.
        sourceImage.getRGB(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        for (int pixelIndex = 0; pixelIndex < pixels.length; pixelIndex++) {
            if (pixels[pixelIndex] == colorToRemove) {
                // white with zero alpha, i.e. fully transparent
                pixels[pixelIndex] = 16777215;
            }
        }
        return Image.createRGBImage(pixels, imageWidth, imageHeight, true);
    }

    public static Image getRegion(int x, int y, int width, int height, Image sourceImage) {
        int[] pixels = new int[width * height];
        // Copies the width by height block at x, y with scan length width; the region must lie
        // inside the source image.
        sourceImage.getRGB(pixels, 0, width, x, y, width, height);
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static Image createImage(byte[] imageBytes) {
        // Null or empty input, or any failure to decode, gives null instead of an exception.
        if (imageBytes == null || imageBytes.length == 0) {
            return null;
        }
        try {
            return Image.createImage(imageBytes, 0, imageBytes.length);
        } catch (Exception ex) {
            return null;
        }
    }

    // XORs the data in place with the repeating key.
    private void decrypt(byte[] encryptedData) {
        // The key index starts at zero on every call, so each name and the data block are each
        // decrypted from the key's first byte.
        int dataLength = encryptedData.length;
        for (int dataIndex = 0; dataIndex < dataLength; dataIndex++) {
            encryptedData[dataIndex] = (byte) (encryptedData[dataIndex] ^ this.xorKey[dataIndex % this.xorKeyLength]);
        }
    }

    public static void dispose() {
        // The stream was already closed by the constructor; the static name, offset and data
        // arrays stay in place after the instance is dropped.
        instance.closeStream();
        instance = null;
        System.gc();
    }

    private void closeStream() {
        try {
            if (this.input == null) {
                return;
            }
            this.input.close();
        } catch (IOException ex) {
        }
    }
}
