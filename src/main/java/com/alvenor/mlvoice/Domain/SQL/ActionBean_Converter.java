/*
 * Lets greenDAO keep a List of ActionBean in a single text column by turning it into a Gson JSON
 * array and back.
 */
package com.alvenor.mlvoice.Domain.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ActionBean_Converter implements PropertyConverter<List<ActionBean>, String> {
    // 反序化
    @Override
    public List<ActionBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type, so Gson builds ActionBean
            // objects rather than generic maps.
            TypeToken<List<ActionBean>> typeToken = new TypeToken<List<ActionBean>>() {
            };
            return gson.fromJson(databaseValue, typeToken.getType());
        }

    }

    // 序化
    @Override
    public String convertToDatabaseValue(List<ActionBean> entityProperty) {
        // A null list and an empty list both give null, so an empty list never becomes the text
        // "[]".
        return entityProperty == null || entityProperty.size() == 0 ? null : new Gson().toJson(entityProperty);
    }
}
