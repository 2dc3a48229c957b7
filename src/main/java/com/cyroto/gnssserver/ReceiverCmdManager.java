/*
 * Turns each receiver operation into an Android broadcast sent to the GNSS-server package. Every
 * public method picks one EnumReceiverCmd constant. If the operation needs a value, the method
 * passes it to the private sendBroadcast overload that matches its Java type. newIntent builds the
 * shared envelope, and the overload adds the value under RECEIVER_CMD_DATA before sending. Enum
 * arguments are first wrapped in small holder objects, while primitives, byte arrays and parameter
 * objects go in directly. The singleton holds no other fields, so calls share no state, and each
 * returns once Context.sendBroadcast has queued the intent, without waiting for any reply.
 */
package com.cyroto.gnssserver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleCalibration;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStopInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.Sensitivity;

/**
 * 发送接收机命令
 */

public class ReceiverCmdManager {

    /**
     * Action string of every intent built by newIntent; a receiver in the server must be
     * registered for exactly this action to see any command.
     */
    public static final String GNSSSERVER_BROADCAST_INTENT = "com.cyroto.gnssserver.COMMAND";
    /** The GNSS-server app: the only app the commands (and the credentials some carry) go to. */
    public static final String GNSSSERVER_PACKAGE = "com.cyroto.gnssserver";
    /**
     * Created lazily by getInstance; the class has no other fields, so the single instance carries
     * no data between calls.
     */
    private static ReceiverCmdManager instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private ReceiverCmdManager() {}

