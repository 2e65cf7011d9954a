/*
 * Holds one product as four strings and converts it to and from the forms the chat library stores
 * and passes around. UTF-8 JSON bytes go through encode and the byte-array constructor, and a
 * Parcel goes through writeToParcel and CREATOR. readJson, toJson and set are package-private
 * building blocks that subclasses call first and then extend with their own keys, so a subclass
 * keeps these four keys and Parcel slots ahead of its own.
 */
package com.misaza.yiding.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying one product (id, name, image and price). GoodsMessageProvider draws it
 * as a goods card. Encoded as JSON {"id","name","imageUrl","price"}.
 */
@MessageTag(value = "YD:GoodsMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GoodsMessage extends MessageContent {

    private String id;
    private String name;
    private String imageUrl;
    private String price;

    protected GoodsMessage() {
    }

    public GoodsMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            readJson(json);
        } catch (JSONException e) {
            // Malformed input, such as bytes that are not a JSON object, surfaces as
            // IllegalArgumentException rather than a checked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, and subclasses read their extra strings
     * only after this constructor returns.
     */
    protected GoodsMessage(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        price = in.readString();
    }

    void set(String id, String name, String imageUrl, String price) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
    }

    void readJson(JSONObject json) {
        // With a null fallback, a missing key leaves the field null, and a numeric value such as
        // 12.5 comes back as the string "12.5".
        id = json.optString("id", null);
        name = json.optString("name", null);
        imageUrl = json.optString("imageUrl", null);
        price = json.optString("price", null);
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Putting a null value removes the key in Android's org.json, so a null field is absent
        // from the output and reads back as null.
        json.put("id", id);
        json.put("name", name);
        json.put("imageUrl", imageUrl);
        json.put("price", price);
        return json;
    }

    @Override
    public byte[] encode() {
        try {
            return toJson().toString().getBytes(Charset.forName("UTF-8"));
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(price);
    }

    public static final Parcelable.Creator<GoodsMessage> CREATOR = new Parcelable.Creator<GoodsMessage>() {
        @Override
        public GoodsMessage createFromParcel(Parcel source) {
            return new GoodsMessage(source);
        }

        @Override
        public GoodsMessage[] newArray(int size) {
            return new GoodsMessage[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }
}
