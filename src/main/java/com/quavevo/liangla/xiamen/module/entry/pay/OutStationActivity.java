/*
 * Shows the result of a station exit from a TransMsg passed in the launching Intent. showDetails
 * pops a dialog with every TransMsg field. It then writes the entry and exit station names, each
 * looked up through XiamenDBManger.query from its site code, and the transaction amount parsed
 * from hex. The button finishes the activity.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.Ble.HexUtils;
import com.quavevo.liangla.xiamen.Ble.TransMsg;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.db.XiamenDBManger;
import com.quavevo.liangla.xiamen.utils.MoneyUtils;

public class OutStationActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station);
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
        TextView stationInfo= findViewById(R.id.out_stationInfo);
        TextView money= findViewById(R.id.station_money);
        showDetails(stationInfo, money);
    }

    private void showDetails(TextView station, TextView money) {
        // Needs a Serializable TransMsg under "transmsg"; if it is absent this is null and the
        // getters below throw NullPointerException.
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
        // Logs the same four-character site prefixes that the next line uses as lookup keys.
        Log.e("OutStationActivity", "进站站点：" + transMsg.getEntSite().substring(0, 4) + "出站站点：" + transMsg.getExtSite().substring(0, 4));
        // Each station key is the first four characters of its site string parsed as decimal, e.g.
        // "0123" gives 123. The two names are joined with an arrow, entry first.
        station.setText(dbManger.query(Integer.valueOf(transMsg.getEntSite().substring(0, 4))) + " -> " + dbManger.query(Integer.valueOf(transMsg.getExtSite().substring(0, 4))));
        // The amount is passed through HexUtils.formatHex and parsed in base 16, e.g. "01F4" gives
        // 500, which MoneyUtils.divide receives with 100 and a scale of 2. Hex above 7FFFFFFF
        // throws NumberFormatException.
        money.setText(MoneyUtils.divide(Integer.parseInt(HexUtils.formatHex(transMsg.getTransMoney()),16),100,2));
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
