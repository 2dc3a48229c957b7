/*
 * Describes one scoring standard that is both a row in the local xUtils table ScoreStandard and
 * the type of a JSON response. Its items exist in two forms: the List used in code and a string
 * saved in the ScoreItems column. setScoreItems writes both forms. getScoreItems rebuilds the list
 * from the string only when no list is held yet, as for a row just read from the table.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name = "ScoreStandard")
@HttpResponse(parser = JsonResponseParser.class)
public class ScoreStandard {
    @Column(autoGen = true, isId = true, property = "NOT NULL", name = "gid")
    private int gid;

    /**
     * With UNIQUE ON CONFLICT REPLACE, inserting a standard whose ID already has a row replaces
     * that row, so each ID keeps one row.
     */
    @Column(name = "ID", property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private int ID;

    private List<ScoreItem> ScoreItems;
    // JSON form of ScoreItems, stored in the database
    @Column(name = "ScoreItems")
    private String ScoreItemsStr;

    @Column(name = "Score_Title")
    private String Score_Title;

    @Column(name = "Score_Total")
    private int Score_Total;

    /**
     * The column name follows the field's spelling, so queries must use Scrore_Describe.
     */
    @Column(name = "Scrore_Describe")
    private String Scrore_Describe;

    @Column(name = "Score_Result")
    private String Score_Result;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Parses lazily and caches the result. After a table load, ScoreItemsStr is set and the list
     * is null, so the first call parses the string and later calls return the same list. If the
     * string is null as well, the result is null.
     */
    public List<ScoreItem> getScoreItems() {
        if (ScoreItemsStr != null && ScoreItems == null) {
            ScoreItems = JSON.parseArray(ScoreItemsStr, ScoreItem.class);
        }
        return ScoreItems;
    }

    /**
     * Writes both forms together, so a later save stores the list's JSON in the ScoreItems column.
     */
    public void setScoreItems(List<ScoreItem> scoreItems) {
        ScoreItems = scoreItems;
        ScoreItemsStr = JSON.toJSONString(scoreItems);
    }

    public String getScore_Title() {
        return Score_Title;
    }

    public void setScore_Title(String score_Title) {
        Score_Title = score_Title;
    }

    public int getScore_Total() {
        return Score_Total;
    }

    public void setScore_Total(int score_Total) {
        Score_Total = score_Total;
    }

    public String getScrore_Describe() {
        return Scrore_Describe;
    }

    public void setScrore_Describe(String scrore_Describe) {
        Scrore_Describe = scrore_Describe;
    }

    public String getScoreItemsStr() {
        return ScoreItemsStr;
    }

    /**
     * Only the string changes here. Once getScoreItems has filled the cached list, that list is
     * returned instead of a parse of the new string.
     */
    public void setScoreItemsStr(String scoreItemsStr) {
        ScoreItemsStr = scoreItemsStr;
    }

    public String getScore_Result() {
        return Score_Result;
    }

    public void setScore_Result(String score_Result) {
        Score_Result = score_Result;
    }
}
