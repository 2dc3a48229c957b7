/*
 * Parses caster source-table text into STSourceTable records held by a single lazily created
 * instance. Each ParseFromString call clears and refills the list that getArrST returns. Only
 * lines with at least 14 semicolon fields are kept, which drops headers and short records such as
 * the end marker.
 */
package Albert.Ntrip;

import Albert.Constant.STSourceTable;

import java.util.ArrayList;

public class SourceTable
{
    private static SourceTable mST = null;
    public  final  String SourceTableTag = "Sourcetable";
    private ArrayList<STSourceTable> mstArrST;

    public SourceTable() {
        mstArrST = new ArrayList<STSourceTable>();
    }

    public static SourceTable GetSTInstance() {
        if(mST == null) {
            mST = new SourceTable();
        }
        return mST;
    }

    public ArrayList<STSourceTable> getArrST() {
        if(mstArrST == null)
        {
            mstArrST = new ArrayList<STSourceTable>();
        }

        return  mstArrST;
    }

    /**
     * Fields map by position: type, mount point, identifier, format, format details, carrier,
     * navigation system, network, country, latitude, longitude, NMEA flag, solution, generator and
     * an optional compression field. An empty field keeps the record's default value.
     */
    public void ParseFromString(String strST)
    {
        String[] arrST = strST.split("\\r?\\n");
        mstArrST.clear();

        for(int i=0; i<arrST.length; i++)
        {
            // String.split discards trailing empty strings, so a line whose last fields are empty
            // can count fewer than 14 and be skipped.
            String[] arrSrcST = arrST[i].split(";");
            STSourceTable tmpST = new STSourceTable();

            final  int len = arrSrcST.length;
            if(arrSrcST.length >= 14 )
            {
                try
                {
                if(!arrSrcST[0].isEmpty())
                    tmpST.strType = arrSrcST[0];
                if(!arrSrcST[1].isEmpty())
                    tmpST.strMountPoint = arrSrcST[1];
                if(!arrSrcST[2].isEmpty())
                    tmpST.strIdentifier = arrSrcST[2];
                if(!arrSrcST[3].isEmpty())
                    tmpST.strFormat = arrSrcST[3];
                if(!arrSrcST[4].isEmpty())
                    tmpST.strFormatDetails = arrSrcST[4];
                if(!arrSrcST[5].isEmpty())
                    tmpST.iCarrier = Integer.valueOf(arrSrcST[5]);
                if(!arrSrcST[6].isEmpty())
                    tmpST.strNavSystem = arrSrcST[6];
                if(!arrSrcST[7].isEmpty())
                    tmpST.strNetwork = arrSrcST[7];
                if(!arrSrcST[8].isEmpty())
                    tmpST.strCountry = arrSrcST[8];
                if(!arrSrcST[9].isEmpty())
                    tmpST.dLat = Float.valueOf(arrSrcST[9]);
                if(!arrSrcST[10].isEmpty())
                    tmpST.dLon = Float.valueOf(arrSrcST[10]);
                if(!arrSrcST[11].isEmpty())
                    tmpST.IsNMEA = Integer.valueOf(arrSrcST[11]);
                if(!arrSrcST[12].isEmpty())
                    tmpST.iSolution = Integer.valueOf(arrSrcST[12]);
                if(!arrSrcST[13].isEmpty())
                    tmpST.strGenerator = arrSrcST[13];
                if(len > 14 && !arrSrcST[14].isEmpty())
                    tmpST.strCompression = arrSrcST[14];
                }
                catch (NumberFormatException e)
                {
                    // A number that fails to parse skips the add below, so a partly filled record
                    // is never kept.
                    continue;
                }

                mstArrST.add(tmpST);
            }
        }
    }
}
