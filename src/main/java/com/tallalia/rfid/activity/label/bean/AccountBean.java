/*
 * Models a person account record read from JSON with fastjson. The HttpResponse annotation names
 * JsonResponseParser as the parser xUtils uses for responses of this type. Each getter and setter
 * pair carries the same JSONField name, so reading and writing both use the snake_case key. Fields
 * typed Object accept whatever JSON value arrives, and the bean is Serializable, so it can be put
 * into an Intent or Bundle.
 */
package com.tallalia.rfid.activity.label.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AccountBean implements Serializable {
    /**
     * Text fields stay null when their key is absent from the JSON.
     */
    private String person_id;
    private String person_name;
    private String person_code;
    private String person_type;
    private String person_avatar_url;
    private String gender;
    private String id_num;
    private String organization;
    private String title;
    /**
     * List fields are filled from JSON arrays; an absent key leaves them null rather than empty,
     * so callers must check before iterating.
     */
    private List<String> id_image;
    private String person_telephone;
    /**
     * Typed Object so that any JSON shape is accepted; fastjson leaves such values as a string, a
     * number, a JSONObject or a JSONArray, and callers must cast or convert them themselves.
     */
    private Object lat;
    private Object lng;
    private Object last_location_time;
    private Object address;
    private Object person_signature_url;
    private Object recognition;
    private Object front;
    private Object reverse;
    private Object appuserpk;
    private List<String> tags;
    private Object relative_signature_url;
    private Object relative_avatar_url;
    private List<String> sections;
    private Object black_remark;
    /**
     * A primitive int, so an absent or null is_black key leaves it at 0.
     */
    private int is_black;
    private String org_code;

    /**
     * The annotation fixes the JSON key; without it, fastjson derives the key from the method
     * name, which could differ from the server's field name.
     */
    @JSONField(name = "person_id")
    public String getPerson_id() {
        return person_id;
    }

    @JSONField(name = "person_id")
    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    @JSONField(name = "person_name")
    public String getPerson_name() {
        return person_name;
    }

    @JSONField(name = "person_name")
    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    @JSONField(name = "person_code")
    public String getPerson_code() {
        return person_code;
    }

    @JSONField(name = "person_code")
    public void setPerson_code(String person_code) {
        this.person_code = person_code;
    }

    @JSONField(name = "person_type")
    public String getPerson_type() {
        return person_type;
    }

    @JSONField(name = "person_type")
    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }

    @JSONField(name = "person_avatar_url")
    public String getPerson_avatar_url() {
        return person_avatar_url;
    }

    @JSONField(name = "person_avatar_url")
    public void setPerson_avatar_url(String person_avatar_url) {
        this.person_avatar_url = person_avatar_url;
    }

    /**
     * organization is a plain string, while org_code below holds a separate value read from its
     * own key.
     */
    @JSONField(name = "organization")
    public String getOrganization() {
        return organization;
    }

    @JSONField(name = "organization")
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    @JSONField(name = "person_telephone")
    public String getPerson_telephone() {
        return person_telephone;
    }

    @JSONField(name = "person_telephone")
    public void setPerson_telephone(String person_telephone) {
        this.person_telephone = person_telephone;
    }

    /**
     * Returns the raw parsed value; a numeric latitude may come back as an Integer or a BigDecimal
     * rather than a double.
     */
    @JSONField(name = "lat")
    public Object getLat() {
        return lat;
    }

    @JSONField(name = "lat")
    public void setLat(Object lat) {
        this.lat = lat;
    }

    @JSONField(name = "lng")
    public Object getLng() {
        return lng;
    }

    @JSONField(name = "lng")
    public void setLng(Object lng) {
        this.lng = lng;
    }

    /**
     * Kept as Object, so a timestamp arrives unconverted, as whatever JSON type the server sends,
     * number or string.
     */
    @JSONField(name = "last_location_time")
    public Object getLast_location_time() {
        return last_location_time;
    }

    @JSONField(name = "last_location_time")
    public void setLast_location_time(Object last_location_time) {
        this.last_location_time = last_location_time;
    }

    @JSONField(name = "address")
    public Object getAddress() {
        return address;
    }

    @JSONField(name = "address")
    public void setAddress(Object address) {
        this.address = address;
    }

    /**
     * These accessors sit out of field order; their order does not affect parsing, since each one
     * is matched by its JSONField name.
     */
    @JSONField(name = "org_code")
    public String getOrg_code() {
        return org_code;
    }

    @JSONField(name = "org_code")
    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    /**
     * Declared Object while person_avatar_url is a String, so a signature link must be converted
     * with toString before it is used as text.
     */
    @JSONField(name = "person_signature_url")
    public Object getPerson_signature_url() {
        return person_signature_url;
    }

    @JSONField(name = "person_signature_url")
    public void setPerson_signature_url(Object person_signature_url) {
        this.person_signature_url = person_signature_url;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "gender")
    public String getGender() {
        return gender;
    }

    @JSONField(name = "gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    @JSONField(name = "id_num")
    public String getId_num() {
        return id_num;
    }

    @JSONField(name = "id_num")
    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    /**
     * Read as an int flag; nothing here limits it to 0 or 1.
     */
    @JSONField(name = "is_black")
    public int getIs_black() {
        return is_black;
    }

    @JSONField(name = "is_black")
    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    @JSONField(name = "black_remark")
    public Object getBlack_remark() {
        return black_remark;
    }

    @JSONField(name = "black_remark")
    public void setBlack_remark(Object black_remark) {
        this.black_remark = black_remark;
    }

    /**
     * recognition, front and reverse are untyped like the other Object fields, so any nested JSON
     * object in them stays a JSONObject.
     */
    @JSONField(name = "recognition")
    public Object getRecognition() {
        return recognition;
    }

    @JSONField(name = "recognition")
    public void setRecognition(Object recognition) {
        this.recognition = recognition;
    }

    @JSONField(name = "front")
    public Object getFront() {
        return front;
    }

    @JSONField(name = "front")
    public void setFront(Object front) {
        this.front = front;
    }

    @JSONField(name = "reverse")
    public Object getReverse() {
        return reverse;
    }

    @JSONField(name = "reverse")
    public void setReverse(Object reverse) {
        this.reverse = reverse;
    }

    /**
     * appuserpk is untyped as well, so an id sent as a number and one sent as a string give
     * different Java types here.
     */
    @JSONField(name = "appuserpk")
    public Object getAppuserpk() {
        return appuserpk;
    }

    @JSONField(name = "appuserpk")
    public void setAppuserpk(Object appuserpk) {
        this.appuserpk = appuserpk;
    }

    @JSONField(name = "relative_signature_url")
    public Object getRelative_signature_url() {
        return relative_signature_url;
    }

    @JSONField(name = "relative_signature_url")
    public void setRelative_signature_url(Object relative_signature_url) {
        this.relative_signature_url = relative_signature_url;
    }

    @JSONField(name = "relative_avatar_url")
    public Object getRelative_avatar_url() {
        return relative_avatar_url;
    }

    @JSONField(name = "relative_avatar_url")
    public void setRelative_avatar_url(Object relative_avatar_url) {
        this.relative_avatar_url = relative_avatar_url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    @JSONField(name = "sections")
    public List<String> getSections() {
        return sections;
    }

    @JSONField(name = "sections")
    public void setSections(List<String> sections) {
        this.sections = sections;
    }

    @JSONField(name = "tags")
    public List<String> getTags() {
        return tags;
    }

    @JSONField(name = "tags")
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @JSONField(name = "id_image")
    public List<String> getId_image() {
        return id_image;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    @JSONField(name = "id_image")
    public void setId_image(List<String> id_image) {
        this.id_image = id_image;
    }


}
