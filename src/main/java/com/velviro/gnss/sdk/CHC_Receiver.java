/*
 * Exposes a receiver-control API as static methods, each forwarding its arguments to the
 * same-named method in CHC_ReceiverJNI and returning that method's int result unchanged, or
 * nothing for the void ones. Most calls take a CHC_ReceiverRef handle first; the CHCGetCmd...
 * methods also pass a CHC_CMDRef along, while the other getters pass result structs, arrays or
 * buffers. Arguments are adapted on the way: enums become their int swigValue(), struct wrappers
 * are sent as a native address plus the wrapper itself, and enum results come back through a
 * one-element int array that is turned into an enum in a finally block. The class has no fields,
 * so state shared between calls, and any order they need, is neither held nor enforced here.
 */
package com.velviro.gnss.sdk;

/**
 * Implementing CHC_ReceiverConstants brings its constants into scope unqualified. Every member is
 * static and there is no instance data, so concurrent callers share nothing through this class.
 * Each wrapper adds no checks of its own, so nonzero results must be handled by the caller.
 */
public class CHC_Receiver implements CHC_ReceiverConstants {
  /**
   * The CHC_Buffer is handed over as the Java object itself, not unwrapped to an address as the
   * struct types below are, so whatever the JNI side writes lands in that object. The int result
   * is not checked here.
   */
  public static int CHCGetDeviceID(CHC_ReceiverRef receiverObj, CHC_Buffer devID) {
    return CHC_ReceiverJNI.CHCGetDeviceID(receiverObj, devID);
  }

  /**
   * The key path is passed as a Java String with no checks for existence or emptiness in this
   * layer. Any failure is reported only through the returned int.
   */
  public static int CHCRegistorInitial(CHC_ReceiverRef receiverObj, String rsa_key_path) {
    return CHC_ReceiverJNI.CHCRegistorInitial(receiverObj, rsa_key_path);
  }

  /**
   * The registration code travels as a Java String. This call takes no CHC_CMDRef, so it builds no
   * command.
   */
  public static int CHCSetSDKRegCode(CHC_ReceiverRef receiverObj, String regCode) {
    return CHC_ReceiverJNI.CHCSetSDKRegCode(receiverObj, regCode);
  }

  /**
   * The struct is passed twice: as the native address from getCPtr, which the native code uses,
   * and as the Java wrapper, which keeps it reachable for the length of the call so its native
   * memory cannot be finalized underneath the native code. Later struct arguments follow the same
   * pattern.
   */
  public static int CHCGetSDKExpireStatus(CHC_ReceiverRef receiverObj, CHC_ExpireDate expireDate) {
    return CHC_ReceiverJNI.CHCGetSDKExpireStatus(receiverObj, CHC_ExpireDate.getCPtr(expireDate), expireDate);
  }

  /**
   * This Release call, and the two after it, take no receiver handle and return void, so the
   * caller gets no result code. It accepts the same struct type that CHCGetCloudLoginInfo fills,
   * so the two are used on the same object.
   */
  public static void CHCReleaseCloudLoginInfo(CHC_CloudLoginInfo info) {
    CHC_ReceiverJNI.CHCReleaseCloudLoginInfo(CHC_CloudLoginInfo.getCPtr(info), info);
  }

  /**
   * Same shape as the call above, for the struct type that CHCGetCloudHeartBeatStatus takes.
   */
  public static void CHCReleaseCloudHeartBeatStatus(CHC_CloudHeartBeatStatus status) {
    CHC_ReceiverJNI.CHCReleaseCloudHeartBeatStatus(CHC_CloudHeartBeatStatus.getCPtr(status), status);
  }

  /**
   * Takes the struct type that CHCGetFileRecordParams and CHCGetCmdUpdateFileRecordParams also
   * use.
   */
  public static void CHCReleaseFileRecordInfo(CHC_FileRecordInfo fileRecordInfo) {
    CHC_ReceiverJNI.CHCReleaseFileRecordInfo(CHC_FileRecordInfo.getCPtr(fileRecordInfo), fileRecordInfo);
  }

  /**
   * Only raw addresses cross here: unlike the struct pattern, the wrappers themselves are not
   * passed. The caller must supply native memory for both the byte buffer and the int cell before
   * calling. The method is void, so there is no result code for a buffer that is too small.
   */
  public static void CHCGetSDKVersionInfo(CHC_ReceiverRef receiverObj, SWIGTYPE_p_unsigned_char CHC_SDK_Version, SWIGTYPE_p_int length) {
    CHC_ReceiverJNI.CHCGetSDKVersionInfo(receiverObj, SWIGTYPE_p_unsigned_char.getCPtr(CHC_SDK_Version), SWIGTYPE_p_int.getCPtr(length));
  }

  /**
   * Same pointer convention as CHCGetSDKVersionInfo: a native byte buffer plus an int cell,
   * addresses only, no result code.
   */
  public static void CHCGetSDKBuildInfo(CHC_ReceiverRef receiverObj, SWIGTYPE_p_unsigned_char CHC_SDK_Build, SWIGTYPE_p_int length) {
    CHC_ReceiverJNI.CHCGetSDKBuildInfo(receiverObj, SWIGTYPE_p_unsigned_char.getCPtr(CHC_SDK_Build), SWIGTYPE_p_int.getCPtr(length));
  }

  /**
   * The first of the command builders. Each passes the handle and the CHC_CMDRef object through
   * unchanged and returns the JNI int. None of them sends anything on its own, since no connection
   * or stream appears in the arguments.
   */
  public static int CHCGetCmdInitConnection(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdInitConnection(receiverObj, cmds);
  }