    /**
     * Tests instance once without a lock for the common already-created case, then again while
     * holding the class lock, so two threads racing on the first call end up with one object.
     */
    public static ReceiverCmdManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverCmdManager.class) {
                if (instance == null) {
                    instance = new ReceiverCmdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Byte-array overload, used for raw correction data; the array becomes a byte[] extra under
     * RECEIVER_CMD_DATA, so the receiver must read it with getByteArrayExtra.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, byte[] data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Same envelope with a String extra under the shared data key.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, String data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Boolean overload used by the on/off and auto-enable setters; false is sent under the same
     * command as true, not as a separate command.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, boolean data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Java picks this overload for int arguments such as the I/O id, the base-list position and
     * the air baud rate, so the value travels as an int extra; reading it with getLongExtra would
     * return the default instead.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, int data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Double overload for the radio frequency, power and stepper; the value is stored unchanged,
     * so 2.5 arrives as the double 2.5.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, double data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Float overload; the base position difference is the only value that goes through it, so that
     * extra is a float, not a double, and has to be read with getFloatExtra.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, float data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Overload for parameter objects and enum holders. A null argument whose static type is one of
     * those classes still resolves here and is stored as a null extra.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd, Parcelable data) {

        Intent intent = newIntent(cmd);
        intent.putExtra("RECEIVER_CMD_DATA", data);
        context.sendBroadcast(intent);
    }

    /**
     * Builds the envelope shared by every overload: the fixed action, the package restriction,
     * GNSS_COMMAND set to the constant RECEIVER_CMD, and the command constant wrapped in a
     * ReceiverCmd object. Payload overloads add their value after this; the no-payload overload
     * sends it as is.
     */
    private Intent newIntent(EnumReceiverCmd cmd) {

        Intent intent = new Intent(GNSSSERVER_BROADCAST_INTENT);
        intent.setPackage(GNSSSERVER_PACKAGE);
        intent.putExtra("GNSS_COMMAND", "RECEIVER_CMD");
        // A new ReceiverCmd is made for each intent, so no command object is shared between sends.
        intent.putExtra("RECEIVER_CMD", new ReceiverCmd(cmd));

        return intent;
    }

    /**
     * Overload for queries and actions without arguments: it adds no RECEIVER_CMD_DATA extra, so
     * the receiver finds that key absent.
     */
    private void sendBroadcast(Context context, EnumReceiverCmd cmd) {

        Intent intent = newIntent(cmd);
        context.sendBroadcast(intent);
    }

    /**
     * A float argument selects the float overload; for example 0.5f arrives as the float 0.5, with
     * no rounding or range check here.
     */
    public void setCmdUpdateBasePositionDifference(Context context, float differenceMeter) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF, differenceMeter);
    }

    public void setCmdQueryBasePositionDifference(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF);
    }

    public void setCmdQueryGprsLoginMdl(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_AUTO_LOGIN);
    }

    public void setCmdUpdateGprsLoginMdl(Context context, boolean isAutoLogin) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_AUTO_LOGIN, isAutoLogin);
    }

    /**
     * Wraps the enum in a DataFrequency holder because no overload accepts the enum itself;
     * setCmdOutputMagneticData and setCmdOutputPosData use the same holder.
     */
    public void setCmdOutputEBubbleData(Context context, EnumDataFrequency freq) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_EBUBBLE_DATA, new DataFrequency(freq));
    }

    public void setCmdOutputMagneticData(Context context, EnumDataFrequency freq) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MAGNETIC_DATA, new DataFrequency(freq));
    }

    public void setCmdEbubbleCalibration(Context context, EbubbleCalibration ebubbleCalibration) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_EBUBBLE_CALIBRATION, ebubbleCalibration);
    }

    /**
     * PPK start and stop use separate commands and separate parameter types, unlike file
     * recording, which uses one command with a boolean.
     */
    public void setCmdStartPpk(Context context, PpkStartInfo ppkStartInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_PPK_START, ppkStartInfo);
    }

    public void setCmdStopPPK(Context context, PpkStopInfo ppkStopInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_PPK_STOP, ppkStopInfo);
    }

    public void setCmdDataRouting(Context context, DataRoutingInfo dataRoutingInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_DATA_ROUTE, dataRoutingInfo);
    }

    /**
     * Sends the raw int id, while the I/O query methods wrap an EnumGnssIoId in a GnssIoId holder;
     * the receiver sees an int extra here and a holder object for those.
     */
    public void setCmdDisableOtherIos(Context context, int gnssIoId) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED, gnssIoId);
    }

    public void setCmdOutputNmea(Context context, NmeaSetParam nmeaSetParam) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_NMEADATA, nmeaSetParam);
    }

    /**
     * Wraps the chosen I/O id in a holder, so the query carries which I/O it asks about.
     */
    public void setCmdQueryNmeaOutputList(Context context, EnumGnssIoId gnssIoId) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST, new GnssIoId(gnssIoId));
    }

    public void setCmdSetGnssDataUnLogall(Context context, EnumGnssIoId gnssIoId) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_UNLOGALL, new GnssIoId(gnssIoId));
    }

    public void setCmdQueryComBaudrate(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE);
    }

    public void setCmdQuerySourceTable(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_SOURCE_TABLE);
    }

    public void setCmdQueryBatteryLife(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_BATTERYLIFE);
    }

    /**
     * Like the reset and ephemeris-reset commands, this carries no value, so the whole request is
     * the command constant.
     */
    public void setCmdPowerOffReceiver(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_POWER_OFF);
    }

    public void setCmdQueryGnssElevMask(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_ELEVMASK);
    }

    public void setCmdQueryGnssPDopMask(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_PDOPMASK);
    }

    public void setCmdQueryBasePositionList(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST);
    }

    /**
     * Clearing, adding and removing base positions are three separate commands; none of them
     * checks the list before sending.
     */
    public void setCmdClearBasePostionList(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST);
    }

    public void setCmdAddPostionToBaseList(Context context, BasePositionInfo basePositionInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST, basePositionInfo);
    }

    /**
     * The int is sent unchanged, so 2 is sent as 2; any range check is left to whatever handles
     * the command.
     */
    public void setCmdRemovePostionFromBaseList(Context context, int position) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST, position);
    }

    /**
     * The correction bytes go out as given; an empty array is still sent as an empty byte[] extra.
     */
    public void setCmdSendDiffDataToOem(Context context, byte[] diffData) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, diffData);
    }

    public void setCmdUpdateRadioCallSign(Context context, DataRadioCallsign dataRadioCallsign) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_CALLSIGN, dataRadioCallsign);
    }

    /**
     * GPRS and CORS settings objects are sent whole, and nothing in them is checked before
     * sending.
     */
    public void setCmdUpdateGprsInfo(Context context, GprsInfo gprsInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_INFO, gprsInfo);
    }

    public void setCmdUpdateCorsInfo(Context context, CorsInfo corsInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_CORS_INFO, corsInfo);
    }

    public void setCmdLoginGprs(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_LOGIN);
    }

    public void setCmdUpdateModemCommunicationMode(Context context, EnumModemCommunicationMode enumCommunicationMode) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE, new ModemCommunicationMode(enumCommunicationMode));
    }

    public void setCmdUpdateCsdInfo(Context context, CsdInfo csdInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_GSM_PARAM, csdInfo);
    }

    /**
     * The same command carries both true and false; only the boolean differs between the two
     * cases.
     */
    public void setCmdDialModem(Context context, boolean isDial) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIALON, isDial);
    }


    /**
     * Baud rate, communication mode, band mode, radio protocol and sensitivity all wrap their enum
     * in a holder object before sending.
     */
    public void setCmdUpdateComBaudrate(Context context, EnumBaudrate enumBaudrate) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE, new Baudrate(enumBaudrate));
    }

    public void setCmdRegReceiver(Context context, RegisterCode registerCode) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_REGCODE, registerCode);
    }

    public void setCmdEphremisReset(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET);
    }

    public void setCmdResetReceiver(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_RESET);
    }

    public void setCmdBreakGprs(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_BREAK);
    }

    public void setCmdQueryGprsInfo(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_INFO);
    }

    /**
     * Wi-Fi power, auto power-on and parameters are three separate set commands, and each has its
     * own query further down.
     */
    public void setCmdUpdateWifiPowerOn(Context context, boolean isSet) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_POWERON, isSet);
    }


    public void setCmdUpdateWifiParams(Context context, ReceiverWifiInfo receiverWifiInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_PARAM, receiverWifiInfo);
    }

    public void setCmdUpdateWifiAutoPowerOn(Context context, boolean isSet) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_AUTO_POWERON, isSet);
    }

    /**
     * Query methods send only the command and return nothing, so any answer has to come back by
     * some other route.
     */
    public void setCmdQueryWifiStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_STATUS);
    }

    public void setCmdQueryWifiParams(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_PARAM);
    }

    public void setCmdQueryWifiAutoPowerOn(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_AUTO_POWERON);
    }

    public void setCmdQueryRadioAutoPower(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_AUTO_POWERON);
    }


    public void setCmdQueryCorsInfo(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_CORS_INFO);
    }

    public void setCmdQueryModemDialParams(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_PARAM);
    }

    public void setCmdQueryRadioChannelList(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_CHANNELLIST);
    }

    public void setCmdQueryRadioInfo(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_INFO);
    }

    public void setCmdQueryFileRecordAutoStart(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_AUTO_START);
    }

    public void setCmdQueryFileRecordParams(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_PARAM);
    }

    public void setCmdQueryCsdInfo(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_PARAM);
    }

    public void setCmdQueryModemBandMode(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_BAND_MODE);
    }

    public void setCmdUpdateModemBandMode(Context context, EnumModemBandMode enumModemBandMode) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_BAND_MODE, new ModemBandMode(enumModemBandMode));
    }

    public void setCmdQueryModemPowerStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_POWER_STATUS);
    }

    public void setCmdQueryModemDialStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS);
    }

    public void setCmdUpdateModemDialParams(Context context, ModemDialParams modemDialParams) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIAL_PARAM, modemDialParams);
    }

    public void setCmdUpdateModemAutoDial(Context context, boolean isAutoDial) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_AUTO_DIALON, isAutoDial);
    }

    public void setCmdQueryModemAutoPowerOn(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_AUTO_POWERON);
    }


    public void setCmdQueryModemAutoDial(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_AUTO_DIALON);
    }

    public void setCmdQueryModemSignal(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_SIGNAL);
    }

    public void setCmdQueryGprsStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_STATUS);
    }

    public void setCmdQueryCsdDialStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS);
    }


    public void setCmdQueryRegCode(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_REGCODE);
    }

    public void setCmdQueryIoEnable(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IOENABLE);
    }

    public void setCmdQueryModemCommunicationMode(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE);
    }

    public void setCmdQueryRadioPowerStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_POWER_STATUS);
    }

    /**
     * Same holder wrapping as the NMEA list query, so the request names the I/O whose data it asks
     * about.
     */
    public void setCmdQueryIoData(Context context, EnumGnssIoId gnssIoId) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IODATA, new GnssIoId(gnssIoId));
    }

    public void setCmdQueryFileRecordFrequency(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_QUERY_STATIC_FREQUENCY);
    }

    public void setCmdQueryFileRecordStatus(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS);
    }

    public void setCmdQueryBaseParams(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_BASEPARAM);
    }

    public void setCmdQueryReceiverInfo(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO);
    }

    public void setCmdQueryPosDataFrequency(Context context) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY);
    }

    /**
     * Auto power-on and immediate power-on are separate modem commands, each carrying its own
     * boolean.
     */
    public void setCmdUpdateModemAutoPowerOn(Context context, boolean isAuto) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_AUTO_POWERON, isAuto);
    }

    public void setCmdPowerModem(Context context, boolean isPowerOn) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_POWERON, isPowerOn);
    }

    /**
     * Auto-start and immediate start are separate commands even though both carry a boolean.
     */
    public void setCmdUpdateFileRecordAutoStart(Context context, boolean isStart) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_AUTO_START, isStart);
    }

    /**
     * Passing false sends this same start command with a false value; no separate stop command for
     * file recording is sent here.
     */
    public void setCmdStartFileRecord(Context context, boolean isStart) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_START, isStart);
    }

    public void setCmdUpdateFileRecordParams(Context context, FileRecordInfo fileRecordInfo) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_PARAM, fileRecordInfo);
    }

    /**
     * Wraps the enum in a DataFrequency holder, as the ebubble and magnetic output setters do.
     */
    public void setCmdOutputPosData(Context context, EnumDataFrequency enumDataFrequency) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA, new DataFrequency(enumDataFrequency));
    }

    /**
     * Rover start and base start each take a full parameter object and send it as one value.
     */
    public void setCmdStartRover(Context context, RoverParams roverParams) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_STARTROVER, roverParams);
    }

    public void setCmdStartBase(Context context, BaseParams baseParams) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_STARTBASE, baseParams);
    }

    /**
     * The frequency goes through the double overload unchanged, with no unit conversion or range
     * check here.
     */
    public void setCmdUpdateRadioFrequency(Context context, double frequency) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_FREQUENCY, frequency);
    }

    /**
     * Int overload, unlike the double radio settings on either side of it.
     */
    public void setCmdUpdateRadioAirBaudrate(Context context, int airBaudrate) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_AIRBAUDRATE, airBaudrate);
    }

    public void setCmdUpdateRadioPower(Context context, double power) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWER, power);
    }

    public void setCmdUpdateRadioAutoPower(Context context, boolean isAutoPower) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_AUTO_POWERON, isAutoPower);
    }

    public void setCmdUpdateRadioPowerOn(Context context, boolean isPowerOn) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWERON, isPowerOn);
    }

    /**
     * The protocol enum is wrapped in a RadioProtocol holder, because no overload accepts the enum
     * itself.
     */
    public void setCmdUpdateRadioProtocol(Context context, EnumRadioProtocol enumRadioProtocol) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_PROTOCOL, new RadioProtocol(enumRadioProtocol));
    }

    public void setCmdUpdateRadioStepper(Context context, double stepper) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_STEPPER, stepper);
    }

    public void setCmdUpdateRadioSensitivity(Context context, EnumSensitivity enumSensitivity) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_SENSITIVITY, new Sensitivity(enumSensitivity));
    }

    /**
     * Like the other radio setters, this sends one value per call, so changing several radio
     * settings takes several broadcasts.
     */
    public void setCmdUpdateRadioFec(Context context, boolean isFecOn) {
        sendBroadcast(context, EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_FECON, isFecOn);
    }
}
