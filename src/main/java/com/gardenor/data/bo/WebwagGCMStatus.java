/*
 * Holds one status entry (id, name, type, image and state) that can be passed between Android
 * components as a Parcel or stored with Java serialization. Both field constructors copy the id
 * into keyword and set device_id to 0. The shorter constructor sets image to an empty string
 * instead of null. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.gardenor.data.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WebwagGCMStatus implements Parcelable, Serializable {

    /**
     * A fixed UID keeps previously serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -6294684377730789638L;
    private static final String ID = "id";
    private static final String KEYWORD = "keyword";
    private static final String TYPE = "type";
    private static final String NAME = "name";
    private static final String IMG_URL = "image";
    private static final String STATE = "state";
    private static final String DEVICE_ID = "device_id";

    public long id;
    public final long keyword;
    public String type;
    public String name;
    public String image;
    public int state;
    public long device_id;


    public WebwagGCMStatus(long property_id, String property_name, String property_type, int property_state) {
        id = property_id;
        keyword = property_id;
        type = property_type;
        name = property_name;
        state = property_state;
        device_id = 0;
        image = "";
    }

    public WebwagGCMStatus(long property_id, String property_name, String property_type, String property_img, int property_state) {
        id = property_id;
        keyword = property_id;
        type = property_type;
        name = property_name;
        state = property_state;
        device_id = 0;
        image = property_img;
    }


    /**
     * The read order must match writeToParcel exactly: id, keyword, name, type, state, image,
     * device_id. Note that name comes before type here, unlike the constructor parameters.
     */
    public WebwagGCMStatus(final Parcel in) {
        id = in.readLong();
        keyword = in.readLong();
        name = in.readString();
        type = in.readString();
        state = in.readInt();
        image = in.readString();
        device_id = in.readLong();
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeLong(keyword);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(state);
        dest.writeString(image);
        dest.writeLong(device_id);
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<WebwagGCMStatus> CREATOR = new Creator<WebwagGCMStatus>() {
        public WebwagGCMStatus createFromParcel(final Parcel in) {
            return new WebwagGCMStatus(in);
        }

        public WebwagGCMStatus[] newArray(final int size) {
            return new WebwagGCMStatus[size];
        }
    };
}
