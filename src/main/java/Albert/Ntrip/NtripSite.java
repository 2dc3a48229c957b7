/*
 * Parses a saved list of caster profiles, one per line with semicolon-separated fields, into a
 * list held by a single lazily created instance. ParseNtripSite clears and refills that list, and
 * getNtripSite returns the same list object.
 */
package Albert.Ntrip;

import Albert.Constant.STNtripSite;

import java.util.ArrayList;

public class NtripSite
{
    private static NtripSite mNtripSite = null;
    private ArrayList<STNtripSite> mArrNtripSite = null;

    public NtripSite()
    {
        mArrNtripSite = new ArrayList<>();
    }

    public static NtripSite getInstance() {
        if(mNtripSite == null) {
            mNtripSite = new NtripSite();
        }
        return mNtripSite;
    }

    public ArrayList<STNtripSite> getNtripSite(){
        if(mArrNtripSite == null)
        {
            mArrNtripSite = new ArrayList<>();
        }

        return mArrNtripSite;
    }

    /**
     * Fields are name;host;port;user;password;ggaInterval plus an optional last mount point. For
     * example, a;h;2101;u;p;5 gives port 2101 and interval 5. A line with fewer than six fields,
     * or with a non-numeric port or interval, is skipped.
     */
    public void ParseNtripSite(String strNtripSite)
    {
        // Accepts both LF and CRLF line ends.
        String[] arrSites = strNtripSite.split("\\r?\\n");
        mArrNtripSite.clear();

        for(int i=0; i<arrSites.length; i++)
        {
            String[] arrNtripSite = arrSites[i].split(";");
            STNtripSite tmpNtripSite = new STNtripSite();

            if(arrNtripSite.length >= 6)
            {
                tmpNtripSite.strSiteName = arrNtripSite[0];
                tmpNtripSite.strSiteHost = arrNtripSite[1];
                try
                {
                    tmpNtripSite.SitePort = Integer.valueOf(arrNtripSite[2]);
                    tmpNtripSite.SiteGGAInterval = Integer.valueOf(arrNtripSite[5]);
                }
                catch (NumberFormatException e)
                {
                    continue;
                }
                tmpNtripSite.strSiteUser = arrNtripSite[3];
                tmpNtripSite.strSitePSW = arrNtripSite[4];
                if(arrNtripSite.length > 6)
                    tmpNtripSite.strLastMP = arrNtripSite[6];

                mArrNtripSite.add(tmpNtripSite);
            }
        }
    }
}
