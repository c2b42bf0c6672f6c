/*
 * Converts a Job to text and back with Java object serialization. serialize writes the object
 * graph to bytes and Base64-encodes them on one line, and deserialize reverses both steps, so it
 * is built to read only strings that serialize produced.
 */
package com.garnonia.chatui.data.jobmanager.persistence;

import android.util.Base64;

import com.garnonia.chatui.data.jobmanager.EncryptionKeys;
import com.garnonia.chatui.data.jobmanager.Job;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A serializer that uses the default serialization system with Java.
 */
public class JavaJobSerializer implements JobSerializer {

  @Override
  public String serialize(Job data) throws IOException {
    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream   objectOutputStream = new ObjectOutputStream(byteOutputStream);

    // Job and every object it references must be Serializable, or this throws
    // NotSerializableException, which is an IOException.
    objectOutputStream.writeObject(data);

    // NO_WRAP keeps the string free of line breaks, and deserialize decodes with the same flag.
    return Base64.encodeToString(byteOutputStream.toByteArray(), Base64.NO_WRAP);
  }

  @Override
  public Job deserialize(EncryptionKeys encryptionKeys, boolean encrypt, String data) throws IOException {
    try {
      // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
      // here.
      ByteArrayInputStream byteInputStream = new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP));
      ObjectInputStream    objectInputStream = new ObjectInputStream(byteInputStream);

      // A stream whose root object is not a Job fails this cast with ClassCastException.
      return (Job) objectInputStream.readObject();
    } catch (ClassNotFoundException e) {
      // The stack trace is flattened into the message, so callers that only handle IOException can
      // still see where the class lookup failed.
      StringWriter sw = new StringWriter();
      PrintWriter  pw = new PrintWriter(sw);
      e.printStackTrace(pw);

      throw new IOException(e.getMessage() + "\n" + sw.toString());
    }
  }
}
