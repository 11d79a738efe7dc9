/*
 * Accepts single bytes one at a time, each passed as an int.
 */
package unnamed;

public interface ByteWriter {
  void writeByte(int byteValue);
}