  /**
   * Calling swigValue() on the enum converts it to the int the native side expects. A null type
   * throws NullPointerException in Java before the native method is reached, so no command is
   * built in that case.
   */
  public static int CHCGetCmdUpdateCommunicationType(CHC_ReceiverRef receiverObj, CHC_COMMUNICATION_TYPE type, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateCommunicationType(receiverObj, type.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryReceiverInfo(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryReceiverInfo(receiverObj, cmds);
  }

  /**
   * The three String arguments are positional and share a type, so swapping key0 and key1 still
   * compiles and is only caught by the native side, if at all.
   */
  public static int CHCGetCmdRegReceiver(CHC_ReceiverRef receiverObj, String regOEMName, String key0, String key1, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdRegReceiver(receiverObj, regOEMName, key0, key1, cmds);
  }

  public static int CHCGetCmdQueryRegCode(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryRegCode(receiverObj, cmds);
  }

  /**
   * Pairs with CHCGetExpireDate further down, which reads into a CHC_ExpireDate struct.
   */
  public static int CHCGetCmdQueryExpireDate(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryExpireDate(receiverObj, cmds);
  }

  /**
   * Pairs with CHCGetBattteyLife, which returns its value through an int[] rather than a struct.
   */
  public static int CHCGetCmdQueryBatteryLife(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryBatteryLife(receiverObj, cmds);
  }

  public static int CHCGetCmdPowerOffReceiver(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdPowerOffReceiver(receiverObj, cmds);
  }

  public static int CHCGetCmdResetReceiver(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdResetReceiver(receiverObj, cmds);
  }

  public static int CHCGetCmdEphremisReset(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdEphremisReset(receiverObj, cmds);
  }

  public static int CHCGetCmdRebootReceiver(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdRebootReceiver(receiverObj, cmds);
  }

  /**
   * Pairs with CHCGetComBaudrate, which maps the int read back into a CHC_COM_BAUDRATE constant.
   */
  public static int CHCGetCmdQueryComBaudrate(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryComBaudrate(receiverObj, cmds);
  }

  /**
   * The baud rate goes in as swigValue(). The enum's int code is what crosses the boundary, not
   * its ordinal position. CHCGetComBaudrate applies the reverse mapping with swigToEnum.
   */
  public static int CHCGetCmdUpdateComBaudrate(CHC_ReceiverRef receiverObj, CHC_COM_BAUDRATE baudrate, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateComBaudrate(receiverObj, baudrate.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryResponseMode(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryResponseMode(receiverObj, cmds);
  }

  /**
   * Both flags are Java shorts passed positionally: save2Deivce first, then advancedMode.
   * CHCGetResponseMode reads the same two values back through native byte pointers instead.
   */
  public static int CHCGetCmdUpdateResponseMode(CHC_ReceiverRef receiverObj, short save2Deivce, short advancedMode, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateResponseMode(receiverObj, save2Deivce, advancedMode, cmds);
  }

  public static int CHCGetCmdQuerySatelliteChannelStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQuerySatelliteChannelStatus(receiverObj, cmds);
  }

  /**
   * Three positional shorts in the order l2c_glo, aux, l5_beidou. CHCGetSatelliteChannelStatus
   * returns them through three short arrays in the same order.
   */
  public static int CHCGetCmdUpdateSatelliteChannelStatus(CHC_ReceiverRef receiverObj, short l2c_glo, short aux, short l5_beidou, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateSatelliteChannelStatus(receiverObj, l2c_glo, aux, l5_beidou, cmds);
  }

  /**
   * The struct is passed by address plus wrapper, so the native side works on the caller's own
   * CHC_WorkModeStatus rather than on a copy made here.
   */
  public static int CHCGetWorkModeStatus(CHC_ReceiverRef receiverObj, CHC_WorkModeStatus workMode) {
    return CHC_ReceiverJNI.CHCGetWorkModeStatus(receiverObj, CHC_WorkModeStatus.getCPtr(workMode), workMode);
  }

  public static int CHCGetWorkModeParams(CHC_ReceiverRef receiverObj, CHC_WorkModeParams workModeParams) {
    return CHC_ReceiverJNI.CHCGetWorkModeParams(receiverObj, CHC_WorkModeParams.getCPtr(workModeParams), workModeParams);
  }

  /**
   * Unlike most getters, which use Java arrays, the two outputs are opaque native byte pointers.
   * The caller must allocate them natively and read them back through the pointer types.
   */
  public static int CHCGetResponseMode(CHC_ReceiverRef receiverObj, SWIGTYPE_p_unsigned_char save2Deivce, SWIGTYPE_p_unsigned_char advancedMode) {
    return CHC_ReceiverJNI.CHCGetResponseMode(receiverObj, SWIGTYPE_p_unsigned_char.getCPtr(save2Deivce), SWIGTYPE_p_unsigned_char.getCPtr(advancedMode));
  }

  public static int CHCGetCmdInitReceiver(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdInitReceiver(receiverObj, cmds);
  }

  public static int CHCGetCmdInitReceiverFeatures(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdInitReceiverFeatures(receiverObj, cmds);
  }

  public static int CHCGetCmdInitDefaultOutput(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdInitDefaultOutput(receiverObj, cmds);
  }

  /**
   * The Java array itself is passed, with no separate count argument, so the array's length is the
   * only size information the call carries. An empty array is forwarded as is.
   */
  public static int CHCGetCmdSetOutputSatelliteConstllition(CHC_ReceiverRef receiverObj, CHC_SatelliteConstControl variety[], CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSetOutputSatelliteConstllition(receiverObj, variety, cmds);
  }

  /**
   * The whole array is sent; there is no offset or length argument. To send part of a larger
   * buffer, the caller must first copy that slice into an array of exactly that size.
   */
  public static int CHCGetCmdSendDiffDataToOEM(CHC_ReceiverRef receiverObj, byte[] data, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSendDiffDataToOEM(receiverObj, data, cmds);
  }

  public static int CHCGetCmdOutputPosData(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputPosData(receiverObj, freq.swigValue(), cmds);
  }

  /**
   * The Ex variants of the output commands add a long IOs argument between the frequency and cmds.
   * The non-Ex forms carry no such selector at all.
   */
  public static int CHCGetCmdOutputPosDataEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputPosDataEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  public static int CHCGetCmdOutputVCVMatrix(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputVCVMatrix(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryPosDataFrequency(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryPosDataFrequency(receiverObj, cmds);
  }

  /**
   * The IO is chosen by enum and converted with swigValue(), unlike the Ex methods above, which
   * take a long IOs.
   */
  public static int CHCGetCmdQueryPosDataFrequencyEx(CHC_ReceiverRef receiverObj, CHC_GNSS_IO_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryPosDataFrequencyEx(receiverObj, id.swigValue(), cmds);
  }

  /**
   * The argument order is the array of entries, the long IOs value, then the short save2Deivce
   * flag. The array is passed as a Java array with no separate count.
   */
  public static int CHCGetCmdOutputNMEA(CHC_ReceiverRef receiverObj, CHC_NMEAData nmea[], long IOs, short save2Deivce, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputNMEA(receiverObj, nmea, IOs, save2Deivce, cmds);
  }

  public static int CHCGetCmdOutputDops(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputDops(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputDopsEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputDopsEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  public static int CHCGetCmdOutputSatelliteData(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputSatelliteData(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputSatelliteDataEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputSatelliteDataEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  public static int CHCGetCmdQueryGNSSElevMask(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryGNSSElevMask(receiverObj, cmds);
  }

  /**
   * The mask is a Java long with no range check here, so out-of-range values are left to the
   * native side.
   */
  public static int CHCGetCmdUpdateGNSSElevMask(CHC_ReceiverRef receiverObj, long elevMask, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateGNSSElevMask(receiverObj, elevMask, cmds);
  }

  /**
   * The IO is chosen by enum, so a null id throws NullPointerException before any native call.
   */
  public static int CHCGetCmdSetGNSSDataUnLogall(CHC_ReceiverRef receiverObj, CHC_GNSS_IO_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSetGNSSDataUnLogall(receiverObj, id.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryIOEnable(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryIOEnable(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryGNSSPDopMask(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryGNSSPDopMask(receiverObj, cmds);
  }

  /**
   * The PDOP mask is a short here, while the elevation mask above is a long. CHCGetGNSSPDopMask
   * reads it back into an int[].
   */
  public static int CHCGetCmdUpdateGNSSPDopMask(CHC_ReceiverRef receiverObj, short pdopMask, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateGNSSPDopMask(receiverObj, pdopMask, cmds);
  }

  public static int CHCGetCmdQueryBaseParams(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryBaseParams(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryBaseParamsEx(CHC_ReceiverRef receiverObj, CHC_GNSS_IO_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryBaseParamsEx(receiverObj, id.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryWorkMode(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWorkMode(receiverObj, cmds);
  }

  /**
   * The struct is read from the caller's native memory through its address. The same
   * CHC_WorkModeParams type is filled by CHCGetWorkModeParams, so the result of a read can be
   * adjusted and passed straight back.
   */
  public static int CHCGetCmdSetWorkMode(CHC_ReceiverRef receiverObj, CHC_WorkModeParams params, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSetWorkMode(receiverObj, CHC_WorkModeParams.getCPtr(params), params, cmds);
  }

  /**
   * Pairs with CHCGetBaseParams, which fills the same CHC_BaseParams type and also returns a
   * station mode.
   */
  public static int CHCGetCmdStartBase(CHC_ReceiverRef receiverObj, CHC_BaseParams baseParams, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdStartBase(receiverObj, CHC_BaseParams.getCPtr(baseParams), baseParams, cmds);
  }

  public static int CHCGetCmdStartRover(CHC_ReceiverRef receiverObj, CHC_RoverParams roverParams, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdStartRover(receiverObj, CHC_RoverParams.getCPtr(roverParams), roverParams, cmds);
  }

  public static int CHCGetCmdQueryIOData(CHC_ReceiverRef receiverObj, CHC_GNSS_IO_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryIOData(receiverObj, id.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryBasePositionList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryBasePositionList(receiverObj, cmds);
  }

  /**
   * The position struct goes in by address plus wrapper. Entries are later removed by an int id in
   * CHCGetCmdRemovePostionFromBaseList, and CHCGetBasePositionList reads the list back.
   */
  public static int CHCGetCmdAddPostionToBaseList(CHC_ReceiverRef receiverObj, CHC_BasePositionInfo position, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdAddPostionToBaseList(receiverObj, CHC_BasePositionInfo.getCPtr(position), position, cmds);
  }

  public static int CHCGetCmdRemovePostionFromBaseList(CHC_ReceiverRef receiverObj, int id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdRemovePostionFromBaseList(receiverObj, id, cmds);
  }

  public static int CHCGetCmdClearBasePostionList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdClearBasePostionList(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryBasePositionDifference(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryBasePositionDifference(receiverObj, cmds);
  }

  /**
   * The difference is a Java float. CHCGetBasePositionDifference returns it through a float[].
   */
  public static int CHCGetCmdUpdateBasePositionDifference(CHC_ReceiverRef receiverObj, float difference, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateBasePositionDifference(receiverObj, difference, cmds);
  }

  /**
   * Three structs each cross as an address plus their wrapper, so the JNI call takes eight
   * arguments. The order is basic info, antenna info, point info, matching CHCSavePPKStartPoint.
   */
  public static int CHCGetCmdStartPPK(CHC_ReceiverRef receiverObj, CHC_PPKBasicInfo ppkBasicInfo, CHC_PPKAntenaInfo antennaInfo, CHC_PPKPointInfo pointInfo, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdStartPPK(receiverObj, CHC_PPKBasicInfo.getCPtr(ppkBasicInfo), ppkBasicInfo, CHC_PPKAntenaInfo.getCPtr(antennaInfo), antennaInfo, CHC_PPKPointInfo.getCPtr(pointInfo), pointInfo, cmds);
  }

  /**
   * This takes only the basic info and a long point count, not the antenna or point structs that
   * the start command needs.
   */
  public static int CHCGetCmdStopPPK(CHC_ReceiverRef receiverObj, CHC_PPKBasicInfo ppkBasicInfo, long pointCount, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdStopPPK(receiverObj, CHC_PPKBasicInfo.getCPtr(ppkBasicInfo), ppkBasicInfo, pointCount, cmds);
  }

  public static int CHCGetCmdQueryNMEAOutputList(CHC_ReceiverRef receiverObj, CHC_GNSS_IO_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryNMEAOutputList(receiverObj, id.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputBasePositionData(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputBasePositionData(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputBasePositionDataEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputBasePositionDataEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  /**
   * Same three structs in the same order as CHCGetCmdStartPPK, but with no CHC_CMDRef, so this
   * call builds no command.
   */
  public static int CHCSavePPKStartPoint(CHC_ReceiverRef receiverObj, CHC_PPKBasicInfo ppkBasicInfo, CHC_PPKAntenaInfo antennaInfo, CHC_PPKPointInfo pointInfo) {
    return CHC_ReceiverJNI.CHCSavePPKStartPoint(receiverObj, CHC_PPKBasicInfo.getCPtr(ppkBasicInfo), ppkBasicInfo, CHC_PPKAntenaInfo.getCPtr(antennaInfo), antennaInfo, CHC_PPKPointInfo.getCPtr(pointInfo), pointInfo);
  }

  /**
   * This differs from CHCGetCmdStopPPK by taking the point struct and placing pointCount last,
   * after it.
   */
  public static int CHCSavePPKStopPoint(CHC_ReceiverRef receiverObj, CHC_PPKBasicInfo ppkBasicInfo, CHC_PPKPointInfo pointInfo, long pointCount) {
    return CHC_ReceiverJNI.CHCSavePPKStopPoint(receiverObj, CHC_PPKBasicInfo.getCPtr(ppkBasicInfo), ppkBasicInfo, CHC_PPKPointInfo.getCPtr(pointInfo), pointInfo, pointCount);
  }

  /**
   * The two enum arrays are passed as Java arrays of enum objects, not converted to int codes as
   * the single-value enum outputs below are. The native side therefore handles the enum objects
   * directly. They are parallel by position: sentence_id[i] goes with freq[i].
   */
  public static int CHCGetSupportNMEAList(CHC_ReceiverRef receiverObj, CHC_NMEA_TYPE sentence_id[], CHC_DATA_FREQUENCY freq[]) {
    return CHC_ReceiverJNI.CHCGetSupportNMEAList(receiverObj, sentence_id, freq);
  }

  /**
   * IOs is a long. A Java long is wide enough to carry any unsigned 32-bit value without turning
   * it negative.
   */
  public static int CHCGetCmdDisableOtherIOs(CHC_ReceiverRef receiverObj, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdDisableOtherIOs(receiverObj, IOs, cmds);
  }

  public static int CHCGetCmdQueryMainBoardDataFeatures(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryMainBoardDataFeatures(receiverObj, cmds);
  }

  /**
   * This takes both a frequency enum and an IOs value, in the same order as the Ex output
   * commands.
   */
  public static int CHCGetCmdSendCloudHeartBeat(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSendCloudHeartBeat(receiverObj, freq.swigValue(), IOs, cmds);
  }

  public static int CHCGetCmdQueryGPRSLoginMdl(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryGPRSLoginMdl(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateGPRSLoginMdl(CHC_ReceiverRef receiverObj, short autoLogin, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateGPRSLoginMdl(receiverObj, autoLogin, cmds);
  }

  public static int CHCGetCmdQuerySourceTable(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQuerySourceTable(receiverObj, cmds);
  }

  public static int CHCGetCmdLoginGPRS(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdLoginGPRS(receiverObj, cmds);
  }

  public static int CHCGetCmdBreakGPRS(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdBreakGPRS(receiverObj, cmds);
  }

  public static int CHCGetCmdResetGPRS(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdResetGPRS(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryCORSInfo(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryCORSInfo(receiverObj, cmds);
  }

  /**
   * Pairs with CHCGetCORSInfo, which fills the same CHC_CORSInfo type. A struct read from the
   * receiver can therefore be edited and passed back here.
   */
  public static int CHCGetCmdUpdateCORSInfo(CHC_ReceiverRef receiverObj, CHC_CORSInfo info, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateCORSInfo(receiverObj, CHC_CORSInfo.getCPtr(info), info, cmds);
  }

  public static int CHCGetCmdQueryGPRSInfo(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryGPRSInfo(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateGPRSInfo(CHC_ReceiverRef receiverObj, CHC_GPRSInfo info, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateGPRSInfo(receiverObj, CHC_GPRSInfo.getCPtr(info), info, cmds);
  }

  public static int CHCGetCmdQueryGPRSStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryGPRSStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryModemSignal(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemSignal(receiverObj, cmds);
  }

  /**
   * actionType is a short with no checking here. The same short-typed action appears in
   * CHCGetCmdPowerModem below.
   */
  public static int CHCGetCmdDialModem(CHC_ReceiverRef receiverObj, short actionType, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdDialModem(receiverObj, actionType, cmds);
  }

  public static int CHCGetCmdPowerModem(CHC_ReceiverRef receiverObj, short actionType, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdPowerModem(receiverObj, actionType, cmds);
  }

  public static int CHCGetCmdQueryModemAutoDial(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemAutoDial(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateModemAutoDial(CHC_ReceiverRef receiverObj, short enable, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateModemAutoDial(receiverObj, enable, cmds);
  }

  public static int CHCGetCmdQueryModemAutoPowerOn(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemAutoPowerOn(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateModemAutoPowerOn(CHC_ReceiverRef receiverObj, short actionType, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateModemAutoPowerOn(receiverObj, actionType, cmds);
  }

  public static int CHCGetCmdQueryModemDialParams(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemDialParams(receiverObj, cmds);
  }

  /**
   * Takes a CHC_ModemDialParams by address plus wrapper. CHCGetModemAutoDialParams fills that same
   * type.
   */
  public static int CHCGetCmdUpdateModemDialParams(CHC_ReceiverRef receiverObj, CHC_ModemDialParams params, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateModemDialParams(receiverObj, CHC_ModemDialParams.getCPtr(params), params, cmds);
  }

  public static int CHCGetCmdQueryModemPowerStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemPowerStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryModemBandMode(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemBandMode(receiverObj, cmds);
  }

  /**
   * Pairs with CHCGetModemBandMode, which converts the int read back with swigToEnum.
   */
  public static int CHCGetCmdUpdateModemBandMode(CHC_ReceiverRef receiverObj, CHC_MODEM_BAND_MODE bandMode, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateModemBandMode(receiverObj, bandMode.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryModemDialStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemDialStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryModemCommunicationMode(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryModemCommunicationMode(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateModemCommunicationMode(CHC_ReceiverRef receiverObj, CHC_MODEM_COMMUNICATION_MODE mode, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateModemCommunicationMode(receiverObj, mode.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryCSDInfo(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryCSDInfo(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateCSDInfo(CHC_ReceiverRef receiverObj, CHC_CSDInfo info, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateCSDInfo(receiverObj, CHC_CSDInfo.getCPtr(info), info, cmds);
  }

  public static int CHCGetCmdQueryCSDDialStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryCSDDialStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryRadioInfo(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryRadioInfo(receiverObj, cmds);
  }

  /**
   * The frequency is a Java float, so values carry single-precision rounding before they reach the
   * native side.
   */
  public static int CHCGetCmdUpdateRadioFrequency(CHC_ReceiverRef receiverObj, float frequency, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioFrequency(receiverObj, frequency, cmds);
  }

  /**
   * actionType is a long here, while the other action arguments in this class are shorts.
   */
  public static int CHCGetCmdUpdateRadioPower(CHC_ReceiverRef receiverObj, long actionType, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioPower(receiverObj, actionType, cmds);
  }

  public static int CHCGetCmdUpdateRadioStepper(CHC_ReceiverRef receiverObj, long stepper, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioStepper(receiverObj, stepper, cmds);
  }

  public static int CHCGetCmdUpdateRadioAirBaudrate(CHC_ReceiverRef receiverObj, long airBaudrate, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioAirBaudrate(receiverObj, airBaudrate, cmds);
  }

  public static int CHCGetCmdUpdateRadioProtocol(CHC_ReceiverRef receiverObj, CHC_RADIO_PROTOCOL protocol, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioProtocol(receiverObj, protocol.swigValue(), cmds);
  }

  public static int CHCGetCmdUpdateRadioPowerOn(CHC_ReceiverRef receiverObj, short powerOn, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioPowerOn(receiverObj, powerOn, cmds);
  }

  public static int CHCGetCmdQueryRadioPowerStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryRadioPowerStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryRadioAutoPower(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryRadioAutoPower(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateRadioAutoPower(CHC_ReceiverRef receiverObj, short autoPower, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioAutoPower(receiverObj, autoPower, cmds);
  }

  public static int CHCGetCmdUpdateRadioFEC(CHC_ReceiverRef receiverObj, short fec, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioFEC(receiverObj, fec, cmds);
  }

  public static int CHCGetCmdUpdateRadioSensitivity(CHC_ReceiverRef receiverObj, CHC_RADIO_SENSITIVITY sensitivity, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioSensitivity(receiverObj, sensitivity.swigValue(), cmds);
  }

  /**
   * The call-sign struct goes in by address plus wrapper, like the other settings structs.
   */
  public static int CHCGetCmdUpdateRadioCallSign(CHC_ReceiverRef receiverObj, CHC_RadioCallSign callSign, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioCallSign(receiverObj, CHC_RadioCallSign.getCPtr(callSign), callSign, cmds);
  }

  public static int CHCGetCmdQueryRadioChannelList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryRadioChannelList(receiverObj, cmds);
  }

  /**
   * The channel list is a Java array with no count argument. CHCGetRadioChannelList reads channels
   * back into a CHC_RadioChannelArray object instead of an array.
   */
  public static int CHCGetCmdUpdateRadioChannelList(CHC_ReceiverRef receiverObj, CHC_RadioChannel channelList[], CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateRadioChannelList(receiverObj, channelList, cmds);
  }

  public static int CHCGetCmdOutputEBubbleData(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputEBubbleData(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputEBubbleDataEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputEBubbleDataEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  public static int CHCGetCmdOutputMagneticData(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputMagneticData(receiverObj, freq.swigValue(), cmds);
  }

  public static int CHCGetCmdOutputMagneticDataEx(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY freq, long IOs, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdOutputMagneticDataEx(receiverObj, freq.swigValue(), IOs, cmds);
  }

  /**
   * The calibration type is converted with swigValue(), and effectHours is passed as a plain int.
   * The tilt and magnetic calibrations below take a short action in place of the enum.
   */
  public static int CHCGetCmdEBubbleCalibration(CHC_ReceiverRef receiverObj, CHC_GSENSOR_CALIBRATE_TYPE calibrateType, int effectHours, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdEBubbleCalibration(receiverObj, calibrateType.swigValue(), effectHours, cmds);
  }

  public static int CHCGetCmdCalibrateTilt(CHC_ReceiverRef receiverObj, short action, int effectHours, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdCalibrateTilt(receiverObj, action, effectHours, cmds);
  }

  public static int CHCGetCmdCalibrateMagnetic(CHC_ReceiverRef receiverObj, short action, int effectHours, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdCalibrateMagnetic(receiverObj, action, effectHours, cmds);
  }

  /**
   * antennaHeight is a float here, while CHCGetCompensationInfo takes a double antenna height.
   */
  public static int CHCGetCmdCalibrateMagneticInterference(CHC_ReceiverRef receiverObj, short action, float antennaHeight, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdCalibrateMagneticInterference(receiverObj, action, antennaHeight, cmds);
  }

  public static int CHCGetCmdQueryWIFIParams(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIParams(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateWIFIParams(CHC_ReceiverRef receiverObj, CHC_WIFIInfo info, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateWIFIParams(receiverObj, CHC_WIFIInfo.getCPtr(info), info, cmds);
  }

  public static int CHCGetCmdUpdateWIFIPowerOn(CHC_ReceiverRef receiverObj, short actionType, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateWIFIPowerOn(receiverObj, actionType, cmds);
  }

  public static int CHCGetCmdQueryWIFIAutoPowerOn(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIAutoPowerOn(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateWIFIAutoPowerOn(CHC_ReceiverRef receiverObj, short autoPowerOn, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateWIFIAutoPowerOn(receiverObj, autoPowerOn, cmds);
  }

  public static int CHCGetCmdQueryWIFIStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIStatus(receiverObj, cmds);
  }

  public static int CHCGetCmdQueryWIFIShareHotSpot(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIShareHotSpot(receiverObj, cmds);
  }

  public static int CHCGetCmdUpdateWIFIMode(CHC_ReceiverRef receiverObj, CHC_WIFI_MODE mode, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateWIFIMode(receiverObj, mode.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryWIFIModeStatus(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIModeStatus(receiverObj, cmds);
  }

  /**
   * Both outputs are opaque native pointers to enum-typed cells. Unlike the int[1] pattern used
   * elsewhere, no conversion to a Java enum happens here, so the caller reads the native values
   * directly.
   */
  public static int CHCGetWIFIModeStatus(CHC_ReceiverRef receiverObj, SWIGTYPE_p_CHC_TAG_WIFI_MODE msg, SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS msg2) {
    return CHC_ReceiverJNI.CHCGetWIFIModeStatus(receiverObj, SWIGTYPE_p_CHC_TAG_WIFI_MODE.getCPtr(msg), SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS.getCPtr(msg2));
  }

  public static int CHCGetCmdQueryWIFIClientList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIClientList(receiverObj, cmds);
  }

  /**
   * The output buffer is a raw native address, and size is passed beside it as a long, so the
   * caller must keep size consistent with the memory actually allocated. VarNum is a separate
   * native unsigned int cell.
   */
  public static int CHCGetWIFIClientList(CHC_ReceiverRef receiverObj, SWIGTYPE_p_unsigned_char VarStr2, long size, SWIGTYPE_p_unsigned_int VarNum) {
    return CHC_ReceiverJNI.CHCGetWIFIClientList(receiverObj, SWIGTYPE_p_unsigned_char.getCPtr(VarStr2), size, SWIGTYPE_p_unsigned_int.getCPtr(VarNum));
  }

  public static int CHCGetCmdSetWIFIParamCl(CHC_ReceiverRef receiverObj, CHC_WIFI_PARA_CL clienParam, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdSetWIFIParamCl(receiverObj, CHC_WIFI_PARA_CL.getCPtr(clienParam), clienParam, cmds);
  }

  public static int CHCGetCmdQueryWIFIParamCl(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryWIFIParamCl(receiverObj, cmds);
  }

  public static int CHCGetWIFIParamCl(CHC_ReceiverRef receiverObj, CHC_WIFI_PARA_CL clienParam) {
    return CHC_ReceiverJNI.CHCGetWIFIParamCl(receiverObj, CHC_WIFI_PARA_CL.getCPtr(clienParam), clienParam);
  }

  /**
   * Here cmds is a long[], not a CHC_CMDRef, so results come back as numbers in the caller's
   * array. The array's length is the only capacity the native side receives.
   */
  public static int CHCGetFileRecordOperations(CHC_ReceiverRef receiverObj, long[] cmds) {
    return CHC_ReceiverJNI.CHCGetFileRecordOperations(receiverObj, cmds);
  }

  /**
   * actionType is a short and comes before the channel id. The id is converted with swigValue(),
   * so a null id fails in Java.
   */
  public static int CHCGetCmdStartFileRecord(CHC_ReceiverRef receiverObj, short actionType, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdStartFileRecord(receiverObj, actionType, id.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryFileRecordAutoStart(CHC_ReceiverRef receiverObj, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryFileRecordAutoStart(receiverObj, id.swigValue(), cmds);
  }

  /**
   * The channel id comes before the autoStart flag here.
   */
  public static int CHCGetCmdUpdateFileRecordAutoStart(CHC_ReceiverRef receiverObj, CHC_FILE_RECORD_CHANNEL_ID id, short autoStart, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateFileRecordAutoStart(receiverObj, id.swigValue(), autoStart, cmds);
  }

  public static int CHCGetCmdQueryFileRecordStatus(CHC_ReceiverRef receiverObj, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryFileRecordStatus(receiverObj, id.swigValue(), cmds);
  }

  public static int CHCGetCmdQueryFileRecordParams(CHC_ReceiverRef receiverObj, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryFileRecordParams(receiverObj, id.swigValue(), cmds);
  }

  /**
   * The info struct comes before the channel id, the reverse of the id-then-flag order in
   * CHCGetCmdUpdateFileRecordAutoStart.
   */
  public static int CHCGetCmdUpdateFileRecordParams(CHC_ReceiverRef receiverObj, CHC_FileRecordInfo info, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdUpdateFileRecordParams(receiverObj, CHC_FileRecordInfo.getCPtr(info), info, id.swigValue(), cmds);
  }

  public static int CHCGetCmdReadFileList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdReadFileList(receiverObj, cmds);
  }

  /**
   * The file id is a long. CHCGetFileData takes no id, so the file it returns is not chosen by
   * that call.
   */
  public static int CHCGetCmdDownloadFile(CHC_ReceiverRef receiverObj, long fileId, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdDownloadFile(receiverObj, fileId, cmds);
  }

  public static int CHCGetCmdQueryFileRecordFrequencyList(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdQueryFileRecordFrequencyList(receiverObj, cmds);
  }

  /**
   * Unlike CHCGetCmdStartFileRecord, this takes a file path String and no CHC_CMDRef or channel
   * id.
   */
  public static int CHCStartFileRecord(CHC_ReceiverRef receiverObj, short actionType, String filePath) {
    return CHC_ReceiverJNI.CHCStartFileRecord(receiverObj, actionType, filePath);
  }

  /**
   * The header struct goes in by address plus wrapper.
   */
  public static int CHCWriteFileHeader(CHC_ReceiverRef receiverObj, CHC_FileRecordFileHeader fileHeader) {
    return CHC_ReceiverJNI.CHCWriteFileHeader(receiverObj, CHC_FileRecordFileHeader.getCPtr(fileHeader), fileHeader);
  }

  public static int CHCGetReceiverInfo(CHC_ReceiverRef receiverObj, CHC_ReceiverInfo info) {
    return CHC_ReceiverJNI.CHCGetReceiverInfo(receiverObj, CHC_ReceiverInfo.getCPtr(info), info);
  }

  public static int CHCGetRegCode(CHC_ReceiverRef receiverObj, CHC_Buffer regData) {
    return CHC_ReceiverJNI.CHCGetRegCode(receiverObj, regData);
  }

  public static int CHCGetExpireDate(CHC_ReceiverRef receiverObj, CHC_ExpireDate date) {
    return CHC_ReceiverJNI.CHCGetExpireDate(receiverObj, CHC_ExpireDate.getCPtr(date), date);
  }

  /**
   * A Java int cannot be written by the callee, so the value can only come back through the array.
   * The caller must pass at least one element.
   */
  public static int CHCGetBattteyLife(CHC_ReceiverRef receiverObj, int[] batterylife) {
    return CHC_ReceiverJNI.CHCGetBattteyLife(receiverObj, batterylife);
  }

  /**
   * Enum results use a three-step pattern. A private int[1] receives the native code, the finally
   * block maps it with swigToEnum, and the result is stored in the caller's baudrate[0]. For
   * example, if the native call leaves 2 in baudrate1[0], the caller gets
   * CHC_COM_BAUDRATE.swigToEnum(2).
   */
  public static int CHCGetComBaudrate(CHC_ReceiverRef receiverObj, CHC_COM_BAUDRATE[] baudrate) {
    // The temporary is needed because native code writes ints, not Java enum references. Its fresh
    // elements start at 0.
    int[] baudrate1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetComBaudrate(receiverObj, baudrate1);
    } finally {
      // This runs even when the native call throws or returns a failure code. On failure the
      // caller may get the constant for whatever int was left, 0 by default. If baudrate is empty,
      // or the conversion throws, that exception replaces the returned value or the native
      // exception.
      baudrate[0] = CHC_COM_BAUDRATE.swigToEnum(baudrate1[0]);
    }
  }

  public static int CHCGetCalibrationQualityResult(CHC_ReceiverRef receiverObj, CHC_CalibrationQuality calibrationQuality) {
    return CHC_ReceiverJNI.CHCGetCalibrationQualityResult(receiverObj, CHC_CalibrationQuality.getCPtr(calibrationQuality), calibrationQuality);
  }

  /**
   * The three arrays come back in the same order that CHCGetCmdUpdateSatelliteChannelStatus takes
   * as shorts.
   */
  public static int CHCGetSatelliteChannelStatus(CHC_ReceiverRef receiverObj, short[] l2c_glo, short[] aux, short[] l5_beidou) {
    return CHC_ReceiverJNI.CHCGetSatelliteChannelStatus(receiverObj, l2c_glo, aux, l5_beidou);
  }

  public static int CHCGetGNSSElevmask(CHC_ReceiverRef receiverObj, int[] elevmask) {
    return CHC_ReceiverJNI.CHCGetGNSSElevmask(receiverObj, elevmask);
  }

  /**
   * Radio, Net and Com2 are separate short arrays written positionally. Swapping them compiles but
   * mixes up the results.
   */
  public static int CHCGetIOEnable(CHC_ReceiverRef receiverObj, short[] Radio, short[] Net, short[] Com2) {
    return CHC_ReceiverJNI.CHCGetIOEnable(receiverObj, Radio, Net, Com2);
  }

  public static int CHCGetGNSSPDopMask(CHC_ReceiverRef receiverObj, int[] tagMaskPdop) {
    return CHC_ReceiverJNI.CHCGetGNSSPDopMask(receiverObj, tagMaskPdop);
  }

  /**
   * CHC_Position is passed as the object itself, not by getCPtr address, so the JNI side writes
   * into the Java object.
   */
  public static int CHCGetPosition(CHC_ReceiverRef receiverObj, CHC_Position position) {
    return CHC_ReceiverJNI.CHCGetPosition(receiverObj, position);
  }

  /**
   * This adds a CHC_Course object beside the position, and both are passed as plain objects.
   */
  public static int CHCGetPositionEx(CHC_ReceiverRef receiverObj, CHC_Position position, CHC_Course objCour) {
    return CHC_ReceiverJNI.CHCGetPositionEx(receiverObj, position, objCour);
  }

  /**
   * Same int[1]-then-swigToEnum pattern as CHCGetComBaudrate; the finally block runs whatever the
   * result.
   */
  public static int CHCGetPosDataFrequency(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY[] frequency) {
    int[] frequency1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetPosDataFrequency(receiverObj, frequency1);
    } finally {
      frequency[0] = CHC_DATA_FREQUENCY.swigToEnum(frequency1[0]);
    }
  }

  public static int CHCGetGNSSDops(CHC_ReceiverRef receiverObj, CHC_DopsInfo dopsInfo) {
    return CHC_ReceiverJNI.CHCGetGNSSDops(receiverObj, dopsInfo);
  }

  /**
   * This mixes both patterns. The station mode comes back through the temporary int array and is
   * converted in finally, while the base params struct is filled in place through its address.
   */
  public static int CHCGetBaseParams(CHC_ReceiverRef receiverObj, CHC_STATION_MODE[] radioMode, CHC_BaseParams baseparams) {
    int[] radioMode1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetBaseParams(receiverObj, radioMode1, CHC_BaseParams.getCPtr(baseparams), baseparams);
    } finally {
      radioMode[0] = CHC_STATION_MODE.swigToEnum(radioMode1[0]);
    }
  }

  /**
   * This takes a CHC_Position3D object directly, unlike CHCGetBaseParams, which passes its struct
   * by address.
   */
  public static int CHCGetBasePosition(CHC_ReceiverRef receiverObj, CHC_Position3D position) {
    return CHC_ReceiverJNI.CHCGetBasePosition(receiverObj, position);
  }

  public static int CHCGetVCVMatrix(CHC_ReceiverRef receiverObj, CHC_MatrixInfo matrixInfo) {
    return CHC_ReceiverJNI.CHCGetVCVMatrix(receiverObj, CHC_MatrixInfo.getCPtr(matrixInfo), matrixInfo);
  }

  /**
   * The data list struct is passed by address plus wrapper. It is selected earlier by the id given
   * to CHCGetCmdQueryIOData, since this getter takes no id.
   */
  public static int CHCGetIOData(CHC_ReceiverRef receiverObj, CHC_GNSS_DATA_CONFIG_LIST dataLists) {
    return CHC_ReceiverJNI.CHCGetIOData(receiverObj, CHC_GNSS_DATA_CONFIG_LIST.getCPtr(dataLists), dataLists);
  }

  public static int CHCGetGPGGAData(CHC_ReceiverRef receiverObj, CHC_Buffer GPGAA) {
    return CHC_ReceiverJNI.CHCGetGPGGAData(receiverObj, GPGAA);
  }

  /**
   * The list is a CHC_BasePositionInfoArray object passed as is, not a Java array. Its size is
   * managed by that object, not by a count argument here.
   */
  public static int CHCGetBasePositionList(CHC_ReceiverRef receiverObj, CHC_BasePositionInfoArray basePositionList) {
    return CHC_ReceiverJNI.CHCGetBasePositionList(receiverObj, basePositionList);
  }

  /**
   * The difference comes back through a float[], matching the float passed to
   * CHCGetCmdUpdateBasePositionDifference.
   */
  public static int CHCGetBasePositionDifference(CHC_ReceiverRef receiverObj, float[] basePosDis) {
    return CHC_ReceiverJNI.CHCGetBasePositionDifference(receiverObj, basePosDis);
  }

  public static int CHCGetTransmissionInfo(CHC_ReceiverRef receiverObj, CHC_Buffer Data01RTCM30) {
    return CHC_ReceiverJNI.CHCGetTransmissionInfo(receiverObj, Data01RTCM30);
  }

  public static int CHCGetNMEAOutputList(CHC_ReceiverRef receiverObj, CHC_NMEADataArray methods) {
    return CHC_ReceiverJNI.CHCGetNMEAOutputList(receiverObj, methods);
  }

  public static int CHCGetMainBoardDataFeatures(CHC_ReceiverRef receiverObj, CHC_MainBoardDataFeatureArray usartList) {
    return CHC_ReceiverJNI.CHCGetMainBoardDataFeatures(receiverObj, usartList);
  }

  public static int CHCGetGPRSLoginMdl(CHC_ReceiverRef receiverObj, short[] autoLogin) {
    return CHC_ReceiverJNI.CHCGetGPRSLoginMdl(receiverObj, autoLogin);
  }

  public static int CHCGetCORSInfo(CHC_ReceiverRef receiverObj, CHC_CORSInfo cors) {
    return CHC_ReceiverJNI.CHCGetCORSInfo(receiverObj, CHC_CORSInfo.getCPtr(cors), cors);
  }

  public static int CHCGetGPRSInfo(CHC_ReceiverRef receiverObj, CHC_GPRSInfo gprsInfo) {
    return CHC_ReceiverJNI.CHCGetGPRSInfo(receiverObj, CHC_GPRSInfo.getCPtr(gprsInfo), gprsInfo);
  }

  public static int CHCGetGPRSStatus(CHC_ReceiverRef receiverObj, CHC_NetworkStatus gprsStatus) {
    return CHC_ReceiverJNI.CHCGetGPRSStatus(receiverObj, CHC_NetworkStatus.getCPtr(gprsStatus), gprsStatus);
  }

  public static int CHCGetSourceTable(CHC_ReceiverRef receiverObj, CHC_Buffer sourceTable) {
    return CHC_ReceiverJNI.CHCGetSourceTable(receiverObj, sourceTable);
  }

  /**
   * Same shape as CHCGetSourceTable above but a separate native entry point, so the two may fill
   * the buffer differently.
   */
  public static int CHCGetSourceTable_s(CHC_ReceiverRef receiverObj, CHC_Buffer sourceTable_s) {
    return CHC_ReceiverJNI.CHCGetSourceTable_s(receiverObj, sourceTable_s);
  }

  public static int CHCGetModemSignal(CHC_ReceiverRef receiverObj, CHC_ModemSignal modemSignal) {
    return CHC_ReceiverJNI.CHCGetModemSignal(receiverObj, CHC_ModemSignal.getCPtr(modemSignal), modemSignal);
  }

  public static int CHCGetModemAutoDial(CHC_ReceiverRef receiverObj, short[] enable) {
    return CHC_ReceiverJNI.CHCGetModemAutoDial(receiverObj, enable);
  }

  public static int CHCGetModemAutoPowerOn(CHC_ReceiverRef receiverObj, short[] enable) {
    return CHC_ReceiverJNI.CHCGetModemAutoPowerOn(receiverObj, enable);
  }

  public static int CHCGetModemAutoDialParams(CHC_ReceiverRef receiverObj, CHC_ModemDialParams params) {
    return CHC_ReceiverJNI.CHCGetModemAutoDialParams(receiverObj, CHC_ModemDialParams.getCPtr(params), params);
  }

  /**
   * Same enum-out pattern; a failed native read still yields the constant for the leftover int in
   * powerStatus[0].
   */
  public static int CHCGetModemPowerStatus(CHC_ReceiverRef receiverObj, CHC_POWER_STATUS[] powerStatus) {
    int[] powerStatus1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetModemPowerStatus(receiverObj, powerStatus1);
    } finally {
      powerStatus[0] = CHC_POWER_STATUS.swigToEnum(powerStatus1[0]);
    }
  }

  public static int CHCGetModemBandMode(CHC_ReceiverRef receiverObj, CHC_MODEM_BAND_MODE[] bandMode) {
    int[] bandMode1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetModemBandMode(receiverObj, bandMode1);
    } finally {
      bandMode[0] = CHC_MODEM_BAND_MODE.swigToEnum(bandMode1[0]);
    }
  }

  public static int CHCGetModemDialStatus(CHC_ReceiverRef receiverObj, CHC_ModemDialStatus dialStatus) {
    return CHC_ReceiverJNI.CHCGetModemDialStatus(receiverObj, CHC_ModemDialStatus.getCPtr(dialStatus), dialStatus);
  }

  /**
   * Converted with swigToEnum in finally like the others. This pairs with
   * CHCGetCmdUpdateModemCommunicationMode.
   */
  public static int CHCGetModemCommunicationMode(CHC_ReceiverRef receiverObj, CHC_MODEM_COMMUNICATION_MODE[] communicationMode) {
    int[] communicationMode1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetModemCommunicationMode(receiverObj, communicationMode1);
    } finally {
      communicationMode[0] = CHC_MODEM_COMMUNICATION_MODE.swigToEnum(communicationMode1[0]);
    }
  }

  public static int CHCGetCSDInfo(CHC_ReceiverRef receiverObj, CHC_CSDInfo csdInfo) {
    return CHC_ReceiverJNI.CHCGetCSDInfo(receiverObj, CHC_CSDInfo.getCPtr(csdInfo), csdInfo);
  }

  public static int CHCGetCSDDialStatus(CHC_ReceiverRef receiverObj, CHC_ModemDialStatus dialStatus) {
    return CHC_ReceiverJNI.CHCGetCSDDialStatus(receiverObj, CHC_ModemDialStatus.getCPtr(dialStatus), dialStatus);
  }

  public static int CHCGetRadioInfo(CHC_ReceiverRef receiverObj, CHC_RadioInfo radioInfo) {
    return CHC_ReceiverJNI.CHCGetRadioInfo(receiverObj, CHC_RadioInfo.getCPtr(radioInfo), radioInfo);
  }

  /**
   * Fills a CHC_RadioChannelArray object passed as is, the read-side counterpart of the Java array
   * given to CHCGetCmdUpdateRadioChannelList.
   */
  public static int CHCGetRadioChannelList(CHC_ReceiverRef receiverObj, CHC_RadioChannelArray freqs) {
    return CHC_ReceiverJNI.CHCGetRadioChannelList(receiverObj, freqs);
  }

  public static int CHCGetRadioAutoPowerOn(CHC_ReceiverRef receiverObj, short[] enable) {
    return CHC_ReceiverJNI.CHCGetRadioAutoPowerOn(receiverObj, enable);
  }

  /**
   * Same enum-out pattern as CHCGetModemPowerStatus, using the same CHC_POWER_STATUS type.
   */
  public static int CHCGetRadioPowerStatus(CHC_ReceiverRef receiverObj, CHC_POWER_STATUS[] poweStatus) {
    int[] poweStatus1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetRadioPowerStatus(receiverObj, poweStatus1);
    } finally {
      poweStatus[0] = CHC_POWER_STATUS.swigToEnum(poweStatus1[0]);
    }
  }

  public static int CHCGetEBubbleInfo(CHC_ReceiverRef receiverObj, CHC_EBubbleInfo eBubbleInfo) {
    return CHC_ReceiverJNI.CHCGetEBubbleInfo(receiverObj, CHC_EBubbleInfo.getCPtr(eBubbleInfo), eBubbleInfo);
  }

  /**
   * This getter also takes an input: the double antenna height is passed before the output struct.
   */
  public static int CHCGetCompensationInfo(CHC_ReceiverRef receiverObj, double AntennaHeight, CHC_Compensationinfo compensationInfo) {
    return CHC_ReceiverJNI.CHCGetCompensationInfo(receiverObj, AntennaHeight, CHC_Compensationinfo.getCPtr(compensationInfo), compensationInfo);
  }

  public static int CHCGetMagnetometerInfo(CHC_ReceiverRef receiverObj, CHC_MagnetometerInfo magnetometerInfo) {
    return CHC_ReceiverJNI.CHCGetMagnetometerInfo(receiverObj, CHC_MagnetometerInfo.getCPtr(magnetometerInfo), magnetometerInfo);
  }

  public static int CHCGetTiltCalibrationInfo(CHC_ReceiverRef receiverObj, CHC_TiltCalibrationInfo tiltCalibrationInfo) {
    return CHC_ReceiverJNI.CHCGetTiltCalibrationInfo(receiverObj, CHC_TiltCalibrationInfo.getCPtr(tiltCalibrationInfo), tiltCalibrationInfo);
  }

  public static int CHCGetMagneticInterferenceInfo(CHC_ReceiverRef receiverObj, CHC_MagneticCalibrationInfo magneticCalibrationInfo) {
    return CHC_ReceiverJNI.CHCGetMagneticInterferenceInfo(receiverObj, CHC_MagneticCalibrationInfo.getCPtr(magneticCalibrationInfo), magneticCalibrationInfo);
  }

  /**
   * The constellation result comes back through the int[] as a raw int, not converted to a
   * CHC_SATELLITE_CONSTELLAION constant.
   */
  public static int CHCGetSatelliteConstellations(CHC_ReceiverRef receiverObj, int[] constellations) {
    return CHC_ReceiverJNI.CHCGetSatelliteConstellations(receiverObj, constellations);
  }

  public static int CHCGetSatelliteUsedNums(CHC_ReceiverRef receiverObj, CHC_SatelliteNumber numbers) {
    return CHC_ReceiverJNI.CHCGetSatelliteUsedNums(receiverObj, numbers);
  }

  /**
   * The constellation input goes in as swigValue(), and the results are written into the
   * CHC_SatelliteInfoArray object. One call covers one constellation.
   */
  public static int CHCGetSatelliteInfo(CHC_ReceiverRef receiverObj, CHC_SATELLITE_CONSTELLAION constellation, CHC_SatelliteInfoArray satelliteInfoList) {
    return CHC_ReceiverJNI.CHCGetSatelliteInfo(receiverObj, constellation.swigValue(), satelliteInfoList);
  }

  public static int CHCGetWIFIInfo(CHC_ReceiverRef receiverObj, CHC_WIFIInfo wifiInfo) {
    return CHC_ReceiverJNI.CHCGetWIFIInfo(receiverObj, CHC_WIFIInfo.getCPtr(wifiInfo), wifiInfo);
  }

  public static int CHCGetWIFIAutoPowerOn(CHC_ReceiverRef receiverObj, short[] enable) {
    return CHC_ReceiverJNI.CHCGetWIFIAutoPowerOn(receiverObj, enable);
  }

  /**
   * Same enum-out pattern, reusing CHC_POWER_STATUS for the WIFI status.
   */
  public static int CHCGetWIFIStatus(CHC_ReceiverRef receiverObj, CHC_POWER_STATUS[] powerStatus) {
    int[] powerStatus1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetWIFIStatus(receiverObj, powerStatus1);
    } finally {
      powerStatus[0] = CHC_POWER_STATUS.swigToEnum(powerStatus1[0]);
    }
  }

  public static int CHCGetWIFIShareHotSpot(CHC_ReceiverRef receiverObj, short[] enable) {
    return CHC_ReceiverJNI.CHCGetWIFIShareHotSpot(receiverObj, enable);
  }

  public static int CHCGetFileRecordAutoStart(CHC_ReceiverRef receiverObj, short[] autoStart) {
    return CHC_ReceiverJNI.CHCGetFileRecordAutoStart(receiverObj, autoStart);
  }

  /**
   * Converted with CHC_FILE_RECORD_STATUS.swigToEnum in finally. If fileRecordStatus has no
   * element, this throws even after a successful native call.
   */
  public static int CHCGetFileRecordStatus(CHC_ReceiverRef receiverObj, CHC_FILE_RECORD_STATUS[] fileRecordStatus) {
    int[] fileRecordStatus1 = new int[1];
    try {
      return CHC_ReceiverJNI.CHCGetFileRecordStatus(receiverObj, fileRecordStatus1);
    } finally {
      fileRecordStatus[0] = CHC_FILE_RECORD_STATUS.swigToEnum(fileRecordStatus1[0]);
    }
  }

  public static int CHCGetFileRecordParams(CHC_ReceiverRef receiverObj, CHC_FileRecordInfo fileRecordParams) {
    return CHC_ReceiverJNI.CHCGetFileRecordParams(receiverObj, CHC_FileRecordInfo.getCPtr(fileRecordParams), fileRecordParams);
  }

  public static int CHCGetFileList(CHC_ReceiverRef receiverObj, CHC_Buffer data) {
    return CHC_ReceiverJNI.CHCGetFileList(receiverObj, data);
  }

  public static int CHCGetFileData(CHC_ReceiverRef receiverObj, CHC_Buffer data) {
    return CHC_ReceiverJNI.CHCGetFileData(receiverObj, data);
  }

  /**
   * The frequencies arrive as a Java enum array passed directly, without the int[1] conversion
   * used for single enum results. The array length is the only capacity the native side sees.
   */
  public static int CHCGetFileRecordFrequencyList(CHC_ReceiverRef receiverObj, CHC_DATA_FREQUENCY[] freqs) {
    return CHC_ReceiverJNI.CHCGetFileRecordFrequencyList(receiverObj, freqs);
  }

  /**
   * The whole array is handed over with no offset or length, so a partly filled read buffer must
   * be copied to an exact-size array first. CHCParseData takes no data, so the bytes given here
   * are what it has to work on.
   */
  public static int CHCReceiveData(CHC_ReceiverRef receiverObj, byte[] inputData) {
    return CHC_ReceiverJNI.CHCReceiveData(receiverObj, inputData);
  }

  /**
   * Takes only the handle, so everything it works on must already have been supplied through
   * CHCReceiveData on the same handle.
   */
  public static int CHCParseData(CHC_ReceiverRef receiverObj) {
    return CHC_ReceiverJNI.CHCParseData(receiverObj);
  }

  /**
   * CHC_MessageInfo is passed as the object itself, not by address.
   */
  public static int CHCGetMessageInfo(CHC_ReceiverRef receiverObj, CHC_MessageInfo message) {
    return CHC_ReceiverJNI.CHCGetMessageInfo(receiverObj, message);
  }

  /**
   * Here the response struct goes in by address plus wrapper, unlike the message info just above.
   */
  public static int CHCGetSettingResponse(CHC_ReceiverRef receiverObj, CHC_CMDResponse cmdResponse) {
    return CHC_ReceiverJNI.CHCGetSettingResponse(receiverObj, CHC_CMDResponse.getCPtr(cmdResponse), cmdResponse);
  }

  /**
   * This takes only an enum, converted with swigValue(), and no CHC_CMDRef.
   */
  public static int CHCUpdateConnectionMethod(CHC_ReceiverRef receiverObj, CHC_CONNECTION_METHOD method) {
    return CHC_ReceiverJNI.CHCUpdateConnectionMethod(receiverObj, method.swigValue());
  }

  /**
   * isMore is a short flag. The call also takes a CHC_CMDRef, so it builds a command like the
   * CHCGetCmd... methods.
   */
  public static int CHCAskForMoreData(CHC_ReceiverRef receiverObj, short isMore, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCAskForMoreData(receiverObj, isMore, cmds);
  }

  /**
   * The routing struct goes in by address plus wrapper, and a command is handed back through cmds.
   */
  public static int CHCDataRouting(CHC_ReceiverRef receiverObj, CHC_DataRoutingInfo routing, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCDataRouting(receiverObj, CHC_DataRoutingInfo.getCPtr(routing), routing, cmds);
  }

  public static int CHCGetReceiverFeatures(CHC_ReceiverRef receiverObj, CHC_ReceiverFeatures features) {
    return CHC_ReceiverJNI.CHCGetReceiverFeatures(receiverObj, CHC_ReceiverFeatures.getCPtr(features), features);
  }

  /**
   * This is static and takes no receiver handle, so it depends only on inputData. It is void, so
   * no result code is reported; any output goes into transmissionDataArray.
   */
  public static void CHCParseRTCM3DataType(byte[] inputData, CHC_TransmissionInfoArray transmissionDataArray) {
    CHC_ReceiverJNI.CHCParseRTCM3DataType(inputData, transmissionDataArray);
  }

  /**
   * Each of the 1021 to 1027 parsers takes one CHC_TransmissionInfo by address plus wrapper. This
   * one and the 1022 parser fill a CHC_TransformInfo.
   */
  public static int CHCParseRTCM3DataType1021(CHC_TransmissionInfo transmissionInfo, CHC_TransformInfo transformInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1021(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, CHC_TransformInfo.getCPtr(transformInfo), transformInfo);
  }

  public static int CHCParseRTCM3DataType1022(CHC_TransmissionInfo transmissionInfo, CHC_TransformInfo transformInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1022(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, CHC_TransformInfo.getCPtr(transformInfo), transformInfo);
  }

  /**
   * The 1023 and 1024 parsers add an int[] id before the output struct. The id can come back only
   * through the array, so it needs at least one element.
   */
  public static int CHCParseRTCM3DataType1023(CHC_TransmissionInfo transmissionInfo, int[] id, CHC_GeoidModelInfo geoidModelInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1023(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, id, CHC_GeoidModelInfo.getCPtr(geoidModelInfo), geoidModelInfo);
  }

  public static int CHCParseRTCM3DataType1024(CHC_TransmissionInfo transmissionInfo, int[] id, CHC_GeoidModelInfo geoidModelInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1024(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, id, CHC_GeoidModelInfo.getCPtr(geoidModelInfo), geoidModelInfo);
  }

  /**
   * The 1025 to 1027 parsers share this shape: transmission info, int[] id, then a
   * CHC_ProjectionInfo by address plus wrapper.
   */
  public static int CHCParseRTCM3DataType1025(CHC_TransmissionInfo transmissionInfo, int[] id, CHC_ProjectionInfo projectionInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1025(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, id, CHC_ProjectionInfo.getCPtr(projectionInfo), projectionInfo);
  }

  public static int CHCParseRTCM3DataType1026(CHC_TransmissionInfo transmissionInfo, int[] id, CHC_ProjectionInfo projectionInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1026(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, id, CHC_ProjectionInfo.getCPtr(projectionInfo), projectionInfo);
  }

  public static int CHCParseRTCM3DataType1027(CHC_TransmissionInfo transmissionInfo, int[] id, CHC_ProjectionInfo projectionInfo) {
    return CHC_ReceiverJNI.CHCParseRTCM3DataType1027(CHC_TransmissionInfo.getCPtr(transmissionInfo), transmissionInfo, id, CHC_ProjectionInfo.getCPtr(projectionInfo), projectionInfo);
  }

  /**
   * Four separate int arrays are written positionally: epochTime, ElevSign, ElevAngle, RollAngle.
   * Passing them in another order compiles and mixes the values.
   */
  public static int CHCGetEBubbleMatrix(CHC_ReceiverRef receiverObj, int[] epochTime, int[] ElevSign, int[] ElevAngle, int[] RollAngle) {
    return CHC_ReceiverJNI.CHCGetEBubbleMatrix(receiverObj, epochTime, ElevSign, ElevAngle, RollAngle);
  }

  /**
   * This fills the same struct type that CHCReleaseCloudLoginInfo takes, by address plus wrapper.
   */
  public static int CHCGetCloudLoginInfo(CHC_ReceiverRef receiverObj, CHC_CloudLoginInfo loginInfo) {
    return CHC_ReceiverJNI.CHCGetCloudLoginInfo(receiverObj, CHC_CloudLoginInfo.getCPtr(loginInfo), loginInfo);
  }

  /**
   * This fills the struct type accepted by CHCReleaseCloudHeartBeatStatus.
   */
  public static int CHCGetCloudHeartBeatStatus(CHC_ReceiverRef receiverObj, CHC_CloudHeartBeatStatus cloudHeartBeatStatus) {
    return CHC_ReceiverJNI.CHCGetCloudHeartBeatStatus(receiverObj, CHC_CloudHeartBeatStatus.getCPtr(cloudHeartBeatStatus), cloudHeartBeatStatus);
  }

  /**
   * This passes only the handle and cmds, with no PPK structs, unlike the start and stop commands.
   */
  public static int CHCGetCmdRequestPPK(CHC_ReceiverRef receiverObj, CHC_CMDRef cmds) {
    return CHC_ReceiverJNI.CHCGetCmdRequestPPK(receiverObj, cmds);
  }

}
