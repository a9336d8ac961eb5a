// Stand-in for the app platform's deep-copy helper (outside code, not served).
package ctrip.foundation.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Cloner {
    /** A deep copy of a serializable object through Java serialization; null stays null. */
    @SuppressWarnings("unchecked")
    public <T> T clone(T source) {
        if (source == null) {
            return null;
        }
        if (!(source instanceof Serializable)) {
            throw new IllegalArgumentException("not serializable: " + source.getClass().getName());
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
