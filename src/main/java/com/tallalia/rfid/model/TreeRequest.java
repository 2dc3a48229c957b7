/*
 * Holds one sample-tree record in two forms: as JSON, where fastjson uses the key set on each
 * field and repeated on its accessors, and as a row of the local xUtils table tree. Only fields
 * with a Column annotation become table columns. The rest, such as remarks, coordinates, the
 * nested type object and the cover list, exist only in JSON. The location is the one value with
 * two forms: the object Location for JSON and the string LocationStr for the database. setLocation
 * keeps the two in step, and getLocation rebuilds the object on demand.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The Table annotation maps instances to the local table tree. The HttpResponse annotation names
 * JsonResponseParser as the parser xUtils uses when a request's result type is this class.
 */
@Table(name = "tree")
@HttpResponse(parser = JsonResponseParser.class)
public class TreeRequest implements Serializable{
  /**
   * Local primary key, filled by the database on insert because autoGen is set. It has no
   * JSONField key and means something only for rows read back from the table.
   */
  @Column(name="gid", isId = true, autoGen = true, property = "NOT NULL")
  private int gid;

  /**
   * The JSON key ID is stored in column newid, so queries on the table must use newid.
   */
  @JSONField(name="ID")
  @Column(name="newid")
  private String ID; //样株编号

