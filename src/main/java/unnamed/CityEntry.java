/*
 * A region entry that is built from JSON (Id and Name) or restored from a Parcel, and can be
 * written back to one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A province, city or district of the region tree.
 */
public final class CityEntry implements Serializable, Parcelable {

    public int id;
    public String name = "";

    public CityEntry(JSONObject json) {
        id = json.optInt("Id");
        name = json.optString("Name");
    }

    /**
     * Reads the fields in the order writeToParcel writes them, id then name. Changing one order
     * without the other would mix them up.
     */
    private CityEntry(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild entries from a Parcel.
     */
    public static final Parcelable.Creator<CityEntry> CREATOR = new Parcelable.Creator<CityEntry>() {
        @Override
        public CityEntry createFromParcel(Parcel in) {
            return new CityEntry(in);
        }

        @Override
        public CityEntry[] newArray(int size) {
            return new CityEntry[size];
        }
    };
}
