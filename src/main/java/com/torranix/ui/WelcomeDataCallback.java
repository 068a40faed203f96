package com.torranix.ui;

import com.torranix.android.util.RequestCallback;
import com.torranix.ui.entity.MenuEntry;

import org.json.JSONObject;

/**
 * Fills owner.menuEntries from the catalog response. Every failure sets loadFailed and resets
 * elapsed, so the welcome screen shows a hint and exits later.
 */
class WelcomeDataCallback implements RequestCallback {
    final WelcomeScreen owner;

    WelcomeDataCallback(WelcomeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean ok, String body) {
        if(!ok){
            owner.loadFailed = true;
            owner.hintBox.setText("网络请求数据失败");
            owner.elapsed = 0;
        }else{
            try{
                JSONObject jsonObject = new JSONObject(body);
                // Expected shape: "num" plus objects keyed "1" to "num", each with url and title.
                // A missing key throws into the catch, and entries added before the throw stay in
                // the list. num <= 0 is a failure like a failed request.
                int num = jsonObject.getInt("num");
                if(num > 0){
                    for(int i = 1;i <= num;i++){
                        JSONObject videoInfo = jsonObject.getJSONObject(String.format("%d", i));
                        if(videoInfo != null){
                            MenuEntry entry = new MenuEntry();
                            entry.setId(""+i);
                            entry.setUrl(videoInfo.getString("url"));//视频网址
                            entry.setTitle(videoInfo.getString("title"));//视频标题
                            owner.menuEntries.add(entry);
                        }
                    }
                    owner.dataLoaded = true;
                }else{
                    owner.loadFailed = true;
                    owner.hintBox.setText("网络请求数据失败");
                    owner.elapsed = 0;
                }
            }catch(Exception e){
                owner.loadFailed = true;
                owner.hintBox.setText("网络解析数据错误");
                owner.elapsed = 0;
            }
        }
    }
}
