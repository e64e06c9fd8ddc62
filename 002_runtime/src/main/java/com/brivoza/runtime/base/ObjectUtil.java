package com.brivoza.runtime.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Object helpers of the generator.
 */
public class ObjectUtil {

  /**
   * A deep copy of a serializable object graph, made by serializing it into memory and reading it
   * back. Returns null when the object cannot be copied.
   */
  public static Object deepCopy(Serializable original) {
    // Null input gives null without serializing.
    if (original == null) {
      return null;
    }
    try {
      FastByteArrayOutputStream bytes = new FastByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(original);
      out.flush();
      // The stream is closed before reading back so every written byte is in the buffer.
      out.close();
      ObjectInputStream in = new ObjectInputStream(bytes.getInputStream());
      return in.readObject();
    }
    catch (IOException e) {
      return null;
    }
    catch (ClassNotFoundException e) {
      return null;
    }
  }
}
