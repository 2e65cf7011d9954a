package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongIM's CommandMessage (io.rong.message), which no registry serves: a command
 * with a name and a data string, built from a Parcel or from its encoded bytes (JSON
 * {"name":..,"data":..}), as the app's DsInfoMessage does.
 */
public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage(Parcel in) {
        name = in.readString();
        data = in.readString();
    }

    public CommandMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, Charset.forName("UTF-8")));
            name = json.optString("name", null);
            data = json.optString("data", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("data", data);
            return json.toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(data);
    }
}
