/*
 * Wraps an array of BasePositionInfo so a whole list of positions can be sent in one Parcel. Each
 * element is written and rebuilt through BasePositionInfo's own writeToParcel and CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePositionInfoArray implements Parcelable {
        /**
         * The array is held by reference: the constructor, setter and getter share the caller's
         * array rather than copying it.
         */
        private BasePositionInfo[] mBasePositionInfos;

        public BasePositionInfoArray() {

        }

        public BasePositionInfoArray(BasePositionInfo[] basePositionInfos) {
            mBasePositionInfos = basePositionInfos;
        }

        protected BasePositionInfoArray(Parcel in) {
            readFromParcel(in);
        }

    public static final Creator<BasePositionInfoArray> CREATOR = new Creator<BasePositionInfoArray>() {
            @Override
            public BasePositionInfoArray createFromParcel(Parcel in) {
                return new BasePositionInfoArray(in);
            }

            @Override
            public BasePositionInfoArray[] newArray(int size) {
                return new BasePositionInfoArray[size];
            }
        };

        public void readFromParcel(Parcel in) {
            // createTypedArray rebuilds each element through BasePositionInfo.CREATOR. A null
            // array written by writeTypedArray comes back as null, and null elements stay null.
            mBasePositionInfos = in.createTypedArray(BasePositionInfo.CREATOR);
        }

        public BasePositionInfo[] getBasePositionInfos() {
            return mBasePositionInfos;
        }

        public void setBasePositionInfos(BasePositionInfo[] basePositionInfos) {
            mBasePositionInfos = basePositionInfos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedArray(mBasePositionInfos, flags);
        }
}
