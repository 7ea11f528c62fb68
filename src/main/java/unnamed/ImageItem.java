package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A picked picture: kind 1 is a picture of the phone's album (url holds its media id), kind 2 a file. */
public final class ImageItem implements Parcelable, Serializable {

    public int kind;
    public String url;

    public ImageItem(int kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // kind is written and read before url. writeToParcel and createFromParcel must keep the
        // same order.
        out.writeInt(kind);
        out.writeString(url);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in.readInt(), in.readString());
        }

        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
