/*
 * Wraps a weather object and a result code so the pair can go through Java serialization. The
 * weather field is transient; custom hooks write it and read it back as a JSON string.
 */
package com.melviza.weathercamera.bean;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A weather answer for the camera screen: result 0 when the weather came, and that weather. Cached through
 * ObjectCache, so the weather is written as its JSON.
 */
public class WeatherVO implements Serializable {
    private static final long serialVersionUID = 1L;
    public int result;
    public transient com.melviza.component_base.orm.vo.WeatherVO weather;

    public WeatherVO(com.melviza.component_base.orm.vo.WeatherVO weather) {
        this.weather = weather;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // defaultWriteObject has already written result, and the JSON string follows it, so
        // readObject must read in the same order.
        out.writeObject(GsonUtils.toJson(weather));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Rebuilds the weather from the JSON string written above; the cast fails if the stream
        // holds another kind of object there.
        weather = GsonUtils.fromJson((String) in.readObject(), com.melviza.component_base.orm.vo.WeatherVO.class);
    }
}
