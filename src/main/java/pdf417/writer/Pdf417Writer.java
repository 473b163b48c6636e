package pdf417.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements Writer {

  /**
   * encode the input contents into PDF417
   * 
   * @param encoder The PDF417 encoder instance
   * @param contents the content to encode
   * @param errorCorrectionLevel PDF417 error correction level to use
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param margin border around the barcode
   * @return The resulting matrix of encoded data
   * @throws WriterException if the contents cannot be encoded
   */
  private static BitMatrix encodeToMatrix(PDF417 encoder,
      String contents, int errorCorrectionLevel, int width, int height,
      int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // The second scale factor is four times the first, here and in the rescale below, so a
    // rescaled matrix keeps this shape. The 1, 4 matrix only sets the orientation and the scale.
    byte[][] compactMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    boolean rotated = false;
    // Rotate when the requested box and the matrix disagree on which side is longer. For example,
    // width 400 and height 100 against 10 rows by 60 columns: both sides of the test are false, so
    // there is no rotation.
    if ((height > width) != (compactMatrix[0].length < compactMatrix.length)) {
      compactMatrix = rotate(compactMatrix);
      rotated = true;
    }

    // Integer division, so a box smaller than the matrix gives 0. A scale of 0 or 1 keeps the
    // unscaled matrix. With the numbers above, scaleX = 400/60 = 6 and scaleY = 100/10 = 10, so
    // the scale is 6.
    int scaleX = width / compactMatrix[0].length;
    int scaleY = height / compactMatrix.length;
    int scale = scaleX < scaleY ? scaleX : scaleY;
    if (scale > 1) {
      // This asks the encoder for a fresh matrix in its unrotated form, so the earlier rotation
      // has to be applied again.
      compactMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        compactMatrix = rotate(compactMatrix);
      }
    }
    return toBitMatrix(compactMatrix, margin);
  }

  /**
   * Takes an array holding the values of the PDF 417
   * @param input a byte array of information; cells with the value 1 are marked in the output
   *
   * @param margin border around the barcode
   * @return BitMatrix of the input
   */
  private static BitMatrix toBitMatrix(byte[][] input, int margin){
    // The margin is added on both sides. For example, 60 columns with margin 30 gives an output
    // 120 wide.
    int width = input[0].length + margin * 2;
    int height = input.length + margin * 2;
    BitMatrix output = new BitMatrix(width, height);

    output.clear();
    // input rows are written bottom-up, inside the margin
    for (int row = 0, inputHeight = input.length, outputHeight = output.getHeight(); row < inputHeight; row++) {
      for (int column = 0, inputWidth = input[0].length; column < inputWidth; column++) {
        if (input[row][column] == 1) {
          output.set(column + margin, outputHeight - margin - 1 - row);
        }
      }
    }
    return output;
  }

  /**
   * Turns the matrix a quarter clockwise: input row r becomes output column (rows - 1 - r). A 2x3
   * input gives a 3x2 output. All rows must be as long as row 0.
   */
  private static byte[][] rotate(byte[][] array) {
    byte[][] output = new byte[array[0].length][array.length];
    for (int row = 0; row < array.length; row++) {
      int outputColumn = array.length - row - 1;
      for (int column = 0; column < array[0].length; column++) {
        output[column][outputColumn] = array[row][column];
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
    // A wrong format throws IllegalArgumentException, not WriterException.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();

    // Margin is counted in matrix cells and is replaced by the MARGIN hint if one is present.
    int margin = 30;

    //make default setting
    int errorCorrection = 2;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString(), so a Boolean or a String both work. Anything
        // other than "true" (in any case) reads as false.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        // An unknown compaction name throws IllegalArgumentException from valueOf.
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must be a Dimensions instance; any other type throws ClassCastException.
        Dimensions dimension = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimension.getMaxCols(),
            dimension.getMinCols(),
            dimension.getMaxRows(),
            dimension.getMinRows());
      }
      if(hints.containsKey(EncodeHintType.MARGIN)) {
        // A non-numeric MARGIN or ERROR_CORRECTION value throws NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if(hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if(hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // An unknown or illegal charset name throws from Charset.forName.
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);
  }

}
