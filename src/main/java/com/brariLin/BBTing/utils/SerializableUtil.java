/*
 * Turns objects and lists into text and back by Java-serializing them with ObjectOutputStream and
 * Base64-encoding the bytes with Android's Base64 at flags 0, the default mode that adds line
 * breaks. str2Obj and string2List reverse obj2Str and list2String, and the objects involved must
 * be Serializable. When a class cannot be found while reading, a stack trace is printed and null
 * is returned in place of an exception.
 */
package com.brariLin.BBTing.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SerializableUtil {

    public static <E> String list2String(List<E> list) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        // The list and every element must be Serializable, or writeObject throws
        // NotSerializableException, an IOException, to the caller.
        objectOutputStream.writeObject(list);
        String listString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
        objectOutputStream.close();
        return listString;
    }

    public static String obj2Str(Object obj) throws IOException {
        // Null becomes an empty string, which does not read back as null: str2Obj on "" fails when
        // the ObjectInputStream is built.
        if (obj == null) {
            return "";
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            String objectString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
            objectOutputStream.close();
            return objectString;
        }
    }

    public static Object str2Obj(String serString) throws StreamCorruptedException,
            IOException {

        // Flags 0 accepts the line-broken output of encode; malformed Base64 makes decode throw
        // IllegalArgumentException, which is unchecked.
        byte[] mobileBytes = Base64.decode(serString.getBytes(), 0);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        // The ObjectInputStream constructor reads the stream header, so empty or non-serialized
        // input fails here with an IOException before readObject runs.
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object obj = null;
        try {
            obj = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static <E> List<E> string2List(String serString) throws StreamCorruptedException,
            IOException {

        byte[] mobileBytes = Base64.decode(serString.getBytes(), 0);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<E> list = null;
        try {
            // The cast is unchecked, so element types are not verified here; a wrong type shows up
            // as a ClassCastException only when a caller uses an element.
            list = (List<E>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }


}
