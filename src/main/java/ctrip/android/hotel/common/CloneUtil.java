package ctrip.android.hotel.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** Deep copies of server models, so that changing the copy leaves the response as it was. */
public class CloneUtil {

    /** A deep copy of the room, or null for null. */
    public static HotelRoomDataInfo cloneRoomInfo(HotelRoomDataInfo roomInfo) {
        return roomInfo == null ? null : deepCopy(roomInfo);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T deepCopy(T value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + value.getClass().getName(), e);
        }
    }
}
