/*
 * Shows the result of a station entry from a TransMsg passed in the launching Intent. showDetails
 * first pops a dialog listing every TransMsg field. It then fills the station name by passing the
 * entry-site code to XiamenDBManger.query, and the entry time by parsing its hex string. The
 * button finishes the activity.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.Ble.TransMsg;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.db.XiamenDBManger;
import com.quavevo.liangla.xiamen.utils.TimeUtils;

public class EnterStationActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_station);
        initView();
    }

    private void initView() {
        initToolbar();

        Button submit= findViewById(R.id.btn_enetrsuccess);

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        TextView stationInfo= findViewById(R.id.station_enter);
        TextView enterTime= findViewById(R.id.enterStation_Time);
        showDetails(stationInfo, enterTime);
    }

    private void showDetails(TextView station, TextView time) {
        // Requires a Serializable TransMsg under the key "transmsg"; without it this is null and
        // the first getter call throws NullPointerException.
        TransMsg transMsg= (TransMsg) getIntent().getSerializableExtra("transmsg");

        new AlertDialog.Builder(this)
                .setTitle("信息详情")
                .setMessage("信息标志:" + Integer.toHexString(transMsg.getIntFlag()) + ";"
                        + "\n交易类型:" + transMsg.getTransType() + ";"
                        + "\n当前终端编号:" + transMsg.getCurSite() + ";"
                        + "\n设备流水号:" + transMsg.getAgmNum() + ";"
                        + "\n交易时间:" + transMsg.getTransTime() + ";"
                        + "\n交易标志:" + transMsg.getTransFlag() + ";"
                        + "\n进站站点:" + transMsg.getEntSite() + ";"
                        + "\n进站时间:" + transMsg.getEntTime() + ";"
                        + "\n出站站点:" + transMsg.getExtSite() + ";"
                        + "\n出站时间:" + transMsg.getExtTime() + ";"
                        + "\n交易金额:" + transMsg.getTransMoney() + ";"
                        + "\n当月累计金额:" + transMsg.getThisSum() + ";"
                        + "\n当月累计次数:" + transMsg.getThisCount() + ";"
                        + "\n过程MAC:" + transMsg.getMac() + ";"
                        + "\n二维码申请次数:" + transMsg.getCardCnt() + ";"
                        + "\n预留:" + transMsg.getRfu() + ";"
                        + "\nappmac:" + transMsg.getAppMac()+ ";")
                .setPositiveButton("确定", (dialog,which) ->
                    dialog.dismiss()
                ).show();
        XiamenDBManger dbManger = new XiamenDBManger(this);
        // The first four characters of the entry site are parsed as a decimal integer, e.g. "0123"
        // gives 123, which keys the query. Fewer than four characters, or a non-digit among them,
        // throws.
        station.setText(dbManger.query(Integer.valueOf(transMsg.getEntSite().substring(0,4))));
        // The entry time string is parsed in base 16, e.g. "1E" gives 30. Values above 7FFFFFFF
        // overflow int and throw NumberFormatException.
        time.setText(TimeUtils.formatTime(Integer.parseInt(transMsg.getEntTime(),16)));
    }

    private void initToolbar() {

//        获取里面的toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
//      设置toolbar的标题
        toolbar.setTitle("");
//        让toolbar  替代actionbar
        setSupportActionBar(toolbar);

    }
}
