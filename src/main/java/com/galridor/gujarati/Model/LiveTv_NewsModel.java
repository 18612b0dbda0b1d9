/*
 * Holds one live TV channel entry as three public strings: a channel name, an image reference and
 * a URL. Each can be read or set directly or through its getter and setter, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.galridor.gujarati.Model;

import androidx.annotation.Keep;

@Keep
public class LiveTv_NewsModel {
    public String channel_name;
    public String img;
    public String url;

    public String getChannel_name() {
        return this.channel_name;
    }

    public String getImg() {
        return this.img;
    }

    public String getUrl() {
        return this.url;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
