package com.alvenor.mlvoice.Util;

import android.content.res.Resources;
import android.util.Log;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * First-launch data: every file in res/raw is a .tsm backup (a JSON array of AutoBean) whose
 * commands are added to the database. Call it off the main thread.
 */
public class RawUtils {

    public static void getAllRawFile() {
        Resources resources = MyApp.getContext().getResources();
        for (Field field : R.raw.class.getFields()) {
            try (InputStream in = resources.openRawResource(field.getInt(null))) {
                List<AutoBean> list = new Gson().fromJson(FileUtils.readStream(in),
                        new TypeToken<List<AutoBean>>() {
                        }.getType());
                if (list != null) {
                    AutoBeanSqlUtil.getInstance().addList(list);
                }
            } catch (Exception e) {
                Log.e("RawUtils", "raw file " + field.getName(), e);
            }
        }
    }
}
