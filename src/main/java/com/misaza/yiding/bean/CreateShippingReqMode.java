/*
 * Request a master sends to ship an order: the carrier code, its display title and the tracking
 * number, wrapped as tracks.extension_attributes. The two wrapper levels hold nothing else. A
 * caller builds an ExtensionAttributesBean, puts it in a TracksBean, then sets that on this
 * object; skipping a level leaves that part null.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * 大师发货：{"tracks":{"extension_attributes":{"carrier_code":"SF","title":"顺丰速运","track_number":"SF123"}}}
 */
public class CreateShippingReqMode implements Serializable {

    private TracksBean tracks;

    public void setTracks(TracksBean tracks) {
        this.tracks = tracks;
    }

    public static class TracksBean implements Serializable {
        private ExtensionAttributesBean extension_attributes;

        public void setExtension_attributes(ExtensionAttributesBean extension_attributes) {
            this.extension_attributes = extension_attributes;
        }

        public static class ExtensionAttributesBean implements Serializable {
            private String carrier_code;
            private String title;
            private String track_number;

            public void setCarrier_code(String carrier_code) {
                this.carrier_code = carrier_code;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTrack_number(String track_number) {
                this.track_number = track_number;
            }
        }
    }
}
