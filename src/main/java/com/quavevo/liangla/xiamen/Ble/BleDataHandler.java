/*
 * Reassembles length-prefixed packets that arrive in BLE fragments, decodes them and sends replies
 * to the device. onDataReceived reads a two-byte big-endian length from a packet's first fragment.
 * assemblePacket copies fragments into a shared 512-byte buffer until that many bytes are held,
 * then parseMessage turns the packet into a TransMsg whose first byte chooses the handling in
 * dispatchMessage. Replies are length-prefixed byte arrays passed to RidingPayActivity by local
 * broadcast, so the Context must be that activity. The static fields carry one packet's progress
 * across calls.
 */
package com.quavevo.liangla.xiamen.Ble;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavevo.liangla.xiamen.db.DBManger;
import com.quavevo.liangla.xiamen.module.entry.pay.RidingPayActivity;

/**
 * 蓝牙协议栈
 */

public class BleDataHandler {
  /**
   * Body bytes expected for the packet being assembled, not counting its two-byte header; zero
   * means the next fragment starts a new packet.
   */
  public static int packLength = 0;
  private static byte[] receiveBuffer = new byte[512];
  private static int receivedCount = 0;
  /**
   * Type byte of the last parsed record. buildTimeSync sends it back, so it only holds a
   * meaningful value after a record with first byte 49 has been parsed.
   */
  public static byte commandFlag = 0;

// 接收蓝牙数据
  public static void onDataReceived(Context context, byte[] value, int size) {
    Log.e("DoubleMockData","包长度："+size+"data："+HexUtils.toHexString(value));
    TransMsg pTransMsg = null;
    boolean bConstructPack = false;
    Log.e("DoubleMockData","长度"+size);
    // Rejects null data, a size outside the array, and a first fragment too short to hold the
    // length header. A continuation fragment may be shorter than two bytes.
    if (value == null || size < 0 || size > value.length || (packLength == 0 && size < 2)) {
      Log.e("DoubleMockData", "包数据无效");
      return;
    }
    if (packLength == 0) {
      // Each byte is masked so values above 0x7F stay positive. Example: header bytes 00 3A give
      // 0*256+58, so 58 body bytes are to be collected.
      packLength = (value[0] & 0xFF) * 256 + (value[1] & 0xFF);
      Log.e("DoubleMockData","包长度："+packLength);
      bConstructPack = true;
    }else {
      Log.e("DoubleMockData","收剩下包长度");
    }
    pTransMsg = assemblePacket(value, size, bConstructPack);

    if (pTransMsg == null) {
      Log.e("DoubleMockData", "msg == null");
    } else {
      dispatchMessage(context, pTransMsg);
      Log.e("DoubleMockData", "msg ！= null");
    }

  }

