package com.brivoza.runtime.base;

import java.io.InputStream;

/**
 * Reads the first count bytes of a buffer without copying it; the counterpart of
 * FastByteArrayOutputStream. Like it, nothing is synchronized.
 */
public class FastByteArrayInputStream extends InputStream {
  protected byte[] buf = null;
  protected int count = 0;
  protected int pos = 0;

  /**
   * Bytes from count onward are never read. The buffer is shared, not copied, so later changes to
   * it show up in reads.
   */
  public FastByteArrayInputStream(byte[] buf, int count) {
    this.buf = buf;
    this.count = count;
  }

  public final int available() {
    return count - pos;
  }

  public final int read() {
    // The mask gives 0 to 255, so -1 only ever means the end.
    return (pos < count) ? (buf[pos++] & 0xff) : -1;
  }

  public final int read(byte[] b, int off, int len) {
    if (pos >= count) {
      return -1;
    }
    // A request past count is cut short; for example, with count 10, pos 8 and len 5, two bytes
    // are copied.
    if ((pos + len) > count) {
      len = (count - pos);
    }
    System.arraycopy(buf, pos, b, off, len);
    pos += len;
    return len;
  }

  public final long skip(long n) {
    if ((pos + n) > count) {
      n = count - pos;
    }
    // A negative n leaves the position where it is and returns 0.
    if (n < 0) {
      return 0;
    }
    pos += n;
    return n;
  }
}
