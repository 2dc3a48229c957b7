/*
 * Describes another user as both an xUtils database row in the userother table and an HTTP
 * response parsed by JsonResponseParser. It holds login, display, group and section fields.
 * Instances order themselves by person_name using Chinese collation.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name = "userother")
@HttpResponse(parser = JsonResponseParser.class)
public class UserOther implements Serializable,Comparable {
    @Column(name = "gid",isId = true,property = "NOT NULL",autoGen = true)
    private int gid;
    /**
     * Under the SQLite rule ON CONFLICT REPLACE, saving a row whose id already exists replaces the
     * old row.
     */
    @Column(name = "id",property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private int id;
    @Column(name = "username")
    private String username;
    @Column(name = "person_name")
    private String person_name;
    @Column(name = "title")
    private String title;
    @Column(name = "grouptype")
    private int grouptype;
    @Column(name = "sections")
    private String sections;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    @Override
    public int compareTo(Object o) {
        UserOther other = (UserOther) o;
        return Collator.getInstance(Locale.CHINESE).compare(this.person_name,other.person_name);
    }
}
