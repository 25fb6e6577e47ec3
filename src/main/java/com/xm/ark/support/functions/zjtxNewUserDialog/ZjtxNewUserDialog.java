/*
 * Shows a dialog-style activity with reward text for a new user and reports which button was
 * pressed. onCreate reads a ZjtxNewUserDialogBean from the launching Intent, taking a JSON string
 * extra first and a serialized object extra second. refreshContent then fills two text views, or
 * closes the activity if no bean arrived. Both image buttons go through onClick, which sends an
 * analytics map built from the bean and then finishes. The back key is consumed, so within this
 * class the buttons are the only way out.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    static {
        // Runs the decoder once when the class loads, before the key constants below are
        // initialized.
        StringDecoder.decode("");
    }

    /**
     * These keys name the Intent extras that a launcher fills. CONFIG_STRING holds JSON text and
     * CONFIG_JSON_OBJECT a Serializable bean, while CONFIG is not read in this class.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Stays null unless onCreate finds one of the two extras; both refreshContent and reportEvent
     * read it.
     */
    private ZjtxNewUserDialogBean bean;
    private ImageView closeButton;
    private ImageView openButton;

    /**
     * With no bean the activity finishes at once instead of showing empty text; otherwise the
     * title and exchange views get the bean's strings.
     */
    private void refreshContent(){
        if(null == bean){
            finish();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(bean.getRedpackTitle());
        ((TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).setText(bean.getExchange());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a four-entry map from the click label, the reward as a decimal string, the coin
     * source and the source title, and sends it under a single event name. It reads bean without a
     * null check.
     */
    private void reportEvent(String click){
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), click);
        map.put(StringDecoder.decode(""), String.valueOf(bean.getReward()));
        map.put(StringDecoder.decode(""), bean.getCoinFrom());
        map.put(StringDecoder.decode(""), bean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animation resources closes the screen with no exit transition.
        overridePendingTransition(0, 0);
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each button reports its own label before closing, while any other view using this
        // listener closes without a report.
        if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportEvent(StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportEvent(StringDecoder.decode(""));
        }
        finish();
        // Lets the Sensors Data SDK record the click after finish has already been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if(Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView redpackTitle = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        Intent intent = getIntent();
        // The JSON string extra wins when both extras are present. With neither, a long toast
        // appears and bean stays null, so refreshContent closes the screen.
        if(null != intent.getStringExtra(CONFIG_STRING)){
            bean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        }else if(null != intent.getSerializableExtra(CONFIG_JSON_OBJECT)){
            bean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        }else{
            ToastUtils.makeText(this, StringDecoder.decode("") , Toast.LENGTH_LONG).show();
        }
        if(Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        refreshContent();
        // Listeners are attached after refreshContent, even when it has just called finish.
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the user has to press close or open. All other
        // keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        boolean keyDown = super.onKeyDown(keyCode, event);
        if(Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return keyDown;
    }
}
