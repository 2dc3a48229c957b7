/*
 * Declares the Java side of a native GNSS receiver library as static native methods. They fall
 * into three groups: accessors that read and write members of native structures through a long
 * address plus the Java proxy holding it; new_/delete_ pairs that hand out and take back those
 * addresses; and receiver-level calls that take CHC_ReceiverRef and CHC_CMDRef objects to build
 * commands, fetch results and parse byte streams. The static initializer loads three shared
 * libraries when the class is first initialized, and ends the process if any cannot be linked. As
 * a result, no native method here can run before all three are loaded. Three small helpers at the
 * end map ints to enum constants and build the package path in JNI descriptor form.
 */
package com.velviro.gnss.sdk;

/**
 * Package-private with only static members, so only classes in com.velviro.gnss.sdk can reach
 * these entry points, and they never need an instance.
 */
class CHC_ReceiverJNI {
    /**
     * Member accessors share one shape: Type_member_get(address, proxy) returns the member and
     * Type_member_set(address, proxy, value) stores it. The long is the native address held by the
     * proxy of that type. Passing the proxy as well keeps it referenced until the native call
     * returns. The address must point to a live native instance of the named type. Nothing in
     * these declarations checks that, so a stale or mismatched number reaches native code
     * unchanged.
     */
    public final static native String CHC_AddressPort_address_get(long jarg1, CHC_AddressPort jarg1_);

    /**
     * Strings cross the boundary as java.lang.String in both directions. The declaration fixes no
     * maximum length, so any limit on the stored address text is not visible from Java.
     */
    public final static native void CHC_AddressPort_address_set(long jarg1, CHC_AddressPort jarg1_, String jarg2);

    /**
     * port is an int here but a long in CHC_BaseParams. Copying a CHC_BaseParams port into this
     * member needs a narrowing cast. The cast keeps values such as 2101 intact, but any long above
     * Integer.MAX_VALUE would wrap.
     */
    public final static native int CHC_AddressPort_port_get(long jarg1, CHC_AddressPort jarg1_);

    public final static native void CHC_AddressPort_port_set(long jarg1, CHC_AddressPort jarg1_, int jarg2);

    /**
     * Flags such as useDoMain travel as short rather than boolean. Any short value, not just 0 and
     * 1, passes through to native code unchanged.
     */
    public final static native short CHC_AddressPort_useDoMain_get(long jarg1, CHC_AddressPort jarg1_);

    public final static native void CHC_AddressPort_useDoMain_set(long jarg1, CHC_AddressPort jarg1_, short jarg2);

    /**
     * CHC_BaseParams mixes widths member by member: autoStart is short; baudRate, elevMask,
     * pdopMask and port are long; diffType and frequency are int; lat, lon and height are double.
     * Each name has exactly one signature, so callers must supply the exact Java type shown.
     */
    public final static native short CHC_BaseParams_autoStart_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_autoStart_set(long jarg1, CHC_BaseParams jarg1_, short jarg2);

    /**
     * baudRate is long here and in CHC_RadioInfo, but comBaudrate in CHC_BootInfo is int. An int
     * such as 115200 widens into this setter freely, while copying the other way needs an explicit
     * (int) cast.
     */
    public final static native long CHC_BaseParams_baudRate_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_baudRate_set(long jarg1, CHC_BaseParams jarg1_, long jarg2);

    public final static native int CHC_BaseParams_diffType_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_diffType_set(long jarg1, CHC_BaseParams jarg1_, int jarg2);

    /**
     * elevMask is long here and in CHC_RoverParams but short in CHC_FileRecordInfo. A long of 10
     * narrows to short 10, but anything above 32767 would wrap to a negative short when copied
     * across.
     */
    public final static native long CHC_BaseParams_elevMask_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_elevMask_set(long jarg1, CHC_BaseParams jarg1_, long jarg2);

    public final static native int CHC_BaseParams_frequency_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_frequency_set(long jarg1, CHC_BaseParams jarg1_, int jarg2);

    /**
     * lat, lon and height are all double here. CHC_BasePositionInfo keeps its height as float, so
     * a value passing through that struct loses digits beyond float precision.
     */
    public final static native double CHC_BaseParams_height_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_height_set(long jarg1, CHC_BaseParams jarg1_, double jarg2);

    public final static native double CHC_BaseParams_lat_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_lat_set(long jarg1, CHC_BaseParams jarg1_, double jarg2);

    public final static native double CHC_BaseParams_lon_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_lon_set(long jarg1, CHC_BaseParams jarg1_, double jarg2);

    /**
     * pdopMask is long here and in CHC_RoverParams, so values copy between the two structs without
     * casts. The update command for the PDOP mask further down takes a short, though.
     */
    public final static native long CHC_BaseParams_pdopMask_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_pdopMask_set(long jarg1, CHC_BaseParams jarg1_, long jarg2);

    public final static native long CHC_BaseParams_port_get(long jarg1, CHC_BaseParams jarg1_);

    public final static native void CHC_BaseParams_port_set(long jarg1, CHC_BaseParams jarg1_, long jarg2);

    /**
     * Takes only a long address and no proxy, so nothing on the Java side is held referenced
     * during the call. It is one of seven ArrayDeleter entry points: BasePositionInfo,
     * MainBoardDataFeature, NMEAData, RadioChannel, SatelliteConstControl, SatelliteInfo and
     * TransmissionInfo. Each names a struct that also appears as an array type in the receiver
     * calls below.
     */
    public final static native void CHC_BasePositionInfoArrayDeleter_Delete(long jarg1);

    /**
     * b and l are double while h is float. A height read here carries float precision, about seven
     * significant digits. Widening it into a double later does not bring back digits that were
     * never stored.
     */
    public final static native double CHC_BasePositionInfo_b_get(long jarg1, CHC_BasePositionInfo jarg1_);

    public final static native void CHC_BasePositionInfo_b_set(long jarg1, CHC_BasePositionInfo jarg1_, double jarg2);

    public final static native float CHC_BasePositionInfo_h_get(long jarg1, CHC_BasePositionInfo jarg1_);

    public final static native void CHC_BasePositionInfo_h_set(long jarg1, CHC_BasePositionInfo jarg1_, float jarg2);

    public final static native double CHC_BasePositionInfo_l_get(long jarg1, CHC_BasePositionInfo jarg1_);

    public final static native void CHC_BasePositionInfo_l_set(long jarg1, CHC_BasePositionInfo jarg1_, double jarg2);

    /**
     * CHC_BootInfo holds every member of CHC_ReceiverInfo with the same Java type. Those twelve
     * are btType, calibrationType, expireDate, firmwareVersion, gSensorType, gprsType, isUltimate,
     * machineType, pn, radioType, regCode and sn. Copying them across therefore needs no casts.
     * BootInfo adds OEMType, autoBase, comBaudrate, the three byte[] members and the is*init
     * flags.
     */
    public final static native long CHC_BootInfo_OEMType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_OEMType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native long CHC_BootInfo_autoBase_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_autoBase_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native long CHC_BootInfo_btType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_btType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native int CHC_BootInfo_calibrationType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_calibrationType_set(long jarg1, CHC_BootInfo jarg1_, int jarg2);

    /**
     * comBaudrate is int, unlike the long baud rates in CHC_BaseParams and CHC_RadioInfo. It has
     * the same width as the int[] that CHCGetComBaudrate fills and the int that
     * CHCGetCmdUpdateComBaudrate takes.
     */
    public final static native int CHC_BootInfo_comBaudrate_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_comBaudrate_set(long jarg1, CHC_BootInfo jarg1_, int jarg2);

    /**
     * expireDate is a nested CHC_ExpireDate, so the getter returns a long address rather than a
     * value. That address is the same kind the CHC_ExpireDate accessors take, so it can go
     * straight into CHC_ExpireDate_day_get and its siblings. The setter takes both the address and
     * the proxy of the source CHC_ExpireDate.
     */
    public final static native long CHC_BootInfo_expireDate_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_expireDate_set(long jarg1, CHC_BootInfo jarg1_, long jarg2, CHC_ExpireDate jarg2_);

    /**
     * firmWareDate, productDate and staticFreq cross as byte[] rather than String, and the
     * declaration fixes no length. Java bytes are signed, so a stored 0xC8 reads back as -56.
     * Masking with & 0xFF gives 200 when an unsigned value is wanted.
     */
    public final static native byte[] CHC_BootInfo_firmWareDate_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_firmWareDate_set(long jarg1, CHC_BootInfo jarg1_, byte[] jarg2);

    /**
     * firmwareVersion is a String here and in CHC_ReceiverInfo, while firmWareDate right above it
     * is a byte[]. The two date-like and version-like members are read through different
     * conversions.
     */
    public final static native String CHC_BootInfo_firmwareVersion_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_firmwareVersion_set(long jarg1, CHC_BootInfo jarg1_, String jarg2);

    public final static native long CHC_BootInfo_gSensorType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_gSensorType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native long CHC_BootInfo_gprsType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_gprsType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    /**
     * The five is*init members and isUltimate are short flags with matching getters and setters.
     * Any short value passes through unchanged.
     */
    public final static native short CHC_BootInfo_isBtinit_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isBtinit_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    public final static native short CHC_BootInfo_isFatfsinit_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isFatfsinit_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    public final static native short CHC_BootInfo_isRadioinit_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isRadioinit_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    public final static native short CHC_BootInfo_isSensorinit_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isSensorinit_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    public final static native short CHC_BootInfo_isUltimate_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isUltimate_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    public final static native short CHC_BootInfo_isWifiinit_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_isWifiinit_set(long jarg1, CHC_BootInfo jarg1_, short jarg2);

    /**
     * machineType, radioType, wifiType, gprsType, gSensorType, btType, autoBase and OEMType are
     * all long. OEMType is an int in CHC_FileRecordFileHeader, where it is named oemType.
     */
    public final static native long CHC_BootInfo_machineType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_machineType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native String CHC_BootInfo_pn_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_pn_set(long jarg1, CHC_BootInfo jarg1_, String jarg2);

    public final static native byte[] CHC_BootInfo_productDate_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_productDate_set(long jarg1, CHC_BootInfo jarg1_, byte[] jarg2);

    public final static native long CHC_BootInfo_radioType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_radioType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    public final static native String CHC_BootInfo_regCode_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_regCode_set(long jarg1, CHC_BootInfo jarg1_, String jarg2);

    public final static native String CHC_BootInfo_sn_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_sn_set(long jarg1, CHC_BootInfo jarg1_, String jarg2);

    public final static native byte[] CHC_BootInfo_staticFreq_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_staticFreq_set(long jarg1, CHC_BootInfo jarg1_, byte[] jarg2);

    public final static native long CHC_BootInfo_wifiType_get(long jarg1, CHC_BootInfo jarg1_);

    public final static native void CHC_BootInfo_wifiType_set(long jarg1, CHC_BootInfo jarg1_, long jarg2);

    /**
     * cmd_id and response are int, but err is long. An error value is read with a wider type than
     * the two codes it accompanies. This struct is what CHCGetSettingResponse fills.
     */
    public final static native int CHC_CMDResponse_cmd_id_get(long jarg1, CHC_CMDResponse jarg1_);

    public final static native void CHC_CMDResponse_cmd_id_set(long jarg1, CHC_CMDResponse jarg1_, int jarg2);

    public final static native long CHC_CMDResponse_err_get(long jarg1, CHC_CMDResponse jarg1_);

    public final static native void CHC_CMDResponse_err_set(long jarg1, CHC_CMDResponse jarg1_, long jarg2);

    public final static native int CHC_CMDResponse_response_get(long jarg1, CHC_CMDResponse jarg1_);

    public final static native void CHC_CMDResponse_response_set(long jarg1, CHC_CMDResponse jarg1_, int jarg2);

    /**
     * userName, password and source are plain Strings, read and written the same way as any other
     * String member. CHCGetCORSInfo fills this struct, and CHCGetCmdUpdateCORSInfo takes one.
     */
    public final static native String CHC_CORSInfo_password_get(long jarg1, CHC_CORSInfo jarg1_);

    public final static native void CHC_CORSInfo_password_set(long jarg1, CHC_CORSInfo jarg1_, String jarg2);

    public final static native String CHC_CORSInfo_source_get(long jarg1, CHC_CORSInfo jarg1_);

    public final static native void CHC_CORSInfo_source_set(long jarg1, CHC_CORSInfo jarg1_, String jarg2);

    public final static native String CHC_CORSInfo_userName_get(long jarg1, CHC_CORSInfo jarg1_);

    public final static native void CHC_CORSInfo_userName_set(long jarg1, CHC_CORSInfo jarg1_, String jarg2);

    /**
     * isBaseMode is a short flag, and phoneNumber is a String with no length set by the
     * declaration.
     */
    public final static native short CHC_CSDInfo_isBaseMode_get(long jarg1, CHC_CSDInfo jarg1_);

    public final static native void CHC_CSDInfo_isBaseMode_set(long jarg1, CHC_CSDInfo jarg1_, short jarg2);

    public final static native String CHC_CSDInfo_phoneNumber_get(long jarg1, CHC_CSDInfo jarg1_);

    public final static native void CHC_CSDInfo_phoneNumber_set(long jarg1, CHC_CSDInfo jarg1_, String jarg2);

    /**
     * quality and result are int while type is short. The struct is filled by
     * CHCGetCalibrationQualityResult.
     */
    public final static native int CHC_CalibrationQuality_quality_get(long jarg1, CHC_CalibrationQuality jarg1_);

    public final static native void CHC_CalibrationQuality_quality_set(long jarg1, CHC_CalibrationQuality jarg1_, int jarg2);

    public final static native int CHC_CalibrationQuality_result_get(long jarg1, CHC_CalibrationQuality jarg1_);

    public final static native void CHC_CalibrationQuality_result_set(long jarg1, CHC_CalibrationQuality jarg1_, int jarg2);

    public final static native short CHC_CalibrationQuality_type_get(long jarg1, CHC_CalibrationQuality jarg1_);

    public final static native void CHC_CalibrationQuality_type_set(long jarg1, CHC_CalibrationQuality jarg1_, short jarg2);

    /**
     * Here sn is a nested CHC_StringStruct, not a String as in CHC_BootInfo and CHC_ReceiverInfo.
     * Its getter returns an address, and the text is read in a second step through
     * CHC_StringStruct_data_get and CHC_StringStruct_length_get.
     */
    public final static native int CHC_CloudHeartBeatStatus_netSignalStatus_get(long jarg1, CHC_CloudHeartBeatStatus jarg1_);

    public final static native void CHC_CloudHeartBeatStatus_netSignalStatus_set(long jarg1, CHC_CloudHeartBeatStatus jarg1_, int jarg2);

    public final static native int CHC_CloudHeartBeatStatus_satStatus_get(long jarg1, CHC_CloudHeartBeatStatus jarg1_);

    public final static native void CHC_CloudHeartBeatStatus_satStatus_set(long jarg1, CHC_CloudHeartBeatStatus jarg1_, int jarg2);

    /**
     * The setter takes the address and proxy of a source CHC_StringStruct, not a String. A caller
     * must build or obtain a CHC_StringStruct first.
     */
    public final static native long CHC_CloudHeartBeatStatus_sn_get(long jarg1, CHC_CloudHeartBeatStatus jarg1_);