  /**
   * Column rule: NOT NULL, plus UNIQUE with ON CONFLICT REPLACE. Saving a record whose zzbm
   * already exists deletes the earlier row and inserts the new one instead of failing: saving code
   * A1 twice leaves one A1 row. A null ZZBM makes the insert fail.
   */
  @JSONField(name="ZZBM")
  @Column(name="zzbm",property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
  private String ZZBM; //资源编码

  /**
   * Named BD in Java, Section in JSON and bd in the table. getBD and setBD carry the same Section
   * key.
   */
  @JSONField(name="Section")
  @Column(name="bd")
  private String BD; //标段

  @JSONField(name="Land")
  @Column(name="Land")
  private String Land;

  @JSONField(name="Region")
  @Column(name="Region")
  private String Region;

  @JSONField(name="SmallClass")
  @Column(name="smallclass")
  private String SmallClass;

  @JSONField(name="ThinClass")
  @Column(name="thinclass")
  private String ThinClass;

  /**
   * Numeric tree type code. The full object for it arrives separately in TreeTypeObj, which has no
   * column.
   */
  @JSONField(name="TreeType")
  @Column(name="treetype")
  private int TreeType;

  @JSONField(name="OldSXM")
  @Column(name="oldsxm")
  private String OldSXM;

  @JSONField(name="YSSJ")
  @Column(name="yssj")
  private String YSSJ; //移栽时间

  @JSONField(name="ZZSJ")
  @Column(name="zzsj")
  private String ZZSJ; //种植时间

  /**
   * DJ through TQHD, MD and MJ are doubles, so a key absent from the JSON leaves 0.0 rather than
   * null, and a real 0 cannot be told apart from no value.
   */
  @JSONField(name="DJ")
  @Column(name="dj")
  private double DJ; //地径

  @JSONField(name="XJ")
  @Column(name="xj")
  private double XJ; //胸径

  @JSONField(name="GD")
  @Column(name="gd")
  private double GD; //高度

  @JSONField(name="GF")
  @Column(name="gf")
  private double GF; //冠幅

  @JSONField(name="TQZJ")
  @Column(name="tqzj")
  private double TQZJ; //土球直径

  @JSONField(name="TQHD")
  @Column(name="tqhd")
  private double TQHD; //土球厚度

  /**
   * JG and GP are yes/no values held as ints, so they also read as 0 when their key is absent.
   */
  @JSONField(name="JG")
  @Column(name="jg")
  private int JG; //是否截干

  @JSONField(name="GP")
  @Column(name="gp")
  private int GP; //是否高干移植

  @JSONField(name="MD")
  @Column(name="md")
  private double MD; //密度

  @JSONField(name="MJ")
  @Column(name="mj")
  private double MJ; //面积

  @JSONField(name="GXWZ")
  @Column(name="gxwz")
  private int GXWZ; //光线位置

  @JSONField(name="SZJZ")
  @Column(name="szjz")
  private int SZJZ; //左右或左中右

  @JSONField(name="WZBH")
  @Column(name="wzbh")
  private String WZBH; //GPS位置编号

  @JSONField(name="BCH")
  @Column(name="bch")
  private int BCH; //编床号

  /**
   * Each *FJ string is the photo value for the measurement with the same prefix and is kept as
   * text in its own column. FZSFJ, further down, has no column.
   */
  @JSONField(name="DJFJ")
  @Column(name="djfj")
  private String DJFJ; //地径照片

  @JSONField(name="XJFJ")
  @Column(name="xjfj")
  private String XJFJ; //胸径照片

  @JSONField(name="GDFJ")
  @Column(name="gdfj")
  private String GDFJ; //高度照片

  @JSONField(name="GFFJ")
  @Column(name="gffj")
  private String GFFJ; //冠幅照片

  @JSONField(name="TQZJFJ")
  @Column(name="tqzjfj")
  private String TQZJFJ; //土球直径照片

  /**
   * The column names tqhdfJ, mdfJ and mjfJ end in a capital J. SQLite treats column names without
   * regard to case, so lowercase queries still match them.
   */
  @JSONField(name="TQHDFJ")
  @Column(name="tqhdfJ")
  private String TQHDFJ; //土球厚度照片

  @JSONField(name="MDFJ")
  @Column(name="mdfJ")
  private String MDFJ; //密度照片

  @JSONField(name="MJFJ")
  @Column(name="mjfJ")
  private String MJFJ; //面积照片

  /**
   * FZSFJ, FZS and DBFZS carry only JSON keys. They are sent and received but never saved to or
   * loaded from the table.
   */
  @JSONField(name="FZSFJ")
  private String FZSFJ;

  @JSONField(name="FZS")
  private int FZS;

  @JSONField(name="DBFZS")
  private int DBFZS;

  /**
   * Inputer, CheckStatus, Supervisor, SupervisorCheck and Checker start at 0, so a new record
   * holds 0 for each until a value is set.
   */
  @JSONField(name="Inputer")
  @Column(name="Inputer")
  private int Inputer = 0; //录入人

  @JSONField(name="CheckStatus")
  @Column(name="checkstatus")
  private int CheckStatus = 0; //检查状态

  @JSONField(name="Supervisor")
  @Column(name="Supervisor")
  private int Supervisor = 0; //监理

  @JSONField(name="SupervisorCheck")
  @Column(name="SupervisorCheck")
  private int SupervisorCheck = 0; //监理检查状态 0：，1：同意，2：不同意

  @JSONField(name="Checker")
  @Column(name="Checker")
  private int Checker = 0; //检查人

  @JSONField(name="IsTransplant")
  @Column(name="istransplant")
  private int IsTransplant; //是否移栽

  @JSONField(name="SupervisorTime")
  @Column(name="SupervisorTime")
  private String SupervisorTime;

  @JSONField(name="CheckTime")
  @Column(name="CheckTime")
  private String CheckTime;

  @JSONField(name="CheckerInfo")
  @Column(name="checkerinfo")
  private String CheckerInfo;

  @JSONField(name="SupervisorInfo")
  @Column(name="SupervisorInfo")
  private String SupervisorInfo;

  @JSONField(name="CreateTime")
  @Column(name="CreateTime")
  private String CreateTime;

  /**
   * 除去数据库操作外，其余取值赋值通过get set方法操作Location
   */
  @Column(name="LocationStr")
  @JSONField(serialize = false)
  private String LocationStr;

  /**
   * The JSON form of the location. Its database copy is LocationStr, and getLocation and
   * setLocation keep the two in step.
   */
  @JSONField(name="Location")
  private TreeLocation Location;

  @JSONField(name="Num")
  @Column(name="Num")
  private int Num;

  /**
   * X, Y, Remark, RemarkPics and LocationTime have no column. A record reloaded from the table
   * comes back with 0.0 coordinates and null remarks and time.
   */
  @JSONField(name="X")
  private double X;
  @JSONField(name="Y")
  private double Y;
  @JSONField(name="Remark")
  private String Remark;
  @JSONField(name="RemarkPics")
  private String RemarkPics;

  @JSONField(name="LocationTime")
  private String LocationTime;

  /**
   * Nested object form of the tree type, with no column. It sits apart from the int TreeType, and
   * nothing here keeps the two consistent.
   */
  @JSONField(name="TreeTypeObj")
  private TreeType TreeTypeObj;

  /**
   * The cover list has no field annotation. Its JSON key, TreeCovers, comes from the accessor
   * annotations, and the list is not stored in the table.
   */
  private List<TreeCover> TreeCovers;

  /**
   * Each annotated accessor below repeats its field's JSON key, so fastjson uses the same name
   * whether it goes through the field or the method.
   */
  @JSONField(name="OldSXM")
  public String getOldSXM() {
    return OldSXM;
  }

  @JSONField(name="OldSXM")
  public void setOldSXM(String oldSXM) {
    OldSXM = oldSXM;
  }

  @JSONField(name="IsTransplant")
  public int getIsTransplant() {
    return IsTransplant;
  }
  @JSONField(name="IsTransplant")
  public void setIsTransplant(int isTransplant) { IsTransplant = isTransplant;}

  @JSONField(name="FZSFJ")
  public String getFZSFJ() {
    return FZSFJ;
  }

  @JSONField(name="FZSFJ")
  public void setFZSFJ(String FZSFJ) { this.FZSFJ = FZSFJ;}

  @JSONField(name="FZS")
  public int getFZS() {
    return FZS;
  }

  @JSONField(name="FZS")
  public void setFZS(int FZS) {
    this.FZS = FZS;
  }

  @JSONField(name="DBFZS")
  public int getDBFZS() {
    return DBFZS;
  }

  @JSONField(name="DBFZS")
  public void setDBFZS(int DBFZS) {
    this.DBFZS = DBFZS;
  }

  @JSONField(name="TreeCovers")
  public List<TreeCover> getTreeCovers() {
    return TreeCovers;
  }

  @JSONField(name="TreeCovers")
  public void setTreeCovers(List<TreeCover> treeCovers) {
    TreeCovers = treeCovers;
  }

  public int getGid() {
    return gid;
  }

  public void setGid(int gid) {
    this.gid = gid;
  }

  @JSONField(name="ID")
  public String getID() {
    return ID;
  }

  @JSONField(name="ID")
  public void setID(String ID) {
    this.ID = ID;
  }

  @JSONField(name="ZZBM")
  public String getZZBM() {
    return ZZBM;
  }

  @JSONField(name="ZZBM")
  public void setZZBM(String ZZBM) {
    this.ZZBM = ZZBM;
  }

  @JSONField(name="Section")
  public String getBD() {
    return BD;
  }

  @JSONField(name="Section")
  public void setBD(String BD) {
    this.BD = BD;
  }

  @JSONField(name="Land")
  public String getLand() {
    return Land;
  }

  @JSONField(name="Land")
  public void setLand(String land) {
    Land = land;
  }

  @JSONField(name="Region")
  public String getRegion() {
    return Region;
  }

  @JSONField(name="Region")
  public void setRegion(String region) {
    Region = region;
  }

  @JSONField(name="SmallClass")
  public String getSmallClass() {
    return SmallClass;
  }

  @JSONField(name="SmallClass")
  public void setSmallClass(String smallClass) {
    SmallClass = smallClass;
  }

  @JSONField(name="ThinClass")
  public String getThinClass() {
    return ThinClass;
  }

  @JSONField(name="ThinClass")
  public void setThinClass(String thinClass) {
    ThinClass = thinClass;
  }

  @JSONField(name="TreeType")
  public int getTreeType() {
    return TreeType;
  }


  @JSONField(name="TreeType")
  public void setTreeType(int treeType) {
    TreeType = treeType;
  }

  @JSONField(name="TreeTypeObj")
  public TreeType getTreeTypeObj() {
    return TreeTypeObj;
  }

  @JSONField(name="TreeTypeObj")
  public void setTreeTypeObj(TreeType treeTypeObj) {
    TreeTypeObj = treeTypeObj;
  }

  @JSONField(name="YSSJ")
  public String getYSSJ() {
    return YSSJ;
  }

  @JSONField(name="YSSJ")
  public void setYSSJ(String YSSJ) {
    this.YSSJ = YSSJ;
  }

  @JSONField(name="ZZSJ")
  public String getZZSJ() {
    return ZZSJ;
  }

  @JSONField(name="ZZSJ")
  public void setZZSJ(String ZZSJ) {
    this.ZZSJ = ZZSJ;
  }

  @JSONField(name="DJ")
  public double getDJ() {
    return DJ;
  }

  @JSONField(name="DJ")
  public void setDJ(double DJ) {
    this.DJ = DJ;
  }

  @JSONField(name="XJ")
  public double getXJ() {
    return XJ;
  }

  @JSONField(name="XJ")
  public void setXJ(double XJ) {
    this.XJ = XJ;
  }

  @JSONField(name="GD")
  public double getGD() {
    return GD;
  }

  @JSONField(name="GD")
  public void setGD(double GD) {
    this.GD = GD;
  }

  @JSONField(name="GF")
  public double getGF() {
    return GF;
  }

  @JSONField(name="GF")
  public void setGF(double GF) {
    this.GF = GF;
  }

  @JSONField(name="TQZJ")
  public double getTQZJ() {
    return TQZJ;
  }

  @JSONField(name="TQZJ")
  public void setTQZJ(double TQZJ) {
    this.TQZJ = TQZJ;
  }

  @JSONField(name="TQHD")
  public double getTQHD() {
    return TQHD;
  }

  @JSONField(name="TQHD")
  public void setTQHD(double TQHD) {
    this.TQHD = TQHD;
  }

  @JSONField(name="JG")
  public int getJG() {
    return JG;
  }

  @JSONField(name="JG")
  public void setJG(int JG) {
    this.JG = JG;
  }

  @JSONField(name="GP")
  public int getGP() {
    return GP;
  }

  @JSONField(name="GP")
  public void setGP(int GP) {
    this.GP = GP;
  }

  @JSONField(name="MD")
  public double getMD() {
    return MD;
  }

  @JSONField(name="MD")
  public void setMD(double MD) {
    this.MD = MD;
  }

  @JSONField(name="MJ")
  public double getMJ() {
    return MJ;
  }

  @JSONField(name="MJ")
  public void setMJ(double MJ) {
    this.MJ = MJ;
  }

  @JSONField(name="GXWZ")
  public int getGXWZ() {
    return GXWZ;
  }

  @JSONField(name="GXWZ")
  public void setGXWZ(int GXWZ) {
    this.GXWZ = GXWZ;
  }

  @JSONField(name="SZJZ")
  public int getSZJZ() {
    return SZJZ;
  }

  @JSONField(name="SZJZ")
  public void setSZJZ(int SZJZ) {
    this.SZJZ = SZJZ;
  }

  @JSONField(name="BCH")
  public int getBCH() {
    return BCH;
  }

  @JSONField(name="BCH")
  public void setBCH(int BCH) {
    this.BCH = BCH;
  }

  @JSONField(name="WZBH")
  public String getWZBH() {
    return WZBH;
  }

  @JSONField(name="WZBH")
  public void setWZBH(String WZBH) {
    this.WZBH = WZBH;
  }

  @JSONField(name="DJFJ")
  public String getDJFJ() {
    return DJFJ;
  }

  @JSONField(name="DJFJ")
  public void setDJFJ(String DJFJ) {
    this.DJFJ = DJFJ;
  }

  @JSONField(name="XJFJ")
  public String getXJFJ() {
    return XJFJ;
  }

  @JSONField(name="XJFJ")
  public void setXJFJ(String XJFJ) {
    this.XJFJ = XJFJ;
  }

  @JSONField(name="GDFJ")
  public String getGDFJ() {
    return GDFJ;
  }

  @JSONField(name="GDFJ")
  public void setGDFJ(String GDFJ) {
    this.GDFJ = GDFJ;
  }

  @JSONField(name="GFFJ")
  public String getGFFJ() {
    return GFFJ;
  }

  @JSONField(name="GFFJ")
  public void setGFFJ(String GFFJ) {
    this.GFFJ = GFFJ;
  }

  @JSONField(name="TQZJFJ")
  public String getTQZJFJ() {
    return TQZJFJ;
  }

  @JSONField(name="TQZJFJ")
  public void setTQZJFJ(String TQZJFJ) {
    this.TQZJFJ = TQZJFJ;
  }

  @JSONField(name="TQHDFJ")
  public String getTQHDFJ() {
    return TQHDFJ;
  }

  @JSONField(name="TQHDFJ")
  public void setTQHDFJ(String TQHDFJ) {
    this.TQHDFJ = TQHDFJ;
  }

  @JSONField(name="MDFJ")
  public String getMDFJ() {
    return MDFJ;
  }

  @JSONField(name="MDFJ")
  public void setMDFJ(String MDFJ) {
    this.MDFJ = MDFJ;
  }

  @JSONField(name="MJFJ")
  public String getMJFJ() {
    return MJFJ;
  }

  @JSONField(name="MJFJ")
  public void setMJFJ(String MJFJ) {
    this.MJFJ = MJFJ;
  }

  @JSONField(name="Inputer")
  public int getInputer() {
    return Inputer;
  }

  @JSONField(name="Inputer")
  public void setInputer(int inputer) {
    Inputer = inputer;
  }

  @JSONField(name="Supervisor")
  public int getSupervisor() {
    return Supervisor;
  }

  @JSONField(name="Supervisor")
  public void setSupervisor(int supervisor) {
    Supervisor = supervisor;
  }

  @JSONField(name="SupervisorCheck")
  public int getSupervisorCheck() {
    return SupervisorCheck;
  }

  @JSONField(name="SupervisorCheck")
  public void setSupervisorCheck(int supervisorCheck) {
    SupervisorCheck = supervisorCheck;
  }

  @JSONField(name="SupervisorTime")
  public String getSupervisorTime() {
    return SupervisorTime;
  }

  @JSONField(name="SupervisorTime")
  public void setSupervisorTime(String supervisorTime) {
    SupervisorTime = supervisorTime;
  }

  @JSONField(name="LocationTime")
  public String getLocationTime() {
    return LocationTime;
  }

  @JSONField(name="LocationTime")
  public void setLocationTime(String locationTime) {
    LocationTime = locationTime;
  }

  @JSONField(name="SupervisorInfo")
  public String getSupervisorInfo() {
    return SupervisorInfo;
  }

  @JSONField(name="SupervisorInfo")
  public void setSupervisorInfo(String supervisorInfo) {
    SupervisorInfo = supervisorInfo;
  }

  @JSONField(name="CheckStatus")
  public int getCheckStatus() {
    return CheckStatus;
  }

  @JSONField(name="CheckStatus")
  public void setCheckStatus(int checkStatus) {
    CheckStatus = checkStatus;
  }

  @JSONField(name="Checker")
  public int getChecker() {
    return Checker;
  }

  @JSONField(name="Checker")
  public void setChecker(int checker) {
    Checker = checker;
  }

  @JSONField(name="CheckerInfo")
  public String getCheckerInfo() {
    return CheckerInfo;
  }

  @JSONField(name="CheckerInfo")
  public void setCheckerInfo(String checkerInfo) {
    CheckerInfo = checkerInfo;
  }

  @JSONField(name="CheckTime")
  public String getCheckTime() {
    return CheckTime;
  }

  @JSONField(name="CheckTime")
  public void setCheckTime(String checkTime) {
    CheckTime = checkTime;
  }

  @JSONField(name="CreateTime")
  public String getCreateTime() {
    return CreateTime;
  }

  @JSONField(name="CreateTime")
  public void setCreateTime(String createTime) {
    CreateTime = createTime;
  }

  /**
   * Raw JSON text of the location as kept in the table. It is filled when a row is loaded, and
   * getLocation parses it on first use.
   */
  public String getLocationStr() {
    return LocationStr;
  }

  /**
   * Setting the string does not clear a Location already built. Once getLocation has run, a new
   * string here is not seen by getLocation until setLocation is called.
   */
  public void setLocationStr(String locationStr) {
    LocationStr = locationStr;
  }

  /**
   * Builds the location object lazily from LocationStr. The first call after a row is loaded
   * parses the stored text and caches it, and later calls return that same object. If both are
   * null it returns null.
   */
  @JSONField(name="Location")
  public TreeLocation getLocation() {
    // Parse only when no object is cached and there is text to parse. An object already set by
    // setLocation, or by fastjson through it, takes priority over the string.
    if (Location == null && LocationStr!=null) {
      Location = JSON.parseObject(LocationStr, TreeLocation.class);
    }
    return Location;
  }

  /**
   * fastjson calls this when it reads the Location key. Writing the text at the same time means a
   * record parsed from the server can be saved to the table with its location and no extra step.
   */
  @JSONField(name="Location")
  public void setLocation(TreeLocation location) {
    Location = location;
    // Serialized right away, so LocationStr matches the object as it is now. Later edits to that
    // same object's fields are not written back to the string.
    LocationStr = JSON.toJSONString(location);
  }

  public int getNum() {
    return Num;
  }

  public void setNum(int num) {
    Num = num;
  }

  @JSONField(name="X")
  public double getX() {
    return X;
  }

  @JSONField(name="X")
  public void setX(double x) {
    X = x;
  }

  @JSONField(name="Y")
  public double getY() {
    return Y;
  }

  @JSONField(name="Y")
  public void setY(double y) {
    Y = y;
  }

  @JSONField(name="Remark")
  public String getRemark() {
    return Remark;
  }

  @JSONField(name="Remark")
  public void setRemark(String remark) {
    Remark = remark;
  }

  @JSONField(name="RemarkPics")
  public String getRemarkPics() {
    return RemarkPics;
  }

  @JSONField(name="RemarkPics")
  public void setRemarkPics(String remarkPics) {
    RemarkPics = remarkPics;
  }
}
