/*
 * Settings screen with three rows: voice settings handed to VoiceSDK, plus backup and restore of
 * all saved AutoBean records. Backup and restore each pass three gates in order: VIP status, then
 * a storage permission from YYPerUtils, then a folder or file picker from YYPickSDK. Each step
 * starts only after the previous one succeeds. A backup is the Gson JSON of every stored AutoBean,
 * written to a .tsm file. Restore parses such a file with ArrayGson on a background thread and
 * hands the records to AutoBeanSqlUtil.addList.
 */
package com.alvenor.mlvoice.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.FileUtils;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.yideng168.voicelibrary.VoiceSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VoiceSettingActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    MyNameDetailView mIdBtVoice;
    MyNameDetailView mIdSavefileLayout;
    MyNameDetailView mIdBackfileLayout;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartv_app_setting);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        setSwitch();
    }

    /**
     * All three rows leave onChecked empty; only taps act.
     */
    private void setSwitch(){
        mIdBtVoice.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                VoiceSDK.getInstance().setting(VoiceSettingActivity.this);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        //保存备份文件
        mIdSavefileLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Users without VIP get the VIP prompt and stop here; the same gate guards restore
                // below.
                if (!YYPaySDK.getVip(MyApp.getContext())){
                    YYPaySDK.checkVIP(VoiceSettingActivity.this,"此功能需要会员才可以支持哦！");
                    return;
                }
                // saveFileMethod runs only when the permission result is success; a denial ends
                // the flow silently.
                YYPerUtils.sdThree(VoiceSettingActivity.this, "本地存储权限申请目的：\n" +
                        "读取本地文件、文件分享、文件保存", new OnPerListener() {
                    @Override
                    public void result(boolean success, String message) {
                        if (success) {
                            saveFileMethod();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        //恢复备份数据
        mIdBackfileLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (!YYPaySDK.getVip(MyApp.getContext())){
                    YYPaySDK.checkVIP(VoiceSettingActivity.this,"此功能需要会员才可以支持哦！");
                    return;
                }
                YYPerUtils.sdThree(VoiceSettingActivity.this, "本地存储权限申请目的：\n" +
                        "读取本地文件、文件分享、文件保存", new OnPerListener() {
                    @Override
                    public void result(boolean success, String message) {
                        if (success) {
                            backFileData();
                        }
                    }
                });

            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
    }

    //保存文件方法
    private void saveFileMethod() {
        // On success the chosen folder path goes to zipFileData; on failure the picker's message
        // is shown as an error.
        YYPickSDK.getInstance(VoiceSettingActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
            @Override
            public void result(boolean isSuccess, String message, String path) {
                if (isSuccess) {
                    zipFileData(path);
                } else {
                    ToastUtil.err(message);
                }
            }
        });
    }

    /**
     * Writes plain JSON text of the whole AutoBean table, not an archive. The folder is created if
     * absent, and the file name joins a fixed prefix, a TimeUtils.createID value and the .tsm
     * extension.
     */
    private void zipFileData(String savePath) {
        try {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file,"Task语音助手备份文件"+ TimeUtils.createID()+".tsm");
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            // Every stored record is read with searchAll, so a backup is always the full table at
            // that moment.
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            String content =new Gson().toJson(autoBeanList);
            FileUtils.saveStringToFile(content,file);
            ToastUtil.success("备份成功："+file.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }
    }

    //恢复备份文件中的数据
    private void backFileData() {
        // The picker is asked for the tsm type, and only the first returned path is read.
        YYPickSDK.getInstance(this).choseFile("tsm", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isSuccess, String message, List<String> list) {
                if (isSuccess) {
                    if (list != null && list.size() > 0) {
                        String sourcePath = list.get(0);
                        // Reading the file and inserting the records run on a new thread, which
                        // keeps file I/O and database writes off the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String content = FileUtils.readFileToString(new File(sourcePath));
                                ArrayGson gson = new ArrayGson();
                                List<AutoBean> autoBeans = gson.fromJsonList(content,AutoBean.class);
                                // A null from fromJsonList means the content could not be parsed
                                // as an AutoBean list; nothing is inserted and an error toast is
                                // shown.
                                if (autoBeans != null) {
                                    AutoBeanSqlUtil.getInstance().addList(autoBeans);
                                    ToastUtil.success("数据恢复成功");
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }

                            }
                        }.start();
                    }
                } else {
                    ToastUtil.err(message);
                }
            }
        });

    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBtVoice = findViewById(R.id.id_bt_voice);
        mIdSavefileLayout = findViewById(R.id.id_savefile_layout);
        mIdBackfileLayout = findViewById(R.id.id_backfile_layout);
    }
}
