/*
 * Describes the JSON shape of one row of the thin-class answer. It declares no fields itself and
 * only groups ContentBean. Each getter and setter pair carries an explicit fastjson @JSONField
 * name equal to the capitalised server key, so the mapping does not depend on how bean names such
 * as ID or DesignArea would be derived. The @HttpResponse annotation names JsonResponseParser as
 * the parser xUtils uses for this type.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Answer of /route/acceptancethinclasses: its content rows are ContentBean.
 */
public class AcceptanceAreaBean {

    /**
     * One thin class to accept: design and traced area in m², and its outline as WKT text.
     */
    @HttpResponse(parser = JsonResponseParser.class)
    public static class ContentBean {
        private String ID;
        /**
         * Both areas are primitive doubles, so a key missing from the JSON leaves 0. A zero area
         * cannot be told apart from an absent one.
         */
        private double DesignArea;
        private double ActualArea;
        /**
         * Kept as the raw string; any parsing of the outline is left to the callers.
         */
        private String Coords;

        @JSONField(name = "ID")
        public String getID() {
            return ID;
        }

        @JSONField(name = "ID")
        public void setID(String ID) {
            this.ID = ID;
        }

        @JSONField(name = "DesignArea")
        public double getDesignArea() {
            return DesignArea;
        }

        @JSONField(name = "DesignArea")
        public void setDesignArea(double designArea) {
            DesignArea = designArea;
        }

        @JSONField(name = "ActualArea")
        public double getActualArea() {
            return ActualArea;
        }

        @JSONField(name = "ActualArea")
        public void setActualArea(double actualArea) {
            ActualArea = actualArea;
        }

        @JSONField(name = "Coords")
        public String getCoords() {
            return Coords;
        }

        @JSONField(name = "Coords")
        public void setCoords(String coords) {
            Coords = coords;
        }
    }
}
