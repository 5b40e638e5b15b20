/*
 * Decodes one Data Matrix symbol from a binarized image with ZXing's detector and decoder.
 * decode() chooses between two paths. With the PURE_BARCODE hint it samples bits straight from the
 * black matrix on an axis-aligned grid between the outermost dark pixels. Otherwise ZXing's
 * Detector locates the symbol first. Either way the shared Decoder turns the bit grid into text,
 * raw bytes and optional metadata, and failures surface as ZXing's checked exceptions.
 */
package app.datamatrix;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 *
 */
public final class DataMatrixReader implements Reader {

  /**
   * Used as the result points on the pure path, where no corner positions are found.
   */
  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a Data Matrix code in an image.
   *
   * @return the decoded result
   */
  @Override
  public Result decode(BinaryBitmap image,
                                    Map hints)
      throws ChecksumException, FormatException,
      NotFoundException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the hint's presence counts; its mapped value is never read.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = extractPureBits(image.getBlackMatrix());
      decoderResult = decoder.decode(bits);
      points = EMPTY_POINTS;
    } else {
      DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
      decoderResult = decoder.decode(detectorResult.getBits());
      points = detectorResult.getPoints();
    }

    Result result = new Result(decoderResult.getText(),
                                        decoderResult.getRawBytes(),
                                        points,
                                        BarcodeFormat.DATA_MATRIX);
    // Byte segments and the error correction level are attached only when the decoder supplied
    // them.
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws ChecksumException, FormatException,
      NotFoundException {
    // Null hints always take the detector path.
    return decode(image, null);
  }

  /**
   * Measures the module size from the run of dark pixels starting at the top-left corner.
   */
  private static int findModuleSize(int[] topLeft, BitMatrix image) throws NotFoundException {
    int width = image.getWidth();
    int x = topLeft[0];
    int y = topLeft[1];
    // Walks right along the top row while pixels are dark; for example, a top-left of (10, 5) with
    // dark pixels at x 10 to 13 gives a module size of 4.
    while (x < width && image.get(x, y)) {
      x++;
    }
    // A run that reaches the right edge gives no module boundary, so the symbol is rejected.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - topLeft[0];
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] bottomRightBlack = image.getBottomRightOnBit();
    if (leftTopBlack == null || bottomRightBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = findModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = bottomRightBlack[1];
    int left = leftTopBlack[0];
    int right = bottomRightBlack[0];

    // Rounds down to whole modules; for example, left 10, right 49 and module size 4 give (49 - 10
    // + 1) / 4 = 10 columns.
    int matrixWidth = (right - left + 1) / moduleSize;
    int matrixHeight = (bottom - top + 1) / moduleSize;
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module.
    int nudge = moduleSize / 2;
    top += nudge;
    left += nudge;

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Each sample sits at a module centre; with the example numbers, the columns are read at x =
      // 12, 16, up to 48.
      int iOffset = top + y * moduleSize;
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + x * moduleSize, iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
