/*
 * Names data output rates, from off through single-shot and auto to fixed rates and intervals,
 * numbered 0 to 18. Each val equals its constant's ordinal, so the ordinals DataRoutingInfo
 * parcels match these codes as long as the list keeps its order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 数据输出频率
 */
public enum EnumDataFrequency {
    DATA_FREQUENCY_OFF(0),				//关闭
    DATA_FREQUENCY_ONCE(1),          //单次
    DATA_FREQUENCY_AUTO(2),			 //自动
    DATA_FREQUENCY_50HZ(3),          //50hz
    DATA_FREQUENCY_20HZ(4),			//20hz
    DATA_FREQUENCY_10HZ(5),			//10hz
    DATA_FREQUENCY_5HZ(6),			//5hz
    DATA_FREQUENCY_2HZ(7),			//2hz
    DATA_FREQUENCY_1HZ(8),			//1hz
    DATA_FREQUENCY_2S(9),			//2s
    DATA_FREQUENCY_5S(10),			//5s
    DATA_FREQUENCY_10S(11),			//10s
    DATA_FREQUENCY_15S(12),			//15S
    DATA_FREQUENCY_20S(13),			//20S
    DATA_FREQUENCY_25S(14),			//25S
    DATA_FREQUENCY_30S(15),			//30s
    DATA_FREQUENCY_1M(16),
    DATA_FREQUENCY_5M(17),
    DATA_FREQUENCY_10M(18);

    int val;

    EnumDataFrequency(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * A linear scan over values(); an unknown code such as 19 returns DATA_FREQUENCY_OFF instead
     * of throwing.
     */
    public static EnumDataFrequency valueOf(int value) {
        for (EnumDataFrequency s : EnumDataFrequency.values())
            if (s.getValue() == value) return s;
        return DATA_FREQUENCY_OFF;
    }
}
