package app.datamatrix;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

/**
 * This object renders a Data Matrix code as a BitMatrix.
 *
 */
public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  /**
   * Encode the given contents into a Data Matrix Code.
   *
   * @param contents contents to encode
   * @param format format, expected to be DATA_MATRIX
   * @param width requested width
   * @param height requested height
   * @param hints various additional hints
   * @return the encoded symbol as a BitMatrix
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
    // A null contents throws NullPointerException here, before any other check.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }
    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }
    // Width and height are only checked for sign. The output size comes from the chosen symbol.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    if (hints != null) {
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension.class.cast(hints.get(EncodeHintType.MIN_SIZE)); // for now, we don't use the minimum size
      Dimension.class.cast(hints.get(EncodeHintType.MAX_SIZE));
    }

    // Only the shape hint reaches encoding and lookup. Size limits are passed as null.
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, null, null);

    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
        shape, null, null, true);
    // This will produce a valid encoding
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    DefaultPlacement placement = new DefaultPlacement(codewords,
        symbolInfo.getSymbolDataWidth(),
        symbolInfo.getSymbolDataHeight());
    placement.place();

    return placeCodewords(placement, symbolInfo);
  }

  /**
   * Builds the full symbol by adding fixed pattern rows and columns around the placed data bits.
   * An alternating row goes before every symbolInfo.matrixHeight-th data row and a solid row after
   * each such group. A solid left column and an alternating right column surround every
   * symbolInfo.matrixWidth data columns.
   */
  private static BitMatrix placeCodewords(DefaultPlacement placement, SymbolInfo symbolInfo) {
    int symbolDataWidth = symbolInfo.getSymbolDataWidth();
    int symbolDataHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixX = 0;
    int matrixY = 0;

    // matrixX and matrixY must end exactly at the matrix size. For example, 16 data columns with
    // symbolInfo.matrixWidth of 8 need 16 + 2 × 2 = 20 cells per row.
    for (int dataY = 0; dataY < symbolDataHeight; dataY++) {
      // Fill the top hardcoded pattern
      if (dataY % symbolInfo.matrixHeight == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          // The row starts dark at x = 0 and alternates.
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }

      matrixX = 0;
      for (int dataX = 0; dataX < symbolDataWidth; dataX++) {
        // Fill the left hardcoded pattern
        if (dataX % symbolInfo.matrixWidth == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }

        matrix.set(matrixX, matrixY, placement.getBit(dataX, dataY));
        matrixX++;

        // Fill the right hardcoded pattern
        if (dataX % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
          // Dark on even data rows, light on odd ones.
          matrix.set(matrixX, matrixY, (dataY % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;

      // Fill the bottom hardcoded pattern
      if (dataY % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return toBitMatrix(matrix);
  }

  private static BitMatrix toBitMatrix(ByteMatrix matrix) {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    BitMatrix output;
      output = new BitMatrix(width, height);

    output.clear();
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        // Only the value 1 counts as dark.
        if (matrix.get(x, y) == 1) {
          output.set(x, y);
        }
      }
    }

    return output;
  }

}