    public final static native void CHC_CloudHeartBeatStatus_sn_set(long jarg1, CHC_CloudHeartBeatStatus jarg1_, long jarg2, CHC_StringStruct jarg2_);

    /**
     * solveStatus is int here and in CHC_SatellitePosition, so status values can be compared
     * across the two without conversion.
     */
    public final static native int CHC_CloudHeartBeatStatus_solveStatus_get(long jarg1, CHC_CloudHeartBeatStatus jarg1_);

    public final static native void CHC_CloudHeartBeatStatus_solveStatus_set(long jarg1, CHC_CloudHeartBeatStatus jarg1_, int jarg2);

    public final static native int CHC_CloudHeartBeatStatus_version_get(long jarg1, CHC_CloudHeartBeatStatus jarg1_);

    public final static native void CHC_CloudHeartBeatStatus_version_set(long jarg1, CHC_CloudHeartBeatStatus jarg1_, int jarg2);

    /**
     * account, password, regCode, reserved and sn are all nested CHC_StringStruct members, each
     * read in two steps. For example, CHC_CloudLoginInfo_account_get(info, infoProxy) returns
     * address a. Then CHC_StringStruct_data_get(a, structProxy) and CHC_StringStruct_length_get(a,
     * structProxy) give the text and its stored length. CHCGetCloudLoginInfo fills the struct, and
     * CHCReleaseCloudLoginInfo takes the same address and proxy pair.
     */
    public final static native long CHC_CloudLoginInfo_account_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_account_set(long jarg1, CHC_CloudLoginInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    public final static native long CHC_CloudLoginInfo_password_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_password_set(long jarg1, CHC_CloudLoginInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    public final static native long CHC_CloudLoginInfo_regCode_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_regCode_set(long jarg1, CHC_CloudLoginInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    /**
     * regDay and regMonth are short while regYear is int. A year such as 2030 would still fit in a
     * short, but the widths differ, so copying into or out of CHC_Time (all int) needs casts only
     * for the day and month.
     */
    public final static native short CHC_CloudLoginInfo_regDay_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_regDay_set(long jarg1, CHC_CloudLoginInfo jarg1_, short jarg2);

    public final static native short CHC_CloudLoginInfo_regMonth_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_regMonth_set(long jarg1, CHC_CloudLoginInfo jarg1_, short jarg2);

    public final static native int CHC_CloudLoginInfo_regYear_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_regYear_set(long jarg1, CHC_CloudLoginInfo jarg1_, int jarg2);

    public final static native long CHC_CloudLoginInfo_reserved_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_reserved_set(long jarg1, CHC_CloudLoginInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    public final static native long CHC_CloudLoginInfo_sn_get(long jarg1, CHC_CloudLoginInfo jarg1_);

    public final static native void CHC_CloudLoginInfo_sn_set(long jarg1, CHC_CloudLoginInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    /**
     * dh, dx, dy and tiltAngle are all double. CHCGetCompensationInfo fills this struct from a
     * double antenna height passed alongside it.
     */
    public final static native double CHC_Compensationinfo_dh_get(long jarg1, CHC_Compensationinfo jarg1_);

    public final static native void CHC_Compensationinfo_dh_set(long jarg1, CHC_Compensationinfo jarg1_, double jarg2);

    public final static native double CHC_Compensationinfo_dx_get(long jarg1, CHC_Compensationinfo jarg1_);

    public final static native void CHC_Compensationinfo_dx_set(long jarg1, CHC_Compensationinfo jarg1_, double jarg2);

    public final static native double CHC_Compensationinfo_dy_get(long jarg1, CHC_Compensationinfo jarg1_);

    public final static native void CHC_Compensationinfo_dy_set(long jarg1, CHC_Compensationinfo jarg1_, double jarg2);

    public final static native double CHC_Compensationinfo_tiltAngle_get(long jarg1, CHC_Compensationinfo jarg1_);

    public final static native void CHC_Compensationinfo_tiltAngle_set(long jarg1, CHC_Compensationinfo jarg1_, double jarg2);

    /**
     * course and speed are float. CHCGetPositionEx fills a CHC_Course together with a CHC_Position
     * in one call.
     */
    public final static native float CHC_Course_course_get(long jarg1, CHC_Course jarg1_);

    public final static native void CHC_Course_course_set(long jarg1, CHC_Course jarg1_, float jarg2);

    public final static native float CHC_Course_speed_get(long jarg1, CHC_Course jarg1_);

    public final static native void CHC_Course_speed_set(long jarg1, CHC_Course jarg1_, float jarg2);

    /**
     * data, frequency, srcIO and tgtIO are all int. CHCDataRouting takes this struct's address and
     * proxy together with a CHC_CMDRef.
     */
    public final static native int CHC_DataRoutingInfo_data_get(long jarg1, CHC_DataRoutingInfo jarg1_);

    public final static native void CHC_DataRoutingInfo_data_set(long jarg1, CHC_DataRoutingInfo jarg1_, int jarg2);

    public final static native int CHC_DataRoutingInfo_frequency_get(long jarg1, CHC_DataRoutingInfo jarg1_);

    public final static native void CHC_DataRoutingInfo_frequency_set(long jarg1, CHC_DataRoutingInfo jarg1_, int jarg2);

    public final static native int CHC_DataRoutingInfo_srcIO_get(long jarg1, CHC_DataRoutingInfo jarg1_);

    public final static native void CHC_DataRoutingInfo_srcIO_set(long jarg1, CHC_DataRoutingInfo jarg1_, int jarg2);

    public final static native int CHC_DataRoutingInfo_tgtIO_get(long jarg1, CHC_DataRoutingInfo jarg1_);

    public final static native void CHC_DataRoutingInfo_tgtIO_set(long jarg1, CHC_DataRoutingInfo jarg1_, int jarg2);

    /**
     * gDop, hDop, pDop, tDop and vDop are all double. CHCGetGNSSDops takes this proxy alone, with
     * no separate address argument.
     */
    public final static native double CHC_DopsInfo_gDop_get(long jarg1, CHC_DopsInfo jarg1_);

    public final static native void CHC_DopsInfo_gDop_set(long jarg1, CHC_DopsInfo jarg1_, double jarg2);

    public final static native double CHC_DopsInfo_hDop_get(long jarg1, CHC_DopsInfo jarg1_);

    public final static native void CHC_DopsInfo_hDop_set(long jarg1, CHC_DopsInfo jarg1_, double jarg2);

    public final static native double CHC_DopsInfo_pDop_get(long jarg1, CHC_DopsInfo jarg1_);

    public final static native void CHC_DopsInfo_pDop_set(long jarg1, CHC_DopsInfo jarg1_, double jarg2);

    public final static native double CHC_DopsInfo_tDop_get(long jarg1, CHC_DopsInfo jarg1_);

    public final static native void CHC_DopsInfo_tDop_set(long jarg1, CHC_DopsInfo jarg1_, double jarg2);

    public final static native double CHC_DopsInfo_vDop_get(long jarg1, CHC_DopsInfo jarg1_);

    public final static native void CHC_DopsInfo_vDop_set(long jarg1, CHC_DopsInfo jarg1_, double jarg2);

    /**
     * azimuthAngle, pitchAngle and rollAngle are int while magDis and magVar are float. This
     * struct is reached only through the nested angle member of CHC_EBubbleInfo.
     */
    public final static native int CHC_EBubbleDipAngle_azimuthAngle_get(long jarg1, CHC_EBubbleDipAngle jarg1_);

    public final static native void CHC_EBubbleDipAngle_azimuthAngle_set(long jarg1, CHC_EBubbleDipAngle jarg1_, int jarg2);

    public final static native float CHC_EBubbleDipAngle_magDis_get(long jarg1, CHC_EBubbleDipAngle jarg1_);

    public final static native void CHC_EBubbleDipAngle_magDis_set(long jarg1, CHC_EBubbleDipAngle jarg1_, float jarg2);

    public final static native float CHC_EBubbleDipAngle_magVar_get(long jarg1, CHC_EBubbleDipAngle jarg1_);

    public final static native void CHC_EBubbleDipAngle_magVar_set(long jarg1, CHC_EBubbleDipAngle jarg1_, float jarg2);

    public final static native int CHC_EBubbleDipAngle_pitchAngle_get(long jarg1, CHC_EBubbleDipAngle jarg1_);

    public final static native void CHC_EBubbleDipAngle_pitchAngle_set(long jarg1, CHC_EBubbleDipAngle jarg1_, int jarg2);

    public final static native int CHC_EBubbleDipAngle_rollAngle_get(long jarg1, CHC_EBubbleDipAngle jarg1_);

    public final static native void CHC_EBubbleDipAngle_rollAngle_set(long jarg1, CHC_EBubbleDipAngle jarg1_, int jarg2);

    /**
     * angle is a nested CHC_EBubbleDipAngle. For example, CHC_EBubbleInfo_angle_get(info,
     * infoProxy) returns address a. Then CHC_EBubbleDipAngle_rollAngle_get(a, angleProxy) reads
     * the roll. The setter copies in from a source address and proxy pair instead of taking a
     * value.
     */
    public final static native long CHC_EBubbleInfo_angle_get(long jarg1, CHC_EBubbleInfo jarg1_);

    public final static native void CHC_EBubbleInfo_angle_set(long jarg1, CHC_EBubbleInfo jarg1_, long jarg2, CHC_EBubbleDipAngle jarg2_);

    public final static native int CHC_EBubbleInfo_quality_get(long jarg1, CHC_EBubbleInfo jarg1_);

    public final static native void CHC_EBubbleInfo_quality_set(long jarg1, CHC_EBubbleInfo jarg1_, int jarg2);

    public final static native int CHC_EBubbleInfo_remainTime_get(long jarg1, CHC_EBubbleInfo jarg1_);

    public final static native void CHC_EBubbleInfo_remainTime_set(long jarg1, CHC_EBubbleInfo jarg1_, int jarg2);

    public final static native int CHC_EBubbleInfo_status_get(long jarg1, CHC_EBubbleInfo jarg1_);

    public final static native void CHC_EBubbleInfo_status_set(long jarg1, CHC_EBubbleInfo jarg1_, int jarg2);

    /**
     * day, month and year are long, and expire is a short flag. CHCGetExpireDate and
     * CHCGetSDKExpireStatus both fill this struct through an address and proxy pair.
     */
    public final static native long CHC_ExpireDate_day_get(long jarg1, CHC_ExpireDate jarg1_);

    public final static native void CHC_ExpireDate_day_set(long jarg1, CHC_ExpireDate jarg1_, long jarg2);

    public final static native short CHC_ExpireDate_expire_get(long jarg1, CHC_ExpireDate jarg1_);

    public final static native void CHC_ExpireDate_expire_set(long jarg1, CHC_ExpireDate jarg1_, short jarg2);

    public final static native long CHC_ExpireDate_month_get(long jarg1, CHC_ExpireDate jarg1_);

    public final static native void CHC_ExpireDate_month_set(long jarg1, CHC_ExpireDate jarg1_, long jarg2);

    public final static native long CHC_ExpireDate_year_get(long jarg1, CHC_ExpireDate jarg1_);

    public final static native void CHC_ExpireDate_year_set(long jarg1, CHC_ExpireDate jarg1_, long jarg2);

    /**
     * CHC_FileRecordFileHeader shares antHeight (float), anteType (String) and surveyMethod (int)
     * with CHC_FileRecordInfo, with matching types. Those three can be copied between the structs
     * without casts. CHCWriteFileHeader is the receiver call that takes this struct.
     */
    public final static native float CHC_FileRecordFileHeader_antHeight_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_antHeight_set(long jarg1, CHC_FileRecordFileHeader jarg1_, float jarg2);

    public final static native String CHC_FileRecordFileHeader_anteType_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_anteType_set(long jarg1, CHC_FileRecordFileHeader jarg1_, String jarg2);

    public final static native String CHC_FileRecordFileHeader_deviceId_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_deviceId_set(long jarg1, CHC_FileRecordFileHeader jarg1_, String jarg2);

    public final static native String CHC_FileRecordFileHeader_model_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_model_set(long jarg1, CHC_FileRecordFileHeader jarg1_, String jarg2);

    public final static native int CHC_FileRecordFileHeader_oemType_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_oemType_set(long jarg1, CHC_FileRecordFileHeader jarg1_, int jarg2);

    public final static native int CHC_FileRecordFileHeader_surveyMethod_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_surveyMethod_set(long jarg1, CHC_FileRecordFileHeader jarg1_, int jarg2);

    /**
     * time is a nested CHC_Time. The getter returns its address, which the CHC_Time accessors
     * take. There, sec is double and every other field is int.
     */
    public final static native long CHC_FileRecordFileHeader_time_get(long jarg1, CHC_FileRecordFileHeader jarg1_);

    public final static native void CHC_FileRecordFileHeader_time_set(long jarg1, CHC_FileRecordFileHeader jarg1_, long jarg2, CHC_Time jarg2_);

    /**
     * agency and observer are nested CHC_StringStruct members read in two steps. name, pointName
     * and anteType in the same struct are plain Strings.
     */
    public final static native long CHC_FileRecordInfo_agency_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_agency_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    public final static native float CHC_FileRecordInfo_antHeight_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_antHeight_set(long jarg1, CHC_FileRecordInfo jarg1_, float jarg2);

    public final static native String CHC_FileRecordInfo_anteType_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_anteType_set(long jarg1, CHC_FileRecordInfo jarg1_, String jarg2);

    /**
     * binexFmt, hcmFmt, hcnFmt, hrcFmt, rinexFmt and rinexdFmt are short flags, one per output
     * format, each with its own getter and setter.
     */
    public final static native short CHC_FileRecordInfo_binexFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_binexFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_clockSharp_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_clockSharp_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_cycleStorage_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_cycleStorage_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    /**
     * duration is long, while sampleFreq and timePeriod are int. Mixing them in arithmetic
     * promotes the int side to long.
     */
    public final static native long CHC_FileRecordInfo_duration_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_duration_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2);

    /**
     * elevMask is short here but long in CHC_BaseParams and CHC_RoverParams. Copying from those
     * structs needs an explicit (short) cast, which wraps any value above 32767.
     */
    public final static native short CHC_FileRecordInfo_elevMask_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_elevMask_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native int CHC_FileRecordInfo_ftpPushChannel_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_ftpPushChannel_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native short CHC_FileRecordInfo_hcmFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_hcmFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_hcnFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_hcnFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_hrcFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_hrcFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_internalMemory_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_internalMemory_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    /**
     * memeryStorage is long while totalMemory is int. The two sizes are read at different widths,
     * and a comparison between them promotes totalMemory to long.
     */
    public final static native long CHC_FileRecordInfo_memeryStorage_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_memeryStorage_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2);

    public final static native int CHC_FileRecordInfo_method_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_method_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native String CHC_FileRecordInfo_name_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_name_set(long jarg1, CHC_FileRecordInfo jarg1_, String jarg2);

    public final static native long CHC_FileRecordInfo_observer_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_observer_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2, CHC_StringStruct jarg2_);

    /**
     * pointNameLength and pointName are separate members set by separate calls. Nothing in these
     * declarations updates one when the other is written.
     */
    public final static native short CHC_FileRecordInfo_pointNameLength_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_pointNameLength_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native String CHC_FileRecordInfo_pointName_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_pointName_set(long jarg1, CHC_FileRecordInfo jarg1_, String jarg2);

    public final static native short CHC_FileRecordInfo_recordId_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_recordId_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_rinexFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_rinexFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_rinexdFmt_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_rinexdFmt_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native int CHC_FileRecordInfo_sampleFreq_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_sampleFreq_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native short CHC_FileRecordInfo_singleSampling_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_singleSampling_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    /**
     * startDateEnable and startTimeEnable are short flags. The start fields use mixed widths:
     * startYear int, startMonth and startDay short, startHour and startMinute long.
     */
    public final static native short CHC_FileRecordInfo_startDateEnable_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startDateEnable_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_startDay_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startDay_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native long CHC_FileRecordInfo_startHour_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startHour_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2);

    public final static native long CHC_FileRecordInfo_startMinute_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startMinute_set(long jarg1, CHC_FileRecordInfo jarg1_, long jarg2);

    public final static native short CHC_FileRecordInfo_startMonth_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startMonth_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native short CHC_FileRecordInfo_startTimeEnable_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startTimeEnable_set(long jarg1, CHC_FileRecordInfo jarg1_, short jarg2);

    public final static native int CHC_FileRecordInfo_startYear_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_startYear_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native int CHC_FileRecordInfo_surveyMethod_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_surveyMethod_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native int CHC_FileRecordInfo_timePeriod_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_timePeriod_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    public final static native int CHC_FileRecordInfo_totalMemory_get(long jarg1, CHC_FileRecordInfo jarg1_);

    public final static native void CHC_FileRecordInfo_totalMemory_set(long jarg1, CHC_FileRecordInfo jarg1_, int jarg2);

    /**
     * frqList crosses as a whole int[] in both directions. io is a single int. The declaration
     * fixes no array length.
     */
    public final static native int[] CHC_GNSS_DATA_CONFIG_LIST_frqList_get(long jarg1, CHC_GNSS_DATA_CONFIG_LIST jarg1_);

    public final static native void CHC_GNSS_DATA_CONFIG_LIST_frqList_set(long jarg1, CHC_GNSS_DATA_CONFIG_LIST jarg1_, int[] jarg2);

    public final static native int CHC_GNSS_DATA_CONFIG_LIST_io_get(long jarg1, CHC_GNSS_DATA_CONFIG_LIST jarg1_);

    public final static native void CHC_GNSS_DATA_CONFIG_LIST_io_set(long jarg1, CHC_GNSS_DATA_CONFIG_LIST jarg1_, int jarg2);

    /**
     * addressPort is a nested CHC_AddressPort. The getter returns its address for the
     * CHC_AddressPort accessors, and the setter copies in from a source address and proxy pair.
     */
    public final static native long CHC_GPRSInfo_addressPort_get(long jarg1, CHC_GPRSInfo jarg1_);

    public final static native void CHC_GPRSInfo_addressPort_set(long jarg1, CHC_GPRSInfo jarg1_, long jarg2, CHC_AddressPort jarg2_);

    public final static native String CHC_GPRSInfo_baseId_get(long jarg1, CHC_GPRSInfo jarg1_);

    public final static native void CHC_GPRSInfo_baseId_set(long jarg1, CHC_GPRSInfo jarg1_, String jarg2);

    public final static native int CHC_GPRSInfo_protocol_get(long jarg1, CHC_GPRSInfo jarg1_);

    public final static native void CHC_GPRSInfo_protocol_set(long jarg1, CHC_GPRSInfo jarg1_, int jarg2);

    /**
     * sec and week are both long here. CHC_Time's sec is a double, and CHC_PPKBasicInfo keeps
     * gpsWeek as int and secs as double, so moving a time between these structs needs casts.
     */
    public final static native long CHC_GPSTime_sec_get(long jarg1, CHC_GPSTime jarg1_);

    public final static native void CHC_GPSTime_sec_set(long jarg1, CHC_GPSTime jarg1_, long jarg2);

    public final static native long CHC_GPSTime_week_get(long jarg1, CHC_GPSTime jarg1_);

    public final static native void CHC_GPSTime_week_set(long jarg1, CHC_GPSTime jarg1_, long jarg2);

    /**
     * dHeight, dLat, dLon, latitude, longitude, modifiedMJDNumber, ewExtension and nsExtension are
     * double. The indicators are int, except the two shift indicators, which are short.
     */
    public final static native double CHC_GeoidModelInfo_dHeight_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_dHeight_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_dLat_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_dLat_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_dLon_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_dLon_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_ewExtension_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_ewExtension_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    /**
     * gridPtsShifs crosses as a whole long[]. Replacing it means passing a full array, not one
     * element.
     */
    public final static native long[] CHC_GeoidModelInfo_gridPtsShifs_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_gridPtsShifs_set(long jarg1, CHC_GeoidModelInfo jarg1_, long[] jarg2);

    public final static native int CHC_GeoidModelInfo_horGridQualityIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_horGridQualityIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, int jarg2);

