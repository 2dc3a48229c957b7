/*
 * Models a node of a tree decoded from JSON into public fields, where child nodes are lists of the
 * same type held in children or in Orgs.
 */
package com.tallalia.rfid.model;

import com.tallalia.rfid.utils.StringUtil;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class OrgTree {
    public String ID;
    public String ParentID;
    public String ProjectID;
    public String RegionCode;
    public String OrgName;
    public String OrgCode;
    public String ProjectNo;
    public String ProjectName;
    public String ProjectType;
    public String ProjectDescribe;
    public String Section;
    public String CreateTime;
    public String UpdateTime;
    public String OrgType;
    public List<OrgTree> children;

    /**
     * Chooses the list by ProjectID. When StringUtil.empty reports it empty, Orgs is returned,
     * otherwise children. Either list may be null if its key was absent.
     */
    public List<OrgTree> getChildren() {
        return StringUtil.empty(ProjectID) ? Orgs : children;
    }

    public List<OrgTree> Orgs;
}