  /**
   * 消息处理分发
   */
  private static void dispatchMessage(Context context, TransMsg pMsg) {
    // parseMessage stores the packet's first byte as this flag: 49 is a transaction record, 51 is
    // a handshake, and any other value is ignored.
    switch (pMsg.getIntFlag()) {
      case 49: {
        Intent intent;
        // 发送时间校准命令
        DBManger dbManger = new DBManger(context);
        // The time-sync reply repeats commandFlag, which parseMessage set from this same record.
        // The casts below throw ClassCastException unless the context is a RidingPayActivity.
        byte[] buffer = buildTimeSync(dbManger.dbHelper.getDBGmtNow());
        sendBleData(context,buffer);
        RidingPayActivity ridingPayActivity = (RidingPayActivity)context;
        ridingPayActivity.localBroadcastManager.sendBroadcast(new Intent("com.liangla.TRANSACK_THE_DEAL"));
        Log.e("DoubleMockData", "" + buildTimeSync(new DBManger(context).dbHelper.getDBGmtNow()));
        // Type "6A" goes to the entry receiver and "6B" to the exit receiver, both with the record
        // attached; any other type is broadcast as unlawful without it. These strings match
        // because parseMessage writes the type as two uppercase hex digits.
        if (pMsg.getTransType().equals("6A")) {
            //进站的数据
            intent = new Intent("com.liangla.ACTION_ENTER_STATION");
            intent.putExtra("transmsg", pMsg);
            RidingPayActivity ridingPayActivity1 = (RidingPayActivity) context;
            ridingPayActivity1.localBroadcastManager.sendBroadcast(intent);
          } else if(pMsg.getTransType().equals("6B")){
            //出站的数据
            intent = new Intent("com.liangla.ACTION_EXIT_STATION");
            intent.putExtra("transmsg", pMsg);
            RidingPayActivity ridingPayActivity1 = (RidingPayActivity) context;
            ridingPayActivity1.localBroadcastManager.sendBroadcast(intent);
          }else {
              //非法交易
              intent = new Intent("com.liangla.ACTION_UNLAWFUL");
          RidingPayActivity ridingPayActivity1 = (RidingPayActivity) context;
          ridingPayActivity1.localBroadcastManager.sendBroadcast(intent);
        }
      } break;
      case 51: {
        byte[] deviceNo = new byte[4];
        byte[] hostNo = new byte[4];
        Log.e("DoubleMockData", "连接握手: ");
        String strHexDeviceNo = "A56396F1";
        // Each pass turns two characters of the fixed string into one byte with
        // HexUtils.hexToByte, filling the four-byte array in order.
        for (int i = 0, m = 0; i < 4; i++, m++) {
          Byte tmp = HexUtils.hexToByte(strHexDeviceNo.substring(i * 2, i * 2 + 2));
          deviceNo[m] = tmp;

        }
        String strHexHostNo = "3AA04DF9";
        for (int i = 0, m = 0; i < 4; i++, m++) {
          Byte tmp = HexUtils.hexToByte(strHexHostNo.substring(i * 2, i * 2 + 2));
          hostNo[m] = tmp;

        }
        // The reply payload is byte 52 followed by the two four-byte numbers. The HANDACK
        // broadcast then tells the activity that the handshake was answered.
        sendBleData(context, buildTransactionAck(deviceNo, hostNo));
        RidingPayActivity ridingPayActivity = (RidingPayActivity) context;
        ridingPayActivity.localBroadcastManager.sendBroadcast(new Intent("com.liangla.HANDACK_THE_DEAL"));
      } break;
      default:
        break;

    }
  }

  /**
   * 拼包过程
   * m_nRecUsed 已接收长度
   * m_nPackLen 实际包长度
   */
  private static TransMsg assemblePacket(byte[] pData, int nLen, boolean bInit) {
    Log.e("onDataRecv", "begin");
    int i = 0;
    // For a new packet the whole buffer is cleared and the count reset, and copying starts at
    // index 2 to skip the length header. Continuation fragments are copied from index 0.
    if (bInit) {
      for (i = 0; i < 512; i++) {
        receiveBuffer[i] = (byte) 0;
      }
      receivedCount = 0;
      // 跳过两字节的包长度
      i = 2;
    }
    // Drops a declared length larger than the buffer, or a fragment that would go past the
    // declared length, and resets state for a fresh packet. Example: 58 declared with 50 held, a
    // 10-byte fragment gives 60 > 58.
    if (packLength < 0 || packLength > receiveBuffer.length || nLen > pData.length
            || receivedCount + (nLen - i) > packLength) {
      Log.e("BleData", "包长度无效 m_nRecUsed=" + receivedCount + "m_nPackLen=" + packLength);
      packLength = 0;
      receivedCount = 0;
      return null;
    }
    for (; i < nLen; i++) {
      receiveBuffer[receivedCount] = pData[i];
      receivedCount++;
    }
    Log.e("onDataRecv", "xunhuan");
    // Example: header 00 3A and three 20-byte fragments add 18, 20 and 20 bytes, reaching 58 on
    // the third. Until then a blank TransMsg is returned rather than null.
    if (receivedCount == packLength) {
      Log.e("BleData", "m_nRecUsed== m_nPackLen =" + receivedCount + "m_nPackLen=" + packLength);
      packLength = 0;
        return parseDatagram(receiveBuffer, receivedCount);

    }

    Log.e("BleData", "m_nRecUsed<>m_nPackLen  m_nRecUsed=" + receivedCount + "m_nPackLen="
            + packLength);

    return new TransMsg();

  }