    public final static native int CHC_GeoidModelInfo_horInterpolationIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_horInterpolationIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, int jarg2);

    public final static native short CHC_GeoidModelInfo_horShiftIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_horShiftIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, short jarg2);

    public final static native double CHC_GeoidModelInfo_latitude_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_latitude_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_longitude_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_longitude_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_modifiedMJDNumber_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_modifiedMJDNumber_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native double CHC_GeoidModelInfo_nsExtension_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_nsExtension_set(long jarg1, CHC_GeoidModelInfo jarg1_, double jarg2);

    public final static native int CHC_GeoidModelInfo_verGridQualityIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_verGridQualityIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, int jarg2);

    public final static native int CHC_GeoidModelInfo_verInterpolationIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_verInterpolationIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, int jarg2);

    public final static native short CHC_GeoidModelInfo_verShiftIndicator_get(long jarg1, CHC_GeoidModelInfo jarg1_);

    public final static native void CHC_GeoidModelInfo_verShiftIndicator_set(long jarg1, CHC_GeoidModelInfo jarg1_, short jarg2);

    /**
     * Most angles and all error ranges here are Java char, which is unsigned 16-bit. A stored
     * 0xFFFF reads as 65535, not -1. A signed reading needs (short) on the char. headingAngle
     * alone is an int.
     */
    public final static native char CHC_MagneticCalibrationInfo_headingAngleEroRange_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_headingAngleEroRange_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native int CHC_MagneticCalibrationInfo_headingAngle_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_headingAngle_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, int jarg2);

    public final static native char CHC_MagneticCalibrationInfo_pitchAngleEroRange_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_pitchAngleEroRange_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native char CHC_MagneticCalibrationInfo_pitchAngle_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_pitchAngle_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    /**
     * progess, samples, status and total are short. Their names differ in spelling from the
     * progress member of CHC_MagnetometerInfo and CHC_TiltCalibrationInfo, so code that handles
     * both must use each struct's own accessor names.
     */
    public final static native short CHC_MagneticCalibrationInfo_progess_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_progess_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, short jarg2);

    public final static native char CHC_MagneticCalibrationInfo_roleAngeEroRange_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_roleAngeEroRange_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native char CHC_MagneticCalibrationInfo_roleAngle_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_roleAngle_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native short CHC_MagneticCalibrationInfo_samples_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_samples_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, short jarg2);

    public final static native short CHC_MagneticCalibrationInfo_status_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_status_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, short jarg2);

    public final static native char CHC_MagneticCalibrationInfo_tiltAngleEroRange_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_tiltAngleEroRange_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native char CHC_MagneticCalibrationInfo_tiltAngle_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_tiltAngle_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, char jarg2);

    public final static native short CHC_MagneticCalibrationInfo_total_get(long jarg1, CHC_MagneticCalibrationInfo jarg1_);

    public final static native void CHC_MagneticCalibrationInfo_total_set(long jarg1, CHC_MagneticCalibrationInfo jarg1_, short jarg2);

    /**
     * All eight members are short, ranging from -32768 to 32767. Summing several of them in Java
     * promotes to int first, so intermediate sums do not wrap.
     */
    public final static native short CHC_MagnetometerInfo_goodSample_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_goodSample_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_progress_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_progress_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_xMag_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_xMag_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_xOffset_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_xOffset_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_yMag_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_yMag_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_yOffset_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_yOffset_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_zMag_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_zMag_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    public final static native short CHC_MagnetometerInfo_zOffset_get(long jarg1, CHC_MagnetometerInfo jarg1_);

    public final static native void CHC_MagnetometerInfo_zOffset_set(long jarg1, CHC_MagnetometerInfo jarg1_, short jarg2);

    /**
     * Same shape as the other ArrayDeleter entry points: a bare long address, with no proxy
     * passed.
     */
    public final static native void CHC_MainBoardDataFeatureArrayDeleter_Delete(long jarg1);

    /**
     * dataType is int and frequencyMask is long. The mask's width allows up to 64 bit positions on
     * the Java side.
     */
    public final static native int CHC_MainBoardDataFeature_dataType_get(long jarg1, CHC_MainBoardDataFeature jarg1_);

    public final static native void CHC_MainBoardDataFeature_dataType_set(long jarg1, CHC_MainBoardDataFeature jarg1_, int jarg2);

    public final static native long CHC_MainBoardDataFeature_frequencyMask_get(long jarg1, CHC_MainBoardDataFeature jarg1_);

    public final static native void CHC_MainBoardDataFeature_frequencyMask_set(long jarg1, CHC_MainBoardDataFeature jarg1_, long jarg2);

    /**
     * epochNum is int; rms, unitVariance and the six matrix members are float. Only xx, xy, xz,
     * yy, yz and zz have accessors; yx, zx and zy have none.
     */
    public final static native int CHC_MatrixInfo_epochNum_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_epochNum_set(long jarg1, CHC_MatrixInfo jarg1_, int jarg2);

    public final static native float CHC_MatrixInfo_rms_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_rms_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_unitVariance_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_unitVariance_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_xx_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_xx_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_xy_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_xy_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_xz_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_xz_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_yy_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_yy_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_yz_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_yz_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    public final static native float CHC_MatrixInfo_zz_get(long jarg1, CHC_MatrixInfo jarg1_);

    public final static native void CHC_MatrixInfo_zz_set(long jarg1, CHC_MatrixInfo jarg1_, float jarg2);

    /**
     * msgType is int and ulmsg is long. CHCGetMessageInfo takes this proxy alone, with no separate
     * address.
     */
    public final static native int CHC_MessageInfo_msgType_get(long jarg1, CHC_MessageInfo jarg1_);

    public final static native void CHC_MessageInfo_msgType_set(long jarg1, CHC_MessageInfo jarg1_, int jarg2);

    public final static native long CHC_MessageInfo_ulmsg_get(long jarg1, CHC_MessageInfo jarg1_);

    public final static native void CHC_MessageInfo_ulmsg_set(long jarg1, CHC_MessageInfo jarg1_, long jarg2);

    /**
     * account, apn, dialNumber and password are all Strings. CHCGetModemAutoDialParams fills this
     * struct, and CHCGetCmdUpdateModemDialParams takes one.
     */
    public final static native String CHC_ModemDialParams_account_get(long jarg1, CHC_ModemDialParams jarg1_);

    public final static native void CHC_ModemDialParams_account_set(long jarg1, CHC_ModemDialParams jarg1_, String jarg2);

    public final static native String CHC_ModemDialParams_apn_get(long jarg1, CHC_ModemDialParams jarg1_);

    public final static native void CHC_ModemDialParams_apn_set(long jarg1, CHC_ModemDialParams jarg1_, String jarg2);

    public final static native String CHC_ModemDialParams_dialNumber_get(long jarg1, CHC_ModemDialParams jarg1_);

    public final static native void CHC_ModemDialParams_dialNumber_set(long jarg1, CHC_ModemDialParams jarg1_, String jarg2);

    public final static native String CHC_ModemDialParams_password_get(long jarg1, CHC_ModemDialParams jarg1_);

    public final static native void CHC_ModemDialParams_password_set(long jarg1, CHC_ModemDialParams jarg1_, String jarg2);

    /**
     * CHC_ModemDialStatus and CHC_NetworkStatus have the same three members with the same types:
     * count long, error int, status int. Values copy between them directly.
     */
    public final static native long CHC_ModemDialStatus_count_get(long jarg1, CHC_ModemDialStatus jarg1_);

    public final static native void CHC_ModemDialStatus_count_set(long jarg1, CHC_ModemDialStatus jarg1_, long jarg2);

    public final static native int CHC_ModemDialStatus_error_get(long jarg1, CHC_ModemDialStatus jarg1_);

    public final static native void CHC_ModemDialStatus_error_set(long jarg1, CHC_ModemDialStatus jarg1_, int jarg2);

    public final static native int CHC_ModemDialStatus_status_get(long jarg1, CHC_ModemDialStatus jarg1_);

    public final static native void CHC_ModemDialStatus_status_set(long jarg1, CHC_ModemDialStatus jarg1_, int jarg2);

    /**
     * grade is short and snr is int. CHCGetModemSignal fills this struct through an address and
     * proxy pair.
     */
    public final static native short CHC_ModemSignal_grade_get(long jarg1, CHC_ModemSignal jarg1_);

    public final static native void CHC_ModemSignal_grade_set(long jarg1, CHC_ModemSignal jarg1_, short jarg2);

    public final static native int CHC_ModemSignal_snr_get(long jarg1, CHC_ModemSignal jarg1_);

    public final static native void CHC_ModemSignal_snr_set(long jarg1, CHC_ModemSignal jarg1_, int jarg2);

    /**
     * Same shape as the other ArrayDeleter entry points, with a bare long and no proxy.
     */
    public final static native void CHC_NMEADataArrayDeleter_Delete(long jarg1);

    /**
     * data and freq are int. CHCGetCmdOutputNMEA takes a Java array of these proxies, and
     * CHCGetNMEAOutputList fills a CHC_NMEADataArray.
     */
    public final static native int CHC_NMEAData_data_get(long jarg1, CHC_NMEAData jarg1_);

    public final static native void CHC_NMEAData_data_set(long jarg1, CHC_NMEAData jarg1_, int jarg2);

    public final static native int CHC_NMEAData_freq_get(long jarg1, CHC_NMEAData jarg1_);

    public final static native void CHC_NMEAData_freq_set(long jarg1, CHC_NMEAData jarg1_, int jarg2);

    public final static native long CHC_NetworkStatus_count_get(long jarg1, CHC_NetworkStatus jarg1_);

    public final static native void CHC_NetworkStatus_count_set(long jarg1, CHC_NetworkStatus jarg1_, long jarg2);

    public final static native int CHC_NetworkStatus_error_get(long jarg1, CHC_NetworkStatus jarg1_);

    public final static native void CHC_NetworkStatus_error_set(long jarg1, CHC_NetworkStatus jarg1_, int jarg2);

    public final static native int CHC_NetworkStatus_status_get(long jarg1, CHC_NetworkStatus jarg1_);

    public final static native void CHC_NetworkStatus_status_set(long jarg1, CHC_NetworkStatus jarg1_, int jarg2);

    /**
     * height is float here but double in CHC_PPKBasicInfo. Copying from the basic info into the
     * antenna info narrows, so a height of 1.8 is stored as the nearest float.
     */
    public final static native float CHC_PPKAntenaInfo_height_get(long jarg1, CHC_PPKAntenaInfo jarg1_);

    public final static native void CHC_PPKAntenaInfo_height_set(long jarg1, CHC_PPKAntenaInfo jarg1_, float jarg2);

    public final static native int CHC_PPKAntenaInfo_surveyMethod_get(long jarg1, CHC_PPKAntenaInfo jarg1_);

    public final static native void CHC_PPKAntenaInfo_surveyMethod_set(long jarg1, CHC_PPKAntenaInfo jarg1_, int jarg2);

    /**
     * gpsWeek is int and secs is double here, unlike CHC_GPSTime, where both week and sec are
     * long. A fractional second survives here but would be truncated by a (long) cast into
     * CHC_GPSTime.
     */
    public final static native int CHC_PPKBasicInfo_gpsWeek_get(long jarg1, CHC_PPKBasicInfo jarg1_);

    public final static native void CHC_PPKBasicInfo_gpsWeek_set(long jarg1, CHC_PPKBasicInfo jarg1_, int jarg2);

    public final static native double CHC_PPKBasicInfo_height_get(long jarg1, CHC_PPKBasicInfo jarg1_);

    public final static native void CHC_PPKBasicInfo_height_set(long jarg1, CHC_PPKBasicInfo jarg1_, double jarg2);

    public final static native double CHC_PPKBasicInfo_latitude_get(long jarg1, CHC_PPKBasicInfo jarg1_);

    public final static native void CHC_PPKBasicInfo_latitude_set(long jarg1, CHC_PPKBasicInfo jarg1_, double jarg2);

    public final static native double CHC_PPKBasicInfo_longitude_get(long jarg1, CHC_PPKBasicInfo jarg1_);

    public final static native void CHC_PPKBasicInfo_longitude_set(long jarg1, CHC_PPKBasicInfo jarg1_, double jarg2);

    public final static native double CHC_PPKBasicInfo_secs_get(long jarg1, CHC_PPKBasicInfo jarg1_);

    public final static native void CHC_PPKBasicInfo_secs_set(long jarg1, CHC_PPKBasicInfo jarg1_, double jarg2);

    /**
     * Both the description and the name come with a short length member set by its own call. The
     * String setters do not, by their declarations, write the matching length.
     */
    public final static native short CHC_PPKPointInfo_pointDescriptionLength_get(long jarg1, CHC_PPKPointInfo jarg1_);

    public final static native void CHC_PPKPointInfo_pointDescriptionLength_set(long jarg1, CHC_PPKPointInfo jarg1_, short jarg2);

    public final static native String CHC_PPKPointInfo_pointDescription_get(long jarg1, CHC_PPKPointInfo jarg1_);

    public final static native void CHC_PPKPointInfo_pointDescription_set(long jarg1, CHC_PPKPointInfo jarg1_, String jarg2);

    public final static native short CHC_PPKPointInfo_pointNameLength_get(long jarg1, CHC_PPKPointInfo jarg1_);

    public final static native void CHC_PPKPointInfo_pointNameLength_set(long jarg1, CHC_PPKPointInfo jarg1_, short jarg2);

    public final static native String CHC_PPKPointInfo_pointName_get(long jarg1, CHC_PPKPointInfo jarg1_);

    public final static native void CHC_PPKPointInfo_pointName_set(long jarg1, CHC_PPKPointInfo jarg1_, String jarg2);

    /**
     * x, y and z are double. This struct is reached as the nested pos member of
     * CHC_SatellitePosition and is also filled directly by CHCGetBasePosition.
     */
    public final static native double CHC_Position3D_x_get(long jarg1, CHC_Position3D jarg1_);

    public final static native void CHC_Position3D_x_set(long jarg1, CHC_Position3D jarg1_, double jarg2);

    public final static native double CHC_Position3D_y_get(long jarg1, CHC_Position3D jarg1_);

    public final static native void CHC_Position3D_y_set(long jarg1, CHC_Position3D jarg1_, double jarg2);

    public final static native double CHC_Position3D_z_get(long jarg1, CHC_Position3D jarg1_);

    public final static native void CHC_Position3D_z_set(long jarg1, CHC_Position3D jarg1_, double jarg2);

    /**
     * Position nests four structs: gpsTime (CHC_GPSTime), pos (CHC_SatellitePosition), precision
     * (CHC_SatellitePrecision) and time (CHC_Time). diffAge is a plain double. Reaching a
     * coordinate takes three calls. CHC_Position_pos_get(p, pProxy) gives address a. Then
     * CHC_SatellitePosition_pos_get(a, spProxy) gives b. Finally CHC_Position3D_x_get(b, p3Proxy)
     * gives x.
     */
    public final static native double CHC_Position_diffAge_get(long jarg1, CHC_Position jarg1_);

    public final static native void CHC_Position_diffAge_set(long jarg1, CHC_Position jarg1_, double jarg2);

    /**
     * The getter returns an address, not a time value. The setter takes a source CHC_GPSTime
     * address and proxy pair. The same holds for pos, precision and time below.
     */
    public final static native long CHC_Position_gpsTime_get(long jarg1, CHC_Position jarg1_);

    public final static native void CHC_Position_gpsTime_set(long jarg1, CHC_Position jarg1_, long jarg2, CHC_GPSTime jarg2_);

    public final static native long CHC_Position_pos_get(long jarg1, CHC_Position jarg1_);

    public final static native void CHC_Position_pos_set(long jarg1, CHC_Position jarg1_, long jarg2, CHC_SatellitePosition jarg2_);

    public final static native long CHC_Position_precision_get(long jarg1, CHC_Position jarg1_);

    public final static native void CHC_Position_precision_set(long jarg1, CHC_Position jarg1_, long jarg2, CHC_SatellitePrecision jarg2_);

    public final static native long CHC_Position_time_get(long jarg1, CHC_Position jarg1_);

    public final static native void CHC_Position_time_set(long jarg1, CHC_Position jarg1_, long jarg2, CHC_Time jarg2_);

    /**
     * Every member is double except projectionType (int) and rectificationFlag (short). The three
     * RTCM 1025 to 1027 parse calls all fill this struct.
     */
    public final static native double CHC_ProjectionInfo_arsg_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_arsg_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_azimuth_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_azimuth_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_east_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_east_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_laSp1_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_laSp1_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_laSp2_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_laSp2_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_latitude_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_latitude_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_longitude_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_longitude_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native double CHC_ProjectionInfo_north_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_north_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    public final static native int CHC_ProjectionInfo_projectionType_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_projectionType_set(long jarg1, CHC_ProjectionInfo jarg1_, int jarg2);

    public final static native short CHC_ProjectionInfo_rectificationFlag_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_rectificationFlag_set(long jarg1, CHC_ProjectionInfo jarg1_, short jarg2);

    public final static native double CHC_ProjectionInfo_scaleFactor_get(long jarg1, CHC_ProjectionInfo jarg1_);

    public final static native void CHC_ProjectionInfo_scaleFactor_set(long jarg1, CHC_ProjectionInfo jarg1_, double jarg2);

    /**
     * baudrate and stepper are long[] and protocol is int[], while CHC_RadioInfo keeps
     * baudrateList, powerList and stepperList as int[]. Copying lists between the two structs
     * needs an element-by-element conversion.
     */
    public final static native long[] CHC_RadioAdvanceProperty_baudrate_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_baudrate_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, long[] jarg2);

    /**
     * callsign is a nested CHC_RadioCallSign, read by address and copied in from a source address
     * and proxy pair.
     */
    public final static native long CHC_RadioAdvanceProperty_callsign_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_callsign_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, long jarg2, CHC_RadioCallSign jarg2_);

    public final static native short CHC_RadioAdvanceProperty_fecEnable_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_fecEnable_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, short jarg2);

    public final static native int[] CHC_RadioAdvanceProperty_protocol_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_protocol_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, int[] jarg2);

    public final static native int CHC_RadioAdvanceProperty_sensitivity_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_sensitivity_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, int jarg2);

    public final static native long[] CHC_RadioAdvanceProperty_stepper_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_stepper_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, long[] jarg2);

    /**
     * supported is a byte[]. Bytes above 127 read back negative unless masked with & 0xFF.
     */
    public final static native byte[] CHC_RadioAdvanceProperty_supported_get(long jarg1, CHC_RadioAdvanceProperty jarg1_);

    public final static native void CHC_RadioAdvanceProperty_supported_set(long jarg1, CHC_RadioAdvanceProperty jarg1_, byte[] jarg2);

    /**
     * enable is a short flag, interval is long and message is a String.
     * CHCGetCmdUpdateRadioCallSign takes this struct's address and proxy.
     */
    public final static native short CHC_RadioCallSign_enable_get(long jarg1, CHC_RadioCallSign jarg1_);

    public final static native void CHC_RadioCallSign_enable_set(long jarg1, CHC_RadioCallSign jarg1_, short jarg2);

    public final static native long CHC_RadioCallSign_interval_get(long jarg1, CHC_RadioCallSign jarg1_);

    public final static native void CHC_RadioCallSign_interval_set(long jarg1, CHC_RadioCallSign jarg1_, long jarg2);

    public final static native String CHC_RadioCallSign_message_get(long jarg1, CHC_RadioCallSign jarg1_);

    public final static native void CHC_RadioCallSign_message_set(long jarg1, CHC_RadioCallSign jarg1_, String jarg2);

    /**
     * Same shape as the other ArrayDeleter entry points, with a bare long and no proxy.
     */
    public final static native void CHC_RadioChannelArrayDeleter_Delete(long jarg1);

    /**
     * channelFrq is float, the same width as CHC_RadioInfo's frequency and the float that
     * CHCGetCmdUpdateRadioFrequency takes.
     */
    public final static native float CHC_RadioChannel_channelFrq_get(long jarg1, CHC_RadioChannel jarg1_);

    public final static native void CHC_RadioChannel_channelFrq_set(long jarg1, CHC_RadioChannel jarg1_, float jarg2);

    public final static native int CHC_RadioChannel_propty_get(long jarg1, CHC_RadioChannel jarg1_);

    public final static native void CHC_RadioChannel_propty_set(long jarg1, CHC_RadioChannel jarg1_, int jarg2);

    /**
     * baudrateList, powerList and stepperList are int[], but operationList and protocolList are
     * single longs, not arrays. Only the first three cross as Java arrays.
     */
    public final static native int[] CHC_RadioInfo_baudrateList_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_baudrateList_set(long jarg1, CHC_RadioInfo jarg1_, int[] jarg2);

    /**
     * baudrate, power, stepper and id are long, frequency, minFreq and maxFreq are float, and
     * protocol is int. The matching update commands take a long air baudrate, long power, long
     * stepper, float frequency and int protocol.
     */
    public final static native long CHC_RadioInfo_baudrate_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_baudrate_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    public final static native float CHC_RadioInfo_frequency_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_frequency_set(long jarg1, CHC_RadioInfo jarg1_, float jarg2);

    public final static native long CHC_RadioInfo_id_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_id_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    public final static native float CHC_RadioInfo_maxFreq_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_maxFreq_set(long jarg1, CHC_RadioInfo jarg1_, float jarg2);

    public final static native float CHC_RadioInfo_minFreq_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_minFreq_set(long jarg1, CHC_RadioInfo jarg1_, float jarg2);

    public final static native long CHC_RadioInfo_operationList_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_operationList_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    public final static native int[] CHC_RadioInfo_powerList_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_powerList_set(long jarg1, CHC_RadioInfo jarg1_, int[] jarg2);

    public final static native long CHC_RadioInfo_power_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_power_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    public final static native long CHC_RadioInfo_protocolList_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_protocolList_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    public final static native int CHC_RadioInfo_protocol_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_protocol_set(long jarg1, CHC_RadioInfo jarg1_, int jarg2);

    /**
     * satelProperty is a nested CHC_RadioAdvanceProperty. Its getter returns an address for that
     * struct's accessors.
     */
    public final static native long CHC_RadioInfo_satelProperty_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_satelProperty_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2, CHC_RadioAdvanceProperty jarg2_);

    public final static native int[] CHC_RadioInfo_stepperList_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_stepperList_set(long jarg1, CHC_RadioInfo jarg1_, int[] jarg2);

    public final static native long CHC_RadioInfo_stepper_get(long jarg1, CHC_RadioInfo jarg1_);

    public final static native void CHC_RadioInfo_stepper_set(long jarg1, CHC_RadioInfo jarg1_, long jarg2);

    /**
     * All eighteen capability members of CHC_ReceiverFeatures are short flags with a getter and
     * setter each. Any nonzero short passes through unchanged, so code testing them should compare
     * against zero rather than against one exact value.
     */
    public final static native short CHC_ReceiverFeatures_advancedBaseStationSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_advancedBaseStationSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_advancedFileRecordSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_advancedFileRecordSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_autoDiffTypeSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_autoDiffTypeSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_csdSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_csdSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_dataRoutingSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_dataRoutingSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_fileRecordingStatusSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_fileRecordingStatusSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_getNMEASupportListSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_getNMEASupportListSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_l2cControlSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_l2cControlSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_mainBoardFeaturesSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_mainBoardFeaturesSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_nmeaOutputListSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_nmeaOutputListSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_ppkSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_ppkSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_queryRadioChannelSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_queryRadioChannelSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_rtcm32PaseSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_rtcm32PaseSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_tiltCalibrationResultSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_tiltCalibrationResultSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_updateRadioChannelFreqSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_updateRadioChannelFreqSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_updateRadioChannelPropertySupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_updateRadioChannelPropertySupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_wifiShareSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_wifiShareSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    public final static native short CHC_ReceiverFeatures_wifiSupported_get(long jarg1, CHC_ReceiverFeatures jarg1_);

    public final static native void CHC_ReceiverFeatures_wifiSupported_set(long jarg1, CHC_ReceiverFeatures jarg1_, short jarg2);

    /**
     * Every member here also exists in CHC_BootInfo with the same type. This struct is filled by
     * CHCGetReceiverInfo through an address and proxy pair.
     */
    public final static native long CHC_ReceiverInfo_btType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_btType_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2);

    public final static native int CHC_ReceiverInfo_calibrationType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_calibrationType_set(long jarg1, CHC_ReceiverInfo jarg1_, int jarg2);

    /**
     * expireDate is a nested CHC_ExpireDate, read by address like the same member of CHC_BootInfo.
     */
    public final static native long CHC_ReceiverInfo_expireDate_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_expireDate_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2, CHC_ExpireDate jarg2_);

    public final static native String CHC_ReceiverInfo_firmwareVersion_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_firmwareVersion_set(long jarg1, CHC_ReceiverInfo jarg1_, String jarg2);

    public final static native long CHC_ReceiverInfo_gSensorType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_gSensorType_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2);

    public final static native long CHC_ReceiverInfo_gprsType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_gprsType_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2);

    public final static native short CHC_ReceiverInfo_isUltimate_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_isUltimate_set(long jarg1, CHC_ReceiverInfo jarg1_, short jarg2);

    public final static native long CHC_ReceiverInfo_machineType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_machineType_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2);

    public final static native String CHC_ReceiverInfo_pn_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_pn_set(long jarg1, CHC_ReceiverInfo jarg1_, String jarg2);

    public final static native long CHC_ReceiverInfo_radioType_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_radioType_set(long jarg1, CHC_ReceiverInfo jarg1_, long jarg2);

    public final static native String CHC_ReceiverInfo_regCode_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_regCode_set(long jarg1, CHC_ReceiverInfo jarg1_, String jarg2);

    public final static native String CHC_ReceiverInfo_sn_get(long jarg1, CHC_ReceiverInfo jarg1_);

    public final static native void CHC_ReceiverInfo_sn_set(long jarg1, CHC_ReceiverInfo jarg1_, String jarg2);

    /**
     * The only accessor for CHC_ReceiverRef. It has no _get or _set suffix and returns a long
     * derived from the ReceiverRef's own address and proxy.
     */
    public final static native long CHC_ReceiverRef_internalHandle(long jarg1, CHC_ReceiverRef jarg1_);

    /**
     * elevMask and pdopMask are long here, as in CHC_BaseParams, so rover and base masks copy
     * between the structs without casts.
     */
    public final static native long CHC_RoverParams_elevMask_get(long jarg1, CHC_RoverParams jarg1_);

    public final static native void CHC_RoverParams_elevMask_set(long jarg1, CHC_RoverParams jarg1_, long jarg2);

    public final static native long CHC_RoverParams_pdopMask_get(long jarg1, CHC_RoverParams jarg1_);

    public final static native void CHC_RoverParams_pdopMask_set(long jarg1, CHC_RoverParams jarg1_, long jarg2);

    /**
     * Same shape as the other ArrayDeleter entry points. CHC_SatelliteConstControl is the only one
     * of these array element types passed to a receiver call as a plain Java array.
     */
    public final static native void CHC_SatelliteConstControlArrayDeleter_Delete(long jarg1);

    public final static native int CHC_SatelliteConstControl_constellation_get(long jarg1, CHC_SatelliteConstControl jarg1_);

    public final static native void CHC_SatelliteConstControl_constellation_set(long jarg1, CHC_SatelliteConstControl jarg1_, int jarg2);

    /**
     * enable is the only boolean member in this class; every other flag crosses as a short.
     */
    public final static native boolean CHC_SatelliteConstControl_enable_get(long jarg1, CHC_SatelliteConstControl jarg1_);

    public final static native void CHC_SatelliteConstControl_enable_set(long jarg1, CHC_SatelliteConstControl jarg1_, boolean jarg2);

    public final static native void CHC_SatelliteInfoArrayDeleter_Delete(long jarg1);

    /**
     * L1, L2 and L5 are float; azimuth and constellation are int; elevation, locked and prn are
     * short. Elevation and prn therefore range only up to 32767 on the Java side.
     */
    public final static native float CHC_SatelliteInfo_L1_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_L1_set(long jarg1, CHC_SatelliteInfo jarg1_, float jarg2);

    public final static native float CHC_SatelliteInfo_L2_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_L2_set(long jarg1, CHC_SatelliteInfo jarg1_, float jarg2);

    public final static native float CHC_SatelliteInfo_L5_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_L5_set(long jarg1, CHC_SatelliteInfo jarg1_, float jarg2);

    public final static native int CHC_SatelliteInfo_azimuth_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_azimuth_set(long jarg1, CHC_SatelliteInfo jarg1_, int jarg2);

    public final static native int CHC_SatelliteInfo_constellation_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_constellation_set(long jarg1, CHC_SatelliteInfo jarg1_, int jarg2);

    public final static native short CHC_SatelliteInfo_elevation_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_elevation_set(long jarg1, CHC_SatelliteInfo jarg1_, short jarg2);

    public final static native short CHC_SatelliteInfo_locked_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_locked_set(long jarg1, CHC_SatelliteInfo jarg1_, short jarg2);

    public final static native short CHC_SatelliteInfo_prn_get(long jarg1, CHC_SatelliteInfo jarg1_);

    public final static native void CHC_SatelliteInfo_prn_set(long jarg1, CHC_SatelliteInfo jarg1_, short jarg2);

    /**
     * satNum and satUsedNum are long. CHCGetSatelliteUsedNums takes this proxy alone, with no
     * address argument.
     */
    public final static native long CHC_SatelliteNumber_satNum_get(long jarg1, CHC_SatelliteNumber jarg1_);

    public final static native void CHC_SatelliteNumber_satNum_set(long jarg1, CHC_SatelliteNumber jarg1_, long jarg2);

    public final static native long CHC_SatelliteNumber_satUsedNum_get(long jarg1, CHC_SatelliteNumber jarg1_);

    public final static native void CHC_SatelliteNumber_satUsedNum_set(long jarg1, CHC_SatelliteNumber jarg1_, long jarg2);

    /**
     * pos is a nested CHC_Position3D reached by address. solveStatus is an int, stored next to it
     * in the same struct.
     */
    public final static native long CHC_SatellitePosition_pos_get(long jarg1, CHC_SatellitePosition jarg1_);

    public final static native void CHC_SatellitePosition_pos_set(long jarg1, CHC_SatellitePosition jarg1_, long jarg2, CHC_Position3D jarg2_);

    public final static native int CHC_SatellitePosition_solveStatus_get(long jarg1, CHC_SatellitePosition jarg1_);

    public final static native void CHC_SatellitePosition_solveStatus_set(long jarg1, CHC_SatellitePosition jarg1_, int jarg2);

    /**
     * hpre, rms, vpre, xpre and ypre are all double. This struct is the precision member nested in
     * CHC_Position.
     */
    public final static native double CHC_SatellitePrecision_hpre_get(long jarg1, CHC_SatellitePrecision jarg1_);

    public final static native void CHC_SatellitePrecision_hpre_set(long jarg1, CHC_SatellitePrecision jarg1_, double jarg2);

    public final static native double CHC_SatellitePrecision_rms_get(long jarg1, CHC_SatellitePrecision jarg1_);

    public final static native void CHC_SatellitePrecision_rms_set(long jarg1, CHC_SatellitePrecision jarg1_, double jarg2);

    public final static native double CHC_SatellitePrecision_vpre_get(long jarg1, CHC_SatellitePrecision jarg1_);

    public final static native void CHC_SatellitePrecision_vpre_set(long jarg1, CHC_SatellitePrecision jarg1_, double jarg2);

    public final static native double CHC_SatellitePrecision_xpre_get(long jarg1, CHC_SatellitePrecision jarg1_);

    public final static native void CHC_SatellitePrecision_xpre_set(long jarg1, CHC_SatellitePrecision jarg1_, double jarg2);

    public final static native double CHC_SatellitePrecision_ypre_get(long jarg1, CHC_SatellitePrecision jarg1_);

    public final static native void CHC_SatellitePrecision_ypre_set(long jarg1, CHC_SatellitePrecision jarg1_, double jarg2);

    /**
     * data is a String and length an int, written by separate calls. Every nested text member in
     * CHC_CloudLoginInfo, CHC_CloudHeartBeatStatus and CHC_FileRecordInfo is read and written
     * through these two accessors.
     */
    public final static native String CHC_StringStruct_data_get(long jarg1, CHC_StringStruct jarg1_);

    public final static native void CHC_StringStruct_data_set(long jarg1, CHC_StringStruct jarg1_, String jarg2);

    public final static native int CHC_StringStruct_length_get(long jarg1, CHC_StringStruct jarg1_);

    public final static native void CHC_StringStruct_length_set(long jarg1, CHC_StringStruct jarg1_, int jarg2);

    /**
     * resHeight, resLat and resLon are all double.
     */
    public final static native double CHC_ThreeShifts_resHeight_get(long jarg1, CHC_ThreeShifts jarg1_);

    public final static native void CHC_ThreeShifts_resHeight_set(long jarg1, CHC_ThreeShifts jarg1_, double jarg2);

    public final static native double CHC_ThreeShifts_resLat_get(long jarg1, CHC_ThreeShifts jarg1_);

    public final static native void CHC_ThreeShifts_resLat_set(long jarg1, CHC_ThreeShifts jarg1_, double jarg2);

    public final static native double CHC_ThreeShifts_resLon_get(long jarg1, CHC_ThreeShifts jarg1_);

    public final static native void CHC_ThreeShifts_resLon_set(long jarg1, CHC_ThreeShifts jarg1_, double jarg2);

    /**
     * progress and status are short, while reserved1 and reserved2 are unsigned char values that
     * read as 0 to 65535.
     */
    public final static native short CHC_TiltCalibrationInfo_progress_get(long jarg1, CHC_TiltCalibrationInfo jarg1_);

    public final static native void CHC_TiltCalibrationInfo_progress_set(long jarg1, CHC_TiltCalibrationInfo jarg1_, short jarg2);

    public final static native char CHC_TiltCalibrationInfo_reserved1_get(long jarg1, CHC_TiltCalibrationInfo jarg1_);

    public final static native void CHC_TiltCalibrationInfo_reserved1_set(long jarg1, CHC_TiltCalibrationInfo jarg1_, char jarg2);

    public final static native char CHC_TiltCalibrationInfo_reserved2_get(long jarg1, CHC_TiltCalibrationInfo jarg1_);

    public final static native void CHC_TiltCalibrationInfo_reserved2_set(long jarg1, CHC_TiltCalibrationInfo jarg1_, char jarg2);

    public final static native short CHC_TiltCalibrationInfo_status_get(long jarg1, CHC_TiltCalibrationInfo jarg1_);

    public final static native void CHC_TiltCalibrationInfo_status_set(long jarg1, CHC_TiltCalibrationInfo jarg1_, short jarg2);

    /**
     * day, hour, min, month and year are int, while sec is double. Fractional seconds survive here
     * but not in CHC_GPSTime, whose sec is long.
     */
    public final static native int CHC_Time_day_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_day_set(long jarg1, CHC_Time jarg1_, int jarg2);

    public final static native int CHC_Time_hour_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_hour_set(long jarg1, CHC_Time jarg1_, int jarg2);

    public final static native int CHC_Time_min_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_min_set(long jarg1, CHC_Time jarg1_, int jarg2);

    public final static native int CHC_Time_month_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_month_set(long jarg1, CHC_Time jarg1_, int jarg2);

    public final static native double CHC_Time_sec_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_sec_set(long jarg1, CHC_Time jarg1_, double jarg2);

    public final static native int CHC_Time_year_get(long jarg1, CHC_Time jarg1_);

    public final static native void CHC_Time_year_set(long jarg1, CHC_Time jarg1_, int jarg2);

    /**
     * All members are double except computationIndicator, heightIndicator, horQuality, sysid and
     * verQuality (int) and ids (long). The two RTCM 1021 and 1022 parse calls fill this struct.
     */
    public final static native double CHC_TransformInfo_R1_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_R1_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_R2_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_R2_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_R3_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_R3_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_aT_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_aT_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_as_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_as_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_bT_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_bT_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_bs_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_bs_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native int CHC_TransformInfo_computationIndicator_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_computationIndicator_set(long jarg1, CHC_TransformInfo jarg1_, int jarg2);

    public final static native double CHC_TransformInfo_dS_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_dS_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_dX_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_dX_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_dY_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_dY_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_dZ_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_dZ_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    /**
     * ewExtension, nsExtension, latitude and longitude also exist as doubles in
     * CHC_GeoidModelInfo, so they can be copied between the two without casts.
     */
    public final static native double CHC_TransformInfo_ewExtension_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_ewExtension_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native int CHC_TransformInfo_heightIndicator_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_heightIndicator_set(long jarg1, CHC_TransformInfo jarg1_, int jarg2);

    public final static native int CHC_TransformInfo_horQuality_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_horQuality_set(long jarg1, CHC_TransformInfo jarg1_, int jarg2);

    public final static native long CHC_TransformInfo_ids_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_ids_set(long jarg1, CHC_TransformInfo jarg1_, long jarg2);

    public final static native double CHC_TransformInfo_latitude_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_latitude_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_longitude_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_longitude_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_nsExtension_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_nsExtension_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native int CHC_TransformInfo_sysid_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_sysid_set(long jarg1, CHC_TransformInfo jarg1_, int jarg2);

    public final static native int CHC_TransformInfo_verQuality_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_verQuality_set(long jarg1, CHC_TransformInfo jarg1_, int jarg2);

    public final static native double CHC_TransformInfo_xp_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_xp_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_yp_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_yp_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    public final static native double CHC_TransformInfo_zp_get(long jarg1, CHC_TransformInfo jarg1_);

    public final static native void CHC_TransformInfo_zp_set(long jarg1, CHC_TransformInfo jarg1_, double jarg2);

    /**
     * Same shape as the other ArrayDeleter entry points. CHCParseRTCM3DataType fills a
     * CHC_TransmissionInfoArray.
     */
    public final static native void CHC_TransmissionInfoArrayDeleter_Delete(long jarg1);

    /**
     * cmdId and length are long, dataType is int and data is a byte[]. length and data are written
     * by separate calls, and nothing in these declarations keeps them in step.
     */
    public final static native long CHC_TransmissionInfo_cmdId_get(long jarg1, CHC_TransmissionInfo jarg1_);

    public final static native void CHC_TransmissionInfo_cmdId_set(long jarg1, CHC_TransmissionInfo jarg1_, long jarg2);

    public final static native int CHC_TransmissionInfo_dataType_get(long jarg1, CHC_TransmissionInfo jarg1_);

    public final static native void CHC_TransmissionInfo_dataType_set(long jarg1, CHC_TransmissionInfo jarg1_, int jarg2);

    /**
     * data crosses as a whole Java byte array each time it is read. Byte values above 127 come
     * back negative.
     */
    public final static native byte[] CHC_TransmissionInfo_data_get(long jarg1, CHC_TransmissionInfo jarg1_);

    public final static native void CHC_TransmissionInfo_data_set(long jarg1, CHC_TransmissionInfo jarg1_, byte[] jarg2);

    public final static native long CHC_TransmissionInfo_length_get(long jarg1, CHC_TransmissionInfo jarg1_);

    public final static native void CHC_TransmissionInfo_length_set(long jarg1, CHC_TransmissionInfo jarg1_, long jarg2);

    /**
     * ssid and password are Strings and passwordType is int. CHCGetWIFIInfo fills this struct and
     * CHCGetCmdUpdateWIFIParams takes one.
     */
    public final static native int CHC_WIFIInfo_passwordType_get(long jarg1, CHC_WIFIInfo jarg1_);

    public final static native void CHC_WIFIInfo_passwordType_set(long jarg1, CHC_WIFIInfo jarg1_, int jarg2);

    public final static native String CHC_WIFIInfo_password_get(long jarg1, CHC_WIFIInfo jarg1_);

    public final static native void CHC_WIFIInfo_password_set(long jarg1, CHC_WIFIInfo jarg1_, String jarg2);

    public final static native String CHC_WIFIInfo_ssid_get(long jarg1, CHC_WIFIInfo jarg1_);

    public final static native void CHC_WIFIInfo_ssid_set(long jarg1, CHC_WIFIInfo jarg1_, String jarg2);

    /**
     * Passwd and UsrName cross as long values rather than Strings, unlike CHC_WIFIInfo. idLen and
     * passLen are also long and are set by their own calls.
     */
    public final static native long CHC_WIFI_PARA_CL_Passwd_get(long jarg1, CHC_WIFI_PARA_CL jarg1_);

    public final static native void CHC_WIFI_PARA_CL_Passwd_set(long jarg1, CHC_WIFI_PARA_CL jarg1_, long jarg2);

    public final static native long CHC_WIFI_PARA_CL_UsrName_get(long jarg1, CHC_WIFI_PARA_CL jarg1_);

    public final static native void CHC_WIFI_PARA_CL_UsrName_set(long jarg1, CHC_WIFI_PARA_CL jarg1_, long jarg2);

    public final static native long CHC_WIFI_PARA_CL_idLen_get(long jarg1, CHC_WIFI_PARA_CL jarg1_);

    public final static native void CHC_WIFI_PARA_CL_idLen_set(long jarg1, CHC_WIFI_PARA_CL jarg1_, long jarg2);

    public final static native long CHC_WIFI_PARA_CL_passLen_get(long jarg1, CHC_WIFI_PARA_CL jarg1_);

    public final static native void CHC_WIFI_PARA_CL_passLen_set(long jarg1, CHC_WIFI_PARA_CL jarg1_, long jarg2);

    /**
     * X, Y and Z are double, while hDataLink, mode and sDataLink are int. CHCGetCmdSetWorkMode
     * takes this struct, and CHCGetWorkModeParams fills one.
     */
    public final static native double CHC_WorkModeParams_X_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_X_set(long jarg1, CHC_WorkModeParams jarg1_, double jarg2);

    public final static native double CHC_WorkModeParams_Y_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_Y_set(long jarg1, CHC_WorkModeParams jarg1_, double jarg2);

    public final static native double CHC_WorkModeParams_Z_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_Z_set(long jarg1, CHC_WorkModeParams jarg1_, double jarg2);

    public final static native int CHC_WorkModeParams_hDataLink_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_hDataLink_set(long jarg1, CHC_WorkModeParams jarg1_, int jarg2);

    public final static native int CHC_WorkModeParams_mode_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_mode_set(long jarg1, CHC_WorkModeParams jarg1_, int jarg2);

    public final static native int CHC_WorkModeParams_sDataLink_get(long jarg1, CHC_WorkModeParams jarg1_);

    public final static native void CHC_WorkModeParams_sDataLink_set(long jarg1, CHC_WorkModeParams jarg1_, int jarg2);

    /**
     * errorCode is long and modeStatus is int. CHCGetWorkModeStatus fills this struct through an
     * address and proxy pair.
     */
    public final static native long CHC_WorkModeStatus_errorCode_get(long jarg1, CHC_WorkModeStatus jarg1_);

    public final static native void CHC_WorkModeStatus_errorCode_set(long jarg1, CHC_WorkModeStatus jarg1_, long jarg2);

    public final static native int CHC_WorkModeStatus_modeStatus_get(long jarg1, CHC_WorkModeStatus jarg1_);

    public final static native void CHC_WorkModeStatus_modeStatus_set(long jarg1, CHC_WorkModeStatus jarg1_, int jarg2);

    /**
     * Each new_X takes no arguments and returns a long address for a native X. The Java side only
     * sees that number, which the accessors above take as their first argument. The matching
     * delete_X takes an address of the same kind and returns nothing.
     */
    public final static native long new_CHC_AddressPort();

    public final static native void delete_CHC_AddressPort(long jarg1);

    public final static native long new_CHC_BaseParams();

    public final static native void delete_CHC_BaseParams(long jarg1);

    public final static native long new_CHC_BasePositionInfo();

    public final static native void delete_CHC_BasePositionInfo(long jarg1);

    public final static native long new_CHC_BootInfo();

    public final static native void delete_CHC_BootInfo(long jarg1);

    public final static native long new_CHC_CMDResponse();

    public final static native void delete_CHC_CMDResponse(long jarg1);

    public final static native long new_CHC_CORSInfo();

    public final static native void delete_CHC_CORSInfo(long jarg1);

    public final static native long new_CHC_CSDInfo();

    public final static native void delete_CHC_CSDInfo(long jarg1);

    public final static native long new_CHC_CalibrationQuality();

    public final static native void delete_CHC_CalibrationQuality(long jarg1);

    public final static native long new_CHC_CloudHeartBeatStatus();

    public final static native void delete_CHC_CloudHeartBeatStatus(long jarg1);

    public final static native long new_CHC_CloudLoginInfo();

    public final static native void delete_CHC_CloudLoginInfo(long jarg1);

    public final static native long new_CHC_Compensationinfo();

    public final static native void delete_CHC_Compensationinfo(long jarg1);

    public final static native long new_CHC_Course();

    public final static native void delete_CHC_Course(long jarg1);

    public final static native long new_CHC_DataRoutingInfo();

    public final static native void delete_CHC_DataRoutingInfo(long jarg1);

    public final static native long new_CHC_DopsInfo();

    public final static native void delete_CHC_DopsInfo(long jarg1);

    public final static native long new_CHC_EBubbleDipAngle();

    public final static native void delete_CHC_EBubbleDipAngle(long jarg1);

    public final static native long new_CHC_EBubbleInfo();

    public final static native void delete_CHC_EBubbleInfo(long jarg1);

    public final static native long new_CHC_ExpireDate();

    public final static native void delete_CHC_ExpireDate(long jarg1);

    public final static native long new_CHC_FileRecordFileHeader();

    public final static native void delete_CHC_FileRecordFileHeader(long jarg1);

    public final static native long new_CHC_FileRecordInfo();

    public final static native void delete_CHC_FileRecordInfo(long jarg1);

    public final static native long new_CHC_GNSS_DATA_CONFIG_LIST();

    public final static native void delete_CHC_GNSS_DATA_CONFIG_LIST(long jarg1);

    public final static native long new_CHC_GPRSInfo();

    public final static native void delete_CHC_GPRSInfo(long jarg1);

    public final static native long new_CHC_GPSTime();

    public final static native void delete_CHC_GPSTime(long jarg1);

    public final static native long new_CHC_GeoidModelInfo();

    public final static native void delete_CHC_GeoidModelInfo(long jarg1);

    public final static native long new_CHC_MagneticCalibrationInfo();

    public final static native void delete_CHC_MagneticCalibrationInfo(long jarg1);

    public final static native long new_CHC_MagnetometerInfo();

    public final static native void delete_CHC_MagnetometerInfo(long jarg1);

    public final static native long new_CHC_MainBoardDataFeature();

    public final static native void delete_CHC_MainBoardDataFeature(long jarg1);

    public final static native long new_CHC_MatrixInfo();

    public final static native void delete_CHC_MatrixInfo(long jarg1);

    public final static native long new_CHC_MessageInfo();

    public final static native void delete_CHC_MessageInfo(long jarg1);

    public final static native long new_CHC_ModemDialParams();

    public final static native void delete_CHC_ModemDialParams(long jarg1);

    public final static native long new_CHC_ModemDialStatus();

    public final static native void delete_CHC_ModemDialStatus(long jarg1);

    public final static native long new_CHC_ModemSignal();

    public final static native void delete_CHC_ModemSignal(long jarg1);

    public final static native long new_CHC_NMEAData();

    public final static native void delete_CHC_NMEAData(long jarg1);

    public final static native long new_CHC_NetworkStatus();

    public final static native void delete_CHC_NetworkStatus(long jarg1);

    public final static native long new_CHC_PPKAntenaInfo();

    public final static native void delete_CHC_PPKAntenaInfo(long jarg1);

    public final static native long new_CHC_PPKBasicInfo();

    public final static native void delete_CHC_PPKBasicInfo(long jarg1);

    public final static native long new_CHC_PPKPointInfo();

    public final static native void delete_CHC_PPKPointInfo(long jarg1);

    public final static native long new_CHC_Position3D();

    public final static native void delete_CHC_Position3D(long jarg1);

    public final static native long new_CHC_Position();

    public final static native void delete_CHC_Position(long jarg1);

    public final static native long new_CHC_ProjectionInfo();

    public final static native void delete_CHC_ProjectionInfo(long jarg1);

    public final static native long new_CHC_RadioAdvanceProperty();

    public final static native void delete_CHC_RadioAdvanceProperty(long jarg1);

    public final static native long new_CHC_RadioCallSign();

    public final static native void delete_CHC_RadioCallSign(long jarg1);

    public final static native long new_CHC_RadioChannel();

    public final static native void delete_CHC_RadioChannel(long jarg1);

    public final static native long new_CHC_RadioInfo();

    public final static native void delete_CHC_RadioInfo(long jarg1);

    public final static native long new_CHC_ReceiverFeatures();

    public final static native void delete_CHC_ReceiverFeatures(long jarg1);

    public final static native long new_CHC_ReceiverInfo();

    public final static native void delete_CHC_ReceiverInfo(long jarg1);

    /**
     * The only constructor that takes arguments: a String and two ints. Every other new_X is
     * parameterless.
     */
    public final static native long new_CHC_ReceiverRef(String jarg1, int jarg2, int jarg3);

    /**
     * Takes back the long that new_CHC_ReceiverRef returned. No proxy is passed, so nothing keeps
     * the Java wrapper referenced during this call.
     */
    public final static native void delete_CHC_ReceiverRef(long jarg1);

    public final static native long new_CHC_RoverParams();

    public final static native void delete_CHC_RoverParams(long jarg1);

    public final static native long new_CHC_SatelliteConstControl();

    public final static native void delete_CHC_SatelliteConstControl(long jarg1);

    public final static native long new_CHC_SatelliteInfo();

    public final static native void delete_CHC_SatelliteInfo(long jarg1);

    public final static native long new_CHC_SatelliteNumber();

    public final static native void delete_CHC_SatelliteNumber(long jarg1);

    public final static native long new_CHC_SatellitePosition();

    public final static native void delete_CHC_SatellitePosition(long jarg1);

    public final static native long new_CHC_SatellitePrecision();

    public final static native void delete_CHC_SatellitePrecision(long jarg1);

    public final static native long new_CHC_StringStruct();

    public final static native void delete_CHC_StringStruct(long jarg1);

    public final static native long new_CHC_ThreeShifts();

    public final static native void delete_CHC_ThreeShifts(long jarg1);

    public final static native long new_CHC_TiltCalibrationInfo();

    public final static native void delete_CHC_TiltCalibrationInfo(long jarg1);

    public final static native long new_CHC_Time();

    public final static native void delete_CHC_Time(long jarg1);

    public final static native long new_CHC_TransformInfo();

    public final static native void delete_CHC_TransformInfo(long jarg1);

    public final static native long new_CHC_TransmissionInfo();

    public final static native void delete_CHC_TransmissionInfo(long jarg1);

    public final static native long new_CHC_WIFIInfo();

    public final static native void delete_CHC_WIFIInfo(long jarg1);

    public final static native long new_CHC_WIFI_PARA_CL();

    public final static native void delete_CHC_WIFI_PARA_CL(long jarg1);

    public final static native long new_CHC_WorkModeParams();

    public final static native void delete_CHC_WorkModeParams(long jarg1);

    public final static native long new_CHC_WorkModeStatus();

    public final static native void delete_CHC_WorkModeStatus(long jarg1);

    static {
        // Runs once, when the class is first initialized. That always happens before any static
        // native method here is first called.
        try {
            // The three libraries are loaded in this order, so gmp and DecryptLib are already
            // loaded in the process by the time GNSS is.
            System.loadLibrary("gmp");
            System.loadLibrary("DecryptLib");
            System.loadLibrary("GNSS");
        } catch (UnsatisfiedLinkError e) {
            // A failure on any of the three ends the whole JVM with status 1 instead of letting
            // the error propagate. A later library is never tried once an earlier one fails.
            // Callers never see an UnsatisfiedLinkError from this class.
            System.exit(1);
        }
    }

    /**
     * Receiver-level calls take the CHC_ReceiverRef proxy itself rather than a long address, so
     * native code must read the handle from that object. Most command builders end with a
     * CHC_CMDRef, and all of these calls return an int.
     */
    public static final native int CHCAskForMoreData(CHC_ReceiverRef receiver, short data, CHC_CMDRef cmd);

    /**
     * Passes the routing struct as both its address and its CHC_DataRoutingInfo proxy, the same
     * pair the struct's accessors take.
     */
    public static final native int CHCDataRouting(CHC_ReceiverRef receiver, long routing, CHC_DataRoutingInfo obj, CHC_CMDRef cmd);

    /**
     * type is an int[] so native code can write a value back into the caller's array. A
     * one-element array such as new int[1] is enough to receive a single value.
     */
    public static final native int CHCGetBaseParams(CHC_ReceiverRef receiver, int[] type, long basepara, CHC_BaseParams obj);

    /**
     * The proxy is passed without a separate address. The native side works from the
     * CHC_Position3D object alone.
     */
    public static final native int CHCGetBasePosition(CHC_ReceiverRef receiver, CHC_Position3D obj);

    /**
     * A float[] is passed so native code can write the difference back into it.
     * CHCGetCmdUpdateBasePositionDifference takes the same quantity as a single float.
     */
    public static final native int CHCGetBasePositionDifference(CHC_ReceiverRef receiver, float[] basePositionDifference);

    /**
     * The whole list arrives in one CHC_BasePositionInfoArray proxy. The matching ArrayDeleter
     * takes a bare long address for that element type.
     */
    public static final native int CHCGetBasePositionList(CHC_ReceiverRef receiver, CHC_BasePositionInfoArray list);

    /**
     * battteyLife is an int[] that native code can write into. The spelling of the method name
     * must be kept exactly as declared, since JNI binds the method by name.
     */
    public static final native int CHCGetBattteyLife(CHC_ReceiverRef receiver, int[] battteyLife);

    public static final native int CHCGetCORSInfo(CHC_ReceiverRef receiver, long info, CHC_CORSInfo obj);

    /**
     * CHCGetCSDDialStatus and CHCGetModemDialStatus both fill a CHC_ModemDialStatus, through the
     * same address and proxy shape.
     */
    public static final native int CHCGetCSDDialStatus(CHC_ReceiverRef receiver, long modem, CHC_ModemDialStatus obj);

    public static final native int CHCGetCSDInfo(CHC_ReceiverRef receiver, long info, CHC_CSDInfo obj);

    public static final native int CHCGetCalibrationQualityResult(CHC_ReceiverRef receiver, long quality, CHC_CalibrationQuality obj);

    public static final native int CHCGetCloudHeartBeatStatus(CHC_ReceiverRef receiver, long status, CHC_CloudHeartBeatStatus obj);

    public static final native int CHCGetCloudLoginInfo(CHC_ReceiverRef receiver, long loginfo, CHC_CloudLoginInfo obj);

    /**
     * Base-list edits come in four forms. Adding takes a full CHC_BasePositionInfo address and
     * proxy pair, removing takes an int index, clearing takes nothing, and querying takes only the
     * receiver and command.
     */
    public static final native int CHCGetCmdAddPostionToBaseList(CHC_ReceiverRef receiver, long item, CHC_BasePositionInfo obj, CHC_CMDRef cmd);

    public static final native int CHCGetCmdBreakGPRS(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * The three calibration builders take different argument types: magnetic takes short and int,
     * interference takes short and float, and tilt takes short and int.
     */
    public static final native int CHCGetCmdCalibrateMagnetic(CHC_ReceiverRef receiver, short type, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdCalibrateMagneticInterference(CHC_ReceiverRef receiver, short value, float config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdCalibrateTilt(CHC_ReceiverRef receiver, short q, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdClearBasePostionList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdDialModem(CHC_ReceiverRef receiver, short dial, CHC_CMDRef cmd);

    public static final native int CHCGetCmdDisableOtherIOs(CHC_ReceiverRef receiver, long data, CHC_CMDRef cmd);

    /**
     * file is a bare long with no proxy, so nothing on the Java side is kept referenced for the
     * memory behind it during the call.
     */
    public static final native int CHCGetCmdDownloadFile(CHC_ReceiverRef receiver, long file, CHC_CMDRef cmd);

    public static final native int CHCGetCmdEBubbleCalibration(CHC_ReceiverRef receiver, int type, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdEphremisReset(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * The four Init builders take only the receiver and the command object.
     */
    public static final native int CHCGetCmdInitConnection(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdInitDefaultOutput(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdInitReceiver(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdInitReceiverFeatures(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdLoginGPRS(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * Each Output* builder takes one int config. Its Ex variant adds an int type and widens config
     * to long, so an int config such as 5 widens into the Ex form without a cast.
     */
    public static final native int CHCGetCmdOutputBasePositionData(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputBasePositionDataEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputDops(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputDopsEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputEBubbleData(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputEBubbleDataEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputMagneticData(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputMagneticDataEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    /**
     * Takes a Java array of CHC_NMEAData proxies together with a separate long and a short config,
     * so the element list and the extra long travel in different arguments.
     */
    public static final native int CHCGetCmdOutputNMEA(CHC_ReceiverRef receiver, CHC_NMEAData[] nmeaData, long nmea, short config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputPosData(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputPosDataEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputSatelliteData(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdOutputSatelliteDataEx(CHC_ReceiverRef receiver, int type, long config, CHC_CMDRef cmd);

    /**
     * Has no Ex variant, unlike the other Output* builders.
     */
    public static final native int CHCGetCmdOutputVCVMatrix(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdPowerModem(CHC_ReceiverRef receiver, short powerModem, CHC_CMDRef cmd);

    public static final native int CHCGetCmdPowerOffReceiver(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * Most Query* builders take only the receiver and the command. Those with an Ex form add an
     * int type.
     */
    public static final native int CHCGetCmdQueryBaseParams(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryBaseParamsEx(CHC_ReceiverRef receiver, int type, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryBasePositionDifference(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryBasePositionList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryBatteryLife(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryCORSInfo(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryCSDDialStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryCSDInfo(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryComBaudrate(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryExpireDate(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * The three file-record queries that take an int config differ from the frequency-list query,
     * which takes none.
     */
    public static final native int CHCGetCmdQueryFileRecordAutoStart(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryFileRecordFrequencyList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryFileRecordParams(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryFileRecordStatus(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    /**
     * Querying the masks takes no value. The answer is later read with CHCGetGNSSElevmask and
     * CHCGetGNSSPDopMask, both into int arrays.
     */
    public static final native int CHCGetCmdQueryGNSSElevMask(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryGNSSPDopMask(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryGPRSInfo(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryGPRSLoginMdl(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryGPRSStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * type is a plain int. CHCGetIOData then fills a CHC_GNSS_DATA_CONFIG_LIST through an address
     * and proxy pair.
     */
    public static final native int CHCGetCmdQueryIOData(CHC_ReceiverRef receiver, int type, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryIOEnable(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryMainBoardDataFeatures(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemAutoDial(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemAutoPowerOn(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemBandMode(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemCommunicationMode(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemDialParams(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemDialStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemPowerStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryModemSignal(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryNMEAOutputList(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryPosDataFrequency(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryPosDataFrequencyEx(CHC_ReceiverRef receiver, int type, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryRadioAutoPower(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryRadioChannelList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryRadioInfo(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryRadioPowerStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryReceiverInfo(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryRegCode(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryResponseMode(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQuerySatelliteChannelStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQuerySourceTable(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIAutoPowerOn(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIClientList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIModeStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIParamCl(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIParams(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIShareHotSpot(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWIFIStatus(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdQueryWorkMode(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdReadFileList(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdRebootReceiver(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * regCode, sn and type are three Strings in that order. Swapping them compiles without
     * complaint, so call sites must follow this order.
     */
    public static final native int CHCGetCmdRegReceiver(CHC_ReceiverRef receiver, String regCode, String sn, String type, CHC_CMDRef cmd);

    /**
     * index is an int, while adding to the same list takes a whole CHC_BasePositionInfo.
     */
    public static final native int CHCGetCmdRemovePostionFromBaseList(CHC_ReceiverRef receiver, int index, CHC_CMDRef cmd);

    public static final native int CHCGetCmdRequestPPK(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdResetGPRS(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    public static final native int CHCGetCmdResetReceiver(CHC_ReceiverRef receiver, CHC_CMDRef cmd);

    /**
     * info is a bare long with no proxy, unlike most struct-taking builders here.
     */
    public static final native int CHCGetCmdSendCloudHeartBeat(CHC_ReceiverRef receiver, int type, long info, CHC_CMDRef cmd);

    /**
     * The payload is passed as a whole byte[], with no separate length argument.
     */
    public static final native int CHCGetCmdSendDiffDataToOEM(CHC_ReceiverRef receiver, byte[] data, CHC_CMDRef cmd);

    public static final native int CHCGetCmdSetGNSSDataUnLogall(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    /**
     * Takes a Java array of CHC_SatelliteConstControl proxies. Each element's enable member is the
     * class's only boolean member.
     */
    public static final native int CHCGetCmdSetOutputSatelliteConstllition(CHC_ReceiverRef receiver, CHC_SatelliteConstControl[] constContrl, CHC_CMDRef cmd);

    /**
     * Sets and reads CHC_WIFI_PARA_CL through the same address and proxy shape. The credentials
     * inside that struct are longs, not Strings.
     */
    public static final native int CHCGetCmdSetWIFIParamCl(CHC_ReceiverRef receiver, long info, CHC_WIFI_PARA_CL obj, CHC_CMDRef cmd);

    public static final native int CHCGetCmdSetWorkMode(CHC_ReceiverRef receiver, long workMode, CHC_WorkModeParams obj, CHC_CMDRef cmd);

    /**
     * Starting a base and starting a rover use the same shape: the params struct's address and
     * proxy, then the command.
     */
    public static final native int CHCGetCmdStartBase(CHC_ReceiverRef receiver, long baseparams, CHC_BaseParams obj, CHC_CMDRef cmd);

    /**
     * Takes a short type and an int index. CHCStartFileRecord takes the same short type but a
     * String instead.
     */
    public static final native int CHCGetCmdStartFileRecord(CHC_ReceiverRef receiver, short type, int index, CHC_CMDRef cmd);

    /**
     * Takes three address and proxy pairs, for basic, antenna and point info, in the same order as
     * CHCSavePPKStartPoint, so the same three structs can be passed to both.
     */
    public static final native int CHCGetCmdStartPPK(CHC_ReceiverRef receiver, long basicinfo, CHC_PPKBasicInfo basicInfo, long ntinfo, CHC_PPKAntenaInfo ntInfo, long ptinfo, CHC_PPKPointInfo ptInfo, CHC_CMDRef cmd);

    public static final native int CHCGetCmdStartRover(CHC_ReceiverRef receiver, long roverParams, CHC_RoverParams obj, CHC_CMDRef cmd);

    /**
     * ptinfo is a bare long with no CHC_PPKPointInfo proxy after it. CHCSavePPKStopPoint passes
     * that proxy.
     */
    public static final native int CHCGetCmdStopPPK(CHC_ReceiverRef receiver, long endBasicinfo, CHC_PPKBasicInfo basicInfo, long ptinfo, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateBasePositionDifference(CHC_ReceiverRef receiver, float basePositionDifference, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateCORSInfo(CHC_ReceiverRef receiver, long info, CHC_CORSInfo obj, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateCSDInfo(CHC_ReceiverRef receiver, long info, CHC_CSDInfo obj, CHC_CMDRef cmd);

    /**
     * baudrate is an int here, matching comBaudrate in CHC_BootInfo rather than the long baud
     * rates elsewhere.
     */
    public static final native int CHCGetCmdUpdateComBaudrate(CHC_ReceiverRef receiver, int baudrate, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateCommunicationType(CHC_ReceiverRef receiver, int config, CHC_CMDRef cmd);

    /**
     * Writes with an int type and a short data value. CHCGetFileRecordAutoStart reads back into a
     * short[].
     */
    public static final native int CHCGetCmdUpdateFileRecordAutoStart(CHC_ReceiverRef receiver, int type, short data, CHC_CMDRef cmd);

    /**
     * The int type comes after the struct pair, not before it as in the query builders.
     */
    public static final native int CHCGetCmdUpdateFileRecordParams(CHC_ReceiverRef receiver, long linfo, CHC_FileRecordInfo obj, int type, CHC_CMDRef cmd);

    /**
     * The elevation mask is sent as a long but the PDOP mask as a short. A PDOP value must fit in
     * -32768 to 32767 before it reaches this call.
     */
    public static final native int CHCGetCmdUpdateGNSSElevMask(CHC_ReceiverRef receiver, long gnssElevMask, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateGNSSPDopMask(CHC_ReceiverRef receiver, short gnssPdopMask, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateGPRSInfo(CHC_ReceiverRef receiver, long linfo, CHC_GPRSInfo obj, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateGPRSLoginMdl(CHC_ReceiverRef receiver, short loginmdl, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateModemAutoDial(CHC_ReceiverRef receiver, short autoDial, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateModemAutoPowerOn(CHC_ReceiverRef receiver, short powerOn, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateModemBandMode(CHC_ReceiverRef receiver, int modemBandMode, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateModemCommunicationMode(CHC_ReceiverRef receiver, int modemCommunicationMode, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateModemDialParams(CHC_ReceiverRef receiver, long linfo, CHC_ModemDialParams obj, CHC_CMDRef cmd);

    /**
     * Radio update builders use different widths per setting. Air baudrate, power and stepper take
     * long; frequency takes float; protocol and sensitivity take int; FEC, auto-power and power-on
     * take short.
     */
    public static final native int CHCGetCmdUpdateRadioAirBaudrate(CHC_ReceiverRef receiver, long airBaudrate, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioAutoPower(CHC_ReceiverRef receiver, short autoPower, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioCallSign(CHC_ReceiverRef receiver, long radiocallsign, CHC_RadioCallSign obj, CHC_CMDRef cmd);

    /**
     * Takes a Java array of CHC_RadioChannel proxies. Reading the list back uses
     * CHCGetRadioChannelList with a CHC_RadioChannelArray.
     */
    public static final native int CHCGetCmdUpdateRadioChannelList(CHC_ReceiverRef receiver, CHC_RadioChannel[] channels, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioFEC(CHC_ReceiverRef receiver, short fecEnable, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioFrequency(CHC_ReceiverRef receiver, float radioFreq, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioPower(CHC_ReceiverRef receiver, long radioPower, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioPowerOn(CHC_ReceiverRef receiver, short powerOn, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioProtocol(CHC_ReceiverRef receiver, int radioprotocol, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioSensitivity(CHC_ReceiverRef receiver, int sensitivity, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateRadioStepper(CHC_ReceiverRef receiver, long stepper, CHC_CMDRef cmd);

    /**
     * Writes mode and config as shorts. CHCGetResponseMode reads mode and interval as two bare
     * longs.
     */
    public static final native int CHCGetCmdUpdateResponseMode(CHC_ReceiverRef receiver, short mode, short config, CHC_CMDRef cmd);

    /**
     * The order here is prn, channel, action. CHCGetSatelliteChannelStatus takes its arrays in the
     * reverse order (action, channel, prn), so code that handles both must not reuse one argument
     * order.
     */
    public static final native int CHCGetCmdUpdateSatelliteChannelStatus(CHC_ReceiverRef receiver, short prn, short channel, short action, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateWIFIAutoPowerOn(CHC_ReceiverRef receiver, short powerOn, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateWIFIMode(CHC_ReceiverRef receiver, int wifimode, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateWIFIParams(CHC_ReceiverRef receiver, long linfo, CHC_WIFIInfo obj, CHC_CMDRef cmd);

    public static final native int CHCGetCmdUpdateWIFIPowerOn(CHC_ReceiverRef receiver, short powerOn, CHC_CMDRef cmd);

    /**
     * A one-element int[] is enough to receive a single baud rate written by native code.
     */
    public static final native int CHCGetComBaudrate(CHC_ReceiverRef receiver, int[] baudrate);

    /**
     * antennahight is a double input, passed before the CHC_Compensationinfo address and proxy
     * that receive the result.
     */
    public static final native int CHCGetCompensationInfo(CHC_ReceiverRef receiver, double antennahight, long list, CHC_Compensationinfo obj);

    /**
     * CHCGetDeviceID, CHCGetFileData, CHCGetFileList, CHCGetGPGGAData, CHCGetRegCode,
     * CHCGetSourceTable, CHCGetSourceTable_s and CHCGetTransmissionInfo all take a single
     * CHC_Buffer proxy alongside the receiver.
     */
    public static final native int CHCGetDeviceID(CHC_ReceiverRef receiver, CHC_Buffer obj);

    public static final native int CHCGetEBubbleInfo(CHC_ReceiverRef receiver, long ebubbleinfo, CHC_EBubbleInfo obj);

    /**
     * Four int[] parameters, one per value, so each must be an array native code can write into.
     */
    public static final native int CHCGetEBubbleMatrix(CHC_ReceiverRef receiver, int[] rollAxis, int[] pitchAxis, int[] currentTime, int[] totalTime);

    public static final native int CHCGetExpireDate(CHC_ReceiverRef receiver, long day, CHC_ExpireDate obj);

    public static final native int CHCGetFileData(CHC_ReceiverRef receiver, CHC_Buffer buff);

    public static final native int CHCGetFileList(CHC_ReceiverRef receiver, CHC_Buffer list);

    /**
     * autostart is a short[]; the update builder takes the value as a single short.
     */
    public static final native int CHCGetFileRecordAutoStart(CHC_ReceiverRef receiver, short[] autostart);

    /**
     * Fills a Java array of CHC_DATA_FREQUENCY enums. newInstanceCHC_DATA_FREQUENCY at the end of
     * the class maps an int to one of those constants.
     */
    public static final native int CHCGetFileRecordFrequencyList(CHC_ReceiverRef receiver, CHC_DATA_FREQUENCY[] frequency);

    /**
     * support is a long[], the only long-array out-parameter among the receiver calls.
     */
    public static final native int CHCGetFileRecordOperations(CHC_ReceiverRef receiver, long[] support);

    /**
     * Same address and proxy shape as the file-record update builder, so one CHC_FileRecordInfo
     * can be read and written through the same pair.
     */
    public static final native int CHCGetFileRecordParams(CHC_ReceiverRef receiver, long data, CHC_FileRecordInfo info);

    public static final native int CHCGetFileRecordStatus(CHC_ReceiverRef receiver, int[] type);

    public static final native int CHCGetGNSSDops(CHC_ReceiverRef receiver, CHC_DopsInfo obj);

    /**
     * Both masks are read into int arrays, although their update builders take a long and a short.
     */
    public static final native int CHCGetGNSSElevmask(CHC_ReceiverRef receiver, int[] elevmask);

    public static final native int CHCGetGNSSPDopMask(CHC_ReceiverRef receiver, int[] pDopMask);

    public static final native int CHCGetGPGGAData(CHC_ReceiverRef receiver, CHC_Buffer obj);

    public static final native int CHCGetGPRSInfo(CHC_ReceiverRef receiver, long info, CHC_GPRSInfo obj);

    public static final native int CHCGetGPRSLoginMdl(CHC_ReceiverRef receiver, short[] info);

    public static final native int CHCGetGPRSStatus(CHC_ReceiverRef receiver, long loginfo, CHC_NetworkStatus obj);

    public static final native int CHCGetIOData(CHC_ReceiverRef receiver, long ioout, CHC_GNSS_DATA_CONFIG_LIST obj);

    /**
     * Three short[] parameters that native code can write into. The first is named autostart, as
     * in the auto-start getters.
     */
    public static final native int CHCGetIOEnable(CHC_ReceiverRef receiver, short[] autostart, short[] data, short[] data2);

    /**
     * Fills a CHC_MagneticCalibrationInfo, most of whose angle members are unsigned char values.
     */
    public static final native int CHCGetMagneticInterferenceInfo(CHC_ReceiverRef receiver, long magneticinterference, CHC_MagneticCalibrationInfo obj);

    public static final native int CHCGetMagnetometerInfo(CHC_ReceiverRef receiver, long mg, CHC_MagnetometerInfo obj);

    public static final native int CHCGetMainBoardDataFeatures(CHC_ReceiverRef receiver, CHC_MainBoardDataFeatureArray obj);

    public static final native int CHCGetMessageInfo(CHC_ReceiverRef receiver, CHC_MessageInfo obj);

    public static final native int CHCGetModemAutoDial(CHC_ReceiverRef receiver, short[] autostart);

    public static final native int CHCGetModemAutoDialParams(CHC_ReceiverRef receiver, long data, CHC_ModemDialParams info);

    public static final native int CHCGetModemAutoPowerOn(CHC_ReceiverRef receiver, short[] autoPowerOn);

    public static final native int CHCGetModemBandMode(CHC_ReceiverRef receiver, int[] aBandMode);

    public static final native int CHCGetModemCommunicationMode(CHC_ReceiverRef receiver, int[] comMode);

    public static final native int CHCGetModemDialStatus(CHC_ReceiverRef receiver, long state, CHC_ModemDialStatus obj);

    public static final native int CHCGetModemPowerStatus(CHC_ReceiverRef receiver, int[] state);

    public static final native int CHCGetModemSignal(CHC_ReceiverRef receiver, long buff, CHC_ModemSignal obj);

    public static final native int CHCGetNMEAOutputList(CHC_ReceiverRef receiver, CHC_NMEADataArray list);

    public static final native int CHCGetPosDataFrequency(CHC_ReceiverRef receiver, int[] posDatafreq);

    /**
     * CHCGetPositionEx takes the same CHC_Position plus a CHC_Course, so position and course come
     * from one call.
     */
    public static final native int CHCGetPosition(CHC_ReceiverRef receiver, CHC_Position obj);

    /**
     * Both output structs are passed as proxies only, with no address arguments.
     */
    public static final native int CHCGetPositionEx(CHC_ReceiverRef receiver, CHC_Position obj1, CHC_Course obj2);

    public static final native int CHCGetRadioAutoPowerOn(CHC_ReceiverRef receiver, short[] autoPowerOn);

    public static final native int CHCGetRadioChannelList(CHC_ReceiverRef receiver, CHC_RadioChannelArray obj);

    public static final native int CHCGetRadioInfo(CHC_ReceiverRef receiver, long data, CHC_RadioInfo info);

    public static final native int CHCGetRadioPowerStatus(CHC_ReceiverRef receiver, int[] state);

    public static final native int CHCGetReceiverFeatures(CHC_ReceiverRef receiver, long data, CHC_ReceiverFeatures info);

    public static final native int CHCGetReceiverInfo(CHC_ReceiverRef receiver, long data, CHC_ReceiverInfo info);

    public static final native int CHCGetRegCode(CHC_ReceiverRef receiver, CHC_Buffer obj);

    /**
     * mode and interval are bare longs with no proxies. The caller must keep whatever memory they
     * point to alive for the call.
     */
    public static final native int CHCGetResponseMode(CHC_ReceiverRef receiver, long mode, long interval);

    /**
     * Returns void, so unlike the int-returning calls here it reports nothing through a return
     * value. The two longs are bare, with no proxies.
     */
    public static final native void CHCGetSDKBuildInfo(CHC_ReceiverRef receiver, long buildTime, long buildVersion);

    public static final native int CHCGetSDKExpireStatus(CHC_ReceiverRef receiver, long day, CHC_ExpireDate obj);

    /**
     * Returns void, with two bare long arguments, the same shape as CHCGetSDKBuildInfo.
     */
    public static final native void CHCGetSDKVersionInfo(CHC_ReceiverRef receiver, long versionInfo, long frameworkVesion);

    /**
     * The array order is action, channel, prn, the reverse of
     * CHCGetCmdUpdateSatelliteChannelStatus.
     */
    public static final native int CHCGetSatelliteChannelStatus(CHC_ReceiverRef receiver, short[] action, short[] channel, short[] prn);

    public static final native int CHCGetSatelliteConstellations(CHC_ReceiverRef receiver, int[] val);

    /**
     * total is an int passed ahead of the CHC_SatelliteInfoArray proxy.
     */
    public static final native int CHCGetSatelliteInfo(CHC_ReceiverRef receiver, int total, CHC_SatelliteInfoArray satelliteinfo);

    public static final native int CHCGetSatelliteUsedNums(CHC_ReceiverRef receiver, CHC_SatelliteNumber obj);

    /**
     * Fills a CHC_CMDResponse, whose err member is long while cmd_id and response are int.
     */
    public static final native int CHCGetSettingResponse(CHC_ReceiverRef receiver, long data, CHC_CMDResponse obj);

    public static final native int CHCGetSourceTable(CHC_ReceiverRef receiver, CHC_Buffer obj);

    /**
     * Same parameter shape as CHCGetSourceTable. Both take the receiver and one CHC_Buffer.
     */
    public static final native int CHCGetSourceTable_s(CHC_ReceiverRef receiver, CHC_Buffer sourcetable);

    /**
     * Fills two parallel enum arrays, CHC_NMEA_TYPE[] and CHC_DATA_FREQUENCY[]. These are the two
     * enum types with newInstance helpers at the end of the class.
     */
    public static final native int CHCGetSupportNMEAList(CHC_ReceiverRef receiver, CHC_NMEA_TYPE[] nmeatype, CHC_DATA_FREQUENCY[] frequency);

    /**
     * Fills a CHC_TiltCalibrationInfo, with shorts for progress and status and unsigned chars for
     * the two reserved members.
     */
    public static final native int CHCGetTiltCalibrationInfo(CHC_ReceiverRef receiver, long mg, CHC_TiltCalibrationInfo obj);

    public static final native int CHCGetTransmissionInfo(CHC_ReceiverRef receiver, CHC_Buffer obj);

    /**
     * data2 and the CHC_MatrixInfo proxy form the usual address and proxy pair for the output
     * struct.
     */
    public static final native int CHCGetVCVMatrix(CHC_ReceiverRef receiver, long data2, CHC_MatrixInfo matrixInfo);

    public static final native int CHCGetWIFIAutoPowerOn(CHC_ReceiverRef receiver, short[] autoPowerOn);

    /**
     * size, length and info are all bare longs with no proxies. Their memory is managed entirely
     * outside what Java can track during the call.
     */
    public static final native int CHCGetWIFIClientList(CHC_ReceiverRef receiver, long size, long length, long info);

    public static final native int CHCGetWIFIInfo(CHC_ReceiverRef receiver, long linfo, CHC_WIFIInfo obj);

    /**
     * currentmode and support are bare longs, the same raw shape as CHCGetWIFIClientList.
     */
    public static final native int CHCGetWIFIModeStatus(CHC_ReceiverRef receiver, long currentmode, long support);

    public static final native int CHCGetWIFIParamCl(CHC_ReceiverRef receiver, long info, CHC_WIFI_PARA_CL obj);

    public static final native int CHCGetWIFIShareHotSpot(CHC_ReceiverRef receiver, short[] hotspot);

    public static final native int CHCGetWIFIStatus(CHC_ReceiverRef receiver, int[] status);

    public static final native int CHCGetWorkModeParams(CHC_ReceiverRef receiver, long obj1, CHC_WorkModeParams obj);

    public static final native int CHCGetWorkModeStatus(CHC_ReceiverRef receiver, long obj1, CHC_WorkModeStatus obj);

    /**
     * Takes only the receiver. Its int result is the only thing it returns through its signature.
     */
    public static final native int CHCParseData(CHC_ReceiverRef receiver);

    /**
     * Returns void and takes the raw bytes plus a CHC_TransmissionInfoArray. It is the one parse
     * entry that takes no receiver.
     */
    public static final native void CHCParseRTCM3DataType(byte[] buff, CHC_TransmissionInfoArray obj);

    /**
     * CHCParseRTCM3DataType1021 and 1022 share one shape and both fill a CHC_TransformInfo. The
     * source CHC_TransmissionInfo comes first as an address and proxy pair.
     */
    public static final native int CHCParseRTCM3DataType1021(long transmission, CHC_TransmissionInfo obj1, long transform, CHC_TransformInfo obj3);

    public static final native int CHCParseRTCM3DataType1022(long transmission, CHC_TransmissionInfo obj1, long transform, CHC_TransformInfo obj3);

    /**
     * 1023 and 1024 fill a CHC_GeoidModelInfo and add an int[] numofsate that native code can
     * write into.
     */
    public static final native int CHCParseRTCM3DataType1023(long transmission, CHC_TransmissionInfo obj1, int[] numofsate, long geoidModel, CHC_GeoidModelInfo obj4);

    public static final native int CHCParseRTCM3DataType1024(long transmission, CHC_TransmissionInfo obj1, int[] numofsate, long geoidModel, CHC_GeoidModelInfo obj4);

    /**
     * 1025, 1026 and 1027 share one shape. Each fills a CHC_ProjectionInfo and takes an int[]
     * numofsate.
     */
    public static final native int CHCParseRTCM3DataType1025(long transmission, CHC_TransmissionInfo obj1, int[] numofsate, long projection, CHC_ProjectionInfo obj5);

    public static final native int CHCParseRTCM3DataType1026(long transmission, CHC_TransmissionInfo obj1, int[] numofsate, long projection, CHC_ProjectionInfo obj5);

    public static final native int CHCParseRTCM3DataType1027(long transmission, CHC_TransmissionInfo obj1, int[] numofsate, long projection, CHC_ProjectionInfo obj5);

    /**
     * The bytes go in as a whole byte[] with no separate length, so the array's own length is the
     * only size given.
     */
    public static final native int CHCReceiveData(CHC_ReceiverRef receiver, byte[] data);

    /**
     * CHCRegistorInitial and CHCSetSDKRegCode have the same shape, a receiver and one String, so
     * only the name tells them apart at a call site.
     */
    public static final native int CHCRegistorInitial(CHC_ReceiverRef receiver, String regcode);

    /**
     * The three Release calls return void and take the address and proxy of a struct also filled
     * by a matching Get call: CloudHeartBeatStatus, CloudLoginInfo and FileRecordInfo.
     */
    public static final native void CHCReleaseCloudHeartBeatStatus(long status, CHC_CloudHeartBeatStatus obj);

    public static final native void CHCReleaseCloudLoginInfo(long loginfo, CHC_CloudLoginInfo obj);

    public static final native void CHCReleaseFileRecordInfo(long info, CHC_FileRecordInfo obj);

    /**
     * Same three address and proxy pairs, in the same order, as CHCGetCmdStartPPK.
     */
    public static final native int CHCSavePPKStartPoint(CHC_ReceiverRef receiver, long basicinfo, CHC_PPKBasicInfo basicInfo, long ntinfo, CHC_PPKAntenaInfo ntInfo, long ptinfo, CHC_PPKPointInfo ptInfo);

    /**
     * Passes the point info as a full address and proxy pair, unlike CHCGetCmdStopPPK. It also
     * adds one more bare long, pstName.
     */
    public static final native int CHCSavePPKStopPoint(CHC_ReceiverRef receiver, long endBasicinfo, CHC_PPKBasicInfo basicInfo, long ptinfo, CHC_PPKPointInfo ptInfo, long pstName);

    public static final native int CHCSetSDKRegCode(CHC_ReceiverRef receiver, String regcode);

    /**
     * type is a short and data a String. The command-building counterpart takes an int index
     * instead of the String.
     */
    public static final native int CHCStartFileRecord(CHC_ReceiverRef receiver, short type, String data);

    /**
     * method is a plain int, and the receiver is the only other argument.
     */
    public static final native int CHCUpdateConnectionMethod(CHC_ReceiverRef receiver, int method);

    /**
     * Takes the header as an address and proxy pair, the same pair the CHC_FileRecordFileHeader
     * accessors use.
     */
    public static final native int CHCWriteFileHeader(CHC_ReceiverRef receiver, long info, CHC_FileRecordFileHeader obj);

    /**
     * Builds the JNI type-descriptor prefix for this package, which native code uses to find
     * classes. For "com.velviro.gnss.sdk.CHC_ReceiverJNI" it returns "Lcom/velviro/gnss/sdk/".
     */
    public static final String getPackagePath() {
        // getName returns the fully qualified, dot-separated name, which is the form the next line
        // cuts up.
        String fn = CHC_ReceiverJNI.class.getName();
        // lastIndexOf finds where the simple name begins, so the substring keeps the package and
        // its trailing dot, which becomes the trailing '/'. If the class were in no package, the
        // index would be 0 and the result just "L".
        String ps = "L" + fn.substring(0, fn.lastIndexOf(CHC_ReceiverJNI.class.getSimpleName())).replace('.', '/');
        return ps;
    }

    /**
     * A public static entry point that turns a raw int into a CHC_NMEA_TYPE constant by delegating
     * to that enum's swigToEnum. What happens for an int with no matching constant depends on
     * swigToEnum.
     */
    public static final CHC_NMEA_TYPE newInstanceCHC_NMEA_TYPE(int value) {
        return CHC_NMEA_TYPE.swigToEnum(value);
    }

    /**
     * Same delegation for CHC_DATA_FREQUENCY, the element type of the frequency arrays filled by
     * CHCGetFileRecordFrequencyList and CHCGetSupportNMEAList.
     */
    public static final CHC_DATA_FREQUENCY newInstanceCHC_DATA_FREQUENCY(int value) {
        return CHC_DATA_FREQUENCY.swigToEnum(value);
    }
}
