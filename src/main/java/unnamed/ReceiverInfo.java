package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved receiver address: the region's province, city and district, the street address and who
 * receives there. The default receiver ("DefaultReceiver") is one of these.
 */
public final class ReceiverInfo implements Serializable {

    public long receiverId;
    public int provinceId;
    public int cityId;
    public int districtId;
    /** The region's names, that the address form shows when it edits the address. */
    public String provinceName = "";
    public String cityName = "";
    public String districtName = "";
    /** The street address, without the region. */
    public String address = "";
    /** The region's names and the street address, separated by spaces. */
    public String fullAddress = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    /**
     * Leaves every id at 0 and every text field at "", so none of them is null.
     */
    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject json) {
        receiverId = json.optLong("ReceiverId");
        provinceId = json.optInt("ProvinceId");
        cityId = json.optInt("CityId");
        districtId = json.optInt("DistrictId");
        // optString turns missing names into "" and JSON null into "null", so these fields are
        // never null.
        provinceName = json.optString("ProvinceName");
        cityName = json.optString("CityName");
        districtName = json.optString("DistrictName");
        address = json.optString("Address");
        fullAddress = json.optString("FullAddress");
        receiverName = json.optString("ReceiverName");
        mobileNumber = json.optString("MobileNumber");
        postCode = json.optString("PostCode");
        areaCode = json.optString("AreaCode");
        phoneNumber = json.optString("PhoneNumber");
        phoneExt = json.optString("PhoneExt");
        // A missing IsDefault reads as false.
        isDefault = json.optBoolean("IsDefault");
    }

    static ArrayList<ReceiverInfo> receivers(JSONArray array) {
        ArrayList<ReceiverInfo> list = new ArrayList<ReceiverInfo>();
        // A null array gives an empty list, not null.
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new ReceiverInfo(array.optJSONObject(i)));
        return list;
    }
}