  private static TransMsg parseDatagram(byte[] pDataGram, int nLen) {
    String pStr = "";
    Log.e("handleDataGram", "begin");
    for (int i = 0; i < nLen; i++) {
      // Builds a hex dump for the log only, two digits per byte, with a line break after every 20
      // bytes.
      if ((i % 20) == 0 && (i != 0)) {
        pStr = pStr + "\n   ";
      }
      if ((pDataGram[i] & 255) < 16) {
        pStr = pStr + "0";
      }
      pStr = pStr + Integer.toHexString(pDataGram[i] & 255);
    }
    Log.e("BleData", "pDataGram=" + pStr);

    // The whole buffer is passed on, not just nLen bytes. Fields are read at fixed offsets, and
    // any offset past the received bytes reads as zero because the buffer was cleared when the
    // packet began.
    return parseMessage(pDataGram);
  }

  /**
   * 解析交易消息
   */
  private static TransMsg parseMessage(byte[] pMessage) {
    String pStr;
    String strLog;
    Log.e("transProcessing", "begin");
    TransMsg objTransMsg = new TransMsg();
    byte[] pData = new byte[4];
    byte[] temp = new byte[2];
    objTransMsg.setIntFlag(pMessage[0]);
    // Record layout after the flag byte: type at 1, device number 2-5, serial 6-9, time 10-13,
    // flag 14, entry site and time 15-22, exit site and time 23-30, amount 31-32, monthly sum
    // 33-36 and count 37-38, MAC 39-42, valid count 43-44, reserved 45-53, app MAC 54-57, so a
    // full record is 58 bytes. %02X prints each byte as two unsigned hex digits, negative bytes
    // included.
    switch (pMessage[0]) {
      case 49: {
        commandFlag = pMessage[1];
        // 交易类型
        pStr = String.format("%02X", commandFlag);
        strLog = "交易类型:" + pStr;
        objTransMsg.setTransType(pStr + "");
        // 当前设备编号
        pStr = String.format("%02X%02X%02X%02X", pMessage[2], pMessage[3], pMessage[4], pMessage[5]);
        strLog = strLog + "当前设备编号:" + pStr;
        objTransMsg.setCurSite(pStr);
        // 设备流水号
        pStr = String.format("%02X%02X%02X%02X", pMessage[6], pMessage[7], pMessage[8], pMessage[9]);
        strLog = strLog + "设备流水号:" + pStr;
        objTransMsg.setAgmNum(pStr);
        // 交易时间
        pData[0] = pMessage[10];
        pData[1] = pMessage[11];
        pData[2] = pMessage[12];
        pData[3] = pMessage[13];
        pStr = String.format("%02X%02X%02X%02X", pData[0], pData[1], pData[2], pData[3]);
        strLog = strLog + "交易时间：" + pStr;
        objTransMsg.setTransTime(pStr);
        // 交易标志
        String transFlag = String.format("%02X", pMessage[14] & 255);
        strLog = strLog + "交易标志:" + transFlag;
        objTransMsg.setTransFlag(transFlag);
        // 进站站点ID
        pStr = String.format("%02X%02X%02X%02X", pMessage[15], pMessage[16], pMessage[17],
                pMessage[18]);
        Log.i("交易记录", "" + transFlag);
        strLog = strLog + "进站站点:" + pStr;
        objTransMsg.setEntSite(pStr);
        // 进站时间
        pData[0] = pMessage[19];
        pData[1] = pMessage[20];
        pData[2] = pMessage[21];
        pData[3] = pMessage[22];

        pStr = String.format("%02X%02X%02X%02X", pData[0], pData[1], pData[2], pData[3]);
        strLog = strLog + "进站时间:" + pStr;
        objTransMsg.setEntTime(pStr);
        // 出站站点ID
        pStr = String.format("%02X%02X%02X%02X", pMessage[23], pMessage[24], pMessage[25],
                pMessage[26]);
        strLog = strLog + "出站站点:" + pStr;
        objTransMsg.setExtSite(pStr);
        // 出站时间
        pData[0] = pMessage[27];
        pData[1] = pMessage[28];
        pData[2] = pMessage[29];
        pData[3] = pMessage[30];
        pStr = String.format("%02X%02X%02X%02X", pData[0], pData[1], pData[2], pData[3]);
        strLog = strLog + "出站时间:" + pStr;
        objTransMsg.setExtTime(pStr);
        // 交易金额
        temp[0] = pMessage[31];
        temp[1] = pMessage[32];
        pStr = String.format("%02X%02X", temp[0], temp[1]);
        strLog = strLog + "交易金额:" + pStr;
        objTransMsg.setTransMoney(pStr);
        // 当月累计金额
        pData[0] = pMessage[33];
        pData[1] = pMessage[34];
        pData[2] = pMessage[35];
        pData[3] = pMessage[36];
        pStr = String.format("%02X%02X%02X%02X", pData[0], pData[1], pData[2], pData[3]);
        strLog = strLog + "当月累计金额:" + pStr;
        objTransMsg.setThisSum(pStr);
        // 当月累计次数
        temp[0] = pMessage[37];
        temp[1] = pMessage[38];

        pStr = String.format("%02X%02X", temp[0], temp[1]);
        strLog = strLog + "当月累计次数:" + pStr;
        objTransMsg.setThisCount(pStr);
        // mac
        pStr = String.format("%02X%02X%02X%02X", pMessage[39], pMessage[40], pMessage[41],
                pMessage[42]);
        strLog = strLog + "MAC:" + pStr;
        objTransMsg.setMac(pStr);
        // 有效次数
        pStr = String.format("%02X%02X", pMessage[43], pMessage[44]);
        strLog = strLog + "有效次数:" + pStr;
        objTransMsg.setCardCnt(pStr);
        // 保留
        pStr = String.format("%02X%02X%02X%02X%02X%02X%02X%02X%02X", pMessage[45], pMessage[46],
                pMessage[47], pMessage[48], pMessage[49], pMessage[50], pMessage[51], pMessage[52],
                pMessage[53]);
        strLog = strLog + "保留:" + pStr;
        objTransMsg.setRfu(pStr + "");
        // appmac
        pStr = String.format("%02X%02X%02X%02X", pMessage[54], pMessage[55], pMessage[56],
                pMessage[57]);
        strLog = strLog + "appmac:" + pStr;
        objTransMsg.setAppMac(pStr);
        Log.e("strLog2", strLog);
      }
        break;
      default:
        break;
    }
    return objTransMsg;
  }
  //通过广播交给RidingPayActivity发送蓝牙数据
  private static void sendBleData(Context context, byte[] pSendDat) {
    // This logs the array's identity string, not its contents.
    Log.e("手机→模块", "pSendDat:" + pSendDat
            + "length:" + pSendDat.length);
    Intent intent = new Intent("com.liangla.ACTION_BLESEND_DATA");
    intent.putExtra("bleSendData", pSendDat);
    RidingPayActivity ridingPayActivity1 = (RidingPayActivity) context;
    ridingPayActivity1.localBroadcastManager.sendBroadcast(intent);
  }
  //在前面加上两字节的长度
  private static byte[] wrapPacket(byte[] rawData) {
    int length = rawData.length;
    byte[] data = new byte[rawData.length + 2];
    // The high length byte is always written as zero and the low byte is the length cast to byte.
    // Example: a 9-byte payload becomes 11 bytes starting 00 09.
    data[0] = 0;
    data[1] = (byte) length;
    for (int i = 0; i < length; i++) {
      data[i + 2] = rawData[i];
    }
    return data;
  }

  /**
   * 交易确认
   */
  private static byte[] buildTransactionAck(byte[] deviceNo, byte[] hostNo) {
    byte[] rawData = {52, deviceNo[0], deviceNo[1], deviceNo[2],
            deviceNo[3], hostNo[0], hostNo[1], hostNo[2], hostNo[3]};
    return wrapPacket(rawData);
  }

  /**
   * 发送的时间校准命令
   */
  private static byte[] buildTimeSync(int dbGmtNow) {
    // The payload is 50, 0, the repeated type byte, the timestamp as four big-endian bytes and
    // five zero bytes, 12 bytes in all and 14 with the header. Example: 0x5A0B1C2D yields 5A 0B 1C
    // 2D.
    byte[] rawData = {50, 0, commandFlag, (byte) (dbGmtNow >>> 24),
            (byte) ((dbGmtNow >> 16) & 0xFF), (byte) ((dbGmtNow >> 8) & 0xFF),
            (byte) (dbGmtNow & 0xFF), 0, 0, 0, 0, 0};
    return wrapPacket(rawData);
  }

}
