/*
 * Collects written bytes in a growable array that callers read in place: getByteArray returns the
 * backing array itself, of which only the first getSize bytes hold data, and getInputStream hands
 * that array and size to FastByteArrayInputStream.
 */
package com.brivoza.runtime.base;

import java.io.InputStream;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends OutputStream {
  protected byte[] buf=null;
  protected int size=0;

  public FastByteArrayOutputStream () {
    this(1024 * 5);
  }

  public FastByteArrayOutputStream(int initSize) {
     size = 0;
     buf = new byte[initSize];
   }

    private void verifyBufferSize(int sz) {
    if (sz > buf.length) {
      byte[] oldbuf = buf;
      // Doubling makes repeated small writes cheap over time; a 5120-byte buffer asked for 5121
      // grows to 10240, while a request for 20000 grows to exactly 20000.
      buf = new byte[Math.max(sz, 2 * buf.length)];
      System.
          arraycopy(oldbuf, 0, buf, 0, oldbuf.length);
      oldbuf = null;
    }
  }

  public int getSize() {
    return size;
  }

  public byte[] getByteArray() {
    return buf;
  }

  public final void write(byte[] b) {
    verifyBufferSize(size + b.length);
    System.arraycopy(b,0,buf,size,b.length);
    size += b.length;
  }

  public final void write(byte[] b,int off,int len) {
    verifyBufferSize(size + len);
    System.arraycopy(b,off,buf,size,len);
    size += len;
  }

  public final void write(int b) {
    verifyBufferSize(size + 1);
    buf[size++] = (byte)b;
  }

  public void reset() {
     // Keeps the allocated array, so later writes overwrite old bytes without growing.
     size = 0;
  }

 public InputStream getInputStream() {
    return new FastByteArrayInputStream(buf,size);
  }

}
