/*
 * Lists the recording-length choices and converts each one to a duration in minutes for callers
 * that need a number.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumRecordTimeLenght
{
	TIME_MANUAL,
	TIME_1H,
	TIME_2H,
	TIME_3H,
	TIME_6H,
	TIME_12H,
	TIME_1DAY,
	TIME_2DAY,
	TIME_1WEEK,
	;
	
	public int getMinute() {
		int iMill = 0;
		// Each hour is 60 minutes, so TIME_1DAY gives 24 × 60 = 1440, while TIME_MANUAL reaches
		// the default branch and returns 0.
		switch(this) {
		case TIME_1H:
			iMill = 60;
			break;
		case TIME_2H:
			iMill = 120;
			break;
		case TIME_3H:
			iMill = 180;
			break;
		case TIME_6H:
			iMill = 360;
			break;
		case TIME_12H:
			iMill = 720;
			break;
		case TIME_1DAY:
			iMill = 1440;
			break;
		case TIME_2DAY:
			iMill = 2880;
			break;
		case TIME_1WEEK:
			iMill = 10080;
			break;
		default:
			break;
		}
		
		return iMill;
	}
	
}
