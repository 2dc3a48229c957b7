/*
 * Holds one site's connection settings: name, host, port, user, password, a last-MP string and a
 * GGA interval, all as public fields with matching getters and setters. The no-argument
 * constructor starts every string empty with port 2101 and interval 5, while the full constructor
 * stores each argument as given. setNtripSite copies settings from another instance into this one
 * and returns this, so calls can be chained.
 */
package Albert.Constant;

import java.io.Serializable;

public class STNtripSite implements Serializable {

	  /**
	   * Fixed so that serialized instances stay readable while the field layout stays compatible.
	   */
	  private static final long serialVersionUID = 1890440181597577015L;
	  
	  public String strSiteName;
	  public String strSiteHost;
	  public String strSiteUser;
	  public String strSitePSW;
	  public String strLastMP;
	  public int SitePort;
	  public int SiteGGAInterval;
	  
	  public STNtripSite(){
		  strSiteName = "";
		  strSiteHost = "";
		  strSiteUser = "";
		  strSitePSW = "";
		  strLastMP = "";
		  SitePort = 2101;
		  SiteGGAInterval = 5;
	  }
	  
	  public STNtripSite(String strName, String strHost, String strUser, String strPSW, String strLM, int nPort, int nGGAInterval){
		  strSiteName = strName;
		  strSiteHost = strHost;
		  strSiteUser = strUser;
		  strSitePSW = strPSW;
		  strLastMP = strLM;
		  SitePort = nPort;
		  SiteGGAInterval = nGGAInterval;
	  }
	  
	  /**
	   * Copies every field except strLastMP, which keeps its current value. st must be non-null or
	   * a NullPointerException is thrown partway through.
	   */
	  public STNtripSite setNtripSite(STNtripSite st){
		  strSiteName = st.getSiteName();
		  strSiteHost = st.getSiteHost();
		  strSiteUser = st.getSiteUser();
		  strSitePSW = st.getSitePassword();
		  SitePort = st.getSitePort();
		  SiteGGAInterval = st.getGGAInterval();
		  
		  return this;
	  }
	  
	  public String getSiteName(){
		  return strSiteName;
	  }
	  
	  public void setSiteName(String strName){
		  strSiteName = strName;
	  }
	  
	  public String getSiteHost(){
		  return strSiteHost;
	  }
	  
	  public void setSiteHost(String str){
		  strSiteHost = str;
	  }
	  
	  public int getSitePort(){
		  return SitePort;
	  }
	  
	  public void setSitePort(int nPort){
		  SitePort = nPort;
	  }
	  
	  public String getSiteUser(){
		  return strSiteUser;
	  }
	  
	  public void setSiteUser(String strUser){
		  strSiteUser = strUser;
	  }
	  
	  public String getSitePassword(){
		  return strSitePSW;
	  }
	  
	  public void setSitePassword(String strPSW){
		  strSitePSW = strPSW;
	  }
	  
	  public String getLastMP(){
		  return strLastMP;
	  }
	  
	  public void setLastMP(String strLM){
		  strLastMP = strLM;
	  }
	  
	  public int getGGAInterval(){
		  return SiteGGAInterval;
	  }
	  
	  public void setGGAInterval(int nInterval){
		  SiteGGAInterval = nInterval;
	  }
}
