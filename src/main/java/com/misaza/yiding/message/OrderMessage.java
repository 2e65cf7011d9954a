package com.misaza.yiding.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a custom order that a master made for the buyer (order id, name, image,
 * total, and its state when sent: "0" = not yet paid). OrderMessageProvider draws it as an order
 * card. Encoded as JSON {"id","name","imageUrl","price","state"}.
 */
@MessageTag(value = "YD:OrderMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class OrderMessage extends MessageContent {

    private String id;
    private String name;
    private String imageUrl;
    private String price;
    private String state;

    private OrderMessage() {
    }

    public OrderMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            id = json.optString("id", null);
            name = json.optString("name", null);
            imageUrl = json.optString("imageUrl", null);
            price = json.optString("price", null);
            state = json.optString("state", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private OrderMessage(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        price = in.readString();
        state = in.readString();
    }

    public static OrderMessage obtain(String id, String name, String imageUrl, String price, String state) {
        OrderMessage message = new OrderMessage();
        message.id = id;
        message.name = name;
        message.imageUrl = imageUrl;
        message.price = price;
        message.state = state;
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("name", name);
            json.put("imageUrl", imageUrl);
            json.put("price", price);
            json.put("state", state);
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(price);
        dest.writeString(state);
    }

    public static final Parcelable.Creator<OrderMessage> CREATOR = new Parcelable.Creator<OrderMessage>() {
        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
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
