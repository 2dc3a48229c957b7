/*
 * Pairs each receiver solution status with a fixed integer code from 0 to 11 and converts received
 * codes back to statuses.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumSolveStatus
{
	SOLVE_STATUS_NONE(0),
	SOLVE_STATUS_BASE_RIGHT(1),
	SOLVE_STATUS_BASE_WRONG(2),
	SOLVE_STATUS_SEARCH_SAT(3), //搜索卫星
	SOLVE_STATUS_SINGLE(4),         //单点定位
	SOLVE_STATUS_RTD(5),              //码差分
	SOLVE_STATUS_FLOAT(6),          //浮点解
	SOLVE_STATUS_WAAS(7),          //广域差分
	SOLVE_STATUS_WIDE(8),            //宽项解
	SOLVE_STATUS_COS(9),              //COS解
	SOLVE_STATUS_DIFF(10),            //差分解
	SOLVE_STATUS_FIX(11);             //固定解
	
	/**
	 * Holds the external code for the status, which is independent of the ordinal even though the
	 * two currently coincide.
	 */
	int val;

	EnumSolveStatus(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}

	/**
	 * Compares every constant's stored code, so 6 yields SOLVE_STATUS_FLOAT. Codes outside 0–11,
	 * negatives included, fall back to SOLVE_STATUS_NONE.
	 */
	public static EnumSolveStatus valueOf(int value) {
		for(EnumSolveStatus target : values()) {
			if(target.getValue()==value) {
				return target;
			}
		}

		return SOLVE_STATUS_NONE;
	}

}
